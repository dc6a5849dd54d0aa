/*
 * Sets up the first step of publishing a deal from a template passed in the fragment arguments. It
 * turns that template into a DealPublishEntity and shows or hides the party, custom, agent and
 * witness sections according to the template. Picking an agent or a witness opens
 * DealSelectPeopleFrag for a result, and onFragmentResult applies the chosen person to the entity
 * or the witness picker. When Next is tapped, the entered names, phones, agent, witnesses and
 * dynamic values are written into the shared entity first. Only after that are they validated, and
 * the entity is handed to DealPublishFrag2 if the checks pass.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import me.tallaro.android.bydeal.base.dialog.CmHelpDialog;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.PublishDemoValue;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealPublishEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.PeopleSelectPicker;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.DealConstant;
import me.tallaro.android.bydeal.module.deal.data.DealConverter;
import me.tallaro.android.bydeal.module.deal.view.DealPublishDynamicView;
import me.tallaro.base.PhoneEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

@LayoutRes(resId = R.layout.frag_deal_publish_1)
public class DealPublishFrag1 extends BaseFragment {
    /**
     * Template read from the arguments in init; it stays null when there are no arguments or
     * nothing is stored under the key, and then the template-driven UI and the help dialog are
     * skipped.
     */
    protected DealTempDTO.ResultBean.TempsBean mTempsBean;
    /**
     * Request codes passed to startForResult; onFragmentResult uses them to tell whether the
     * returned person is the agent, a new witness or an edited witness.
     */
    private static final int RCODE_SELECT_PROXY = 100;
    private static final int RCODE_ADD_EYEWITNESS = 200;
    private static final int RCODE_EDIT_EYEWITNESS = 300;

    @BindView(R.id.tvLabelA) TextView tvLabelA;
    @BindView(R.id.tvLabelB) TextView tvLabelB;
    @BindView(R.id.tvLabelReceiverPhone) TextView tvLabelReceiverPhone;

    @BindView(R.id.tvLabelAHint) TextView tvLabelAHint;
    @BindView(R.id.tvLabelBHint) TextView tvLabelBHint;

    @BindView(R.id.layoutPartyA) View layoutPartyA;
    @BindView(R.id.listPartyA) DealPublishDynamicView listPartyA;

    @BindView(R.id.layoutPartyB) View layoutPartyB;
    @BindView(R.id.listPartyB) DealPublishDynamicView listPartyB;

    @BindView(R.id.listFirstCustomDemo) DealPublishDynamicView listFirstCustomDemo;

    @BindView(R.id.etCreateName) ClearEditText etCreateName;
    @BindView(R.id.etReceiverName) ClearEditText etReceiverName;
    @BindView(R.id.etReceiverPhone) PhoneEditText etReceiverPhone;
    @BindView(R.id.tvReceiverProxy) TextView tvReceiverProxy;
    @BindView(R.id.tvDeleteProxy) TextView tvDeleteProxy;
    @BindView(R.id.layoutWitness) PeopleSelectPicker layoutWitness;
    @BindView(R.id.listWitness) RecyclerView listWitness;
    @BindView(R.id.layoutAgent) AutoLinearLayout layoutAgent;
    @BindView(R.id.tvNext) TextView tvNext;

    /**
     * Created in setPublishEntity and never null afterwards. The Next handler fills it before
     * check() reads it, and it is then passed to DealPublishFrag2.
     */
    private DealPublishEntity mPublishEntity;

    public static DealPublishFrag1 newInstance(DealTempDTO.ResultBean.TempsBean tempsBean) {

        Bundle args = new Bundle();
        // The key must match the one init reads, or mTempsBean stays null.
        args.putParcelable("publish_temp_bean", tempsBean);
        DealPublishFrag1 fragment = new DealPublishFrag1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The template is read before setPublishEntity and setUiDynamic because both depend on
     * mTempsBean. The dynamic views get this fragment before setUiDynamic fills them with demo
     * data.
     */
    @Override protected void init(View view, Bundle state) {
        if (getArguments() != null) {
            mTempsBean = getArguments().getParcelable("publish_temp_bean");
        }
        setCmTitleRightIcon(R.mipmap.ic_youyan_question);

        listPartyA.setFragment(this);
        listPartyB.setFragment(this);
        listFirstCustomDemo.setFragment(this);

        setPublishEntity();
        setUiDynamic();
    }

    private void setPublishEntity() {
        mPublishEntity = DealConverter.temp2PublishEntity(mTempsBean);
        if (mPublishEntity == null) {
            // Falls back to an empty entity when the converter returns null, so later code can
            // call the entity without null checks.
            mPublishEntity = new DealPublishEntity();
        }
        Logger.d(mPublishEntity);
    }

    /*动态UI*/
    private void setUiDynamic() {
        // With no template, labels and section visibility stay as the layout defines them, and
        // only the witness listener below is attached.
        if (mTempsBean != null) {
            setCmTitle(mTempsBean.getTempName());
            tvLabelA.setText(mTempsBean.getPlantABannerName());
            tvLabelB.setText(mTempsBean.getPlantBBannerName());

            tvLabelAHint.setText(mTempsBean.getPlantABannerDesc());
            tvLabelBHint.setText(mTempsBean.getPlantBBannerDesc());
            etReceiverPhone.setHint(mTempsBean.getPlantBPhoneDesc());

            // 甲方
            if (!TextUtils.isEmpty(mTempsBean.getPartyADemo())) {
                // The section is shown only when the JSON is non-empty and parses to a non-empty
                // list; otherwise its whole container is hidden.
                List<PublishDemo> demoList = DealConverter.json2DemoList(mTempsBean.getPartyADemo());
                if (!CollectionUtils.isEmpty(demoList)) {
                    layoutPartyA.setVisibility(View.VISIBLE);
                    listPartyA.setDemoData(demoList);
                } else {
                    layoutPartyA.setVisibility(View.GONE);
                }
            } else {
                layoutPartyA.setVisibility(View.GONE);
            }

            // 乙方
            if (!TextUtils.isEmpty(mTempsBean.getPartyBDemo())) {
                List<PublishDemo> demoList = DealConverter.json2DemoList(mTempsBean.getPartyBDemo());
                if (!CollectionUtils.isEmpty(demoList)) {
                    layoutPartyB.setVisibility(View.VISIBLE);
                    listPartyB.setDemoData(demoList);
                } else {
                    layoutPartyB.setVisibility(View.GONE);
                }
            } else {
                layoutPartyB.setVisibility(View.GONE);
            }

            // 定制
            if (!TextUtils.isEmpty(mTempsBean.getFirstCustomDemo())) {
                List<PublishDemo> demoList =
                    DealConverter.json2DemoList(mTempsBean.getFirstCustomDemo());
                if (!CollectionUtils.isEmpty(demoList)) {
                    // Unlike parties A and B, the custom section toggles the list view itself,
                    // because it has no separate container.
                    listFirstCustomDemo.setVisibility(View.VISIBLE);
                    listFirstCustomDemo.setDemoData(demoList);
                } else {
                    listFirstCustomDemo.setVisibility(View.GONE);
                }
            } else {
                listFirstCustomDemo.setVisibility(View.GONE);
            }

            // 代理人
            layoutAgent.setVisibility(mTempsBean.isIsNeedAgent() ? View.VISIBLE : View.GONE);

            // 见证人
            layoutWitness.setVisibility(mTempsBean.isIsNeedWitness() ? View.VISIBLE : View.GONE);
            // The picker title is set only for templates that need witnesses, which matches the
            // visibility set just above.
            if (mTempsBean.isIsNeedWitness()) {
                layoutWitness.setTitle(mTempsBean.getWitnessBannerName(),
                    mTempsBean.getWitnessBannerDesc());
            }

            // One preference key per template, for example template id 7 gives "DealTempId_7". A
            // missing key reads as true, so the help dialog opens on the first visit to each
            // template, and the key is then stored as false.
            String spKey = "DealTempId_" + mTempsBean.getId();
            boolean first = (boolean) SpUtils.getValue(getContext(), spKey, true);
            if (first) {
                showHelpDialog();
                // 最多显示一次
                SpUtils.putValue(getContext(), spKey, false);
            }
        }
        // This listener is registered even when there is no template, so the witness picker always
        // reacts to add and edit taps.
        layoutWitness.setOnClickListener(new PeopleSelectPicker.ClickListenerAdapter() {
            @Override public void onEditPeople(DealPeopleEntity entity, PeopleSelectPicker layout) {
                String phone = entity.getPhone();
                // When editing, the witness's own phone is left out of the forbidden list, so the
                // person can keep their number while the receiver and the other witnesses stay
                // blocked.
                final DealSelectPeopleFrag select =
                    DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, entity,
                        true, getForbidPhone(phone));
                startForResult(select, RCODE_EDIT_EYEWITNESS);
            }

            @Override public void onAddPeople(final PeopleSelectPicker layout) {
                // Adding passes an empty phone, so every non-empty phone already in use is
                // forbidden for the new witness.
                final DealSelectPeopleFrag select =
                    DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.EYEWITNESS, null,
                        true, getForbidPhone(""));
                startForResult(select, RCODE_ADD_EYEWITNESS);
            }
        });
    }

    // 应该屏蔽的手机号
    private ArrayList<String> getForbidPhone(String phone) {
        // Collects the receiver phone and the witness phones, except any equal to the given phone.
        // For example, with receiver R and witnesses A and B, editing A yields [R, B]. The
        // receiver phone is trimmed before the comparison, but witness phones are compared as they
        // are. A null phone gives an empty list.
        ArrayList<String> result = new ArrayList<>();
        if (phone != null) {
            if (!phone.equals(etReceiverPhone.getPhone().trim())) {
                result.add(etReceiverPhone.getPhone().trim());
            }
            if (!CollectionUtils.isEmpty(layoutWitness.getPeoples())) {
                for (int i = 0; i < layoutWitness.getPeoples().size(); i++) {
                    if (!phone.equals(layoutWitness.getPeoples().get(i).getPhone())) {
                        result.add(layoutWitness.getPeoples().get(i).getPhone());
                    }
                }
            }
        }
        return result;
    }

    @Override protected String getTitle() {
        // The real title comes from setCmTitle with the template name in setUiDynamic.
        return "";
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // Cancelled results, results without a bundle and bundles without "select_people_data" are
        // ignored.
        if (bundle != null && resultCode == RESULT_OK) {
            DealPeopleEntity people = bundle.getParcelable("select_people_data");
            if (people != null) {
                if (requestCode == RCODE_SELECT_PROXY) {
                    // 选择代理人
                    mPublishEntity.setAngentEntity(people);
                    // Shows the agent as name followed by the relationship in parentheses, for
                    // example "Name(Relation)".
                    String proxy = people.getName() + "(" + people.getRelationship() + ")";
                    tvReceiverProxy.setText(proxy);
                    tvDeleteProxy.setText(R.string.common_remove);

                    // Choosing an agent copies the agent's phone into the receiver field and locks
                    // the field. The tvDeleteProxy branch in onClick reverses this.
                    tvLabelReceiverPhone.setEnabled(false);
                    etReceiverPhone.setPhone(people.getPhone());
                    etReceiverPhone.setEnabled(false);
                    // 延迟隐藏清除图标
                    TaskRunner.postDelayed(new Runnable() {
                        @Override public void run() {
                            // Runs 500 ms later through TaskRunner to hide the clear icon of the
                            // now-disabled phone field.
                            etReceiverPhone.setClearDrawableVisible(false);
                        }
                    }, 500l);
                } else if (requestCode == RCODE_ADD_EYEWITNESS) {
                    // 添加见证人
                    layoutWitness.addPeople(people);
                } else if (requestCode == RCODE_EDIT_EYEWITNESS) {
                    // The edited person replaces its entry inside the picker; the matching is done
                    // by PeopleSelectPicker.
                    layoutWitness.editPeople(people);
                }
            }
        }
    }

    /**
     * Used both for the one-time first visit and for the title's right icon; it does nothing
     * without a template.
     */
    protected void showHelpDialog() {
        if (mTempsBean != null) {
            CmHelpDialog dialog = CmHelpDialog.newInstance(mTempsBean.getTempLogoX2(),
                mTempsBean.getTempLogoX3(), mTempsBean.getTempDesc());
            dialog.show(getFragmentManager(), "HelpDialog");
        }
    }

    @Override public void onRightIconClick() {
        showHelpDialog();
    }

    // check动态UI是否填写完整
    private boolean checkDemos(String partyJson, ArrayList<PublishDemo> valuePartys,
        String partyName) {
        // !empty，必填，= 选项 而且 check fail
        if (!TextUtils.isEmpty(partyJson)) {
            // Values are matched to template items by index. If the template list or the value
            // list is empty, or their sizes differ, nothing is checked and the method returns
            // true. For example, with three items where the second is required and its value is
            // empty, it toasts partyName plus that item's name and returns false.
            List<PublishDemo> partyDemos = DealConverter.json2DemoList(partyJson);
            if (!CollectionUtils.isEmpty(partyDemos) && !CollectionUtils.isEmpty(valuePartys)
                && partyDemos.size() == valuePartys.size()) {
                for (int i = 0; i < partyDemos.size(); i++) {
                    boolean required = partyDemos.get(i).isRequired();
                    boolean valueNone = TextUtils.isEmpty(valuePartys.get(i).getValue());
                    if (required && valueNone) {
                        ToastUtils.showToast(getContext(),
                            partyName + partyDemos.get(i).getName());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // 提交之前的填写检查
    private boolean check() {
        // 1、甲乙方姓名
        if (TextUtils.isEmpty(etCreateName.getEditTextValue())) {
            // Rules run in order, and the first failure shows a toast, usually shakes the field,
            // and returns false.
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_create_name);
            etCreateName.startShakeAnimation();
            return false;
        }
        // Names shorter than two characters are rejected; a one-letter name fails even though it
        // is non-empty.
        if (etCreateName.getEditTextValue().length() < 2) {
            ToastUtils.showToast(getContext(), getString(R.string.deal_publish_name_min_length, "发起方"));
            etCreateName.startShakeAnimation();
            return false;
        }

        if (TextUtils.isEmpty(etReceiverName.getEditTextValue())) {
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_execute_name);
            etReceiverName.startShakeAnimation();
            return false;
        }
        if (etReceiverName.getEditTextValue().length() < 2) {
            ToastUtils.showToast(getContext(), getString(R.string.deal_publish_name_min_length, "执行方"));
            etReceiverName.startShakeAnimation();
            return false;
        }
        // 2、乙方手机号
        if (!PhoneUtils.isValidPhone(etReceiverPhone.getPhone())) {
            // Format validation runs before the agent and emptiness rules below, so the phone
            // passes through isValidPhone whatever those rules decide.
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_phone_pattern);
            etReceiverPhone.startShakeAnimation();
            return false;
        }
        // 手机号必填判断
        if (mPublishEntity.isHasNeedAgent()) {
            // 代理人 二选一
            if (TextUtils.isEmpty(etReceiverPhone.getPhone())
                && mPublishEntity.getAngentEntity() == null) {
                // When the template needs an agent, either a receiver phone or a chosen agent is
                // enough.
                ToastUtils.showToast(getContext(),
                    R.string.deal_publish_error_execute_phone_agent);
                return false;
            }
        } else {
            // Without an agent option, the phone field must not be empty; this check reads
            // getEditTextValue instead of getPhone.
            if (TextUtils.isEmpty(etReceiverPhone.getEditTextValue())) {
                ToastUtils.showToast(getContext(), R.string.deal_publish_error_phone);
                etReceiverPhone.startShakeAnimation();
                return false;
            }
        }
        // 乙方手机号不能和当前用户手机号相同
        String currentPhone = UserManager.getInstance().getPhone();
        // The receiver may not use the logged-in user's phone; the rule is skipped when the user
        // phone is empty.
        if (!TextUtils.isEmpty(currentPhone) && currentPhone.equals(etReceiverPhone.getPhone())) {
            ToastUtils.showToast(getContext(), "约定双方手机号不能一致");
            return false;
        }

        // 3、见证人手机号
        ArraySet phoneSet = new ArraySet<>();

        // 手机号不能重复
        boolean each = true;
        if (mPublishEntity.isHasNeedWitness() && !CollectionUtils.isEmpty(layoutWitness.getPeoples())) {
            for (int i = 0; i < layoutWitness.getPeoples().size(); i++) {
                // add runs before the && so every phone is inserted. Once any add returns false,
                // each stays false; for example phones X, Y, X make the third add fail.
                each = phoneSet.add(layoutWitness.getPeoples()
                        .get(i)
                        .getPhone())
                    && each;
            }
        }
        if (!each) {
            ToastUtils.showToast(getContext(), "见证人手机号码重复");
            return false;
        }
        // 双方和见证人手机号不能相同
        ArraySet phoneSet2 = new ArraySet();
        boolean each2 = true;
        // The second set mixes the user, receiver and witness phones to catch the same number
        // across roles. An empty user or receiver phone is left out, so it cannot count as a
        // clash.
        if (!TextUtils.isEmpty(currentPhone)) {
            each2 = phoneSet2.add(currentPhone);
        }
        if (!TextUtils.isEmpty(etReceiverPhone.getPhone())) {
            each2 = phoneSet2.add(etReceiverPhone.getPhone()) && each2;
        }

        if (mPublishEntity.isHasNeedWitness() && !CollectionUtils.isEmpty(layoutWitness.getPeoples())) {
            for (int i = 0; i < layoutWitness.getPeoples().size(); i++) {
                each2 = phoneSet2.add(layoutWitness.getPeoples()
                        .get(i)
                        .getPhone())
                    && each2;
            }
        }

        if (!each2) {
            ToastUtils.showToast(getContext(), "甲乙双方及见证人手机号码重复");
            return false;
        }
        // 4、动态UI
        // 甲方
        if (!checkDemos(mPublishEntity.getPartyADemo(), mPublishEntity.getPartyAValueList(),
            "请填写发起方")) {
            // Dynamic sections are checked in the order party A, party B, custom. Their value
            // lists come from the entity, so the Next handler must store them before calling
            // check.
            return false;
        }
        // 乙方
        if (!checkDemos(mPublishEntity.getPartyBDemo(), mPublishEntity.getPartyBValueList(),
            "请填写执行方")) {
            return false;
        }
        // 定制
        if (!checkDemos(mPublishEntity.getFirstCustomDemo(),
            mPublishEntity.getFirstCustomValueList(), "请填写")) {
            return false;
        }
        return true;
    }

    @OnClick({
            R.id.layoutAgent, R.id.tvDeleteProxy, R.id.tvNext
    }) public void onClick(View view) {
        switch (view.getId()) {
            // 选择代理人
            case R.id.layoutAgent:
                // An empty phone is used when no agent is set yet. The current agent is passed so
                // the picker can start from it, and the other phones in use are forbidden.
                String agentPhone = mPublishEntity.getAngentEntity() != null ? mPublishEntity
                    .getAngentEntity()
                    .getPhone() : "";
                startForResult(
                    DealSelectPeopleFrag.newInstance(DealConstant.SelectPeopleType.PROXY,
                        mPublishEntity.getAngentEntity(), true, getForbidPhone(agentPhone)),
                    RCODE_SELECT_PROXY);
                break;

            // 删除代理人
            case R.id.tvDeleteProxy:
                // Removing the agent clears it from the entity and the labels, and makes the
                // receiver phone editable again.
                mPublishEntity.setAngentEntity(null);
                tvDeleteProxy.setText("");
                tvReceiverProxy.setText("");

                etReceiverPhone.setText(""); // 恢复默认值，可输入手机号
                etReceiverPhone.setEnabled(true);
                tvLabelReceiverPhone.setEnabled(true);
                break;

            // 下一步
            case R.id.tvNext:
                // 1、甲乙方姓名
                mPublishEntity.setPlantAName(etCreateName.getEditTextValue());
                mPublishEntity.setPlantBName(etReceiverName.getEditTextValue());

                // The receiver phone is stored even when an agent is chosen; in that case the
                // field holds the agent's phone, set in onFragmentResult.
                mPublishEntity.setPlantBPhone(etReceiverPhone.getPhone());
                // Agent fields are copied only when the template needs an agent and one was
                // chosen. Otherwise they are nulled, so values from an earlier tap of Next do not
                // carry over.
                if (mPublishEntity.isHasNeedAgent()
                    && mPublishEntity.getAngentEntity() != null) {
                    // 代理人
                    mPublishEntity.setAngentName(mPublishEntity.getAngentEntity().getName());
                    mPublishEntity.setAngentPhone(mPublishEntity.getAngentEntity().getPhone());
                    mPublishEntity.setAngentRelationship(
                        mPublishEntity.getAngentEntity().getRelationship());
                } else {
                    mPublishEntity.setAngentName(null);
                    mPublishEntity.setAngentPhone(null);
                    mPublishEntity.setAngentRelationship(null);
                }

                // 2、见证人
                if (mPublishEntity.isHasNeedWitness()
                    && !CollectionUtils.isEmpty(layoutWitness.getPeoples())) {
                    // The list is cleared before it is refilled, so tapping Next again does not
                    // duplicate witnesses. The JSON form is rebuilt from the same peoples.
                    mPublishEntity.setHasWitness(true);
                    mPublishEntity.getWitnessesList().clear();
                    mPublishEntity.getWitnessesList().addAll(layoutWitness.getPeoples());
                    mPublishEntity.setWitnesses(
                        DealConverter.dealPeoples2Json(layoutWitness.getPeoples()));
                } else {
                    mPublishEntity.setHasWitness(false);
                    mPublishEntity.getWitnessesList().clear();
                    mPublishEntity.setWitnesses(null);
                }

                Gson gson = new Gson();
                // 3、动态UI
                // 甲方
                mPublishEntity.setPartyAValueList(listPartyA.getDemoValues());
                // Each section's JSON is reset to null first and set again only when at least one
                // converted value exists, so an emptied section does not keep stale JSON.
                ArrayList<PublishDemo> valuesA = mPublishEntity.getPartyAValueList();
                mPublishEntity.setPartyAValue(null);
                if (!CollectionUtils.isEmpty(valuesA)) {
                    ArrayList<PublishDemoValue> demoAValues = new ArrayList<>();
                    for (int i = 0; i < valuesA.size(); i++) {
                        PublishDemoValue value = DealConverter.demo2Value(valuesA.get(i));
                        // Items that demo2Value turns into null are dropped from the JSON, while
                        // the full value list stays on the entity for checkDemos.
                        if (value != null) demoAValues.add(value);
                    }
                    if (!CollectionUtils.isEmpty(demoAValues)) {
                        mPublishEntity.setPartyAValue(gson.toJson(demoAValues));
                    }
                }

                // 乙方
                mPublishEntity.setPartyBValueList(listPartyB.getDemoValues());
                ArrayList<PublishDemo> valuesB = mPublishEntity.getPartyBValueList();
                mPublishEntity.setPartyBValue(null);
                if (!CollectionUtils.isEmpty(valuesB)) {
                    ArrayList<PublishDemoValue> demoBValues = new ArrayList<>();
                    for (int i = 0; i < valuesB.size(); i++) {
                        PublishDemoValue value = DealConverter.demo2Value(valuesB.get(i));
                        if (value != null) demoBValues.add(value);

                    }
                    if (!CollectionUtils.isEmpty(demoBValues)) {
                        mPublishEntity.setPartyBValue(gson.toJson(demoBValues));
                    }
                }

                // 定制
                mPublishEntity.setFirstCustomValueList(listFirstCustomDemo.getDemoValues());
                ArrayList<PublishDemo> valuesC = mPublishEntity.getFirstCustomValueList();
                mPublishEntity.setFirstCustomValue(null);
                if (!CollectionUtils.isEmpty(valuesC)) {
                    ArrayList<PublishDemoValue> demoCValues = new ArrayList<>();
                    for (int i = 0; i < valuesC.size(); i++) {
                        PublishDemoValue value = DealConverter.demo2Value(valuesC.get(i));
                        if (value != null) demoCValues.add(value);
                    }
                    if (!CollectionUtils.isEmpty(demoCValues)) {
                        mPublishEntity.setFirstCustomValue(gson.toJson(demoCValues));
                    }
                }

                // The entity is logged after all fields are written and before validation.
                Logger.d(mPublishEntity);

                // 检查
                if (check()) {
                    // The entity is already changed even when a check fails. Only a full pass
                    // moves on to the second step with this entity.
                    start(DealPublishFrag2.newInstance(mPublishEntity));
                }

                break;
        }
    }
}
