/*
 * Shows a merchant's details as read-only labels and lets the user edit and save only the
 * introduction. newInstance puts the entity into the arguments, init reads it back, fills the
 * labels and adds a save action to the title bar, and onRightTextClick sends the edited
 * introduction to the merchant repository. On success the saved text is written into the held
 * entity before the fragment is popped; on failure a toast shows the message. onRightTextClick
 * reads entity.getBusinessId(), so it expects init to have found an entity in the arguments.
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
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.ClearEditText;

/**
 * 编辑商号信息Frag
 */
@LayoutRes(resId = R.layout.frag_merchant_edit)
public class MerchantInfoEditFrag extends BaseFragment {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;

    /**
     * Merchant read from the "entity" argument in init; its introduction is overwritten when a
     * save succeeds.
     */
    private MerchantDetailEntity entity;

    /**
     * The "entity" key must match the one init reads back.
     */
    public static MerchantInfoEditFrag newInstance(MerchantDetailEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        MerchantInfoEditFrag fragment = new MerchantInfoEditFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "编辑商号信息";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            entity = getArguments().getParcelable("entity");
            if (entity != null) {
                tvCompany.setText(entity.getBusinessName());
                tvBrand.setText(entity.getBrand());
                tvAddress.setText(entity.getAddress());

                // Joins the non-empty parts of the area with " - ", e.g. province A, empty city
                // and county C give "A - C".
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(entity.getProvince())) {
                    builder.append(entity.getProvince());
                }

                if (!TextUtils.isEmpty(entity.getCity())) {
                    builder.append(" - ").append(entity.getCity());
                }

                if (!TextUtils.isEmpty(entity.getCounty())) {
                    builder.append(" - ").append(entity.getCounty());
                }

                tvArea.setText(builder.toString());

                // The identity is kept as a JSON string and parsed with Gson into IdentityEntity;
                // its two names are then joined the same way as the area to form the industry
                // label.
                String identity = entity.getIdentity();
                IdentityEntity identityEntity = new Gson().fromJson(identity, IdentityEntity.class);

                StringBuilder industryBuilder = new StringBuilder();
                if (identityEntity != null && !TextUtils.isEmpty(identityEntity.getName1())) {
                    industryBuilder.append(identityEntity.getName1());
                }

                if (identityEntity != null && !TextUtils.isEmpty(identityEntity.getName2())) {
                    industryBuilder.append(" - ").append(identityEntity.getName2());
                }

                tvIndustry.setText(industryBuilder.toString());
                etIntroduce.setText(entity.getIntroduction());
            }
        }

        // Set whether or not an entity was passed, so the save action is always shown.
        setCmTitleRightText(getResources().getString(R.string.save));
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Captured once here and reused by the success handler to update the entity, so later
        // edits in the field are not what gets stored.
        String introduce = etIntroduce.getEditTextValue();

        // The loading indicator shown here is dismissed by _onComplete below.
        showLoading();
        // Sends the business id, the fixed type "MERCHANT" and the new text; the subscription is
        // handed to addSubscription in onSubscribe.
        RepoProvider.getInstance()
                .getMerchantRepo()
                .editIntroduction(entity.getBusinessId(), "MERCHANT", introduce)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The repository result is cast to Boolean, so any other result type fails
                        // here.
                        handleUpdateResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleUpdateResult(Boolean result) {
                        if (result) {
                            ToastUtils.showToast(_mActivity, "更新信息成功");
                            // Writes the saved text into the entity this fragment holds before
                            // closing it.
                            entity.setIntroduction(introduce);
                            pop();
                        } else {
                            // A false result goes through the error handler, so it shows a toast
                            // the same way a request error does.
                            _onError(null, "更新信息失败");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }
}
