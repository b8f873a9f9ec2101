// Stand-in for the app's backend server, which can't be had here: a small HTTP JSON server on this
// machine that answers the urls the com.work.api.open Api classes call. It keeps what the app sends
// in memory, seeded from stubs/backend/seed.json, and answers from that in the shapes the Resp
// classes parse. The app reaches it through the system property "talretro.api" (UrlBuilder).
// The routes live in one class per area (AccountRoutes, MallRoutes, OrderRoutes, CouponRoutes,
// CateringRoutes, NewsRoutes, LiveRoutes, ContestRoutes); this class holds the data, the helpers
// they share, file uploads (the OSS client PUTs here) and the HTTP plumbing.
package com.talretro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {

    /** One call as the server received it. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public ObjectNode body;
        public ObjectNode user;
        /** A token was sent that no session holds (logged out, or logged in elsewhere). */
        public boolean staleToken;

        /** A parameter from the query or the JSON body, as text (null when absent or empty). */
        public String param(String name) {
            String value = query.get(name);
            if (value == null && body != null && body.hasNonNull(name)) {
                JsonNode node = body.get(name);
                value = node.isValueNode() ? node.asText() : node.toString();
            }
            return value == null || value.isEmpty() || "null".equals(value) ? null : value;
        }

        /** A parameter as text, "" when absent. */
        public String text(String name) {
            String value = param(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double doubleParam(String name, double fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The caller's user; a call without a session ends here with 401, as the real server does. */
        public ObjectNode me() {
            if (user == null) {
                throw new Fail(401, staleToken ? "登录已失效" : "请先登录");
            }
            return user;
        }

        /** The caller's user id; "-" (nobody's) without a session. */
        public String myId() {
            return user == null ? "-" : user.path("userId").asText();
        }
    }

    /** The status and body of an answer. */
    public static class Reply {
        final int status;
        final JsonNode body;
        final byte[] raw;
        final String type;

        Reply(int status, JsonNode body) {
            this(status, body, null, null);
        }

        Reply(int status, JsonNode body, byte[] raw, String type) {
            this.status = status;
            this.body = body;
            this.raw = raw;
            this.type = type;
        }
    }

    /** Ends a call early with an error status and message. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Route {
        Reply handle(Call call);
    }

    final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, ArrayNode> collections = new LinkedHashMap<>();
    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** The OSS bucket that the upload credentials name; uploads land under it. */
    static final String BUCKET = "talretro";
    /** Files put here (OSS uploads), by path. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The SMS codes "sent", by phone; the log line stands in for the phone's inbox. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Random random = new Random();
    private long nextId = System.currentTimeMillis() % 100000 * 10;
    /** The areas whose views the others share. */
    MallRoutes malls;
    OrderRoutes orders;
    CouponRoutes coupons;
    CateringRoutes catering;
    LiveRoutes live;
    private HttpServer server;
    private ChatServer chat;
    String baseUrl;

    public Backend(File seed) throws IOException {
        JsonNode root = mapper.readTree(seed);
        Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> entry = fields.next();
            collections.put(entry.getKey(), (ArrayNode) entry.getValue());
        }
        for (JsonNode user : col("users")) {
            if (user.hasNonNull("token")) {
                sessions.put(user.get("token").asText(), (ObjectNode) user);
            }
        }
        new AccountRoutes(this);
        malls = new MallRoutes(this);
        orders = new OrderRoutes(this);
        coupons = new CouponRoutes(this);
        catering = new CateringRoutes(this);
        new NewsRoutes(this);
        live = new LiveRoutes(this);
        new ContestRoutes(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- sessions ----

    /** A fresh token for the user, kept as their session. */
    String openSession(ObjectNode user) {
        sessions.remove(user.path("token").asText());
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        sessions.put(token, user);
        return token;
    }

    void closeSession(ObjectNode user) {
        sessions.remove(user.path("token").asText());
        user.remove("token");
    }

    // ---- data helpers ----

    ArrayNode col(String name) {
        ArrayNode found = collections.get(name);
        if (found == null) {
            found = mapper.createArrayNode();
            collections.put(name, found);
        }
        return found;
    }

    /** The items of a collection whose fields equal the given key/value pairs; a null value matches all. */
    List<ObjectNode> where(String name, String... keyValues) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode item : col(name)) {
            if (matches(item, keyValues)) {
                found.add((ObjectNode) item);
            }
        }
        return found;
    }

    static boolean matches(JsonNode item, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String value = keyValues[i + 1];
            if (value != null && !value.equals(item.path(keyValues[i]).asText())) {
                return false;
            }
        }
        return true;
    }

    static boolean hasNull(String... keyValues) {
        for (int i = 1; i < keyValues.length; i += 2) {
            if (keyValues[i] == null) {
                return true;
            }
        }
        return false;
    }

    /** The first item matching, or null; a null value (a parameter not sent) matches nothing here. */
    ObjectNode find(String name, String... keyValues) {
        if (hasNull(keyValues)) {
            return null;
        }
        List<ObjectNode> found = where(name, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first item matching, or a 404 answer naming what was missing. */
    ObjectNode get(String name, String... keyValues) {
        ObjectNode found = find(name, keyValues);
        if (found == null) {
            throw new Fail(404, "没有找到" + name + " " + Arrays.toString(keyValues));
        }
        return found;
    }

    ObjectNode add(String name, ObjectNode item) {
        col(name).add(item);
        return item;
    }

    /** Removes the items matching (a null value matches nothing); answers how many went. */
    int remove(String name, String... keyValues) {
        int removed = 0;
        if (hasNull(keyValues)) {
            return 0;
        }
        Iterator<JsonNode> it = col(name).iterator();
        while (it.hasNext()) {
            if (matches(it.next(), keyValues)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Adds (on) or removes (off) the link row made of the key/value pairs; answers whether it is there now. */
    boolean toggle(String name, boolean on, String... keyValues) {
        boolean there = find(name, keyValues) != null;
        if (on && !there) {
            ObjectNode link = object();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                link.put(keyValues[i], keyValues[i + 1]);
            }
            link.put("createTime", now());
            add(name, link);
        } else if (!on) {
            remove(name, keyValues);
        }
        return on;
    }

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    ObjectNode object() {
        return mapper.createObjectNode();
    }

    ArrayNode array() {
        return mapper.createArrayNode();
    }

    /** A copy holding only the named fields that the source has. */
    ObjectNode pick(JsonNode source, String... names) {
        ObjectNode copy = object();
        for (String name : names) {
            if (source.has(name)) {
                copy.set(name, source.get(name).deepCopy());
            }
        }
        return copy;
    }

    /** Copies the named request parameters that were sent into the target. */
    ObjectNode take(Call call, ObjectNode target, String... names) {
        for (String name : names) {
            if (call.body != null && call.body.has(name) && !call.body.get(name).isNull()) {
                target.set(name, call.body.get(name).deepCopy());
            } else if (call.param(name) != null) {
                target.put(name, call.param(name));
            }
        }
        return target;
    }

    ArrayNode arrayOf(Iterable<? extends JsonNode> items) {
        ArrayNode list = array();
        for (JsonNode item : items) {
            list.add(item);
        }
        return list;
    }

    /** {"list": all items, "total": n}. */
    ObjectNode list(Iterable<? extends JsonNode> items) {
        ArrayNode list = arrayOf(items);
        ObjectNode body = object();
        body.set("list", list);
        body.put("total", list.size());
        return body;
    }

    /** {"list": [...], "total": n} holding page pageNum (or pageIndex/currentPage, from 1) of pageSize items. */
    ObjectNode page(Call call, Iterable<? extends JsonNode> items) {
        int pageNum = call.intParam("pageNum", call.intParam("pageIndex", 1));
        int pageSize = call.intParam("pageSize", 10);
        if (call.param("currentPage") != null) {
            // The address and favourite lists send the page as currentPage and its size as pageNum.
            pageNum = call.intParam("currentPage", 1);
            pageSize = call.intParam("pageSize", call.intParam("pageNum", 10));
        }
        pageNum = Math.max(1, pageNum);
        pageSize = pageSize <= 0 ? 10 : pageSize; // an int field left unset is sent as 0: the default size
        ArrayNode list = array();
        int index = 0;
        for (JsonNode item : items) {
            if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                list.add(item);
            }
            index++;
        }
        ObjectNode body = object();
        body.set("list", list);
        body.put("total", index);
        return body;
    }

    /** Whether any of the item's named fields contains the keyword (no keyword: true). */
    static boolean mentions(JsonNode item, String keyword, String... names) {
        if (keyword == null) {
            return true;
        }
        try {
            keyword = URLDecoder.decode(keyword, "UTF-8"); // some pages send the name URL-encoded (UTF-8)
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            // kept as sent
        }
        for (String name : names) {
            if (item.path(name).asText().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    Reply ok(String message) {
        return new Reply(200, object().put("message", message));
    }

    Reply fail(int status, String message) {
        return new Reply(status, object().put("message", message));
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kilometres ("1.2") from the caller's lat/lon to the item; the app adds the unit. Null without a caller position. */
    static String distance(Call call, JsonNode item) {
        double lat = call.doubleParam("lat", 0);
        double lon = call.doubleParam("lon", 0);
        if (lat == 0 && lon == 0) {
            return null;
        }
        return String.format("%.1f", distanceKm(lat, lon, item.path("latitude").asDouble(), item.path("longitude").asDouble()));
    }

    /** The web page (served by NewsRoutes) that shows a stored thing: product, store, activity, jfshop, live, user, register. */
    String pageUrl(String kind, String id) {
        return baseUrl + "page/" + kind + "/" + id;
    }

    /** A 6-digit code "sent" by SMS to the phone: kept for the check and written to the log. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** The last SMS code sent to the phone (for tests: the phone's inbox). */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Marks an order (by order code or whole order code) or a live top-up paid, as the payment
     * provider's notice would. Nothing in the server calls it: payment is billing, so only a test
     * may.
     */
    public synchronized void markPaid(String code) {
        orders.markPaid(code);
        live.markPaid(code);
    }

    /**
     * Ships a paid order (by order code), as the store's delivery would; the store's side is not in
     * this app, so only a test calls it.
     */
    public synchronized void markShipped(String code) {
        orders.markShipped(code);
    }

    /**
     * The store agrees to (or refuses) the pending refunds and returns of an order (by order code);
     * the store's side is not in this app, so only a test calls it.
     */
    public synchronized void answerRefund(String code, boolean agreed) {
        orders.answerRefund(code, agreed);
    }

    /**
     * The reasons of the reports kept about a live, video or user (refId), oldest first, as the
     * platform's staff read them; that side is not in this app, so only a test calls it.
     */
    public synchronized List<String> reports(String refId) {
        List<String> reasons = new ArrayList<>();
        for (ObjectNode report : where("reports", "refId", refId)) {
            reasons.add(report.path("reportReason").asText());
        }
        return reasons;
    }

    // ---- HTTP ----

    /** Any url without a route: a GET lists what was posted to it, another verb keeps its body. */
    private Reply fallback(Call call) {
        if ("GET".equals(call.method)) {
            byte[] file = files.containsKey(call.path) ? files.get(call.path) : files.get(BUCKET + "/" + call.path);
            if (file != null) {
                return new Reply(200, null, file, null);
            }
            return ok(page(call, col(call.path)));
        }
        if (call.body != null) {
            col(call.path).add(call.body);
        }
        return ok("ok");
    }

    Reply dispatch(Call call) {
        Route route = routes.get(call.path);
        if (route == null && call.path.startsWith("product/") && call.path.indexOf('/', 8) < 0
                && !call.path.substring(8).matches("[a-zA-Z]+")) {
            route = routes.get("product/{productId}");
        } else if (route == null && call.path.startsWith("page/")) {
            route = routes.get("page/*");
        }
        return route != null ? route.handle(call) : fallback(call);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            // The raw request target: URI.getPath() would read "//product/x" (a url built from "/product/x") as a
            // host "product" and the path "/x".
            String target = exchange.getRequestURI().toString();
            target = target.indexOf('?') >= 0 ? target.substring(0, target.indexOf('?')) : target;
            call.path = java.net.URLDecoder.decode(target, "UTF-8").replaceFirst("^/+", "");
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if ("PUT".equals(call.method) && !contentType.contains("json")) {
                // An OSS put object: the file is kept and served back at the same path.
                files.put(call.path, raw);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(raw)) + "\"");
                send(exchange, new Reply(200, null, new byte[0], null));
                return;
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            if (raw.length > 0) {
                JsonNode body = mapper.readTree(raw);
                call.body = body instanceof ObjectNode ? (ObjectNode) body : null;
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = call.query.get("token");
            }
            if (token != null && !token.isEmpty() && !"null".equals(token)) {
                call.user = sessions.get(token);
                // The app keeps sending its last token after a log-out; only the urls that need a
                // session (Call.me) refuse it, as log-in and the public pages don't read it.
                call.staleToken = call.user == null;
            }
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (Fail e) {
            reply = fail(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e.getMessage()));
        }
        send(exchange, reply);
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.raw != null ? reply.raw : mapper.writeValueAsBytes(reply.body);
        String type = reply.raw == null ? "application/json;charset=UTF-8" : reply.type != null ? reply.type
                : java.net.URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Starts on 127.0.0.1 at the given port (0: a free one), with the live-room chat (socket.io)
     * on the next free port, and answers the base url.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serve(exchange));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        chat = new ChatServer(this);
        chat.start(port == 0 ? 0 : port + 1);
        return baseUrl;
    }

    /** "host:port" of the live-room chat server, as the room answers give it (chatParameter.serverId). */
    String chatHost() {
        return chat == null ? null : "127.0.0.1:" + chat.port();
    }

    /** Tells the room's chat (the receiver's) that a gift was sent. */
    void liveGift(String room, ObjectNode sender, String giftId, String giftName, int count) {
        if (chat != null) {
            chat.gift(room, sender, giftId, giftName, count);
        }
    }

    /** Tells the room's chat that the live stopped (the anchor's live/liveOff). */
    void liveStopped(String room) {
        if (chat != null) {
            chat.stopped(room);
        }
    }

    public void stop() {
        if (chat != null) {
            chat.stop();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10010;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        Backend backend = new Backend(new File(seed));
        String url = backend.start(port);
        System.out.println("Backend stand-in at " + url + " (set -Dtalretro.api=" + url + "), chat at "
                + backend.chatHost());
    }
}
