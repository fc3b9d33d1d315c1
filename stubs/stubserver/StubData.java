// Stand-in for the app's HTTP API, for tests and runs by hand: the data kept in memory (loaded from
// seed.json at start), the actions that change it, and the JSON shapes the app's models read.
// Callers hold the server's lock; nothing here is thread-safe by itself.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds the whole data set in insertion-ordered maps and lists, which loadSeed fills once; from
 * the seeded threads, replies and praises it also builds the same activity events and reply
 * notices that the action methods add later, then sorts the seeded events by their time strings.
 * Event and notice ids and upload names all come from one counter that starts at 1000, apart from
 * the ids that seed.json supplies. The events list also serves as the activity log: lastActivity
 * scans it backwards, and that latest index drives threadsByActivity, updatedAt and homePost,
 * which relies on each thread having at least its posting event. The shape methods build
 * LinkedHashMaps for Gson to write and reuse one another: thread feeds threadDetail and homePost,
 * post feeds myPost, and userFull feeds personPage. Keys such as content are overwritten through
 * putAll.
 */
final class StubData {
    static final class User {
        String user_id, phone, username, password, token, avatar = "", gender = "", birthdate = "",
                province = "", city = "", signature = "", created_at = "", recently_online = "";
        Set<String> forums = new LinkedHashSet<>(), follows = new LinkedHashSet<>(),
                collects = new LinkedHashSet<>(), attentions = new LinkedHashSet<>();
    }

    static final class Forum { String id, name, icon = "", description = ""; }

    /** A thread (named Topic to keep clear of java.lang.Thread). */
    static final class Topic {
        String id, forum_id, user_id, title, content = "", thread_type = "1", image = "", created_at;
        int browse_count, shares_count;
    }

    static final class Post { String id, thread_id, user_id, content, created_at; Set<String> praises = new LinkedHashSet<>(); }

    static final class Comment { String id, thread_id, post_id, user_id, content, created_at, parent_id = "", parent_user_id = ""; }

    static final class Notice {
        String id, user_id, from_user_id = "", type = "0", type_name = "", content = "", thread_id = "", post_id = "", created_at;
        int system;
        boolean deleted;
    }

    /** Something a user did: "0" posted a thread, "1" replied, "2" followed a thread, "3" collected it, "4" praised a reply. */
    static final class Event { String id, type, user_id, thread_id, post_id = "", content = "", created_at; }

    static final String[] EVENT_NAMES = {"发表了帖子", "回复了帖子", "关注了帖子", "收藏了帖子", "赞了回复"};

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Forum> forums = new LinkedHashMap<>();
    final Map<String, Topic> threads = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Notice> notices = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    JsonArray provinces = new JsonArray();
    private int nextId = 1000;

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- seed -------------------------------------------------------------------------------

