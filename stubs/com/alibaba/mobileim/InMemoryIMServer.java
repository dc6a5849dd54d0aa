/*
 * Stand-in for the instant messaging service behind the SDK: one in-process store, no network. It
 * keeps who is logged in, profiles, friends, black lists, groups (tribes) with their members, and
 * each user's conversations with their messages; the SDK classes (YWIMCore's services,
 * YWConversation.sendText) answer from it. A message sent to another user or group is stored on
 * every receiver's side (unread) and pushed to the receivers' logged-in kits in this process.
 *
 * A run seeds what the backend would have made: putProfile, createTribe; dropConnection ends a
 * user's session as a lost connection would; reset empties the store. Each application instance
 * that initialises the SDK (YWAPI.init) gets a store of its own, so a process that hosts one
 * application after another (a test host) carries no users, groups or messages over.
 *
 * A store takes the service's content from others once, from im.json in the run's data folder
 * (system property bydeal.run.data), at its first use once that file is there:
 *   {"appKey": "...",
 *    "profiles": [{"id": "im5", "nick": "...", "avatar": "http://..."}],
 *    "groups": [{"name": "...", "type": "CHATTING_TRIBE", "host": "im6", "members": ["im7", "im5"]}],
 *    "messages": [{"from": "im5", "to": "im7", "text": "..."}, {"from": "im5", "group": "<its name>", "text": "..."}]}
 * Groups get the ids 10001, 10002, ... in the file's order; a message is stored as sent then,
 * unread on the receivers' side.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InMemoryIMServer {

    /** onError codes. */
    public static final int ERROR_BAD_ARGUMENT = 1;
    public static final int ERROR_NOT_LOGGED_IN = 2;
    public static final int ERROR_NOT_FOUND = 4;
    public static final int ERROR_ALREADY_MEMBER = 6;
    public static final int ERROR_NOT_MEMBER = 7;
    public static final int ERROR_DISABLED = 8;
    /** The code of onDisconnect after dropConnection. */
    public static final int DISCONNECT_CONNECTION_LOST = 9;

    private static InMemoryIMServer instance = new InMemoryIMServer();

    private static final class Tribe {
        final long id;
        final String name;
        final YWTribeType type;
        final Map<String, YWTribeRole> members = new LinkedHashMap<>();

        Tribe(long id, String name, YWTribeType type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    private static final class Contact implements IYWContact {
        private final String userId;
        private final String appKey;
        private final String showName;
        private final String avatarPath;

        Contact(String userId, String appKey, String showName, String avatarPath) {
            this.userId = userId;
            this.appKey = appKey;
            this.showName = showName;
            this.avatarPath = avatarPath;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return showName;
        }

        @Override
        public String getAvatarPath() {
            return avatarPath;
        }

        @Override
        public String toString() {
            return "IYWContact{" + userId + ", " + showName + "}";
        }
    }

    private final Set<String> online = new HashSet<>();
    private final Map<String, String[]> profiles = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Map<Long, Tribe> tribes = new LinkedHashMap<>();
    private final Map<String, Map<String, YWConversation>> conversations = new HashMap<>();
    private final List<YWIMCore> cores = new CopyOnWriteArrayList<>();
    private long nextTribeId = 10001;
    private long nextMessageId = 1;

    /** Whether the store holds the content of the run's im.json. */
    private boolean loaded;

    private InMemoryIMServer() {
    }

    /** The store of the application that initialised the SDK last, with the run's content from others. */
    public static synchronized InMemoryIMServer getInstance() {
        String folder = System.getProperty("bydeal.run.data");
        File file = folder == null ? null : new File(folder, "im.json");
        if (!instance.loaded && file != null && file.isFile()) {
            instance.loaded = true;
            instance.load(file);
        }
        return instance;
    }

    /** Reads the content from others of im.json (see the top of this file). */
    private synchronized void load(File file) {
        JsonObject content;
        try {
            content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + file, e);
        }
        String appKey = content.has("appKey") ? content.get("appKey").getAsString() : null;
        for (JsonElement entry : array(content, "profiles")) {
            JsonObject profile = entry.getAsJsonObject();
            putProfile(profile.get("id").getAsString(), text(profile, "nick"), text(profile, "avatar"));
        }
        Map<String, Tribe> byName = new HashMap<>();
        for (JsonElement entry : array(content, "groups")) {
            JsonObject group = entry.getAsJsonObject();
            List<String> members = new ArrayList<>();
            for (JsonElement member : array(group, "members")) {
                members.add(member.getAsString());
            }
            long id = createTribe(group.get("name").getAsString(), YWTribeType.valueOf(group.get("type").getAsString()),
                    group.get("host").getAsString(), members.toArray(new String[0]));
            byName.put(group.get("name").getAsString(), tribes.get(id));
        }
        for (JsonElement entry : array(content, "messages")) {
            JsonObject message = entry.getAsJsonObject();
            String from = message.get("from").getAsString();
            Tribe tribe = message.has("group") ? byName.get(message.get("group").getAsString()) : null;
            if (message.has("group") && tribe == null) {
                throw new IllegalArgumentException(file + ": no group " + message.get("group"));
            }
            deliver(from, tribe != null ? getTribeConversation(from, tribe.id)
                    : getP2PConversation(from, message.get("to").getAsString(), appKey), tribe,
                    message.get("text").getAsString(), new ArrayList<YWConversation>());
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** A new, empty store for another application instance (YWAPI.init). */
    static synchronized void startAnew() {
        instance = new InMemoryIMServer();
    }

    // ---- seeding by a run ----

    /** Sets a user's nick and avatar URL (either may be null). */
    public synchronized void putProfile(String userId, String nick, String avatarUrl) {
        profiles.put(userId, new String[]{nick, avatarUrl});
    }

    /** Makes a group with its host and members; returns its id. */
    public synchronized long createTribe(String name, YWTribeType type, String hostUserId, String... memberUserIds) {
        Tribe tribe = new Tribe(nextTribeId++, name, type);
        tribe.members.put(hostUserId, YWTribeRole.TRIBE_HOST);
        for (String member : memberUserIds) {
            if (!tribe.members.containsKey(member)) {
                tribe.members.put(member, YWTribeRole.TRIBE_MEMBER);
            }
        }
        tribes.put(tribe.id, tribe);
        return tribe.id;
    }

    /** Logs the user out and tells that user's kits' connection listeners. */
    public void dropConnection(String userId) {
        synchronized (this) {
            if (!online.remove(userId)) {
                return;
            }
        }
        for (YWIMCore core : cores) {
            if (core.getUserId().equals(userId)) {
                core.fireDisconnect(DISCONNECT_CONNECTION_LOST, "connection lost");
            }
        }
    }

    /** Empties the store; kits made so far stay, logged out. */
    public synchronized void reset() {
        online.clear();
        profiles.clear();
        friends.clear();
        blackLists.clear();
        tribes.clear();
        conversations.clear();
    }

    // ---- sessions ----

    void attach(YWIMCore core) {
        cores.add(core);
    }

    synchronized void setOnline(String userId, boolean loggedIn) {
        if (loggedIn) {
            online.add(userId);
        } else {
            online.remove(userId);
        }
    }

    synchronized boolean isOnline(String userId) {
        return online.contains(userId);
    }

    // ---- contacts ----

    /** The contact with the profile held for the user id now; null for an empty id. */
    public synchronized IYWContact getContact(String userId, String appKey) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        String[] profile = profiles.get(userId);
        String nick = profile == null ? null : profile[0];
        return new Contact(userId, appKey, nick == null || nick.isEmpty() ? userId : nick,
                profile == null ? null : profile[1]);
    }

    synchronized List<IYWContact> getFriends(String userId, String appKey) {
        List<IYWContact> result = new ArrayList<>();
        for (String friend : set(friends, userId)) {
            result.add(getContact(friend, appKey));
        }
        return result;
    }

    synchronized void addFriends(String userId, String otherUserId) {
        set(friends, userId).add(otherUserId);
        set(friends, otherUserId).add(userId);
    }

    synchronized void setBlocked(String userId, String otherUserId, boolean blocked) {
        if (blocked) {
            set(blackLists, userId).add(otherUserId);
        } else {
            set(blackLists, userId).remove(otherUserId);
        }
    }

    private static Set<String> set(Map<String, Set<String>> map, String userId) {
        Set<String> set = map.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(userId, set);
        }
        return set;
    }

    // ---- groups ----

    /** The group as the viewer sees it, or null when there is no such group. */
    synchronized YWTribe getTribe(long tribeId, String viewerUserId) {
        Tribe tribe = tribes.get(tribeId);
        return tribe == null ? null : new YWTribe(tribe.id, tribe.name, tribe.type, tribe.members.get(viewerUserId));
    }

    synchronized List<YWTribe> getTribesOf(String userId) {
        List<YWTribe> result = new ArrayList<>();
        for (Tribe tribe : tribes.values()) {
            if (tribe.members.containsKey(userId)) {
                result.add(new YWTribe(tribe.id, tribe.name, tribe.type, tribe.members.get(userId)));
            }
        }
        return result;
    }

    /** The members, host first, or null when there is no such group. */
    synchronized List<YWTribeMember> getMembers(long tribeId) {
        Tribe tribe = tribes.get(tribeId);
        if (tribe == null) {
            return null;
        }
        List<YWTribeMember> result = new ArrayList<>();
        for (Map.Entry<String, YWTribeRole> entry : tribe.members.entrySet()) {
            if (entry.getValue() == YWTribeRole.TRIBE_HOST) {
                result.add(0, new YWTribeMember(entry.getKey(), entry.getValue()));
            } else {
                result.add(new YWTribeMember(entry.getKey(), entry.getValue()));
            }
        }
        return result;
    }

    /** 0, or the error code. */
    synchronized int join(String userId, long tribeId) {
        Tribe tribe = tribes.get(tribeId);
        if (tribe == null) {
            return ERROR_NOT_FOUND;
        }
        if (tribe.members.containsKey(userId)) {
            return ERROR_ALREADY_MEMBER;
        }
        tribe.members.put(userId, YWTribeRole.TRIBE_MEMBER);
        return 0;
    }

    /** 0, or the error code. */
    synchronized int exit(String userId, long tribeId) {
        Tribe tribe = tribes.get(tribeId);
        if (tribe == null) {
            return ERROR_NOT_FOUND;
        }
        if (tribe.members.remove(userId) == null) {
            return ERROR_NOT_MEMBER;
        }
        return 0;
    }

    // ---- conversations ----

    private Map<String, YWConversation> conversationsOf(String userId) {
        Map<String, YWConversation> map = conversations.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(userId, map);
        }
        return map;
    }

    synchronized YWConversation getP2PConversation(String ownerUserId, String peerUserId, String appKey) {
        Map<String, YWConversation> map = conversationsOf(ownerUserId);
        YWConversation conversation = map.get(peerUserId);
        if (conversation == null) {
            conversation = new P2PConversation(ownerUserId, peerUserId, appKey);
            map.put(conversation.getConversationId(), conversation);
        }
        return conversation;
    }

    synchronized YWConversation getTribeConversation(String ownerUserId, long tribeId) {
        Map<String, YWConversation> map = conversationsOf(ownerUserId);
        YWConversation conversation = map.get("tribe" + tribeId);
        if (conversation == null) {
            conversation = new TribeConversation(ownerUserId, tribeId);
            map.put(conversation.getConversationId(), conversation);
        }
        return conversation;
    }

    /** Newest activity first. */
    synchronized List<YWConversation> getConversations(String ownerUserId) {
        List<YWConversation> result = new ArrayList<>(conversationsOf(ownerUserId).values());
        Collections.sort(result, new Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                return Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond());
            }
        });
        return result;
    }

    synchronized void deleteConversation(String ownerUserId, YWConversation conversation) {
        Map<String, YWConversation> map = conversationsOf(ownerUserId);
        if (map.get(conversation.getConversationId()) == conversation) {
            map.remove(conversation.getConversationId());
        }
    }

    // ---- messages ----

    /**
     * Stores a text from the conversation's user on the sender's side and, unread, on each
     * receiver's (the group's other members, or the peer), unless the receiver blocks the sender;
     * the receivers' conversations are added to the list.
     */
    private synchronized YWMessage deliver(String from, YWConversation conversation, Tribe tribe, String text,
            List<YWConversation> receivers) {
        YWMessage message = new YWMessage(nextMessageId++, from, System.currentTimeMillis(), text);
        conversation.addMessage(message, false);
        // keep a conversation deleted meanwhile in the sender's list
        conversationsOf(from).put(conversation.getConversationId(), conversation);
        if (tribe != null) {
            for (String member : tribe.members.keySet()) {
                if (!member.equals(from) && !set(blackLists, member).contains(from)) {
                    receivers.add(getTribeConversation(member, tribe.id));
                }
            }
        } else {
            P2PConversation p2p = (P2PConversation) conversation;
            String to = p2p.getPeerUserId();
            if (!to.equals(from) && !set(blackLists, to).contains(from)) {
                receivers.add(getP2PConversation(to, from, p2p.getAppKey()));
            }
        }
        for (YWConversation receiver : receivers) {
            receiver.addMessage(message, true);
        }
        return message;
    }

    /** Sends a text from the conversation's user: see YWConversation.sendText. */
    public void send(YWConversation conversation, String text, IWxCallback callback) {
        String from = conversation.getOwnerUserId();
        YWMessage message;
        List<YWConversation> receivers = new ArrayList<>();
        int error = 0;
        String info = null;
        synchronized (this) {
            if (!online.contains(from)) {
                error = ERROR_NOT_LOGGED_IN;
                info = "not logged in";
            } else if (text == null || text.trim().isEmpty()) {
                error = ERROR_BAD_ARGUMENT;
                info = "empty message";
            }
            Tribe tribe = null;
            if (error == 0 && conversation instanceof TribeConversation) {
                tribe = tribes.get(((TribeConversation) conversation).getTribeId());
                if (tribe == null || !tribe.members.containsKey(from)) {
                    error = ERROR_NOT_MEMBER;
                    info = "not a member of this group";
                }
            }
            message = error != 0 ? null : deliver(from, conversation, tribe, text, receivers);
        }
        if (error != 0) {
            if (callback != null) {
                callback.onError(error, info);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        List<YWMessage> pushed = Collections.singletonList(message);
        for (YWConversation receiver : receivers) {
            String to = receiver.getOwnerUserId();
            if (!isOnline(to)) {
                continue;
            }
            for (YWIMCore core : cores) {
                if (!core.getUserId().equals(to)) {
                    continue;
                }
                if (receiver instanceof TribeConversation) {
                    core.fireTribePush(getTribe(((TribeConversation) receiver).getTribeId(), to), pushed);
                } else {
                    core.fireP2PPush(getContact(from, core.getAppKey()), pushed);
                }
            }
        }
    }
}
