/*
 * Holds the instant messaging kit of the signed-in user. initKit makes (or finds) the kit for a user
 * id and app key; the push and connection listeners chain onto it, login and logout go through its
 * core, and the id and password of the last login are kept for a reconnect. getImKit is null until
 * initKit has run.
 */
package me.tallaro.android.bydeal.base.biz.im;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;

public class ImManager {

    /** The app key of the kit, which contact look-ups pass along with a user id. */
    public static String appKey;

    private static volatile ImManager instance;

    private YWIMKit imKit;
    private IYWP2PPushListener p2pPushListener;
    private IYWTribePushListener tribePushListener;
    private String imUserId;
    private String imPwd;

    private ImManager() {
    }

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /** Takes the kit for this user; listeners set on another user's kit stay with that kit. */
    public synchronized void initKit(String userId, String key) {
        YWIMKit kit = YWAPI.getIMKitInstance(userId, key);
        if (kit != imKit) {
            imKit = kit;
            p2pPushListener = null;
            tribePushListener = null;
        }
        appKey = key;
    }

    /** Forgets the kit and the last login: an application starts with no IM session (ImInitializer). */
    synchronized void clearKit() {
        imKit = null;
        p2pPushListener = null;
        tribePushListener = null;
        imUserId = null;
        imPwd = null;
    }

    public YWIMKit getImKit() {
        return imKit;
    }

    /** Replaces the listener for incoming one-to-one messages. */
    public synchronized ImManager setP2PPushListener(IYWP2PPushListener listener) {
        if (imKit != null) {
            if (p2pPushListener != null) {
                imKit.getConversationService().removeP2PPushListener(p2pPushListener);
            }
            imKit.getConversationService().addP2PPushListener(listener);
            p2pPushListener = listener;
        }
        return this;
    }

    /** Replaces the listener for incoming group messages. */
    public synchronized ImManager setTribePushListener(IYWTribePushListener listener) {
        if (imKit != null) {
            if (tribePushListener != null) {
                imKit.getConversationService().removeTribePushListener(tribePushListener);
            }
            imKit.getConversationService().addTribePushListener(listener);
            tribePushListener = listener;
        }
        return this;
    }

    public ImManager addConnectionListener(IYWConnectionListener listener) {
        YWIMKit kit = imKit;
        if (kit != null) {
            kit.getIMCore().addConnectionListener(listener);
        }
        return this;
    }

    public ImManager removeConnectionListener(IYWConnectionListener listener) {
        YWIMKit kit = imKit;
        if (kit != null) {
            kit.getIMCore().removeConnectionListener(listener);
        }
        return this;
    }

    /** Logs in with the kit; onError when initKit has not run. */
    public void login(String userId, String password, IWxCallback callback) {
        YWIMKit kit = imKit;
        if (kit == null) {
            callback.onError(-1, "IM kit is not initialised");
            return;
        }
        imUserId = userId;
        imPwd = password;
        kit.getIMCore().login(userId, password, callback);
    }

    /**
     * Ends the IM session. Without a kit there is no session, and a non-null callback gets
     * onSuccess at once.
     */
    public void logout(IWxCallback callback) {
        YWIMKit kit = imKit;
        if (kit != null) {
            kit.getIMCore().logout(callback);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The user id of the last login, for logging in again. */
    public String getImUserId2() {
        return imUserId;
    }

    /** The password of the last login, for logging in again. */
    public String getImPwd2() {
        return imPwd;
    }
}
