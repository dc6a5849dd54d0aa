/*
 * Attaches SettingNickFragment's nickname field to its view under the given root. The lookup is
 * required, so a layout without that id fails while binding. unbind nulls the field and throws if
 * it is called a second time.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class SettingNickFragment_ViewBinding implements Unbinder {
    private SettingNickFragment target;

    @UiThread
    public SettingNickFragment_ViewBinding(SettingNickFragment target, View source) {
        this.target = target;

        target.etNckName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNckName'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingNickFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etNckName = null;
    }
}
