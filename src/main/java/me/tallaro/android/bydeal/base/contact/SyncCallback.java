/*
 * Receives a sync outcome: syncSuccess with its result, or syncFail with the error.
 */
package me.tallaro.android.bydeal.base.contact;

public interface SyncCallback<T> {
    void syncSuccess(T t);

    void syncFail(Throwable throwable);
}
