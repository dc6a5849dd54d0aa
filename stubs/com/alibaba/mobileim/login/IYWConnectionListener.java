/*
 * Stand-in for the instant messaging SDK's connection listener. The in-memory service has no
 * network, so the only event is onDisconnect, sent when a run drops a user's connection with
 * InMemoryIMServer.dropConnection; nothing here reconnects by itself.
 */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {

    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
