/*
 * Callback for a named event with JSON array arguments and an Acknowledge.
 */
package com.evdevex.hanyu.WebSocket.socketio;

import org.json.JSONArray;

public interface EventCallback {
    public void onEvent(String event, JSONArray argument, Acknowledge acknowledge);
}
