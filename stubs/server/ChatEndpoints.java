// Stand-in for the shop's API servers: the customer service chat (im.service.example: sessions,
// history, staff cards, ratings, read reports; its order and product cards), the IM sign-in
// signature (im.mall.example) and the file upload (m.mall.example).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sessions keep their hidden state and ratings are remembered by dialogue; orders, products and
 * history are read from the seed (server/chat.json).
 */
public class ChatEndpoints implements EndpointGroup {
    static final String CHAT = "im.service.example";
    static final String IM = "im.mall.example";
    static final String MALL = "m.mall.example";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"");
    private static final Pattern COLLECTION = Pattern.compile("name=\"collection\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)");

    private JsonObject seed;
    private final Set<String> hiddenSessions = new HashSet<>();
    private final JsonArray comments = new JsonArray();
    private final List<String> readMessages = new ArrayList<>();
    private int uploads;
    /** The JMessage visitor user of each device (its UUID) that signed in to the chat signed out. */
    private final Map<String, String> visitors = new HashMap<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("chat");
        r.get(IM, "/imservice/api/common/getSignature", req -> imAccount(state.signedIn(req), req.header("UUID")));
        r.get(CHAT, "/imservice/api/imSession/list/v1", this::sessions);
        r.post(CHAT, "/imservice/api/imSession/oa/updateHideStatus/v1", this::hideSession);
        r.get(CHAT, "/imservice/api/chatLog/msg/member/history/v1", this::history);
        r.get(CHAT, "/web/api/im/getUserOrderByType/v1", this::ordersByType);
        r.get(CHAT, "/web/api/im/getUserOrderByTypeAndIds/v1", this::ordersByIds);
        r.get(CHAT, "/web/api/im/getProductInfo/v1", req -> ApiResponse.ok(products(req.param("ppid", ""))));
        r.get(CHAT, "/web/api/im/getUserBrowsingHistory/v1", this::browsing);
        r.get(CHAT, "/imservice/api/kefu/getKefuProfile/v1", this::kefuProfile);
        r.get(CHAT, "/imservice/api/jiuji/kefu/getExclusiveWelecomes/v1", this::exclusiveWelcome);
        r.get(CHAT, "/imservice/api/kefu/getKeFuComment/v2", req -> ApiResponse.ok(seed.get("evaluateTags")));
        r.post(CHAT, "/imservice/api/kefu/addKeFuComment/v1", this::addComment);
        r.get(CHAT, "/imservice/api/kefu/getCurrentUserComment/v1", req -> ApiResponse.ok(comments));
        r.post(CHAT, "/imservice/api/imMsgStatus/update/site/msg/status/v1", this::readStatus);
        r.post(MALL, "/web/api/open/upload/v2", this::upload);
    }

    /**
     * The signed-in user's JMessage sign-in: its users are named after the shop's users, numbered
     * 9000 on, as the seed's (user 1001's m_10001) is; nobody signed in gets the visitor user of
     * the device (the app's UUID header), v_1 on, made the first time the device is seen (a request
     * without the header counts as one device).
     */
    private ApiResponse imAccount(JsonObject user, String device) {
        JsonObject account = seed.getAsJsonObject("imAccount").deepCopy();
        String name = user != null ? "m_" + (user.get("userId").getAsLong() + 9000)
                : visitors.computeIfAbsent(String.valueOf(device), d -> "v_" + (visitors.size() + 1));
        account.addProperty("userName", name);
        account.addProperty("signature", "local-signature-" + name);
        return ApiResponse.ok(account);
    }

    /** The sessions the user has not hidden. */
    private ApiResponse sessions(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            if (!hiddenSessions.contains(e.getAsJsonObject().get("id").getAsString())) {
                list.add(e);
            }
        }
        return ApiResponse.ok(list);
    }

    private ApiResponse hideSession(ApiRequest req) {
        String id = req.param("id", "");
        if (Boolean.parseBoolean(req.param("isHide", "false"))) {
            hiddenSessions.add(id);
        } else {
            hiddenSessions.remove(id);
        }
        return ApiResponse.ok(String.valueOf(hiddenSessions.contains(id)));
    }

    /** Up to size messages of the chat with targetId older than beginTime, newest first. */
    private ApiResponse history(ApiRequest req) {
        String target = req.param("targetId", "");
        long before = Long.parseLong(req.param("beginTime", String.valueOf(Long.MAX_VALUE)));
        int size = Integer.parseInt(req.param("size", "20"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject msg = e.getAsJsonObject();
            boolean ofChat = target.equals(msg.get("from_id").getAsString()) || target.equals(msg.get("target_id").getAsString());
            if (ofChat && Long.parseLong(msg.get("msg_ctime").getAsString()) < before) {
                found.add(msg);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(b.get("msg_ctime").getAsString()),
                Long.parseLong(a.get("msg_ctime").getAsString())));
        JsonArray page = new JsonArray();
        for (int i = 0; i < found.size() && i < size; i++) {
            page.add(found.get(i));
        }
        return ApiResponse.ok(page);
    }

    /**
     * The order kinds (tabs) and the orders of one kind; "mine" is the first kind.
     */
    private ApiResponse ordersByType(ApiRequest req) {
        JsonArray types = seed.getAsJsonArray("orderTypes");
        String type = req.param("type", "mine");
        if ("mine".equals(type)) {
            type = types.get(0).getAsJsonObject().get("type").getAsString();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            if (type.equals(e.getAsJsonObject().getAsJsonObject("oderName").get("type").getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("type", types);
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    /** The orders of one kind with the given ids (comma separated). */
    private ApiResponse ordersByIds(ApiRequest req) {
        Set<String> ids = new HashSet<>(Arrays.asList(req.param("ids", "").split(",")));
        String type = req.param("type", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (ids.contains(order.get("id").getAsString())
                    && type.equals(order.getAsJsonObject("oderName").get("type").getAsString())) {
                list.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    private JsonArray products(String ppids) {
        Set<String> ids = new HashSet<>(Arrays.asList(ppids.split(",")));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (ids.contains(e.getAsJsonObject().get("ppid").getAsString())) {
                list.add(e);
            }
        }
        return list;
    }

    /** The products the user viewed, last viewed first. */
    private ApiResponse browsing(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("browsing")) {
            list.addAll(products(id.getAsString()));
        }
        return ApiResponse.ok(list);
    }

    private JsonObject staff(String userName) {
        for (JsonElement e : seed.getAsJsonArray("staff")) {
            if (e.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private ApiResponse kefuProfile(ApiRequest req) {
        JsonObject staff = staff(req.param("userName", ""));
        return staff == null ? ApiResponse.fail(1, "客服不存在") : ApiResponse.ok(staff);
    }

    /** The staff member's welcome line (targetId is the chat's "n_staff_" user). */
    private ApiResponse exclusiveWelcome(ApiRequest req) {
        JsonObject staff = staff(req.param("targetId", ""));
        if (staff == null) {
            return ApiResponse.fail(1, "暂无欢迎语");
        }
        JsonObject data = new JsonObject();
        data.addProperty("welecomeMsg", staff.get("welcome").getAsString());
        data.addProperty("staffId", Integer.parseInt(staff.get("userName").getAsString().replace("n_staff_", "")));
        return ApiResponse.ok(data);
    }

    /** A dialogue is rated once, with 1 to 5 stars. */
    private ApiResponse addComment(ApiRequest req) {
        int star = Integer.parseInt(req.param("star", "0"));
        String dialogueId = req.param("dialogueId", "");
        if (star < 1 || star > 5) {
            return ApiResponse.fail(1, "请您为客服满意度进行选择");
        }
        for (JsonElement e : comments) {
            if (e.getAsJsonObject().get("dialogueId").getAsString().equals(dialogueId)) {
                return ApiResponse.fail(1, "您已评价过本次服务");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("dialogueId", Integer.parseInt(dialogueId));
        comment.addProperty("star", star);
        comment.addProperty("content", req.param("content", ""));
        comments.add(comment);
        return ApiResponse.okMsg("评价成功");
    }

    private ApiResponse readStatus(ApiRequest req) {
        readMessages.addAll(Arrays.asList(req.param("msgIds", "").split(",")));
        return ApiResponse.ok(String.valueOf(readMessages.size()));
    }

    /** The uploaded file's address on the image host, named after the uploaded part. */
    private ApiResponse upload(ApiRequest req) {
        Matcher m = FILE_NAME.matcher(req.body());
        if (!m.find()) {
            return ApiResponse.fail(1, "没有上传文件");
        }
        Matcher c = COLLECTION.matcher(req.body());
        String path = "/" + (c.find() ? c.group(1) : "upload") + "/" + (++uploads) + "-" + m.group(1);
        JsonObject data = new JsonObject();
        data.addProperty("filePath", "https://img.mall.example" + path);
        data.addProperty("fileRelativePath", path);
        return ApiResponse.ok(data);
    }
}