    void loadSeed(Gson gson) {
        JsonObject seed;
        try (Reader in = new InputStreamReader(StubData.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path or is not valid JSON", e);
        }
        provinces = seed.getAsJsonArray("provinces");
        for (Forum f : gson.fromJson(seed.get("forums"), Forum[].class)) forums.put(f.id, f);
        for (User u : gson.fromJson(seed.get("users"), User[].class)) users.put(u.user_id, u);
        List<Event> seeded = new ArrayList<>();
        for (Topic t : gson.fromJson(seed.get("threads"), Topic[].class)) {
            threads.put(t.id, t);
            seeded.add(event("0", t.user_id, t.id, "", t.content, t.created_at));
        }
        for (Post p : gson.fromJson(seed.get("posts"), Post[].class)) {
            posts.put(p.id, p);
            seeded.add(event("1", p.user_id, p.thread_id, p.id, p.content, p.created_at));
            replyNotice(p.thread_id, p.id, p.user_id, threads.get(p.thread_id).user_id, "回复了你的帖子", p.content, p.created_at);
            for (String uid : p.praises) {
                seeded.add(event("4", uid, p.thread_id, p.id, p.content, p.created_at));
                replyNotice(p.thread_id, p.id, uid, p.user_id, "赞了你的回复", p.content, p.created_at);
            }
        }
        for (Comment c : gson.fromJson(seed.get("comments"), Comment[].class)) {
            c.thread_id = posts.get(c.post_id).thread_id;
            comments.put(c.id, c);
            replyNotice(c.thread_id, c.post_id, c.user_id, posts.get(c.post_id).user_id, "评论了你的回复", c.content, c.created_at);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            systemNotice(o.get("user_id").getAsString(), o.get("content").getAsString(), o.get("created_at").getAsString());
        }
        seeded.sort(Comparator.comparing(ev -> ev.created_at)); // stable: same-second events keep their order
        events.addAll(seeded);
    }

    // ---- actions ----------------------------------------------------------------------------

    Event event(String type, String userId, String threadId, String postId, String content, String time) {
        Event e = new Event();
        e.id = newId();
        e.type = type;
        e.user_id = userId;
        e.thread_id = threadId;
        e.post_id = postId;
        e.content = content;
        e.created_at = time;
        return e;
    }

    void record(String type, String userId, String threadId, String postId, String content) {
        events.add(event(type, userId, threadId, postId, content, now()));
    }

    /** A notice to {@code toUser} that {@code fromUser} acted on their thread or reply; none for one's own. */
    void replyNotice(String threadId, String postId, String fromUser, String toUser, String typeName, String content, String time) {
        if (toUser == null || toUser.equals(fromUser)) return;
        Notice n = new Notice();
        n.id = newId();
        n.user_id = toUser;
        n.from_user_id = fromUser;
        n.type = typeName.startsWith("赞") ? "2" : "1";
        n.type_name = typeName;
        n.content = text(content);
        n.thread_id = threadId;
        n.post_id = postId;
        n.created_at = time;
        notices.put(n.id, n);
    }

    void systemNotice(String toUser, String content, String time) {
        Notice n = new Notice();
        n.id = newId();
        n.user_id = toUser;
        n.system = 1;
        n.type_name = "系统通知";
        n.content = content;
        n.created_at = time;
        notices.put(n.id, n);
    }

    String saveUpload(String prefix, StubRequest r, String field) {
        byte[] bytes = r.files.get(field);
        if (bytes == null || bytes.length == 0) return null;
        String name = prefix + "_" + newId() + ".jpg";
        uploads.put(name, bytes);
        return "http://api.service.example/uploads/" + name;
    }

    // ---- look-ups ---------------------------------------------------------------------------

    User byToken(String token) {
        return users.values().stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
    }

    User byAccount(String account) {
        return users.values().stream().filter(u -> account.equals(u.phone) || account.equals(u.username)).findFirst().orElse(null);
    }

    List<Post> postsOf(String threadId) {
        return posts.values().stream().filter(p -> p.thread_id.equals(threadId)).collect(Collectors.toList());
    }

    long commentCount(String postId) {
        return comments.values().stream().filter(c -> c.post_id.equals(postId)).count();
    }

    long count(java.util.function.Predicate<User> p) {
        return users.values().stream().filter(p).count();
    }

    /** The index in {@link #events} of the thread's latest activity (its creation at least). */
    int lastActivity(String threadId) {
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).thread_id.equals(threadId)) return i;
        return -1;
    }

    String updatedAt(Topic t) {
        int i = lastActivity(t.id);
        return i < 0 ? t.created_at : events.get(i).created_at;
    }

    /** Threads with the most recent activity first. */
    List<Topic> threadsByActivity() {
        List<Topic> list = new ArrayList<>(threads.values());
        list.sort(Comparator.comparingInt((Topic t) -> lastActivity(t.id)).reversed());
        return list;
    }

    /** Threads with the most replies and views first (the forum's recommended threads). */
    List<Topic> hottest(String forumId, int n) {
        return threads.values().stream().filter(t -> forumId == null || t.forum_id.equals(forumId))
                .sorted(Comparator.comparingInt((Topic t) -> postsOf(t.id).size() * 10 + t.browse_count).reversed())
                .limit(n).collect(Collectors.toList());
    }

    /** "province city" from the region ids, or null when the ids are not in the region list. */
    String location(String provinceId, String cityId) {
        for (JsonElement p : provinces) {
            JsonObject po = p.getAsJsonObject();
            if (!po.get("id").getAsString().equals(provinceId)) continue;
            for (JsonElement c : po.getAsJsonArray("cityList")) {
                String cityName = c.getAsJsonObject().get("name").getAsString(), name = po.get("name").getAsString();
                if (c.getAsJsonObject().get("id").getAsString().equals(cityId))
                    return cityName.startsWith(name) ? cityName : name + " " + cityName;
            }
        }
        return null;
    }

    // ---- JSON shapes ------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Plain text of an HTML fragment (lists show the text of a thread's HTML content). */
    static String text(String html) {
        return html == null ? "" : html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").transform(StubData::numericRefs)
                .replace("&amp;", "&").trim();
    }

    private static final Pattern NUMERIC_REF = Pattern.compile("&#(?:([0-9]+)|[xX]([0-9a-fA-F]+));");

    /** Html.toHtml writes each non-ASCII character as &#NNNN; (or &#xHHHH;): give the plain text. */
    static String numericRefs(String s) {
        return NUMERIC_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                new String(Character.toChars(m.group(1) != null ? Integer.parseInt(m.group(1)) : Integer.parseInt(m.group(2), 16)))));
    }

    Map<String, Object> userInfo(User u) {
        return obj("user_id", u.user_id, "username", u.username, "avatar", u.avatar, "gender", u.gender);
    }

    /** The login/register data the app stores as "strUser". */
    Map<String, Object> userFull(User u) {
        Map<String, Object> m = userInfo(u);
        m.putAll(obj("phone", u.phone, "birthdate", u.birthdate, "province", u.province, "city", u.city,
                "location", locationOf(u), "signature", u.signature, "token", u.token, "access-token", u.token,
                "created_at", u.created_at));
        return m;
    }

    String locationOf(User u) {
        String loc = location(u.province, u.city);
        return loc == null ? "" : loc;
    }

    List<Map<String, Object>> forumLabels(User u) {
        return u.forums.stream().filter(forums::containsKey)
                .map(id -> obj("key", id, "forum_id", id, "forum_name", forums.get(id).name)).collect(Collectors.toList());
    }

    Map<String, Object> personPage(User u, User viewer) {
        Map<String, Object> m = userFull(u);
        m.remove("token");
        m.remove("access-token");
        m.remove("phone");
        m.putAll(obj("post_count", String.valueOf(posts.values().stream().filter(p -> p.user_id.equals(u.user_id)).count()),
                "thread_count", String.valueOf(threads.values().stream().filter(t -> t.user_id.equals(u.user_id)).count()),
                "following_count", String.valueOf(u.follows.size()),
                "follower_count", String.valueOf(count(o -> o.follows.contains(u.user_id))),
                "isFollow", viewer != null && viewer.follows.contains(u.user_id) ? "1" : "0",
                "forumLabel", forumLabels(u)));
        return m;
    }

    /** A person in a list (followed users, a forum's patients). */
    Map<String, Object> friend(User u, User viewer) {
        Map<String, Object> m = userInfo(u);
        m.putAll(obj("userInfo", userInfo(u), "location", locationOf(u), "signature", u.signature,
                "recently_online", u.recently_online, "forum_label", forumLabels(u),
                "isFollow", viewer != null && viewer.follows.contains(u.user_id) ? "1" : "0"));
        return m;
    }

    /** A thread in a list; the union of what the thread, collect, concern and forum rows read. */
    Map<String, Object> thread(Topic t) {
        User a = users.get(t.user_id);
        List<Post> replies = postsOf(t.id);
        Post last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        return obj("id", t.id, "thread_id", t.id, "forum_id", t.forum_id, "forum_name", forums.get(t.forum_id).name,
                "user_id", t.user_id, "username", a.username, "avatar", a.avatar, "userInfo", userInfo(a),
                "title", t.title, "content", text(t.content), "image", t.image, "thread_type", t.thread_type,
                "created_at", t.created_at, "updated_at", updatedAt(t),
                "post_count", String.valueOf(replies.size()), "browse_count", String.valueOf(t.browse_count),
                "collect_count", String.valueOf(count(u -> u.collects.contains(t.id))),
                "attention_count", String.valueOf(count(u -> u.attentions.contains(t.id))),
                "postInfo", last == null ? null : obj("username", users.get(last.user_id).username, "content", text(last.content)));
    }

    /** The thread header of the detail page (PostDetailBean.thread), with the viewer's own flags. */
    Map<String, Object> threadDetail(Topic t, User viewer) {
        Map<String, Object> m = thread(t);
        m.putAll(obj("content", t.content, "shareAction", "0", "shares_count", String.valueOf(t.shares_count),
                "collectAction", viewer != null && viewer.collects.contains(t.id) ? "1" : "0",
                "attentionAction", viewer != null && viewer.attentions.contains(t.id) ? "1" : "0"));
        return m;
    }

    /** A reply floor (PostInfo) in a thread's detail. */
    Map<String, Object> post(Post p, User viewer) {
        User a = users.get(p.user_id);
        return obj("id", p.id, "thread_id", p.thread_id, "user_id", p.user_id, "username", a.username, "avatar", a.avatar,
                "userInfo", userInfo(a), "content", p.content, "created_at", p.created_at,
                "praise_count", String.valueOf(p.praises.size()),
                "praiseAction", viewer != null && p.praises.contains(viewer.user_id) ? "1" : "0",
                "comment_count", String.valueOf(commentCount(p.id)));
    }

    /** One of a user's replies, with its thread (CommentBean.Comment). */
    Map<String, Object> myPost(Post p) {
        Topic t = threads.get(p.thread_id);
        Map<String, Object> m = post(p, null);
        m.putAll(obj("post_id", p.id, "forum_id", t.forum_id, "forum_name", forums.get(t.forum_id).name,
                "thread_title", t.title, "thread_type", t.thread_type, "content", text(p.content)));
        return m;
    }

    /** A reply to a reply floor (CommentReply.Comment). */
    Map<String, Object> comment(Comment c) {
        User a = users.get(c.user_id);
        return obj("id", c.id, "thread_id", c.thread_id, "post_id", c.post_id, "user_id", c.user_id,
                "username", a.username, "avatar", a.avatar, "userInfo", userInfo(a), "content", c.content,
                "created_at", c.created_at, "parent_id", c.parent_id, "parent_user_id", c.parent_user_id);
    }

    Map<String, Object> notice(Notice n) {
        User from = users.get(n.from_user_id);
        return obj("id", n.id, "user_id", n.user_id, "system", n.system, "from_user_id", n.from_user_id,
                "from_user_name", n.system == 1 || from == null ? "系统消息" : from.username,
                "from_user_avatar", from == null ? "" : from.avatar, "type", n.type, "type_name", n.type_name,
                "content", n.content, "thread_id", n.thread_id, "post_id", n.post_id, "created_at", n.created_at);
    }

    Map<String, Object> threadBrief(Topic t) {
        return obj("id", t.id, "title", t.title, "thread_type", t.thread_type, "forum_id", t.forum_id,
                "post_count", String.valueOf(postsOf(t.id).size()), "browse_count", String.valueOf(t.browse_count),
                "image", t.image);
    }

    /** An entry of a user's feed (DynamicsBean.Dynamics). */
    Map<String, Object> dynamic(Event e) {
        Topic t = threads.get(e.thread_id);
        User actor = users.get(e.user_id);
        return obj("id", e.id, "type", e.type, "type_name", EVENT_NAMES[Integer.parseInt(e.type)],
                "thread_id", t.id, "post_id", e.post_id, "created_at", e.created_at, "forum_id", t.forum_id,
                "forum_name", forums.get(t.forum_id).name, "content", text(e.type.equals("1") ? e.content : t.content),
                "userInfo", userInfo(actor), "thread", threadBrief(t),
                "postInfo", e.type.equals("1") ? obj("username", actor.username, "content", text(e.content)) : null);
    }

    /** A home feed row (HomePost): a thread and its latest activity; type "5" (hot) when it has none but its posting. */
    Map<String, Object> homePost(Topic t) {
        Event e = events.get(lastActivity(t.id));
        Map<String, Object> m = thread(t);
        m.putAll(obj("type", e.type.equals("0") ? "5" : e.type, "post_id", e.post_id, "itemInfo", userInfo(users.get(e.user_id)),
                "thread", threadBrief(t)));
        return m;
    }

    Map<String, Object> forumInfo(Forum f, User viewer) {
        return obj("id", f.id, "forum_id", f.id, "name", f.name, "forum_name", f.name, "icon", f.icon, "forum_icon", f.icon,
                "description", f.description, "follow_count", (int) count(u -> u.forums.contains(f.id)),
                "thread_count", String.valueOf(threads.values().stream().filter(t -> t.forum_id.equals(f.id)).count()),
                "isFollow", viewer != null && viewer.forums.contains(f.id) ? 1 : 0);
    }
}
