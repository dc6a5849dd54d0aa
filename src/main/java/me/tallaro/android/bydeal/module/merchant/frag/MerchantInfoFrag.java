/*
 * Displays a merchant's summary, name, brand, counts and authentication status, and handles taps
 * on the edit area and the share row. init reads the entity from the arguments and calls updateUI
 * to fill the views; onViewClicked either opens the edit fragment through the parent fragment or
 * fetches share data from the business repository and hands it to SharePlatformDialog. The status
 * string drives three things: the edit icon's visibility, the status label, and whether an edit
 * tap does anything. Both updateUI and the click paths dereference mMerchantDetailEntity, so they
 * expect a merchant to have been passed in.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 商号详情展示Frag
 */
@LayoutRes(resId = R.layout.frag_merchant_info)
public class MerchantInfoFrag extends BaseFragment {
    @BindView(R.id.tv_cooperation)
    TextView tvCooperation;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.page_view)
    TextView pageView;
    @BindView(R.id.item_auth)
    ItemFunctionInputCompt itemAuth;
    @BindView(R.id.item_share)
    ItemFunctionInputCompt itemShare;

    /**
     * Set from the "detailEntity" argument in init and passed on unchanged to the edit fragment.
     */
    private MerchantDetailEntity mMerchantDetailEntity;

    public static MerchantInfoFrag newInstance(MerchantDetailEntity entity) {
        Bundle args = new Bundle();
        // The "detailEntity" key must match the one init reads back.
        args.putParcelable("detailEntity", entity);

        MerchantInfoFrag fragment = new MerchantInfoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Fills every view from mMerchantDetailEntity; called once from init.
     */
    private void updateUI() {
        tvCooperation.setText(mMerchantDetailEntity.getBusinessName());
        // The brand row is hidden when the brand is empty; its text is set either way.
        tvBrand.setVisibility(TextUtils.isEmpty(mMerchantDetailEntity.getBrand()) ? View.GONE : View.VISIBLE);
        tvBrand.setText(String.format("品牌：%s", mMerchantDetailEntity.getBrand()));

        // The edit icon shows only for "status_enabled", the same status onViewClicked requires
        // before opening the editor.
        ivEdit.setVisibility("status_enabled".equals(mMerchantDetailEntity.getBusinessStatus()) ? View.VISIBLE : View.GONE);
        tvCollect.setText(getSpannableString("收藏", mMerchantDetailEntity.getCollectionNum()));
        tvRecommend.setText(getSpannableString("推荐", mMerchantDetailEntity.getRecommendNum()));
        pageView.setText(getSpannableString("浏览", mMerchantDetailEntity.getLookNum()));

        // A null status is skipped because switching on a null String throws NullPointerException;
        // the auth label then keeps whatever text it had.
        if (null != mMerchantDetailEntity.getBusinessStatus()) {
            switch (mMerchantDetailEntity.getBusinessStatus()) {
                case "status_auditReject":
                    itemAuth.setValueRight("认证失败");
                    break;
                case "status_disabled":
                    itemAuth.setValueRight("已停用");
                    break;
                case "status_enabled":
                    itemAuth.setValueRight("已认证");
                    // Only the enabled status recolours the label; every other case keeps the
                    // default colour.
                    itemAuth.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_61d229));
                    break;
                case "status_auditTo":
                    itemAuth.setValueRight("审核中");
                    break;
                case "status_lock":
                    itemAuth.setValueRight("已锁定");
                    break;
                // Status strings not listed above clear the label.
                default:
                    itemAuth.setValueRight("");
                    break;
            }
        }
    }

    /**
     * Builds "label count" and makes the count bold and 1.2 times larger. The span starts at index
     * 3 because each label passed in is two characters followed by the space: "收藏 12" has length
     * 5, so the span covers 3..5, the digits "12". A label of another length would shift the
     * styled range.
     */
    private SpannableString getSpannableString(String pre, int num) {
        // Locale.getDefault() makes the number follow the device locale's digit format.
        String result = String.format(Locale.getDefault(), "%1$s %2$d", pre, num);

        SpannableString spannableString = new SpannableString(result);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 3, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mMerchantDetailEntity = getArguments().getParcelable("detailEntity");
        }

        // The auth row shows no arrow; its click case in onViewClicked does nothing.
        itemAuth.setArrowVisible(false);
        updateUI();
    }

    @OnClick({R.id.view_edit, R.id.item_auth, R.id.item_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_edit:
                // The editor opens only when the current user is the one who claimed the merchant
                // and the status is enabled; otherwise the tap is ignored.
                if (mMerchantDetailEntity.getClaimUserId() == UserManager.getInstance().getId()
                        && "status_enabled".equals(mMerchantDetailEntity.getBusinessStatus())) {
                    // The edit fragment is started through the parent's support delegate, so
                    // nothing happens when the parent is not an ISupportFragment.
                    if (getParentFragment() instanceof ISupportFragment) {
                        ((ISupportFragment) getParentFragment()).getSupportDelegate()
                                .start(MerchantInfoEditFrag.newInstance(mMerchantDetailEntity));
                    }
                }
                break;
            // The auth row is bound for clicks but has no action.
            case R.id.item_auth:
                break;
            case R.id.item_share:
                //分享
                if (mMerchantDetailEntity != null) {
                    showLoading();
                }
                // Requests share data for the merchant-share tag and this business id, with null
                // as the third argument.
                RepoProvider.getInstance().getBizRepo()
                        .getShareUrl(SharePlatformDialog.ShareType.MERCHANT_SHARE.getShareTag(),
                                mMerchantDetailEntity.getBusinessId(), null)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                handleShareData((ShareDataEntity) o);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscription(d);
                            }

                            protected void handleShareData(ShareDataEntity shareDataEntity) {
                                // The title is a fixed prefix followed by the merchant name.
                                String shareTitle = String.format("诚信商号 %1$s", mMerchantDetailEntity.getBusinessName());
                                String shareContent = shareDataEntity.getShareExplain();
                                String sharePic = shareDataEntity.getSharePic();
                                // The merchant logo, when set, replaces the picture supplied with
                                // the share data.
                                if (!TextUtils.isEmpty(mMerchantDetailEntity.getLogo())) {
                                    sharePic = mMerchantDetailEntity.getLogo();
                                }
                                String shareUrl = shareDataEntity.getShareUrl();
                                // All three listener callbacks are empty, so the outcome of
                                // sharing is not acted on.
                                SharePlatformDialog.share(_mActivity, shareTitle, shareContent, shareUrl, sharePic, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                            }

                            @Override
                            protected void _onError(String code, String message) {
                                ToastUtils.showToast(_mActivity, message);
                            }

                            @Override
                            protected void _onComplete() {
                                // Ends the loading state started before the request.
                                dismissLoading();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
