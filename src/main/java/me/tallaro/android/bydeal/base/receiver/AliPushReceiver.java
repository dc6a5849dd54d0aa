/*
 * Handles incoming push intents by passing them to the push SDK's receiver, then logging a fixed
 * message with Logger.d.
 */
package me.tallaro.android.bydeal.base.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.orhanobut.logger.Logger;

/**
 * 描述：推送消息的接收器
 */
public class AliPushReceiver extends MessageReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs the superclass handling of the intent first, so overriding does not drop it.
        super.onReceive(context, intent);
        Logger.d((Object) "receiver  a  push message!!");
    }
}
