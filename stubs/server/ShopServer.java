// Stand-in: the shop's server, which can't be had. A small in-memory replacement for running and
// testing the app against; plain Java (JDK HttpServer + Gson), no Android classes.
package server;

import com.base.library.util.Encryption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's requests (paths as ApiService writes them, without the leading slash) from a
 * JSON store in memory, seeded from the JSON files of {@code stubs/server/seed/} (or the folder named
 * by the system property {@code yzb.server.seed}). Every request body is form-decoded, each value
 * decrypted with {@link Encryption#decrypt}, and {@code sign} checked as
 * CreateSignUtils.validateParam makes it; a multipart upload (xUtils) to a path with an upload handler
 * goes, unsigned, to that handler, whose text is the reply. The paths of each part of the app are answered by one
 * class beside this one (AccountPaths, HomePaths, ...), whose register method adds its handlers.
 */
public class ShopServer {

    /** Answers one path: params are the decrypted request parameters (sign left out). */
    public interface Handler {
        JsonObject handle(Map<String, String> params, JsonObject store);
    }

    /** Answers a multipart upload (form fields, files by field name) with plain text; null refuses it. */
    public interface UploadHandler {
        String handle(Map<String, String> fields, Map<String, byte[]> files, JsonObject store);
    }

    public static final String SEED_PROPERTY = "yzb.server.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, UploadHandler> uploads = new HashMap<>();
    private final JsonObject store;
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        store = loadSeed();
        registerHandlers();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on any free port. */
    public static ShopServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given port (0 = any free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ShopServer listening at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data the server holds; change it (synchronized on it) to change what the server answers. */
    public JsonObject store() {
        return store;
    }

    /** Adds or replaces the handler of a path (e.g. from a test). */
    public void handle(String path, Handler handler) {
        synchronized (handlers) {
            handlers.put(path, handler);
        }
    }

    /** Adds or replaces the handler of an upload path. */
    public void handleUpload(String path, UploadHandler handler) {
        synchronized (handlers) {
            uploads.put(path, handler);
        }
    }

    // ---- handlers: one per path ----

    private void registerHandlers() {
        handle("yzb_port/yzbVersion/getNewestVer", ShopServer::newestVersion);
        AccountPaths.register(this);
        HomePaths.register(this);
        MaterialPaths.register(this);
        CartPaths.register(this);
        OrderPaths.register(this);
        CustomerPaths.register(this);
        PointsPaths.register(this);
        PurchasePaths.register(this);
        SupplierPaths.register(this);
        BuyerPaths.register(this);
        CasePaths.register(this);
    }

    /** VersionPresenter.getVersionCode (systemType, appname): the newest version for systemType. */
    static JsonObject newestVersion(Map<String, String> params, JsonObject store) {
        JsonObject newest = null;
        for (JsonElement e : array(store, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "systemType").equals(params.get("systemType"))
                    && (newest == null || compareVersions(str(v, "ver"), str(newest, "ver")) > 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            return error("001", "暂无版本信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ver", str(newest, "ver"));
        data.addProperty("info", str(newest, "info"));
        data.addProperty("downloadurl", str(newest, "downloadurl"));
        return ok(data);
    }

    // ---- helpers for handlers ----

    /** {"errorCode":"000","msg":"成功","body":{"data":data}} */
    public static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        JsonObject reply = error("000", "成功");
        reply.add("body", body);
        return reply;
    }

    /** {"errorCode":code,"msg":msg} */
    public static JsonObject error(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The array store[name], made empty if missing. */
    public static JsonArray array(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** o[name] as text, "" if missing or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new login key for the user: later requests that carry it are that user's. */
    public static String newKey(JsonObject store, String userId) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        if (!store.has("sessions")) {
            store.add("sessions", new JsonObject());
        }
        store.getAsJsonObject("sessions").addProperty(key, userId);
        return key;
    }

    /** The id of the user whose key the request carries, or null if it carries none that is valid. */
    public static String userOf(Map<String, String> params, JsonObject store) {
        String key = params.get("key");
        JsonObject sessions = store.getAsJsonObject("sessions");
        return key == null || sessions == null || !sessions.has(key) ? null : sessions.get(key).getAsString();
    }

    /** The first object of store[name] whose field has the value, or null. */
    public static JsonObject find(JsonObject store, String name, String field, String value) {
        for (JsonElement e : array(store, name)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Compares dotted version numbers ("1.0.10" > "1.0.9"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- request handling ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler handler;
            UploadHandler upload;
            synchronized (handlers) {
                handler = handlers.get(path);
                upload = uploads.get(path);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (upload != null && type != null && type.startsWith("multipart/form-data")) {
                serveUpload(exchange, path, type, upload);
                return;
            }
            if (handler == null && path.matches(".*\\.(jpg|jpeg|png)")) {
                servePicture(exchange, path);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean decoded = decode(new String(readBody(exchange), StandardCharsets.UTF_8), params);
            System.out.println("[ShopServer] " + exchange.getRequestMethod() + " " + path + " " + GSON.toJson(params));
            if (handler == null) {
                send(exchange, 404, error("404", "没有这个接口: " + path));
                return;
            }
            String sign = params.remove("sign");
            JsonObject reply;
            // a request that carries nothing (no parameter, or one empty one: the city list, the
            // base info) has nothing to sign
            boolean signed = sign == null ? String.join("", params.keySet()).isEmpty() && String.join("", params.values()).isEmpty()
                    : sign.equals(sign(params));
            if (!decoded || !signed) {
                reply = error("002", "签名错误");
            } else {
                synchronized (store) {
                    reply = handler.handle(params, store);
                }
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, error("500", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** Splits a multipart body into its text fields and its files, and answers the upload's text. */
    private void serveUpload(HttpExchange exchange, String path, String type, UploadHandler upload) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(readBody(exchange), StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }
        System.out.println("[ShopServer] upload " + path + " " + GSON.toJson(fields) + " files " + files.keySet());
        String text;
        synchronized (store) {
            text = upload.handle(fields, files, store);
        }
        byte[] bytes = (text == null ? "上传失败" : text).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(text == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A picture's address: the picture uploaded under it, else, for an address that the store
     * names (a seeded picture, which has no file), the seed's placeholder picture.
     */
    private void servePicture(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = null;
        synchronized (store) {
            for (JsonElement e : array(store, "uploads")) {
                if (str(e.getAsJsonObject(), "path").replaceFirst("^/+", "").equals(path)) {
                    bytes = Base64.getDecoder().decode(str(e.getAsJsonObject(), "data"));
                }
            }
            if (bytes == null && store.toString().contains("\"/" + path + "\"")) {
                bytes = Files.readAllBytes(new File(System.getProperty(SEED_PROPERTY, DEFAULT_SEED), "placeholder.png").toPath());
            }
        }
        System.out.println("[ShopServer] GET " + path + (bytes == null ? " 404" : ""));
        if (bytes == null) {
            send(exchange, 404, error("404", "没有这个图片: " + path));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form-decodes body into params, each value decrypted; false if some value does not decrypt. */
    private static boolean decode(String body, Map<String, String> params) throws UnsupportedEncodingException {
        boolean ok = true;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            try {
                value = Encryption.decrypt(value);
            } catch (IllegalArgumentException e) {
                ok = false;
            }
            params.put(key, value);
        }
        return ok;
    }

    /** The sign CreateSignUtils.validateParam gives for these parameters. */
    static String sign(Map<String, String> params) {
        StringBuilder keyValue = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            keyValue.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (keyValue.length() > 0) {
            keyValue.deleteCharAt(keyValue.length() - 1);
        }
        String[] pairs = keyValue.toString().split("&");
        Arrays.sort(pairs, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder(SIGN_KEY);
        for (String pair : pairs) {
            sb.append(pair);
        }
        sb.append(SIGN_KEY);
        try {
            String encoded = URLEncoder.encode(sb.toString().replaceAll("=", ""), "UTF-8");
            byte[] digest = MessageDigest.getInstance("MD5").digest(encoded.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The members of every JSON file in the seed folder, in one object. */
    private static JsonObject loadSeed() throws IOException {
        JsonObject seed = new JsonObject();
        File[] files = new File(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)).listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> member : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                seed.add(member.getKey(), member.getValue());
            }
        }
        // billing is not data: only test code sets it
        seed.remove("billing");
        return seed;
    }
}
