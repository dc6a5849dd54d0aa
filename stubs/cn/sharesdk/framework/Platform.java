/*
 * Stand-in for the sharing SDK's platform (Wechat, WechatMoments, QQ, QZone, SinaWeibo). No
 * platform's client app is installed here, so isClientValid is false and share ends in onError with
 * the platform's client-missing exception, as the SDK does without the client. Sign-in (showUser)
 * answers with the account the run names in Java system properties:
 *   sharesdk.account.uid (required; without it the sign-in is cancelled: onCancel),
 *   sharesdk.account.name, sharesdk.account.avatar (an URL), sharesdk.account.gender ("m" or "f"),
 *   sharesdk.account.unionid and sharesdk.account.token (both optional),
 * which getDb then answers. Results reach the PlatformActionListener on the main thread after the
 * call returns, so a listener set just after the call still gets them.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_EMOJI = 9;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final String ACCOUNT = "sharesdk.account.";

    /** What to share: a map of fields such as "title", "text", "url", "imageUrl", "shareType". */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams() {
            params = new HashMap<>();
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setMusicUrl(String musicUrl) {
            params.put("musicUrl", musicUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract String getName();

    /** The exception share reports: this platform's client is not installed. */
    protected Throwable clientMissing() {
        return new Exception("the " + getName() + " client is not installed");
    }

    public Context getContext() {
        return context;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No client app is installed here. */
    public boolean isClientValid() {
        return false;
    }

    /** Signs the account out: getDb answers nothing until the next showUser. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Whether to sign in through the client app; without a client the answer is the same either way. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in and fetches the account (see the class comment). */
    public void showUser(String account) {
        final String uid = System.getProperty(ACCOUNT + "uid");
        if (uid != null && !uid.isEmpty()) {
            db.clear();
            db.put(PlatformDb.USER_ID, uid);
            db.put(PlatformDb.USER_NAME, System.getProperty(ACCOUNT + "name"));
            db.put(PlatformDb.USER_ICON, System.getProperty(ACCOUNT + "avatar"));
            db.put(PlatformDb.USER_GENDER, System.getProperty(ACCOUNT + "gender"));
            db.put("unionid", System.getProperty(ACCOUNT + "unionid"));
            db.put("token", System.getProperty(ACCOUNT + "token"));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l == null) {
                    return;
                }
                if (uid == null || uid.isEmpty()) {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                } else {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, db.toMap());
                }
            }
        });
    }

    /** Without the client app this ends in onError with clientMissing(). */
    public void share(ShareParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onError(Platform.this, ACTION_SHARE, clientMissing());
                }
            }
        });
    }
}
