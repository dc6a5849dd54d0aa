/*
 * Base observer for API calls. It sends success to _onNext and turns every failure into
 * _onError(code, message) followed by _onComplete. Session-expired and session-conflict errors
 * first log the user out: they clear the badge, remember the phone number, clear user data, notify
 * listeners, post a LoginEvent after 500 ms and log out of the IM kit. HTTP errors report their
 * status code, and other errors split their message on "::" into code and text.
 */
package me.tallaro.android.bydeal.base.network;

import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.event.LoginEvent;
import me.tallaro.android.bydeal.base.network.exception.SessionConfictException;
import me.tallaro.android.bydeal.base.network.exception.SessionTimeException;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.base.loadview.ContextHolder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * onSubscribe is not implemented here, so each subclass must supply it.
 */
public abstract class RxSubscribe<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onComplete() {
        _onComplete();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        YWIMKit imKit = ImManager.getInstance().getImKit();
        if (e instanceof SessionTimeException) {//判断token过期
            if (imKit != null) {
                imKit.setShortcutBadger(0);
            }
            // The phone number is saved before clear(), so it is still available after logout.
            SpUtils.putValue(ContextHolder.getContext(), "last_phone", UserManager.getInstance().getPhone());
            UserManager.getInstance().clear();
            UserSessionManager.getInstance().notifyLogout();
            TaskRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginEvent());
                }
            }, 500);
            ImManager.getInstance().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    // IM logout completion sends its own notification, while IM errors and
                    // progress are ignored.
                    UserSessionManager.getInstance().notifyImLogout();
                }

                @Override
                public void onError(int arg0, String arg1) {

                }

                @Override
                public void onProgress(int arg0) {

                }
            });
            Logger.d("session time out ,please login and try again");
        } else if (e instanceof SessionConfictException) {//判断异地登录
            if (imKit != null) {
                imKit.setShortcutBadger(0);
            }
            SpUtils.putValue(ContextHolder.getContext(), "last_phone", UserManager.getInstance().getPhone());
            UserManager.getInstance().clear();
            UserSessionManager.getInstance().notifyLogout();
            TaskRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginEvent());
                }
            }, 500);
            ImManager.getInstance().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    UserSessionManager.getInstance().notifyImLogout();
                }

                @Override
                public void onError(int arg0, String arg1) {

                }

                @Override
                public void onProgress(int arg0) {

                }
            });
            Logger.d("session conflict,please login and try again");
        } else if (e instanceof HttpException) {
            // HTTP errors use the status code as errorCode, for example 404. They return early, so
            // the message split below is skipped.
            _onError(String.valueOf(((HttpException) e).code()), e.getMessage());
            _onComplete();
            return;
        }

        // Session errors also fall through to here, so their subscriber still receives _onError
        // and _onComplete.
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            // A message like E1::Out of stock gives code E1 and text Out of stock, and only the
            // second piece is kept. A message without "::" goes out whole with an empty code, and
            // a null message is passed on as null.
            String[] split = msg.split("::");
            if (split.length > 1) {
                _onError(split[0], split[1]);
            } else {
                _onError("", msg);
            }
        } else
            _onError("", msg);
        // _onComplete follows every error path as well as success, so subclasses can put shared
        // cleanup there.
        _onComplete();
    }

    /**
     * 返回自定义异常信息
     */
    protected String getCustomExceptionMessage() {
        return "请求失败，请稍后再试...";
    }

    /**
     * 错误回调
     */
    protected abstract void _onError(String errorCode, String errorMessage);

    /**
     * 结束回调
     */
    protected abstract void _onComplete();

    /**
     * 成功回调
     */
    protected abstract void _onNext(T t);

    /**
     * 数据未更新时回调
     */
    protected void _onDataNotUpdate(String message) {
    }

    protected void _onResNull() {
        Logger.w("_onResNull() with");
    }

    protected void _onRcConflict(String message) {
        Logger.w(message);
    }
}
