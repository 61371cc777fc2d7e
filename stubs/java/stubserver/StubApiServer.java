/*
 * Stand-in for the app's backend (every api.*.example host the code names) and for Qiniu's form
 * upload host: a small in-memory server seeded from stubs/data/seed.json. It also serves the images
 * it names (/img/...): each user's QR code, drawn with zxing, and a plain placeholder for the others.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubApiServer {

    private static final String QINIU_AK = "paike-stub-ak";
    private static final String QINIU_SK = "paike-stub-sk";
    private static final String WX_APPID = "wx0000000000stub";
    private static final String WX_PARTNER = "1500000001";
    private static final String WX_KEY = "paike-stub-wx-key";
    private static final String NO_API = "接口不存在";

    private final HttpServer server;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> transfers = new ArrayList<>();
    private final List<String> goods = new ArrayList<>();       // "userId:videoId", oldest first
    private final Set<String> follows = new HashSet<>();        // "userId:followUserId"
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Long> lastSeen = new HashMap<>();
    private final Map<String, Integer> orders = new HashMap<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> images = new HashSet<>();        // the seed's image paths
    private final Random random = new Random();
    private final String kefuTel;
    private String okMsg;

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubApiServer(int port) throws IOException {
        String seedPath = System.getProperty("paike.stub.seed", "stubs/data/seed.json");
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("id").getAsInt(), onBase(u.getAsJsonObject(), "logo", "qrcode_url"));
        }
        for (JsonElement v : seed.getAsJsonArray("videos")) {
            videos.add(onBase(v.getAsJsonObject(), "head_img"));
        }
        kefuTel = seed.getAsJsonObject("config").get("kefu_tel").getAsString();
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubApiServer start(int port) {
        try {
            return new StubApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                upload(ex, body, type);
                return;
            }
            if (path.startsWith("/img/")) {
                image(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject answer;
            int status = 200;
            try {
                int userId = num(p.get("userId"));
                if (users.containsKey(userId)) lastSeen.put(userId, System.currentTimeMillis());
                okMsg = "成功";
                JsonElement data = route(path.substring(1), p);
                answer = envelope(200, okMsg, data);
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
                if (e.getMessage().equals(NO_API)) status = 404;
            } catch (NumberFormatException e) {
                answer = envelope(400, "参数错误", JsonNull.INSTANCE);
            }
            send(ex, status, answer.toString(), null);
        } catch (Exception e) {
            send(ex, 500, envelope(500, "服务器错误", JsonNull.INSTANCE).toString(), null);
        }
    }

    private JsonElement route(String path, Map<String, String> p) throws Exception {
        switch (path) {
            // No text message is sent: the six-digit code is only stored for the mobile and
            // returned in the answer data, so a client reads it from the response.
            case "api/common/sms": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(400, "请输入有效手机号码");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                okMsg = "验证码已发送";
                return new JsonPrimitive(code);
            }
            case "api/user/login": {
                String mobile = p.get("mobile"), code = p.get("verifyCode");
                if (code == null || !code.equals(smsCodes.get(mobile))) throw new ApiError(400, "验证码错误");
                smsCodes.remove(mobile);
                okMsg = "登录成功";
                JsonObject u = byMobile(mobile);
                return userJson(u != null ? u : newUser(mobile));
            }
            case "api/user/info":
                return userJson(user(p));
            case "api/jiubi/data":
                return user(p).get("jiubi");
            case "api/config/kefuTel":
                return new JsonPrimitive(kefuTel);
            case "api/config/total/member": {
                long now = System.currentTimeMillis();
                long online = lastSeen.values().stream().filter(t -> now - t < 10 * 60 * 1000).count();
                // users seen in the last 10 minutes, plus the asker when not logged in
                return new JsonPrimitive(users.containsKey(num(p.get("userId"))) ? online : online + 1);
            }
            case "api/video/list":
                return page(newest(videos), p, this::videoJson);
            case "api/video/samecity/list": {
                String city = p.containsKey("city") ? p.get("city") : "";
                double lng = dbl(p.get("longitude")), lat = dbl(p.get("latitude"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : newest(videos)) {
                    if (city.isEmpty() || city.equals(v.get("city").getAsString())) list.add(v);
                }
                if (lng != 0 || lat != 0) list.sort(Comparator.comparingDouble(v -> distance(v, lng, lat)));
                return page(list, p, this::videoJson);
            }
            case "api/video/detail": {
                JsonObject v = video(p);
                int userId = num(p.get("userId"));
                v.addProperty("play_num", v.get("play_num").getAsInt() + 1);
                JsonObject d = videoJson(v);
                d.addProperty("is_follow", follows.contains(userId + ":" + v.get("user_id").getAsInt()) ? 1 : 0);
                d.addProperty("is_clicked_good", goods.contains(userId + ":" + v.get("id").getAsInt()) ? 1 : 0);
                return d;
            }
            case "api/video/good": {
                int videoId = id(video(p));
                String key = id(user(p)) + ":" + videoId;
                if (goods.contains(key)) throw new ApiError(400, "您已经点过赞了");
                goods.add(key);
                okMsg = "点赞成功";
                return new JsonPrimitive(goodNum(videoId));
            }
            case "api/user/follow": {
                JsonObject u = user(p);
                JsonObject target = users.get(num(p.get("followUserId")));
                if (target == null) throw new ApiError(404, "该用户不存在");
                if (id(u) == id(target)) throw new ApiError(400, "不能关注自己");
                if (!follows.add(id(u) + ":" + id(target))) throw new ApiError(400, "您已经关注过了");
                okMsg = "关注成功";
                return JsonNull.INSTANCE;
            }
            case "api/video/share": {
                JsonObject v = video(p);
                v.addProperty("forward_num", v.get("forward_num").getAsInt() + 1);
                return v.get("forward_num");
            }
            case "api/video/evaluate": {
                JsonObject u = user(p), v = video(p);
                String content = p.get("content");
                if (content == null || content.trim().isEmpty()) throw new ApiError(400, "请输入评论内容");
                JsonObject c = new JsonObject();
                c.addProperty("id", comments.size() + 1);
                c.addProperty("video_id", id(v));
                c.addProperty("user_id", id(u));
                c.addProperty("nick_name", u.get("nick_name").getAsString());
                c.addProperty("logo", u.get("logo").getAsString());
                c.addProperty("content", content);
                c.addProperty("create_time", now());
                comments.add(c);
                okMsg = "评论成功";
                JsonObject answer = c.deepCopy();
                answer.addProperty("comment_num", commentNum(id(v)));
                return answer;
            }
            case "api/video/evaluate/list": {
                int videoId = id(video(p));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : newest(comments)) {
                    if (c.get("video_id").getAsInt() == videoId) list.add(c);
                }
                return page(list, p, c -> c);
            }
            case "api/user/my/good/videoList": {
                String prefix = id(user(p)) + ":";
                List<JsonObject> list = new ArrayList<>();
                for (int i = goods.size() - 1; i >= 0; i--) {
                    if (goods.get(i).startsWith(prefix)) list.add(findVideo(num(goods.get(i).substring(prefix.length()))));
                }
                return page(list, p, this::videoJson);
            }
            case "api/user/my/publish/videoList": {
                int userId = id(user(p));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : newest(videos)) {
                    if (v.get("user_id").getAsInt() == userId && v.get("state").getAsInt() == 0) list.add(v);
                }
                return page(list, p, this::videoJson);
            }
            case "api/user/my/publish/videoDelete": {
                JsonObject u = user(p), v = video(p);
                if (v.get("user_id").getAsInt() != id(u)) throw new ApiError(403, "只能删除自己发布的视频");
                v.addProperty("state", 1);
                okMsg = "删除成功";
                return JsonNull.INSTANCE;
            }
            case "api/goods/check/redPacket": {
                JsonObject r = new JsonObject();
                r.add("has_redpacket", user(p).get("has_redpacket"));
                return r;
            }
            case "api/user/seller/info": {
                JsonObject u = user(p);
                return u.has("seller") ? u.get("seller") : new JsonObject();
            }
            case "api/user/transfer": {
                JsonObject from = user(p), to = byMobile(p.get("toUserMobile"));
                int n = num(p.get("transferNum"));
                if (to == null) throw new ApiError(404, "收款用户不存在");
                if (to == from) throw new ApiError(400, "不能给自己转账");
                if (n <= 0) throw new ApiError(400, "请输入有效的转账积分");
                if (points(from) < n) throw new ApiError(400, "积分不足");
                from.addProperty("point_num", String.valueOf(points(from) - n));
                to.addProperty("point_num", String.valueOf(points(to) + n));
                JsonObject t = new JsonObject();
                t.addProperty("id", transfers.size() + 1);
                t.addProperty("from_user_id", id(from));
                t.addProperty("to_user_id", id(to));
                t.addProperty("transfer_num", n);
                t.addProperty("reported", false);
                transfers.add(t);
                okMsg = "转账成功";
                return from.get("point_num");
            }
            case "api/user/transfer/poll": {
                int userId = id(user(p));
                for (JsonObject t : newest(transfers)) {
                    if (t.get("to_user_id").getAsInt() != userId || t.get("reported").getAsBoolean()) continue;
                    t.addProperty("reported", true);
                    JsonObject from = users.get(t.get("from_user_id").getAsInt()), r = new JsonObject();
                    r.add("id", t.get("id"));
                    r.add("transfer_num", t.get("transfer_num"));
                    r.add("nick_name", from.get("nick_name"));
                    r.add("logo", from.get("logo"));
                    r.add("mobile", from.get("mobile"));
                    return r;
                }
                return new JsonObject();
            }
            // The token is built the way a Qiniu upload token is (access key, HMAC-SHA1 of the
            // URL-safe Base64 policy, then the encoded policy), but from this server's fixed keys
            // and scope, so only this server's upload route accepts it.
            case "api/qiniu/uptoken": {
                user(p);
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "paike-video");
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                String token = QINIU_AK + ":" + b64(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8))) + ":" + encoded;
                upTokens.add(token);
                return new JsonPrimitive(token);
            }
            case "api/video/publish": {
                JsonObject u = user(p);
                String url = p.get("videoUrl");
                if (url == null || url.isEmpty()) throw new ApiError(400, "视频地址不能为空");
                JsonObject v = new JsonObject();
                v.addProperty("id", videos.stream().mapToInt(this::id).max().orElse(0) + 1);
                v.addProperty("user_id", id(u));
                v.addProperty("description", p.containsKey("description") ? p.get("description") : "");
                v.addProperty("city", p.containsKey("city") ? p.get("city") : "");
                v.addProperty("longitude", dbl(p.get("longitude")));
                v.addProperty("latitude", dbl(p.get("latitude")));
                // The head image asks for Qiniu's video-frame processing at one second in; this
                // server only records the address and makes no frame.
                v.addProperty("head_img", url + "?vframe/jpg/offset/1");
                v.addProperty("video_url", url);
                v.addProperty("state", 0);
                v.addProperty("play_num", 0);
                v.addProperty("forward_num", 0);
                videos.add(v);
                okMsg = "发布成功";
                return videoJson(v);
            }
            case "api/pay/getParams": {
                String orderCode = p.get("orderCode"), payType = p.get("payType");
                if (orderCode == null || orderCode.isEmpty()) throw new ApiError(400, "订单号不能为空");
                int orderId = orders.computeIfAbsent(orderCode, k -> orders.size() + 1);
                JsonObject r = new JsonObject();
                if ("1".equals(payType)) {
                    r.addProperty("appid", WX_APPID);
                    r.addProperty("noncestr", md5(orderCode + random.nextLong()));
                    r.addProperty("package", "Sign=WXPay");
                    r.addProperty("partnerid", WX_PARTNER);
                    // The prepay id comes from the order code's MD5 rather than from WeChat Pay's
                    // unified order, so WeChat Pay does not know it.
                    r.addProperty("prepayid", "wx" + md5(orderCode).substring(0, 28));
                    r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    StringBuilder s = new StringBuilder();
                    for (Map.Entry<String, JsonElement> e : r.entrySet()) s.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
                    r.addProperty("sign", md5(s + "key=" + WX_KEY).toUpperCase());
                } else if ("2".equals(payType)) {
                    r.addProperty("order_code", orderCode);
                    r.addProperty("pay_type", payType);
                    // The order string carries a fixed app id and no sign or sign_type, unlike a
                    // real Alipay app-pay order string, which the server signs with its RSA key.
                    r.addProperty("payUrl", "app_id=2021000000000000&biz_content="
                            + URLEncoder.encode("{\"out_trade_no\":\"" + orderCode + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}", "UTF-8")
                            + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0");
                    r.addProperty("order_id", orderId);
                } else {
                    throw new ApiError(400, "不支持的支付方式");
                }
                return r;
            }
            default:
                throw new ApiError(404, NO_API);
        }
    }

    // Qiniu form upload: multipart fields token, key (optional), file; answers Qiniu's own JSON.
    private void upload(HttpExchange ex, byte[] body, String type) throws Exception {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> parts = new HashMap<>();
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (m.find()) parts.put(m.group(1), part.substring(h + 4, part.length() - 2));
        }
        String reqId = Long.toHexString(random.nextLong());
        // Unlike Qiniu, which verifies the token's signature and rejects it after the policy
        // deadline, this accepts only tokens it issued itself and never looks at the deadline.
        if (!upTokens.contains(parts.get("token")) || !parts.containsKey("file")) {
            send(ex, 401, "{\"error\":\"bad token\"}", reqId);
            return;
        }
        byte[] data = parts.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String hash = etag(data);
        String key = parts.containsKey("key") ? new String(parts.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : hash;
        // Uploaded files are kept only in memory under the given key or the etag; no route of this
        // server reads them back, unlike Qiniu, which serves stored files from the bucket's
        // domain.
        files.put(key, data);
        JsonObject r = new JsonObject();
        r.addProperty("key", key);
        r.addProperty("hash", hash);
        send(ex, 200, r.toString(), reqId);
    }

    // GET /img/...: a user's QR code of {"mobile":"…"}, made from the user's data; a placeholder for the seed's other images
    private void image(HttpExchange ex, String path) throws Exception {
        Matcher qr = Pattern.compile("/img/qrcode/(\\d+)\\.png").matcher(path);
        JsonObject user = qr.matches() ? users.get(num(qr.group(1))) : null;
        if (user != null) {
            JsonObject text = new JsonObject();
            text.add("mobile", user.get("mobile"));
            send(ex, 200, png(300, new QRCodeWriter().encode(text.toString(), BarcodeFormat.QR_CODE, 300, 300)), "image/png");
        } else if (images.contains(path)) {
            send(ex, 200, png(64, null), "image/png");
        } else {
            send(ex, 404, envelope(404, "图片不存在", JsonNull.INSTANCE).toString(), null);
        }
    }

    // the seed's image paths (/img/...) stand on this server's base
    private JsonObject onBase(JsonObject o, String... keys) {
        for (String k : keys) {
            String path = o.get(k).getAsString();
            if (path.startsWith("/img/")) {
                images.add(path);
                o.addProperty(k, baseUrl() + path);
            }
        }
        return o;
    }

    private JsonObject user(Map<String, String> p) {
        JsonObject u = users.get(num(p.get("userId")));
        if (u == null) throw new ApiError(401, "用户不存在，请重新登录");
        return u;
    }

    private JsonObject video(Map<String, String> p) {
        JsonObject v = findVideo(num(p.get("videoId")));
        if (v == null) throw new ApiError(404, "视频不存在");
        return v;
    }

    private JsonObject findVideo(int id) {
        for (JsonObject v : videos) {
            if (id(v) == id) return v;
        }
        return null;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) return u;
        }
        return null;
    }

    private JsonObject newUser(String mobile) {
        int id = users.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("nick_name", "用户" + mobile.substring(7));
        u.addProperty("logo", "");
        u.addProperty("autograph", "");
        for (String k : new String[]{"point_num", "bean_num", "coin_num", "referee_point", "referee_consume"}) u.addProperty(k, "0");
        u.addProperty("register_time", now());
        for (String k : new String[]{"referee_id", "is_seller", "state", "is_frozen", "has_redpacket"}) u.addProperty(k, 0);
        u.addProperty("qrcode_url", baseUrl() + "/img/qrcode/" + id + ".png");
        u.add("jiubi", new JsonParser().parse("{\"total_sales\":0,\"today_sales\":0,\"jiubi_num\":0,\"rmb_rete\":\"1:1\",\"total_shouyi\":0}"));
        users.put(id, u);
        return u;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject r = u.deepCopy();
        r.remove("jiubi");
        r.remove("seller");
        r.remove("has_redpacket");
        int id = id(u);
        r.addProperty("my_video_num", videos.stream().filter(v -> v.get("user_id").getAsInt() == id && v.get("state").getAsInt() == 0).count());
        r.addProperty("video_good_num", goods.stream().filter(g -> g.startsWith(id + ":")).count());
        r.addProperty("collect_seller_num", follows.stream().filter(f -> f.startsWith(id + ":")
                && users.get(num(f.substring(f.indexOf(':') + 1))).get("is_seller").getAsInt() == 1).count());
        return r;
    }

    private JsonObject videoJson(JsonObject v) {
        JsonObject r = v.deepCopy(), author = users.get(v.get("user_id").getAsInt());
        r.add("nick_name", author.get("nick_name"));
        r.add("logo", author.get("logo"));
        r.addProperty("seller_id", author.has("seller") ? id(author.getAsJsonObject("seller")) : 0);
        r.addProperty("good_num", goodNum(id(v)));
        r.addProperty("comment_num", commentNum(id(v)));
        return r;
    }

    private JsonArray page(List<JsonObject> list, Map<String, String> p, Function<JsonObject, JsonElement> f) {
        int index = p.containsKey("pageIndex") ? num(p.get("pageIndex")) : 1;
        int size = p.containsKey("pageSize") ? num(p.get("pageSize")) : 10;
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < list.size() && i < index * size; i++) a.add(f.apply(list.get(i)));
        return a;
    }

    private long goodNum(int videoId) {
        return goods.stream().filter(g -> g.endsWith(":" + videoId)).count();
    }

    private long commentNum(int videoId) {
        return comments.stream().filter(c -> c.get("video_id").getAsInt() == videoId).count();
    }

    private int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int points(JsonObject u) {
        return Integer.parseInt(u.get("point_num").getAsString());
    }

    private static <T> List<T> newest(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private static double distance(JsonObject v, double lng, double lat) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(v.get("latitude").getAsDouble());
        double dLng = Math.toRadians(v.get("longitude").getAsDouble() - lng);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    private static int num(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
    }

    private static double dbl(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String md5(String s) throws Exception {
        StringBuilder r = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) r.append(String.format("%02x", b));
        return r.toString();
    }

    // Qiniu's etag: SHA-1 per 4 MB block, prefixed 0x16 (one block) or 0x96 (SHA-1 of the block hashes).
    private static String etag(byte[] data) throws Exception {
        int block = 4 << 20, n = Math.max(1, (data.length + block - 1) / block);
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] sha = null;
        for (int i = 0; i < n; i++) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, i * block, Math.min(block, data.length - i * block));
            sha = md.digest();
            all.update(sha);
        }
        byte[] out = new byte[21];
        out[0] = (byte) (n == 1 ? 0x16 : 0x96);
        System.arraycopy(n == 1 ? sha : all.digest(), 0, out, 1, 20);
        return b64(out);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // a PNG of size x size pixels: the QR code's modules black on white, or plain grey when qr is null
    private static byte[] png(int size, BitMatrix qr) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) img.setRGB(x, y, qr == null ? 0xCCCCCC : qr.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json, String reqId) throws IOException {
        if (reqId != null) ex.getResponseHeaders().set("X-Reqid", reqId);
        send(ex, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
