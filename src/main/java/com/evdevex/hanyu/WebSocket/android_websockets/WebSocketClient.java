/*
 * Wraps the Java-WebSocket client behind a small Listener interface. The constructor picks the
 * target URI, preferring the hanyu.chat system property, and copies the extra headers into a map.
 * connect() then builds the underlying client, whose callbacks are forwarded one to one to the
 * Listener. send, disconnect and isConnected all act on whichever underlying client connect()
 * created last.
 */
package com.evdevex.hanyu.WebSocket.android_websockets;

import org.apache.http.message.BasicNameValuePair;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebSocket 客户端（Java-WebSocket）。系统属性 hanyu.chat 设置时连接该地址。
 * 回调在连接线程上。
 */
public class WebSocketClient {

    public interface Listener {
        void onConnect();

        void onMessage(String message);

        void onMessage(byte[] data);

        void onDisconnect(int code, String reason);

        void onError(Exception error);
    }

    private URI mURI;
    private Listener mListener;
    private Map<String, String> mHeaders = new HashMap<>();
    private org.java_websocket.client.WebSocketClient mClient;

    public WebSocketClient(URI uri, Listener listener, List<BasicNameValuePair> extraHeaders) {
        String chat = System.getProperty("hanyu.chat");
        // When the property is set, the uri argument is ignored entirely.
        mURI = chat == null ? uri : URI.create(chat);
        mListener = listener;
        for (BasicNameValuePair header : extraHeaders) {
            // Duplicate header names keep the last value, since later puts overwrite earlier ones.
            mHeaders.put(header.getName(), header.getValue());
        }
    }

    public void connect() {
        // Each call makes a new underlying client. Its connect() returns at once, and the
        // connection proceeds on the library's own thread.
        mClient = new org.java_websocket.client.WebSocketClient(mURI, mHeaders) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                mListener.onConnect();
            }

            @Override
            public void onMessage(String message) {
                mListener.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // Copies only the buffer's remaining bytes into a fresh array.
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                mListener.onMessage(data);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                mListener.onDisconnect(code, reason);
            }

            @Override
            public void onError(Exception ex) {
                mListener.onError(ex);
            }
        };
        mClient.connect();
    }

    public void disconnect() {
        if (mClient != null) {
            mClient.close();
        }
    }

    public void send(String message) {
        // Any runtime exception goes to onError instead of the caller, including the
        // NullPointerException when connect() was never called.
        try {
            mClient.send(message);
        } catch (RuntimeException e) {
            mListener.onError(e);
        }
    }

    public boolean isConnected() {
        return mClient != null && mClient.isOpen();
    }
}
