package me.tallaro.android.bydeal.base.util.callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one callback per type, app-wide. Registering a type again replaces the callback held for
 * it, so the page registered last receives what is sent.
 */
public final class CallBackManager {

    private static final CallBackManager INSTANCE = new CallBackManager();

    private final Map<Enum, IGlobalCallBack> callbacks = new HashMap<>();

    private CallBackManager() {
    }

    public static CallBackManager getInstance() {
        return INSTANCE;
    }

    public synchronized CallBackManager addCallBack(Enum type, IGlobalCallBack callBack) {
        callbacks.put(type, callBack);
        return this;
    }

    public CallBackManager addCallback(Enum type, IGlobalCallBack callBack) {
        return addCallBack(type, callBack);
    }

    public CallBackManager register(Enum type, IGlobalCallBack callBack) {
        return addCallBack(type, callBack);
    }

    public CallBackManager registerCallBack(Enum type, IGlobalCallBack callBack) {
        return addCallBack(type, callBack);
    }

    /** Drops the callback held for the type, if it is this one. */
    public synchronized void removeCallBack(Enum type, IGlobalCallBack callBack) {
        if (callbacks.get(type) == callBack) {
            callbacks.remove(type);
        }
    }

    /** The callback held for the type, or null. */
    public synchronized IGlobalCallBack getCallback(Enum type) {
        return callbacks.get(type);
    }

    public IGlobalCallBack get(Enum type) {
        return getCallback(type);
    }
}
