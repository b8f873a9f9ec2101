// Stand-in for the app's backend server, which can't be had here: a small HTTP JSON server on this
// machine that answers the urls the com.work.api.open Api classes call. It keeps what the app sends
// in memory, seeded from stubs/backend/seed.json, and answers from that in the shapes the Resp
// classes parse. The app reaches it through the system property "talretro.api" (UrlBuilder).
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** One call as the server received it. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public ObjectNode body;
        public ObjectNode user;

        /** A parameter from the query or the JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonNode value = body == null ? null : body.get(name);
            return value == null || value.isNull() ? null : value.asText();
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** The status and JSON body of an answer. */
    public static class Reply {
        final int status;
        final JsonNode body;

        Reply(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply handle(Call call);
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, ArrayNode> collections = new LinkedHashMap<>();
    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public Backend(File seed) throws IOException {
        JsonNode root = mapper.readTree(seed);
        Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> entry = fields.next();
            collections.put(entry.getKey(), (ArrayNode) entry.getValue());
        }
        for (JsonNode user : collection("users")) {
            if (user.hasNonNull("token")) {
                sessions.put(user.get("token").asText(), (ObjectNode) user);
            }
        }
        defineRoutes();
    }

    private void defineRoutes() {
        routes.put("user/login", this::login);
        routes.put("live/appInit", call -> ok(object().set("splashscreen", collection("splash"))));
        routes.put("sys/getCommonAdvert", call -> {
            String position = call.param("position");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode advert : collection("advert")) {
                if (position == null || position.isEmpty() || position.equals(advert.path("position").asText())) {
                    found.add(advert);
                }
            }
            return ok(page(call, found));
        });
        routes.put("cbdapp/getPageListByRangeMall", call -> {
            List<JsonNode> malls = new ArrayList<>();
            double lat = Double.parseDouble(orDefault(call.param("lat"), "0"));
            double lon = Double.parseDouble(orDefault(call.param("lon"), "0"));
            for (JsonNode mall : collection("mall")) {
                ObjectNode copy = mall.deepCopy();
                if (lat != 0 || lon != 0) {
                    copy.put("distance", String.format("%.1fkm",
                            distanceKm(lat, lon, mall.path("latitude").asDouble(), mall.path("longitude").asDouble())));
                }
                malls.add(copy);
            }
            return ok(page(call, malls));
        });
    }

    /** Phone and password log-in: the answer is the User row itself, with a fresh token. */
    private Reply login(Call call) {
        String account = call.param("accountNo");
        for (JsonNode node : collection("users")) {
            ObjectNode user = (ObjectNode) node;
            if (user.path("accountNo").asText().equals(account)) {
                if (!user.path("password").asText().equals(call.param("pwd"))) {
                    return fail(400, "密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                user.put("token", token);
                sessions.put(token, user);
                ObjectNode answer = user.deepCopy();
                answer.remove("password");
                return ok(answer);
            }
        }
        return fail(400, "账号不存在");
    }

    ArrayNode collection(String name) {
        ArrayNode found = collections.get(name);
        if (found == null) {
            found = mapper.createArrayNode();
            collections.put(name, found);
        }
        return found;
    }

    ObjectNode object() {
        return mapper.createObjectNode();
    }

    Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    Reply fail(int status, String message) {
        return new Reply(status, object().put("message", message));
    }

    /** {"list": [...]} holding page pageNum (from 1) of pageSize items. */
    ObjectNode page(Call call, Iterable<JsonNode> items) {
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        ArrayNode list = mapper.createArrayNode();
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

    private static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Any url without a route: a GET lists what was posted to it, a POST keeps its body. */
    private Reply fallback(Call call) {
        if ("GET".equals(call.method)) {
            return ok(page(call, collection(call.path)));
        }
        if (call.body != null) {
            collection(call.path).add(call.body);
        }
        return ok(object());
    }

    Reply dispatch(Call call) {
        Route route = routes.get(call.path);
        return route != null ? route.handle(call) : fallback(call);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] raw = readAll(exchange.getRequestBody());
            if (raw.length > 0) {
                JsonNode body = mapper.readTree(raw);
                call.body = body instanceof ObjectNode ? (ObjectNode) body : null;
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token != null && !token.isEmpty() && !"null".equals(token)) {
                call.user = sessions.get(token);
                if (call.user == null) {
                    reply = fail(401, "登录已失效");
                    send(exchange, reply);
                    return;
                }
            }
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (Exception e) {
            reply = fail(500, String.valueOf(e.getMessage()));
        }
        send(exchange, reply);
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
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

    /** Starts on 127.0.0.1 at the given port (0: a free one) and answers the base url. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serve(exchange));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10010;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        String url = new Backend(new File(seed)).start(port);
        System.out.println("Backend stand-in at " + url + " (set -Dtalretro.api=" + url + ")");
    }
}
