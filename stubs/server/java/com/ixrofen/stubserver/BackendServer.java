/*
 * Backend stand-in (local test/dev use only, not the real backend): a small HTTP server on
 * 127.0.0.1 that plays the app's backend. The real backend can't be had.
 *
 * Wire format: every call is an HTTP POST whose body is the Gson JSON of the app's param object
 * (it holds "baseInfo" with "user_id"). The answer is a JSON object with "statusCode" ("success"
 * or an error code), "statusCodeInfo", "systemTime" and the fields of the app's result class.
 *   POST /sys/apiAddressList  → apiAddressList: [{title: KEY, path: http://127.0.0.1:PORT/api/KEY}]
 *   POST /api/KEY             → the answer for that URL key (see Api)
 *   GET  /api/KEY             → a plain page for the keys the app opens in a web view
 *   GET  /img/NAME, /files/NAME → placeholder pictures, uploaded files
 * Records are kept in memory (Store), seeded from seed.json. SMS codes are printed to stdout.
 *
 * Start: BackendServer.start(port) (0 = a free port), or main(args) with the port as args[0]
 * (default 18086). Seed: system property stub.seed, else stubs/server/seed.json, else the
 * class-path resource seed.json.
 */
package com.ixrofen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18086;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final String base;

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(Store.loadSeed(base));
        this.api = new Api(store, base);
        http.createContext("/sys/apiAddressList", ex -> answer(ex, null));
        http.createContext("/api/", ex -> answer(ex, ex.getRequestURI().getPath().substring(5)));
        http.createContext("/img/", this::image);
        http.createContext("/files/", this::file);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) and returns it. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server;
        try {
            server = new BackendServer(http);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        http.start();
        System.out.println("[stub-server] listening on " + server.base);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone (what the user reads on the phone), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The stored records of table whose field equals value (the live records). */
    public java.util.List<JsonObject> records(String table, String field, Object value) {
        synchronized (store) {
            return store.where(table, r -> r.has(field) && r.get(field).isJsonPrimitive() && r.get(field).getAsString().equals(String.valueOf(value)));
        }
    }

    /** The live settings object of that name in the seed (appSet, version, ...), as the backend's operator sets it. */
    public JsonObject settings(String name) {
        synchronized (store) {
            return store.settings.getAsJsonObject(name);
        }
    }

    /** Stores rec in table (as the backend's other side would, e.g. a lawyer's records); gives it an id. */
    public JsonObject add(String table, JsonObject rec) {
        synchronized (store) {
            return store.add(table, rec);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private void answer(HttpExchange ex, String key) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && key != null) {
                send(ex, 200, "text/html; charset=utf-8", page(key, ex.getRequestURI().getRawQuery()));
                return;
            }
            JsonObject out = new JsonObject();
            out.addProperty("statusCode", "success");
            out.addProperty("statusCodeInfo", "成功");
            try {
                JsonObject fields;
                synchronized (store) {
                    if (key == null) {
                        fields = api.addressList();
                    } else if (Api.UPLOAD_KEY.equals(key)) {
                        fields = api.upload(multipart(ex, body));
                    } else {
                        fields = api.call(key, parse(body));
                    }
                }
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            } catch (Api.Fail f) {
                out.addProperty("statusCode", f.code);
                out.addProperty("statusCodeInfo", f.getMessage());
            }
            out.addProperty("systemTime", System.currentTimeMillis());
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject parse(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail("failure", "请求内容不是JSON");
        }
    }

    /** Splits a multipart/form-data body into its text parts and the bytes of its "file" part. */
    private static Map<String, Object> multipart(HttpExchange ex, byte[] body) {
        Map<String, Object> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Api.Fail("failure", "需要multipart/form-data");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(m.group(1), headers.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return parts;
    }

    /** The keys the app opens in a web view (calculators) get a plain page naming the request. */
    private static byte[] page(String key, String query) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(key).append("</title></head><body><h3>").append(key).append("</h3><ul>");
        if (query != null) {
            for (String kv : query.split("&")) {
                sb.append("<li>").append(URLDecoder.decode(kv, StandardCharsets.UTF_8)
                        .replace("<", "&lt;")).append("</li>");
            }
        }
        return sb.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A small solid picture whose colour follows its name, so that pictures tell apart. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(5);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] data;
        String name = ex.getRequestURI().getPath().substring(7);
        synchronized (store) {
            data = store.files.get(name);
            if (data == null) {
                data = api.fileText(name);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
