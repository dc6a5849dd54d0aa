/*
 * Maps a banner's target string to a screen and opens it through a Fragmentation delegate, with
 * one overload for fragment hosts and one for activity hosts that share the same three cases. Any
 * other target only shows a toast asking the user to upgrade.
 */
package me.tallaro.android.bydeal;

import android.text.TextUtils;

import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.frag.DiscountCouponFrag;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.android.bydeal.webview.PosterFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportActivityDelegate;

public class BannerNavigator {

    public static void openBanner(SupportFragmentDelegate delegate, IndexDTO.BannerBean bannerBean) {
        switch (bannerBean.getTarget()) {
            case "APP_COUPON":  // 卡券
                delegate.start(DiscountCouponFrag.newInstance());
                break;
            case "URL":
                // A URL banner with an empty link is ignored without any message, while a poster
                // banner below is opened whatever its link holds.
                if (!TextUtils.isEmpty(bannerBean.getUrl())) {
                    delegate.start(H5Fragment.newInstance(bannerBean.getUrl(), bannerBean, true));
                }
                break;
            case "APP_POSTER":
                delegate.start(PosterFragment.newInstance(bannerBean.getUrl()));
                break;
            default:
                // Unknown targets end here; this overload toasts on the delegate's activity, the
                // activity overload below toasts on the application context.
                ToastUtils.showToast(delegate.getActivity(), "不支持的类型，请升级到最新版");
        }
    }

    public static void openBanner(SupportActivityDelegate delegate, IndexDTO.BannerBean bannerBean) {
        switch (bannerBean.getTarget()) {
            case "APP_COUPON":  // 卡券
                delegate.start(DiscountCouponFrag.newInstance());
                break;
            case "URL":
                if (!TextUtils.isEmpty(bannerBean.getUrl())) {
                    delegate.start(H5Fragment.newInstance(bannerBean.getUrl(), bannerBean, true));
                }
                break;
            case "APP_POSTER":
                delegate.start(PosterFragment.newInstance(bannerBean.getUrl()));
                break;
            default:
                ToastUtils.showToast(BydealApplication.getApp(), "不支持的类型，请升级到最新版");
        }
    }
}
