package com.evdevex.hanyu.WebSocket.socketio;

/**
 * The client handed to ConnectCallback.
 */
public class SocketIOClient {
}
