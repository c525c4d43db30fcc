// Stand-in for the app's server: a small working replacement on the JDK's HTTP server, listening on the loopback
// address at a free port, state in memory, seeded from /server/seed.json. Paths, parameters and answers follow the
// request classes of api/ and the entities their callers parse.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    private static final int PAGE = 10;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    private StandInServer() throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        base = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json");
        db = new JsonParser().parse(new String(read(in), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        in.close();
        for (JsonElement p : db.getAsJsonArray("posts")) defaults(p.getAsJsonObject());
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The whole state (seed plus changes); tests may read it or change it, e.g. appVersion. */
    public synchronized JsonObject state() { return db; }

    /** A post as stored: favourCount, replyCount, shareCount, reportCount, ... */
    public synchronized JsonObject post(int postId) { return find("posts", "postId", String.valueOf(postId)); }

    /** An account by agentId or account: token, clientId, deviceInfo, favoured, collected, following, customers. */
    public synchronized JsonObject account(String agentIdOrAccount) {
        JsonObject a = find("accounts", "agentId", agentIdOrAccount);
        return a != null ? a : find("accounts", "account", agentIdOrAccount);
    }

    /** A live channel: onlineUsers, maxOnlineUsers, shareCount, ... */
    public synchronized JsonObject live(int liveId) { return find("lives", "liveId", String.valueOf(liveId)); }

    /** The replies stored for a post, oldest first. */
    public synchronized List<JsonObject> replies(int postId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : list("replies")) if (x.get("postId").getAsInt() == postId) r.add(x);
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = read(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            List<Object[]> parts = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, parts);
            else if (ct == null || !ct.startsWith("application/json")) form(new String(body, StandardCharsets.UTF_8), p);
            if (ex.getRequestMethod().equals("GET") && !path.equals("startpage/info") && !path.equals("f7/packages/version")) {
                get(ex, path);
                return;
            }
            JsonObject r;
            synchronized (this) {
                r = answer(path, p, parts, body);
            }
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        JsonObject pkg = db.getAsJsonObject("webPackage");
        String latest = pkg.get("latest").getAsString();
        byte[] f;
        synchronized (this) {
            f = files.get(path.replace("upload/files/", ""));
        }
        if (path.startsWith("f7/packages/") && path.endsWith(".zip")) {
            String v = path.substring(12, path.length() - 4);
            boolean known = v.equals(latest);
            for (JsonElement old : pkg.getAsJsonArray("patches")) known |= v.equals(old.getAsString() + "-" + latest);
            if (!known) {
                send(ex, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("www/version"));
                z.write(latest.getBytes(StandardCharsets.UTF_8));
                z.putNextEntry(new ZipEntry("www/v4/index.html"));
                z.write(page("v4/ " + latest));
            }
            send(ex, 200, "application/zip", bo.toByteArray());
        } else if (path.equals("download/app.apk")) {
            // The update download is the fixed short text built here, sent under the Android
            // package content type; unlike a real app download, it is not an installable package.
            byte[] apk = "stand-in apk bytes".getBytes(StandardCharsets.UTF_8);
            String enc = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (enc != null && enc.contains("gzip")) { // compressed when the client asks for it, as web servers do
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (GZIPOutputStream z = new GZIPOutputStream(bo)) { z.write(apk); }
                apk = bo.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("upload/files/") && f != null) {
            send(ex, 200, "application/octet-stream", f);
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
            // Any .png, .jpg, .jpeg or .gif path, stored or not, gets the same fixed PNG bytes
            // labelled image/png, whatever type the name asks for; a real image host would send
            // the stored picture in its own format.
            send(ex, 200, "image/png", PNG);
        } else {
            send(ex, 200, "text/html; charset=utf-8", page(path));
        }
    }

    private JsonObject answer(String path, Map<String, String> p, List<Object[]> parts, byte[] body) {
        JsonObject user = null;
        for (JsonObject a : list("accounts"))
            if (a.get("agentId").getAsString().equals(p.get("agentId")) && a.get("account").getAsString().equals(p.get("account"))) user = a;
        String name = path.substring(path.indexOf('/') + 1);
        if (user == null && Arrays.asList("collectPost", "favouritePost", "replyAdd", "replyAddInFloor", "createPost", "getMyQuestions",
                "getMyAnswers", "getMyCollectTopic", "getHostLiveList", "getMessageNumber", "getUserChatAccount", "followGroup",
                "jianghuLogin", "updateAgentDevice").contains(name))
            return err(10001, "请先登录");
        JsonObject r = ok();
        JsonObject post = p.containsKey("postId") ? find("posts", "postId", p.get("postId")) : null;
        JsonObject live = p.containsKey("liveId") ? find("lives", "liveId", p.get("liveId")) : null;
        JsonObject group = p.containsKey("groupId") ? find("groups", "groupId", p.get("groupId")) : null;
        String id = p.get("postId"), flag = p.get("flag");
        int offset = offset(p.get("pageOffset"));
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        switch (path) {
            case "new_jianghu/showBannerList":
                r.add("banners", db.getAsJsonObject("banners").has(p.get("channelCode")) ? db.getAsJsonObject("banners").get(p.get("channelCode")) : new JsonArray());
                return r;
            case "new_jianghu/getChannelCategoryList":
                r.add("categoryList", db.getAsJsonObject("categories").has(p.get("channelCode")) ? db.getAsJsonObject("categories").get(p.get("channelCode")) : new JsonArray());
                return r;
            case "new_jianghu/getHostLiveList":
                for (JsonObject l : list("lives")) if (l.get("hostUserId").getAsString().equals(user.get("agentId").getAsString())) out.add(l);
                r.add("liveList", array(out));
                return r;
            case "new_jianghu/getLiveChannelInfo":
                if (live == null) return err(10002, "直播不存在");
                r.add("liveChannelInfo", live);
                return r;
            case "new_jianghu/getLiveCountInfo":
                if (live == null) return err(10002, "直播不存在");
                JsonObject c = new JsonObject();
                for (String k : new String[]{"liveId", "shareCount", "onlineUsers", "maxOnlineUsers"}) c.add(k, live.get(k));
                r.add("liveCountInfo", c);
                return r;
            case "new_jianghu/addLiveOnlineUsers":
            case "new_jianghu/reduceLiveOnlineUsers":
            case "new_jianghu/addLiveShareCount":
                if (live == null) return err(10002, "直播不存在");
                int n = live.get("onlineUsers").getAsInt();
                if (name.equals("addLiveShareCount")) inc(live, "shareCount", 1);
                else live.addProperty("onlineUsers", name.startsWith("add") ? n + 1 : Math.max(0, n - 1));
                live.addProperty("maxOnlineUsers", Math.max(live.get("maxOnlineUsers").getAsInt(), live.get("onlineUsers").getAsInt()));
                return r;
            case "new_jianghu/getPostList":
                for (JsonObject x : posts())
                    if (x.get("channelCode").getAsString().equals(p.get("channelCode"))
                            && (p.get("categoryId") == null || x.get("categoryId").getAsString().equals(p.get("categoryId").trim()))) out.add(x);
                r.add("postList", views(page(out, offset), user));
                return r;
            case "new_jianghu/searchPostList":
                String key = p.get("searchStr") == null ? "" : p.get("searchStr").trim();
                for (JsonObject x : posts())
                    if ((p.get("channelCode") == null || x.get("channelCode").getAsString().equals(p.get("channelCode")))
                            && (x.get("title").getAsString().contains(key) || x.get("excerpt").getAsString().contains(key))) out.add(x);
                r.add("postList", views(out, user));
                return r;
            case "new_jianghu/getPostInfoById":
                if (post == null) return err(10002, "帖子不存在");
                r.add("postInfo", view(post, user));
                return r;
            case "new_jianghu/collectPost":
                if (post == null) return err(10002, "帖子不存在");
                if ("1".equals(flag)) user.getAsJsonObject("collected").addProperty(id, now);
                else user.getAsJsonObject("collected").remove(id);
                return r;
            case "new_jianghu/favouritePost":
                if (post == null) return err(10002, "帖子不存在");
                JsonArray fav = user.getAsJsonArray("favoured");
                boolean had = fav.remove(post.get("postId"));
                if ("1".equals(flag)) fav.add(post.get("postId"));
                inc(post, "favourCount", ("1".equals(flag) ? 1 : 0) - (had ? 1 : 0));
                return r;
            case "new_jianghu/reportPost":
            case "new_jianghu/addPostShareCount":
                if (post == null) return err(10002, "帖子不存在");
                inc(post, name.equals("reportPost") ? "reportCount" : "shareCount", 1);
                return r;
            case "new_jianghu/replyAddInFloor":
            case "new_jianghu/replyAdd":
                if (post == null) return err(10002, "帖子不存在");
                JsonObject reply = new JsonObject();
                reply.addProperty("replyId", 1 + max("replies", "replyId"));
                reply.add("postId", post.get("postId"));
                reply.add("agentId", user.get("agentId"));
                reply.add("nickName", user.get("nickName"));
                reply.addProperty("content", p.containsKey("comments") ? p.get("comments") : p.get("content"));
                if (p.containsKey("replyId")) reply.addProperty("parentId", p.get("replyId"));
                reply.add("images", store(parts));
                reply.addProperty("replyTime", now);
                reply.addProperty("isBest", 0);
                reply.addProperty("favourCount", 0);
                db.getAsJsonArray("replies").add(reply);
                inc(post, "replyCount", 1);
                return r;
            case "new_jianghu/createPost":
                JsonObject np = new JsonObject();
                np.addProperty("postId", 1 + max("posts", "postId"));
                np.addProperty("channelCode", "qa".equals(p.get("questionType")) ? "qa" : "event");
                np.addProperty("title", p.get("title"));
                np.addProperty("excerpt", p.get("content"));
                np.addProperty("content", p.get("content"));
                np.addProperty("creationTime", now);
                for (String k : new String[]{"nickName", "avatar", "agentId"}) np.add(k.equals("agentId") ? "authorId" : k, user.get(k));
                np.addProperty("userOfficial", 0);
                np.addProperty("isNew", 1);
                JsonArray att = new JsonArray();
                for (JsonElement u : store(parts)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("type", "image");
                    a.add("thumbnail", u);
                    a.addProperty("title", "");
                    a.addProperty("duration", 0);
                    att.add(a);
                }
                np.add("attachments", att);
                defaults(np);
                db.getAsJsonArray("posts").add(np);
                r.add("postId", np.get("postId"));
                return r;
            case "new_jianghu/getMyQuestions":
                for (JsonObject x : posts())
                    if (x.get("channelCode").getAsString().equals("qa") && x.get("authorId").equals(user.get("agentId"))) out.add(x);
                r.add("myQuestions", views(page(out, offset), user));
                return r;
            case "new_jianghu/getMyAnswers":
                for (JsonObject x : list("replies")) if (x.get("agentId").equals(user.get("agentId"))) out.add(x);
                out.sort(Comparator.comparingLong((JsonObject x) -> x.get("replyTime").getAsLong()).reversed());
                JsonArray answers = new JsonArray();
                for (JsonObject x : page(out, offset)) {
                    JsonObject q = find("posts", "postId", x.get("postId").getAsString()), a = new JsonObject();
                    a.add("postId", x.get("postId"));
                    a.add("replyId", x.get("replyId"));
                    a.add("title", q.get("title"));
                    a.add("excerpt", x.get("content"));
                    a.add("isSolved", q.get("isSolved"));
                    for (String k : new String[]{"isBest", "replyTime", "favourCount"}) a.add(k, x.get(k));
                    answers.add(a);
                }
                r.add("myAnswers", answers);
                return r;
            case "new_jianghu/getMyCollectTopic":
                JsonObject col = user.getAsJsonObject("collected");
                for (Map.Entry<String, JsonElement> e : col.entrySet()) out.add(find("posts", "postId", e.getKey()));
                out.sort(Comparator.comparingLong((JsonObject x) -> col.get(x.get("postId").getAsString()).getAsLong()).reversed());
                r.add("postList", views(page(out, offset), user));
                return r;
            case "new_jianghu/getTopicGroupInfo":
                if (group == null) return err(10002, "群组不存在");
                JsonObject g = group.deepCopy();
                int replies = 0;
                for (JsonObject x : topics(group)) replies += x.get("replyCount").getAsInt();
                g.addProperty("topicCount", topics(group).size());
                g.addProperty("replyCount", replies);
                r.add("groupInfo", g);
                return r;
            case "new_jianghu/showTopicList":
                // A group's topics are its posts (topicId = postId), so a topic opens as a post.
                if (group == null) return err(10002, "群组不存在");
                for (JsonObject x : page(topics(group), offset(p.get("page")) * PAGE)) {
                    JsonObject t = new JsonObject();
                    t.add("topicId", x.get("postId"));
                    for (String k : new String[]{"title", "excerpt", "nickName", "viewCount", "replyCount", "flags"}) t.add(k, x.get(k));
                    t.add("lastReplyTime", x.has("lastReplyTime") ? x.get("lastReplyTime") : x.get("creationTime"));
                    out.add(t);
                }
                r.add("topicExcerptList", array(out));
                return r;
            case "new_jianghu/followGroup":
                if (group == null) return err(10002, "群组不存在");
                JsonArray fol = user.getAsJsonArray("following");
                if ("0".equals(p.get("followType")) && group.get("forze").getAsInt() == 1) return err(10003, "该群组不能取消关注");
                fol.remove(group.get("groupId"));
                if ("1".equals(p.get("followType"))) fol.add(group.get("groupId"));
                return r;
            case "new_jianghu/getMessageNumber":
                r.add("number", user.get("unread"));
                return r;
            case "new_jianghu/getUserChatAccount":
                JsonObject chat = new JsonObject();
                chat.add("userId", user.get("chatUserId"));
                chat.add("userSig", user.get("userSig"));
                chat.add("nickName", user.get("nickName"));
                r.add("chatAccount", chat);
                return r;
            case "new_jianghu/jianghuLogin":
                JsonObject agent = new JsonObject();
                for (String k : new String[]{"agentId", "account", "nickName", "avatar"}) agent.add(k, user.get(k));
                agent.addProperty("checks", 1);
                agent.addProperty("gid", 0);
                agent.add("messagesUnread", user.get("unread"));
                r.add("agent", agent);
                return r;
            case "agent/updateAgentDevice":
                if (p.get("clientId") != null) user.addProperty("clientId", p.get("clientId"));
                user.addProperty("deviceInfo", p.get("deviceInfo"));
                user.addProperty("deviceFlag", p.get("flag"));
                return r;
            case "agent/checkAccountValidity":
                return find("accounts", "token", p.get("token")) != null ? r : err(10001, "账号已失效");
            case "customer/importCustomerInfos":
                JsonObject req = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject owner = find("accounts", "token", req.has("token") ? req.get("token").getAsString() : null);
                if (owner == null) return err(10001, "账号已失效");
                JsonArray known = owner.getAsJsonArray("customers");
                int[] counts = new int[3];
                for (JsonElement e : req.getAsJsonArray("customerInfoList")) {
                    JsonElement m = e.getAsJsonObject().get("mobile");
                    String mobile = m == null || m.isJsonNull() ? "" : m.getAsString().replaceAll("[\\s-]", "");
                    int k = !mobile.matches("\\d{11}") ? 2 : known.contains(new JsonPrimitive(mobile)) ? 1 : 0;
                    if (k == 0) known.add(mobile);
                    counts[k]++;
                }
                JsonObject d = new JsonObject();
                d.addProperty("successCount", counts[0]);
                d.addProperty("repeatCount", counts[1]);
                d.addProperty("failCount", counts[2]);
                r.add("data", d);
                return r;
            case "sys/appVersion":
                return db.getAsJsonObject("appVersion");
            case "sys/appPatch":
                r.add("patchList", new JsonArray());
                return r;
            case "startpage/info":
                return db.getAsJsonObject("startPage");
            case "f7/packages/version":
                return db.getAsJsonObject("webPackage");
            case "upload/pic":
                JsonObject urls = new JsonObject();
                urls.add("urls", store(parts));
                r.add("data", urls);
                return r;
            default:
                return err(10004, "unknown path " + path);
        }
    }

    private JsonArray store(List<Object[]> parts) {
        JsonArray urls = new JsonArray();
        for (Object[] f : parts) {
            String n = (files.size() + 1) + "-" + String.valueOf(f[1]).replaceAll("[^\\w.]", "_");
            files.put(n, (byte[]) f[2]);
            urls.add(base + "upload/files/" + n);
        }
        return urls;
    }

    private void defaults(JsonObject post) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("postDefaults").entrySet())
            if (!post.has(e.getKey())) post.add(e.getKey(), e.getValue().deepCopy());
    }

    private List<JsonObject> posts() {
        List<JsonObject> r = list("posts");
        r.sort(Comparator.comparingLong((JsonObject x) -> x.get("creationTime").getAsLong()).reversed());
        return r;
    }

    private List<JsonObject> topics(JsonObject group) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : posts()) if (x.has("groupId") && x.get("groupId").equals(group.get("groupId"))) r.add(x);
        return r;
    }

    private JsonArray views(List<JsonObject> posts, JsonObject user) {
        JsonArray r = new JsonArray();
        for (JsonObject x : posts) r.add(view(x, user));
        return r;
    }

    private static JsonObject view(JsonObject post, JsonObject user) {
        JsonObject v = post.deepCopy();
        JsonElement col = user == null ? null : user.getAsJsonObject("collected").get(post.get("postId").getAsString());
        v.addProperty("favouredByUser", user != null && user.getAsJsonArray("favoured").contains(post.get("postId")) ? 1 : 0);
        v.addProperty("collectedByUser", col != null ? 1 : 0);
        if (col != null) v.add("collectedTime", col);
        return v;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject x : list(key)) if (value != null && x.get(field).getAsString().equals(value.trim())) return x;
        return null;
    }

    private int max(String key, String field) {
        int m = 0;
        for (JsonObject x : list(key)) m = Math.max(m, x.get(field).getAsInt());
        return m;
    }

    private static void inc(JsonObject o, String field, int by) {
        o.addProperty(field, o.get(field).getAsInt() + by);
    }

    private static List<JsonObject> page(List<JsonObject> l, int offset) {
        return l.subList(Math.min(offset, l.size()), Math.min(offset + PAGE, l.size()));
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray r = new JsonArray();
        for (JsonObject x : l) r.add(x);
        return r;
    }

    private static int offset(String s) {
        try {
            return Math.max(0, Integer.parseInt(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", 10000);
        r.addProperty("code", 10000);
        r.addProperty("msg", "ok");
        return r;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("errorMsg", msg);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static byte[] page(String path) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head><body><p>stand-in page: "
                + path.replaceAll("[<>&]", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into p, file parts into files as {name, filename, bytes}. */
    private static void multipart(byte[] b, String ct, Map<String, String> p, List<Object[]> files) {
        byte[] d = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, d, 0); i >= 0; ) {
            int s = i + d.length + 2, h = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s);
            int next = h < 0 ? -1 : indexOf(b, d, h + 4);
            if (next < 0) return;
            String head = new String(b, s, h - s, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, h + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) p.put(name, new String(data, StandardCharsets.UTF_8));
            else files.add(new Object[]{name, file, data});
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}
