/*
 * Stand-in for the instant messaging SDK's contact: an IM user id with the profile the in-memory
 * service holds for it (InMemoryIMServer.putProfile). The show name falls back to the user id.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getUserId();

    String getAppKey();

    String getShowName();

    /** The avatar's URL, or null when the profile has none. */
    String getAvatarPath();
}
