// Stand-in for the app's backend: a small in-memory property-services server (JDK HttpServer + Gson), seeded from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every answer is HTTP 200 with {"code":0,"msg":"ok","data":...}; a failure is {"code":N,"msg":"..."}.
 * The user's token comes in the request header "token". Request bodies are JSON except uploads.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DATA_FILE = "stubs/backend/data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int TOKEN_EXPIRES = 7200;
    private static final int REFRESH_EXPIRES = 30 * 24 * 3600;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path uploadDir;
    private final int port;

    // ---- state (guarded by "this") ----
    private final JsonObject settings;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> code not yet used
    private final Map<String, String> lastCodes = new HashMap<>();       // phone -> last code made
    private final Map<String, Integer> tokens = new HashMap<>();         // token -> user id
    private final Map<String, Integer> refreshTokens = new HashMap<>();  // refresh token -> user id
    private final Map<String, Integer> wechatBindings = new HashMap<>(); // wechat code -> user id
    private final Map<String, String> wechatCacheKeys = new HashMap<>(); // cache_key -> wechat code

    /** Failure answered as {"code":code,"msg":msg}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    // ===================================================================== life cycle

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, Paths.get(DATA_FILE));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private BackendServer(int port, Path dataFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        this.settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    if (el.isJsonObject()) rows.add(el.getAsJsonObject());
                }
                db.put(e.getKey(), rows);
            }
        }
        seedDerived();
        this.uploadDir = Files.createTempDirectory("backend-uploads");
        this.uploadDir.toFile().deleteOnExit();
        registerRoutes();
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        this.port = http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (var files = Files.list(uploadDir)) {
            files.forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
        uploadDir.toFile().delete();
    }

    /** The port actually bound (useful when started on port 0). */
    public int port() {
        return port;
    }

    /** Base URL for the app's Retrofit client. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The last SMS code made for this phone (still returned after it was used), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // ===================================================================== HTTP plumbing

    final class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] raw = new byte[0];
        JsonObject body;
        Integer userId;

        JsonObject json() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    body = new JsonObject();
                } else {
                    try {
                        JsonElement el = JsonParser.parseString(text);
                        if (!el.isJsonObject()) throw new ApiError(400, "请求格式错误");
                        body = el.getAsJsonObject();
                    } catch (RuntimeException e) {
                        if (e instanceof ApiError) throw e;
                        throw new ApiError(400, "请求格式错误");
                    }
                }
            }
            return body;
        }

        /** The signed-in user, or 401. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new ApiError(401, "请先登录");
            return u;
        }

        JsonObject userOrNull() {
            String token = headers.get("token");
            if (token == null || token.isEmpty()) return null;
            Integer id = tokens.get(token);
            return id == null ? null : byId("users", id);
        }

        int qInt(String key, int def) {
            String v = query.get(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + key);
            }
        }

        String qStr(String key) {
            return query.get(key);
        }

        boolean has(String key) {
            return query.containsKey(key) && !query.get(key).isEmpty();
        }

        int bInt(String key, int def) {
            JsonElement el = json().get(key);
            if (el == null || el.isJsonNull()) return def;
            try {
                return el.getAsInt();
            } catch (RuntimeException e) {
                throw new ApiError(400, "参数错误: " + key);
            }
        }

        double bDouble(String key, double def) {
            JsonElement el = json().get(key);
            if (el == null || el.isJsonNull()) return def;
            try {
                return el.getAsDouble();
            } catch (RuntimeException e) {
                throw new ApiError(400, "参数错误: " + key);
            }
        }

        String bStr(String key) {
            JsonElement el = json().get(key);
            if (el == null || el.isJsonNull()) return null;
            return el.isJsonPrimitive() ? el.getAsString() : el.toString();
        }

        List<Integer> bIntList(String key) {
            JsonElement el = json().get(key);
            List<Integer> out = new ArrayList<>();
            if (el == null || el.isJsonNull()) return out;
            try {
                if (el.isJsonArray()) {
                    for (JsonElement e : el.getAsJsonArray()) out.add(e.getAsInt());
                } else {
                    out.add(el.getAsInt());
                }
            } catch (RuntimeException e) {
                throw new ApiError(400, "参数错误: " + key);
            }
            return out;
        }

        JsonArray bStrArray(String key) {
            JsonElement el = json().get(key);
            JsonArray out = new JsonArray();
            if (el == null || el.isJsonNull()) return out;
            if (el.isJsonArray()) {
                for (JsonElement e : el.getAsJsonArray()) if (!e.isJsonNull()) out.add(e.getAsString());
            } else {
                out.add(el.getAsString());
            }
            return out;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            r.path = path;
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    r.query.put(decode(k), decode(v));
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                r.raw = in.readAllBytes();
            }

            if ("GET".equals(r.method) && path.startsWith("uploads/")) {
                serveUpload(ex, path.substring("uploads/".length()));
                return;
            }

            JsonObject answer = new JsonObject();
            Handler h = routes.get(r.method + " " + path);
            try {
                if (h == null) throw new ApiError(404, "接口不存在: " + r.method + " " + path);
                Object data;
                synchronized (this) {
                    data = h.handle(r);
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", data == null ? JsonNull.INSTANCE : (data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data)));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误: " + e);
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        Path file = uploadDir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || !file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    // ===================================================================== state helpers

    private List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject byId(String table, int id) {
        for (JsonObject o : table(table)) if (intOf(o, "id") == id) return o;
        return null;
    }

    private JsonObject need(String table, int id, String msg) {
        JsonObject o = byId(table, id);
        if (o == null) throw new ApiError(1, msg);
        return o;
    }

    private int nextId(String table) {
        int last = lastIds.computeIfAbsent(table, t -> table(t).stream().mapToInt(o -> intOf(o, "id")).max().orElse(0));
        lastIds.put(table, last + 1);
        return last + 1;
    }

    private JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    private static int intOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static double doubleOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String stringOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    private static JsonArray toArray(List<Integer> ints) {
        JsonArray a = new JsonArray();
        ints.forEach(a::add);
        return a;
    }

    private static JsonArray strings(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"list":[...],"total":N} of one page (page from 1, size default 10). */
    private static JsonObject page(Req r, List<JsonObject> all) {
        int page = Math.max(1, r.qInt("page", 1));
        int size = r.qInt("size", 10);
        if (size <= 0) size = 10;
        size = Math.min(size, 100);
        JsonArray list = new JsonArray();
        int from = (page - 1) * size;
        for (int k = from; k < Math.min(all.size(), from + size); k++) list.add(all.get(k));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        out.addProperty("page", page);
        out.addProperty("size", size);
        return out;
    }

    /** A filter value of 0 (or an absent parameter) means "no filter". */
    private static boolean filterOn(Req r, String key) {
        return r.has(key) && r.qInt(key, 0) != 0;
    }

    private static <T> List<T> newestFirst(List<T> rows, java.util.function.ToIntFunction<T> id) {
        List<T> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt(id).reversed());
        return out;
    }

    /** Newest created_at first, then highest id. */
    private static List<JsonObject> latestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> stringOf(o, "created_at")).thenComparingInt(o -> intOf(o, "id")).reversed());
        return out;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    // ===================================================================== seed

    private void seedDerived() {
        // the seeded bills are of this year, the year the payment records screen asks for
        for (JsonObject b : table("bills")) b.addProperty("year", java.time.Year.now().getValue());
        // every seeded user gets the coupons a new user gets
        for (JsonObject u : new ArrayList<>(table("users"))) {
            if (!u.has("created_at")) u.addProperty("created_at", now());
            giveCoupons(u);
        }
        for (JsonObject uc : table("user_coupons_used")) {
            // seed may name coupons a user has already spent: {"user_id":..,"coupon_id":..}
            for (JsonObject c : table("user_coupons")) {
                if (intOf(c, "user_id") == intOf(uc, "user_id") && intOf(c, "coupon_id") == intOf(uc, "coupon_id")) c.addProperty("used", 1);
            }
        }
        // wechat accounts already bound to a phone
        for (JsonObject w : table("wechat_bindings")) {
            JsonObject u = userByPhone(stringOf(w, "phone"));
            if (u != null) wechatBindings.put(stringOf(w, "code"), intOf(u, "id"));
        }
        // seeded orders are completed from their product and address
        for (JsonObject o : table("orders")) fillOrder(o);
        for (JsonObject a : table("affairs")) fillAffair(a);
    }

    // ===================================================================== views

    private JsonObject community(int id) {
        return byId("communities", id);
    }

    private JsonObject houseDetail(JsonObject house) {
        JsonObject h = house.deepCopy();
        JsonObject c = community(intOf(house, "community_id"));
        if (c != null) {
            h.addProperty("community_name", stringOf(c, "name"));
            h.addProperty("community_phone", stringOf(c, "phone"));
            h.addProperty("community_city", stringOf(c, "city"));
        }
        if (!h.has("pics")) h.add("pics", new JsonArray());
        return h;
    }

    private String houseAddr(JsonObject house) {
        JsonObject c = community(intOf(house, "community_id"));
        return (c == null ? "" : stringOf(c, "city") + stringOf(c, "name")) + stringOf(house, "building_name") + intOf(house, "unit_no") + "单元" + stringOf(house, "house_no");
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        int uid = intOf(u, "id");
        o.addProperty("id", uid);
        o.addProperty("avatar", stringOf(u, "avatar"));
        o.addProperty("nickname", stringOf(u, "nickname"));
        o.addProperty("phone", stringOf(u, "phone"));
        o.addProperty("gender", intOf(u, "gender"));
        o.addProperty("birthday", stringOf(u, "birthday"));
        o.addProperty("created_at", stringOf(u, "created_at"));
        o.addProperty("realname", stringOf(u, "realname"));
        o.addProperty("status", 1);
        o.addProperty("proprietor_id", intOf(u, "proprietor_id"));
        o.addProperty("identity", stringOf(u, "identity"));
        List<Integer> houseIds = ints(u, "house_ids");
        o.add("house_ids", toArray(houseIds));
        JsonArray houses = new JsonArray();
        for (int hid : houseIds) {
            JsonObject house = byId("houses", hid);
            if (house == null) continue;
            JsonObject uh = new JsonObject();
            uh.addProperty("house_id", hid);
            uh.addProperty("house_addr", houseAddr(house));
            JsonObject c = community(intOf(house, "community_id"));
            uh.addProperty("property_name", c == null ? "" : stringOf(c, "property_name"));
            uh.add("house_detail", houseDetail(house));
            houses.add(uh);
        }
        o.add("user_houses", houses);
        o.add("parkingspaces", new JsonArray());
        JsonArray merchants = new JsonArray();
        for (JsonObject m : merchantsOf(u)) {
            JsonObject mm = new JsonObject();
            mm.addProperty("merchant_id", intOf(m, "id"));
            mm.addProperty("merchant_name", stringOf(m, "name"));
            merchants.add(mm);
        }
        o.add("my_merchants", merchants);
        JsonArray service = new JsonArray();
        for (JsonObject c : serviceCommunitiesOf(u)) {
            JsonObject sc = new JsonObject();
            sc.addProperty("community_id", intOf(c, "id"));
            sc.addProperty("community_name", stringOf(c, "name"));
            sc.addProperty("community_city", stringOf(c, "city"));
            service.add(sc);
        }
        o.add("service_communities", service);
        JsonObject counts = new JsonObject();
        for (int st : new int[]{-3, -2, -1, 1, 2, 3, 4, 5}) {
            final int status = st;
            counts.addProperty(String.valueOf(st), (int) table("orders").stream().filter(x -> intOf(x, "user_id") == uid && intOf(x, "status") == status).count());
        }
        o.add("order_count", counts);
        double due = 0;
        for (JsonObject b : table("bills")) {
            if (houseIds.contains(intOf(b, "house_id")) && intOf(b, "pay_status") == -1) due += doubleOf(b, "total_price");
        }
        o.addProperty("bill_ammount", money(due));
        return o;
    }

    private List<JsonObject> merchantsOf(JsonObject u) {
        String phone = stringOf(u, "phone");
        return where("merchants", m -> stringOf(m, "owner_phone").equals(phone));
    }

    private List<JsonObject> serviceCommunitiesOf(JsonObject u) {
        String phone = stringOf(u, "phone");
        return where("communities", c -> {
            for (JsonElement e : strings(c, "staff_phones")) if (e.getAsString().equals(phone)) return true;
            return false;
        });
    }

    private JsonObject merchant(int id) {
        return byId("merchants", id);
    }

    private JsonObject productItem(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "category_id", "name", "sub_title", "pic", "unit", "price_type", "price_fixed", "price_yue", "cost_price", "sales", "merchant_id", "recommend", "sort", "status"}) {
            if (p.has(k)) o.add(k, p.get(k));
        }
        JsonObject m = merchant(intOf(p, "merchant_id"));
        o.addProperty("merchant_name", m == null ? "" : stringOf(m, "name"));
        o.addProperty("merchant_nickname", m == null ? "" : stringOf(m, "nickname"));
        o.addProperty("desc", stringOf(p, "desc").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        o.addProperty("created_at", stringOf(p, "created_at"));
        return o;
    }

    private JsonObject productDetail(JsonObject p) {
        JsonObject o = productItem(p);
        o.addProperty("desc", stringOf(p, "desc"));
        JsonObject cat = categoryOf(intOf(p, "category_id"));
        o.addProperty("category_name", cat == null ? "" : stringOf(cat, "name"));
        JsonArray slide = strings(p, "slide");
        if (slide.size() == 0) slide.add(stringOf(p, "pic"));
        o.add("slide", slide);
        o.add("attrs", p.has("attrs") && p.get("attrs").isJsonObject() ? p.getAsJsonObject("attrs").deepCopy() : new JsonObject());
        return o;
    }

    /** A product category or child category by id, with "parent_id" for children. */
    private JsonObject categoryOf(int id) {
        for (JsonObject c : table("product_categories")) {
            if (intOf(c, "id") == id) return c;
            for (JsonElement e : c.getAsJsonArray("children") == null ? new JsonArray() : c.getAsJsonArray("children")) {
                JsonObject ch = e.getAsJsonObject();
                if (intOf(ch, "id") == id) {
                    JsonObject out = ch.deepCopy();
                    out.addProperty("parent_id", intOf(c, "id"));
                    return out;
                }
            }
        }
        return null;
    }

    private JsonObject userBrief(int uid, JsonObject target, String prefix) {
        JsonObject u = byId("users", uid);
        target.addProperty(prefix + "nickname", u == null ? "" : stringOf(u, "nickname"));
        target.addProperty(prefix + "avatar", u == null ? "" : stringOf(u, "avatar"));
        return target;
    }

    private JsonObject topicView(JsonObject t, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "user_id", "category_id", "content", "created_at"}) o.add(k, t.get(k));
        o.add("pics", strings(t, "pics"));
        userBrief(intOf(t, "user_id"), o, "user_");
        JsonObject cat = byId("topic_categories", intOf(t, "category_id"));
        o.addProperty("category_name", cat == null ? "" : stringOf(cat, "name"));
        List<Integer> zans = ints(t, "zan_user_ids");
        boolean liked = viewer != null && zans.contains(intOf(viewer, "id"));
        o.addProperty("zan_num", zans.size());
        // the app reads status 1 as "not liked by me" and 0 as "liked by me"
        o.addProperty("status", liked ? 0 : 1);
        o.addProperty("is_zan", liked ? 1 : 0);
        int tid = intOf(t, "id");
        o.addProperty("comment_num", (int) table("topic_comments").stream().filter(c -> intOf(c, "topic_id") == tid).count());
        return o;
    }

    private JsonObject topicCommentView(JsonObject c) {
        JsonObject o = c.deepCopy();
        userBrief(intOf(c, "user_id"), o, "user_");
        JsonObject parent = intOf(c, "p_id") == 0 ? null : byId("topic_comments", intOf(c, "p_id"));
        o.addProperty("p_user_id", parent == null ? 0 : intOf(parent, "user_id"));
        JsonObject pu = parent == null ? null : byId("users", intOf(parent, "user_id"));
        o.addProperty("p_user_nickname", pu == null ? "" : stringOf(pu, "nickname"));
        return o;
    }

    private static String orderStatusTxt(int st) {
        switch (st) {
            case -1: return "待支付";
            case 1: return "待接单";
            case 2: return "服务中";
            case 3: return "待付尾款";
            case 4: return "待评价";
            case 5: return "已完成";
            case -2: return "已取消";
            case -3: return "已退款";
            default: return "未知";
        }
    }

    private static String refundStatusTxt(int st) {
        switch (st) {
            case 1: return "退款申请中";
            case 3: return "商家拒绝退款";
            case 4: return "退款成功";
            default: return "";
        }
    }

    private static String affairStatusTxt(int st) {
        switch (st) {
            case -1: return "已撤销";
            case 1: return "待处理";
            case 2: return "处理中";
            case 3: return "待评价";
            case 4: return "已评价";
            default: return "未知";
        }
    }

    /** Fills the derived columns of an order row (OrderList.ListBean / OrderCreate.DataBean keys). */
    private void fillOrder(JsonObject o) {
        JsonObject p = byId("products", intOf(o, "product_id"));
        if (p != null) {
            o.addProperty("product_name", stringOf(p, "name"));
            o.addProperty("product_pic", stringOf(p, "pic"));
            o.addProperty("price_type", intOf(p, "price_type"));
            o.addProperty("merchant_id", intOf(p, "merchant_id"));
            JsonObject m = merchant(intOf(p, "merchant_id"));
            o.addProperty("merchant_name", m == null ? "" : stringOf(m, "name"));
        }
        JsonObject u = byId("users", intOf(o, "user_id"));
        o.addProperty("user_nickname", u == null ? "" : stringOf(u, "nickname"));
        o.addProperty("user_avatar", u == null ? "" : stringOf(u, "avatar"));
        JsonObject a = byId("addresses", intOf(o, "address_id"));
        if (a != null && !o.has("address")) {
            o.addProperty("real_name", stringOf(a, "real_name"));
            o.addProperty("phone", stringOf(a, "phone"));
            o.addProperty("address", stringOf(a, "province") + stringOf(a, "city") + stringOf(a, "district") + stringOf(a, "detail"));
        }
        if (!o.has("created_at")) o.addProperty("created_at", now());
        if (!o.has("order_sn")) o.addProperty("order_sn", stringOf(o, "created_at").replaceAll("[^0-9]", "") + String.format("%06d", intOf(o, "id")));
        if (!o.has("num")) o.addProperty("num", 1);
        if (!o.has("attr")) o.addProperty("attr", "");
        for (String k : new String[]{"refund_explain", "merchant_explain", "admin_explain", "service_time", "real_name", "phone", "address"}) {
            if (!o.has(k)) o.addProperty(k, "");
        }
        for (String k : new String[]{"price_first", "pay_price", "price_second", "cost_price"}) {
            if (!o.has(k)) o.addProperty(k, 0.0);
        }
        if (!o.has("discount")) o.addProperty("discount", 0);
        if (!o.has("refund_status")) o.addProperty("refund_status", 0);
        o.addProperty("status_txt", orderStatusTxt(intOf(o, "status")));
        o.addProperty("refund_status_txt", refundStatusTxt(intOf(o, "refund_status")));
    }

    private void setOrderStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("status_txt", orderStatusTxt(status));
    }

    private void setRefundStatus(JsonObject o, int status) {
        o.addProperty("refund_status", status);
        o.addProperty("refund_status_txt", refundStatusTxt(status));
    }

    private void fillAffair(JsonObject a) {
        JsonObject house = byId("houses", intOf(a, "house_id"));
        if (house != null) {
            a.addProperty("community_id", intOf(house, "community_id"));
            a.addProperty("house_addr", houseAddr(house));
        }
        if (!a.has("pics")) a.add("pics", new JsonArray());
        if (!a.has("created_at")) a.addProperty("created_at", now());
        for (String k : new String[]{"comment", "type"}) if (!a.has(k)) a.addProperty(k, "");
        if (!a.has("score")) a.addProperty("score", 0);
        a.addProperty("status_txt", affairStatusTxt(intOf(a, "status")));
    }

    private JsonObject affairView(JsonObject a) {
        JsonObject o = a.deepCopy();
        userBrief(intOf(a, "user_id"), o, "user_");
        JsonObject u = byId("users", intOf(a, "user_id"));
        o.addProperty("user_phone", u == null ? "" : stringOf(u, "phone"));
        return o;
    }

    private JsonObject billView(JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonObject house = byId("houses", intOf(b, "house_id"));
        if (house != null) {
            JsonObject c = community(intOf(house, "community_id"));
            o.addProperty("community_city", c == null ? "" : stringOf(c, "city"));
            o.addProperty("community_name", c == null ? "" : stringOf(c, "name"));
            o.addProperty("building_name", stringOf(house, "building_name"));
            o.addProperty("house_no", stringOf(house, "house_no"));
        }
        o.addProperty("pay_status_txt", intOf(b, "pay_status") == 1 ? "已缴费" : "未缴费");
        if (!o.has("pay_time")) o.addProperty("pay_time", "");
        return o;
    }

    private JsonObject couponView(JsonObject uc) {
        JsonObject c = byId("coupons", intOf(uc, "coupon_id"));
        JsonObject o = new JsonObject();
        // coupon_id is what order/create takes back in user_coupon_ids: the id of the user's coupon
        o.addProperty("coupon_id", intOf(uc, "id"));
        o.addProperty("id", intOf(uc, "id"));
        o.addProperty("coupon_def_id", intOf(uc, "coupon_id"));
        o.addProperty("coupon_name", c == null ? "" : stringOf(c, "coupon_name"));
        o.addProperty("amount", c == null ? 0 : intOf(c, "amount"));
        o.addProperty("min_price", c == null ? 0.0 : doubleOf(c, "min_price"));
        int mid = c == null ? 0 : intOf(c, "merchant_id");
        int pid = c == null ? 0 : intOf(c, "product_id");
        JsonObject m = merchant(mid);
        JsonObject p = byId("products", pid);
        o.addProperty("merchant_id", mid);
        o.addProperty("merchant_name", m == null ? "" : stringOf(m, "name"));
        o.addProperty("product_id", pid);
        o.addProperty("product_name", p == null ? (mid == 0 ? "全部商品" : "") : stringOf(p, "name"));
        o.addProperty("start_time", c == null ? "" : stringOf(c, "start_time"));
        o.addProperty("end_time", c == null ? "" : stringOf(c, "end_time"));
        o.addProperty("status", intOf(uc, "used") == 1 ? 1 : 0);
        return o;
    }

    private boolean couponFits(JsonObject uc, JsonObject product) {
        JsonObject c = byId("coupons", intOf(uc, "coupon_id"));
        if (c == null) return false;
        if (intOf(c, "product_id") != 0 && intOf(c, "product_id") != intOf(product, "id")) return false;
        return intOf(c, "merchant_id") == 0 || intOf(c, "merchant_id") == intOf(product, "merchant_id");
    }

    private boolean couponLive(JsonObject uc) {
        JsonObject c = byId("coupons", intOf(uc, "coupon_id"));
        if (c == null || intOf(uc, "used") == 1) return false;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String end = stringOf(c, "end_time");
        String start = stringOf(c, "start_time");
        return (end.isEmpty() || end.compareTo(today) >= 0) && (start.isEmpty() || start.substring(0, Math.min(10, start.length())).compareTo(today) <= 0);
    }

    private JsonObject addressView(JsonObject a) {
        return a.deepCopy();
    }

    // ===================================================================== users and tokens

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : table("users")) if (stringOf(u, "phone").equals(phone)) return u;
        return null;
    }

    private void giveCoupons(JsonObject u) {
        for (JsonObject c : table("coupons")) {
            if (intOf(c, "give_new_users") != 1) continue;
            boolean has = false;
            for (JsonObject uc : table("user_coupons")) {
                if (intOf(uc, "user_id") == intOf(u, "id") && intOf(uc, "coupon_id") == intOf(c, "id")) has = true;
            }
            if (!has) {
                JsonObject uc = new JsonObject();
                uc.addProperty("user_id", intOf(u, "id"));
                uc.addProperty("coupon_id", intOf(c, "id"));
                uc.addProperty("used", 0);
                insert("user_coupons", uc);
            }
        }
    }

    private JsonObject findOrCreateUser(String phone) {
        JsonObject u = userByPhone(phone);
        if (u != null) return u;
        u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("birthday", "");
        u.addProperty("realname", "");
        u.add("house_ids", new JsonArray());
        u.addProperty("created_at", now());
        insert("users", u);
        giveCoupons(u);
        return u;
    }

    /** Issues a fresh token pair for the user; other sessions of the user keep theirs. */
    private JsonObject issueTokens(JsonObject u) {
        int uid = intOf(u, "id");
        String token = randomHex(20);
        String refresh = randomHex(24);
        tokens.put(token, uid);
        refreshTokens.put(refresh, uid);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("token_expired", TOKEN_EXPIRES);
        o.addProperty("refresh_token", refresh);
        o.addProperty("refresh_token_expired", REFRESH_EXPIRES);
        o.add("user_info", userInfo(u));
        return o;
    }

    private void checkSms(String phone, String code) {
        if (blank(phone)) throw new ApiError(1, "请输入手机号");
        if (blank(code)) throw new ApiError(1, "请输入验证码");
        String expected = smsCodes.get(phone.trim());
        if (expected == null || !expected.equals(code.trim())) throw new ApiError(1, "验证码错误");
        smsCodes.remove(phone.trim());
    }

    private static String checkPhone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
        return phone.trim();
    }

    // ===================================================================== payment (unpaid stand-in)

    /** WeChat app-pay prepay fields, made per request; nothing is ever marked paid. */
    private JsonObject prepay(String body, double amount) {
        String appid = settings.has("wx_app_id") ? stringOf(settings, "wx_app_id") : "wx0000000000000000";
        String partner = settings.has("wx_partner_id") ? stringOf(settings, "wx_partner_id") : "1900000000";
        String key = settings.has("wx_pay_key") ? stringOf(settings, "wx_pay_key") : "stand-in-key";
        TreeMap<String, String> f = new TreeMap<>();
        f.put("appid", appid);
        f.put("partnerid", partner);
        // The prepay id is made up here from the current time and random hex, whereas WeChat Pay
        // issues it from its unified-order API. No WeChat server is called, so the app's pay
        // request carries an id that WeChat never issued.
        f.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(8));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", randomHex(16));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(key);
        String sign = md5(sb.toString());
        JsonObject o = new JsonObject();
        f.forEach(o::addProperty);
        o.addProperty("sign", sign);
        o.addProperty("paySign", sign);
        o.addProperty("signType", "MD5");
        o.addProperty("body", body);
        o.addProperty("total_fee", Math.round(amount * 100));
        return o;
    }

    private static void checkPayType(String payType) {
        if (blank(payType)) throw new ApiError(1, "请选择支付方式");
        if (!payType.toLowerCase(Locale.ROOT).contains("weixin") && !payType.toLowerCase(Locale.ROOT).contains("wx") && !payType.toLowerCase(Locale.ROOT).contains("wechat")) {
            throw new ApiError(1, "暂不支持该支付方式");
        }
    }

    // ===================================================================== uploads

    private List<String> storeUploads(Req r) throws IOException {
        String type = r.headers.getOrDefault("content-type", "");
        int bi = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/") || bi < 0) throw new ApiError(400, "请使用 multipart/form-data 上传");
        String boundary = type.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = r.raw;
        List<String> urls = new ArrayList<>();
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            String filename = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    int fi = line.indexOf("filename=");
                    if (fi >= 0) {
                        filename = line.substring(fi + 9).trim();
                        if (filename.startsWith("\"")) filename = filename.substring(1, filename.indexOf('"', 1) < 0 ? filename.length() : filename.indexOf('"', 1));
                    }
                }
            }
            if (filename != null && contentEnd >= contentStart) {
                String ext = "";
                int dot = filename.lastIndexOf('.');
                if (dot >= 0) ext = filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
                if (ext.length() > 10) ext = "";
                String name = randomHex(12) + ext.toLowerCase(Locale.ROOT);
                byte[] content = java.util.Arrays.copyOfRange(data, contentStart, contentEnd);
                Files.write(uploadDir.resolve(name), content);
                urls.add(baseUrl() + "uploads/" + name);
            }
            pos = next;
        }
        if (urls.isEmpty()) throw new ApiError(1, "没有收到文件");
        return urls;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) if (data[k + j] != pat[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ===================================================================== version compare

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int xi = k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k]) : 0;
            int yi = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k]) : 0;
            if (xi != yi) return Integer.compare(xi, yi);
        }
        return 0;
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ===================================================================== routes

    private void registerRoutes() {
        // ---------------------------------------------------------------- login
        route("POST", "phone/loginregister/verifycode", r -> {
            String phone = checkPhone(r.bStr("phone"));
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            smsCodes.put(phone, code);
            lastCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("expired", 300);
            return o;
        });
        route("POST", "userphone/loginregister", r -> {
            String phone = checkPhone(r.bStr("phone"));
            checkSms(phone, r.bStr("verifycode"));
            return issueTokens(findOrCreateUser(phone));
        });
        route("POST", "refreshtoken", r -> {
            String refresh = r.bStr("refresh_token");
            Integer uid = refresh == null ? null : refreshTokens.get(refresh);
            if (uid == null) throw new ApiError(401, "登录已过期，请重新登录");
            // the refresh token is used up; its access token keeps working, since the app refreshes
            // on start while its first requests still carry the stored token
            refreshTokens.remove(refresh);
            return issueTokens(byId("users", uid));
        });
        route("POST", "wechat/app/code/login", r -> {
            String code = r.bStr("code");
            if (blank(code)) throw new ApiError(1, "授权失败");
            JsonObject o = new JsonObject();
            // The WeChat code the app sends is used directly as the binding key. WeChat login
            // codes are single-use and are meant to be exchanged with WeChat for the user's
            // openid, but here no exchange happens, and sending the same code again finds the same
            // bound user every time.
            Integer uid = wechatBindings.get(code);
            if (uid != null && byId("users", uid) != null) {
                o.add("token_info", issueTokens(byId("users", uid)));
                o.addProperty("cache_key", "");
            } else {
                String key = randomHex(16);
                wechatCacheKeys.put(key, code);
                o.addProperty("cache_key", key);
            }
            o.addProperty("type", r.bInt("type", 1));
            return o;
        });
        route("POST", "wechat/app/phone/register", r -> {
            String key = r.bStr("cache_key");
            String code = key == null ? null : wechatCacheKeys.get(key);
            if (code == null) throw new ApiError(1, "授权已失效，请重新授权");
            String phone = checkPhone(r.bStr("phone"));
            checkSms(phone, r.bStr("verifycode"));
            JsonObject u = findOrCreateUser(phone);
            wechatBindings.put(code, intOf(u, "id"));
            wechatCacheKeys.remove(key);
            return issueTokens(u);
        });

        // ---------------------------------------------------------------- user
        route("GET", "user/info", r -> userInfo(r.user()));
        route("POST", "user/info", r -> {
            JsonObject u = r.user();
            String nickname = r.bStr("nickname");
            if (nickname != null) {
                if (blank(nickname)) throw new ApiError(1, "昵称不能为空");
                u.addProperty("nickname", nickname.trim());
            }
            if (r.json().has("gender") && !r.json().get("gender").isJsonNull()) {
                int g = r.bInt("gender", 0);
                if (g < 0 || g > 2) throw new ApiError(1, "性别参数错误");
                u.addProperty("gender", g);
            }
            String birthday = r.bStr("birthday");
            if (birthday != null) {
                u.addProperty("birthday", birthday);
            }
            String avatar = r.bStr("avatar");
            if (avatar != null) u.addProperty("avatar", avatar);
            return userInfo(u);
        });
        route("GET", "user/search/proprietor", r -> {
            r.user();
            String name = r.qStr("name"), idNo = r.qStr("id_no"), phone = r.qStr("phone");
            if (blank(name) && blank(idNo) && blank(phone)) throw new ApiError(1, "请输入查询条件");
            for (JsonObject p : table("proprietors")) {
                if (!blank(name) && !stringOf(p, "name").equals(name.trim())) continue;
                if (!blank(idNo) && !stringOf(p, "id_no").equalsIgnoreCase(idNo.trim())) continue;
                if (!blank(phone) && !stringOf(p, "phone").equals(phone.trim())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(p, "id"));
                o.addProperty("name", stringOf(p, "name"));
                JsonArray houses = new JsonArray();
                for (int hid : ints(p, "house_ids")) {
                    JsonObject h = byId("houses", hid);
                    if (h == null) continue;
                    JsonObject hv = new JsonObject();
                    hv.addProperty("id", hid);
                    JsonObject c = community(intOf(h, "community_id"));
                    hv.addProperty("community_id", intOf(h, "community_id"));
                    hv.addProperty("community_name", c == null ? "" : stringOf(c, "name"));
                    hv.addProperty("building_name", stringOf(h, "building_name"));
                    hv.addProperty("unit_no", intOf(h, "unit_no"));
                    hv.addProperty("house_no", stringOf(h, "house_no"));
                    houses.add(hv);
                }
                o.add("houses", houses);
                return o;
            }
            throw new ApiError(1, "未查询到业主信息");
        });
        route("POST", "user/bind/proprietor", r -> {
            JsonObject u = r.user();
            JsonObject p = need("proprietors", r.bInt("holder_id", 0), "业主不存在");
            String name = r.bStr("name"), idNo = r.bStr("id_no"), phone = r.bStr("phone");
            // name, id_no and phone are the binder's own (a family member or tenant), not the holder's
            if (!blank(name)) u.addProperty("realname", name.trim());
            List<Integer> wanted = r.bIntList("house_id");
            if (wanted.isEmpty()) throw new ApiError(1, "请选择要绑定的房屋");
            List<Integer> owned = ints(p, "house_ids");
            for (int hid : wanted) if (!owned.contains(hid)) throw new ApiError(1, "房屋不属于该业主");
            List<Integer> mine = ints(u, "house_ids");
            for (int hid : wanted) if (!mine.contains(hid)) mine.add(hid);
            u.add("house_ids", toArray(mine));
            u.addProperty("proprietor_id", intOf(p, "id"));
            String identity = r.bStr("identity");
            u.addProperty("identity", blank(identity) ? "业主" : identity);
            return userInfo(u);
        });

        // ---------------------------------------------------------------- home, communities, version, city tree
        route("GET", "home", r -> {
            JsonObject viewer = r.userOrNull();
            JsonObject o = new JsonObject();
            List<JsonObject> comms = new ArrayList<>(table("communities"));
            if (viewer != null) {
                List<Integer> hs = ints(viewer, "house_ids");
                if (!hs.isEmpty()) {
                    JsonObject h = byId("houses", hs.get(0));
                    if (h != null) comms.sort(Comparator.comparingInt(c -> intOf(c, "id") == intOf(h, "community_id") ? 0 : 1));
                }
            }
            JsonArray ca = new JsonArray();
            comms.forEach(c -> ca.add(communityView(c)));
            o.add("communities", ca);
            o.add("banners", bannersFor("home"));
            JsonArray arts = new JsonArray();
            latestFirst(table("articles")).stream().limit(6).forEach(a -> arts.add(articleItem(a)));
            o.add("articles", arts);
            JsonArray cats = new JsonArray();
            for (JsonObject c : table("product_categories")) {
                JsonObject cv = new JsonObject();
                cv.addProperty("id", intOf(c, "id"));
                cv.addProperty("name", stringOf(c, "name"));
                cv.addProperty("pic", stringOf(c, "pic"));
                cats.add(cv);
            }
            o.add("categories", cats);
            JsonArray hot = new JsonArray();
            table("products").stream().filter(p -> intOf(p, "status") == 1 && intOf(p, "hot") == 1).forEach(p -> hot.add(productItem(p)));
            o.add("hot_products", hot);
            return o;
        });
        route("POST", "home/near/communities", r -> {
            double lat, lon;
            try {
                lat = Double.parseDouble(r.bStr("latitude").trim());
                lon = Double.parseDouble(r.bStr("longitude").trim());
            } catch (RuntimeException e) {
                throw new ApiError(1, "定位信息错误");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : table("communities")) {
                JsonObject v = communityView(c);
                v.addProperty("distance", Math.round(distanceMeters(lat, lon, doubleOf(c, "latitude"), doubleOf(c, "longitude"))));
                out.add(v);
            }
            out.sort(Comparator.comparingLong(v -> v.get("distance").getAsLong()));
            JsonArray a = new JsonArray();
            out.forEach(a::add);
            return a;
        });
        route("POST", "version/compare", r -> {
            JsonObject v = seedObject("version");
            String mine = r.bStr("version");
            if (blank(mine)) throw new ApiError(1, "缺少版本号");
            JsonObject o = new JsonObject();
            boolean older = compareVersions(mine, stringOf(v, "version")) < 0;
            o.addProperty("version", stringOf(v, "version"));
            o.addProperty("is_update", older ? 1 : 0);
            o.addProperty("force_update", older ? intOf(v, "force_update") : 0);
            if (older) {
                o.addProperty("title", stringOf(v, "title"));
                o.add("msgs", strings(v, "msgs"));
                o.addProperty("download_url", stringOf(v, "download_url"));
            } else {
                o.addProperty("title", "您当前是最新版本");
                o.add("msgs", new JsonArray());
                o.addProperty("download_url", "");
            }
            return o;
        });
        route("GET", "customer/service", r -> {
            JsonObject o = new JsonObject();
            JsonArray phones = new JsonArray();
            JsonObject viewer = r.userOrNull();
            if (viewer != null) {
                for (int hid : ints(viewer, "house_ids")) {
                    JsonObject h = byId("houses", hid);
                    JsonObject c = h == null ? null : community(intOf(h, "community_id"));
                    if (c != null && !phones.contains(new JsonPrimitive(stringOf(c, "phone")))) phones.add(stringOf(c, "phone"));
                }
            }
            for (JsonElement e : settings.has("customer_phones") ? settings.getAsJsonArray("customer_phones") : new JsonArray()) {
                if (!phones.contains(e)) phones.add(e);
            }
            o.add("content", phones);
            return o;
        });

        // ---------------------------------------------------------------- articles and notices
        route("GET", "article/categories", r -> {
            JsonObject o = new JsonObject();
            o.add("banners", bannersFor("article"));
            JsonArray cats = new JsonArray();
            for (JsonObject c : table("article_categories")) {
                JsonObject cv = new JsonObject();
                cv.addProperty("id", intOf(c, "id"));
                cv.addProperty("name", stringOf(c, "name"));
                cats.add(cv);
            }
            o.add("categories", cats);
            return o;
        });
        route("GET", "article/list", r -> {
            int cat = r.qInt("category_id", 0);
            List<JsonObject> rows = latestFirst(where("articles", a -> cat == 0 || intOf(a, "category_id") == cat));
            return page(r, rows.stream().map(this::articleItem).collect(Collectors.toList()));
        });
        route("GET", "article/info", r -> {
            JsonObject a = need("articles", r.qInt("id", 0), "文章不存在");
            a.addProperty("views", intOf(a, "views") + 1);
            JsonObject o = articleItem(a);
            o.addProperty("content", stringOf(a, "content"));
            return o;
        });
        route("GET", "notice/list", r -> {
            JsonObject viewer = r.userOrNull();
            List<Integer> comms = new ArrayList<>();
            if (viewer != null) {
                for (int hid : ints(viewer, "house_ids")) {
                    JsonObject h = byId("houses", hid);
                    if (h != null) comms.add(intOf(h, "community_id"));
                }
            }
            List<JsonObject> rows = latestFirst(where("notices", n -> comms.isEmpty() || intOf(n, "community_id") == 0 || comms.contains(intOf(n, "community_id"))));
            return page(r, rows.stream().map(n -> {
                JsonObject o = n.deepCopy();
                JsonObject c = community(intOf(n, "community_id"));
                o.addProperty("community_name", c == null ? "全部小区" : stringOf(c, "name"));
                return o;
            }).collect(Collectors.toList()));
        });

        // ---------------------------------------------------------------- products
        route("GET", "product/index", r -> {
            JsonObject o = new JsonObject();
            JsonArray cats = new JsonArray();
            for (JsonObject c : table("product_categories")) {
                JsonObject cv = c.deepCopy();
                if (!cv.has("children")) cv.add("children", new JsonArray());
                cats.add(cv);
            }
            o.add("categories", cats);
            o.add("banners", bannersFor("home"));
            return o;
        });
        route("GET", "product/list", r -> {
            int cat = r.qInt("category_id", 0);
            String name = r.qStr("name");
            List<JsonObject> rows = where("products", p -> {
                if (intOf(p, "status") != 1) return false;
                if (cat != 0) {
                    JsonObject pc = categoryOf(intOf(p, "category_id"));
                    boolean match = intOf(p, "category_id") == cat || (pc != null && intOf(pc, "parent_id") == cat);
                    if (!match) return false;
                }
                if (!blank(name)) {
                    String kw = name.trim();
                    JsonObject pc = categoryOf(intOf(p, "category_id"));
                    JsonObject parent = pc == null || intOf(pc, "parent_id") == 0 ? null : categoryOf(intOf(pc, "parent_id"));
                    return stringOf(p, "name").contains(kw) || stringOf(p, "sub_title").contains(kw)
                            || (pc != null && stringOf(pc, "name").contains(kw)) || (parent != null && stringOf(parent, "name").contains(kw));
                }
                return true;
            });
            rows.sort(Comparator.comparingInt((JsonObject p) -> intOf(p, "sort")).thenComparingInt(p -> intOf(p, "id")));
            return page(r, rows.stream().map(this::productItem).collect(Collectors.toList()));
        });
        route("GET", "product/info", r -> {
            JsonObject p = need("products", r.qInt("id", 0), "商品不存在");
            if (intOf(p, "status") != 1) throw new ApiError(1, "商品已下架");
            JsonObject viewer = r.userOrNull();
            if (viewer != null) recordVisit(viewer, p);
            return productDetail(p);
        });
        route("GET", "user/product/visit/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = where("visits", v -> intOf(v, "user_id") == intOf(u, "id"));
            rows.sort(Comparator.comparingLong((JsonObject v) -> v.get("seq").getAsLong()).reversed());
            return page(r, rows.stream().map(v -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(v, "id"));
                o.addProperty("product_id", intOf(v, "product_id"));
                o.addProperty("user_id", intOf(v, "user_id"));
                o.addProperty("created_at", stringOf(v, "created_at"));
                JsonObject p = byId("products", intOf(v, "product_id"));
                o.add("product", p == null ? JsonNull.INSTANCE : productItem(p));
                return o;
            }).collect(Collectors.toList()));
        });
        route("GET", "product/comment/list", r -> {
            int pid = r.qInt("product_id", 0);
            List<JsonObject> rows = newestFirst(where("product_comments", c -> pid == 0 || intOf(c, "product_id") == pid), c -> intOf(c, "id"));
            return page(r, rows.stream().map(this::productCommentView).collect(Collectors.toList()));
        });
        route("GET", "user/coupons", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject uc : table("user_coupons")) {
                if (intOf(uc, "user_id") != intOf(u, "id") || !couponLive(uc)) continue;
                out.add(couponView(uc));
            }
            return out;
        });

        // ---------------------------------------------------------------- addresses
        route("GET", "address/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = where("addresses", a -> intOf(a, "user_id") == intOf(u, "id"));
            rows.sort(Comparator.comparingInt((JsonObject a) -> intOf(a, "is_default") == 1 ? 0 : 1).thenComparing(Comparator.comparingInt((JsonObject a) -> intOf(a, "id")).reversed()));
            return page(r, rows.stream().map(this::addressView).collect(Collectors.toList()));
        });
        route("GET", "address/default", r -> {
            JsonObject u = r.user();
            for (JsonObject a : table("addresses")) {
                if (intOf(a, "user_id") == intOf(u, "id") && intOf(a, "is_default") == 1) return addressView(a);
            }
            throw new ApiError(1, "暂无默认收货地址");
        });
        route("POST", "address", r -> {
            JsonObject u = r.user();
            int uid = intOf(u, "id");
            int id = r.bInt("id", 0);
            String realName = r.bStr("real_name"), phone = r.bStr("phone"), detail = r.bStr("detail");
            if (blank(realName)) throw new ApiError(1, "请输入联系人");
            if (blank(phone)) throw new ApiError(1, "请输入联系电话");
            if (blank(detail)) throw new ApiError(1, "请输入详细地址");
            JsonObject a;
            if (id > 0) {
                a = byId("addresses", id);
                if (a == null || intOf(a, "user_id") != uid) throw new ApiError(1, "地址不存在");
            } else {
                a = new JsonObject();
                a.addProperty("user_id", uid);
                a.addProperty("created_at", now());
                a.addProperty("is_default", 0);
                insert("addresses", a);
            }
            a.addProperty("real_name", realName.trim());
            a.addProperty("phone", phone.trim());
            for (String k : new String[]{"province", "city", "district"}) {
                String v = r.bStr(k);
                a.addProperty(k, v == null ? stringOf(a, k) : v);
            }
            a.addProperty("detail", detail.trim());
            boolean anyDefault = table("addresses").stream().anyMatch(x -> x != a && intOf(x, "user_id") == uid && intOf(x, "is_default") == 1);
            if (r.bInt("is_default", 0) == 1 || !anyDefault) {
                makeDefault(uid, a);
            } else {
                a.addProperty("is_default", 0);
            }
            return addressView(a);
        });
        route("DELETE", "address", r -> {
            JsonObject u = r.user();
            JsonObject a = byId("addresses", r.qInt("id", 0));
            if (a == null || intOf(a, "user_id") != intOf(u, "id")) throw new ApiError(1, "地址不存在");
            table("addresses").remove(a);
            if (intOf(a, "is_default") == 1) {
                where("addresses", x -> intOf(x, "user_id") == intOf(u, "id")).stream().max(Comparator.comparingInt(x -> intOf(x, "id")))
                        .ifPresent(x -> makeDefault(intOf(u, "id"), x));
            }
            return null;
        });
        route("PUT", "address/default", r -> {
            JsonObject u = r.user();
            JsonObject a = byId("addresses", r.qInt("id", 0));
            if (a == null || intOf(a, "user_id") != intOf(u, "id")) throw new ApiError(1, "地址不存在");
            makeDefault(intOf(u, "id"), a);
            return addressView(a);
        });

        // ---------------------------------------------------------------- orders
        route("POST", "order/create", r -> {
            JsonObject u = r.user();
            int uid = intOf(u, "id");
            JsonObject p = need("products", r.bInt("product_id", 0), "商品不存在");
            if (intOf(p, "status") != 1) throw new ApiError(1, "商品已下架");
            int num = r.bInt("num", 1);
            JsonObject attrs = p.has("attrs") && p.get("attrs").isJsonObject() ? p.getAsJsonObject("attrs") : new JsonObject();
            String attr = r.bStr("attr");
            double unit;
            if (attrs.size() > 0) {
                if (blank(attr)) throw new ApiError(1, "请选择规格");
                if (!attrs.has(attr) || !attrs.get(attr).isJsonPrimitive() || !attrs.get(attr).getAsJsonPrimitive().isNumber()) {
                    throw new ApiError(1, "规格不存在");
                }
                unit = attrs.get(attr).getAsDouble();
            } else {
                attr = "";
                unit = intOf(p, "price_type") == 1 ? doubleOf(p, "price_fixed") : doubleOf(p, "price_yue");
            }
            JsonObject addr = byId("addresses", r.bInt("address_id", 0));
            if (addr == null || intOf(addr, "user_id") != uid) throw new ApiError(1, "请选择服务地址");
            String serviceTime = r.bStr("service_time");
            if (blank(serviceTime)) throw new ApiError(1, "请选择服务时间");
            double first = money(unit * num);
            int discount = 0;
            JsonObject usedCoupon = null;
            for (int ucId : r.bIntList("user_coupon_ids")) {
                JsonObject uc = byId("user_coupons", ucId);
                if (uc == null || intOf(uc, "user_id") != uid || !couponLive(uc)) throw new ApiError(1, "优惠券不可用");
                if (!couponFits(uc, p)) throw new ApiError(1, "该优惠券不适用于此商品");
                JsonObject c = byId("coupons", intOf(uc, "coupon_id"));
                if (first < doubleOf(c, "min_price")) throw new ApiError(1, "未达到优惠券使用门槛");
                usedCoupon = uc;
                discount = intOf(c, "amount");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("product_id", intOf(p, "id"));
            o.addProperty("address_id", intOf(addr, "id"));
            o.addProperty("num", num);
            o.addProperty("attr", attr);
            o.addProperty("service_time", serviceTime);
            o.addProperty("price_first", first);
            o.addProperty("discount", discount);
            o.addProperty("cost_price", (double) discount);
            o.addProperty("pay_price", money(Math.max(0.01, first - discount)));
            o.addProperty("price_second", 0.0);
            o.addProperty("status", -1);
            o.addProperty("refund_status", 0);
            o.addProperty("created_at", now());
            insert("orders", o);
            if (usedCoupon != null) {
                usedCoupon.addProperty("used", 1);
                o.addProperty("user_coupon_id", intOf(usedCoupon, "id"));
            }
            fillOrder(o);
            return o;
        });
        route("GET", "order/list", r -> {
            JsonObject u = r.user();
            boolean byStatus = filterOn(r, "status"), byRefund = filterOn(r, "refund_status");
            int status = r.qInt("status", 0), refund = r.qInt("refund_status", 0);
            List<JsonObject> rows = where("orders", o -> intOf(o, "user_id") == intOf(u, "id")
                    && (!byStatus || intOf(o, "status") == status) && (!byRefund || intOf(o, "refund_status") == refund));
            return page(r, newestFirst(rows, o -> intOf(o, "id")));
        });
        route("POST", "order/pay", r -> {
            JsonObject u = r.user();
            JsonObject o = byId("orders", r.bInt("order_id", 0));
            if (o == null || intOf(o, "user_id") != intOf(u, "id")) throw new ApiError(1, "订单不存在");
            checkPayType(r.bStr("pay_type"));
            double amount;
            if (intOf(o, "status") == -1) amount = doubleOf(o, "pay_price");
            else if (intOf(o, "status") == 3) amount = doubleOf(o, "price_second");
            else throw new ApiError(1, "订单当前状态无需支付");
            if (intOf(o, "refund_status") == 1) throw new ApiError(1, "订单退款申请中");
            return prepay(stringOf(o, "product_name"), amount);
        });
        route("PUT", "order/cancel", r -> {
            JsonObject o = ownOrder(r, r.qInt("id", 0));
            if (intOf(o, "status") != -1) throw new ApiError(1, "只有待支付的订单可以取消");
            setOrderStatus(o, -2);
            JsonObject uc = byId("user_coupons", intOf(o, "user_coupon_id"));
            if (uc != null) uc.addProperty("used", 0);
            return o;
        });
        route("POST", "order/refund/apply", r -> {
            JsonObject o = ownOrder(r, r.bInt("order_id", 0));
            int st = intOf(o, "status");
            if (st < 1 || st > 5) throw new ApiError(1, "该订单不能申请退款");
            if (intOf(o, "refund_status") == 1) throw new ApiError(1, "已申请退款，请等待商家处理");
            if (intOf(o, "refund_status") == 4) throw new ApiError(1, "订单已退款");
            String why = r.bStr("refund_explain");
            o.addProperty("refund_explain", blank(why) ? "" : why.trim());
            o.addProperty("merchant_explain", "");
            setRefundStatus(o, 1);
            return o;
        });
        route("PUT", "order/refund/cancel", r -> {
            JsonObject o = ownOrder(r, r.qInt("id", 0));
            if (intOf(o, "refund_status") != 1) throw new ApiError(1, "该订单没有进行中的退款申请");
            setRefundStatus(o, 0);
            return o;
        });

        // ---------------------------------------------------------------- merchant orders
        route("GET", "merchant/order/list", r -> {
            JsonObject u = r.user();
            List<Integer> mids = merchantsOf(u).stream().map(m -> intOf(m, "id")).collect(Collectors.toList());
            if (mids.isEmpty()) throw new ApiError(1, "您还没有开通店铺");
            boolean byStatus = filterOn(r, "status"), byRefund = filterOn(r, "refund_status");
            int status = r.qInt("status", 0), refund = r.qInt("refund_status", 0);
            List<JsonObject> rows = where("orders", o -> mids.contains(intOf(o, "merchant_id")) && intOf(o, "status") != -2
                    && (!byStatus || intOf(o, "status") == status) && (!byRefund || intOf(o, "refund_status") == refund));
            return page(r, newestFirst(rows, o -> intOf(o, "id")));
        });
        route("PUT", "merchant/order/service", r -> {
            JsonObject o = shopOrder(r, r.qInt("id", 0));
            if (intOf(o, "status") != 1) throw new ApiError(1, "只有待接单的订单可以接单");
            noPendingRefund(o);
            setOrderStatus(o, 2);
            return o;
        });
        route("PUT", "merchant/order/complete", r -> {
            JsonObject o = shopOrder(r, r.qInt("id", 0));
            if (intOf(o, "status") != 2) throw new ApiError(1, "只有服务中的订单可以完成");
            noPendingRefund(o);
            setOrderStatus(o, 4);
            JsonObject p = byId("products", intOf(o, "product_id"));
            if (p != null) p.addProperty("sales", intOf(p, "sales") + Math.max(1, intOf(o, "num")));
            return o;
        });
        route("POST", "merchant/order/secondprice", r -> {
            JsonObject o = shopOrder(r, r.bInt("order_id", 0));
            if (intOf(o, "status") != 2) throw new ApiError(1, "只有服务中的订单可以报价");
            if (intOf(o, "price_type") == 1) throw new ApiError(1, "一口价商品无需二次报价");
            noPendingRefund(o);
            double price = r.bDouble("price_second", 0);
            // 0 completes the order, as the app's balance dialog says
            if (price < 0) throw new ApiError(1, "请输入正确的金额");
            o.addProperty("price_second", money(price));
            setOrderStatus(o, price == 0 ? 4 : 3);
            return o;
        });
        route("POST", "merchant/order/refund", r -> {
            JsonObject o = shopOrder(r, r.bInt("order_id", 0));
            if (intOf(o, "refund_status") != 1) throw new ApiError(1, "该订单没有退款申请");
            int decision = r.bInt("refund_status", 0);
            String why = r.bStr("merchant_explain");
            if (decision == 4) {
                setRefundStatus(o, 4);
                setOrderStatus(o, -3);
            } else if (decision == 3) {
                if (blank(why)) throw new ApiError(1, "请填写拒绝原因");
                setRefundStatus(o, 3);
            } else {
                throw new ApiError(1, "退款处理参数错误");
            }
            o.addProperty("merchant_explain", blank(why) ? "" : why.trim());
            return o;
        });

        // ---------------------------------------------------------------- bills
        route("GET", "bill/list", r -> {
            JsonObject u = r.user();
            List<Integer> houses = ints(u, "house_ids");
            if (houses.isEmpty()) throw new ApiError(1, "未绑定业主");
            boolean byPay = filterOn(r, "pay_status"), byYear = filterOn(r, "year"), byMonth = filterOn(r, "month");
            int pay = r.qInt("pay_status", 0), year = r.qInt("year", 0), month = r.qInt("month", 0);
            String fee = r.qStr("fee_type");
            List<JsonObject> rows = where("bills", b -> houses.contains(intOf(b, "house_id"))
                    && (!byPay || intOf(b, "pay_status") == pay)
                    && (!byYear || intOf(b, "year") == year)
                    && (!byMonth || intOf(b, "month") == month)
                    && (blank(fee) || stringOf(b, "fee_type").equals(fee.trim()) || stringOf(b, "fee_standard_name").contains(fee.trim())));
            // newest month first; in a month the property fees (物业) first: the records screen
            // puts the first of two on its house card
            rows.sort(Comparator.comparingInt((JsonObject b) -> intOf(b, "year") * 100 + intOf(b, "month")).reversed()
                    .thenComparing(b -> !stringOf(b, "fee_standard_name").contains("物业")).thenComparingInt(b -> intOf(b, "id")));
            return page(r, rows.stream().map(this::billView).collect(Collectors.toList()));
        });
        route("POST", "bill/pay", r -> {
            JsonObject u = r.user();
            List<Integer> houses = ints(u, "house_ids");
            if (houses.isEmpty()) throw new ApiError(1, "未绑定业主");
            checkPayType(r.bStr("pay_type"));
            List<Integer> ids = r.bIntList("ids");
            if (ids.isEmpty()) throw new ApiError(1, "请选择要缴纳的账单");
            double total = 0;
            for (int id : ids) {
                JsonObject b = byId("bills", id);
                if (b == null || !houses.contains(intOf(b, "house_id"))) throw new ApiError(1, "账单不存在");
                if (intOf(b, "pay_status") == 1) throw new ApiError(1, "账单已缴费");
                total += doubleOf(b, "total_price");
            }
            JsonObject o = new JsonObject();
            o.add("payment_info", prepay("物业缴费", money(total)));
            o.add("ids", toArray(ids));
            o.addProperty("total_price", money(total));
            return o;
        });

        // ---------------------------------------------------------------- topics (neighbours)
        route("GET", "topic/category", r -> {
            JsonArray a = new JsonArray();
            table("topic_categories").forEach(c -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(c, "id"));
                o.addProperty("name", stringOf(c, "name"));
                a.add(o);
            });
            return a;
        });
        route("GET", "topic/list", r -> {
            JsonObject viewer = r.userOrNull();
            int cat = r.qInt("category_id", 0);
            List<JsonObject> rows = newestFirst(where("topics", t -> intOf(t, "forbidden") != 1 && (cat == 0 || intOf(t, "category_id") == cat)), t -> intOf(t, "id"));
            return page(r, rows.stream().map(t -> topicView(t, viewer)).collect(Collectors.toList()));
        });
        route("GET", "topic/comments", r -> {
            int tid = r.qInt("topic_id", 0);
            need("topics", tid, "话题不存在");
            List<JsonObject> rows = where("topic_comments", c -> intOf(c, "topic_id") == tid);
            rows.sort(Comparator.comparingInt(c -> intOf(c, "id")));
            return page(r, rows.stream().map(this::topicCommentView).collect(Collectors.toList()));
        });
        route("POST", "topic", r -> {
            JsonObject u = r.user();
            String content = r.bStr("content");
            JsonArray pics = r.bStrArray("pics");
            if (blank(content) && pics.size() == 0) throw new ApiError(1, "请输入内容");
            int cat = r.bInt("category_id", 0);
            need("topic_categories", cat, "请选择话题分类");
            JsonObject t = new JsonObject();
            t.addProperty("user_id", intOf(u, "id"));
            t.addProperty("category_id", cat);
            t.addProperty("content", content == null ? "" : content.trim());
            t.add("pics", pics);
            t.add("zan_user_ids", new JsonArray());
            t.addProperty("forbidden", 0);
            t.addProperty("created_at", now());
            insert("topics", t);
            return topicView(t, u);
        });
        route("POST", "topic/comment", r -> {
            JsonObject u = r.user();
            int tid = r.bInt("topic_id", 0);
            JsonObject t = need("topics", tid, "话题不存在");
            if (intOf(t, "forbidden") == 1) throw new ApiError(1, "话题已被屏蔽");
            String content = r.bStr("content");
            if (blank(content)) throw new ApiError(1, "请输入评论内容");
            int pid = r.bInt("p_id", 0);
            if (pid != 0) {
                JsonObject parent = byId("topic_comments", pid);
                if (parent == null || intOf(parent, "topic_id") != tid) throw new ApiError(1, "回复的评论不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("topic_id", tid);
            c.addProperty("p_id", pid);
            c.addProperty("user_id", intOf(u, "id"));
            c.addProperty("content", content.trim());
            c.addProperty("created_at", now());
            insert("topic_comments", c);
            JsonObject out = topicCommentView(c);
            out.addProperty("comment_num", topicView(t, u).get("comment_num").getAsInt());
            return out;
        });
        route("PUT", "topic/zan", r -> {
            JsonObject u = r.user();
            JsonObject t = need("topics", r.qInt("id", 0), "话题不存在");
            if (intOf(t, "forbidden") == 1) throw new ApiError(1, "话题已被屏蔽");
            List<Integer> zans = ints(t, "zan_user_ids");
            Integer uid = intOf(u, "id");
            boolean liked;
            if (zans.contains(uid)) {
                zans.remove(uid);
                liked = false;
            } else {
                zans.add(uid);
                liked = true;
            }
            t.add("zan_user_ids", toArray(zans));
            JsonObject o = new JsonObject();
            o.addProperty("id", intOf(t, "id"));
            o.addProperty("is_zan", liked ? 1 : 0);
            o.addProperty("status", liked ? 0 : 1);
            o.addProperty("zan_num", zans.size());
            return o;
        });
        route("PUT", "topic/forbidden", r -> {
            JsonObject u = r.user();
            JsonObject t = need("topics", r.qInt("id", 0), "话题不存在");
            if (intOf(t, "user_id") != intOf(u, "id")) throw new ApiError(1, "只能删除自己发布的话题");
            t.addProperty("forbidden", 1);
            return null;
        });

        // ---------------------------------------------------------------- affairs (repair reports)
        route("GET", "affair/list", r -> {
            JsonObject u = r.user();
            boolean byStatus = filterOn(r, "status");
            int status = r.qInt("status", 0);
            List<JsonObject> rows = newestFirst(where("affairs", a -> intOf(a, "user_id") == intOf(u, "id") && (!byStatus || intOf(a, "status") == status)), a -> intOf(a, "id"));
            return page(r, rows.stream().map(this::affairView).collect(Collectors.toList()));
        });
        route("POST", "affair", r -> {
            JsonObject u = r.user();
            int hid = r.bInt("house_id", 0);
            if (!ints(u, "house_ids").contains(hid)) throw new ApiError(1, "请先绑定房屋");
            String content = r.bStr("content");
            if (blank(content)) throw new ApiError(1, "请描述需要报修的问题");
            JsonArray pics = r.bStrArray("pics");
            String type = r.bStr("type");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", intOf(u, "id"));
            a.addProperty("house_id", hid);
            a.addProperty("type", blank(type) ? "其他" : type.trim());
            a.addProperty("content", content.trim());
            a.add("pics", pics);
            a.addProperty("status", 1);
            a.addProperty("created_at", now());
            insert("affairs", a);
            fillAffair(a);
            return affairView(a);
        });
        route("PUT", "affair/cancel", r -> {
            JsonObject a = ownAffair(r, r.qInt("id", 0));
            if (intOf(a, "status") != 1) throw new ApiError(1, "只有待处理的报事可以撤销");
            setAffairStatus(a, -1);
            return affairView(a);
        });
        route("POST", "affair/comment", r -> {
            JsonObject u = r.user();
            String content = firstNonBlank(r.bStr("content"), r.bStr("comment"));
            int score = r.bInt("score", 5);
            if (score < 1 || score > 5) throw new ApiError(1, "评分应为1到5");
            JsonArray pics = r.bStrArray("pics");
            int orderId = r.bInt("order_id", 0);
            if (orderId > 0) {
                // review of a finished product order: it becomes a product comment
                JsonObject o = ownOrder(r, orderId);
                if (intOf(o, "status") != 4) throw new ApiError(1, "只有待评价的订单可以评价");
                if (blank(content)) throw new ApiError(1, "请输入评价内容");
                JsonObject c = new JsonObject();
                c.addProperty("product_id", intOf(o, "product_id"));
                c.addProperty("order_id", orderId);
                c.addProperty("user_id", intOf(u, "id"));
                c.addProperty("comment", content.trim());
                c.addProperty("score", score);
                c.add("pics", pics);
                c.addProperty("status", 1);
                c.addProperty("created_at", now());
                insert("product_comments", c);
                setOrderStatus(o, 5);
                return productCommentView(c);
            }
            int affairId = r.bInt("affair_id", r.bInt("id", 0));
            JsonObject a = ownAffair(r, affairId);
            if (intOf(a, "status") != 3) throw new ApiError(1, "只有待评价的报事可以评价");
            if (blank(content)) throw new ApiError(1, "请输入评价内容");
            a.addProperty("comment", content.trim());
            a.addProperty("score", score);
            a.add("comment_pics", pics);
            setAffairStatus(a, 4);
            return affairView(a);
        });

        // ---------------------------------------------------------------- uploads
        route("POST", "file/mutiple/upload", r -> storeUploads(r));
    }

    // ===================================================================== route helpers

    private static String firstNonBlank(String a, String b) {
        return !blank(a) ? a : b;
    }

    private JsonObject seedObject(String key) {
        List<JsonObject> rows = table(key);
        if (!rows.isEmpty()) return rows.get(0);
        return settings.has(key) && settings.get(key).isJsonObject() ? settings.getAsJsonObject(key) : new JsonObject();
    }

    private JsonObject communityView(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "city", "address", "phone", "latitude", "longitude", "property_name"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        return o;
    }

    private JsonArray bannersFor(String place) {
        JsonArray a = new JsonArray();
        for (JsonObject b : table("banners")) {
            if (place.equals(stringOf(b, "place"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(b, "id"));
                for (String k : new String[]{"title", "pic", "android_url"}) o.addProperty(k, stringOf(b, k));
                a.add(o);
            }
        }
        return a;
    }

    private JsonObject articleItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "category_id", "title", "author", "pic", "created_at"}) o.add(k, a.has(k) ? a.get(k) : new JsonPrimitive(""));
        JsonObject c = byId("article_categories", intOf(a, "category_id"));
        o.addProperty("category_name", c == null ? "" : stringOf(c, "name"));
        o.addProperty("views", intOf(a, "views"));
        return o;
    }

    private JsonObject productCommentView(JsonObject c) {
        JsonObject o = c.deepCopy();
        if (!o.has("pics")) o.add("pics", new JsonArray());
        userBrief(intOf(c, "user_id"), o, "user_");
        JsonObject p = byId("products", intOf(c, "product_id"));
        o.addProperty("product_name", p == null ? "" : stringOf(p, "name"));
        o.addProperty("product_pic", p == null ? "" : stringOf(p, "pic"));
        JsonObject m = p == null ? null : merchant(intOf(p, "merchant_id"));
        o.addProperty("merchant_id", m == null ? 0 : intOf(m, "id"));
        o.addProperty("merchant_name", m == null ? "" : stringOf(m, "name"));
        o.addProperty("merchant_nickname", m == null ? "" : stringOf(m, "nickname"));
        return o;
    }

    private void recordVisit(JsonObject u, JsonObject p) {
        long seq = table("visits").stream().mapToLong(v -> v.get("seq").getAsLong()).max().orElse(0) + 1;
        for (JsonObject v : table("visits")) {
            if (intOf(v, "user_id") == intOf(u, "id") && intOf(v, "product_id") == intOf(p, "id")) {
                v.addProperty("seq", seq);
                v.addProperty("created_at", now());
                return;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("user_id", intOf(u, "id"));
        v.addProperty("product_id", intOf(p, "id"));
        v.addProperty("seq", seq);
        v.addProperty("created_at", now());
        insert("visits", v);
    }

    private void makeDefault(int uid, JsonObject a) {
        for (JsonObject x : table("addresses")) if (intOf(x, "user_id") == uid) x.addProperty("is_default", 0);
        a.addProperty("is_default", 1);
    }

    private JsonObject ownOrder(Req r, int id) {
        JsonObject u = r.user();
        JsonObject o = byId("orders", id);
        if (o == null || intOf(o, "user_id") != intOf(u, "id")) throw new ApiError(1, "订单不存在");
        return o;
    }

    private JsonObject shopOrder(Req r, int id) {
        JsonObject u = r.user();
        JsonObject o = byId("orders", id);
        if (o == null) throw new ApiError(1, "订单不存在");
        boolean mine = merchantsOf(u).stream().anyMatch(m -> intOf(m, "id") == intOf(o, "merchant_id"));
        if (!mine) throw new ApiError(1, "无权处理该订单");
        return o;
    }

    private static void noPendingRefund(JsonObject o) {
        if (intOf(o, "refund_status") == 1) throw new ApiError(1, "用户申请退款中，请先处理退款");
    }

    private JsonObject ownAffair(Req r, int id) {
        JsonObject u = r.user();
        JsonObject a = byId("affairs", id);
        if (a == null || intOf(a, "user_id") != intOf(u, "id")) throw new ApiError(1, "报事不存在");
        return a;
    }

    private void setAffairStatus(JsonObject a, int status) {
        a.addProperty("status", status);
        a.addProperty("status_txt", affairStatusTxt(status));
    }
}
