/*
 * Stand-in for the instant messaging SDK's chatting page customisation, bound with AdviceBinder at
 * PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT. YWChattingActivity makes one per page and calls these
 * hooks; this base answers "no customisation" (null views, 0 resource ids, the plugins unchanged).
 * Resource ids answered by the hooks are the app's resource ids.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

import java.util.List;

public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

    /** Called when the page's fragment has its activity and views. */
    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
    }

    /** Called when the page goes away. */
    public void onDestory() {
    }

    /** The title bar to show, or null for the page's own title. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    /** The input bar's items, in the order to show them. */
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> inputViewPlugins) {
        return inputViewPlugins;
    }

    /** Called to style the record button, when it is set up and when it is pressed or let go. */
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
    }

    /** A color resource for a message's text at a position in the list, or 0. */
    public int getCustomTextColor(YWConversation conversation, boolean isReceived, int position) {
        return 0;
    }

    /** A drawable resource for a message's bubble, or 0. */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return 0;
    }

    /** A drawable resource shown as every sender's head image, or 0. */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    /** A drawable or color resource for the page's background, or 0. */
    public int getChattingBackgroundResId() {
        return 0;
    }
}
