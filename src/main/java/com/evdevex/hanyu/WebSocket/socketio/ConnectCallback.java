/*
 * Callback for a completed connect, given an exception and the SocketIOClient.
 */
package com.evdevex.hanyu.WebSocket.socketio;

public interface ConnectCallback {
    public void onConnectCompleted(Exception ex, SocketIOClient client);
}
