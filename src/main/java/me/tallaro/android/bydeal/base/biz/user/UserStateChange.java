package me.tallaro.android.bydeal.base.biz.user;

import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

/**
 * Callbacks that UserSessionManager invokes, one per notify method, for login, chat login, profile
 * update and both logouts.
 */
public interface UserStateChange {
    void onLogin(UserEntity user);

    void onIMLogin();

    void onUpdate(UserEntity user);

    void onLogout();

    void  onImLogout(); //im 退出
}
