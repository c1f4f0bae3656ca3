/*
 * Callback that receives an error as a plain string.
 */
package com.evdevex.hanyu.WebSocket.socketio;

public interface ErrorCallback {
    public void onError(String error);
}
