// Stand-in for the shop's API servers: the endpoints of the message centre and the news part
// (message boxes and their messages, messages by kind, clearing unread, do-not-disturb; news lists, article detail
// with comments, comments and replies, praises).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seeded from server/msgnews.json. A box lists the seed messages of its type with its unread
 * count; clearing unread marks every message read; do-not-disturb is kept per box type. The news
 * list answers the asked tab; a comment or reply posted is kept and listed by later answers.
 */
public class MsgNewsEndpoints implements EndpointGroup {
    static final String MSG = "m.msgcenter.example";
    static final String NEWS = "m.news.example";
    private static final int PAGE_SIZE = 10;

    private JsonObject seed;
    private ServerState state;
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Boolean> noDisturb = new HashMap<>();
    private int nextCommentId = 1;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("msgnews");
        this.state = state;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject().deepCopy());
        }
        // message centre (the app joins its base url and path with a double slash)
        r.get(MSG, "/web/api//user/msgCenter/v1", this::box);
        r.get(MSG, "/web/api//user/msgCenter/v3", req -> ApiResponse.ok(conversations()));
        r.get(MSG, "/web/api//user/clearMsg/v1", req -> {
            for (JsonObject m : messages) {
                m.addProperty("read", true);
            }
            return ApiResponse.ok(boxPage(-1, 1));
        });
        r.post(MSG, "/web/api//msgcenterNodisturb/changeNoDisturb/v1", req -> {
            noDisturb.put(req.param("type", ""), Boolean.parseBoolean(req.param("noDisturb", "false")));
            return ApiResponse.okMsg("设置成功");
        });
        // the messages of one kind (a tapped push opens them)
        r.get(StartEndpoints.SHOP, "/app/3_0/SaleExpHandler.ashx?act=Mymsginfo", this::msgInfo);
        // news
        r.get(NEWS, "/app/3_0/NewsHandler.ashx?act=GetNewsList", this::newsList);
        r.get(NEWS, "/web/api/NewsComment/getComments/v2", this::detail);
        r.post(NEWS, "/web/api/NewsComment/addComment/v1", this::addComment);
        r.get(NEWS, "/web/api/NewsComment/getReplies/v1", this::replies);
        r.post(NEWS, "/web/api/NewsComment/addZan/v1", this::praise);
        r.post(NEWS, "/web/api/NewsComment/NewsAddZan/v1", req -> ApiResponse.okMsg("点赞成功"));
    }

    /** Whether do-not-disturb is on for a box type (false until set). */
    boolean isNoDisturb(int type) {
        return Boolean.TRUE.equals(noDisturb.get(String.valueOf(type)));
    }

    private ApiResponse box(ApiRequest req) {
        int type = Integer.parseInt(req.param("type", "-1"));
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        return ApiResponse.ok(boxPage(type, page));
    }

    /** One page of the messages of the asked kind, each with the page count. */
    private ApiResponse msgInfo(ApiRequest req) {
        String kind = req.param("kind", "");
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        List<JsonObject> of = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("msginfo")) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                of.add(e.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(of.size(), page * PAGE_SIZE); i++) {
            JsonObject m = of.get(i).deepCopy();
            m.addProperty("totalpage", Math.max(1, (of.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            list.add(m);
        }
        return ApiResponse.ok(list);
    }

    /** One page of a box's messages (type -1: all boxes) with the unread count. */
    private JsonObject boxPage(int type, int page) {
        List<JsonObject> of = new ArrayList<>();
        int unread = 0;
        for (JsonObject m : messages) {
            if (type == -1 || m.get("type").getAsInt() == type) {
                of.add(m);
                if (!m.get("read").getAsBoolean()) {
                    unread++;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(of.size(), page * PAGE_SIZE); i++) {
            JsonObject m = of.get(i);
            JsonObject item = new JsonObject();
            item.add("type", m.get("type"));
            item.add("title", m.get("title"));
            item.add("content", m.get("content"));
            item.add("releaseTime", m.get("releaseTime"));
            item.add("url", m.get("url"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("unreadCount", unread);
        data.addProperty("currentPage", page);
        data.addProperty("totalPage", Math.max(1, (of.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("msgList", list);
        data.add("iconList", new JsonArray());
        return data;
    }

    /** The message centre's rows: one per box, with its last message and unread count. */
    private JsonObject conversations() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("boxes")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            int type = row.get("type").getAsInt();
            JsonObject page = boxPage(type, 1);
            JsonArray msgs = page.getAsJsonArray("msgList");
            row.addProperty("content", msgs.size() == 0 ? "" : msgs.get(msgs.size() - 1).getAsJsonObject().get("content").getAsString());
            row.addProperty("unReadMsgCnt", page.get("unreadCount").getAsInt());
            row.addProperty("noDisturb", isNoDisturb(type));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private ApiResponse newsList(ApiRequest req) {
        int cid = Integer.parseInt(req.param("cid", "0"));
        JsonArray list = new JsonArray();
        JsonArray top = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (cid == 0 || n.get("cid").getAsInt() == cid) {
                list.add(n);
                if (top.size() == 0) {
                    top.add(n);
                }
            }
        }
        JsonObject pagelist = new JsonObject();
        pagelist.addProperty("currentPage", 0);
        pagelist.addProperty("totalPage", 0);
        pagelist.add("list", list);
        JsonObject data = new JsonObject();
        data.add("tabs", seed.get("tabs"));
        data.add("toplist", top);
        data.add("pagelist", pagelist);
        return ApiResponse.ok(data);
    }

    private JsonObject news(String id) {
        for (JsonElement e : seed.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An article with its comments (newest first), each with its replies. */
    private ApiResponse detail(ApiRequest req) {
        String id = req.param("newsId", req.param("id", ""));
        JsonObject n = news(id);
        if (n == null) {
            return ApiResponse.fail(1, "文章不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.get("newsId").getAsString().equals(id) && !c.has("parentId")) {
                JsonObject row = c.deepCopy();
                // the comments adapter draws type 0 as the header, 1 as the title, 3 as the footer
                row.addProperty("itemType", 2);
                JsonArray hot = replyList(c.get("id").getAsString());
                row.add("hotReply", hot);
                row.addProperty("replyCount", hot.size());
                list.add(row);
            }
        }
        JsonObject reviews = new JsonObject();
        reviews.addProperty("totalPage", 1);
        reviews.add("list", list);
        JsonObject data = new JsonObject();
        data.add("type", n.get("type"));
        data.add("review", n.get("review"));
        data.add("countZan", n.get("zan"));
        data.add("linktitle", n.get("title"));
        data.add("linkcontent", n.get("content"));
        data.addProperty("linkurl", "https://m.store.example/article/" + id);
        data.add("reviews", reviews);
        data.add("linklist", new JsonArray());
        data.add("product", new JsonArray());
        // the pictures of a picture set, the video of a video news
        String result = n.get("result").getAsString();
        data.add("result", result.isEmpty() ? new JsonArray() : JsonParser.parseString(result));
        return ApiResponse.ok(data);
    }

    private JsonArray replyList(String parentId) {
        JsonArray replies = new JsonArray();
        for (JsonObject c : comments) {
            if (c.has("parentId") && c.get("parentId").getAsString().equals(parentId)) {
                JsonObject reply = c.deepCopy();
                reply.add("replyId", c.get("id"));
                replies.add(reply);
            }
        }
        return replies;
    }

    /** A comment on the article, or with parentId a reply to that comment, by the signed-in user. */
    private ApiResponse addComment(ApiRequest req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return ApiResponse.fail(1, "请输入评论内容");
        }
        JsonObject account = state.signedIn(req);
        if (account == null) {
            return ApiResponse.fail(1000, "请先登录");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "n" + nextCommentId++);
        c.addProperty("newsId", Integer.parseInt(req.param("newsId", "0")));
        c.add("userName", account.get("userName"));
        c.addProperty("content", content);
        c.addProperty("pastTime", "刚刚");
        c.addProperty("praiseCount", 0);
        // A reply goes under the comment it answers, or under that reply's comment, to its author.
        JsonObject parent = find(req.param("parentId", ""));
        if (parent != null) {
            c.add("parentId", parent.has("parentId") ? parent.get("parentId") : parent.get("id"));
            c.add("toUserName", parent.get("userName"));
        }
        comments.add(c);
        return ApiResponse.okMsg("评论成功");
    }

    private JsonObject find(String id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private ApiResponse replies(ApiRequest req) {
        String parentId = req.param("parentId", "");
        JsonObject parent = find(parentId);
        if (parent == null) {
            return ApiResponse.fail(1, "评论不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", 1);
        data.addProperty("totalPage", 1);
        data.add("parent", parent);
        data.add("list", replyList(parentId));
        return ApiResponse.ok(data);
    }

    private ApiResponse praise(ApiRequest req) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsString().equals(req.param("commentId", ""))) {
                c.addProperty("praiseCount", c.get("praiseCount").getAsInt() + 1);
                return ApiResponse.okMsg("点赞成功");
            }
        }
        return ApiResponse.fail(1, "评论不存在");
    }
}
