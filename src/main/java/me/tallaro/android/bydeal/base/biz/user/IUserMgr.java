/*
 * Contract for one stored user profile and its chat login credentials: saving, reading, deleting
 * and clearing them. It also covers single-field getters and setters and a context-taking init
 * step.
 */
package me.tallaro.android.bydeal.base.biz.user;

import android.content.Context;

import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

public interface IUserMgr {
    void saveUser(UserEntity user);

    UserEntity getUser();

    void updateUser(UserEntity oldUser, UserEntity newUser);

    void deleteUser(UserEntity user);

    String getNickName();

    String getUserName();

    String getLogo();

    void setPhone(String phone);

    String getPhone();

    void saveLogo(String logo);

    void saveNickName(String nick);

    /**
     * In UserManager, every method that calls checkInit throws until this has received a context.
     */
    void init(Context context);

    boolean isGuest();


    void clear();

    void saveImInfo(String imUserId, String imPwd);

    String getImUserId();

    String getImPwd();

    long getId();

    void setUid(String uid);

    String getUid();
}
