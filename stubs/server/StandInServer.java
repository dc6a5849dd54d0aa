/*
 * Stand-in for the app's backend: the API gateway that ApiService talks to, the H5 and image hosts, and the
 * OSS object store that uploads go to. Not a rebuild of any of them: it answers from files that a run puts
 * in a data folder and records what the app sent.
 *
 * Start: java -cp <app classes and their libraries> server.StandInServer <port> <data folder>
 * (port 0 picks a free one; the bound port is printed). It listens on 127.0.0.1 only. The app keeps its
 * configured hosts; a run sets the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>),
 * so every plain-http request of the app arrives here in proxy form ("POST http://host/path HTTP/1.1").
 *
 * API calls: any path containing /gw/androidApp/. The API path is the rest of the path, as written in the
 * @POST annotation, e.g. me.tallaro.zhime.commissions.service.CommissionService.pageCommissionLedger/1.1.0/v1.
 * - The request is the app's own protocol (ApiService.NetworkInterceptor): the form field "data" holds the
 *   call's fields as JSON, DES-encrypted with the key the app derives, then Base64- and URL-encoded. The
 *   stand-in decrypts it with the app's own key function, DESUtil and BASE64.
 * - Each call is printed and appended as one JSON line {"path": API path, "fields": {...}, "cookie": ...}
 *   to <data folder>/requests.jsonl.
 * - The answer comes from the file <data folder>/<API path>.json (so the example above is
 *   <data>/me.tallaro.zhime.commissions.service.CommissionService.pageCommissionLedger/1.1.0/v1.json).
 *   A JSON object with a "retType" member is sent as the whole envelope (e.g.
 *   {"retType": 0, "ret": ["FAIL_SYS_SESSION_EXPIRED::expired"]}); anything else is the data of a success
 *   envelope {"ret": ["SUCCESS::ok"], "retType": 1, "data": ...}. No file: a success envelope with no data.
 * - The envelope's JSON is padded with spaces to whole DES blocks (the app decrypts with NoPadding and
 *   reads the text as JSON, where trailing spaces are harmless), DES-encrypted, Base64-encoded and sent in
 *   double quotes, which is what the interceptor unwraps.
 * - Cookie: a request without a cookie gets "Set-Cookie: JSESSIONID=<new id>; Path=/", which the
 *   interceptor stores and sends back as "Cookie: JSESSIONID=<id>" from then on.
 *
 * Uploads (OSS object store): a PUT of an object, path style (host/bucket/key) or host style
 * (bucket.host/key), is stored as <data>/hosts/<host>/<path> and answered 200 with an ETag (the quoted
 * upper-case hex MD5 of the body, as OSS does); it is also recorded in requests.jsonl
 * ({"method": "PUT", "host": ..., "path": ..., "stored": ..., "size": ...}). A later GET of the same URL
 * returns it.
 *
 * Any other request (H5 pages, images): the file <data>/hosts/<host>/<path>, else <data>/<path> ("/" is
 * index.html), sent as it is; 404 when there is none.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import me.tallaro.android.bydeal.base.network.service.BASE64;
import me.tallaro.android.bydeal.base.network.service.DESUtil;

public class StandInServer implements HttpHandler {
    private static final String API_PREFIX = "/gw/androidApp/";
    private static final String APP_API_SERVICE = "me.tallaro.android.bydeal.base.network.ApiService";

    private final File dataDir;
    private final SecretKey key;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public StandInServer(File dataDir) throws Exception {
        this.dataDir = dataDir.getCanonicalFile();
        this.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(appKey().getBytes()));
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: server.StandInServer <port> <data folder>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort()
                + ", data folder " + new File(args[1]).getCanonicalPath());
    }

    /**
     * Starts the stand-in on 127.0.0.1:port (0 for a free port); stop it with {@code server.stop(0)}.
     */
    public static HttpServer start(int port, File dataDir) throws Exception {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create " + dataDir);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StandInServer(dataDir));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /**
     * The DES key string the app derives (ApiService's key through DESUtil.MD5), used as it is.
     */
    private static String appKey() throws Exception {
        Class<?> apiService = Class.forName(APP_API_SERVICE);
        Method keyNative = apiService.getDeclaredMethod("getKeyNative");
        keyNative.setAccessible(true);
        Object instance = apiService.getMethod("getInstance").invoke(null);
        return DESUtil.MD5.md5("", (String) keyNative.invoke(instance));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : hostHeader(exchange);
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            System.out.println(exchange.getRequestMethod() + " " + uri);
            int api = path.indexOf(API_PREFIX);
            if (api >= 0 && "POST".equals(exchange.getRequestMethod())) {
                handleApi(exchange, URLDecoder.decode(path.substring(api + API_PREFIX.length()), "UTF-8"));
            } else if ("PUT".equals(exchange.getRequestMethod())) {
                handleUpload(exchange, host, path);
            } else if ("GET".equals(exchange.getRequestMethod()) || "HEAD".equals(exchange.getRequestMethod())) {
                handleFile(exchange, host, path);
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String apiPath) throws Exception {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement fields = decryptFields(formField(body, "data"));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");

        JsonObject line = new JsonObject();
        line.addProperty("path", apiPath);
        line.add("fields", fields);
        line.addProperty("cookie", cookie);
        System.out.println("API " + apiPath + " " + fields);
        record(line);

        if (cookie == null || !cookie.contains("=")) {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        }
        String answer = "\"" + encrypt(gson.toJson(envelope(apiPath))) + "\"";
        send(exchange, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement envelope(String apiPath) throws IOException {
        File file = inside(new File(dataDir, apiPath + ".json"));
        JsonElement content = null;
        if (file != null && file.isFile()) {
            content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (content.isJsonObject() && content.getAsJsonObject().has("retType")) {
                return content;
            }
        }
        JsonObject envelope = new JsonObject();
        JsonArray ret = new JsonArray();
        ret.add("SUCCESS::ok");
        envelope.add("ret", ret);
        envelope.addProperty("retType", 1);
        if (content != null && !content.isJsonNull()) {
            envelope.add("data", content);
        }
        return envelope;
    }

    private void handleUpload(HttpExchange exchange, String host, String path) throws Exception {
        byte[] body = readAll(exchange.getRequestBody());
        File file = inside(new File(new File(new File(dataDir, "hosts"), host), URLDecoder.decode(path, "UTF-8")));
        if (file == null || path.endsWith("/")) {
            send(exchange, 400, "text/plain", "bad object name".getBytes(StandardCharsets.UTF_8));
            return;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        JsonObject line = new JsonObject();
        line.addProperty("method", "PUT");
        line.addProperty("host", host);
        line.addProperty("path", path);
        line.addProperty("stored", dataDir.toPath().relativize(file.toPath()).toString());
        line.addProperty("size", body.length);
        System.out.println("UPLOAD " + line);
        record(line);
        exchange.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        send(exchange, 200, null, new byte[0]);
    }

    private void handleFile(HttpExchange exchange, String host, String path) throws IOException {
        String name = URLDecoder.decode(path, "UTF-8");
        if (name.endsWith("/")) {
            name = name + "index.html";
        }
        File file = inside(new File(new File(new File(dataDir, "hosts"), host), name));
        if (file == null || !file.isFile()) {
            file = inside(new File(dataDir, name));
        }
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no file for " + host + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null && file.getName().endsWith(".json")) {
            type = "application/json;charset=UTF-8";
        }
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /**
     * The call's fields: the "data" field Base64-decoded and DES-decrypted; plain JSON is taken as it is.
     */
    private JsonElement decryptFields(String data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return JsonParser.parseString(new String(cipher.doFinal(BASE64.decode(data)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                return JsonParser.parseString(data);
            } catch (Exception notJson) {
                JsonObject raw = new JsonObject();
                raw.addProperty("undecryptable", data);
                return raw;
            }
        }
    }

    private String encrypt(String json) throws Exception {
        byte[] text = json.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(text, (text.length + 7) / 8 * 8);
        Arrays.fill(padded, text.length, padded.length, (byte) ' ');
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return BASE64.encode(cipher.doFinal(padded));
    }

    private synchronized void record(JsonObject line) throws IOException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dataDir, "requests.jsonl"), true), StandardCharsets.UTF_8)) {
            out.write(gson.toJson(line));
            out.write('\n');
        }
    }

    /**
     * The file if it lies inside the data folder, else null.
     */
    private File inside(File file) throws IOException {
        File canonical = file.getCanonicalFile();
        return canonical.toPath().startsWith(dataDir.toPath()) ? canonical : null;
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String hostHeader(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "localhost";
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }
}
