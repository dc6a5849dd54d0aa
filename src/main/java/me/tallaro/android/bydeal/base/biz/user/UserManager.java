/*
 * Keeps a single user profile in memory and in SpUtils storage as Gson JSON under "user_info",
 * with chat credentials under separate keys. init must run first: it stores the context and loads
 * any saved JSON into the cached user. Getters go through getUser and return "" or -1 when there
 * is no user, while setters change the user and write it back through saveUser. clear wipes the
 * profile and both chat keys.
 */
package me.tallaro.android.bydeal.base.biz.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.util.SpUtils;

public class UserManager implements IUserMgr {
    /**
     * The single instance also holds the context given to init for as long as the process lives.
     */
    @SuppressLint("StaticFieldLeak")
    private static UserManager instance;
    private UserEntity user;
    private Context context;

    /**
     * Created lazily on first call without synchronization.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    @Override
    public void saveUser(UserEntity user) {
        checkInit();
        String json = new Gson().toJson(user);
        SpUtils.putValue(context, "user_info", json);
        this.user = user;
    }


    /**
     * Guards calls made before init. It throws IllegalArgumentException when no context was
     * stored.
     */
    public void checkInit() {
        if (context == null) {
            throw new IllegalArgumentException("must init before call");
        }
    }

    @Override
    public UserEntity getUser() {
        checkInit();
        // The cache is empty after deleteUser or clear. The JSON read here is parsed into a new
        // object each call and is not put in the cache, so changes to it are kept only if passed
        // back to saveUser.
        if (user == null) {
            String json = (String) SpUtils.getValue(context, "user_info", "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, UserEntity.class);
            } else {
                return user;
            }
        } else {
            return user;
        }
    }

    @Override
    public void updateUser(UserEntity oldUser, UserEntity newUser) {
        // oldUser is not read; newUser simply replaces the stored record.
        checkInit();
        saveUser(newUser);
    }

    @Override
    public void deleteUser(UserEntity user) {
        checkInit();
        this.user = null;
        // An empty string makes getUser see no JSON and return null, so isGuest becomes true.
        SpUtils.putValue(context, "user_info", "");
    }

    @Override
    public String getNickName() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getNickName();
        } else {
            return "";
        }
    }

    @Override
    public String getUserName() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getFullName();
        } else {
            return "";
        }
    }

    @Override
    public String getLogo() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getUserImageSource();
        } else {
            return "";
        }
    }

    @Override
    public void setPhone(String phone) {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            user.setPhone(phone);
        }
        saveUser(user);
    }

    @Override
    public String getPhone() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getPhone();
        } else {
            return "";
        }
    }

    @Override
    public void saveLogo(String logo) {
        checkInit();
        UserEntity user = getUser();
        user.setUserImageSource(logo);
        saveUser(user);
    }

    @Override
    public void saveNickName(String nick) {
        checkInit();
        user.setNickName(nick);
        saveUser(user);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        String json = (String) SpUtils.getValue(context, "user_info", "");
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, UserEntity.class);
        }

    }

    @Override
    public boolean isGuest() {
        return getUser() == null;
    }

    @Override
    public void clear() {
        checkInit();
        user = null;
        SpUtils.putValue(context, "user_info", "");
        SpUtils.putValue(context, "imUserId", "");
        SpUtils.putValue(context, "imPwd", "");
    }


    @Override
    public void saveImInfo(String imUserId, String imPwd) {
        SpUtils.putValue(context, "imUserId", imUserId);
        SpUtils.putValue(context, "imPwd", imPwd);
    }

    @Override
    public String getImUserId() {
        return (String) SpUtils.getValue(context, "imUserId", "");
    }

    @Override
    public String getImPwd() {
        return (String) SpUtils.getValue(context, "imPwd", "");
    }

    @Override
    public long getId() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getId();
        } else {
            return -1;
        }
    }

    @Override
    public void setUid(String uid) {
        checkInit();
        UserEntity user = getUser();
        user.setUserUuid(uid);
        saveUser(user);
    }

    @Override
    public String getUid() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            return user.getUserUuid();
        } else {
            return "";
        }
    }
}
