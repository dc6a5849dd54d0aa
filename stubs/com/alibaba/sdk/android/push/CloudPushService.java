/*
 * Stand-in for the push SDK's service (PushServiceFactory.getCloudPushService). There is no push
 * server here: registering gives this device its id and binding an account is acknowledged, both
 * answered at once on the caller's thread.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** This device's push id, kept across launches; null before PushServiceFactory.init. */
    String getDeviceId();

    /** onSuccess gets the device id. */
    void register(Context context, CommonCallback callback);

    /** Binds the device to an account; onSuccess gets the account, onFailed before register or for an empty account. */
    void bindAccount(String account, CommonCallback callback);
}
