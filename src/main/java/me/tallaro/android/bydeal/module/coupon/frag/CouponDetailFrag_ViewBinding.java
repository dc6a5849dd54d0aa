/*
 * Binds the detail fragment's notice TextView and WebView by id, and sets both fields back to null
 * on unbind.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import me.tallaro.android.bydeal.R;

public class CouponDetailFrag_ViewBinding implements Unbinder {
    private CouponDetailFrag frag;

    @UiThread
    public CouponDetailFrag_ViewBinding(CouponDetailFrag frag, View source) {
        this.frag = frag;
        frag.tvUseNotice = Utils.findRequiredViewAsType(source, R.id.tv_use_notice, "field 'tvUseNotice'", TextView.class);
        // The WebView type here must match the fragment field's WebView type.
        frag.wvIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wvIntroduce'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponDetailFrag frag = this.frag;
        // A second unbind throws.
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.frag = null;

        frag.tvUseNotice = null;
        frag.wvIntroduce = null;
    }
}
