/*
 * Callback for a reconnect; nothing is passed to it.
 */
package com.evdevex.hanyu.WebSocket.socketio;

public interface ReconnectCallback {
    public void onReconnect();
}
