/*
 * Stand-in for the push SDK's entry point: init with the application's context, then the one
 * CloudPushService. The device id is made once and kept in the app's shared preferences.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Unlike the push SDK, which registers with its server in the background, this stub decides at
 * once from local state: init or a first register makes and stores a random device id, and
 * bindAccount checks only that register ran and the account is non-empty.
 */
public final class PushServiceFactory {

    private static final Service service = new Service();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        AmsGlobalHolder.setContext(application);
        SharedPreferences preferences = application.getSharedPreferences("push_service", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", deviceId).apply();
        }
        synchronized (service) {
            service.deviceId = deviceId;
        }
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class Service implements CloudPushService {
        private String deviceId;
        private boolean registered;

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String id;
            synchronized (this) {
                if (deviceId == null) {
                    init(context);
                }
                registered = true;
                id = deviceId;
            }
            callback.onSuccess(id);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            synchronized (this) {
                if (!registered) {
                    callback.onFailed("NOT_REGISTERED", "register the device first");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    callback.onFailed("BAD_ACCOUNT", "empty account");
                    return;
                }
            }
            callback.onSuccess(account);
        }
    }
}
