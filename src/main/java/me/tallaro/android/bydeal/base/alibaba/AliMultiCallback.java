package me.tallaro.android.bydeal.base.alibaba;

import java.util.List;

/**
 * The result of uploading several files through {@link OssUploader}, on the main thread:
 * onSuccess with the objects' URLs in the order of the files, or onFail with a message to show
 * when any file failed, then onComplete in either case.
 */
public interface AliMultiCallback {
    void onSuccess(List<String> urls);

    void onFail(String message);

    void onComplete();
}
