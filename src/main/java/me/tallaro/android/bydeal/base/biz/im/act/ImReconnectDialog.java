/*
 * An activity whose screen comes from a layout resource; its init hook does nothing, so it only
 * shows that layout.
 */
package me.tallaro.android.bydeal.base.biz.im.act;

import android.os.Bundle;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.R;

/**
 * Description: 聊天室掉线重连提示窗
 */
public class ImReconnectDialog extends BaseActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_im_reconnect;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
