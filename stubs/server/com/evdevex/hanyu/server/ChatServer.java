// Stand-in for the app's chat WebSocket server, a small relay on Java-WebSocket:
// on open it sends {"type":"ping"}; {"type":"re_login","uid":..} registers the uid and answers
// {"msg":"login success","status":"true"}; {"type":"say",..,"to_client_id":..} goes on to that uid with its
// from_client_id, uname and content, plus time (unix seconds).
package com.evdevex.hanyu.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChatServer {
    private final Map<String, WebSocket> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.send("{\"type\":\"ping\"}");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            relay(conn, message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            users.values().remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    };

    public static ChatServer start() {
        ChatServer server = new ChatServer();
        server.ws.setDaemon(true);
        server.ws.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("ChatServer did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public String url() {
        return "ws://127.0.0.1:" + ws.getPort();
    }

    private void relay(WebSocket conn, String message) {
        System.out.println("ChatServer: " + message);
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String type = msg.has("type") ? msg.get("type").getAsString() : "";
        if (type.equals("re_login")) {
            users.put(msg.get("uid").getAsString(), conn);
            conn.send("{\"msg\":\"login success\",\"status\":\"true\"}");
        } else if (type.equals("say")) {
            WebSocket to = users.get(msg.get("to_client_id").getAsString());
            if (to != null && to.isOpen()) {
                JsonObject out = new JsonObject();
                out.addProperty("type", "say");
                out.add("from_client_id", msg.get("from_client_id"));
                out.add("uname", msg.get("uname"));
                out.add("content", msg.get("content"));
                out.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                to.send(out.toString());
            }
        }
    }
}
