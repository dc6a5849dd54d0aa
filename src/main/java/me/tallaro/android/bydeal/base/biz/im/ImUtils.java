/*
 * Instant messaging actions on the kit that ImManager holds: open a one-to-one or group chat, join
 * a group, answer a friend request and put a user on or off the black list. Without a kit (no IM
 * login yet) a chat is not opened and a toast says so, and the other actions report an error.
 */
package me.tallaro.android.bydeal.base.biz.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

public class ImUtils {

    /** The outcome of a contact operation. */
    public interface OperateCallback {
        void onSuccess();

        void onError(String errorMessage);
    }

    /** The code joinTribe2 reports when it can't ask the service. */
    private static final int ERROR_NO_KIT = -1;

    public static void openP2PChat(Context context, String imUserId) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            ToastUtils.showToast(context, R.string.im_unavailable);
            return;
        }
        startChat(context, kit.getChattingActivityIntent(imUserId, ImManager.appKey));
    }

    /** tribeId is the group's number as text. */
    public static void openTribeChatting(Context context, String tribeId) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            ToastUtils.showToast(context, R.string.im_unavailable);
            return;
        }
        long id;
        try {
            id = Long.parseLong(tribeId.trim());
        } catch (NumberFormatException e) {
            return;
        }
        startChat(context, kit.getTribeChattingActivityIntent(id));
    }

    /** onError with code 6 when the user is a member already. */
    public static void joinTribe2(String tribeId, IWxCallback callback) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            callback.onError(ERROR_NO_KIT, noKitMessage());
            return;
        }
        long id;
        try {
            id = Long.parseLong(tribeId.trim());
        } catch (NumberFormatException e) {
            callback.onError(ERROR_NO_KIT, "群号无效");
            return;
        }
        kit.getTribeService().joinTribe(callback, id);
    }

    /** callback may be null. */
    public static void ackAddContact2(Context context, String imUserId, boolean accept, OperateCallback callback) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            noKit(callback);
            return;
        }
        kit.getContactService().ackAddContact(imUserId, ImManager.appKey, accept, wrap(callback));
    }

    /** callback may be null. */
    public static void addBlackContact2(Context context, String imUserId, OperateCallback callback) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            noKit(callback);
            return;
        }
        kit.getContactService().addBlackContact(imUserId, ImManager.appKey, wrap(callback));
    }

    /** callback may be null. */
    public static void removeBlackContact2(Context context, String imUserId, OperateCallback callback) {
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit == null) {
            noKit(callback);
            return;
        }
        kit.getContactService().removeBlackContact(imUserId, ImManager.appKey, wrap(callback));
    }

    private static void startChat(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String noKitMessage() {
        return "聊天服务未登录";
    }

    private static void noKit(OperateCallback callback) {
        if (callback != null) {
            callback.onError(noKitMessage());
        }
    }

    private static IWxCallback wrap(final OperateCallback callback) {
        return new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onError(info);
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        };
    }
}
