/*
 * Stand-in for the app's backend (the https://<host>/index.php?s=/ApiV2/<Group>/<action> API of all
 * the *.example hosts, and the OSS bucket Oss2Utils writes to), which can't be had here. A small HTTP server
 * on 127.0.0.1 that keeps its state in memory, seeded from stubs/server/seed.json, and answers every route
 * the app calls in the app's format {"code", "msg", "list"} (codes as in CONTRACTS C5). SMS codes
 * are printed to System.out instead of being sent. Orders are created unpaid and only test code may mark
 * one paid (set StubServer.Order.paid); the next request then applies what the order bought.
 * Start: java -cp <classes>:<gson jar> stubserver.StubServer (port: system property style.server.port,
 * default 8089), or StubServer.start(0) from a test.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The server stand-in: routes, in-memory state and the HTTP plumbing (see the comment at the top). */
public class StubServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String IMG = "https://img.decor.example", WEB = "https://m.decor.example";
    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    static final int MAX_CLAIMS = 3;

    /** Tables from seed.json (users, facs, arts, cases, goods, acts, subs, ...): rows keyed like the app's beans. */
    public final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    /** seed.json itself: settings that are no tables (regions, location, setup, collocation, version, fees, leads). */
    public final JsonObject conf;
    /** Payment orders by order id; created unpaid. Test code alone may set {@code paid = true}. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Stored objects (OSS uploads and uploadImages) by path. */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Last SMS code per mobile; carrier one-key login tokens (token to mobile) the tests may add. */
    public final Map<String, String> smsCodes = new HashMap<>(), oneKeyTokens = new HashMap<>();
    final Map<String, String> replaced = new HashMap<>();
    final Set<String> ossTokens = new HashSet<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Random rnd = new Random();
    HttpServer http;
    long seq = 1000;

    /** A payment order: what it pays for is {@code type} (1 settle-in … 11 group claim) and {@code from_id}. */
    public static class Order {
        public String id, user_id, type, from_id, remark;
        public double price;
        public long time;
        public boolean paid;
        boolean applied;
    }

    record Res(int code, String msg, Object list) { }

    record Part(String file, byte[] data) { }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public StubServer() throws IOException {
        conf = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : conf.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("regions")) continue;
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
            db.put(e.getKey(), rows);
        }
        for (JsonObject x : db.remove("orders")) orders.put(s(x, "id"), G.fromJson(x, Order.class));
        routes();
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("StubServer listening at " + start(Integer.getInteger("style.server.port", 8089)).url());
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        int status = 200;
        byte[] out;
        synchronized (this) {
            if (path.equals("/index.php")) {
                out = G.toJson(call(x)).getBytes(StandardCharsets.UTF_8);
            } else if (x.getRequestMethod().equals("PUT")) {
                // Real OSS checks an STS upload by its request signature, made with the issued
                // AccessKeySecret, as well as by this security-token header. This stub compares
                // only the header against the tokens it handed out. Any PUT that carries such a
                // token is stored, whatever its Authorization header or signature holds.
                boolean ok = ossTokens.contains(Objects.toString(x.getRequestHeaders().getFirst("x-oss-security-token"), ""));
                if (ok) objects.put(path, x.getRequestBody().readAllBytes());
                status = ok ? 200 : 403;
                out = G.toJson(o("code", status, "msg", ok ? "success" : "invalid security token")).getBytes(StandardCharsets.UTF_8);
            } else {
                out = objects.get(path);
                status = out == null ? 404 : 200;
                if (out == null) out = G.toJson(o("code", 404, "msg", "no such object")).getBytes(StandardCharsets.UTF_8);
                else type = Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonObject call(HttpExchange x) throws IOException {
        JsonObject res = new JsonObject();
        try {
            Req r = new Req(x);
            settle();
            Function<Req, Object> h = routes.get(r.p("s").replaceFirst("^/?ApiV2/", "").toLowerCase());
            if (h == null) throw new Fail(404, "unknown path");
            Object v = h.apply(r);
            Res a = v instanceof Res rr ? rr : new Res(200, "success", v);
            res.addProperty("code", a.code());
            res.addProperty("msg", a.msg());
            res.add("list", G.toJsonTree(a.list()));
        } catch (Fail f) {
            res.addProperty("code", f.code);
            res.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.addProperty("code", 500);
            res.addProperty("msg", e.toString());
        }
        return res;
    }

    /** One request: its params (query, form, multipart or the decrypted lone {@code data}), files and caller. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<Part>> files = new HashMap<>();
        final String token;
        final JsonObject user;

        Req(HttpExchange x) throws IOException {
            token = Objects.toString(x.getRequestHeaders().getFirst("token"), "");
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else form(new String(body, StandardCharsets.UTF_8));
            if (p.containsKey("data") && p.size() == 2) decrypt(p.remove("data"));
            user = token.isEmpty() ? null : rows("users", "token", token).findFirst().orElse(null);
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        void multipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), data = part.substring(i + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher n = name.matcher(head), f = file.matcher(head);
                if (!n.find()) continue;
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) files.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(new Part(f.group(1), bytes));
                else p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        /** CONTRACTS C3: Base64 of AES/ECB/PKCS5Padding (key "torvotia-style-k") of the JSON object of the params. */
        void decrypt(String data) {
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("torvotia-style-k".getBytes(StandardCharsets.UTF_8), "AES"));
                String json = new String(c.doFinal(Base64.getDecoder().decode(data.replace(' ', '+'))), StandardCharsets.UTF_8);
                JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e ->
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } catch (Exception e) {
                throw new Fail(400, "data 解密失败");
            }
        }

        String p(String k) {
            return Objects.toString(p.get(k), "").trim();
        }

        /** The caller, who must be logged in: 101 no token, 103 token replaced by a later login, 102 unknown token. */
        JsonObject me() {
            if (user != null) return user;
            if (token.isEmpty()) throw new Fail(101, "请登录后操作");
            if (replaced.containsKey(token)) throw new Fail(103, "您的帐号已在其他设备登录，请重新登录");
            throw new Fail(102, "您的登录信息已过期，请重新登录");
        }

        int page() {
            return Math.max(1, (int) d(p("page")));
        }

        int limit() {
            int n = (int) d(p("limit").isEmpty() ? p("pagesize") : p("limit"));
            return n > 0 ? n : 10;
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- generic helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A count or flag that the app parses as a number: "" becomes "0". */
    static String z(String v) {
        return v.isEmpty() ? "0" : v;
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(String v) {
        return (long) d(v);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    static String ts() {
        return String.valueOf(now());
    }

    /** Unix seconds from digits or from "yyyy-MM-dd" (end of that day, China time); 0 when unreadable. */
    static long date(String v) {
        if (v.matches("\\d+")) return Long.parseLong(v);
        try {
            return LocalDate.parse(v.substring(0, 10)).atTime(23, 59, 59).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject pick(JsonObject src, String keys) {
        JsonObject o = new JsonObject();
        if (src != null) for (String k : keys.split(" ")) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static void set(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
    }

    static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static Stream<JsonObject> objs(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    static Stream<JsonObject> desc(Stream<JsonObject> s) {
        return s.sorted(Comparator.comparingLong((JsonObject x) -> l(s(x, "id"))).reversed());
    }

    static void fail(boolean cond, String msg) {
        if (cond) throw new Fail(400, msg);
    }

    static String mask(String phone) {
        return phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
    }

    static String img(String v) {
        return v.startsWith("/") ? IMG + v : v;
    }

    List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Stream<JsonObject> rows(String table) {
        return t(table).stream();
    }

    Stream<JsonObject> rows(String table, String key, String value) {
        return rows(table).filter(x -> s(x, key).equals(value));
    }

    JsonObject get(String table, String id) {
        return id.isEmpty() ? null : rows(table, "id", id).findFirst().orElse(null);
    }

    JsonObject need(String table, String id, String msg) {
        JsonObject x = get(table, id);
        if (x == null) throw new Fail(404, msg);
        return x;
    }

    JsonObject ins(String table, JsonObject x) {
        x.addProperty("id", String.valueOf(++seq));
        t(table).add(x);
        return x;
    }

    JsonArray page(Req r, Stream<JsonObject> s, Function<JsonObject, JsonObject> f) {
        return arr(s.skip((long) (r.page() - 1) * r.limit()).limit(r.limit()).map(f));
    }

    boolean inCity(JsonObject x, String city) {
        return city.isEmpty() || s(x, "city_name").isEmpty() || s(x, "city_name").equals(city);
    }

    /** Files sent as the JSON of UploadFileJson rows, stored as FilesBean rows (sizes read from stored images). */
    JsonArray files(String json) {
        fail(json.isEmpty() || json.equals("[]"), "请添加图片");
        return arr(objs(JsonParser.parseString(json)).map(f -> {
            String u = img(s(f, "img"));
            int w = 800, h = 600;
            try {
                BufferedImage b = ImageIO.read(new ByteArrayInputStream(objects.get(URI.create(u).getPath())));
                w = b.getWidth();
                h = b.getHeight();
            } catch (Exception e) {
                // not a stored image: default size
            }
            return o("img", u, "width", w, "height", h);
        }));
    }

    // ---------------------------------------------------------------- regions

    Stream<JsonObject> provinces() {
        return objs(conf.get("regions"));
    }

    Stream<JsonObject> cities() {
        return provinces().flatMap(p -> objs(p.get("city")));
    }

    /** Name of a province, city or area id. */
    String rname(String id) {
        return Stream.concat(Stream.concat(provinces(), cities()), cities().flatMap(c -> objs(c.get("area"))))
                .filter(x -> s(x, "id").equals(id)).map(x -> s(x, "name")).findFirst().orElse("");
    }

    String provinceOf(String city) {
        return provinces().filter(p -> objs(p.get("city")).anyMatch(c -> s(c, "name").equals(city))).map(p -> s(p, "name")).findFirst().orElse("");
    }

    static boolean match(String name, String q) {
        return !q.isEmpty() && (name.startsWith(q) || q.startsWith(name));
    }

    // ---------------------------------------------------------------- accounts

    JsonObject byMobile(String m) {
        return m.isEmpty() ? null : rows("users", "mobile", m).findFirst().orElse(null);
    }

    JsonObject user(String id) {
        return get("users", id);
    }

    /** The homepage (store) a user acts for: the owner for a sub-account, else the user. */
    static String home(JsonObject u) {
        return s(u, "pid").isEmpty() ? s(u, "id") : s(u, "pid");
    }

    JsonObject fac(String home) {
        return home.isEmpty() ? null : rows("facs", "user_id", home).findFirst().orElse(null);
    }

    /** 1 user, 2 sub-account, 3 merchant (approved store). */
    int level(JsonObject u) {
        if (u == null) return 0;
        if (!s(u, "pid").isEmpty()) return 2;
        return s(fac(s(u, "id")), "status").equals("1") ? 3 : 1;
    }

    /** The caller's store; the caller must be a merchant or one of its sub-accounts. */
    JsonObject shop(Req r) {
        fail(level(r.me()) < 2, "请先入驻成为商家");
        return fac(home(r.user));
    }

    JsonObject owner(Req r) {
        fail(level(r.me()) != 3, "只有店主可以操作");
        return r.user;
    }

    Set<String> powers(JsonObject u) {
        int lv = level(u);
        String pk = lv == 1 ? "0" : s(fac(home(u)), "package_type");
        Set<String> sub = lv == 2 ? Set.of(s(u, "power_id").split(",")) : null;
        return rows("powers").filter(p -> !pk.isEmpty() && s(p, "p").contains(pk) && (sub == null || sub.contains(s(p, "id"))))
                .map(p -> s(p, "en_name")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    void power(JsonObject u, String name) {
        fail(!powers(u).contains(name), "您没有此权限，请升级店铺后操作");
    }

    void code(String mobile, String code) {
        fail(code.isEmpty(), "请输入验证码");
        fail(!code.equals(smsCodes.get(mobile)), "验证码错误");
        smsCodes.remove(mobile);
    }

    void mobile(String m) {
        fail(!MOBILE.matcher(m).matches(), "请输入正确的手机号码");
    }

    JsonObject login(JsonObject u) {
        if (!s(u, "token").isEmpty()) replaced.put(s(u, "token"), s(u, "id"));
        u.addProperty("token", Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()));
        return info(u);
    }

    Object oneKey(String token) {
        String m = oneKeyTokens.remove(token);
        fail(m == null, "一键登录失败，请使用其他方式登录");
        JsonObject u = byMobile(m);
        return login(u != null ? u : ins("users", o("mobile", m, "password", "", "nickname", "用户" + m.substring(7), "auth_status", 0)));
    }

    long leads(String h) {
        return rows("dispatches", "home", h).filter(x -> s(x, "status").equals("1")).count()
                + rows("claims", "home", h).filter(x -> s(x, "status").equals("1")).count()
                + rows("tclaims", "home", h).filter(x -> s(x, "status").equals("1")).count();
    }

    /** UserInfo of a user. */
    JsonObject info(JsonObject u) {
        String id = s(u, "id"), h = home(u);
        JsonObject f = fac(h), c = get("costs", s(f, "cost_id")), o = pick(u, "id nickname portrait_img remark mobile token auth_status pid");
        set(o, "level", level(u), "user_homepage_id", h, "check_in", s(f, "check_in"), "facilitator_id", level(u) > 1 ? s(f, "id") : "0",
                "fac_name", s(f, "name"), "logo", s(f, "logo"), "telephone", s(f, "telephone"), "fac_remark", s(f, "remark"),
                "package_type", s(f, "package_type"), "cat_parent_id", s(f, "cat_id"), "due_time", s(f, "due_time"),
                "fac_status", s(f, "status"), "cost_name", s(c, "name"), "give_num", s(c, "give_num"), "clues_num", String.valueOf(leads(h)),
                "focuson_num", cnt(rows("follows", "user_id", id)), "fans_num", cnt(rows("follows", "fid", id)),
                "collection_num", cnt(rows("favs", "user_id", id)), "comment_num", cnt(rows("comments", "user_id", id)),
                "case_num", cnt(rows("cases", "user_id", h)), "goods_num", cnt(rows("goods", "user_id", h)),
                "strategy_num", cnt(rows("arts", "user_id", id).filter(a -> s(a, "type").equals("1"))),
                "diary_num", cnt(rows("arts", "user_id", id).filter(a -> s(a, "type").equals("2"))));
        return o;
    }

    static String cnt(Stream<?> s) {
        return String.valueOf(s.count());
    }

    boolean visible(JsonObject x, JsonObject me) {
        return s(x, "status").equals("1") || me != null && (s(x, "user_id").equals(s(me, "id")) || s(x, "user_id").equals(home(me)));
    }

    /** PersonBean of the homepage of x as seen by me. */
    JsonObject person(JsonObject x, JsonObject me) {
        String id = s(x, "id"), h = home(x);
        JsonObject o = info(x);
        o.remove("token");
        o.remove("mobile");
        set(o, "bg_img", s(x, "bg_img"), "share_url", WEB + "/home.html?id=" + id,
                "give_num", rows("praises").filter(p -> s(art(p), "user_id").equals(id)).count(),
                "is_case", rows("cases", "user_id", h).anyMatch(c -> visible(c, me)),
                "is_goods", rows("goods", "user_id", h).anyMatch(g -> visible(g, me)),
                "is_article", rows("arts", "user_id", id).anyMatch(a -> visible(a, me)),
                "is_team", rows("users", "pid", h).findAny().isPresent(),
                "is_activity", rows("acts", "user_id", h).anyMatch(a -> s(a, "status").equals("1")) || rows("hbpays", "home", h).anyMatch(p -> s(p, "status").equals("1")),
                "is_follow", me != null && marked("follows", s(me, "id"), "", id),
                "is_own", me != null && s(me, "id").equals(id));
        return o;
    }

    JsonObject art(JsonObject mark) {
        return s(mark, "from").equals("1") || s(mark, "from").equals("2") ? get("arts", s(mark, "fid")) : null;
    }

    boolean marked(String table, String uid, String from, String fid) {
        return rows(table, "user_id", uid).anyMatch(m -> s(m, "from").equals(from) && s(m, "fid").equals(fid));
    }

    /** Follow, favourite and praise: type 1 sets, 2 clears, none flips. */
    Object toggle(Req r, String table, String from, String fid, JsonObject target) {
        String uid = s(r.me(), "id"), type = r.p("type");
        fail(target == null, "内容不存在");
        boolean on = type.isEmpty() ? !marked(table, uid, from, fid) : type.equals("1");
        t(table).removeIf(m -> s(m, "user_id").equals(uid) && s(m, "from").equals(from) && s(m, "fid").equals(fid));
        if (on) ins(table, o("user_id", uid, "from", from, "fid", fid));
        return null;
    }

    // ---------------------------------------------------------------- content beans

    String tagName(String id) {
        return objs(conf.get("art_tags")).flatMap(t -> Stream.concat(Stream.of(t), objs(t.get("child"))))
                .filter(t -> s(t, "id").equals(id)).map(t -> s(t, "tag")).findFirst().orElse("");
    }

    /** StrategyBean. */
    JsonObject strategy(JsonObject a) {
        JsonObject o = pick(a, "id title status files reason"), u = user(s(a, "user_id")), f = level(u) > 1 ? fac(home(u)) : null;
        set(o, "content", s(a, "content").replaceAll("<[^>]*>", ""), "file_single", s(a, "type").equals("2") ? 2 : 1,
                "p_tag", tagName(s(a, "p_tag_id")), "tag", tagName(s(a, "tag_id")),
                "author_name", u == null ? s(conf, "platform") : s(u, "nickname"), "author_img", s(u, "portrait_img"),
                "name", s(f, "name"), "logo", s(f, "logo"));
        return o;
    }

    String name(JsonObject row, String table, String key) {
        return s(get(table, s(row, key + "_id")), key.equals("style") ? "cat_name" : "name");
    }

    /** ExampleBean (files: the cover only). */
    JsonObject example(JsonObject c) {
        JsonObject o = pick(c, "id title status"), f = fac(s(c, "user_id"));
        JsonArray fs = c.getAsJsonArray("files");
        set(o, "apart_name", name(c, "apartments", "apartment"), "style_name", name(c, "styles", "style"), "name", s(f, "name"), "logo", s(f, "logo"));
        if (fs != null && fs.size() > 0) o.add("files", fs.get(0));
        return o;
    }

    /** GoodsBean (files: the cover only). */
    JsonObject goods(JsonObject g, Req r) {
        JsonObject o = pick(g, "id name price status"), f = fac(s(g, "user_id"));
        JsonArray fs = g.getAsJsonArray("files");
        set(o, "fac_name", s(f, "name"), "logo", s(f, "logo"), "is_collection", r.user != null && marked("favs", s(r.user, "id"), "4", s(g, "id")));
        if (fs != null && fs.size() > 0) o.add("files", fs.get(0));
        return o;
    }

    /** A user's own items (all states), or another user's approved ones. */
    Stream<JsonObject> owned(Req r, String table, String uid) {
        JsonObject me = uid.isEmpty() ? r.me() : r.user, who = uid.isEmpty() ? me : user(uid);
        String id = table.equals("arts") ? s(who, "id") : home(who);
        return desc(rows(table, "user_id", id).filter(x -> visible(x, me)));
    }

    JsonObject comment(JsonObject c) {
        JsonObject u = user(s(c, "user_id")), o = pick(c, "id content addtime");
        set(o, "nickname", s(u, "nickname"), "portrait_img", s(u, "portrait_img"));
        o.add("replylist", arr(rows("replies", "comment_id", s(c, "id")).map(this::reply)));
        return o;
    }

    JsonObject reply(JsonObject x) {
        JsonObject u = user(s(x, "user_id")), o = pick(x, "content addtime");
        set(o, "nickname", s(u, "nickname"), "portrait_img", s(u, "portrait_img"));
        return o;
    }

    /** Row of a published article/case/goods item (title, tags, files …) from the request. */
    JsonObject item(Req r, JsonObject x, String keys) {
        for (String k : keys.split(" ")) {
            fail(r.p(k).isEmpty(), "请把信息填写完整（" + k + "）");
            x.addProperty(k, r.p(k));
        }
        x.add("files", files(r.p("files")));
        set(x, "status", "0", "reason", "", "addtime", ts());
        return x;
    }

    JsonObject mine(String table, String id, JsonObject me) {
        JsonObject x = need(table, id, "内容不存在");
        fail(!s(x, "user_id").equals(s(me, "id")) && !s(x, "user_id").equals(home(me)), "只能编辑自己发布的内容");
        return x;
    }

    // ---------------------------------------------------------------- activities

    boolean ended(JsonObject a) {
        return l(s(a, "end_time")) < now();
    }

    JsonObject act(String id, String kind, JsonObject me) {
        JsonObject a = get("acts", id);
        fail(a == null || !s(a, "kind").equals(kind) || !visible(a, me), "活动不存在");
        return a;
    }

    /** The sign-up form of an activity (CustomFieldBean rows). */
    static JsonElement fields(JsonObject a) {
        return a.has("fields") ? a.get("fields") : arr(Stream.of(o("name", "username", "placeholder", "请输入姓名"), o("name", "phone", "placeholder", "请输入手机号码")));
    }

    Stream<JsonObject> live(String kind, String city) {
        return desc(rows("acts", "kind", kind).filter(a -> s(a, "status").equals("1") && inCity(a, city)));
    }

    Stream<JsonObject> teams(String aid) {
        return rows("teams", "activity_id", aid);
    }

    Stream<JsonObject> members(JsonObject t) {
        return rows("members", "tuan_id", s(t, "id"));
    }

    boolean member(JsonObject t, JsonObject u, String phone) {
        return members(t).anyMatch(m -> u != null && s(m, "user_id").equals(s(u, "id")) || !phone.isEmpty() && s(m, "phone").equals(phone));
    }

    boolean full(JsonObject t) {
        return members(t).count() >= l(s(get("acts", s(t, "activity_id")), "tuan_num"));
    }

    boolean joined(JsonObject a, JsonObject u) {
        return u != null && rows("joins", "activity_id", s(a, "id")).anyMatch(j -> s(j, "user_id").equals(s(u, "id")) || s(j, "phone").equals(s(u, "mobile")));
    }

    /** ActivityBean of an activity. */
    JsonObject actBean(JsonObject a, Req r) {
        String id = s(a, "id");
        boolean tuan = s(a, "kind").equals("tuan");
        JsonObject o = pick(a, "id type title banner end_time province_name city_name area_name address claim_price tuan_num renling_price rmd_img browse_num"),
                f = fac(s(a, "user_id"));
        set(o, "activity_id", id, "created_tuan_num", teams(id).count(),
                "joined_num", tuan ? teams(id).mapToLong(t -> members(t).count()).sum() : rows("joins", "activity_id", id).count(),
                "has_joined", ended(a) ? 2 : (tuan ? teams(id).anyMatch(t -> member(t, r.user, "")) : joined(a, r.user)) ? 1 : 0,
                "username", f == null ? s(conf, "platform") : s(f, "name"), "portrait_img", s(f, "logo"));
        return o;
    }

    /** ActivityBean of a group-buy team (id = team id). */
    JsonObject teamBean(JsonObject t, Req r) {
        JsonObject a = get("acts", s(t, "activity_id")), o = actBean(a, r);
        set(o, "id", s(t, "id"), "tuan_id", s(t, "id"), "joined_num", members(t).count(), "username", s(t, "username"), "portrait_img", s(user(s(t, "user_id")), "portrait_img"),
                "has_joined", ended(a) ? 2 : member(t, r.user, "") ? 1 : full(t) ? 3 : 0,
                "is_renling", level(r.user) > 1 ? state("tclaims", "tuan_id", s(t, "id"), home(r.user), a, 1) : 0);
        for (String k : List.of("province_name", "city_name", "area_name", "address")) o.addProperty(k, s(t, k));
        return o;
    }

    /** GroupMembersBean of a team member. */
    JsonObject memberBean(JsonObject m, boolean phone) {
        JsonObject t = get("teams", s(m, "tuan_id")), o = pick(m, "tuan_id username created_at");
        set(o, "join_id", s(m, "id"), "phone", phone ? s(m, "phone") : mask(s(m, "phone")), "is_called", z(s(m, "is_called")),
                "portrait_img", s(user(s(m, "user_id")), "portrait_img"), "province_name", s(t, "province_name"),
                "city_name", s(t, "city_name"), "area_name", s(t, "area_name"));
        return o;
    }

    /** GroupMembersBean of an activity sign-up as seen by the store h. */
    JsonObject joinBean(JsonObject j, String h, boolean phone) {
        JsonObject a = get("acts", s(j, "activity_id")), o = pick(j, "username province_name city_name area_name area_info created_at"),
                c = rows("claims", "join_id", s(j, "id")).filter(x -> s(x, "home").equals(h)).findFirst().orElse(null);
        set(o, "join_id", s(j, "id"), "order_id", s(c, "id"), "is_called", z(s(c, "is_called")), "renling_price", s(a, "renling_price"),
                "phone", phone ? s(j, "phone") : mask(s(j, "phone")), "portrait_img", s(user(s(j, "user_id")), "portrait_img"),
                "is_renling", state("claims", "join_id", s(j, "id"), h, a, MAX_CLAIMS));
        return o;
    }

    /** Claim state of a lead for store h: 0 free, 1 mine (paid), 2 all taken, 3 activity ended, 4 mine unpaid. */
    int state(String table, String key, String id, String h, JsonObject a, int max) {
        List<JsonObject> cs = rows(table, key, id).toList();
        JsonObject mine = cs.stream().filter(c -> s(c, "home").equals(h)).findFirst().orElse(null);
        if (mine != null && s(mine, "status").equals("1")) return 1;
        if (ended(a)) return 3;
        if (cs.stream().filter(c -> s(c, "status").equals("1")).count() >= max) return 2;
        return mine != null ? 4 : 0;
    }

    /** Claims a sign-up or a team for the caller's store: free at once (112) when the price is 0, else pending an order. */
    Object claim(Req r, String table, String key, String id, JsonObject a, int max, String powerName) {
        shop(r);
        power(r.user, powerName);
        String h = home(r.user);
        int st = state(table, key, id, h, a, max);
        fail(st == 1, "您已认领过");
        fail(st == 2, "已被认领完");
        fail(st == 3, "活动已结束");
        JsonObject c = st == 4 ? rows(table, key, id).filter(x -> s(x, "home").equals(h)).findFirst().get()
                : ins(table, o(key, id, "home", h, "status", "0", "is_called", "0"));
        if (d(s(a, "renling_price")) > 0) return o("rengling_id", s(c, "id"), "status", 0);
        c.addProperty("status", "1");
        return new Res(112, "认领成功", o("rengling_id", s(c, "id"), "status", 1));
    }

    JsonObject myTeam(Req r, String tuanId) {
        shop(r);
        fail(rows("tclaims", "tuan_id", tuanId).noneMatch(c -> s(c, "home").equals(home(r.user)) && s(c, "status").equals("1")), "您未认领该团");
        return need("teams", tuanId, "团不存在");
    }

    Object publish(Req r, String kind) {
        JsonObject f = shop(r);
        boolean tuan = kind.equals("tuan");
        power(r.user, tuan ? "GroupLoadingPassengerSource" : "ActivitySource");
        fail(r.p("title").isEmpty(), "请输入标题");
        fail(r.p("banner").isEmpty(), "请选择标题图片");
        fail(r.p("content").isEmpty(), "请输入内容");
        long end = date(r.p("end_time"));
        fail(end < now(), "请选择结束时间");
        fail(tuan && d(r.p("tuan_num")) < 2, "请选择团装人数");
        fail(tuan && d(r.p("claim_price")) <= 0, "请输入优惠价格");
        JsonObject fees = conf.getAsJsonObject("fees"), a = ins("acts", o("kind", kind, "type", tuan ? "1" : "2", "user_id", s(f, "user_id"),
                "title", r.p("title"), "banner", img(r.p("banner")), "content", r.p("content"), "end_time", String.valueOf(end),
                "province_name", s(f, "province_name"), "city_name", s(f, "city_name"), "area_name", s(f, "area_name"), "address", s(f, "address"),
                "renling_price", s(fees, kind + "_lead"), "browse_num", 0, "status", "0", "fee", s(fees, kind)));
        if (tuan) set(a, "tuan_num", (int) d(r.p("tuan_num")), "claim_price", r.p("claim_price"));
        JsonObject res = o("activity_id", s(a, "id"), "price", s(a, "fee"));
        if (d(s(a, "fee")) > 0) return res;
        a.addProperty("status", "1");
        return new Res(112, "发布成功", res);
    }

    // ---------------------------------------------------------------- leads, red envelopes, stores

    /** ReservationOrderBean of a booking as seen by store h (status 1 open, 2 all taken, 4 mine). */
    JsonObject subBean(JsonObject x, String h, boolean phone) {
        JsonObject o = pick(x, "id name sex area_info budget house_info province_name city_name area_name address community add_time remark service_type package_type price type");
        List<JsonObject> ds = rows("dispatches", "sub_id", s(x, "id")).filter(d -> s(d, "status").equals("1")).toList();
        String facs = ds.stream().map(d -> s(fac(s(d, "home")), "name")).collect(Collectors.joining(","));
        set(o, "mobile", phone ? s(x, "mobile") : mask(s(x, "mobile")), "portrait_img", s(user(s(x, "user_id")), "portrait_img"),
                "task_fac_name", facs, "status", ds.stream().anyMatch(d -> s(d, "home").equals(h)) ? "4" : ds.size() >= MAX_CLAIMS ? "2" : "1");
        return o;
    }

    /** HongBaoBean of a placement (a store's paid red envelopes). */
    JsonObject hbBean(JsonObject p) {
        JsonObject o = pick(get("hongbaos", s(p, "hb_id")), "type title paper_price pay_price canuse_price canuse_cat"), f = fac(s(p, "home"));
        set(o, "id", s(p, "id"), "payed_num", s(p, "pay_num"), "joined_num", cnt(rows("hbclaims", "pay_id", s(p, "id"))), "addtime", s(p, "addtime"),
                "status", s(p, "status"), "dianpu_id", s(p, "home"), "username", s(f, "name"), "portrait_img", s(f, "logo"), "phone", s(f, "telephone"));
        return o;
    }

    boolean stuck(JsonObject f) {
        return l(s(f, "stick_due")) > now();
    }

    String tags(JsonObject f) {
        return Stream.of(s(f, "tag_id").split(",")).map(id -> s(get("fac_tags", id), "tag_name")).filter(n -> !n.isEmpty()).collect(Collectors.joining(","));
    }

    /** ServiceProviderBean. */
    JsonObject provider(JsonObject f, Req r) {
        String h = s(f, "user_id");
        JsonObject o = pick(f, "name logo address");
        set(o, "user_id", h, "is_stick", stuck(f) ? "1" : "0", "auth_status", z(s(user(h), "auth_status")), "tag", tags(f), "distance", "",
                "case_num", cnt(rows("cases", "user_id", h).filter(c -> s(c, "status").equals("1"))),
                "strategy_num", cnt(rows("arts", "user_id", h).filter(a -> s(a, "status").equals("1") && s(a, "type").equals("1"))));
        o.add("goods", arr(desc(rows("goods", "user_id", h).filter(g -> s(g, "status").equals("1"))).limit(3).map(g -> goods(g, r))));
        o.add("case", arr(desc(rows("cases", "user_id", h).filter(c -> s(c, "status").equals("1"))).limit(3).map(this::example)));
        return o;
    }

    /** Sort key of the store list ("热度"): bookings, cases, fans, favourites, strategies, diaries. */
    long heat(JsonObject f, String order) {
        String h = s(f, "user_id");
        return switch (order) {
            case "1" -> rows("dispatches", "home", h).count();
            case "2" -> rows("cases", "user_id", h).count();
            case "3" -> rows("follows", "fid", h).count();
            case "4" -> rows("favs").filter(m -> s(m, "from").equals("3") && s(get("cases", s(m, "fid")), "user_id").equals(h)
                    || s(m, "from").equals("4") && s(get("goods", s(m, "fid")), "user_id").equals(h)).count();
            case "5", "6" -> rows("arts", "user_id", h).filter(a -> s(a, "type").equals(order.equals("5") ? "1" : "2")).count();
            default -> 0;
        };
    }

    void storeFields(Req r, JsonObject f) {
        for (String[] k : new String[][]{{"cat_id", "请选择服务类型"}, {"logo", "请选择头像"}, {"name", "请输入服务商名称"},
                {"telephone", "请输入电话号码"}, {"tag_id", "请选择擅长领域"}, {"city_name", "请选择公司地址"}, {"remark", "请输入服务商简介"}}) {
            fail(r.p(k[0]).isEmpty(), k[1]);
            f.addProperty(k[0], k[0].equals("logo") ? img(r.p(k[0])) : r.p(k[0]));
        }
        set(f, "area_name", r.p("area_name"), "province_name", provinceOf(r.p("city_name")), "address", r.p("address"),
                "lat", r.p("lat"), "lng", r.p("lng"), "service_id", r.p("service_id"));
    }

    JsonObject cost(String id, String costType) {
        JsonObject c = get("costs", id);
        fail(c == null || !s(c, "cost_type").equals(costType), "请选择费用套餐");
        return c;
    }

    // ---------------------------------------------------------------- payment

    /** Applies what a paid order bought (runs before every request for orders the tests marked paid). */
    void settle() {
        for (Order x : orders.values()) {
            if (!x.paid || x.applied) continue;
            x.applied = true;
            apply(x.type, x.from_id, x.user_id);
        }
    }

    void apply(String type, String from, String uid) {
        JsonObject f = fac(home(user(uid))), c = get("costs", from);
        switch (type) {
            case "1" -> {
                f.addProperty("check_in", "1");
                pkg(f, c);
            }
            case "2" -> f.addProperty("stick_due", String.valueOf(Math.max(now(), l(s(f, "stick_due"))) + l(s(c, "days")) * 86400));
            case "3" -> need("dispatches", from, "").addProperty("status", "1");
            case "4", "5" -> need("hbpays", from, "").addProperty("status", "1");
            case "6" -> need("acts", from, "").addProperty("status", "1");
            case "7" -> need("claims", from, "").addProperty("status", "1");
            case "8" -> f.addProperty("due_time", String.valueOf(Math.max(now(), l(s(f, "due_time"))) + 365 * 86400L));
            case "9" -> pkg(f, c);
            case "11" -> need("tclaims", from, "").addProperty("status", "1");
            default -> { }
        }
    }

    void pkg(JsonObject f, JsonObject c) {
        set(f, "cost_id", s(c, "id"), "package_type", s(c, "package_type"), "due_time", String.valueOf(now() + 365 * 86400L));
    }

    /** createOrder: the price comes from the server's state for (type, from_id), never from the request. */
    Object createOrder(Req r) {
        JsonObject u = r.me(), f = fac(home(u)), x;
        String type = r.p("type"), from = r.p("from_id"), h = home(u), remark;
        double price;
        boolean done;
        switch (type) {
            case "1" -> {
                fail(f == null || level(u) == 2, "请先提交入驻资料");
                x = cost(from, "1");
                price = d(s(x, "price"));
                remark = s(get("fac_cats", s(f, "cat_id")), "cat_name") + "入驻-" + s(x, "name");
                done = s(f, "check_in").equals("1");
            }
            case "2", "8", "9" -> {
                owner(r);
                x = cost(from, type.equals("2") ? "2" : "1");
                fail(type.equals("8") && !s(x, "package_type").equals(s(f, "package_type")), "续费请选择当前套餐");
                fail(type.equals("9") && d(s(x, "package_type")) <= d(s(f, "package_type")), "请选择更高版本的套餐");
                price = d(s(x, "price"));
                remark = (type.equals("2") ? "" : type.equals("8") ? "店铺续费-" : "店铺升级-") + s(x, "name");
                done = false;
            }
            case "3" -> {
                x = lead("dispatches", from, h);
                JsonObject sub = get("subs", s(x, "sub_id"));
                price = d(s(sub, "price"));
                remark = "预约抢单-" + s(sub, "name");
                done = s(x, "status").equals("1");
            }
            case "4", "5" -> {
                x = lead("hbpays", from, h);
                JsonObject hb = get("hongbaos", s(x, "hb_id"));
                price = d(s(hb, "pay_price")) * d(s(x, "pay_num"));
                remark = s(hb, "title") + "×" + s(x, "pay_num");
                done = s(x, "status").equals("1");
            }
            case "6" -> {
                x = need("acts", from, "订单来源不存在");
                fail(!s(x, "user_id").equals(h), "订单来源不存在");
                price = d(s(x, "fee"));
                remark = "发布活动-" + s(x, "title");
                done = s(x, "status").equals("1");
            }
            case "7", "11" -> {
                boolean tuan = type.equals("11");
                x = lead(tuan ? "tclaims" : "claims", from, h);
                JsonObject a = get("acts", tuan ? s(get("teams", s(x, "tuan_id")), "activity_id") : s(get("joins", s(x, "join_id")), "activity_id"));
                price = d(s(a, "renling_price"));
                remark = (tuan ? "拼团订单认领-" : "活动订单认领-") + s(a, "title");
                done = s(x, "status").equals("1");
            }
            default -> throw new Fail(400, "未知的订单类型");
        }
        if (done) return new Res(112, "无需支付", o("orderid", ""));
        if (price <= 0) {
            apply(type, from, s(u, "id"));
            return new Res(112, "无需支付", o("orderid", ""));
        }
        boolean single = List.of("1", "2", "8", "9").contains(type);
        Order ord = orders.values().stream().filter(y -> !y.paid && y.user_id.equals(s(u, "id")) && y.type.equals(type) && (single || y.from_id.equals(from)))
                .findFirst().orElseGet(Order::new);
        if (ord.id == null) {
            ord.id = String.valueOf(20260000 + ++seq);
            orders.put(ord.id, ord);
        }
        ord.user_id = s(u, "id");
        ord.type = type;
        ord.from_id = from;
        ord.price = price;
        ord.remark = remark;
        ord.time = now();
        return o("orderid", ord.id);
    }

    /** A pending thing of store h that an order pays for. */
    JsonObject lead(String table, String id, String h) {
        JsonObject x = get(table, id);
        fail(x == null || !s(x, "home").equals(h), "订单来源不存在");
        return x;
    }

    Order myOrder(Req r) {
        Order x = orders.get(r.p("orderid"));
        fail(x == null || !x.user_id.equals(s(r.me(), "id")), "订单不存在");
        fail(x.paid, "订单已支付");
        return x;
    }

    static String amount(Order x) {
        return String.format(Locale.ROOT, "%.2f", x.price);
    }

    // ---------------------------------------------------------------- routes

    void r(String path, Function<Req, Object> h) {
        routes.put(path.toLowerCase(), h);
    }

    void routes() {
        // ---- accounts (Index, Alilogin)
        r("Index/sendcode", q -> {
            String m = q.p("mobile"), a = q.p("action");
            mobile(m);
            fail(a.equals("register") && byMobile(m) != null, "该手机号已注册");
            fail(a.equals("forgotpassword") && byMobile(m) == null, "该手机号未注册");
            smsCodes.put(m, String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000)));
            System.out.println("[SMS] " + m + " (" + a + "): 验证码 " + smsCodes.get(m));
            return null;
        });
        r("Index/register", q -> {
            String m = q.p("mobile"), pw = q.p("password");
            mobile(m);
            fail(pw.length() < 6, "密码至少6位");
            fail(!pw.equals(q.p("repassword")), "两次密码不一致");
            fail(byMobile(m) != null, "该手机号已注册");
            code(m, q.p("code"));
            return login(ins("users", o("mobile", m, "password", pw, "nickname", "用户" + m.substring(7), "portrait_img", "", "auth_status", 0)));
        });
        r("Index/login", q -> {
            JsonObject u = byMobile(q.p("mobile"));
            fail(u == null || q.p("password").isEmpty() || !s(u, "password").equals(q.p("password")), "账号或密码错误");
            return login(u);
        });
        r("Index/jgLoign", q -> oneKey(q.p("loginToken")));
        r("Alilogin/GetMobile", q -> oneKey(q.p("token").isEmpty() ? q.p("accessToken") : q.p("token")));
        r("Index/thirdlogin", q -> {
            JsonObject u = rows("users", "openid", q.p("openid")).filter(x -> !q.p("openid").isEmpty() && s(x, "login_type").equals(q.p("login_type")))
                    .findFirst().orElse(null);
            return u == null ? new Res(109, "请绑定手机号", null) : login(u);
        });
        r("Index/binding", q -> {
            String m = q.p("mobile");
            mobile(m);
            fail(q.p("openid").isEmpty(), "缺少第三方帐号信息");
            code(m, q.p("code"));
            JsonObject u = byMobile(m);
            if (u == null) u = ins("users", o("mobile", m, "password", "", "nickname", q.p("nickname"), "portrait_img", q.p("portrait_img"), "sex", q.p("sex"), "auth_status", 0));
            set(u, "openid", q.p("openid"), "login_type", q.p("login_type"));
            return login(u);
        });
        r("Index/changepwd", q -> {
            String m = q.p("mobile"), pw = q.p("password");
            JsonObject u = byMobile(m);
            fail(u == null, "该手机号未注册");
            fail(pw.length() < 6, "密码至少6位");
            fail(!pw.equals(q.p("repassword")), "两次密码不一致");
            code(m, q.p("code"));
            u.addProperty("password", pw);
            return null;
        });
        r("Index/getUserInfo", q -> info(q.me()));
        r("Index/modify", q -> {
            JsonObject u = q.me();
            fail(q.p("nickname").isEmpty(), "请输入昵称");
            fail(q.p("nickname").matches("\\d+"), "昵称不能是纯数字");
            u.addProperty("nickname", q.p("nickname"));
            if (!q.p("portrait_img").isEmpty()) u.addProperty("portrait_img", img(q.p("portrait_img")));
            return info(u);
        });
        r("Index/getUserHomepage", q -> person(need("users", q.p("user_homepage_id"), "用户不存在"), q.user));
        r("Index/setUserBackgroundImg", q -> {
            fail(q.p("bg_img").isEmpty(), "请选择背景图");
            q.me().addProperty("bg_img", img(q.p("bg_img")));
            return null;
        });
        r("Index/setRegistrationId", q -> {
            q.me().addProperty("registration_id", q.p("registration_id"));
            return null;
        });
        r("index/destructionUser", q -> {
            String id = s(q.me(), "id");
            t("users").removeIf(x -> s(x, "id").equals(id) || s(x, "pid").equals(id));
            for (String table : List.of("facs", "arts", "cases", "goods", "follows", "favs", "praises", "auths")) t(table).removeIf(x -> s(x, "user_id").equals(id));
            t("follows").removeIf(x -> s(x, "fid").equals(id));
            return null;
        });
        r("Index/userAuthentication", q -> {
            String id = s(q.me(), "id");
            fail(q.p.size() <= 1 || q.p.containsValue(""), "请填写认证信息");
            JsonObject a = new JsonObject();
            q.p.forEach((k, v) -> { if (!k.equals("s")) a.addProperty(k, v); });
            set(a, "user_id", id, "status", "1", "reason", "", "created_at", ts());
            t("auths").removeIf(x -> s(x, "user_id").equals(id));
            ins("auths", a);
            return null;
        });
        // status as AuthenticationResultActivity reads it: 0 nothing submitted, 1 in review, 2 passed, 3 refused.
        r("Index/getUserAuthentication", q -> rows("auths", "user_id", s(q.me(), "id")).findFirst().orElse(o("status", 0)));
        r("Index/getOrderNewInfo", q -> {
            String h = home(q.me()), uid = s(q.user, "id");
            return o("dzforder", orders.values().stream().filter(x -> !x.paid && x.type.equals("1") && x.user_id.equals(uid)).count(),
                    "yyorder", rows("dispatches", "home", h).filter(x -> s(x, "status").equals("1") && !s(x, "sign").equals("1")).count(),
                    "hdorder", rows("claims", "home", h).filter(x -> s(x, "status").equals("1") && !s(x, "is_called").equals("1")).count(),
                    "tzorder", rows("tclaims", "home", h).filter(x -> s(x, "status").equals("1"))
                            .flatMap(c -> members(get("teams", s(c, "tuan_id")))).filter(m -> !s(m, "is_called").equals("1")).count(),
                    "hborder", rows("hbpays", "home", h).flatMap(p -> rows("hbclaims", "pay_id", s(p, "id"))).count());
        });

        // ---- permissions and team (Power, Team)
        r("Power/getUserPower", q -> powers(q.me()));
        r("Power/checkCurrentUserPower", q -> {
            power(q.me(), q.p("power_name"));
            return null;
        });
        r("Power/getPowerList", q -> {
            String pk = s(need("costs", q.p("cost_id"), "套餐不存在"), "package_type");
            return arr(rows("powers").map(p -> o("id", s(p, "id"), "name", s(p, "name"), "flag", !pk.isEmpty() && s(p, "p").contains(pk) ? 1 : 0)));
        });
        r("Power/getChildUserPowerList", q -> {
            Set<String> ps = powers(owner(q));
            return arr(rows("powers").filter(p -> ps.contains(s(p, "en_name"))).map(p -> pick(p, "id name")));
        });
        Function<JsonObject, JsonObject> staff = m -> {
            JsonObject o = pick(m, "id nickname portrait_img position_id power_id");
            set(o, "username", s(m, "mobile"), "position_name", s(get("positions", s(m, "position_id")), "position_name"));
            return o;
        };
        r("Team/getTeamList", q -> page(q, rows("users", "pid", q.p("user_id")), staff));
        r("Team/getPosition", q -> t("positions"));
        r("Team/getTeamAccount", q -> {
            power(owner(q), "TeamManagement");
            String n;
            do n = "9" + String.format(Locale.ROOT, "%010d", rnd.nextInt(1000000000)); while (byMobile(n) != null);
            return o("username", n);
        });
        Function<Req, JsonObject> teamMember = q -> {
            JsonObject u = owner(q), m = need("users", q.p("id").isEmpty() ? q.p("account_id") : q.p("id"), "成员不存在");
            fail(!s(m, "pid").equals(s(u, "id")), "成员不存在");
            return m;
        };
        BiFunctionReq teamFields = (q, m) -> {
            fail(q.p("username").isEmpty(), "帐号不能为空");
            fail(q.p("nickname").isEmpty(), "请输入姓名");
            fail(q.p("position_id").isEmpty(), "请选择职位");
            fail(!q.p("username").equals(s(m, "mobile")) && byMobile(q.p("username")) != null, "帐号已存在");
            set(m, "mobile", q.p("username"), "nickname", q.p("nickname"), "position_id", q.p("position_id"), "power_id", q.p("power_id"));
            if (!q.p("password").isEmpty()) m.addProperty("password", q.p("password"));
            if (!q.p("portrait_img").isEmpty()) m.addProperty("portrait_img", img(q.p("portrait_img")));
            fail(s(m, "password").length() < 6, "密码至少6位");
            return staff.apply(m);
        };
        r("Team/addTeam", q -> {
            JsonObject u = owner(q);
            power(u, "TeamManagement");
            JsonObject m = o("pid", s(u, "id"), "auth_status", 0);
            JsonObject res = teamFields.apply(q, m);
            res.addProperty("id", s(ins("users", m), "id"));
            return res;
        });
        r("Team/editTeam", q -> teamFields.apply(q, teamMember.apply(q)));
        r("Team/delTeam", q -> {
            t("users").remove(teamMember.apply(q));
            return null;
        });

        // ---- settings, regions, messages, uploads (Default, common, Oss)
        r("Default/getVersion", q -> conf.get("version"));
        r("common/checkPrivacyModifyCode", q -> o("code", conf.get("privacy_code")));
        r("Default/getSetUp", q -> {
            JsonElement v = conf.getAsJsonObject("setup").get(q.p("key"));
            fail(v == null, "未找到该设置");
            return o("value", v);
        });
        r("Default/getCollocation", q -> {
            JsonElement v = conf.getAsJsonObject("collocation").get(q.p("key"));
            fail(v == null, "未找到该设置");
            return v;
        });
        r("common/getAddressByIp", q -> conf.get("location"));
        r("Default/getarea", q -> conf.get("regions"));
        r("Default/getRegionId", q -> arr(cities().filter(c -> q.p("region_name").isEmpty() || match(s(c, "name"), q.p("region_name")))));
        r("Default/getregion", q -> {
            String id = q.p("area_id");
            return arr(Stream.concat(provinces(), cities()).filter(x -> s(x, "id").equals(id))
                    .flatMap(x -> objs(x.has("city") ? x.get("city") : x.get("area"))).map(x -> pick(x, "id name")));
        });
        r("Default/getRegionByname", q -> {
            String name = q.p("region_name"), lv = q.p("level");
            JsonArray res = new JsonArray();
            provinces().forEach(p -> {
                JsonArray cs = new JsonArray();
                objs(p.get("city")).forEach(c -> {
                    JsonArray as = arr(objs(c.get("area")).filter(a -> match(s(a, "name"), name)));
                    // An empty name at level 2 lists every city (the city picker).
                    if (lv.equals("2") && (name.isEmpty() || match(s(c, "name"), name))) cs.add(c.deepCopy());
                    else if (!lv.equals("2") && as.size() > 0) cs.add(o("id", s(c, "id"), "name", s(c, "name"), "area", as));
                });
                if (cs.size() > 0) res.add(o("id", s(p, "id"), "name", s(p, "name"), "city", cs));
            });
            return res;
        });
        Function<Req, Stream<JsonObject>> msgs = q -> {
            String uid = s(q.me(), "id");
            return desc(rows("msgs").filter(m -> s(m, "user_id").isEmpty() || s(m, "user_id").equals(uid)));
        };
        r("Default/getMassageNum", q -> o("massage_num", cnt(msgs.apply(q).filter(m -> !s(q.user, "read").contains("," + s(m, "id") + ",")))));
        r("Default/getMassageList", q -> page(q, msgs.apply(q), m -> pick(m, "id title img created_at")));
        r("Default/getMassage", q -> {
            JsonObject m = msgs.apply(q).filter(x -> s(x, "id").equals(q.p("user_massage_id"))).findFirst().orElseThrow(() -> new Fail(404, "消息不存在"));
            if (!s(q.user, "read").contains("," + s(m, "id") + ",")) q.user.addProperty("read", (s(q.user, "read").isEmpty() ? "," : s(q.user, "read")) + s(m, "id") + ",");
            return pick(m, "sub_title content");
        });
        r("default/uploadImages", q -> {
            q.me();
            List<Part> fs = q.files.get("img[]");
            fail(fs == null, "请选择图片");
            return arr(fs.stream().map(f -> {
                String ext = f.file().contains(".") ? f.file().substring(f.file().lastIndexOf('.') + 1) : "jpg",
                        path = "/Uploads/Images/" + LocalDate.now() + "/" + now() + (++seq) + "." + ext;
                objects.put(path, f.data());
                return o("type", "1", "img", IMG + path, "ext", ext);
            }));
        });
        r("Oss/getOssTolen", q -> {
            // STS credentials expire, but a token added to ossTokens here is never removed, so it
            // stays usable for the life of the server. The AccessKeyId and AccessKeySecret
            // returned beside it are made up, and no later request checks them.
            String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
            ossTokens.add(token);
            return o("SecurityToken", token, "AccessKeyId", "STS.stub" + (++seq), "AccessKeySecret", Long.toHexString(rnd.nextLong()));
        });

        // ---- articles and comments (Article, Comment)
        r("Article/getTag", q -> arr(objs(conf.get("art_tags")).filter(t -> q.p("type").isEmpty() || s(t, "type").equals(q.p("type")))));
        r("Article/getTagList", routes.get("article/gettag"));
        r("Article/getArticleList", q -> {
            String type = q.p("type"), pt = q.p("p_tag_id"), tag = q.p("tag_id"), w = q.p("search");
            return page(q, desc(rows("arts", "status", "1").filter(a -> (type.isEmpty() || s(a, "type").equals(type)) && inCity(a, q.p("city_name"))
                    && (pt.isEmpty() || s(a, "p_tag_id").equals(pt)) && (tag.isEmpty() || s(a, "tag_id").equals(tag))
                    && (s(a, "title").contains(w) || s(a, "content").contains(w)))), this::strategy);
        });
        r("Article/getCityRecommendList", q -> page(q, rows("arts", "status", "1")
                .filter(a -> (q.p("type").isEmpty() || s(a, "type").equals(q.p("type"))) && inCity(a, q.p("city_name")) && (q.p("user_id").isEmpty() || s(a, "user_id").equals(q.p("user_id"))))
                .sorted(Comparator.comparingLong((JsonObject a) -> rows("praises", "fid", s(a, "id")).count() + rows("favs", "fid", s(a, "id")).count()).reversed()), this::strategy));
        r("Article/getUserArticleList", q -> page(q, owned(q, "arts", q.p("user_id")).filter(a -> q.p("type").isEmpty() || s(a, "type").equals(q.p("type"))), this::strategy));
        r("Article/getArticle", q -> {
            JsonObject a = need("arts", q.p("article_id"), "文章不存在"), u = user(s(a, "user_id")), me = q.user, o = strategy(a);
            fail(!visible(a, me), "文章审核中");
            String uid = s(me, "id"), type = s(a, "type");
            set(o, "type", type, "content", s(a, "content"), "tag_id", s(a, "tag_id"), "user_id", s(a, "user_id"),
                    "author_id", u == null ? "0" : home(u), "share_url", WEB + "/article.html?id=" + s(a, "id"),
                    "is_collection", marked("favs", uid, type, s(a, "id")), "is_praise", marked("praises", uid, type, s(a, "id")),
                    "is_focuson", u != null && marked("follows", uid, "", home(u)));
            return o;
        });
        BiFunctionReq artFields = (q, a) -> {
            JsonObject tag = rows("art_tags").filter(t -> objs(t.get("child")).anyMatch(c -> s(c, "id").equals(q.p("tag_id")))).findFirst().orElse(null);
            fail(tag == null, "请选择分类");
            set(a, "p_tag_id", s(tag, "id"), "province_name", q.p("province_name"), "city_name", q.p("city_name"), "area_name", q.p("area_name"));
            return item(q, a, "title content tag_id type");
        };
        r("Article/addArticle", q -> {
            power(q.me(), "ArticlesUploaded");
            ins("arts", artFields.apply(q, o("user_id", s(q.user, "id"))));
            return null;
        });
        r("Article/editArticle", q -> {
            artFields.apply(q, mine("arts", q.p("id"), q.me()));
            return null;
        });
        r("Comment/getCommentsListById", q -> page(q, desc(rows("comments", "fid", q.p("id")).filter(c -> q.p("type").isEmpty() || s(c, "from").equals(q.p("type")))), this::comment));
        r("Comment/InsertCommentByUser", q -> {
            JsonObject u = q.me();
            need("arts", q.p("id"), "文章不存在");
            fail(q.p("content").isEmpty(), "请输入评论内容");
            fail(q.p("content").length() > 500, "您最多能输入500个字");
            return comment(ins("comments", o("fid", q.p("id"), "from", q.p("type"), "user_id", s(u, "id"), "content", q.p("content"), "addtime", ts())));
        });
        r("Comment/ReplyComment", q -> {
            JsonObject u = q.me();
            need("comments", q.p("comment_id"), "评论不存在");
            fail(q.p("content").isEmpty(), "请输入回复内容");
            return reply(ins("replies", o("comment_id", q.p("comment_id"), "user_id", s(u, "id"), "content", q.p("content"), "addtime", ts())));
        });
        r("Comment/InsertOrCancelPraise", q -> toggle(q, "praises", z(q.p("from")).equals("2") ? "2" : "1", q.p("id"), get("arts", q.p("id"))));
        r("Comment/InsertOrCancelFavorites", q -> {
            String from = q.p("from").isEmpty() ? "1" : q.p("from");
            return toggle(q, "favs", from, q.p("id"), get(switch (from) { case "3" -> "cases"; case "4" -> "goods"; default -> "arts"; }, q.p("id")));
        });
        r("Comment/InsertOrCancelFocusOn", q -> {
            fail(q.p("focus_user_id").equals(s(q.me(), "id")), "不能关注自己");
            return toggle(q, "follows", "", q.p("focus_user_id"), user(q.p("focus_user_id")));
        });
        r("Comment/getMyFollowUserlist", q -> page(q, desc(rows("follows", "user_id", s(q.me(), "id"))), m -> {
            JsonObject u = user(s(m, "fid"));
            return o("user_id", s(m, "user_id"), "focus_user_id", s(m, "fid"), "nickname", s(u, "nickname"), "portrait_img", s(u, "portrait_img"));
        }));
        r("Comment/getMyFocusUserList", q -> page(q, desc(rows("follows", "fid", s(q.me(), "id"))), m -> {
            JsonObject u = user(s(m, "user_id"));
            return o("user_id", s(m, "user_id"), "focus_user_id", s(m, "fid"), "nickname", s(u, "nickname"), "portrait_img", s(u, "portrait_img"));
        }));
        r("Comment/getMyFavoritesList", q -> {
            String type = z(q.p("type"));
            return page(q, desc(rows("favs", "user_id", s(q.me(), "id")).filter(m -> s(m, "from").equals(type)))
                    .map(m -> get(type.equals("3") ? "cases" : type.equals("4") ? "goods" : "arts", s(m, "fid"))).filter(Objects::nonNull),
                    x -> type.equals("3") ? example(x) : type.equals("4") ? goods(x, q) : strategy(x));
        });
        r("Comment/getUserCommentsList", q -> {
            String id = s(q.me(), "id");
            return page(q, desc(rows("comments").filter(c -> s(get("arts", s(c, "fid")), "user_id").equals(id))), this::comment);
        });

        // ---- cases (Case)
        r("Case/getStyle", q -> t("styles"));
        r("Case/getApartment", q -> t("apartments"));
        r("Case/getAreaRange", q -> t("acreages"));
        r("Case/getCaseList", q -> {
            String st = q.p("style_id"), ap = q.p("apartment_id"), w = q.p("search");
            double min = d(q.p("min_area")), max = q.p("max_area").isEmpty() ? Double.MAX_VALUE : d(q.p("max_area"));
            return page(q, desc(rows("cases", "status", "1").filter(c -> inCity(c, q.p("city_name")) && (st.isEmpty() || s(c, "style_id").equals(st))
                    && (ap.isEmpty() || s(c, "apartment_id").equals(ap)) && d(s(c, "acreage")) >= min && d(s(c, "acreage")) <= max
                    && (s(c, "title").contains(w) || s(c, "remark").contains(w)))), this::example);
        });
        r("Case/getUserCase", q -> page(q, owned(q, "cases", q.p("user_id")), this::example));
        r("Case/getCase", q -> {
            JsonObject c = need("cases", q.p("case_id"), "案例不存在"), f = fac(s(c, "user_id")), o = example(c);
            fail(!visible(c, q.user), "案例审核中");
            set(o, "user_id", s(c, "user_id"), "author_id", s(c, "user_id"), "facilitator_id", s(f, "id"), "is_collection", q.user != null && marked("favs", s(q.user, "id"), "3", s(c, "id")),
                    "share_url", WEB + "/case.html?id=" + s(c, "id"));
            for (String k : List.of("apartment_id", "style_id", "acreage", "remark", "reason")) o.addProperty(k, s(c, k));
            o.add("files", c.get("files"));
            return o;
        });
        r("Case/getDesignerList", q -> {
            shop(q);
            return arr(rows("users", "pid", home(q.user)).map(u -> pick(u, "id nickname")));
        });
        r("Case/addCase", q -> {
            JsonObject f = shop(q);
            power(q.user, "CaseListedSite");
            ins("cases", item(q, o("user_id", s(f, "user_id"), "designer_id", q.p("designer_id"), "city_name", s(f, "city_name")),
                    "title style_id apartment_id acreage remark"));
            return null;
        });
        r("Case/editCase", q -> {
            shop(q);
            JsonObject c = mine("cases", q.p("id"), q.user);
            item(q, c, "title style_id apartment_id acreage remark").addProperty("designer_id", q.p("designer_id"));
            return null;
        });

        // ---- adverts (Advert)
        r("Advert/getAdvert", q -> arr(rows("adverts", "en_name", q.p("en_name")).filter(a -> inCity(a, q.p("city_name"))).map(a -> pick(a, "file_path url wide high"))));
        r("Advert/getAdvertPosition", q -> arr(rows("advert_positions").map(a -> pick(a, "name img wide high"))));

        // ---- goods (Goods)
        r("Goods/getGoodsCat", q -> t("goods_cats"));
        r("Goods/getGoodsList", q -> {
            String pc = q.p("p_cat_id"), c = q.p("cat_id"), w = q.p("search");
            return page(q, desc(rows("goods", "status", "1").filter(g -> inCity(g, q.p("city_name")) && (pc.isEmpty() || s(g, "p_cat_id").equals(pc))
                    && (c.isEmpty() || s(g, "cat_id").equals(c)) && s(g, "name").contains(w))), g -> goods(g, q));
        });
        r("Goods/getUserGoodsList", q -> page(q, owned(q, "goods", q.p("user_id")), g -> goods(g, q)));
        r("Goods/getGoods", q -> {
            JsonObject g = need("goods", q.p("goods_id"), "商品不存在"), o = goods(g, q);
            fail(!visible(g, q.user), "商品审核中");
            JsonObject cat = t("goods_cats").stream().flatMap(c -> Stream.concat(Stream.of(c), objs(c.get("child")))).filter(c -> s(c, "id").equals(s(g, "cat_id"))).findFirst().orElse(null);
            set(o, "cat_name", s(cat, "cat_name"), "goods_cat_id", s(g, "cat_id"), "content", s(g, "content"), "reason", s(g, "reason"));
            o.add("files", g.get("files"));
            return o;
        });
        BiFunctionReq goodsFields = (q, g) -> {
            fail(d(q.p("price")) <= 0, "请输入商品价格");
            String pc = t("goods_cats").stream().filter(c -> s(c, "id").equals(q.p("cat_id")) || objs(c.get("child")).anyMatch(x -> s(x, "id").equals(q.p("cat_id"))))
                    .map(c -> s(c, "id")).findFirst().orElse("");
            fail(pc.isEmpty(), "请选择商品分类");
            item(q, g, "name price cat_id content").addProperty("p_cat_id", pc);
            g.addProperty("remark", q.p("remark"));
            return g;
        };
        r("Goods/addGoods", q -> {
            JsonObject f = shop(q);
            power(q.user, "GoodsFileUpload");
            ins("goods", goodsFields.apply(q, o("user_id", s(f, "user_id"), "city_name", s(f, "city_name"))));
            return null;
        });
        r("Goods/editGoods", q -> {
            shop(q);
            goodsFields.apply(q, mine("goods", q.p("id"), q.user));
            return null;
        });

        // ---- stores (Facilitator, Cost)
        r("Facilitator/getCat", q -> t("fac_cats"));
        r("Facilitator/getService", q -> arr(rows("services", "cat_id", q.p("cat_id")).map(x -> pick(x, "id service_name"))));
        r("Facilitator/getTag", q -> arr(rows("fac_tags", "cat_id", q.p("cat_id")).map(x -> pick(x, "id tag_name"))));
        r("Facilitator/getlist", q -> {
            String cat = q.p("cat_id"), sv = q.p("service_id"), area = q.p("area_name"), order = q.p("order");
            // The area tags send their title; 全部 (like cat/service "0") means every district.
            return page(q, desc(rows("facs", "status", "1").filter(f -> inCity(f, q.p("city_name")) && (area.isEmpty() || area.equals("全部") || s(f, "area_name").equals(area))
                            && (cat.isEmpty() || cat.equals("0") || s(f, "cat_id").equals(cat))
                            && (sv.isEmpty() || sv.equals("0") || List.of(s(f, "service_id").split(",")).contains(sv))))
                    .sorted(Comparator.comparing((JsonObject f) -> !stuck(f)).thenComparing(f -> -heat(f, order))), f -> provider(f, q));
        });
        r("Facilitator/getNearbyFacilitator", routes.get("facilitator/getlist"));
        r("Facilitator/addFacilitator", q -> {
            JsonObject u = q.me(), f = fac(s(u, "id"));
            fail(level(u) == 2, "子帐号不能入驻");
            fail(level(u) == 3, "您已入驻");
            if (f == null) f = ins("facs", o("user_id", s(u, "id"), "check_in", "0", "package_type", "", "stick_due", "0"));
            storeFields(q, f);
            set(f, "status", "0", "reason", "");
            return null;
        });
        r("Facilitator/modifyFacilitator", q -> {
            JsonObject f = fac(s(owner(q), "id"));
            storeFields(q, f);
            return null;
        });
        r("Facilitator/getModify", q -> {
            JsonObject f = fac(home(q.me()));
            fail(f == null, "请先入驻");
            JsonObject o = pick(f, "status reason logo tag_id name telephone remark province_name city_name area_name address lat lng package_type");
            set(o, "tag", tags(f), "parent_cat_name", s(get("fac_cats", s(f, "cat_id")), "cat_name"));
            return o;
        });
        r("Facilitator/getStickTime", q -> {
            JsonObject f = need("facs", q.p("fac_id"), "店铺不存在");
            long due = l(s(f, "stick_due"));
            return o("stick_due_time", String.valueOf(due), "stick_time", String.valueOf(Math.max(0, due - now())), "is_stick", stuck(f) ? "1" : "0");
        });
        Function<JsonObject, JsonObject> costBean = c -> pick(c, "id name price package_type give_num");
        r("Cost/getCostList", q -> arr(rows("costs", "cost_type", z(q.p("cost_type"))).filter(c -> s(c, "cat_id").isEmpty() || s(c, "cat_id").equals(q.p("p_cat_id"))).map(costBean)));
        r("Cost/getSettledCostList", q -> {
            JsonObject f = fac(s(owner(q), "id"));
            double pk = d(s(f, "package_type"));
            boolean up = q.p("type").equals("1");
            return arr(rows("costs", "cost_type", "1").filter(c -> s(c, "cat_id").isEmpty() || s(c, "cat_id").equals(s(f, "cat_id")))
                    .filter(c -> up ? d(s(c, "package_type")) > pk : d(s(c, "package_type")) == pk).map(costBean));
        });

        // ---- orders and payment (Payment)
        r("Payment/createOrder", this::createOrder);
        r("Payment/getSettledOrder", q -> {
            String uid = s(q.me(), "id");
            return orders.values().stream().filter(x -> !x.paid && x.type.equals("1") && x.user_id.equals(uid)).reduce((a, b) -> b)
                    .map(x -> o("orderid", x.id, "remark", x.remark, "payment", amount(x), "term", "1", "term_type", "年", "create_time", String.valueOf(x.time)))
                    .orElse(null);
        });
        r("Payment/createOrderByWeiXin", q -> {
            Order x = myOrder(q);
            String nonce = Long.toHexString(rnd.nextLong()), prepay = "wx" + x.id + now();
            // WeChat Pay's app sign is an MD5 or HMAC-SHA256 digest of the sorted parameters made
            // with the merchant key, and its prepayid comes from WeChat's own order API. Here the
            // prepayid is built locally, appid and partnerid are fixed, and sign is only the
            // upper-case hex of String.hashCode over prepayid, nonce and amount.
            return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", ts(), "sign", Integer.toHexString((prepay + nonce + amount(x)).hashCode()).toUpperCase());
        });
        r("Payment/createOrderByAlipay", q -> {
            Order x = myOrder(q);
            String biz = G.toJson(o("out_trade_no", x.id, "total_amount", amount(x), "subject", x.remark, "product_code", "QUICK_MSECURITY_PAY"));
            // Alipay expects timestamp as "yyyy-MM-dd HH:mm:ss" and sign as an RSA-SHA256
            // signature when sign_type is RSA2. This stub sends epoch seconds from ts(), and its
            // sign is just the hex of String.hashCode of the unsigned string.
            String order = "app_id=2021000000000000&biz_content=" + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts() + "&version=1.0";
            return o("sign", order + "&sign=" + Integer.toHexString(order.hashCode()));
        });

        // ---- activities and group-buys (Activity)
        r("Activity/getRecommendList", q -> {
            String shop = q.p("dianpu_id").isEmpty() ? "" : home(need("users", q.p("dianpu_id"), "店铺不存在"));
            return arr(desc(rows("acts", "status", "1").filter(a -> !ended(a) && inCity(a, q.p("city_name"))
                    && (shop.isEmpty() ? s(a, "rmd").equals("1") : s(a, "user_id").equals(shop)))).map(a -> actBean(a, q)));
        });
        r("Activity/getHotList", q -> page(q, live("claim", q.p("city_name")).filter(a -> !ended(a))
                .sorted(Comparator.comparingLong((JsonObject a) -> l(s(a, "browse_num")) + 10 * rows("joins", "activity_id", s(a, "id")).count()).reversed()), a -> actBean(a, q)));
        r("Activity/getClaimList", q -> page(q, live("claim", q.p("city_name")), a -> actBean(a, q)));
        r("Activity/getTuanList", q -> page(q, live("tuan", q.p("city_name")), a -> actBean(a, q)));
        r("Activity/getClaim", q -> {
            JsonObject a = act(q.p("activity_id"), "claim", q.user), f = fac(s(a, "user_id")), me = q.user;
            a.addProperty("browse_num", l(s(a, "browse_num")) + 1);
            String cr = s(a, "user_id");
            return o("id", s(a, "id"), "title", s(a, "title"), "banner", s(a, "banner"), "content", s(a, "content"), "creater", cr,
                    "nickname", f == null ? s(conf, "platform") : s(f, "name"), "portrait_img", s(f, "logo"), "share_url", WEB + "/activity.html?id=" + s(a, "id"),
                    "has_focusoned", me != null && marked("follows", s(me, "id"), "", cr) ? "1" : "0",
                    "has_joined", ended(a) ? "2" : joined(a, me) ? "1" : "0");
        });
        r("Activity/getClaimFieldList", q -> {
            JsonObject a = act(q.p("activity_id"), "claim", q.user);
            return fields(a);
        });
        r("Activity/joinClaim", q -> {
            JsonObject u = q.user, a = act(q.p("activity_id"), "claim", u);
            fail(level(u) > 1, "商家不能参与活动");
            fail(ended(a), "活动已结束");
            JsonObject j = o("activity_id", s(a, "id"), "user_id", s(u, "id"), "username", s(u, "nickname"), "created_at", ts());
            objs(fields(a)).map(f -> s(f, "name")).filter(k -> !k.equals("address")).forEach(k -> {
                fail(q.p(k).isEmpty(), "请把信息填写完整");
                j.addProperty(k, q.p(k));
            });
            String phone = q.p("phone").isEmpty() ? s(u, "mobile") : q.p("phone");
            mobile(phone);
            fail(q.p("city_id").isEmpty(), "请选择地址");
            fail(rows("joins", "activity_id", s(a, "id")).anyMatch(x -> s(x, "phone").equals(phone) || u != null && s(x, "user_id").equals(s(u, "id"))), "您已报名该活动");
            set(j, "phone", phone, "province_name", rname(q.p("province_id")), "city_name", rname(q.p("city_id")), "area_name", rname(q.p("area_id")));
            ins("joins", j);
            return null;
        });
        r("Activity/getMyActivityJoin", q -> {
            JsonObject u = q.me();
            return page(q, desc(rows("acts", "kind", "claim").filter(a -> joined(a, u))), a -> actBean(a, q));
        });
        r("Activity/getTuan", q -> {
            JsonObject a = act(q.p("activity_id"), "tuan", q.user), me = q.user, o = pick(a, "id title banner claim_price tuan_num end_time content");
            String id = s(a, "id");
            a.addProperty("browse_num", l(s(a, "browse_num")) + 1);
            o.add("tuan_list", arr(teams(id).filter(t -> !full(t)).map(t -> memberBean(members(t).findFirst().get(), false))));
            set(o, "share_url", WEB + "/tuan.html?id=" + id, "has_created_tuan", me != null && teams(id).anyMatch(t -> s(t, "user_id").equals(s(me, "id"))) ? 1 : 0,
                    "has_joined", ended(a) ? 2 : teams(id).anyMatch(t -> member(t, me, "")) ? 1 : 0);
            return o;
        });
        r("Activity/getNearbyTuanTeam", q -> arr(desc(rows("teams").filter(t -> inCity(t, q.p("city_name"))))
                .filter(t -> { JsonObject a = get("acts", s(t, "activity_id")); return s(a, "status").equals("1") && !ended(a); }).map(t -> teamBean(t, q))));
        r("Activity/getSameTuanTeam", q -> arr(desc(teams(act(q.p("activity_id"), "tuan", q.user).get("id").getAsString())).map(t -> teamBean(t, q))));
        r("Activity/createTuanTeam", q -> {
            JsonObject u = q.user, a = act(q.p("activity_id"), "tuan", u);
            String m = q.p("mobile");
            fail(level(u) > 1, "商家不能参与团装活动");
            fail(ended(a), "活动已结束");
            fail(q.p("city_id").isEmpty(), "请选择区域");
            fail(q.p("username").isEmpty(), "请输入姓名");
            fail(q.p("address").isEmpty(), "请输入小区地址");
            mobile(m);
            fail(teams(s(a, "id")).anyMatch(t -> member(t, u, m)), "您已参与该活动的拼团");
            JsonObject t = ins("teams", o("activity_id", s(a, "id"), "user_id", s(u, "id"), "username", q.p("username"), "mobile", m,
                    "province_name", rname(q.p("province_id")), "city_name", rname(q.p("city_id")), "area_name", rname(q.p("area_id")), "address", q.p("address"), "created_at", ts()));
            ins("members", o("tuan_id", s(t, "id"), "user_id", s(u, "id"), "username", q.p("username"), "phone", m, "created_at", ts(), "is_called", "0"));
            return null;
        });
        r("Activity/joinTuanTeam", q -> {
            JsonObject u = q.user, a = act(q.p("activity_id"), "tuan", u);
            String phone = q.p("phone");
            fail(level(u) > 1, "商家不能参与团装活动");
            fail(ended(a), "活动已结束");
            fail(q.p("username").isEmpty(), "请输入姓名");
            mobile(phone);
            fail(teams(s(a, "id")).anyMatch(t -> member(t, u, phone)), "您已参与该拼团");
            JsonObject t = teams(s(a, "id")).filter(x -> !full(x)).findFirst().orElse(null);
            fail(t == null, "暂无可参与的拼团，请发起拼团");
            if (u == null) code(phone, q.p("code"));
            ins("members", o("tuan_id", s(t, "id"), "user_id", s(u, "id"), "username", q.p("username"), "phone", phone, "created_at", ts(), "is_called", "0"));
            return null;
        });
        // the merchant side: order hall, claims, own leads, publishing
        r("Activity/sjGetDatingClaimList", q -> page(q, live("claim", q.p("city_name")).filter(a -> rows("joins", "activity_id", s(a, "id")).findAny().isPresent()), a -> actBean(a, q)));
        r("Activity/sjGetDatingClaimOrder", q -> {
            shop(q);
            return arr(desc(rows("joins", "activity_id", q.p("activity_id"))).map(j -> joinBean(j, home(q.user), false)));
        });
        r("Activity/sjRenlingCliamOrder", q -> {
            JsonObject j = need("joins", q.p("join_id"), "报名信息不存在");
            return claim(q, "claims", "join_id", s(j, "id"), get("acts", s(j, "activity_id")), MAX_CLAIMS, "ActivityOrder");
        });
        r("Activity/sjGetClaimList", q -> {
            String h = home(q.me());
            shop(q);
            return page(q, desc(rows("acts").filter(a -> rows("joins", "activity_id", s(a, "id")).anyMatch(j -> rows("claims", "join_id", s(j, "id"))
                    .anyMatch(c -> s(c, "home").equals(h) && s(c, "status").equals("1"))))), a -> actBean(a, q));
        });
        r("Activity/sjGetMyClaimOrder", q -> {
            shop(q);
            String h = home(q.user);
            return arr(desc(rows("joins", "activity_id", q.p("activity_id"))).filter(j -> rows("claims", "join_id", s(j, "id"))
                    .anyMatch(c -> s(c, "home").equals(h) && s(c, "status").equals("1"))).map(j -> joinBean(j, h, true)));
        });
        r("Activity/setActivityOrderDispatch", q -> {
            shop(q);
            JsonObject c = need("claims", q.p("order_id"), "订单不存在");
            fail(!s(c, "home").equals(home(q.user)) || !s(c, "status").equals("1"), "订单不存在");
            c.addProperty("is_called", "1");
            return null;
        });
        r("Activity/sjGetDatingTuanOrder", q -> page(q, desc(rows("teams").filter(t -> inCity(t, q.p("city_name")) && s(get("acts", s(t, "activity_id")), "status").equals("1"))), t -> teamBean(t, q)));
        r("Activity/getTeam", q -> {
            shop(q);
            return arr(members(need("teams", q.p("tuan_id"), "团不存在")).map(m -> memberBean(m, false)));
        });
        r("Activity/sjRenlingTuanOrder", q -> {
            JsonObject t = need("teams", q.p("tuan_id"), "团不存在");
            return claim(q, "tclaims", "tuan_id", s(t, "id"), get("acts", s(t, "activity_id")), 1, "GroupOrder");
        });
        r("Activity/sjGetTuanList", q -> {
            shop(q);
            String h = home(q.user);
            return page(q, desc(rows("tclaims", "home", h).filter(c -> s(c, "status").equals("1")).map(c -> get("teams", s(c, "tuan_id")))), t -> teamBean(t, q));
        });
        r("Activity/sjGetMyTuanOrder", routes.get("activity/sjgettuanlist"));
        r("Activity/sjGetMyTuanTeamList", q -> arr(members(myTeam(q, q.p("tuan_id"))).map(m -> memberBean(m, true))));
        r("Activity/setTuanOrderDispatch", q -> {
            JsonObject t = myTeam(q, q.p("tuan_id")), m = need("members", q.p("tuan_join_id"), "成员不存在");
            fail(!s(m, "tuan_id").equals(s(t, "id")), "成员不存在");
            m.addProperty("is_called", "1");
            return null;
        });
        r("Activity/sjAddClaim", q -> publish(q, "claim"));
        r("Activity/sjAddTuan", q -> publish(q, "tuan"));
        r("Activity/sjAddShenqing", q -> {
            shop(q);
            fail(q.p("content").isEmpty(), "请输入活动内容");
            ins("applies", o("home", home(q.user), "content", q.p("content"), "created_at", ts()));
            return null;
        });
        r("Activity/sjGetShenqingList", q -> {
            shop(q);
            return page(q, desc(rows("applies", "home", home(q.user))), x -> pick(x, "content created_at"));
        });

        // ---- bookings and leads (Subscribe)
        r("Subscribe/bespoke", q -> {
            // The forms collect no phone: the lead takes the caller's account mobile, so a login is needed.
            JsonObject u = q.me(), lead = conf.getAsJsonObject("leads").getAsJsonObject(z(q.p("type")));
            fail(level(u) == 3, "服务商不支持此操作");
            fail(lead == null, "预约类型错误");
            fail(q.p("city_id").isEmpty(), "请选择城市");
            fail(q.p("type").equals("1") && q.p("area_info").isEmpty(), "请输入房屋面积");
            fail(q.p("type").equals("2") && q.p("name").isEmpty(), "请输入姓名");
            // fac_id is a store id (case, home page) or, from an article, its author's user id: an approved store wins.
            JsonObject f = Stream.of(get("facs", q.p("fac_id")), fac(q.p("fac_id"))).filter(y -> s(y, "status").equals("1")).findFirst()
                    .orElse(get("facs", q.p("fac_id")));
            JsonObject x = ins("subs", o("user_id", s(u, "id"), "fac_id", s(f, "id"), "fac_name", q.p("fac_name"), "type", q.p("type"),
                    "name", q.p("name").isEmpty() ? s(u, "nickname") : q.p("name"), "mobile", q.p("mobile").isEmpty() ? s(u, "mobile") : q.p("mobile"),
                    "area_info", q.p("area_info"), "community", q.p("community"), "decorate_cat", q.p("decorate_cat"), "source", q.p("source"),
                    "province_name", rname(q.p("province_id")), "city_name", rname(q.p("city_id")), "area_name", rname(q.p("area_id")),
                    "service_type", "家装", "price", s(lead, "price"), "package_type", s(lead, "package_type"), "add_time", ts()));
            if (f != null) ins("dispatches", o("sub_id", s(x, "id"), "home", s(f, "user_id"), "status", "1", "sign", "0"));
            return null;
        });
        r("Subscribe/GetReceiptHallList", q -> page(q, desc(rows("subs", "fac_id", "").filter(x -> inCity(x, q.p("city_name")))), x -> subBean(x, q.user == null ? "" : home(q.user), false)));
        r("Subscribe/cluesAlertWindow", q -> {
            String uid = s(q.me(), "id");
            shop(q);
            long n = orders.values().stream().filter(x -> !x.paid && x.user_id.equals(uid) && List.of("3", "7", "11").contains(x.type)).count();
            return new Res(200, n > 0 ? "您有" + n + "笔线索订单待支付，确定继续吗？" : "success", o("status", n > 0 ? 1 : 0, "log_id", ""));
        });
        r("Subscribe/buyDispatch", q -> {
            JsonObject f = shop(q), x = need("subs", q.p("receipt_id"), "订单不存在");
            power(q.user, "OrderHallQiangDan");
            fail(!s(x, "fac_id").isEmpty(), "订单不存在");
            fail(d(s(f, "package_type")) < d(s(x, "package_type")), "请升级店铺后操作");
            String h = s(f, "user_id"), st = s(subBean(x, h, false), "status");
            fail(st.equals("4"), "您已抢过该订单");
            fail(st.equals("2"), "订单已被抢完");
            JsonObject dsp = rows("dispatches", "sub_id", s(x, "id")).filter(y -> s(y, "home").equals(h)).findFirst()
                    .orElseGet(() -> ins("dispatches", o("sub_id", s(x, "id"), "home", h, "status", "0", "sign", "0")));
            if (d(s(x, "price")) > 0) return o("status", 0, "log_id", s(dsp, "id"));
            dsp.addProperty("status", "1");
            return new Res(112, "抢单成功", o("status", 1, "log_id", s(dsp, "id")));
        });
        r("Subscribe/getDispatchList", q -> {
            shop(q);
            return page(q, desc(rows("dispatches", "home", home(q.user)).filter(x -> s(x, "status").equals("1"))), dsp -> {
                JsonObject x = get("subs", s(dsp, "sub_id")), o = pick(x, "name area_info budget house_info city_name community address service_type remark add_time mobile");
                set(o, "id", s(dsp, "id"), "sign", z(s(dsp, "sign")), "decorate_style", s(x, "decorate_cat"), "portrait_img", s(user(s(x, "user_id")), "portrait_img"));
                return o;
            });
        });
        r("Subscribe/setDispatch", q -> {
            shop(q);
            JsonObject dsp = need("dispatches", q.p("dispatch_id"), "订单不存在");
            fail(!s(dsp, "home").equals(home(q.user)) || !s(dsp, "status").equals("1"), "订单不存在");
            dsp.addProperty("sign", "1");
            return null;
        });
        r("Subscribe/getUserSubscribeList", q -> page(q, desc(rows("subs", "user_id", s(q.me(), "id"))), x -> {
            JsonObject o = subBean(x, "", true);
            if (!s(x, "fac_name").isEmpty()) o.addProperty("task_fac_name", s(x, "fac_name"));
            return o;
        }));

        // ---- red envelopes (Hongbao)
        r("Hongbao/sjGetHongbaoList", q -> {
            shop(q);
            return page(q, rows("hongbaos", "type", q.p("type")), h -> pick(h, "id type title paper_price pay_price canuse_price canuse_cat"));
        });
        r("Hongbao/sjPayHongbao", q -> {
            JsonObject f = shop(q), hb = need("hongbaos", q.p("hongbao_id"), "红包不存在");
            fail(d(q.p("pay_num")) < 1, "请输入购买数量");
            JsonObject p = ins("hbpays", o("hb_id", s(hb, "id"), "home", s(f, "user_id"), "pay_num", String.valueOf((long) d(q.p("pay_num"))), "status", "0", "addtime", ts()));
            if (d(s(hb, "pay_price")) > 0) return o("hongbao_pay_id", s(p, "id"));
            p.addProperty("status", "1");
            return new Res(112, "投放成功", o("hongbao_pay_id", s(p, "id")));
        });
        r("Hongbao/getHongbaoList", q -> {
            String shop = q.p("dianpu_id");
            return arr(desc(rows("hbpays", "status", "1").filter(p -> (shop.isEmpty() ? inCity(fac(s(p, "home")), q.p("city_name")) : s(p, "home").equals(home(user(shop))))
                    && rows("hbclaims", "pay_id", s(p, "id")).count() < l(s(p, "pay_num")))).map(this::hbBean));
        });
        r("Hongbao/signHongbao", q -> {
            JsonObject u = q.me(), p = get("hbpays", q.p("hongbao_id"));
            fail(p == null || !s(p, "status").equals("1"), "红包不存在");
            fail(s(p, "home").equals(home(u)), "不能领取自己店铺的红包");
            fail(rows("hbclaims", "pay_id", s(p, "id")).anyMatch(c -> s(c, "user_id").equals(s(u, "id"))), "您已领取过该红包");
            fail(rows("hbclaims", "pay_id", s(p, "id")).count() >= l(s(p, "pay_num")), "红包已领完");
            fail(q.p("province_id").isEmpty(), "请选择地区");
            fail(q.p("username").isEmpty(), "请输入姓名");
            ins("hbclaims", o("pay_id", s(p, "id"), "user_id", s(u, "id"), "username", q.p("username"), "phone", s(u, "mobile"), "province_name", rname(q.p("province_id")),
                    "city_name", rname(q.p("city_id")), "area_name", rname(q.p("area_id")), "addtime", ts()));
            return null;
        });
        r("Hongbao/getMyHongbaoList", q -> {
            String uid = s(q.me(), "id");
            Map<String, List<JsonObject>> byShop = desc(rows("hbclaims", "user_id", uid)).map(c -> get("hbpays", s(c, "pay_id"))).filter(Objects::nonNull)
                    .collect(Collectors.groupingBy(p -> s(p, "home"), LinkedHashMap::new, Collectors.toList()));
            return page(q, byShop.keySet().stream().map(h -> o("id", h)), x -> {
                String h = s(x, "id");
                JsonObject f = fac(h);
                set(x, "fac_name", s(f, "name"), "logo", s(f, "logo"), "auth_status", z(s(user(h), "auth_status")));
                x.add("hongbao", arr(byShop.get(h).stream().map(this::hbBean)));
                return x;
            });
        });
        r("Hongbao/sjGetHongbaoOrder", q -> {
            String h = home(q.me());
            shop(q);
            return page(q, desc(rows("hbclaims").filter(c -> s(get("hbpays", s(c, "pay_id")), "home").equals(h))), c -> {
                JsonObject o = hbBean(get("hbpays", s(c, "pay_id")));
                set(o, "id", s(c, "id"), "username", s(c, "username"), "phone", s(c, "phone"), "addtime", s(c, "addtime"),
                        "portrait_img", s(user(s(c, "user_id")), "portrait_img"));
                return o;
            });
        });
    }

    interface BiFunctionReq {
        JsonObject apply(Req r, JsonObject row);
    }
}
