// Stand-in for the app's backend server (it can't be had here): a plain JDK HTTP server with an
// in-memory store, answering every API path the app calls, each reply computed from earlier calls.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tests start it in-process with {@code new StandInServer(0).start()} (returns the real port) and
 * point the app's host setting at {@link #baseUrl()}; {@link #main} starts it alone. Replies use
 * the app's HttpData envelope {code (1 = success), msg, time, data}; a call that needs a user and
 * carries no valid {@code yilutx-token} header gets code 1001 (login expired). The methods at the
 * end let tests read the SMS codes, mark orders paid and seed users, balances and VIP.
 */
public final class StandInServer {

    /** One API path: computes the reply's data from the call, or throws {@link Refused}. */
    interface Route {
        Object answer(Call call);
    }

    /**
     * A reply other than success: the envelope's code and msg, and optionally data. Such replies
     * go out as HTTP 200 (the screens branch on the code).
     */
    static final class Refused extends RuntimeException {
        final int code;
        final Object data;

        Refused(int code, String msg) {
            this(code, msg, null);
        }

        Refused(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: the signed-in user (or null), its parameters and the headers. */
    static final class Call {
        final Store.User user;
        final String token;
        final Map<String, Object> params;
        final Map<String, String> headers;
        final String base;

        Call(Store.User user, String token, Map<String, Object> params, Map<String, String> headers, String base) {
            this.user = user;
            this.token = token;
            this.params = params;
            this.headers = headers;
            this.base = base;
        }

        String str(String name) {
            Object value = params.get(name);
            return value == null ? "" : value.toString();
        }

        int num(String name, int fallback) {
            try {
                return (int) Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        @SuppressWarnings("unchecked")
        List<String> list(String name) {
            Object value = params.get(name);
            if (value instanceof List) return (List<String>) value;
            if (value != null && value.toString().startsWith("[")) {
                Map<String, Object> parsed = new HashMap<>();
                parseJson("{\"list\":" + value + "}", parsed);
                return (List<String>) parsed.get("list");
            }
            List<String> one = new ArrayList<>();
            if (value != null && !value.toString().isEmpty()) one.add(value.toString());
            return one;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private final int requestedPort;
    private HttpServer http;

    public StandInServer(int port) {
        this.requestedPort = port;
        // A new backend's users are new: the IM server (one per process) forgets the old ones' messages.
        standin.ImServer.clear();
        new Accounts(this).register();
        new Feeds(this).register();
        new Wallet(this).register();
    }

    public static void main(String[] args) {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("stand-in server: " + server.baseUrl());
    }

    void route(String path, boolean userNeeded, Route route) {
        routes.put(path, route);
        needsUser.put(path, userNeeded);
    }

    /** Listens on loopback; returns the real port (a free one when constructed with 0). */
    public int start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + requestedPort, e);
        }
        http.createContext("/", this::handle);
        http.start();
        return port();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host URL for the app's setting (ends with "/": the API paths have no leading slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("img/")) {
                byte[] image;
                synchronized (store) {
                    image = store.image(path.substring(4));
                }
                send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/png");
                return;
            }
            if (!routes.containsKey(path)) {
                send(exchange, 404, "{\"code\":404,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Map<String, Object> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.startsWith("{")) {
                parseJson(body, params);
            } else {
                parseForm(body, params);
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            Reply reply = answer(path, headers.get("yilutx-token"), params, headers, base);
            send(exchange, reply.status, reply.json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            exchange.close();
        }
    }

    private record Reply(int status, String json) {
    }

    private Reply answer(String path, String token, Map<String, Object> params, Map<String, String> headers, String base) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (store) {
            Store.User user = store.userOfToken(token);
            try {
                if (user == null && needsUser.get(path)) throw new Refused(1001, "请先登录");
                Object data = routes.get(path).answer(new Call(user, token, params, headers, base));
                envelope.put("code", 1);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Refused refused) {
                envelope.put("code", refused.code);
                envelope.put("msg", refused.getMessage());
                envelope.put("data", refused.data);
            }
        }
        envelope.put("time", System.currentTimeMillis() / 1000);
        System.out.println("stand-in server: " + path + " -> " + envelope.get("code"));
        return new Reply(200, GSON.toJson(envelope));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, Object> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    private static void parseJson(String body, Map<String, Object> params) {
        if (body.isEmpty()) return;
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonArray()) {
                List<String> items = new ArrayList<>();
                value.getAsJsonArray().forEach(item -> items.add(item.isJsonPrimitive() ? item.getAsString() : item.toString()));
                params.put(field.getKey(), items);
            } else if (!value.isJsonNull()) {
                params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    // ---- for tests and the README: read what the app cannot show, and seed state ----

    /** The SMS code last issued for the mobile (also logged), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** A user who has finished onboarding (as a second user for tests); returns the uid. */
    public int addUser(String mobile, String nickname, int sex) {
        synchronized (store) {
            Store.User user = store.userOfMobile(mobile, true);
            user.nickname = nickname;
            user.sex = sex;
            user.birthday = "1995/06/15";
            user.perfected = true;
            return user.uid;
        }
    }

    /** Signs the user in without SMS; returns the session token (its IM token is registered too). */
    public String session(int uid) {
        synchronized (store) {
            return store.newSession(store.user(uid)).token;
        }
    }

    /** Calls an API path in-process as the token's user (null: nobody); returns the reply JSON. */
    public String request(String token, String path, Map<String, ?> params) {
        if (!routes.containsKey(path)) throw new IllegalArgumentException("no such path: " + path);
        Map<String, Object> copy = new LinkedHashMap<>(params);
        return answer(path, token, copy, new HashMap<>(), baseUrl()).json;
    }

    /** The uid signed up with the mobile, or 0. */
    public int userId(String mobile) {
        synchronized (store) {
            Store.User user = store.userOfMobile(mobile, false);
            return user == null ? 0 : user.uid;
        }
    }

    public void addDiamonds(int uid, int diamonds) {
        synchronized (store) {
            store.user(uid).diamonds += diamonds;
        }
    }

    public void addPoints(int uid, int points) {
        synchronized (store) {
            store.user(uid).points += points;
        }
    }

    /** VIP level: 0 none, 1 month, 2 quarter, 3 year, 4 forever. */
    public void setVip(int uid, int level) {
        synchronized (store) {
            store.user(uid).vipLevel = level;
        }
    }

    public int diamonds(int uid) {
        synchronized (store) {
            return store.user(uid).diamonds;
        }
    }

    public int points(int uid) {
        synchronized (store) {
            return store.user(uid).points;
        }
    }

    public int vipLevel(int uid) {
        synchronized (store) {
            return store.user(uid).vipLevel;
        }
    }

    /** The user's latest order number, or null. */
    public String lastOrder(int uid) {
        synchronized (store) {
            String last = null;
            for (Store.Order order : store.orders.values()) if (order.uid == uid) last = order.no;
            return last;
        }
    }

    /** Billing never completes here: only this call pays an order (diamonds or VIP). */
    public void markPaid(String orderNo) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderNo);
            if (order == null) throw new IllegalArgumentException("no such order: " + orderNo);
            if (order.paid) return;
            order.paid = true;
            Store.User user = store.user(order.uid);
            if (order.product == Wallet.DIAMONDS) {
                user.diamonds += Wallet.DIAMOND_PACKS[order.type - 1][1];
            } else {
                user.vipLevel = Math.max(user.vipLevel, order.type);
            }
        }
    }

    /** Reports filed so far (uid, type, content, images, by), oldest first. */
    public List<Map<String, Object>> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** Feedback sent so far (content, image, by), oldest first. */
    public List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }
}
