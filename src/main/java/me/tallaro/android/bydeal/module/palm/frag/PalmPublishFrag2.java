/*
 * Second step of a publish flow: it collects party A (fixed to the current user), party A
 * witnesses, one party B and party B witnesses into the PalmPublishEntity passed in the arguments,
 * then opens a preview screen. Each add or edit click on a picker opens a selection fragment with
 * startForResult and passes the phones already picked elsewhere, so those people are excluded.
 * onFragmentResult uses the request code to put the returned person back into the right picker.
 * Pressing back wipes the party B and witness fields from the entity. The next button writes the
 * witnesses and party B info into the entity, then checks that a party B exists.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.PeopleSelectPicker;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.DealConstant;
import me.tallaro.android.bydeal.module.deal.data.DealConverter;
import me.tallaro.android.bydeal.module.deal.frags.DealSelectPeopleFrag;
import me.tallaro.android.bydeal.module.palm.dialog.PlantBChooseDialog;

@LayoutRes(resId = R.layout.frag_plam_publish_2)
public class PalmPublishFrag2 extends BaseFragment {
    /**
     * Request codes for startForResult; onFragmentResult matches them to choose the picker that
     * gets the result and whether to add or edit, so each value must stay distinct.
     */
    private static final int RCODE_ADD_A_WITNESS = 100;
    private static final int RCODE_EDIT_A_WITNESS = 200;
    private static final int RCODE_ADD_B = 300;
    private static final int RCODE_EDIT_B = 400;
    private static final int RCODE_ADD_B_WITNESS = 500;
    private static final int RCODE_EDIT_B_WITNESS = 600;

    /**
     * Created on the first two-type party B add and reused after that, so its listener is built
     * only once.
     */
    private PlantBChooseDialog mDialog;

    @BindView(R.id.pickerA)
    PeopleSelectPicker pickerA;

    @BindView(R.id.pickerAWitness)
    PeopleSelectPicker pickerAWitness;

    @BindView(R.id.pickerB)
    PeopleSelectPicker pickerB;

    @BindView(R.id.pickerBWitness)
    PeopleSelectPicker pickerBWitness;

    /**
     * The entity being filled across steps; it is replaced wholesale when a party B screen returns
     * its own copy.
     */
    private PalmPublishEntity mPublishEntity;
    /**
     * Comma-separated list of allowed party B types: a single known value opens that search screen
     * directly, and two values show the chooser dialog.
     */
    private String mPlantBTypes;

    /**
     * The keys "publish_entity" and "plant_b_type" must match the ones read back in init.
     */
    public static PalmPublishFrag2 newInstance(PalmPublishEntity publishEntity, String plantBType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("publish_entity", publishEntity);
        bundle.putString("plant_b_type", plantBType);
        PalmPublishFrag2 frag = new PalmPublishFrag2();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_input_title);
    }

    @Override
    protected void init(View view, Bundle bundle) {
        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable("publish_entity");
            mPlantBTypes = getArguments().getString("plant_b_type");
        }

        pickerA.setTitle(getString(R.string.plam_input_party_a), "");
        pickerAWitness.setTitle(getString(R.string.plam_input_party_a_witness), "");
        pickerB.setTitle(getString(R.string.plam_input_party_b), "");
        pickerBWitness.setTitle(getString(R.string.plam_input_party_b_witness), "");
        // Party A is limited to one row, filled here with a non-editable entry from the entity's
        // party A name (empty when no entity was passed) and the logged-in user's phone.
        pickerA.setMaxPeople(1);
        DealPeopleEntity entity = new DealPeopleEntity();
        entity.setName(mPublishEntity != null ? mPublishEntity.getPlantAName() : "")
                .setPhone(UserManager.getInstance().getPhone())
                .setEditable(false);
        pickerA.addPeople(entity);

        // Only one party B can be picked; pickerA gets no listener, so its row is never added to
        // or edited from here.
        pickerB.setMaxPeople(1);

        // One listener is shared by the other three pickers and branches on the picker's view id.
        PeopleSelectPicker.OnClickListener listener = new PeopleSelectPicker.OnClickListener() {
            @Override
            public void onAddPeople(PeopleSelectPicker picker) {
                switch (picker.getId()) {
                    case R.id.pickerAWitness:
                        //进行甲方见证人的添加
                        startForResult(DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, null, false, getForbidPhone("")), RCODE_ADD_A_WITNESS);
                        break;
                    case R.id.pickerB:
                        //进行乙方的添加
                        if (mPublishEntity == null || TextUtils.isEmpty(mPlantBTypes)) {
                            return;
                        }

                        // For "PERSON,BUSINESS" this gives two entries and shows the dialog;
                        // "PERSON" gives one entry and opens the person search. A single
                        // unrecognised value, or three or more entries, falls through and opens
                        // nothing.
                        String[] types = mPlantBTypes.split(",");

                        //如果等于1就表明单选，就直接判断
                        if (types.length == 1) {
                            if ("PERSON".equals(types[0])) {
                                // The type is set before the search opens, so the search screen
                                // and the later edit and delete branches know which kind of party
                                // B was chosen.
                                mPublishEntity.setPlantBType("PERSON");
                                startForResult(PalmBPeopleSearchFrag.newInstance(mPublishEntity, getForbidPhone("")), RCODE_ADD_B);
                                return;
                            }

                            if ("BUSINESS".equals(types[0])) {
                                mPublishEntity.setPlantBType("BUSINESS");
                                startForResult(PalmBBusinessSearchFrag.newInstance(mPublishEntity, getForbidPhone("")), RCODE_ADD_B);
                                return;
                            }
                        }

                        if (types.length == 2) {
                            //如果等于2就弹出个dialog让用户选
                            showPlantBChooseDialog();
                            return;
                        }
                        break;
                    case R.id.pickerBWitness:
                        //进行乙方见证人的添加
                        startForResult(DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, null, false, getForbidPhone("")), RCODE_ADD_B_WITNESS);
                        break;
                }
            }

            @Override
            public void onEditPeople(DealPeopleEntity entity, PeopleSelectPicker picker) {
                switch (picker.getId()) {
                    case R.id.pickerAWitness:
                        //进行甲方见证人的编辑
                        String phone = entity.getPhone();
                        // Passing the edited person's own phone keeps it out of the forbidden
                        // list, so the current value can be kept.
                        startForResult(DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, entity, false, getForbidPhone(phone)), RCODE_EDIT_A_WITNESS);
                        break;
                    case R.id.pickerB:
                        //进行乙方的编辑记得判断是商户还是个人
                        String phone2 = entity.getPhone();
                        // Editing opens a different screen than adding, chosen by the type stored
                        // on the entity; if no type is set, nothing opens.
                        if ("BUSINESS".equals(mPublishEntity.getPlantBType())) {
                            startForResult(PalmSelectBusinessFrag.newInstance(mPublishEntity, getForbidPhone(phone2)), RCODE_EDIT_B);
                        } else if ("PERSON".equals(mPublishEntity.getPlantBType())) {
                            startForResult(PalmSelectPersonFrag.newInstance(mPublishEntity, getForbidPhone(phone2)), RCODE_EDIT_B);
                        }
                        break;
                    case R.id.pickerBWitness:
                        //进行乙方见证人的编辑
                        String phone3 = entity.getPhone();
                        startForResult(DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, entity, false, getForbidPhone(phone3)), RCODE_EDIT_B_WITNESS);
                        break;
                }
            }

            @Override
            public void onDelete(DealPeopleEntity entity, PeopleSelectPicker picker) {
                //只处理乙方的删除，删除就是置空掉
                int id = picker.getId();
                if (id == R.id.pickerB) {
                    if ("BUSINESS".equals(mPublishEntity.getPlantBType())) {
                        mPublishEntity.setPlantBBussinessId(null);
                        mPublishEntity.setPlantBName(null);
                        mPublishEntity.setPlantBPhone(null);
                        mPublishEntity.setPlantBInfoBusiness(null);
                        mPublishEntity.setPlantBInfo(null);
                        mPublishEntity.setAgentName(null);

                        // Whichever way the condition goes, the entity ends up editable and
                        // without a search object.
                        if (!mPublishEntity.isPlantBEditable() || mPublishEntity.getPlantBBusinessSearch() != null) {
                            mPublishEntity.setPlantBEditable(true);
                            mPublishEntity.setPlantBBusinessSearch(null);
                        }

                        // Clearing the type last lets the next add start again from the type list.
                        mPublishEntity.setPlantBType(null);
                    } else if ("PERSON".equals(mPublishEntity.getPlantBType())) {
                        mPublishEntity.setPlantBBussinessId(null);
                        mPublishEntity.setPlantBName(null);
                        mPublishEntity.setPlantBPhone(null);
                        mPublishEntity.setPlantBInfoPerson(null);
                        mPublishEntity.setPlantBInfo(null);

                        if (!mPublishEntity.isPlantBEditable() || mPublishEntity.getPlantBPersonSearch() != null) {
                            mPublishEntity.setPlantBEditable(true);
                            mPublishEntity.setPlantBPersonSearch(null);
                        }

                        mPublishEntity.setPlantBType(null);
                    }
                }
            }
        };

        pickerAWitness.setOnClickListener(listener);
        pickerB.setOnClickListener(listener);
        pickerBWitness.setOnClickListener(listener);
    }

    @Override
    protected boolean onBackClickHandled() {
        // Returning false does not consume the back event, so the usual back handling goes on
        // after the data is cleared.
        clearPage2Data();
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        clearPage2Data();
        return false;
    }

    /**
     * Resets every field this step writes, so leaving and coming back starts with empty party B
     * and witness data, while the party A fields stay. The witness lists are set to new empty
     * lists rather than null, because onClick calls clear() on them.
     */
    private void clearPage2Data() {
        //清除数据
        if (mPublishEntity != null) {
            mPublishEntity.setPlantBType(null);
            mPublishEntity.setPlantBName(null);
            mPublishEntity.setPlantBPhone(null);
            mPublishEntity.setPlantBInfo(null);
            //甲见证人清除
            mPublishEntity.setHasPlantAWitness(false);
            mPublishEntity.setPlantAWitnesses(null);
            //乙见证人清除
            mPublishEntity.setHasPlantBWitness(false);
            mPublishEntity.setPlantBWitnesses(null);
            //专门用来判断是否选择的是商户，并且作为数据对象存在的
            mPublishEntity.setPlantBBussinessId(null);
            mPublishEntity.setAgentName(null);
            mPublishEntity.setPlantBEditable(true);
            mPublishEntity.setPlantBInfoBusiness(null);
            mPublishEntity.setPlantBInfoPerson(null);
            //搜索所选用的对象
            mPublishEntity.setPlantBBusinessSearch(null);
            mPublishEntity.setPlantBPersonSearch(null);
            //清除picker数据
            mPublishEntity.setPlantAWitnessesList(new ArrayList<DealPeopleEntity>());
            mPublishEntity.setPlantBWitnessesList(new ArrayList<DealPeopleEntity>());
        }
    }

    private void showPlantBChooseDialog() {
        if (mDialog == null) {
            mDialog = PlantBChooseDialog.newInstance()
                    .setChooseListener(new PlantBChooseDialog.OnChooseListener() {
                        @Override
                        public void onPerson() {
                            // The dialog is dismissed before navigating, and the type is written
                            // to the entity before the search screen receives it.
                            mDialog.dismiss();
                            mPublishEntity.setPlantBType("PERSON");
                            startForResult(PalmBPeopleSearchFrag.newInstance(mPublishEntity, getForbidPhone("")), RCODE_ADD_B);
                        }

                        @Override
                        public void onBusiness() {
                            mDialog.dismiss();
                            mPublishEntity.setPlantBType("BUSINESS");
                            startForResult(PalmBBusinessSearchFrag.newInstance(mPublishEntity, getForbidPhone("")), RCODE_ADD_B);
                        }
                    });
        }
        mDialog.show(getFragmentManager(), "PlantBChooseDialog");
    }

    /**
     * 添加手机号
     */
    private void addPhone(ArrayList<String> phones, List<DealPeopleEntity> peoples, String notIn) {
        if (CollectionUtils.isEmpty(peoples)) {
            return;
        }

        for (int i = 0; i < peoples.size(); i++) {
            if (!notIn.equals(peoples.get(i).getPhone())) {
                phones.add(peoples.get(i).getPhone());
            }
        }
    }

    /**
     * 根据现有的所有人的手机号，来排除这些手机号，让这些人不进行重复
     */
    private ArrayList<String> getForbidPhone(String self) {
        ArrayList<String> phones = new ArrayList<>();
        if (self == null) {
            return phones;
        }

        addPhone(phones, pickerAWitness.getPeoples(), self);
        addPhone(phones, pickerB.getPeoples(), self);
        addPhone(phones, pickerBWitness.getPeoples(), self);

        return phones;
    }

    /**
     * Builds the single party B row from the entity: a business row shows the agent name and a
     * person row the B name, both with the B phone. An unknown type gives an empty entity, and a
     * missing entity gives null.
     */
    private DealPeopleEntity transPlantB2Entity() {
        if (mPublishEntity != null) {
            DealPeopleEntity entity = new DealPeopleEntity();
            if ("BUSINESS".equals(mPublishEntity.getPlantBType())) {
                entity.setName(mPublishEntity.getAgentName());
                entity.setPhone(mPublishEntity.getPlantBPhone());
            } else if ("PERSON".equals(mPublishEntity.getPlantBType())) {
                entity.setName(mPublishEntity.getPlantBName());
                entity.setPhone(mPublishEntity.getPlantBPhone());
            }
            return entity;
        }
        return null;

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results without data or without RESULT_OK are ignored, so a cancelled selection leaves
        // the pickers unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == RCODE_ADD_A_WITNESS) {
                DealPeopleEntity entity = data.getParcelable("select_people_data");
                pickerAWitness.addPeople(entity);
            } else if (requestCode == RCODE_ADD_B) {
                // Party B screens return the whole publish entity, and keeping that copy is what
                // brings the selection back here; a null copy keeps the old entity.
                PalmPublishEntity entity = data.getParcelable("publish_entity");
                if (entity != null) {
                    mPublishEntity = entity;
                }

                pickerB.addPeople(transPlantB2Entity());
            } else if (requestCode == RCODE_ADD_B_WITNESS) {
                DealPeopleEntity entity = data.getParcelable("select_people_data");
                pickerBWitness.addPeople(entity);
            } else if (requestCode == RCODE_EDIT_A_WITNESS) {
                DealPeopleEntity entity = data.getParcelable("select_people_data");
                pickerAWitness.editPeople(entity);
            } else if (requestCode == RCODE_EDIT_B) {
                PalmPublishEntity entity = data.getParcelable("publish_entity");
                if (entity != null) {
                    mPublishEntity = entity;
                }
                pickerB.editPeople(transPlantB2Entity());
            } else if (requestCode == RCODE_EDIT_B_WITNESS) {
                DealPeopleEntity entity = data.getParcelable("select_people_data");
                pickerBWitness.editPeople(entity);
            }
        }
    }

    @OnClick({R.id.btnNext})
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {

            //设置B的其它信息到publishEntity中
            if ("BUSINESS".equals(mPublishEntity.getPlantBType())
                    && mPublishEntity.getPlantBInfoBusiness() != null) {
                mPublishEntity.setPlantBInfo(new Gson().toJson(mPublishEntity.getPlantBInfoBusiness()));
            } else if ("PERSON".equals(mPublishEntity.getPlantBType())
                    && mPublishEntity.getPlantBInfoPerson() != null) {
                mPublishEntity.setPlantBInfo(new Gson().toJson(mPublishEntity.getPlantBInfoPerson()));
            }

            //设置A见证人
            if (!CollectionUtils.isEmpty(pickerAWitness.getPeoples())) {
                //设置A有见证人
                mPublishEntity.setHasPlantAWitness(true);
                //清除A的见证人们并且进行添加
                mPublishEntity.getPlantAWitnessesList().clear();
                // The entity's list is cleared and refilled in place, and its JSON form is rebuilt
                // from the same picker, so both follow the latest picker contents on every press.
                mPublishEntity.getPlantAWitnessesList().addAll(pickerAWitness.getPeoples());

                //并且设置A的见证人到plantAWitnesses字段中
                mPublishEntity.setPlantAWitnesses(DealConverter.dealPeoples2Json(pickerAWitness.getPeoples()));
            } else {
                //设置A没有见证人
                mPublishEntity.setHasPlantAWitness(false);
                //清空A见证人数据
                mPublishEntity.setPlantAWitnesses(null);
            }
            //设置B见证人
            if (!CollectionUtils.isEmpty(pickerBWitness.getPeoples())) {
                //设置B有见证人
                mPublishEntity.setHasPlantBWitness(true);
                //清除B的见证人们并且进行添加
                mPublishEntity.getPlantBWitnessesList().clear();
                mPublishEntity.getPlantBWitnessesList().addAll(pickerBWitness.getPeoples());

                //并且设置B的见证人到plantBWitnesses字段中
                mPublishEntity.setPlantBWitnesses(DealConverter.dealPeoples2Json(pickerBWitness.getPeoples()));
            } else {
                //设置B没有见证人
                mPublishEntity.setHasPlantBWitness(false);
                //清空B见证人数据
                mPublishEntity.setPlantBWitnesses(null);
            }

            // The witness and info fields are written before the check, so they stay updated even
            // when the check fails and the user stays on this page.
            if (check()) {
                Logger.d(mPublishEntity);
                //跳转
                start(PalmAboutDetailPreviewFrag.newInstance(mPublishEntity));
            }
        }

    }

    /**
     * Only party B is required and witnesses are optional; an empty B picker shows a toast and
     * returns false.
     */
    private boolean check() {
        if (CollectionUtils.isEmpty(pickerB.getPeoples())) {
            ToastUtils.showToast(getContext(), "请选择掌约乙方");
            return false;
        }


        return true;
    }

}
