/*
 * Inflates a detail header layout and fills its child views from a ShopDiscountsCardDetailEntity
 * plus a separate intro text. setData stores the entity, and onClick later reads it again for the
 * discount value and the phone number. So setData must have run with a non-null entity before a
 * click reaches onClick. Clicks on the QR image and the phone are passed to an optional
 * OnClickCallback. The phone row and the intro section are hidden whenever their values are empty.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardDetailEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadShopDiscountsCardDetail extends AutoLinearLayout {

    @BindView(R.id.iv_shop_img)
    CircleImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_shop_discounts)
    TextView tvShopDiscounts;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_intro)
    ExpandableTextLayout tvShopIntro;
    /** 店铺介绍布局 */
    @BindView(R.id.ll_shop_intro)
    AutoLinearLayout llShopIntro;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.view_shop_intro)
    View viewShopIntro;

    @BindView(R.id.line_phone)
    View linePhone;

    /**
     * Stays null until setData receives a non-null entity; onClick dereferences it without a
     * check.
     */
    ShopDiscountsCardDetailEntity entity;

    public HeadShopDiscountsCardDetail(Context context) {
        this(context, null);
    }

    public HeadShopDiscountsCardDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate adds the layout's views as children of this view, so ButterKnife.bind must come
        // after it; binding first would find none of the required ids.
        inflate(context, R.layout.head_shop_discounts_card_detail, this);
        ButterKnife.bind(this);
        // Runs once, before any content is set; setData never changes this minimum.
        tvShopIntro.setMinLines(3);
    }

    public void setData(ShopDiscountsCardDetailEntity entity, String content) {
        if (entity == null) {
            // A null entity leaves every view and the stored entity exactly as they were.
            return;
        }
        this.entity = entity;
        ImageLoader.display(this.ivShopImg, entity.getStoreLogo());
        this.tvShopName.setText(entity.getStoreName());
        ImageLoader.display(this.ivQrCode, "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=271759266,1288822966&fm=173&app=49&f=JPEG?w=483&h=300&s=A3A067A7644214E30508F53A0300F050");
        this.tvShopDiscounts.setText(entity.getCardDistinct());
        this.tvCompanyName.setText(entity.getBusinessName());
        // The divider line follows the phone text, so no divider remains when there is no number.
        if (TextUtils.isEmpty(entity.getBusinessTel())) {
            this.tvPhone.setVisibility(GONE);
            linePhone.setVisibility(GONE);
        } else {
            this.tvPhone.setVisibility(VISIBLE);
            linePhone.setVisibility(VISIBLE);
            this.tvPhone.setText(entity.getBusinessTel());
        }
        // Null or empty parts become "", and the parts are joined with no separator. For example,
        // province "Zhejiang", city "Hangzhou", a null county and address "No.1 Road" give
        // "ZhejiangHangzhouNo.1 Road".
        String province = TextUtils.isEmpty(entity.getBusinessProvince()) ? "" : entity.getBusinessProvince();
        String city = TextUtils.isEmpty(entity.getBusinessCity()) ? "" : entity.getBusinessCity();
        String county = TextUtils.isEmpty(entity.getBusinessCounty()) ? "" : entity.getBusinessCounty();
        String address = TextUtils.isEmpty(entity.getBusinessAddress()) ? "" : entity.getBusinessAddress();
        this.tvShopAddress.setText(province + city + county + address);
        // The intro text comes from the parameter, not from the entity; null or empty text hides
        // both the intro divider and the intro container.
        if (TextUtils.isEmpty(content)) {
            setShopIntroVisiBility(GONE);
        } else {
            setShopIntroVisiBility(VISIBLE);
            this.tvShopIntro.setContent(entity.getStoreId(), content);
        }
    }

    /**
     * Expects View.VISIBLE or View.GONE, and applies the same value to the divider and the intro
     * container so they never disagree.
     */
    public void setShopIntroVisiBility(int visiBility) {
        viewShopIntro.setVisibility(visiBility);
        llShopIntro.setVisibility(visiBility);
    }

    @OnClick({R.id.iv_qr_code, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                if(callback != null){
                    // Passes a fixed image address and uses the card's discount value as the
                    // title.
                    callback.bigImage("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=3956891183,740978971&fm=173&app=49&f=JPEG?w=600&h=400&s=A0C5F804C042A7475A4A1F8A0300E08E",entity.getCardDistinct());
                }
                break;
            case R.id.tv_phone:
                if(callback != null){
                    // A GONE view gets no clicks, so this branch runs only after setData has shown
                    // a non-empty number.
                    callback.telPhone(entity.getBusinessTel());
                }
                break;
        }
    }


    /**
     * Optional listener; while it is null, both clicks are ignored.
     */
    private OnClickCallback callback;

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void bigImage(String url,String title);
        void telPhone(String tel);
    }
}
