/*
 * Stand-in for the instant messaging SDK's group (tribe) service, answered from InMemoryIMServer.
 * The "FromServer" calls, join and exit need the user to be logged in; getTribe reads the groups the
 * user is in without that.
 */
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWTribeService {

    /** The group when the user is a member, else null. */
    YWTribe getTribe(long tribeId);

    /** onSuccess gets a List of YWTribe: the groups the user is in. */
    void getAllTribesFromServer(IWxCallback callback);

    /** onSuccess gets the YWTribe; onError when there is no such group. */
    void getTribeFromServer(IWxCallback callback, long tribeId);

    /** onSuccess gets a List of YWTribeMember, host first; onError when there is no such group. */
    void getMembersFromServer(IWxCallback callback, long tribeId);

    /**
     * Joins a group as a member. onSuccess gets the YWTribe; onError with
     * InMemoryIMServer.ERROR_ALREADY_MEMBER when the user is in it already.
     */
    void joinTribe(IWxCallback callback, long tribeId);

    /** Leaves a group. onSuccess gets the group id; onError when the user is not in it. */
    void exitFromTribe(IWxCallback callback, long tribeId);
}
