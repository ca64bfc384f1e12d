/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) that answers the ApiService endpoints the app's screens use,
 * from its own state, seeded from stubs/server/seed.json (or the file named by the system property
 * "stubserver.seed"). It listens on localhost under /api/ (the app's api_base_url) and serves the
 * placeholder images its data names under /img/ and uploaded files under /uploads/.
 * Tests start it in-process (TestSupport); by hand: see README.
 *
 * Envelope {"code":1,"message":"...","content":...}; code 0 refuses with a message; HTTP 401 when a
 * request that needs a user has no valid "Authorization: Bearer <token>". Paged lists hold
 * content, current_page, last_page, total, 10 a page (query "page", default 1).
 * Form keys (-> answer keys) of these endpoints:
 *   common/sms/send mobile, type          auth/sms_login mobile, code      auth/login mobile, password
 *   auth/register mobile, code -> register_key
 *   auth/set_password mobile, register_key, password, password_confirmation -> access_token
 *   auth/forgot mobile, code -> forgot_key
 *   auth/reset mobile, forgot_key (or code), password, password_confirmation
 *   user/change_password old_password, password, password_confirmation
 *   order/preview compose -> goods[], goods_amount, score_deduct, actual_amount, amount
 *   order/delivery -> types[], take_address[], dates[]      common/notes -> content[] of strings
 *   order/submit compose, address_id, delivery_type, take_address, delivery_date, remark
 *     -> id, amount, trade_no (an unpaid order; the compose's rows leave the cart)
 *   user/order?page&status ("" for all)    salesman?page -> id, realname, mobile, avatar
 *   user/score?page -> id, title, score, created_at      user/bill/submit: any fields, kept as sent
 *   user/message/home -> system/activity/logistics {unread_num, title, content, created_at}
 *   user/message?page&type (system, activity or logistics; marks that section read)
 *     -> id, type, title, content, created_at, is_read
 * compose is "skuPriceId:num:length" joined with ",".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

    // ---- state (public fields are named as the JSON keys) ----
    public static class User { public String id, mobile, password, name, avatar, grade, salesman_id; }
    public static class Address { public String id, user_id, consignee, mobile, address, detail, lon, lat; public int is_default; }
    public static class Brand { public String id, name; }
    public static class Category { public String id, parent_id, title, image; }
    public static class Option { public int id; public String name; }
    public static class SkuGroup { public String name; public List<Option> child; }
    /** starts_in / ends_in: seconds from the last reset. */
    public static class Activity { public String type, price; public long starts_in, ends_in; }
    public static class Price { public String id, key, price, raw_price; public Activity activity; }
    public static class Product {
        public String id, category_id, brand_id, name, unit, length_unit, warehouse, created_at, image, content;
        public int stock, sale_num;
        public List<String> images;
        public List<SkuGroup> sku;
        public List<Price> prices;
    }
    public static class Banner { public String image, type, target; }
    public static class Salesman { public String id, realname, mobile, avatar; }
    public static class Page { public String title, content; }
    public static class Item { public String sku_price_id; public int num; }
    public static class SkuLine { public String id, num, price, total; public List<String> key_name; }
    public static class OrderGoods { public String id, name, image, unit, length_unit; public SkuLine sku_price; }
    public static class Order {
        public String id, user_id, address_id, created_at, delivery_type = "", take_address = "", delivery_date = "",
                remark = "", pay_type = "", trade_no, goods_amount, score_deduct = "0.00", actual_amount, amount;
        public int status, is_comment;
        public List<Item> items;
        public Address address;
        public List<OrderGoods> goods;
    }
    public static class Collect { public String user_id, goods_id, created_at; }
    public static class Score { public String id, user_id, title, created_at; public int score; }
    public static class Message { public String id, user_id, type, title, content, created_at; public int is_read; }
    public static class Comment { public String id, goods_id, user_id, content, created_at; }
    public static class CartItem { public String user_id, sku_price_id, length = "0"; public int num; }
    public static class Bill { public String id, user_id, created_at; public Map<String, String> fields; }
    public static class Delivery { public List<String> types, take_address; }

    static class Seed {
        List<User> users; List<Address> addresses; List<Brand> brands; List<Category> categories;
        List<Product> products; List<Banner> banners; List<Salesman> salesmen; Map<String, Page> pages;
        Map<String, String> configs; List<String> notes; Delivery delivery; List<Order> orders;
        List<Collect> collects; List<Score> scores; List<Message> messages; List<Comment> comments;
        List<CartItem> carts;
    }

    private final List<User> users = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Brand> brands = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final List<Salesman> salesmen = new ArrayList<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, String> configs = new HashMap<>();
    private final List<String> notes = new ArrayList<>();
    private final Delivery delivery = new Delivery();
    private final List<Order> orders = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Score> scores = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<CartItem> carts = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last code sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    /** register_key / forgot_key -> mobile */
    private final Map<String, String> keys = new HashMap<>();
    /** file name -> bytes */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final int port;
    private HttpServer http;
    private long baseTime;

    private StubServer(int port) {
        this.port = port;
    }

    public static StubServer start(int port) {
        // a server left by another class loader (a second Robolectric sandbox) holds the port
        Object old = System.getProperties().get("stubserver.http");
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        StubServer s = new StubServer(port);
        s.reset();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("port " + port, e);
        }
        s.http.createContext("/", s);
        s.http.start();
        System.getProperties().put("stubserver.http", s.http);
        return s;
    }

    public void stop() {
        http.stop(0);
        System.getProperties().remove("stubserver.http");
    }

    /** Back to the seed state; tokens, codes and the outbox emptied. */
    public synchronized void reset() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + path, e);
        }
        Seed seed = GSON.fromJson(text.replace("localhost:8090", "localhost:" + port), Seed.class);
        baseTime = System.currentTimeMillis() / 1000;
        replace(users, seed.users); replace(addresses, seed.addresses); replace(brands, seed.brands);
        replace(categories, seed.categories); replace(products, seed.products); replace(banners, seed.banners);
        replace(salesmen, seed.salesmen); replace(notes, seed.notes); replace(orders, seed.orders);
        replace(collects, seed.collects); replace(scores, seed.scores); replace(messages, seed.messages);
        replace(comments, seed.comments); replace(carts, seed.carts); bills.clear();
        pages.clear(); pages.putAll(seed.pages);
        configs.clear(); configs.putAll(seed.configs);
        delivery.types = seed.delivery.types;
        delivery.take_address = seed.delivery.take_address;
        tokens.clear(); smsCodes.clear(); outbox.clear(); keys.clear(); uploads.clear();
        for (Order o : orders) fillOrder(o, findAddress(o.user_id, o.address_id), o.items);
    }

    private static <T> void replace(List<T> list, List<T> from) {
        list.clear();
        list.addAll(from);
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        if (args.length > 1) System.setProperty("stubserver.seed", args[1]);
        start(port);
        System.out.println("stand-in server on http://localhost:" + port + "/api/ (Ctrl-C stops it)");
    }

    // ---- read access for tests (the live collections) ----
    public List<User> getUsers() { return users; }
    public List<Address> getAddresses() { return addresses; }
    public List<Category> getCategories() { return categories; }
    public List<Product> getProducts() { return products; }
    public List<Salesman> getSalesmen() { return salesmen; }
    public List<Order> getOrders() { return orders; }
    public List<Collect> getCollects() { return collects; }
    public List<Score> getScores() { return scores; }
    public List<Message> getMessages() { return messages; }
    public List<Comment> getComments() { return comments; }
    public List<CartItem> getCarts() { return carts; }
    public List<Bill> getBills() { return bills; }
    public Map<String, String> getTokens() { return tokens; }
    public List<String> getOutbox() { return outbox; }
    public Map<String, byte[]> getUploads() { return uploads; }

    public User findUser(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public Order findOrder(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    // ---- HTTP ----
    private static class Refusal extends RuntimeException {
        final int status;
        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static Refusal refuse(String message) {
        return new Refusal(200, message);
    }

    private static class Req {
        String method, path;
        Map<String, String> params = new LinkedHashMap<>();
        byte[] body;
        String contentType, token;
        User user;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                send(ex, 200, "application/octet-stream", uploads.get(path.substring(9)));
            } else if (path.startsWith("/api/")) {
                Req r = new Req();
                r.method = ex.getRequestMethod();
                r.path = path.substring(5).replaceAll("/+$", "");
                r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                r.body = readAll(ex.getRequestBody());
                parseForm(ex.getRequestURI().getRawQuery(), r.params);
                if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded"))
                    parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
                JsonObject env = new JsonObject();
                int status = 200;
                synchronized (this) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                    r.user = userOf(r.token);
                    try {
                        Object content = api(r);
                        env.addProperty("code", 1);
                        env.addProperty("message", "success");
                        env.add("content", content instanceof JsonElement ? (JsonElement) content : GSON.toJsonTree(content));
                    } catch (Refusal e) {
                        status = e.status;
                        env.addProperty("code", status == 401 ? 401 : 0);
                        env.addProperty("message", e.getMessage());
                        env.add("content", new JsonObject());
                    }
                }
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!k.isEmpty()) into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** A 64x64 PNG of one colour picked from the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private User userOf(String token) {
        String id = tokens.get(token);
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private Object api(Req r) throws IOException {
        String p = r.path;
        boolean needsUser = p.equals("user") || p.startsWith("user/") || p.startsWith("order/")
                || p.startsWith("salesman/bind/") || p.equals("common/file/upload") || p.equals("goods/collect");
        if (needsUser && r.user == null) throw new Refusal(401, "请先登录");
        String[] segments = p.split("/");
        switch (r.method + " " + p) {
            case "POST auth/login": return login(r);
            case "POST auth/sms_login": return smsLogin(r);
            case "POST auth/register": return register(r);
            case "POST auth/set_password": return setPassword(r);
            case "POST auth/forgot": return forgot(r);
            case "POST auth/reset": return resetPassword(r);
            case "POST common/sms/send": return sendSms(r);
            case "POST common/page": return page(r);
            case "POST common/configs": return configs;
            case "GET common/notes": return listOf(GSON.toJsonTree(notes).getAsJsonArray());
            case "POST common/file/upload": return upload(r);
            case "GET index": return index();
            case "GET category": return categoryList();
            case "GET goods": return goodsList(r);
            case "GET goods/discount": return activityList(r, "discount");
            case "GET goods/presale": return activityList(r, "presale");
            case "GET goods/new": return newGoods(r);
            case "PUT goods/collect": return collect(r);
            case "POST user": return userInfo(r.user);
            case "POST user/profile": return profile(r);
            case "POST user/change_password": return changePassword(r);
            case "POST user/logout": return logout(r, false);
            case "POST user/cancellation": return logout(r, true);
            case "GET user/collect": return collectList(r);
            case "DELETE user/collect/remove": return removeCollect(r);
            case "GET user/score": return scoreList(r);
            case "PUT user/bill/submit": return submitBill(r);
            case "GET user/shop_cart": return cart(r.user);
            case "PUT user/shop_cart/add": return addCart(r);
            case "PATCH user/shop_cart/update": return updateCart(r);
            case "POST user/shop_cart/calc": return calc(r);
            case "DELETE user/shop_cart/remove": return removeCart(r);
            case "GET user/address": return addressList(r);
            case "POST user/address": return saveAddress(r, null);
            case "GET order/address": return defaultAddress(r.user);
            case "POST order/preview": return preview(r);
            case "POST order/delivery": return deliveryChoices();
            case "PUT order/submit": return submit(r);
            case "POST order/pay": return pay(r);
            case "GET user/order": return orderList(r);
            case "PATCH user/order/cancel": return cancelOrder(r);
            case "PATCH user/order/confirm": return confirmOrder(r);
            case "POST order/return/preview": return returnPreview(r);
            case "POST user/order/comment": return comment(r);
            case "GET salesman": return salesmanList(r);
            case "GET user/message/home": return messageHome(r.user);
            case "GET user/message": return messageList(r);
            default:
        }
        if (segments.length == 2 && segments[0].equals("goods") && r.method.equals("GET")) return goodsDetail(segments[1], r.user);
        if (segments.length == 3 && segments[0].equals("goods") && segments[2].equals("comments") && r.method.equals("GET")) return goodsComments(segments[1]);
        if (segments.length == 3 && p.startsWith("user/address/") && r.method.equals("PUT")) return saveAddress(r, segments[2]);
        if (segments.length == 3 && p.startsWith("user/address/") && r.method.equals("DELETE")) return deleteAddress(r, segments[2]);
        if (segments.length == 3 && p.startsWith("user/order/") && r.method.equals("GET")) return orderJson(ownOrder(r.user, segments[2]));
        if (segments.length == 3 && p.startsWith("salesman/bind/") && r.method.equals("PATCH")) return bindSalesman(r, segments[2]);
        if (segments.length == 3 && p.startsWith("user/message/") && r.method.equals("GET")) return messageDetail(r.user, segments[2]);
        throw new Refusal(404, "没有这个接口：" + r.method + " " + p);
    }

    // ---- helpers ----
    private static String str(Req r, String key) {
        String v = r.params.get(key);
        return v == null ? "" : v.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String nextId(List<?> list) {
        int max = 0;
        for (Object o : list) max = Math.max(max, Integer.parseInt(GSON.toJsonTree(o).getAsJsonObject().get("id").getAsString()));
        return String.valueOf(max + 1);
    }

    private static JsonObject json(Object o, String... drop) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        for (String k : drop) j.remove(k);
        return j;
    }

    private static JsonObject listOf(JsonArray all) {
        JsonObject o = new JsonObject();
        o.add("content", all);
        o.addProperty("current_page", 1);
        o.addProperty("last_page", 1);
        o.addProperty("total", all.size());
        return o;
    }

    private static JsonObject paged(List<? extends JsonElement> all, Req r) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(str(r, "page")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("total", all.size());
        return o;
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private static JsonObject tokenJson(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        return o;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw refuse("验证码错误");
        smsCodes.remove(mobile);
    }

    private static void checkPasswords(Req r) {
        String pass = str(r, "password");
        if (pass.length() < 6) throw refuse("密码至少6位");
        if (r.params.containsKey("password_confirmation") && !pass.equals(str(r, "password_confirmation")))
            throw refuse("两次输入密码不一致");
    }

    private String newKey(String mobile) {
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, mobile);
        return key;
    }

    // ---- accounts ----
    private Object login(Req r) {
        User u = findUser(str(r, "mobile"));
        if (u == null || !u.password.equals(str(r, "password"))) throw refuse("手机号或密码错误");
        return tokenJson(newToken(u));
    }

    private Object smsLogin(Req r) {
        String mobile = str(r, "mobile");
        checkCode(mobile, str(r, "code"));
        User u = findUser(mobile);
        if (u == null) throw refuse("该手机号未注册");
        return tokenJson(newToken(u));
    }

    private Object sendSms(Req r) {
        String mobile = str(r, "mobile");
        if (!mobile.matches("1\\d{10}")) throw refuse("请输入正确的手机号码");
        // No text message is sent. The code is kept for checkCode, printed and added to the
        // outbox, where tests read it through lastSmsCode or getOutbox; a real SMS endpoint
        // delivers it to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        String line = "SMS to " + mobile + " (" + str(r, "type") + "): " + code;
        outbox.add(line);
        System.out.println(line);
        return ok();
    }

    private Object register(Req r) {
        String mobile = str(r, "mobile");
        if (findUser(mobile) != null) throw refuse("该手机号已注册");
        checkCode(mobile, str(r, "code"));
        JsonObject o = new JsonObject();
        o.addProperty("register_key", newKey(mobile));
        return o;
    }

    private Object setPassword(Req r) {
        String mobile = str(r, "mobile");
        if (!mobile.equals(keys.get(str(r, "register_key")))) throw refuse("注册信息已失效，请重新注册");
        if (findUser(mobile) != null) throw refuse("该手机号已注册");
        checkPasswords(r);
        keys.remove(str(r, "register_key"));
        User u = new User();
        u.id = nextId(users);
        u.mobile = mobile;
        u.password = str(r, "password");
        u.name = "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = "http://localhost:" + port + "/img/avatar.png";
        u.grade = "普通会员";
        u.salesman_id = "0";
        users.add(u);
        return tokenJson(newToken(u));
    }

    private Object forgot(Req r) {
        String mobile = str(r, "mobile");
        if (findUser(mobile) == null) throw refuse("该手机号未注册");
        checkCode(mobile, str(r, "code"));
        JsonObject o = new JsonObject();
        o.addProperty("forgot_key", newKey(mobile));
        return o;
    }

    private Object resetPassword(Req r) {
        String mobile = str(r, "mobile");
        if (r.params.containsKey("forgot_key")) {
            if (!mobile.equals(keys.remove(str(r, "forgot_key")))) throw refuse("验证已失效，请重新获取验证码");
        } else {
            checkCode(mobile, str(r, "code"));
        }
        User u = findUser(mobile);
        if (u == null) throw refuse("该手机号未注册");
        checkPasswords(r);
        u.password = str(r, "password");
        return ok();
    }

    private Object changePassword(Req r) {
        if (!r.user.password.equals(str(r, "old_password"))) throw refuse("原密码错误");
        checkPasswords(r);
        r.user.password = str(r, "password");
        return ok();
    }

    private Object profile(Req r) {
        if (r.params.containsKey("name")) {
            if (str(r, "name").isEmpty()) throw refuse("昵称不能为空");
            r.user.name = str(r, "name");
        }
        if (!str(r, "avatar").isEmpty()) r.user.avatar = str(r, "avatar");
        return ok();
    }

    private Object logout(Req r, boolean cancel) {
        tokens.remove(r.token);
        if (cancel) {
            tokens.values().removeAll(Collections.singleton(r.user.id));
            users.remove(r.user);
        }
        return ok();
    }

    private Object userInfo(User u) {
        JsonObject o = json(u, "password");
        int score = 0;
        for (Score s : scores) if (s.user_id.equals(u.id)) score += s.score;
        o.addProperty("consume_score", String.valueOf(score));
        for (Salesman s : salesmen) if (s.id.equals(u.salesman_id)) o.add("salesman", json(s));
        int[] counts = new int[3];
        for (Order od : orders) if (od.user_id.equals(u.id) && od.status >= 0 && od.status < 3) counts[od.status]++;
        JsonObject order = new JsonObject();
        order.addProperty("pay", counts[0]);
        order.addProperty("delivery", counts[1]);
        order.addProperty("receiving", counts[2]);
        o.add("order", order);
        return o;
    }

    private Object upload(Req r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) throw refuse("请选择文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so parts can be cut as text
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = (uploads.size() + 1) + "_" + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject o = new JsonObject();
            o.addProperty("path", "http://localhost:" + port + "/uploads/" + name);
            return o;
        }
        throw refuse("请选择文件");
    }

    private Object page(Req r) {
        Page pg = pages.get(str(r, "name"));
        if (pg == null) throw refuse("页面不存在");
        return pg;
    }

    // ---- catalogue ----
    private Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    private Product ownerOf(Price pr) {
        for (Product p : products) if (p.prices.contains(pr)) return p;
        return null;
    }

    private Price price(String id) {
        for (Product p : products) for (Price pr : p.prices) if (pr.id.equals(id)) return pr;
        return null;
    }

    private String topCategory(String id) {
        for (Category c : categories) if (c.id.equals(id)) return "0".equals(c.parent_id) ? c.id : c.parent_id;
        return "";
    }

    private static BigDecimal lowestPrice(Product p) {
        BigDecimal min = null;
        for (Price pr : p.prices) {
            BigDecimal d = new BigDecimal(pr.price);
            if (min == null || d.compareTo(min) < 0) min = d;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** 0 = not started, 1 = running, 2 = over */
    private int step(Activity a) {
        long now = System.currentTimeMillis() / 1000;
        return now < baseTime + a.starts_in ? 0 : now < baseTime + a.ends_in ? 1 : 2;
    }

    private boolean isActivity(Price pr) {
        if (pr.activity == null) return false;
        int step = step(pr.activity);
        return "presale".equals(pr.activity.type) ? step < 2 : step == 1;
    }

    /** What one unit costs now: the activity price while it runs. */
    private BigDecimal unitPrice(Price pr) {
        boolean running = pr.activity != null && step(pr.activity) == 1;
        return new BigDecimal(running ? pr.activity.price : pr.price);
    }

    private static List<String> keyName(Product p, String key) {
        List<String> names = new ArrayList<>();
        for (String id : key.split("_"))
            for (SkuGroup g : p.sku) for (Option o : g.child) if (String.valueOf(o.id).equals(id)) names.add(o.name);
        return names;
    }

    private static JsonObject summary(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("price", money(lowestPrice(p)));
        o.addProperty("unit", p.unit);
        o.addProperty("image", p.image);
        o.addProperty("sale_num", p.sale_num);
        o.addProperty("category_id", p.category_id);
        return o;
    }

    private JsonObject priceJson(Product p, Price pr) {
        JsonObject o = json(pr, "activity");
        o.add("key_name", GSON.toJsonTree(keyName(p, pr.key)));
        o.addProperty("is_activity", isActivity(pr));
        o.addProperty("is_length", false);
        if (pr.activity != null) {
            JsonObject data = new JsonObject();
            data.addProperty("step", step(pr.activity));
            data.addProperty("price", pr.activity.price);
            data.addProperty("sale_time", String.valueOf(baseTime + pr.activity.starts_in));
            data.addProperty("end_time", String.valueOf(baseTime + pr.activity.ends_in));
            JsonObject con = new JsonObject();
            con.addProperty("type", pr.activity.type);
            con.add("data", data);
            o.add("activity_con", con);
        }
        return o;
    }

    private JsonObject categoryJson(Category c) {
        JsonObject o = json(c, "parent_id");
        JsonArray children = new JsonArray();
        for (Category k : categories) if (c.id.equals(k.parent_id)) children.add(categoryJson(k));
        o.add("children", children);
        JsonArray bs = new JsonArray();
        for (Brand b : brands) {
            for (Product p : products) {
                if (b.id.equals(p.brand_id) && (p.category_id.equals(c.id) || topCategory(p.category_id).equals(c.id))) {
                    bs.add(json(b));
                    break;
                }
            }
        }
        o.add("brands", bs);
        return o;
    }

    private JsonArray topCategories() {
        JsonArray a = new JsonArray();
        for (Category c : categories) if ("0".equals(c.parent_id)) a.add(categoryJson(c));
        return a;
    }

    private Object index() {
        JsonObject o = new JsonObject();
        o.add("banners", GSON.toJsonTree(banners));
        o.add("categories", topCategories());
        return o;
    }

    private Object categoryList() {
        return listOf(topCategories());
    }

    private Object goodsList(Req r) {
        String cat = str(r, "category_id"), brand = str(r, "brand_id"), kw = str(r, "keywords").toLowerCase();
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (!cat.isEmpty() && !cat.equals(p.category_id) && !cat.equals(topCategory(p.category_id))) continue;
            if (!brand.isEmpty() && !brand.equals(p.brand_id)) continue;
            if (!kw.isEmpty() && !p.name.toLowerCase().contains(kw)) continue;
            found.add(p);
        }
        String order = str(r, "order");
        Comparator<Product> byPrice = new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                return lowestPrice(a).compareTo(lowestPrice(b));
            }
        };
        if (order.equals("price_asc")) Collections.sort(found, byPrice);
        if (order.equals("price_desc")) Collections.sort(found, Collections.reverseOrder(byPrice));
        List<JsonObject> all = new ArrayList<>();
        for (Product p : found) all.add(summary(p));
        return paged(all, r);
    }

    /** TejiaData / YushouData rows: the price entries whose activity of that type is on. */
    private Object activityList(Req r, String type) {
        List<JsonObject> all = new ArrayList<>();
        for (Product p : products) {
            for (Price pr : p.prices) {
                if (pr.activity == null || !type.equals(pr.activity.type) || !isActivity(pr)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", pr.id);
                o.addProperty("sku_price_id", pr.id);
                o.addProperty("price", pr.activity.price);
                o.addProperty("raw_price", pr.price);
                o.addProperty("sale_num", p.sale_num);
                o.addProperty("step", step(pr.activity));
                o.addProperty("sale_time", String.valueOf(baseTime + pr.activity.starts_in));
                o.addProperty("end_time", String.valueOf(baseTime + pr.activity.ends_in));
                o.add("goods", summary(p));
                all.add(o);
            }
        }
        return paged(all, r);
    }

    private Object newGoods(Req r) {
        List<Product> sorted = new ArrayList<>(products);
        Collections.sort(sorted, new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                return b.created_at.compareTo(a.created_at);
            }
        });
        List<JsonObject> all = new ArrayList<>();
        for (Product p : sorted) all.add(summary(p));
        return paged(all, r);
    }

    private Object goodsDetail(String id, User user) {
        final Product p = product(id);
        if (p == null) throw refuse("商品不存在");
        JsonObject o = summary(p);
        o.add("images", GSON.toJsonTree(p.images));
        o.addProperty("stock", p.stock);
        o.addProperty("content", p.content);
        o.addProperty("length_unit", p.length_unit);
        o.addProperty("warehouse", p.warehouse);
        o.addProperty("brand_id", p.brand_id);
        boolean collected = false;
        for (Collect c : collects) collected |= user != null && c.user_id.equals(user.id) && c.goods_id.equals(p.id);
        o.addProperty("is_collect", collected);
        o.add("sku", GSON.toJsonTree(p.sku));
        JsonArray prices = new JsonArray();
        for (Price pr : p.prices) prices.add(priceJson(p, pr));
        o.add("prices", prices);
        // recommend: others of the same category; hot_category: best sellers of its top category
        JsonArray recommend = new JsonArray(), hot = new JsonArray();
        List<Product> same = new ArrayList<>();
        for (Product q : products) {
            if (q == p) continue;
            if (q.category_id.equals(p.category_id) && recommend.size() < 6) recommend.add(summary(q));
            if (topCategory(q.category_id).equals(topCategory(p.category_id))) same.add(q);
        }
        Collections.sort(same, new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                return b.sale_num - a.sale_num;
            }
        });
        for (Product q : same.subList(0, Math.min(6, same.size()))) hot.add(summary(q));
        o.add("recommend", recommend);
        o.add("hot_category", hot);
        return o;
    }

    private JsonObject commentUser(String userId) {
        JsonObject u = new JsonObject();
        u.addProperty("name", "已注销用户");
        u.addProperty("avatar", "http://localhost:" + port + "/img/avatar.png");
        for (User x : users) {
            if (x.id.equals(userId)) {
                u.addProperty("name", x.name);
                u.addProperty("avatar", x.avatar);
            }
        }
        return u;
    }

    /** Oldest first, all in one page (the endpoint takes no page). */
    private Object goodsComments(String id) {
        JsonArray a = new JsonArray();
        for (Comment c : comments) {
            if (!c.goods_id.equals(id)) continue;
            JsonObject o = json(c, "user_id");
            o.add("user", commentUser(c.user_id));
            a.add(o);
        }
        return listOf(a);
    }

    // ---- favourites, points, salesmen, bills, messages ----
    private Object collect(Req r) {
        String id = str(r, "id");
        if (product(id) == null) throw refuse("商品不存在");
        for (Collect c : collects) if (c.user_id.equals(r.user.id) && c.goods_id.equals(id)) return ok();
        Collect c = new Collect();
        c.user_id = r.user.id;
        c.goods_id = id;
        c.created_at = now();
        collects.add(c);
        return ok();
    }

    private Object removeCollect(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : str(r, "id").split(",")) ids.add(id.trim());
        for (int i = collects.size() - 1; i >= 0; i--)
            if (collects.get(i).user_id.equals(r.user.id) && ids.contains(collects.get(i).goods_id)) collects.remove(i);
        return ok();
    }

    private Object collectList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = collects.size() - 1; i >= 0; i--) {
            Collect c = collects.get(i);
            Product p = product(c.goods_id);
            if (!c.user_id.equals(r.user.id) || p == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", c.goods_id);
            o.addProperty("created_at", c.created_at);
            o.add("goods", summary(p));
            all.add(o);
        }
        return paged(all, r);
    }

    private Object scoreList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = scores.size() - 1; i >= 0; i--)
            if (scores.get(i).user_id.equals(r.user.id)) all.add(json(scores.get(i), "user_id"));
        return paged(all, r);
    }

    private Object salesmanList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (Salesman s : salesmen) all.add(json(s));
        return paged(all, r);
    }

    private Object bindSalesman(Req r, String id) {
        if (!"0".equals(r.user.salesman_id)) throw refuse("您已绑定业务员");
        for (Salesman s : salesmen) {
            if (s.id.equals(id)) {
                r.user.salesman_id = id;
                return ok();
            }
        }
        throw refuse("业务员不存在");
    }

    private Object submitBill(Req r) {
        if (r.params.isEmpty()) throw refuse("请填写开票信息");
        Bill b = new Bill();
        b.id = String.valueOf(bills.size() + 1);
        b.user_id = r.user.id;
        b.created_at = now();
        b.fields = new LinkedHashMap<>(r.params);
        bills.add(b);
        return ok();
    }

    private static final List<String> SECTIONS = Arrays.asList("system", "activity", "logistics");

    private Object messageHome(User u) {
        JsonObject o = new JsonObject();
        for (String type : SECTIONS) {
            JsonObject sec = new JsonObject();
            int unread = 0;
            Message last = null;
            for (Message m : messages) {
                if (!m.user_id.equals(u.id) || !m.type.equals(type)) continue;
                if (m.is_read == 0) unread++;
                if (last == null || m.created_at.compareTo(last.created_at) >= 0) last = m;
            }
            sec.addProperty("unread_num", unread);
            sec.addProperty("title", last == null ? "" : last.title);
            sec.addProperty("content", last == null ? "" : last.content);
            sec.addProperty("created_at", last == null ? "" : last.created_at);
            o.add(type, sec);
        }
        return o;
    }

    private Object messageList(Req r) {
        String type = str(r, "type");
        List<JsonObject> all = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.user_id.equals(r.user.id) && m.type.equals(type)) all.add(json(m, "user_id"));
        }
        for (Message m : messages) if (m.user_id.equals(r.user.id) && m.type.equals(type)) m.is_read = 1;
        return paged(all, r);
    }

    private Object messageDetail(User u, String id) {
        for (Message m : messages) {
            if (m.id.equals(id) && m.user_id.equals(u.id)) {
                m.is_read = 1;
                return json(m, "user_id");
            }
        }
        throw refuse("消息不存在");
    }

    // ---- cart ----
    private CartItem cartItem(User u, String spid) {
        for (CartItem c : carts) if (c.user_id.equals(u.id) && c.sku_price_id.equals(spid)) return c;
        return null;
    }

    private Object cart(User u) {
        Map<Product, JsonObject> rows = new LinkedHashMap<>();
        for (CartItem c : carts) {
            Price pr = price(c.sku_price_id);
            if (!c.user_id.equals(u.id) || pr == null) continue;
            Product p = ownerOf(pr);
            JsonObject row = rows.get(p);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", p.id);
                row.addProperty("image", p.image);
                row.addProperty("name", p.name);
                row.addProperty("unit", p.unit);
                row.add("sku", new JsonArray());
                rows.put(p, row);
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("id", pr.id);
            sku.add("key_name", GSON.toJsonTree(keyName(p, pr.key)));
            sku.addProperty("unit_price", money(unitPrice(pr)));
            sku.addProperty("num", String.valueOf(c.num));
            sku.addProperty("length", c.length);
            row.getAsJsonArray("sku").add(sku);
        }
        JsonObject o = new JsonObject();
        o.add("data", GSON.toJsonTree(new ArrayList<>(rows.values())));
        return o;
    }

    private static int positive(String v) {
        try {
            int n = Integer.parseInt(v);
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw refuse("数量不正确");
    }

    private Object addCart(Req r) {
        String spid = str(r, "sku_price_id");
        if (price(spid) == null) throw refuse("商品规格不存在");
        int num = positive(str(r, "num"));
        CartItem c = cartItem(r.user, spid);
        if (c == null) {
            c = new CartItem();
            c.user_id = r.user.id;
            c.sku_price_id = spid;
            carts.add(c);
        }
        c.num += num;
        return ok();
    }

    private Object updateCart(Req r) {
        CartItem c = cartItem(r.user, str(r, "sku_price_id"));
        if (c == null) throw refuse("购物车中没有该商品");
        c.num = positive(str(r, "value"));
        return ok();
    }

    private Object calc(Req r) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : str(r, "sku_price_id").split(",")) {
            CartItem c = cartItem(r.user, id.trim());
            if (c != null) sum = sum.add(unitPrice(price(c.sku_price_id)).multiply(BigDecimal.valueOf(c.num)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("price", money(sum));
        return o;
    }

    private Object removeCart(Req r) {
        List<String> ids = Arrays.asList(str(r, "sku_price_id").split(","));
        for (int i = carts.size() - 1; i >= 0; i--)
            if (carts.get(i).user_id.equals(r.user.id) && ids.contains(carts.get(i).sku_price_id)) carts.remove(i);
        return ok();
    }

    // ---- addresses ----
    private Address findAddress(String userId, String id) {
        for (Address a : addresses) if (a.user_id.equals(userId) && a.id.equals(id)) return a;
        return null;
    }

    private Object addressList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (Address a : addresses) if (a.user_id.equals(r.user.id)) all.add(json(a, "user_id"));
        return paged(all, r);
    }

    private Object defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses) {
            if (!a.user_id.equals(u.id)) continue;
            if (a.is_default == 1) return json(a, "user_id");
            if (first == null) first = a;
        }
        return first == null ? ok() : json(first, "user_id");
    }

    private Object saveAddress(Req r, String id) {
        Address a;
        if (id == null) {
            a = new Address();
            a.id = nextId(addresses);
            a.user_id = r.user.id;
        } else if ((a = findAddress(r.user.id, id)) == null) {
            throw refuse("地址不存在");
        }
        if (str(r, "consignee").isEmpty() || str(r, "mobile").isEmpty() || str(r, "address").isEmpty())
            throw refuse("请完善信息");
        a.consignee = str(r, "consignee");
        a.mobile = str(r, "mobile");
        a.address = str(r, "address");
        a.detail = str(r, "detail");
        a.lon = str(r, "lon");
        a.lat = str(r, "lat");
        int isDefault = "1".equals(str(r, "is_default")) ? 1 : 0;
        if (isDefault == 1) for (Address x : addresses) if (x.user_id.equals(r.user.id)) x.is_default = 0;
        a.is_default = isDefault;
        if (id == null) addresses.add(a);
        return ok();
    }

    private Object deleteAddress(Req r, String id) {
        Address a = findAddress(r.user.id, id);
        if (a == null) throw refuse("地址不存在");
        addresses.remove(a);
        return ok();
    }

    // ---- orders ----
    private List<Item> parseCompose(String compose) {
        List<Item> items = new ArrayList<>();
        for (String part : compose.split(",")) {
            String[] f = part.trim().split(":");
            if (f.length < 2 || price(f[0]) == null) throw refuse("商品信息有误");
            Item it = new Item();
            it.sku_price_id = f[0];
            it.num = positive(f[1]);
            items.add(it);
        }
        return items;
    }

    /** Fills an order's goods and amounts from its items at today's prices, and its address. */
    private void fillOrder(Order o, Address address, List<Item> items) {
        o.items = items;
        o.goods = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Item it : items) {
            Price pr = price(it.sku_price_id);
            Product p = ownerOf(pr);
            OrderGoods g = new OrderGoods();
            g.id = p.id;
            g.name = p.name;
            g.image = p.image;
            g.unit = p.unit;
            g.length_unit = p.length_unit;
            g.sku_price = new SkuLine();
            g.sku_price.id = pr.id;
            g.sku_price.key_name = keyName(p, pr.key);
            g.sku_price.num = String.valueOf(it.num);
            BigDecimal unit = unitPrice(pr), total = unit.multiply(BigDecimal.valueOf(it.num));
            g.sku_price.price = money(unit);
            g.sku_price.total = money(total);
            sum = sum.add(total);
            o.goods.add(g);
        }
        o.goods_amount = money(sum);
        o.actual_amount = money(sum.subtract(new BigDecimal(o.score_deduct)));
        o.amount = o.actual_amount;
        if (address != null) {
            o.address_id = address.id;
            o.address = GSON.fromJson(GSON.toJson(address), Address.class);
        }
    }

    private Object preview(Req r) {
        Order o = new Order();
        fillOrder(o, null, parseCompose(str(r, "compose")));
        return json(o, "items", "status", "is_comment", "trade_no", "created_at", "delivery_type", "take_address",
                "delivery_date", "remark", "pay_type");
    }

    private Object deliveryChoices() {
        JsonObject o = json(delivery);
        JsonArray dates = new JsonArray();
        for (int d = 1; d <= 3; d++)
            dates.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)));
        o.add("dates", dates);
        return o;
    }

    private Object submit(Req r) {
        List<Item> items = parseCompose(str(r, "compose"));
        Address a = findAddress(r.user.id, str(r, "address_id"));
        if (a == null) throw refuse("请选择收货地址");
        Order o = new Order();
        o.id = nextId(orders);
        o.user_id = r.user.id;
        o.status = 0;
        o.created_at = now();
        o.trade_no = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.delivery_type = str(r, "delivery_type").isEmpty() ? delivery.types.get(0) : str(r, "delivery_type");
        o.take_address = str(r, "take_address");
        o.delivery_date = str(r, "delivery_date");
        o.remark = str(r, "remark");
        fillOrder(o, a, items);
        orders.add(o);
        for (Item it : items) carts.remove(cartItem(r.user, it.sku_price_id));
        JsonObject res = new JsonObject();
        res.addProperty("id", o.id);
        res.addProperty("amount", o.amount);
        res.addProperty("trade_no", o.trade_no);
        return res;
    }

    private Order ownOrder(User u, String id) {
        Order o = findOrder(id);
        if (o == null || !o.user_id.equals(u.id)) throw refuse("订单不存在");
        return o;
    }

    private static final String[] STATUS = {"已取消", "待付款", "待发货", "待收货", "已完成"};

    private static JsonObject orderJson(Order o) {
        JsonObject j = json(o, "user_id", "address_id", "items");
        if (j.has("address")) j.getAsJsonObject("address").remove("user_id");
        else j.add("address", new JsonObject());
        j.addProperty("status_str", STATUS[o.status + 1]);
        return j;
    }

    private Object orderList(Req r) {
        String status = str(r, "status");
        List<JsonObject> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user_id.equals(r.user.id) && (status.isEmpty() || status.equals(String.valueOf(o.status))))
                all.add(orderJson(o));
        }
        return paged(all, r);
    }

    private Object pay(Req r) {
        // pay only builds payment parameters and leaves the order at status 0. No request here
        // sets status 1 or 2 (submit sets 0, cancel -1, confirm 3), so paid and shipped orders
        // come only from the seed, where a real payment would be confirmed to the backend by the
        // payment service.
        Order o = ownOrder(r.user, str(r, "id"));
        if (o.status != 0) throw refuse("该订单无需支付");
        String type = str(r, "type");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject res = new JsonObject();
        if (type.equals("2")) {
            JsonObject w = new JsonObject();
            // These are the fields of a WeChat Pay app request, but partnerid is fixed and sign is
            // just the upper-case hex hash code of trade_no plus the nonce. WeChat Pay expects a
            // signature over the fields made with the merchant key.
            w.addProperty("partnerid", "1900000109");
            w.addProperty("prepayid", "wx" + o.trade_no);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("package_w", "Sign=WXPay");
            w.addProperty("noncestr", nonce);
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", Integer.toHexString((o.trade_no + nonce).hashCode()).toUpperCase());
            res.addProperty("content", GSON.toJson(w));
        } else if (type.equals("1")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.trade_no);
            biz.addProperty("total_amount", o.amount);
            biz.addProperty("subject", "订单" + o.trade_no);
            // This is shaped like an Alipay app order string, but biz_content is raw JSON rather
            // than URL-encoded, and sign is the random nonce with no sign_type. Alipay expects
            // encoded values signed with the app's private key.
            res.addProperty("content", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + GSON.toJson(biz) + "&sign=" + nonce);
        } else {
            throw refuse("不支持的支付方式");
        }
        return res;
    }

    private Object cancelOrder(Req r) {
        Order o = ownOrder(r.user, str(r, "id"));
        if (o.status != 0 && o.status != 1) throw refuse("该订单不能取消");
        o.status = -1;
        return ok();
    }

    private Object confirmOrder(Req r) {
        Order o = ownOrder(r.user, str(r, "id"));
        if (o.status != 2) throw refuse("该订单不能确认收货");
        o.status = 3;
        return ok();
    }

    private Object returnPreview(Req r) {
        Order o = ownOrder(r.user, str(r, "id"));
        JsonArray a = new JsonArray();
        for (OrderGoods g : o.goods) {
            JsonObject row = new JsonObject();
            row.add("goods", json(g, "sku_price"));
            row.add("sku_price", json(g.sku_price));
            a.add(row);
        }
        return listOf(a);
    }

    private Object comment(Req r) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("请求格式有误");
        }
        Order o = ownOrder(r.user, body.has("id") ? body.get("id").getAsString() : "");
        if (o.status != 3 || o.is_comment != 0) throw refuse("该订单不能评价");
        List<Comment> added = new ArrayList<>();
        if (body.has("comments")) {
            for (JsonElement e : body.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                String text = c.has("content") ? c.get("content").getAsString().trim() : "";
                if (text.isEmpty()) continue;
                Comment cm = new Comment();
                cm.id = String.valueOf(comments.size() + added.size() + 1);
                cm.goods_id = c.has("id") ? c.get("id").getAsString() : "";
                cm.user_id = r.user.id;
                cm.content = text;
                cm.created_at = now();
                added.add(cm);
            }
        }
        if (added.isEmpty()) throw refuse("请填写您的评价");
        comments.addAll(added);
        o.is_comment = 1;
        return ok();
    }
}
