// Stand-in for the app's HTTP backend: answers every path from stubs/server/data/<path>.json (the whole
// envelope), or with {"status":200,"info":"操作成功","data":{}} when there is no file; a path that names a
// file there (a picture such as upload/guide1.png) gets that file's bytes; keeps and prints every
// request. A test may set one path's answer for its own run (answer) and drop it again (reset).
package com.evdevex.hanyu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    private static final String DEFAULT = "{\"status\":200,\"info\":\"操作成功\",\"data\":{}}";
    private static final Pattern NAME = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");

    /** One request as the server got it. */
    public static class Req {
        public String method, path;
        /** query and form fields */
        public Map<String, String> fields = new LinkedHashMap<>();
        /** file part name -> size; a repeated name keeps the last size, plus "name#2", "name#3"... */
        public Map<String, Long> files = new LinkedHashMap<>();

        @Override
        public String toString() {
            return method + " " + path + " " + fields + (files.isEmpty() ? "" : " files " + files);
        }
    }

    private final HttpServer http;
    private final File data = new File(System.getProperty("basedir", "."), "stubs/server/data");
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public List<Req> requests() {
        return requests;
    }

    /** The newest request to path (e.g. "app/user/login"), or null. */
    public Req last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Sets the whole answer (envelope JSON) of one path until reset(). */
    public void answer(String path, String envelopeJson) {
        answers.put(path, envelopeJson);
    }

    public void reset() {
        answers.clear();
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        parseForm(ex.getRequestURI().getRawQuery(), req);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1),
                    type.replaceAll(".*boundary=\"?([^\";]*)\"?.*", "$1"), req);
        }
        requests.add(req);
        System.out.println("ShopServer: " + req);

        String answer = answers.get(req.path);
        File picture = new File(data, req.path);
        if (answer == null && picture.isFile()) {
            send(ex, Files.readAllBytes(picture.toPath()), URLConnection.guessContentTypeFromName(picture.getName()));
            return;
        }
        File file = new File(data, req.path + ".json");
        if (answer == null) {
            answer = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : DEFAULT;
        }
        send(ex, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Req req) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** body is read as ISO-8859-1, one char per byte, so lengths are byte counts. */
    private static void parseMultipart(String body, String boundary, Req req) {
        String[] parts = body.split(Pattern.quote("--" + boundary));
        for (int i = 1; i < parts.length && !parts[i].startsWith("--"); i++) {
            String part = parts[i];
            int end = part.indexOf("\r\n\r\n");
            String head = part.substring(0, end);
            String content = part.substring(end + 4, part.length() - 2);
            Matcher m = NAME.matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (head.contains("filename=")) {
                long size = content.length();
                int n = 1;
                while (req.files.containsKey(n == 1 ? name : name + "#" + n)) {
                    n++;
                }
                if (n > 1) {
                    req.files.put(name + "#" + n, size);
                }
                req.files.put(name, size);
            } else {
                req.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
