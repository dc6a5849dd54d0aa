/*
 * Implements the UserStateChange callbacks onLogin, onLogout, onIMLogin, onImLogout and onUpdate
 * with empty bodies, so an instance ignores these events or a subclass overrides only the ones it
 * needs.
 */
package me.tallaro.android.bydeal.base.biz.user.impl;

import me.tallaro.android.bydeal.base.biz.user.UserStateChange;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

public class EmptyUserStateChange implements UserStateChange {
    @Override
    public void onLogin(UserEntity user) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onIMLogin() {

    }

    @Override
    public void onImLogout() {

    }

    @Override
    public void onUpdate(UserEntity user) {

    }
}
