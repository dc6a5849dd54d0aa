/*
 * Shows one coupon for redemption. The code passed in the "code" argument is turned into a QR
 * bitmap for the centre image. The coupon's details are then fetched and filled into the shop,
 * validity and code views. The bitmap lives from init until onDestroyView recycles it, and the
 * detail link opens the coupon detail screen for the same code.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.mine.CouponDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

import net.glxn.qrgen.android.QRCode;

@LayoutRes(resId = R.layout.frag_coupon_use)
public class CouponUseFrag extends BaseFragment {

    @BindView(R.id.iv_shop)
    CircleImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShowName;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Read from the arguments in init; stays null when no arguments were set.
     */
    private String mCode = null;
    /**
     * Owned by this fragment and recycled in onDestroyView, so no other view may keep using it
     * after that.
     */
    private Bitmap mBitmap = null;

    public static CouponUseFrag newInstance(String code){
        Bundle args = new Bundle();
        // The code is stored under "code", the same key init reads back.
        args.putString("code", code);

        CouponUseFrag instance = new CouponUseFrag();
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon);
    }

    @Override
    protected void init(View view, Bundle bundle) {
        Bundle args = getArguments();
        if (args != null){
            mCode = args.getString("code");
        }

        // The QR bitmap is built on the calling thread before the detail request starts, so the
        // code is shown even if that request fails.
        mBitmap = QRCode.from(mCode).bitmap();
        ivCenter.setImageBitmap(mBitmap);
        getCouponDetail(mCode);
    }

    @OnClick(R.id.tv_coupon_detail)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_coupon_detail){
            start(CouponDetailFrag.newInstance(mCode));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mBitmap != null){
            // Recycling frees the bitmap's pixel memory at once, and nulling the field prevents a
            // second recycle if the view is destroyed again.
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    private void getCouponDetail(String code) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getCouponInfo(code)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object object) {
                        showDetail((CouponDetailEntity) object);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void showDetail(CouponDetailEntity detail) {
                        // A null detail leaves the text views as laid out, while the QR code stays
                        // visible.
                        if (detail == null){
                            return;
                        }

                        // If the shop logo cannot be loaded, the default white icon is shown in
                        // its place.
                        ImageLoader.loadImage(ivShop, detail.getLogo(), R.mipmap.ic_my_default_white);
                        tvShowName.setText(detail.getBusinessName());
                        // The end date is formatted with the pattern yyyy-MM-dd and placed after a
                        // fixed text prefix.
                        tvEndDate.setText("有效期至" + DateUtils.formatDate("yyyy-MM-dd", detail.getEndDate()));
                        tvShopAddress.setText(detail.getBusinessAddress());
                        tvCode.setText("兑换码：" + detail.getCode());
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        // A failed request only shows the server's message as a toast; the fields
                        // keep their layout values.
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator started by showLoading is dismissed here.
                        dismissLoading();
                    }
                });
    }
}
