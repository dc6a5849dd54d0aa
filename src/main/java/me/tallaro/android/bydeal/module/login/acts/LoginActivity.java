/*
 * Hosts the login screen: the layout comes from the @LayoutRes annotation, and init loads a new
 * LoginFragment as the root fragment into fl_content.
 */
package me.tallaro.android.bydeal.module.login.acts;

import android.os.Bundle;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;

@LayoutRes(resId = R.layout.activity_main)
public class LoginActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
      loadRootFragment(R.id.fl_content, LoginFragment.newInstance());
    }
}
