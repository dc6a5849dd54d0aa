/*
 * Shows the details of one shop discount card. newInstance packs the card id and card type. init
 * reads them back, sets the share text in the title bar, wires the header callbacks and requests
 * the card detail. When the detail arrives, the header is filled and the explanation section shows
 * HTML that depends on the type: the card explanation, or partner rights. Tapping the share text
 * fetches share data for the card and opens the share dialog with it.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.view.HeadShopDiscountsCardDetail;
import me.tallaro.android.bydeal.webview.QRcodeScanDialog;

/**
 * 类描述：店铺优惠卡详情，说明内容随卡类型而不同
 */
@LayoutRes(resId = R.layout.frag_shop_discounts_card_detail)
public class ShopDiscountsCardDetailFrag extends BaseFragment{

    @BindView(R.id.head_shop_info)
    HeadShopDiscountsCardDetail headShopInfo;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_explain_title)
    TextView tvExplainTitle;

    /**
     * Argument keys that newInstance writes and init reads; the two must match.
     */
    private static final String EXTRA_STORE_CARD_ID = "extra_store_card_id";
    private static final String EXTRA_STORE_CARD_TYPE = "extra_store_card_type";
    private String storeCardId;
    /**
     * Expected to be one of the ShopDiscountsCardFrag type constants. Any other value leaves the
     * explanation views as the layout defines them.
     */
    private int type;

    public static ShopDiscountsCardDetailFrag newInstance(int type,String storeCardId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STORE_CARD_ID, storeCardId);
        bundle.putInt(EXTRA_STORE_CARD_TYPE, type);
        ShopDiscountsCardDetailFrag fragment = new ShopDiscountsCardDetailFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Assumes non-null arguments, so the fragment must be built through newInstance. A missing
        // type reads as 0.
        storeCardId = getArguments().getString(EXTRA_STORE_CARD_ID);
        type = getArguments().getInt(EXTRA_STORE_CARD_TYPE);
        // The right-side title text is what onRightTextClick responds to, and that starts sharing.
        setCmTitleRightText(getString(R.string.common_share));
        initView();
        requestData();
    }

    @Override
    public void onRightTextClick() {
        shareClick();
    }

    @Override
    protected String getTitle() {
        return "优惠卡详情";
    }

    private void initView() {
        // The shop intro part of the header is hidden on this screen.
        headShopInfo.setShopIntroVisiBility(View.GONE);
        headShopInfo.setCallback(new HeadShopDiscountsCardDetail.OnClickCallback() {
            @Override
            public void bigImage(String url, String shopName) {
                // Shows the tapped image URL and shop name in a QRcodeScanDialog with an empty
                // tag.
                QRcodeScanDialog.newInstance(url, shopName)
                        .show(getFragmentManager(), "");
            }

            @Override
            public void telPhone(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL);//用于打开拨号面板，让用户手动确定是否拨打
                // The number is appended to the "tel:" scheme, so a phone of 12345 becomes
                // "tel:12345".
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    private void initData(ShopDiscountsCardDetailEntity entity){
        // A null detail returns early, leaving the header and explanation unfilled.
        if(entity == null){
            return;
        }
        headShopInfo.setData(entity,"");
        // The same header is used for every type; only the explanation title and body change with
        // the type.
        switch (type){
            case ShopDiscountsCardFrag.TYPE_MY_COLLECTION:
            case ShopDiscountsCardFrag.TYPE_HER:
                tvExplainTitle.setText("说明");
                // Html.fromHtml renders the markup; null or empty text sets an empty string
                // instead.
                tvExplain.setText(TextUtils.isEmpty(entity.getCardExp()) ? ""
                        : Html.fromHtml(entity.getCardExp()));
                break;
            case ShopDiscountsCardFrag.TYPE_MY_DISTRIBUTION:
                // For distribution cards the section shows partner rights instead of the card
                // explanation.
                tvExplainTitle.setText("合伙人权益");
                tvExplain.setText(TextUtils.isEmpty(entity.getCobberRight()) ? ""
                        : Html.fromHtml(entity.getCobberRight()));
                break;
        }
    }

    private void requestData(){
       // The loading indicator is dismissed only in _onComplete.
       showLoading();
        RepoProvider.getInstance().getEcRepo().storeCardDetail(storeCardId).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleCardDetail((ShopDiscountsCardDetailEntity)o);
            }

            @Override
            protected void _onError(String reason, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void handleCardDetail(ShopDiscountsCardDetailEntity entity){
                initData(entity);
            }
        });
    }
    /**
     * Fetches share data using the STORE_STORE_CARD tag and the card id. String.valueOf turns a
     * null id into the text "null".
     */
    public void shareClick(){
        RepoProvider.getInstance()
                .getBizRepo().getShareUrl(SharePlatformDialog.ShareType.STORE_STORE_CARD.getShareTag(),String.valueOf(storeCardId),null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleShareData((ShareDataEntity) result);
                    }

                    @Override
                    protected void _onError(String reason, String message) {
                        ToastUtils.showToast(_mActivity,message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    // The returned URL, title, explanation and picture are passed to the share
                    // dialog, with the explanation used as the summary.
                    protected void handleShareData(ShareDataEntity result) {
                        String shareUrl=result.getShareUrl();
                        String title=result.getShareTitle();
                        String summeay=result.getShareExplain();
                        String shareHead=result.getSharePic();
                        // All three platform callbacks are empty, so success, failure or cancel of
                        // a share causes no further action here.
                        SharePlatformDialog.share(_mActivity,title, summeay, shareUrl, shareHead,new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                }
                        );
                    }
                });

    }
}
