/*
 * Callback for a disconnect, handed an Exception as its only argument.
 */
package com.evdevex.hanyu.WebSocket.socketio;

public interface DisconnectCallback {
    public void onDisconnect(Exception e);
}
