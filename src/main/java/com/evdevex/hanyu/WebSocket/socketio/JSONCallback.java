/*
 * Callback that receives a JSON object together with an Acknowledge handle.
 */
package com.evdevex.hanyu.WebSocket.socketio;

import org.json.JSONObject;

public interface JSONCallback {
    public void onJSON(JSONObject json, Acknowledge acknowledge);
}
