package me.tallaro.android.bydeal.base.util.callback;

/** A callback registered with {@link CallBackManager} under a {@link CallBackType}. */
public interface IGlobalCallBack<T> {
    void executeCallback(Enum type, T value);
}
