package me.tallaro.android.bydeal.base.alibaba;

/**
 * The result of uploading one file through {@link OssUploader}, on the main thread: onSuccess
 * with the object's URL or onFail with a message to show, then onComplete in either case.
 */
public interface AliSingleCallback {
    void onSuccess(String url);

    void onFail(String message);

    void onComplete();
}
