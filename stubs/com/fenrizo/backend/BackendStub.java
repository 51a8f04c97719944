// Stand-in for the app maker's backend (ad switch, activation, realtime revenue, feedback), which
// can't be had here. A small JDK HttpServer on 127.0.0.1 that checks each report for the fields it
// must hold, keeps what it accepts and answers the ad switch from its own settings file. Not used
// by the app itself: tests and the start command run it, and the app reaches it through the
// manifest meta-data GROMORE_BACKEND_URL.
package com.fenrizo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackendStub {
    public static final Path DEFAULT_SETTINGS = defaultSettings();

    private final Path switchSettings;

    /**
     * stubs/com/fenrizo/backend/ad-switch.json of the project: from the working directory, else
     * from the build output this class was loaded from (target/classes -> project directory).
     */
    private static Path defaultSettings() {
        Path relative = Paths.get("stubs/com/fenrizo/backend/ad-switch.json");
        if (Files.exists(relative)) {
            return relative;
        }
        try {
            Path classes = Paths.get(BackendStub.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path project = classes.getParent() == null ? null : classes.getParent().getParent();
            if (project != null && Files.exists(project.resolve(relative))) {
                return project.resolve(relative);
            }
        } catch (Exception ignored) {
        }
        return relative;
    }
    private final List<JsonObject> switchRequests = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> activations = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> revenues = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> activationKeys = Collections.synchronizedSet(new HashSet<>());
    private HttpServer server;

    /**
     * The ad switch is answered with the content of this JSON file ({"code", "message", "data"}),
     * read again for every request.
     */
    public BackendStub(Path switchSettings) {
        this.switchSettings = switchSettings;
    }

    public BackendStub() {
        this(DEFAULT_SETTINGS);
    }

    /**
     * Listens on 127.0.0.1 at the port (0 picks a free one) and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Base URL for the GROMORE_BACKEND_URL setting. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<JsonObject> switchRequests() {
        return copy(switchRequests);
    }

    public List<JsonObject> activations() {
        return copy(activations);
    }

    public List<JsonObject> revenues() {
        return copy(revenues);
    }

    public List<JsonObject> feedbacks() {
        return copy(feedbacks);
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/api/client/config/ad-switch": {
                    switchRequests.add(params(exchange));
                    byte[] settings = Files.readAllBytes(switchSettings);
                    JsonParser.parseString(new String(settings, StandardCharsets.UTF_8));
                    reply(exchange, 200, "application/json; charset=UTF-8", settings);
                    return;
                }
                case "/api/v1/activation": {
                    JsonObject record = body(exchange);
                    String missing = missing(record, "appId", "oaid|androidId");
                    if (missing != null) {
                        refuse(exchange, missing);
                        return;
                    }
                    // One device's activation of an app; a report that adds an id counts as new.
                    boolean recorded = !activationKeys.add(record.get("appId") + "|" + record.get("oaid") + "|"
                            + record.get("androidId"));
                    if (!recorded) {
                        activations.add(record);
                    }
                    String message = recorded ? "already reported" : "ok";
                    replyJson(exchange, "{\"code\":200,\"success\":true,\"message\":\"" + message + "\","
                            + "\"data\":{\"totalCount\":1,\"successCount\":1,\"failCount\":0,\"message\":\"" + message + "\"}}");
                    return;
                }
                case "/api/v1/android/ad/realtime/revenue": {
                    JsonObject record = body(exchange);
                    String missing = missing(record, "requestId", "codeId");
                    if (missing != null) {
                        refuse(exchange, missing);
                        return;
                    }
                    revenues.add(record);
                    JsonObject data = new JsonObject();
                    data.add("requestId", record.get("requestId"));
                    data.addProperty("message", "ok");
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", 200);
                    reply.addProperty("message", "ok");
                    reply.add("data", data);
                    replyJson(exchange, new Gson().toJson(reply));
                    return;
                }
                case "/api/v1/feedback": {
                    JsonObject record = body(exchange);
                    String missing = missing(record, "feedbackContent", "contact");
                    if (missing != null) {
                        refuse(exchange, missing);
                        return;
                    }
                    feedbacks.add(record);
                    replyJson(exchange, "{\"code\":200,\"message\":\"ok\",\"timestamp\":" + System.currentTimeMillis()
                            + ",\"data\":" + feedbacks.size() + "}");
                    return;
                }
                case "/agreement/user":
                case "/agreement/privacy":
                    // Both agreement paths get the same fixed placeholder page here, not the
                    // backend's real agreement text.
                    reply(exchange, 200, "text/html; charset=UTF-8",
                            "<html><body><p>Placeholder agreement text.</p></body></html>".getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    reply(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            reply(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The first of the fields ("a|b": a or b) that the record lacks or has blank, or null when it
     * has them all.
     */
    private static String missing(JsonObject record, String... fields) {
        for (String field : fields) {
            boolean present = false;
            for (String name : field.split("\\|")) {
                JsonElement value = record.get(name);
                present |= value != null && !value.isJsonNull() && !value.getAsString().trim().isEmpty();
            }
            if (!present) {
                return field.replace("|", " or ");
            }
        }
        return null;
    }

    /**
     * The client's error answer: its response shape with a code other than 200 and the message.
     */
    private static void refuse(HttpExchange exchange, String missing) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 400);
        reply.addProperty("success", false);
        reply.addProperty("message", missing + " is required");
        replyJson(exchange, new Gson().toJson(reply));
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = read(exchange.getRequestBody());
        JsonElement element = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * Request params from a JSON body, a form body or the query string.
     */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        String text = read(exchange.getRequestBody()).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String source : new String[]{query, text}) {
            if (source == null || source.isEmpty()) {
                continue;
            }
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.addProperty(key, value);
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void replyJson(HttpExchange exchange, String json) throws IOException {
        reply(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Usage: BackendStub [port, default 8080] [ad-switch settings file].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStub stub = new BackendStub(args.length > 1 ? Paths.get(args[1]) : DEFAULT_SETTINGS);
        int bound = stub.start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + bound);
    }
}
