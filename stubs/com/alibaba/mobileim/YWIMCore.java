/*
 * Stand-in for the instant messaging SDK's core for one user: login and logout, the connection
 * listeners and the contact, conversation and group services, all answered from InMemoryIMServer.
 * Callbacks run synchronously on the caller's thread. Login needs a user id (this core's) and a
 * password; the stand-in checks no password.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMCore {

    private final InMemoryIMServer server = InMemoryIMServer.getInstance();
    private final String userId;
    private final String appKey;
    private final List<IYWConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<IYWP2PPushListener> p2pPushListeners = new CopyOnWriteArrayList<>();
    private final List<IYWTribePushListener> tribePushListeners = new CopyOnWriteArrayList<>();
    private final IYWContactService contactService = new ContactService();
    private final IYWConversationService conversationService = new ConversationService();
    private final IYWTribeService tribeService = new TribeService();

    YWIMCore(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        server.attach(this);
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** onSuccess (no result) once logged in; onError for an empty password or another user id. */
    public void login(String loginUserId, String password, IWxCallback callback) {
        if (loginUserId == null || !loginUserId.equals(userId)) {
            callback.onError(InMemoryIMServer.ERROR_BAD_ARGUMENT, "this kit is for user " + userId);
        } else if (password == null || password.isEmpty()) {
            callback.onError(InMemoryIMServer.ERROR_BAD_ARGUMENT, "empty password");
        } else {
            server.setOnline(userId, true);
            callback.onSuccess();
        }
    }

    /** Always succeeds; the callback may be null. */
    public void logout(IWxCallback callback) {
        server.setOnline(userId, false);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedIn() {
        return server.isOnline(userId);
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWTribeService getTribeService() {
        return tribeService;
    }

    void fireDisconnect(int code, String info) {
        for (IYWConnectionListener listener : connectionListeners) {
            listener.onDisconnect(code, info);
        }
    }

    void fireP2PPush(IYWContact from, List<YWMessage> messages) {
        for (IYWP2PPushListener listener : p2pPushListeners) {
            listener.onPushMessage(from, messages);
        }
    }

    void fireTribePush(YWTribe tribe, List<YWMessage> messages) {
        for (IYWTribePushListener listener : tribePushListeners) {
            listener.onPushMessage(tribe, messages);
        }
    }

    /** False after calling onError for a user who is not logged in. */
    private boolean checkLogin(IWxCallback callback) {
        if (server.isOnline(userId)) {
            return true;
        }
        callback.onError(InMemoryIMServer.ERROR_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    private static void answer(IWxCallback callback, int error, Object result) {
        if (callback == null) {
            return;
        }
        if (error == 0) {
            callback.onSuccess(result);
        } else if (error == InMemoryIMServer.ERROR_NOT_FOUND) {
            callback.onError(error, "no such group");
        } else if (error == InMemoryIMServer.ERROR_ALREADY_MEMBER) {
            callback.onError(error, "already a member of this group");
        } else {
            callback.onError(error, "not a member of this group");
        }
    }

    private class ContactService implements IYWContactService {

        @Override
        public IYWContact getContactProfileInfo(String contactUserId, String contactAppKey) {
            return server.getContact(contactUserId, contactAppKey);
        }

        @Override
        public IYWContact getWXIMContact(String contactUserId) {
            return server.getContact(contactUserId, appKey);
        }

        @Override
        public List<IYWContact> getContactsFromCache() {
            return server.getFriends(userId, appKey);
        }

        @Override
        public void ackAddContact(String contactUserId, String contactAppKey, boolean accept, IWxCallback callback) {
            if (callback == null) {
                callback = NO_CALLBACK;
            }
            if (!checkLogin(callback)) {
                return;
            }
            if (contactUserId == null || contactUserId.isEmpty() || contactUserId.equals(userId)) {
                callback.onError(InMemoryIMServer.ERROR_BAD_ARGUMENT, "bad user id");
                return;
            }
            if (accept) {
                server.addFriends(userId, contactUserId);
            }
            callback.onSuccess(contactUserId);
        }

        @Override
        public void addBlackContact(String contactUserId, String contactAppKey, IWxCallback callback) {
            setBlocked(contactUserId, true, callback);
        }

        @Override
        public void removeBlackContact(String contactUserId, String contactAppKey, IWxCallback callback) {
            setBlocked(contactUserId, false, callback);
        }

        private void setBlocked(String contactUserId, boolean blocked, IWxCallback callback) {
            if (callback == null) {
                callback = NO_CALLBACK;
            }
            if (!checkLogin(callback)) {
                return;
            }
            if (!AdviceBinder.getGlobalConfig().enableBlackList()) {
                callback.onError(InMemoryIMServer.ERROR_DISABLED, "black list is not enabled");
                return;
            }
            if (contactUserId == null || contactUserId.isEmpty()) {
                callback.onError(InMemoryIMServer.ERROR_BAD_ARGUMENT, "bad user id");
                return;
            }
            server.setBlocked(userId, contactUserId, blocked);
            callback.onSuccess(contactUserId);
        }
    }

    private class ConversationService implements IYWConversationService {

        @Override
        public List<YWConversation> getConversationList() {
            return server.getConversations(userId);
        }

        @Override
        public YWConversation getP2PConversation(String peerUserId) {
            return server.getP2PConversation(userId, peerUserId, appKey);
        }

        @Override
        public YWConversation getTribeConversation(long tribeId) {
            return server.getTribeConversation(userId, tribeId);
        }

        @Override
        public void deleteConversation(YWConversation conversation) {
            if (conversation != null) {
                server.deleteConversation(userId, conversation);
            }
        }

        @Override
        public void addP2PPushListener(IYWP2PPushListener listener) {
            if (listener != null && !p2pPushListeners.contains(listener)) {
                p2pPushListeners.add(listener);
            }
        }

        @Override
        public void removeP2PPushListener(IYWP2PPushListener listener) {
            p2pPushListeners.remove(listener);
        }

        @Override
        public void addTribePushListener(IYWTribePushListener listener) {
            if (listener != null && !tribePushListeners.contains(listener)) {
                tribePushListeners.add(listener);
            }
        }

        @Override
        public void removeTribePushListener(IYWTribePushListener listener) {
            tribePushListeners.remove(listener);
        }
    }

    private class TribeService implements IYWTribeService {

        @Override
        public YWTribe getTribe(long tribeId) {
            YWTribe tribe = server.getTribe(tribeId, userId);
            return tribe == null || tribe.getTribeRole() == null ? null : tribe;
        }

        @Override
        public void getAllTribesFromServer(IWxCallback callback) {
            if (checkLogin(callback)) {
                callback.onSuccess(server.getTribesOf(userId));
            }
        }

        @Override
        public void getTribeFromServer(IWxCallback callback, long tribeId) {
            if (checkLogin(callback)) {
                YWTribe tribe = server.getTribe(tribeId, userId);
                answer(callback, tribe == null ? InMemoryIMServer.ERROR_NOT_FOUND : 0, tribe);
            }
        }

        @Override
        public void getMembersFromServer(IWxCallback callback, long tribeId) {
            if (checkLogin(callback)) {
                List<YWTribeMember> members = server.getMembers(tribeId);
                answer(callback, members == null ? InMemoryIMServer.ERROR_NOT_FOUND : 0, members);
            }
        }

        @Override
        public void joinTribe(IWxCallback callback, long tribeId) {
            if (checkLogin(callback)) {
                int error = server.join(userId, tribeId);
                answer(callback, error, error == 0 ? server.getTribe(tribeId, userId) : null);
            }
        }

        @Override
        public void exitFromTribe(IWxCallback callback, long tribeId) {
            if (checkLogin(callback)) {
                answer(callback, server.exit(userId, tribeId), tribeId);
            }
        }
    }

    private static final IWxCallback NO_CALLBACK = new IWxCallback() {
        @Override
        public void onSuccess(Object... result) {
        }

        @Override
        public void onError(int code, String info) {
        }

        @Override
        public void onProgress(int progress) {
        }
    };
}
