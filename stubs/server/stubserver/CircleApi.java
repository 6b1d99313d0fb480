// Stand-in for the park backend: the circle feed (posts, likes per user, comments and replies, topics).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Seed rows: posts {id, userId, content, picture, topicId, createTime, enjoyUserIds:[..]}, comments, topics. */
final class CircleApi {
    private static final int PAGE = 10;

    private final Store store;

    private CircleApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        CircleApi api = new CircleApi(store);
        r.user("park/app/release/list", api::list);
        r.user("park/app/release/view", api::view);
        r.user("park/app/release/changeEnjoy", api::changeEnjoy);
        r.user("park/app/release/criticAdd", api::criticAdd);
        r.user("park/app/release/criticRemove", api::criticRemove);
        r.user("park/app/release/add", api::add);
        r.user("park/app/release/topicList", api::topics);
    }

    /** {pageNo, topicId?}: newest posts first, 10 a page; topicId 0 or missing means every topic. */
    private Reply list(Req req) {
        int topic = req.num("topicId", 0);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : store.rows("posts")) {
            if (topic <= 0 || Json.num(p, "topicId", 0) == topic) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "createTime"))
                .thenComparing(p -> Json.num(p, "id", 0)).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject p : Json.page(posts, req.pageNo(), PAGE)) {
            rows.add(post(p, req.user));
        }
        return Reply.ok("获取成功", rows);
    }

    /** {id}: one post with its likes and comments. */
    private Reply view(Req req) {
        JsonObject p = store.byId("posts", req.num("id", 0));
        return p == null ? Reply.fail("动态不存在或已删除") : Reply.ok("获取成功", post(p, req.user));
    }

    /** {releaseId}: likes the post, or takes the like back if the user had liked it. */
    private Reply changeEnjoy(Req req) {
        JsonObject p = store.byId("posts", req.num("releaseId", 0));
        if (p == null) {
            return Reply.fail("动态不存在或已删除");
        }
        JsonArray likes = Json.arr(p, "enjoyUserIds");
        for (JsonElement e : likes) {
            if (e.getAsInt() == req.userId()) {
                likes.remove(e);
                return Reply.ok("已取消点赞", null);
            }
        }
        likes.add(req.userId());
        p.add("enjoyUserIds", likes);
        return Reply.ok("点赞成功", null);
    }

    /** {releaseId, content, parentId?}: a comment, or a reply to the comment parentId of the same post. */
    private Reply criticAdd(Req req) {
        JsonObject p = store.byId("posts", req.num("releaseId", 0));
        if (p == null) {
            return Reply.fail("动态不存在或已删除");
        }
        if (req.str("content").isEmpty()) {
            return Reply.fail("请输入评论内容");
        }
        int parentId = req.num("parentId", 0);
        if (parentId > 0) {
            JsonObject parent = store.byId("comments", parentId);
            if (parent == null || Json.num(parent, "releaseId", 0) != Json.num(p, "id", 0)) {
                return Reply.fail("回复的评论不存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("releaseId", Json.num(p, "id", 0));
        c.addProperty("userId", req.userId());
        c.addProperty("content", req.str("content"));
        c.addProperty("parentId", Math.max(parentId, 0));
        c.addProperty("createTime", Store.now());
        store.insert("comments", c);
        return Reply.ok("评论成功", null);
    }

    /** {id}: removes the user's own comment and the replies under it. */
    private Reply criticRemove(Req req) {
        JsonObject c = store.byId("comments", req.num("id", 0));
        if (c == null) {
            return Reply.fail("评论不存在或已删除");
        }
        if (Json.num(c, "userId", 0) != req.userId()) {
            return Reply.fail("只能删除自己的评论");
        }
        removeWithReplies(c);
        return Reply.ok("删除成功", null);
    }

    private void removeWithReplies(JsonObject comment) {
        store.remove("comments", comment);
        for (JsonObject c : store.rows("comments")) {
            if (Json.num(c, "parentId", 0) == Json.num(comment, "id", -1)) {
                removeWithReplies(c);
            }
        }
    }

    /** {content, picture ("p1,p2" or ""), topicId}: a new post of the user. */
    private Reply add(Req req) {
        if (req.str("content").isEmpty() && req.str("picture").isEmpty()) {
            return Reply.fail("请输入内容或选择图片");
        }
        int topic = req.num("topicId", 0);
        if (topic > 0 && store.byId("topics", topic) == null) {
            return Reply.fail("话题不存在");
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", req.userId());
        p.addProperty("content", req.str("content"));
        p.addProperty("picture", req.str("picture"));
        p.addProperty("topicId", Math.max(topic, 0));
        p.addProperty("createTime", Store.now());
        p.add("enjoyUserIds", new JsonArray());
        store.insert("posts", p);
        return Reply.ok("发布成功", null);
    }

    /** data is a JSON string of [{id, name}]: CircleReleaseCreateActivity parses getData().toString() with org.json. */
    private Reply topics(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.rows("topics")) {
            rows.add(Json.pick(t, "id", "name"));
        }
        return Reply.ok("获取成功", Json.text(rows));
    }

    // ---- output ----

    private JsonObject post(JsonObject p, JsonObject me) {
        JsonObject author = userOf(p);
        JsonObject topic = store.byId("topics", Json.num(p, "topicId", 0));
        JsonObject out = Json.pick(p, "id", "content", "picture", "createTime");
        out.addProperty("person", Json.str(author, "nickName"));
        out.addProperty("personName", Json.str(author, "nickName"));
        out.addProperty("personImg", Json.str(author, "avatar"));
        out.addProperty("topicId", Json.num(p, "topicId", 0));
        out.addProperty("topicName", Json.str(topic, "name"));
        out.addProperty("remarks", Json.str(p, "remarks"));
        JsonArray enjoyList = new JsonArray();
        boolean enjoyed = false;
        int n = 0;
        for (JsonElement e : Json.arr(p, "enjoyUserIds")) {
            JsonObject liker = store.byId("users", e.getAsInt());
            JsonObject like = new JsonObject();
            like.addProperty("id", ++n);
            like.addProperty("releaseId", Json.num(p, "id", 0));
            like.addProperty("userAccount", Json.str(liker, "account"));
            like.addProperty("userImg", Json.str(liker, "avatar"));
            enjoyList.add(like);
            enjoyed |= e.getAsInt() == Json.num(me, "id", 0);
        }
        JsonArray criticList = new JsonArray();
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : store.rows("comments")) {
            if (Json.num(c, "releaseId", 0) == Json.num(p, "id", -1)) {
                comments.add(c);
            }
        }
        comments.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createTime"))
                .thenComparing(c -> Json.num(c, "id", 0)));
        for (JsonObject c : comments) {
            criticList.add(comment(c, me));
        }
        out.add("enjoyList", enjoyList);
        out.add("criticList", criticList);
        out.addProperty("enjoyNum", enjoyList.size());
        out.addProperty("criticNum", criticList.size());
        out.addProperty("enjoyed", enjoyed);
        return out;
    }

    /** level 1 = the user's own first-level comment, which the app offers to delete; 2 = any other. */
    private JsonObject comment(JsonObject c, JsonObject me) {
        JsonObject author = userOf(c);
        JsonObject parent = store.byId("comments", Json.num(c, "parentId", 0));
        boolean mine = Json.num(c, "userId", 0) == Json.num(me, "id", -1);
        JsonObject out = Json.pick(c, "id", "releaseId", "content", "createTime");
        out.addProperty("userAccount", Json.str(author, "account"));
        out.addProperty("userName", Json.str(author, "nickName"));
        out.addProperty("userImg", Json.str(author, "avatar"));
        out.addProperty("level", mine && Json.num(c, "parentId", 0) == 0 ? 1 : 2);
        out.addProperty("isRead", 1);
        out.addProperty("remarks", "");
        if (parent != null) {
            JsonObject parentAuthor = userOf(parent);
            out.addProperty("replyId", Json.num(parent, "id", 0));
            out.addProperty("replyUserId", Json.num(parent, "userId", 0));
            out.addProperty("replyedUserName", Json.str(parentAuthor, "nickName"));
            out.addProperty("replyedContent", Json.str(parent, "content"));
        }
        return out;
    }

    private JsonObject userOf(JsonObject row) {
        JsonObject u = store.byId("users", Json.num(row, "userId", 0));
        return u == null ? new JsonObject() : u;
    }
}
