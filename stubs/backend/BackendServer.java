/*
 * Stand-in for the app's backend server, which can't be had: the HTTP server behind
 * com.cl.test.net.ApiService (api/movehouse/v1/... and article/list/0/json). It keeps visitor and
 * WeChat users with their tokens and VIP dates, payment orders and the recorded exchangeUser
 * requests in memory, and reads version data, the VIP plans and the pay ids from its settings file
 * (settings.json beside this class on the class path, or a file the caller names). Requests are
 * taken as the app sends them: POST with a JSON body (the added sign is not checked) and
 * Authorization: Bearer <token>. Replies use the app's envelope {"status","message","data"}, where
 * status 0 is success with a non-null data. It listens on this machine's loopback address at the
 * port the caller gives, and also serves the update APK bytes at the settings' download_url path.
 * An order stays unpaid until markPaid is called, as a payment provider's notification would do.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class BackendServer {
    private static final String API = "/api/movehouse/v1/";

    private final JsonObject settings;
    private final byte[] apk;
    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> visitors = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<ExchangeRequest> exchangeRequests = new ArrayList<>();
    private Consumer<ExchangeRequest> exchangeListener;
    private int nextUserId = 10001;
    private int nextOrder = 1;

    private BackendServer(int port, JsonObject settings) throws IOException {
        this.settings = settings;
        apk = new byte[settings.get("apk_size").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server with the settings.json it ships. Port 0 picks a free port (see getPort).
     */
    public static BackendServer start(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("settings.json")) {
            return new BackendServer(port, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /**
     * Starts the server with another settings file of the same shape.
     */
    public static BackendServer start(int port, Path settingsFile) throws IOException {
        try (Reader in = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
            return new BackendServer(port, JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the payment provider's notification does: the order becomes paid and its user VIP for
     * the plan's days, counted from today or from the end of a VIP time still running. Returns
     * false for an unknown order; an order already paid is left as it is.
     */
    public synchronized boolean markPaid(String orderNum) {
        Order order = orders.get(orderNum);
        if (order == null) {
            return false;
        }
        if (!order.paid) {
            order.paid = true;
            LocalDate today = LocalDate.now();
            User user = order.user;
            LocalDate from = user.vipUntil == null || user.vipUntil.isBefore(today) ? today : user.vipUntil;
            user.vipUntil = from.plusDays(order.plan.get("days").getAsLong());
        }
        return true;
    }

    /**
     * The exchangeUser requests received so far, oldest first.
     */
    public synchronized List<ExchangeRequest> getExchangeRequests() {
        return new ArrayList<>(exchangeRequests);
    }

    /**
     * Called on the server's thread with each exchangeUser request as it arrives.
     */
    public synchronized void setExchangeListener(Consumer<ExchangeRequest> listener) {
        exchangeListener = listener;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(settings.getAsJsonObject("version").get("download_url").getAsString())) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            send(exchange, apk);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject data = answer(path, body, exchange);
            reply.addProperty("status", 0);
            reply.addProperty("message", "ok");
            reply.add("data", data);
        } catch (ApiError e) {
            reply.addProperty("status", e.status);
            reply.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("status", 400);
            reply.addProperty("message", "bad request: " + e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, JsonObject body, HttpExchange exchange) {
        JsonObject data = new JsonObject();
        switch (path) {
            case API + "user/visitor": {
                // The same android id comes back as the same visitor; a device without one gets a new user.
                String androidId = str(body, "androdid");
                User user = visitors.get(androidId);
                if (user == null) {
                    user = newUser("游客");
                    if (!androidId.isEmpty()) {
                        visitors.put(androidId, user);
                    }
                }
                data.add("user_info", user.toJson());
                return data;
            }
            case API + "user/wxlogin": {
                String code = str(body, "wx_code");
                if (code.isEmpty()) {
                    throw new ApiError(400, "wx_code missing");
                }
                // The WeChat user logs into the account the app names: the stored user, else this
                // device's visitor, else a new user. From then on the device's visitor is that account.
                String androidId = str(body, "androdid");
                User user = users.get(str(body, "user_id"));
                if (user == null) {
                    user = visitors.get(androidId);
                }
                if (user == null) {
                    user = newUser("微信用户");
                }
                user.nickname = "微信用户" + user.id;
                if (!androidId.isEmpty()) {
                    visitors.put(androidId, user);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                data.addProperty("access_token", token);
                return data;
            }
            case API + "user/getUserInfo": {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                User user = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
                if (user == null) {
                    throw new ApiError(401, "unknown token");
                }
                return user.toJson();
            }
            case API + "user/exchangeUser": {
                ExchangeRequest request = new ExchangeRequest(str(body, "msg"), str(body, "new_android_id"),
                        str(body, "old_android_id"), str(body, "registration_id"));
                exchangeRequests.add(request);
                if (exchangeListener != null) {
                    exchangeListener.accept(request);
                }
                return data;
            }
            case API + "user/checkversion": {
                // download and download_url are paths in the settings, answered as links to this server.
                data = settings.getAsJsonObject("version").deepCopy();
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "localhost:" + getPort());
                data.addProperty("download", base + str(data, "download"));
                data.addProperty("download_url", base + str(data, "download_url"));
                return data;
            }
            case API + "user/checkUserVip": {
                User user = user(body);
                boolean vip = user.vipUntil != null && !user.vipUntil.isBefore(LocalDate.now());
                data.addProperty("is_vip", vip);
                data.addProperty("vip_date", user.vipUntil == null ? "" : user.vipUntil.toString());
                return data;
            }
            case API + "pay/getConfig": {
                JsonObject pay = settings.getAsJsonObject("pay");
                data.add("pay_type", pay.get("pay_type"));
                data.add("alipay_conf", pay.get("plans"));
                data.add("wxpay_conf", pay.get("plans"));
                data.add("type", pay.get("type"));
                return data;
            }
            case API + "wxpay/createorder": {
                Order order = newOrder("wxpay", body);
                JsonObject wxpay = settings.getAsJsonObject("wxpay");
                String appId = str(wxpay, "app_id");
                String partnerId = str(wxpay, "partner_id");
                String prepayId = "wx" + order.num;
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Signed with the merchant key over the sorted fields, as WeChat Pay's app payment asks.
                String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                        + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=" + str(wxpay, "key")).toUpperCase();
                data.addProperty("order_num", order.num);
                data.addProperty("appId", appId);
                data.addProperty("partnerId", partnerId);
                data.addProperty("prepayId", prepayId);
                data.addProperty("nonceStr", nonce);
                data.addProperty("packageValue", "Sign=WXPay");
                data.addProperty("timeStamp", time);
                data.addProperty("sign", sign);
                return data;
            }
            case API + "alipay/createorder": {
                Order order = newOrder("alipay", body);
                String appId = str(settings.getAsJsonObject("alipay"), "app_id");
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", order.num);
                biz.addProperty("total_amount", str(order.plan, "money"));
                biz.addProperty("subject", str(order.plan, "desc"));
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                data.addProperty("body", "app_id=" + appId + "&biz_content=" + encode(biz.toString())
                        + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + encode(now) + "&version=1.0");
                data.addProperty("buy_app_id", appId);
                data.addProperty("order_num", order.num);
                data.addProperty("sign_num", order.signNum);
                return data;
            }
            case API + "wxpay/paysucess": {
                data.addProperty("trade_state", order("wxpay", body).paid ? "SUCCESS" : "NOTPAY");
                return data;
            }
            case API + "alipay/paysucess": {
                Order order = order("alipay", body);
                data.addProperty("trade_status", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
                data.addProperty("sign_num", order.signNum);
                return data;
            }
            case "/article/list/0/json": {
                if (settings.has("articles")) {
                    return settings.getAsJsonObject("articles");
                }
                data.addProperty("curPage", 0);
                data.add("datas", new JsonArray());
                data.addProperty("offset", 0);
                data.addProperty("over", true);
                data.addProperty("pageCount", 0);
                data.addProperty("size", 0);
                data.addProperty("total", 0);
                return data;
            }
            default:
                throw new ApiError(404, "unknown path " + path);
        }
    }

    private User newUser(String namePrefix) {
        User user = new User(nextUserId++, namePrefix);
        users.put(String.valueOf(user.id), user);
        return user;
    }

    private User user(JsonObject body) {
        User user = users.get(str(body, "user_id"));
        if (user == null) {
            throw new ApiError(404, "unknown user");
        }
        return user;
    }

    private Order newOrder(String channel, JsonObject body) {
        User user = user(body);
        String code = str(body, "code");
        for (JsonElement element : settings.getAsJsonObject("pay").getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            if (code.equals(str(plan, "code"))) {
                String num = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        + String.format("%04d", nextOrder++);
                Order order = new Order(num, channel, user, plan);
                orders.put(num, order);
                return order;
            }
        }
        throw new ApiError(404, "unknown plan " + code);
    }

    private Order order(String channel, JsonObject body) {
        Order order = orders.get(str(body, "order_num"));
        if (order == null || !order.channel.equals(channel)) {
            throw new ApiError(404, "unknown order");
        }
        return order;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * One exchangeUser request as the app sent it; a push service hands msg to the phone with
     * registrationId.
     */
    public static class ExchangeRequest {
        public final String msg;
        public final String newAndroidId;
        public final String oldAndroidId;
        public final String registrationId;

        ExchangeRequest(String msg, String newAndroidId, String oldAndroidId, String registrationId) {
            this.msg = msg;
            this.newAndroidId = newAndroidId;
            this.oldAndroidId = oldAndroidId;
            this.registrationId = registrationId;
        }
    }

    private static class User {
        final int id;
        String nickname;
        LocalDate vipUntil;

        User(int id, String namePrefix) {
            this.id = id;
            this.nickname = namePrefix + id;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("nickname", nickname);
            // No picture is known for these users; an empty avatar lets the app show its own.
            json.addProperty("avatar", "");
            return json;
        }
    }

    private static class Order {
        final String num;
        final String channel;
        final User user;
        final JsonObject plan;
        // Plans marked auto_renew are paid through a signed agreement, which has its own number.
        final String signNum;
        boolean paid;

        Order(String num, String channel, User user, JsonObject plan) {
            this.num = num;
            this.channel = channel;
            this.user = user;
            this.plan = plan;
            this.signNum = plan.has("auto_renew") && plan.get("auto_renew").getAsBoolean() ? "S" + num : "";
        }
    }

    private static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
