/*
 * Application subclass that sets up the app's services once per process, in this order: user
 * state, push, API environment, sharing, Realm, load views, routing, instant messaging and the
 * fragment stack. The instance is kept in a static field for getApp, and one RealmConfiguration is
 * built lazily and shared. IM login always runs on a TaskRunner worker. onCreate starts it for
 * non-guest users, and the connection listener starts it again after every disconnect. Push
 * registration is asynchronous and binds the user's uid only after it succeeds, so UserManager
 * must already be initialised when the push setup runs.
 */
package me.tallaro.android.bydeal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.wxlib.util.SysUtil;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import me.tallaro.android.bydeal.base.biz.im.ImInitializer;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.biz.um.UMApplication;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.Env;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.base.loadview.LoadViewHelper;
import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class BydealApplication extends UMApplication {

    /**
     * Created on the first getRealmConfiguration call and reused after that.
     */
    static RealmConfiguration configuration = null;
    /**
     * Assigned in onCreate, so getApp returns null before the application object has run onCreate.
     */
    static BydealApplication app;
    /**
     * Both push listeners are empty, so pushes for one-to-one and group chats reach them and are
     * ignored. They are attached again on every imLogin.
     */
    public IYWP2PPushListener p2pPushListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
        }
    };
    public IYWTribePushListener tribePushListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {

        }
    };
    /**
     * On disconnect it drops the IM session and starts a fresh login on a worker thread. The
     * reconnecting and reconnected states are only logged.
     */
    public IYWConnectionListener connectionListener = new IYWConnectionListener() {
        @Override
        public void onDisconnect(int i, String s) {
            Logger.d(("onDisconnect i=" + i + ", s=" + s));
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // Logging out with a null callback before imLogin means the new login starts
                    // without the old session. imLogin schedules its own task, so the login itself
                    // runs after this task returns.
                    ImManager.getInstance().logout(null);
                    imLogin();
                }
            });
        }

        @Override
        public void onReConnecting() {
            Logger.d("onReConnecting");
        }

        @Override
        public void onReConnected() {
            Logger.d("onReConnected");
        }
    };

    /**
     * Returns the same instance on every call after the first. Realm.init in onCreate has to run
     * before this builder is first used.
     */
    public static RealmConfiguration getRealmConfiguration() {
        if (configuration == null) {
            configuration = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        return configuration;
    }

    public static BydealApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other init step so code reached from those steps can already call getApp.
        app = this;
        // Must run first: bindAccount, the guest check and imLogin all read the uid, guest state
        // and IM credentials that UserManager holds.
        UserManager.getInstance().init(this);
        initCloudChannel(this);
        // API environment by build type; debug builds use the saved choice
        int index;
        switch (BuildConfig.BUILD_TYPE) {
            case "debug":
                // The stored value is cast to Integer, so it must have been saved as an int. When
                // nothing is saved it falls back to 0.
                index = (Integer) SpUtils.getValue(this, "app_env_index", 0);
                break;
            case "formal":
                index = 1;
                break;
            case "release":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }

        // Mapping: 0 selects DEV, 1 selects TEST, and anything else selects ONLINE. For example, a
        // release build gives 2 and so ONLINE, and a debug build with a stored 5 also gets ONLINE.
        if (index == 0) {
            ApiService.getInstance().init(this).switchEnv(Env.DEV);
        } else if (index == 1) {
            ApiService.getInstance().init(this).switchEnv(Env.TEST);
        } else {
            ApiService.getInstance().init(this).switchEnv(Env.ONLINE);
        }
        ShareSDK.initSDK(this);

        Realm.init(this);

        LoadViewHelper.init(this);

        ARouter.init(this);

        // Any exception from IM setup is logged and swallowed so the remaining startup steps still
        // run.
        try {
            initOpenIm();
        } catch (Exception e) {
            Logger.e("can init open im core with exception " + e.getMessage(), new Object[0]);
        }

        // Guests never start an IM session at launch.
        if (!UserManager.getInstance().isGuest()) {
            imLogin();
        }

        // Fragment stack setup. Exceptions the library reports are only printed, never rethrown.
        Fragmentation.builder()
                .stackViewMode(2)
                .debug(BuildConfig.DEBUG)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .install();

    }

    /**
     * Runs on a TaskRunner worker. It returns quietly when no IM user id is stored. Otherwise it
     * initialises the kit for that id, attaches the three listeners and logs in with the stored
     * password. Any exception is logged and not rethrown.
     */
    public void imLogin() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ImManager manager = ImManager.getInstance();
                    String imUserId = UserManager.getInstance().getImUserId();

                    // A null or empty id means there is no IM account, so the kit is not even
                    // initialised.
                    if (TextUtils.isEmpty(imUserId)) {
                        return;
                    }

                    manager.initKit(imUserId, "YOUR_OPENIM_APP_KEY");

                    manager.setP2PPushListener(p2pPushListener)
                            .setTribePushListener(tribePushListener)
                            .addConnectionListener(connectionListener)
                            .login(imUserId, UserManager.getInstance().getImPwd(), new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    Logger.d("im login success~");
                                    UserSessionManager.getInstance().notifyIMLogin();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Logger.d("im login fail~");
                                }

                                @Override
                                public void onProgress(int i) {
                                }
                            });
                } catch (Exception e) {
                    Logger.e("login im with error " + e.getMessage(), new Object[0]);
                }
            }
        });

    }

    /**
     * Skips IM setup when SysUtil reports that this is the TCMS service process, so only the app's
     * other processes initialise the kit.
     */
    private void initOpenIm() {
        if (SysUtil.isTCMSServiceProcess(getApplicationContext())) {
            return;
        }
        ImInitializer.initIm(this);
    }

    /**
     * Starts the push service and registers the two helper channels before the asynchronous
     * register call. The account is bound only in the success callback. On Android O and later it
     * also creates the notification channel.
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(applicationContext); // 接入华为辅助推送
        Logger.d("deviceId: " + cloudPushService.getDeviceId());
        cloudPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("init cloudchannel success");
                bindAccount(cloudPushService);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.d("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // Notification channels exist only from API 26. Older devices skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "notification channel";
            String description = "notification description";

            // High importance lets notifications on this channel make sound and show as heads-up
            // notices.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // This runs on every launch. For an id that already exists, the system keeps the
            // user's changed settings and updates only the name and description.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // 最后在 notificationManager 中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Binds the push device to the current uid so pushes can target the account. It does nothing
     * when the uid is null or empty, and the result is only logged.
     */
    public void bindAccount(final CloudPushService pushService) {
        final String uid = UserManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            pushService.bindAccount(uid, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.d("bind account " + uid + " success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Logger.d("bind account fail with: " + errorCode);
                }
            });
        }
    }
}
