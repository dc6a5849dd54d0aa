/*
 * Form screen where the user enters one person for a deal: a name, a phone number and, optionally,
 * a relationship. Type 1 or 2 picks the title and the self-selection message. newInstance packs
 * the type, an existing entry to edit, whether the relationship row shows, and phones that may not
 * be reused; init reads these back and fills the form. The right title button runs check, and only
 * if every rule passes does returnPeople send a DealPeopleEntity back as the fragment result and
 * pop. The contact link opens a phone contacts picker whose reply fills the name and phone.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.contact.frag.PhoneContactsFragment;
import me.tallaro.android.bydeal.module.deal.DealConstant;
import me.tallaro.base.PhoneEditText;

/**
 * 代理人、见证人
 */
@LayoutRes(resId = R.layout.frag_deal_select_people)
public class DealSelectPeopleFrag extends BaseFragment {

    /**
     * Request code for the contacts picker; onFragmentResult acts only on replies that carry this
     * code.
     */
    private static final int RCODE_SELECT_CONTACT = 100;

    /**
     * Set from arguments. 1 and 2 choose the title and the self-selection message; any other value
     * keeps the generic title and shows no message.
     */
    private int mType;
    private boolean mShowRelation;
    private DealPeopleEntity mPeopleEntity;

    @BindView(R.id.layoutRelation)
    View layoutRelation;
    @BindView(R.id.dividerRelation)
    View dividerRelation;
    @BindView(R.id.tvRole)
    ClearEditText tvRole;
    @BindView(R.id.tvName)
    ClearEditText tvName;
    @BindView(R.id.tvPhone)
    PhoneEditText tvPhone;
    @BindView(R.id.tvContact)
    TextView tvContact;

    /**
     * Filled by copying the elements of the argument list into this list; check rejects any phone
     * found here.
     */
    private ArrayList<String> mForbidPhones = new ArrayList<>();

