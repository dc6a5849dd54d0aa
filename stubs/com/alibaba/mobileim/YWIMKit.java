/*
 * Stand-in for the instant messaging SDK's kit for one user: its core and services, and the intents
 * that open the chatting page (YWChattingActivity, which the manifest must declare) for a
 * one-to-one or group conversation.
 */
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class YWIMKit {

    private final YWIMCore core;

    YWIMKit(YWIMCore core) {
        this.core = core;
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWContactService getContactService() {
        return core.getContactService();
    }

    public IYWConversationService getConversationService() {
        return core.getConversationService();
    }

    public IYWTribeService getTribeService() {
        return core.getTribeService();
    }

    /** Sets the launcher icon's unread badge; this device's launcher shows none, so it does nothing. */
    public void setShortcutBadger(int count) {
    }

    /** Opens the one-to-one chat with a user. Needs YWAPI.init. */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        Intent intent = newIntent();
        intent.putExtra(YWChattingActivity.EXTRA_PEER_USER_ID, userId);
        return intent;
    }

    /** Opens a group's chat. Needs YWAPI.init. */
    public Intent getTribeChattingActivityIntent(long tribeId) {
        Intent intent = newIntent();
        intent.putExtra(YWChattingActivity.EXTRA_TRIBE_ID, tribeId);
        return intent;
    }

    private Intent newIntent() {
        Intent intent = new Intent(YWAPI.getContext(), YWChattingActivity.class);
        intent.putExtra(YWChattingActivity.EXTRA_USER_ID, core.getUserId());
        intent.putExtra(YWChattingActivity.EXTRA_APP_KEY, core.getAppKey());
        return intent;
    }
}
