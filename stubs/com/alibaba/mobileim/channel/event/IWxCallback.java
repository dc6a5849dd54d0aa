/*
 * Stand-in for the instant messaging SDK's result callback. The in-memory service calls it
 * synchronously, on the caller's thread, once per request: onSuccess with the request's result
 * (see each service method) or onError with an error code from InMemoryIMServer and a message.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
