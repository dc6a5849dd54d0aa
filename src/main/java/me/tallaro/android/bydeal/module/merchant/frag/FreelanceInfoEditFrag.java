/*
 * Fills read-only labels from a FreelanceDetailEntity in the arguments and saves the edited
 * introduction. init sets the name, phone and gender, an area line joined from province, city and
 * county, and a position line parsed from the identity JSON, then puts a save label on the title
 * bar. Tapping that label sends the introduction to the server with type PERSON. On success the
 * text is written back into the entity and the page is popped; on failure a toast is shown and the
 * page stays open.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.ClearEditText;

/**
 * 只编辑自我介绍
 */
@LayoutRes(resId = R.layout.frag_freelance_edit)
public class FreelanceInfoEditFrag extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;

    /**
     * Set in init from the arguments. After a successful save its introduction is updated in
     * place.
     */
    private FreelanceDetailEntity entity;


    public static FreelanceInfoEditFrag newInstance(FreelanceDetailEntity entity) {

        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        FreelanceInfoEditFrag frag = new FreelanceInfoEditFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = bundle.getParcelable("entity");
            if (entity != null) {
                tvName.setText(entity.getBusinessName());
                tvPhone.setText(entity.getPhone());
                // Any sex value other than "male", including null, is shown as the second label.
                tvGender.setText("male".equals(entity.getSex()) ? "男" : "女");

                // Joins only the non-empty parts with " - ". For example, province A, an empty
                // city and county B give "A - B", and an empty province with city C gives " - C".
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(entity.getProvince()))
                    sb.append(entity.getProvince());
                if(!TextUtils.isEmpty(entity.getCity())) {
                    sb.append(" - ");
                    sb.append(entity.getCity());
                }
                if(!TextUtils.isEmpty(entity.getCounty())) {
                    sb.append(" - ");
                    sb.append(entity.getCounty());
                }
                tvArea.setText(sb.toString());
                //解析身份
                IdentityEntity identity = new Gson().fromJson(entity.getIdentity(), IdentityEntity.class);
                // identity comes from parsing getIdentity with Gson. A null or empty string gives
                // null, which both checks below handle, while malformed JSON makes fromJson throw.
                StringBuilder positionBuilder = new StringBuilder();
                // Same joining rule as the area line; for example, names X and Y give "X - Y".
                if(identity != null && !TextUtils.isEmpty(identity.getName1()))
                    positionBuilder.append(identity.getName1());
                if(identity != null && !TextUtils.isEmpty(identity.getName2())) {
                    positionBuilder.append(" - ");
                    positionBuilder.append(identity.getName2());
                }

                tvPosition.setText(positionBuilder.toString());
                etIntroduce.setText(entity.getIntroduction());
            }
        }
        // Puts the save text on the right side of the title bar; tapping it is handled in
        // onRightTextClick.
        setCmTitleRightText(getResources().getString(R.string.save));
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Declared final so the subscriber can write exactly this text back into the entity after
        // a successful save.
        final String introduce = etIntroduce.getEditTextValue();
        showLoading();
        // The type sent is always PERSON, however this page was reached.
        RepoProvider.getInstance().getMerchantRepo().editIntroduction(entity.getBusinessId(),"PERSON",introduce
        )
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleEditResult((Boolean)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleEditResult(Boolean success){
                        // A false result goes through _onError so it shows a toast in the same way
                        // as a request error.
                        if(success){
                            ToastUtils.showToast(_mActivity,"更新信息成功");
                            entity.setIntroduction(introduce);
                            // The page is popped only on success, so after a failure it stays open
                            // with the text still in the field.
                            pop();
                        }else{
                            _onError(null,"更新信息失败");
                        }
                    }


                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "编辑个人商号信息";
    }

}
