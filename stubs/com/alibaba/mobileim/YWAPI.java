/*
 * Stand-in for the instant messaging SDK's entry point: init with the application (the chatting
 * page's intents need it), then one YWIMKit per user id and app key, answered from the in-memory
 * service (InMemoryIMServer). Another application instance in the same process starts with no
 * kits and a store of its own.
 */
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class YWAPI {

    private static Context context;
    private static final Map<String, YWIMKit> kits = new HashMap<>();

    private YWAPI() {
    }

    public static synchronized void init(Application application) {
        Context appContext = application.getApplicationContext();
        if (context != null && context != appContext) {
            kits.clear();
            InMemoryIMServer.startAnew();
        }
        context = appContext;
    }

    /** The same kit for the same user id and app key on every call. */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(new YWIMCore(userId, appKey));
            kits.put(key, kit);
        }
        return kit;
    }

    static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("YWAPI.init was not called");
        }
        return context;
    }
}
