/*
 * Callback that receives a string together with an Acknowledge handle.
 */
package com.evdevex.hanyu.WebSocket.socketio;

public interface StringCallback {
    public void onString(String string, Acknowledge acknowledge);
}
