/*
 * Stand-in for the instant messaging SDK's contact service: profiles, the friend list and the black
 * list of the logged-in user, answered from InMemoryIMServer. A user on someone's black list can't
 * reach them: that user's messages are kept on the sender's side only.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWContactService {

    /** The profile for a user id, or null for an empty id. Works without login. */
    IYWContact getContactProfileInfo(String userId, String appKey);

    /** Like getContactProfileInfo under the kit's app key. */
    IYWContact getWXIMContact(String userId);

    /** The logged-in user's friends. */
    List<IYWContact> getContactsFromCache();

    /**
     * Answers another user's friend request: accepting makes the two users each other's friends.
     * onSuccess gets the user id.
     */
    void ackAddContact(String userId, String appKey, boolean accept, IWxCallback callback);

    /** Needs the black list enabled in the bound YWSDKGlobalConfig. onSuccess gets the user id. */
    void addBlackContact(String userId, String appKey, IWxCallback callback);

    /** Needs the black list enabled in the bound YWSDKGlobalConfig. onSuccess gets the user id. */
    void removeBlackContact(String userId, String appKey, IWxCallback callback);
}