    /**
     * The argument keys here must match the ones read in init. forbidPhones may be null, which
     * init treats as no restriction.
     */
    public static DealSelectPeopleFrag newInstance(int type, DealPeopleEntity entity, boolean showRelation, ArrayList<String> forbidPhones) {
        Bundle args = new Bundle();
        args.putInt("select_people_type", type);
        args.putParcelable("select_people_data", entity);
        args.putBoolean("select_people_show_relation", showRelation);
        args.putStringArrayList("select_people_forbid_phones", forbidPhones);
        DealSelectPeopleFrag fragment = new DealSelectPeopleFrag();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A single space is a placeholder; the real title is set in init through setCmTitle, and only
     * when arguments exist.
     */
    @Override
    protected String getTitle() {
        return " ";
    }

    private String getTypeTitle() {
        if (mType == DealConstant.SelectPeopleType.PROXY) {
            return getString(R.string.deal_select_people_title_proxy);
        } else if (mType == DealConstant.SelectPeopleType.EYEWITNESS) {
            return getString(R.string.deal_select_people_title_eyewitness);
        }
        return "选择人员";
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        setCmTitleRightText(R.string.common_ok);
        if (getArguments() != null) {
            this.mType = getArguments().getInt("select_people_type");
            this.mShowRelation = getArguments().getBoolean("select_people_show_relation");
            this.mPeopleEntity = (DealPeopleEntity) getArguments().get("select_people_data");
            ArrayList<String> forbidPhones = getArguments().getStringArrayList("select_people_forbid_phones");
            // A null or empty list leaves mForbidPhones untouched, so the duplicate-phone rule in
            // check is then skipped.
            if(!CollectionUtils.isEmpty(forbidPhones)){
                mForbidPhones.clear();
                mForbidPhones.addAll(forbidPhones);
            }
            setCmTitle(getTypeTitle());
        }
        layoutRelation.setVisibility(mShowRelation ? View.VISIBLE : View.GONE);
        dividerRelation.setVisibility(mShowRelation ? View.VISIBLE : View.GONE);

        // Pre-fills the form when an existing entry is being edited; with no entry the fields keep
        // their layout defaults.
        if(mPeopleEntity != null){
            tvRole.setText(mPeopleEntity.getRelationship());
            tvName.setText(mPeopleEntity.getName());
            tvPhone.setPhone(mPeopleEntity.getPhone());
        }
    }


    @Override
    public void onRightTextClick() {
        if (check()) {
            returnPeople();
        }
    }

    /**
     * Rules run in this order, and the first failure shows a toast, shakes the offending field and
     * returns false. The order is: relationship present (only when its row is shown), name
     * present, name at least two characters, phone present, phone not the current user's, phone
     * not in mForbidPhones, phone matching PhoneUtils' pattern. For example, a one-character name
     * fails at the length rule before the phone is looked at.
     */
    private boolean check() {
        if(mShowRelation && TextUtils.isEmpty(tvRole.getEditTextValue())){
            ToastUtils.showToast(getContext(), "请输入身份");
            tvRole.startShakeAnimation();
            return false;
        }

        if (TextUtils.isEmpty(tvName.getEditTextValue())) {
            ToastUtils.showToast(getContext(), "请输入姓名");
            tvName.startShakeAnimation();
            return false;
        }

        if (tvName.getEditTextValue().length() < 2) {
            ToastUtils.showFormattedToast(getContext(), getString(R.string.deal_publish_name_min_length), new Object[]{""});
            tvName.startShakeAnimation();
            return false;
        }

        if (TextUtils.isEmpty(tvPhone.getEditTextValue())) {
            ToastUtils.showToast(getContext(), "请输入电话");
            tvPhone.startShakeAnimation();
            return false;
        }

        // With a type other than 1 or 2, the field still shakes and the check fails, but no
        // message is shown.
        if (tvPhone.getPhone().equals(UserManager.getInstance().getPhone())) {
            if (mType == DealConstant.SelectPeopleType.EYEWITNESS) {
                ToastUtils.showToast(getContext(), "见证人不能为自己");
            } else if (mType == DealConstant.SelectPeopleType.PROXY) {
                ToastUtils.showToast(getContext(), "代理人不能为自己");
            }
            tvPhone.startShakeAnimation();
            return false;
        }

        if(!CollectionUtils.isEmpty(mForbidPhones)){
            for(int i = 0; i < mForbidPhones.size(); i++){
                if(tvPhone.getPhone().equals(mForbidPhones.get(i))){
                    ToastUtils.showToast(getContext(), "电话号码重复，请重新输入");
                    tvPhone.startShakeAnimation();
                    return false;
                }
            }
        }


        if (!PhoneUtils.isValidPhone(tvPhone.getPhone())) {
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_phone_pattern);
            tvPhone.startShakeAnimation();
            return false;
        }
        return true;
    }

    private void returnPeople() {
        DealPeopleEntity entity = new DealPeopleEntity();
        // The relationship is read even when its row is hidden, so the result then carries
        // whatever the role field holds.
        entity.setRelationship(tvRole.getEditTextValue()).setName(tvName.getEditTextValue()).setPhone(tvPhone.getPhone());
        Bundle bundle = new Bundle();
        // The result key is the same one newInstance uses, so a caller can pass a returned entity
        // straight back in for editing.
        bundle.putParcelable("select_people_data", entity);
        setFragmentResult(Activity.RESULT_OK, bundle);
        pop();
    }


    @OnClick({R.id.tvContact})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvContact) {
            startForResult(PhoneContactsFragment.newInstance(), RCODE_SELECT_CONTACT);

        }
    }

    /**
     * Ignores non-OK results, null data and other request codes. The name is written even if the
     * picker sent none. The phone is replaced only when non-empty, and only after its spaces are
     * removed, so "12 34 56" becomes "123456".
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == RCODE_SELECT_CONTACT) {
                    final String name = data.getString("contact_name");
                    String phone = data.getString("contact_phone");
                    tvName.setText(name);
                    if (!TextUtils.isEmpty(phone)) {
                        phone = phone.replaceAll(" ", "");
                        tvPhone.setPhone(phone);
                    }
                }
            }
        }
    }
}
