/*
 * Single-method callback taking a JSON array of arguments for an acknowledgement.
 */
package com.evdevex.hanyu.WebSocket.socketio;

import org.json.JSONArray;

public interface Acknowledge {
    public void acknowledge(JSONArray arguments);
}
