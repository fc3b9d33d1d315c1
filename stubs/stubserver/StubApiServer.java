// Stand-in for the app's HTTP API, for tests and runs by hand: a small working replacement of the
// server behind http(s)://api.*.example/index.php/v1/..., with its data in memory (seeded from
// seed.json). It listens on 127.0.0.1:80 (http) and :443 (https, key from -Dstub.keystore and
// -Dstub.storepass) and routes by path only, so every made-up host name reaches the same handlers.
// Replies are the app's envelope {"code","msg","data"} (always HTTP 200 unless the path is unknown),
// lists are Yii2 pages {"items":[...],"_meta":{pageCount,currentPage}} of 10 driven
// by `page`, each under the names its reader reads (GET comments: item and meta, GET threads/{id}: post),
// and the token travels as `access-token` (query or form); a bad one, or a missing one where it is
// needed, gives code 401. Each handler's comment names its path and params.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import stubserver.StubData.Comment;
import stubserver.StubData.Forum;
import stubserver.StubData.Notice;
import stubserver.StubData.Post;
import stubserver.StubData.Topic;
import stubserver.StubData.User;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubserver.StubData.obj;

public final class StubApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final StubData data = new StubData();
    private final Map<String, String> sentSms = new HashMap<>();
    private final Map<String, StubRequest> lastRequests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private volatile boolean verbose;

    /** Loads the seed and listens on 127.0.0.1:80 and :443; throws IllegalStateException if it cannot. */
    public static StubApiServer start() {
        StubApiServer s = new StubApiServer();
        s.data.loadSeed(GSON);
        s.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        try {
            InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            s.http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
            s.https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
            s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : Arrays.asList(s.http, s.https)) {
                server.createContext("/", s::handle);
                server.setExecutor(s.pool);
                server.start();
            }
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("stub API server cannot listen on 127.0.0.1:80 and :443: " + e, e);
        }
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubApiServer s = start();
        s.verbose = true;
        System.out.println("[stub-api] serving http://127.0.0.1:80 and https://127.0.0.1:443 (Ctrl-C stops)");
        new CountDownLatch(1).await();
    }

    /** The last SMS code sent to the phone (it stays readable after it was used), or null. */
    public synchronized String lastSmsCode(String phone) {
        return sentSms.get(phone);
    }

    /** The last request to the path (e.g. "/index.php/v1/reports"), with its params and files, or null. */
    public synchronized StubRequest lastRequest(String path) {
        return lastRequests.get(path);
    }

    /** The stored user (by phone or user name) as the login data shows it, with token; or null. */
    public synchronized Map<String, Object> user(String phoneOrName) {
        User u = data.byAccount(phoneOrName);
        return u == null ? null : data.userFull(u);
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stub.keystore"), pass = System.getProperty("stub.storepass", "changeit");
        if (file == null) throw new IllegalStateException("-Dstub.keystore=<PKCS12 key file> is not set");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An error reply: the envelope with this code and msg (HTTP status 200 unless given). */
    private static final class ApiError extends RuntimeException {
        final int code, status;

        ApiError(int code, String msg, int status) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    private static ApiError error(int code, String msg) {
        return new ApiError(code, msg, 200);
    }

    private static Reply ok(String msg, Object payload) {
        return json(200, obj("code", 200, "msg", msg, "data", payload));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            StubRequest r = StubRequest.parse(ex);
            synchronized (this) {
                lastRequests.put(r.path, r);
                reply = route(r);
            }
        } catch (ApiError e) {
            reply = json(e.status, obj("code", e.code, "msg", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, obj("code", 500, "msg", "服务器内部错误: " + e));
        }
        if (verbose) System.out.println("[stub-api] " + line + " -> " + reply.status + " " + reply.body.length + "B");
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } catch (Exception e) {
            if (verbose) System.out.println("[stub-api] could not answer " + line + ": " + e);
        }
    }

    /** The token's user; null when no token was sent and none is required. */
    private User auth(StubRequest r, boolean required) {
        String token = r.param("access-token");
        if (token.isEmpty()) {
            if (required) throw error(401, "请先登录");
            return null;
        }
        User u = data.byToken(token);
        if (u == null) throw error(401, "登录已失效,请重新登录");
        u.recently_online = StubData.now();
        return u;
    }

    /** The user named by the `user_id` param, else the token's user. */
    private User subject(StubRequest r, User me) {
        if (r.param("user_id").isEmpty()) {
            if (me == null) throw error(400, "缺少参数 user_id");
            return me;
        }
        User u = data.users.get(r.param("user_id"));
        if (u == null) throw error(404, "用户不存在");
        return u;
    }

    private Topic topic(String id) {
        Topic t = data.threads.get(id);
        if (t == null) throw error(404, "帖子不存在");
        return t;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One Yii2 page of the list: `page` (from 1), 10 a page. */
    private static <T> Map<String, Object> page(StubRequest r, List<T> all, Function<T, Object> view) {
        // The _meta here holds only pageCount and currentPage, without the totalCount, perPage and
        // _links that Yii2's serializer adds. A page past the last gives empty items under that
        // page number, while Yii2's pagination, with validatePage on by default, moves it back to
        // the last page.
        int per = 10, page = Math.max(1, number(r.param("page"), 1));
        int total = all.size(), from = Math.min(total, (page - 1) * per), to = Math.min(total, page * per);
        return obj("items", all.subList(from, to).stream().map(view).collect(Collectors.toList()),
                "_meta", obj("pageCount", (total + per - 1) / per, "currentPage", page));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private Reply route(StubRequest r) {
        // GET /uploads/{name} -> the bytes of an uploaded avatar or thread image (the URLs in avatar / image fields)
        if (r.path.startsWith("/uploads/") && r.method.equals("GET")) {
            byte[] file = data.uploads.get(r.path.substring("/uploads/".length()));
            if (file == null) throw new ApiError(404, "文件不存在", 404);
            return new Reply(200, "image/jpeg", file);
        }
        int v1 = r.path.indexOf("/v1/");
        String[] seg = v1 < 0 ? new String[]{""} : r.path.substring(v1 + 4).split("/");
        String id = seg.length > 1 ? seg[1] : null;
        switch (r.method + " " + seg[0] + (id == null ? "" : "/{id}")) {
            case "POST logins": return login(r);
            case "POST sms": return sms(r);
            case "POST registers": return register(r);
            case "POST update-passwords": return updatePassword(r);
            // GET /v1/configs -> data = {provinces:[{id, name, cityList:[{id, name}]}]}   (RegionConfigRequest)
            case "GET configs": return ok("", obj("provinces", data.provinces));
            case "GET agreements": return agreements();
            case "GET homes": return homes(r);
            case "GET discovers": return discovers(r);
            case "GET forums/{id}": return forum(r, id);
            case "POST forums": return followForum(r);
            case "GET forum-users": return forumUsers(r);
            case "GET threads": return threads(r);
            case "GET threads/{id}": return threadDetail(r, id);
            case "POST threads": return createThread(r);
            case "GET infos/{id}": return threadPage(r, id);
            case "GET posts": return posts(r);
            case "POST posts": return createPost(r);
            case "GET comments": return comments(r);
            case "POST comments": return createComment(r);
            case "POST praises": return praise(r);
            case "GET collects": return userThreads(r, u -> u.collects);
            case "POST collects": return toggleThread(r, u -> u.collects, "3", "collectAction", "collect_count", "收藏成功", "已取消收藏");
            case "GET attentions": return userThreads(r, u -> u.attentions);
            case "POST attentions": return toggleThread(r, u -> u.attentions, "2", "attentionAction", "attention_count", "关注成功", "已取消关注");
            case "POST reports": return report(r);
            case "GET follows": return follows(r);
            case "POST follows": return follow(r);
            case "GET feeds": return feeds(r);
            case "GET notices": return notices(r);
            case "PUT notices/{id}": return deleteNotice(r, id);
            case "GET users": return userPage(r);
            case "GET users/{id}": return usersByIds(r);
            case "POST users": return saveProfile(r);
            default: throw new ApiError(404, "没有这个接口: " + r.method + " " + r.path, 404);
        }
    }

    // ---- accounts ---------------------------------------------------------------------------

    // POST /v1/logins  username (user name or phone), password -> data = user {user_id, username, phone, avatar, gender,
    // birthdate, province, city, location, signature, token, access-token, created_at}; the token stays the same per user
    private Reply login(StubRequest r) {
        if (r.param("username").isEmpty() || r.param("password").isEmpty()) throw error(400, "用户名和密码不能为空");
        User u = data.byAccount(r.param("username"));
        if (u == null || !u.password.equals(r.param("password"))) throw error(400, "用户名或密码错误");
        u.recently_online = StubData.now();
        return ok("登录成功", data.userFull(u));
    }

    // POST /v1/sms  phone (11 digits from 1) -> msg only; the 6-digit code is printed and kept (lastSmsCode)
    private Reply sms(StubRequest r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) throw error(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        data.smsCodes.put(phone, code);
        sentSms.put(phone, code);
        System.out.println("[stub-sms] code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private void useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(data.smsCodes.get(phone))) throw error(400, "验证码错误");
        data.smsCodes.remove(phone);
    }

    // POST /v1/registers  form or multipart: phone, authCode (the SMS code), username, password [, file userAvatar]
    // -> data = user (as logins)
    private Reply register(StubRequest r) {
        String phone = r.param("phone"), name = r.param("username"), password = r.param("password");
        if (phone.isEmpty() || name.isEmpty() || password.isEmpty()) throw error(400, "手机号、用户名和密码不能为空");
        if (data.users.values().stream().anyMatch(u -> phone.equals(u.phone))) throw error(400, "该手机号已被注册");
        if (data.users.values().stream().anyMatch(u -> name.equals(u.username))) throw error(400, "该用户名已被使用");
        useSmsCode(phone, r.param("authCode"));
        User u = new User();
        u.user_id = data.newId();
        u.phone = phone;
        u.username = name;
        u.password = password;
        u.token = StubData.newToken();
        u.created_at = u.recently_online = StubData.now();
        String avatar = data.saveUpload("avatar", r, "userAvatar");
        if (avatar != null) u.avatar = avatar;
        data.users.put(u.user_id, u);
        return ok("注册成功", data.userFull(u));
    }

    // POST /v1/update-passwords  phone, password (the new one), authCode (the SMS code) -> code only
    private Reply updatePassword(StubRequest r) {
        User u = data.users.values().stream().filter(x -> r.param("phone").equals(x.phone)).findFirst().orElse(null);
        if (u == null) throw error(400, "该手机号未注册");
        if (r.param("password").isEmpty()) throw error(400, "密码不能为空");
        useSmsCode(u.phone, r.param("authCode"));
        u.password = r.param("password");
        return ok("修改成功", null);
    }

    // GET /v1/agreements -> HTML page (the user agreement)
    private Reply agreements() {
        return html(200, "用户协议", "<h3>暖心社区用户协议</h3>"
                + "<p>1. 本社区供患者及家属交流经验,所发内容不构成医疗建议,诊疗请遵医嘱。</p>"
                + "<p>2. 请文明发言,不发布广告、虚假或侵犯他人隐私的内容。</p>"
                + "<p>3. 您的手机号仅用于登录和找回密码,我们不会向第三方提供。</p>"
                + "<p>4. 违反本协议的内容可能被删除,账号可能被限制使用。</p>");
    }

    // ---- users ------------------------------------------------------------------------------

    // GET /v1/users  access-token, [user_id] (default: the token's user) -> data = person page {user_id, username, avatar,
    // gender, birthdate, province, city, location, signature, post_count, thread_count, following_count, follower_count,
    // isFollow "0"/"1", forumLabel:[{key, forum_id, forum_name}]}
    private Reply userPage(StubRequest r) {
        User me = auth(r, false);
        return ok("", data.personPage(subject(r, me), me));
    }

    // GET /v1/users/{myUserId}?user_id=a,b,c&access-token -> data = [{id, user_id, username, avatar, gender}] (known ids only; chat list)
    private Reply usersByIds(StubRequest r) {
        auth(r, false);
        List<Object> list = new ArrayList<>();
        for (String id : r.param("user_id").split(",")) {
            User u = data.users.get(id.trim());
            if (u == null) continue;
            Map<String, Object> m = data.userInfo(u);
            m.put("id", u.user_id);
            list.add(m);
        }
        return ok("", list);
    }

    // POST /v1/users?access-token  multipart or form: username, gender ""/"1"/"2", birthdate y-M-d, province, city (region ids),
    // signature [, file userAvatar]; absent fields stay as they were -> data = user (as logins)
    private Reply saveProfile(StubRequest r) {
        User me = auth(r, true);
        String name = r.param("username"), gender = r.param("gender"), birth = r.param("birthdate");
        if (!name.isEmpty() && !name.equals(me.username) && data.users.values().stream().anyMatch(u -> name.equals(u.username)))
            throw error(400, "该用户名已被使用");
        if (r.params.containsKey("gender") && !gender.matches("[12]?")) throw error(400, "性别不正确");
        if (r.params.containsKey("birthdate") && !birth.matches("(\\d{4}-\\d{1,2}-\\d{1,2})?")) throw error(400, "生日格式不正确");
        boolean region = !r.param("province").isEmpty() || !r.param("city").isEmpty();
        if (region && data.location(r.param("province"), r.param("city")) == null) throw error(400, "地区不存在");
        if (!name.isEmpty()) me.username = name;
        if (r.params.containsKey("gender")) me.gender = gender;
        if (r.params.containsKey("birthdate")) me.birthdate = birth;
        if (region) {
            me.province = r.param("province");
            me.city = r.param("city");
        }
        if (r.params.containsKey("signature")) me.signature = r.param("signature");
        String avatar = data.saveUpload("avatar", r, "userAvatar");
        if (avatar != null) me.avatar = avatar;
        return ok("保存成功", data.userFull(me));
    }

    // GET /v1/follows  access-token, [user_id] (default: the token's user), page -> data = page of the users he follows:
    // items [{user_id, username, avatar, gender, userInfo{user_id, username, avatar}, location, signature, recently_online, forum_label, isFollow}]
    private Reply follows(StubRequest r) {
        User me = auth(r, false), u = subject(r, me);
        List<User> list = reversed(u.follows.stream().map(data.users::get).collect(Collectors.toList()));
        return ok("", page(r, list, x -> data.friend(x, me)));
    }

    // POST /v1/follows?access-token  user_id -> follow or unfollow (toggle) -> data = {isFollow "0"/"1", follower_count}   (FollowRequest)
    private Reply follow(StubRequest r) {
        User me = auth(r, true), u = data.users.get(r.param("user_id"));
        if (u == null) throw error(404, "用户不存在");
        if (u == me) throw error(400, "不能关注自己");
        boolean follow = !me.follows.contains(u.user_id);
        if (follow) me.follows.add(u.user_id);
        else me.follows.remove(u.user_id);
        return ok(follow ? "关注成功" : "已取消关注", obj("isFollow", follow ? "1" : "0",
                "follower_count", String.valueOf(data.count(x -> x.follows.contains(u.user_id)))));
    }

    // GET /v1/feeds  access-token, [user_id] (default: the token's user), page -> data = page of his doings, newest first:
    // items [{id, type "0" posted/"1" replied/"2" followed/"3" collected/"4" praised, type_name, thread_id, post_id, created_at,
    // forum_id, forum_name, content, userInfo, thread{id, title, thread_type, forum_id, post_count, browse_count, image},
    // postInfo{username, content} (replies only)}]
    private Reply feeds(StubRequest r) {
        User me = auth(r, false), u = subject(r, me);
        List<StubData.Event> list = reversed(data.events.stream().filter(e -> e.user_id.equals(u.user_id)).collect(Collectors.toList()));
        return ok("", page(r, list, data::dynamic));
    }

    // ---- home, discover, forums -------------------------------------------------------------

    // GET /v1/homes  [access-token], page -> data = page of threads by latest activity: items [thread row (see GET threads)
    // + type "1" replied/"2" followed/"3" collected/"4" praised/"5" hot (only posted), post_id, itemInfo (who did it), thread{...}]
    private Reply homes(StubRequest r) {
        auth(r, false);
        return ok("", page(r, data.threadsByActivity(), data::homePost));
    }

    // GET /v1/discovers  [access-token] -> data = {items:[forum {id (= forum_id), forum_id, name, forum_name, icon, forum_icon, description, follow_count, thread_count, isFollow}]}
    // (DiscoverRequest: the menu entries are the forums)
    private Reply discovers(StubRequest r) {
        User me = auth(r, false);
        List<Object> forums = data.forums.values().stream().map(f -> data.forumInfo(f, me)).collect(Collectors.toList());
        return ok("", obj("items", forums));
    }

    // GET /v1/forums/{forum_id}  [access-token], page -> data = {forum{forum_id, forum_name,
    // forum_icon, description, follow_count int, isFollow int 0/1, thread_count}, recommend:[{id, title, thread_type, ...}],
    // items:[thread rows], _meta}   (ForumRequest)
    private Reply forum(StubRequest r, String id) {
        User me = auth(r, false);
        Forum f = data.forums.get(id);
        if (f == null) throw error(404, "圈子不存在");
        List<Topic> list = data.threadsByActivity().stream().filter(t -> t.forum_id.equals(id)).collect(Collectors.toList());
        Map<String, Object> m = page(r, list, data::thread);
        m.put("forum", data.forumInfo(f, me));
        m.put("recommend", data.hottest(id, 3).stream().map(data::threadBrief).collect(Collectors.toList()));
        return ok("", m);
    }

    // POST /v1/forums?access-token  forum_id -> follow or unfollow the forum (toggle) -> data = {isFollow int, follow_count int}
    private Reply followForum(StubRequest r) {
        User me = auth(r, true);
        String id = r.param("forum_id");
        if (!data.forums.containsKey(id)) throw error(404, "圈子不存在");
        boolean follow = me.forums.add(id);
        if (!follow) me.forums.remove(id);
        return ok(follow ? "关注成功" : "已取消关注", obj("isFollow", follow ? 1 : 0, "follow_count", (int) data.count(u -> u.forums.contains(id))));
    }

    // GET /v1/forum-users  forum_id, [access-token], page -> data = page of the forum's patients (its followers, then its
    // authors): items [{user_id, username, avatar, gender, location, signature, recently_online, forum_label:[{key, forum_id,
    // forum_name}], userInfo, isFollow}]   (ForumFriendsRequest)
    private Reply forumUsers(StubRequest r) {
        User me = auth(r, false);
        String id = r.param("forum_id");
        if (!data.forums.containsKey(id)) throw error(404, "圈子不存在");
        Set<User> people = new LinkedHashSet<>();
        data.users.values().stream().filter(u -> u.forums.contains(id)).forEach(people::add);
        data.threads.values().stream().filter(t -> t.forum_id.equals(id)).forEach(t -> {
            people.add(data.users.get(t.user_id));
            data.postsOf(t.id).forEach(p -> people.add(data.users.get(p.user_id)));
        });
        return ok("", page(r, new ArrayList<>(people), u -> data.friend(u, me)));
    }

    // ---- threads and replies ----------------------------------------------------------------

    // GET /v1/threads  access-token, [user_id], page -> data = page of threads, newest first: items [{id, thread_id,
    // forum_id, forum_name, user_id, username, avatar, userInfo{user_id, username, avatar, gender}, title, content (text),
    // image, thread_type, created_at, updated_at, post_count, browse_count, collect_count, attention_count,
    // postInfo{username, content} (latest reply, absent when none)}]
    private Reply threads(StubRequest r) {
        auth(r, false);
        List<Topic> list = data.threads.values().stream()
                .filter(t -> r.param("user_id").isEmpty() || t.user_id.equals(r.param("user_id")))
                .sorted(Comparator.comparing((Topic t) -> t.created_at).reversed()).collect(Collectors.toList());
        return ok("", page(r, list, data::thread));
    }

    // GET /v1/threads/{id}  [access-token], page -> data = {thread{thread row + content (HTML), shareAction, collectAction,
    // attentionAction "0"/"1", shares_count, collect_count, attention_count}, post:[{id, thread_id, user_id, username, avatar,
    // userInfo, content, created_at, praise_count, praiseAction, comment_count}], _meta}; page 1 counts a view
    private Reply threadDetail(StubRequest r, String id) {
        User me = auth(r, false);
        Topic t = topic(id);
        if (number(r.param("page"), 1) <= 1) t.browse_count++;
        Map<String, Object> m = page(r, data.postsOf(id), p -> data.post(p, me));
        m.put("post", m.remove("items"));
        m.put("thread", data.threadDetail(t, me));
        return ok("", m);
    }

    // GET /v1/infos/{id}  [access-token] -> HTML page of the thread's content (the detail screen's WebView)
    private Reply threadPage(StubRequest r, String id) {
        try {
            auth(r, false);
        } catch (ApiError e) {
            return html(401, "请重新登录", "<p>" + e.getMessage() + "</p>");
        }
        Topic t = data.threads.get(id);
        if (t == null) return html(404, "帖子不存在", "<p>帖子不存在</p>");
        String image = t.image.isEmpty() ? "" : "<p><img style=\"max-width:100%\" src=\"" + escape(t.image) + "\"></p>";
        return html(200, t.title, t.content + image);
    }

    // POST /v1/threads?access-token  multipart or form: forum_id, thread_type "1"/"2"/"3", title, content (HTML)
    // [, file upfile] -> data = thread row (as GET threads)
    private Reply createThread(StubRequest r) {
        User me = auth(r, true);
        if (!data.forums.containsKey(r.param("forum_id"))) throw error(400, "圈子不存在");
        if (r.param("title").isEmpty()) throw error(400, "标题不能为空");
        Topic t = new Topic();
        t.id = data.newId();
        t.forum_id = r.param("forum_id");
        t.user_id = me.user_id;
        t.title = r.param("title");
        t.content = r.param("content");
        t.thread_type = r.param("thread_type").matches("[123]") ? r.param("thread_type") : "1";
        t.created_at = StubData.now();
        String image = data.saveUpload("thread", r, "upfile");
        if (image != null) t.image = image;
        data.threads.put(t.id, t);
        data.record("0", me.user_id, t.id, "", t.content);
        return ok("发帖成功", data.thread(t));
    }

    // GET /v1/posts  access-token, user_id (default: the token's user), page -> data = page of his replies, newest first:
    // items [{id, post_id, thread_id, forum_id, forum_name, thread_title, thread_type, user_id, userInfo, content (text),
    // created_at, praise_count, comment_count}]
    private Reply posts(StubRequest r) {
        User me = auth(r, false);
        User u = subject(r, me);
        List<Post> list = reversed(data.posts.values().stream().filter(p -> p.user_id.equals(u.user_id)).collect(Collectors.toList()));
        return ok("", page(r, list, data::myPost));
    }

    // POST /v1/posts?access-token  thread_id, content -> a new reply floor; the thread's author gets a notice -> data = floor
    private Reply createPost(StubRequest r) {
        User me = auth(r, true);
        Topic t = topic(r.param("thread_id"));
        if (r.param("content").isEmpty()) throw error(400, "内容不能为空");
        Post p = new Post();
        p.id = data.newId();
        p.thread_id = t.id;
        p.user_id = me.user_id;
        p.content = r.param("content");
        p.created_at = StubData.now();
        data.posts.put(p.id, p);
        data.record("1", me.user_id, t.id, p.id, p.content);
        data.replyNotice(t.id, p.id, me.user_id, t.user_id, "回复了你的帖子", p.content, p.created_at);
        return ok("评论成功", data.post(p, me));
    }

    // GET /v1/comments  [access-token], post_id, [thread_id], page -> data = page of the floor's replies, oldest first:
    // {item, meta} (the page's items and _meta under the names CommentReply reads) with item [{id, thread_id, post_id, user_id,
    // username, avatar, userInfo, content, created_at, parent_id, parent_user_id}]   (CommentRepliesRequest)
    private Reply comments(StubRequest r) {
        auth(r, false);
        if (!data.posts.containsKey(r.param("post_id"))) throw error(404, "回复不存在");
        List<Comment> list = data.comments.values().stream().filter(c -> c.post_id.equals(r.param("post_id"))).collect(Collectors.toList());
        Map<String, Object> m = page(r, list, data::comment);
        m.put("item", m.remove("items"));
        m.put("meta", m.remove("_meta"));
        return ok("", m);
    }

    // POST /v1/comments?access-token  thread_id, post_id, content [, parent_id, parent_user_id] -> a reply to the floor
    // (or to one of its replies); the floor's author (and the replied-to user) get a notice -> data = comment
    private Reply createComment(StubRequest r) {
        User me = auth(r, true);
        Post p = data.posts.get(r.param("post_id"));
        if (p == null || !r.param("thread_id").isEmpty() && !p.thread_id.equals(r.param("thread_id"))) throw error(404, "回复不存在");
        if (r.param("content").isEmpty()) throw error(400, "内容不能为空");
        Comment c = new Comment();
        c.id = data.newId();
        c.thread_id = p.thread_id;
        c.post_id = p.id;
        c.user_id = me.user_id;
        c.content = r.param("content");
        c.parent_id = r.param("parent_id");
        c.parent_user_id = r.param("parent_user_id");
        c.created_at = StubData.now();
        data.comments.put(c.id, c);
        data.replyNotice(p.thread_id, p.id, me.user_id, p.user_id, "评论了你的回复", c.content, c.created_at);
        if (!c.parent_user_id.equals(p.user_id))
            data.replyNotice(p.thread_id, p.id, me.user_id, data.users.containsKey(c.parent_user_id) ? c.parent_user_id : null,
                    "回复了你的评论", c.content, c.created_at);
        return ok("回复成功", data.comment(c));
    }

    // POST /v1/praises?access-token  thread_id, post_id -> praise or un-praise the floor (toggle); the floor's author gets a
    // notice -> data = {praiseAction "0"/"1", praise_count}
    private Reply praise(StubRequest r) {
        User me = auth(r, true);
        Post p = data.posts.get(r.param("post_id"));
        if (p == null || !r.param("thread_id").isEmpty() && !p.thread_id.equals(r.param("thread_id"))) throw error(404, "回复不存在");
        boolean on = p.praises.add(me.user_id);
        if (on) {
            data.record("4", me.user_id, p.thread_id, p.id, p.content);
            data.replyNotice(p.thread_id, p.id, me.user_id, p.user_id, "赞了你的回复", p.content, StubData.now());
        } else {
            p.praises.remove(me.user_id);
        }
        return ok(on ? "点赞成功" : "已取消点赞", obj("praiseAction", on ? "1" : "0", "praise_count", String.valueOf(p.praises.size())));
    }

    // POST /v1/collects?access-token  thread_id -> collect or un-collect (toggle) -> data = {collectAction "0"/"1", collect_count}
    // POST /v1/attentions?access-token[&thread_id]  thread_id -> follow or unfollow the thread (toggle)
    //      -> data = {attentionAction "0"/"1", attention_count}
    private Reply toggleThread(StubRequest r, Function<User, Set<String>> set, String event, String flag, String count,
                               String onMsg, String offMsg) {
        User me = auth(r, true);
        Topic t = topic(r.param("thread_id"));
        boolean on = set.apply(me).add(t.id);
        if (on) data.record(event, me.user_id, t.id, "", t.content);
        else set.apply(me).remove(t.id);
        return ok(on ? onMsg : offMsg, obj(flag, on ? "1" : "0", count, String.valueOf(data.count(u -> set.apply(u).contains(t.id)))));
    }

    // GET /v1/collects  access-token, [user_id] (default: the token's user) -> data = [thread rows] (no paging), newest first
    //      (CollectsRequest)
    // GET /v1/attentions  access-token, [user_id] -> data = [thread rows] he follows (no paging)   (ConcernsRequest)
    private Reply userThreads(StubRequest r, Function<User, Set<String>> set) {
        User me = auth(r, false), u = subject(r, me);
        return ok("", reversed(set.apply(u).stream().filter(data.threads::containsKey)
                .map(id -> data.thread(data.threads.get(id))).collect(Collectors.toList())));
    }

    // POST /v1/reports?access-token  thread_id, type "1".."5" (porn, violence, fake, harassment, advertisement) -> data = {id}
    private Reply report(StubRequest r) {
        User me = auth(r, true);
        Topic t = topic(r.param("thread_id"));
        if (!r.param("type").matches("[1-5]")) throw error(400, "举报类型不正确");
        String id = data.newId();
        data.reports.add(Map.of("id", id, "user_id", me.user_id, "thread_id", t.id, "type", r.param("type"), "created_at", StubData.now()));
        return ok("举报成功", obj("id", id));
    }

    // ---- notices ----------------------------------------------------------------------------

    // GET /v1/notices?access-token  page -> data = page of the token user's notices, newest first: items [{id, user_id,
    // system int 0/1, from_user_id, from_user_name ("系统消息" for system ones), from_user_avatar, type, type_name, content,
    // thread_id, post_id, created_at}]   (NoticeListRequest)
    private Reply notices(StubRequest r) {
        User me = auth(r, true);
        List<Notice> list = data.notices.values().stream().filter(n -> n.user_id.equals(me.user_id) && !n.deleted)
                .sorted(Comparator.comparing((Notice n) -> n.created_at).thenComparing(n -> Integer.parseInt(n.id)).reversed())
                .collect(Collectors.toList());
        return ok("", page(r, list, data::notice));
    }

    // PUT /v1/notices/{id}?access-token -> deletes the notice (the app's delete) -> data = {id}
    private Reply deleteNotice(StubRequest r, String id) {
        User me = auth(r, true);
        Notice n = data.notices.get(id);
        if (n == null || n.deleted || !n.user_id.equals(me.user_id)) throw error(404, "通知不存在");
        n.deleted = true;
        return ok("删除成功", obj("id", id));
    }
}
