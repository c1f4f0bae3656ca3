/*
 * Sends one request per send call on a new worker thread and reports back on the main thread.
 * request flattens params through fields into ordered strings, writes them as a query, form body
 * or multipart body, and returns the UTF-8 reply; send parses that reply and deliver posts the
 * listener call. addFile and addFiles must come before send, because the worker reads the file
 * lists; done and dialog are touched on the main thread only.
 */
package com.evdevex.hanyu.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求：在子线程发出，结果回到主线程。
 * 服务器返回 {"status":..,"info":..,"data":..}：status 200 -> doSuccess，其它 -> doFailure，
 * 返回内容不是这种 JSON -> localError，没有应答 -> serveError。
 * 参数为 Map 或实体（非 static 字段作为表单字段，null 不发）；有文件时以 multipart 发送。
 */
public class HttpSender {

    public enum HttpMode {
        Get, Post
    }

    private String url;
    private String name;
    private Object params;
    private OnHttpResListener listener;
    /**
     * Parallel to files: entry i names the part for file i, and addFile keeps both lists the same
     * length.
     */
    private List<String> fileKeys = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Set by deliver; once true, setContext opens no dialog, because nothing would dismiss it.
     */
    private boolean done;

    public HttpSender(String url, String name, Object params, OnHttpResListener listener) {
        this.url = url;
        this.name = name;
        this.params = params;
        this.listener = listener;
    }

    /**
     * 系统属性 hanyu.server 设置时，替换地址中的协议和主机（路径开头的多个 / 并为一个）
     */
    public static String server(String url) {
        String server = System.getProperty("hanyu.server");
        // Only absolute http or https addresses, in any letter case, are rewritten; relative ones
        // pass through unchanged.
        if (server == null || url == null || !url.matches("(?i)https?://.*")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path).replaceFirst("^/+", "/"));
    }

    /**
     * 只用于显示等待框，可在 send 之后调用，可为 null
     */
    public void setContext(Context context) {
        if (context != null && !done) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    public void addFile(String key, File file) {
        if (file != null) {
            fileKeys.add(key);
            files.add(file);
        }
    }

    public void addFiles(String key, List<File> list) {
        for (File file : list) {
            addFile(key, file);
        }
    }

    public void send() {
        send(HttpMode.Post);
    }

    public void send(final HttpMode mode) {
        // Bound to the main looper, so every listener call runs on the main thread, whatever
        // thread called send.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            try {
                result = request(mode);
            } catch (IOException e) {
                // Failures to connect, timeouts and non-200 HTTP codes all arrive here as
                // IOException.
                deliver(handler, () -> listener.serveError(e.toString(), name));
                return;
            }
            int status;
            String info;
            String data;
            try {
                // Non-object JSON, a missing status (get returns null) or a non-numeric status
                // throws into the catch below; info and data that are absent or JSON null become
                // empty strings.
                JsonObject object = JsonParser.parseString(result).getAsJsonObject();
                status = object.get("status").getAsInt();
                JsonElement i = object.get("info");
                info = i == null || i.isJsonNull() ? "" : i.getAsString();
                JsonElement d = object.get("data");
                // Strings and numbers give their bare text; objects and arrays give JSON text,
                // e.g. {"a":1} stays {"a":1}.
                data = d == null || d.isJsonNull() ? "" : d.isJsonPrimitive() ? d.getAsString() : d.toString();
            } catch (RuntimeException e) {
                deliver(handler, () -> listener.localError(result, name));
                return;
            }
            deliver(handler, () -> {
                if (status == 200) {
                    listener.doSuccess(data, name, info, status);
                } else {
                    listener.doFailure(data, name, info, status);
                }
            });
        }).start();
    }

    private void deliver(Handler handler, final Runnable callback) {
        handler.post(() -> {
            // Set before the callback runs, so a setContext call made inside the callback opens no
            // dialog.
            done = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            callback.run();
        });
    }

    private String request(HttpMode mode) throws IOException {
        Map<String, String> fields = fields();
        String query = "";
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Encoded as UTF-8 in the map's insertion order, e.g. a="1 2" and b="x" give
            // a=1+2&b=x.
            query += (query.isEmpty() ? "" : "&") + URLEncoder.encode(e.getKey(), "UTF-8") + "="
                    + URLEncoder.encode(e.getValue(), "UTF-8");
        }
        String address = server(url);
        // Attached files force a POST even when Get was asked for.
        boolean get = mode == HttpMode.Get && files.isEmpty();
        if (get && !query.isEmpty()) {
            address += (address.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new java.net.URL(address).openConnection();
        // 15 s to connect and 30 s to read; either expiring throws IOException, which ends in
        // serveError.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (!get) {
            conn.setDoOutput(true);
            String boundary = "----hanyu" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", files.isEmpty()
                    ? "application/x-www-form-urlencoded; charset=UTF-8"
                    : "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            if (files.isEmpty()) {
                out.write(query.getBytes("UTF-8"));
            } else {
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    // Text fields come before files, each in its own part; values are written as
                    // given, without encoding.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (int i = 0; i < files.size(); i++) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKeys.get(i)
                            + "\"; filename=\"" + files.get(i).getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    copy(new FileInputStream(files.get(i)), out);
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            out.close();
        }
        // Any other code, 201 or 204 included, is thrown as IOException and reported through
        // serveError.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(conn.getInputStream(), body);
        return body.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }

    // Map 的各项，或实体的非 static 字段；null 不发，列表以 JSON 文本发送
    private Map<String, String> fields() {
        Map<String, String> fields = new LinkedHashMap<>();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                put(fields, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (params != null) {
            // Walks up the class chain to just below Object, so inherited fields are sent too.
            // When a superclass declares a field with the same name, its value is put later and
            // replaces the subclass value, while the key keeps its first position.
            for (Class<?> c = params.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Synthetic fields, such as an inner class's outer reference, are skipped.
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        try {
                            put(fields, f.getName(), f.get(params));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        return fields;
    }

    private static void put(Map<String, String> fields, String key, Object value) {
        if (value != null) {
            // Collections become JSON text, e.g. a list of a and b gives ["a","b"]; other values
            // go through String.valueOf, so a primitive 0 is sent as 0.
            fields.put(key, value instanceof Collection ? new Gson().toJson(value) : String.valueOf(value));
        }
    }
}
