// Stand-in for the shop's API servers: the new IM (im.service.example: user info, welcome, staff,
// chat history, common words, order and browsing lists, order and product cards, history
// deletion, recall/delete, entrances), its sign-in signature (im.mall.example) and the staff work state
// (m.service.example). Evaluation and file upload are answered by ChatEndpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from server/im.json. The history of the service group can be cleared (up to a time);
 * recalled and deleted message ids are remembered.
 */
public class ImEndpoints implements EndpointGroup {
    static final String IM = "im.service.example";
    static final String IM_MALL = "im.mall.example";
    static final String OA = "m.service.example";
    private static final String API = "/imservice/api/";
    private static final String WEB = "/web/api/im/";

    private JsonObject seed;
    /** Seconds: the service history before this time was deleted by the user. */
    private long historyDeletedBefore;
    private final Set<String> recalled = new HashSet<>();
    private final Set<String> deleted = new HashSet<>();
    /** The IM user each device (its push token) is bound to by its sign-in. */
    private final Map<String, Long> devices = new HashMap<>();
    /** The visitor IM user of each device (its push token) that asked for a signature signed out. */
    private final Map<String, Long> visitors = new HashMap<>();
    /** The entrances the chat was opened from, as "fromType:fromId". */
    private final List<String> entrances = new ArrayList<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("im");
        r.get(IM_MALL, API + "common/pririlix/getSignature", req -> signature(state.signedIn(req), req.header("deviceToken")));
        r.get(IM_MALL, API + "common/pririlix/unBindDeviceToken", req -> ApiResponse.ok(devices.remove(req.header("deviceToken")) != null));
        r.get(IM, API + "common/pririlix/getUserInfo", req -> userInfo(req, state.signedIn(req)));
        r.get(IM, API + "HomePage/get/welcome/info/v2", req -> ApiResponse.ok(seed.get("welcome")));
        r.get(IM, API + "kefu/staffList", req -> ApiResponse.ok(seed.get("staff")));
        r.get(IM, API + "chatLog/newIM/msg/member/history/v1", this::history);
        r.get(IM, API + "imCommonlyUsedWords/getRecords/v1", this::words);
        r.post(IM, API + "imMsgStatus/delete/kefu/message/v1", this::deleteHistory);
        r.post(IM, API + "messageTools/recall/messages/v1", req -> mark(recalled, req));
        r.post(IM, API + "messageTools/delete/messages/v1", req -> mark(deleted, req));
        r.post(IM, API + "entrance/upload/v1", this::entrance);
        r.get(OA, "/web/api/oa/getEmployeeWorkStatus", this::workStatus);
        r.get(IM, WEB + "getUserOrderByType/v2", this::orders);
        r.get(IM, WEB + "getOrderInfoByIds/v1", this::ordersByIds);
        r.get(IM, WEB + "getUserBrowsingHistory/v2", this::browsing);
        r.get(IM, WEB + "getProductInfo/v2", this::products);
    }

    /**
     * The signed-in user's IM identity, which the device (its push token) is bound to until logout
     * unbinds it. IM users are numbered 19000 after the shop's users, as the seed's (user 1001's)
     * is, with their service group 10000 after that; nobody signed in gets the visitor identity of
     * that device, made the first time the device is seen and numbered down from 19999, below
     * every user's.
     */
    private ApiResponse signature(JsonObject user, String device) {
        JsonObject signature = seed.getAsJsonObject("signature").deepCopy();
        long uid = user != null ? imUid(user)
                : visitors.computeIfAbsent(String.valueOf(device), d -> 19999L - visitors.size());
        signature.addProperty("uid", uid);
        signature.addProperty("accessToken", "local-im-token-" + uid);
        signature.addProperty("groupId", uid + 10000);
        devices.put(device, uid);
        return ApiResponse.ok(signature);
    }

    private static long imUid(JsonObject account) {
        return account.get("userId").getAsLong() + 19000;
    }

    /**
     * By uid, else by user name, of the seed's users, the signed-in one and the visitors; unknown
     * users fail.
     */
    private ApiResponse userInfo(ApiRequest req, JsonObject account) {
        String uid = req.param("uid", "");
        String userName = req.param("userName", "");
        JsonArray users = seed.getAsJsonArray("users").deepCopy();
        if (account != null) {
            JsonObject me = new JsonObject();
            me.addProperty("uid", imUid(account));
            me.addProperty("username", "m_" + imUid(account));
            me.add("nickname", account.get("nickName"));
            me.addProperty("avatar", account.has("avatar") ? account.get("avatar").getAsString() : "");
            users.add(me);
        }
        for (long visitor : visitors.values()) {
            JsonObject guest = new JsonObject();
            guest.addProperty("uid", visitor);
            guest.addProperty("username", "m_" + visitor);
            guest.addProperty("nickname", "游客" + visitor);
            guest.addProperty("avatar", "");
            users.add(guest);
        }
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (!uid.isEmpty() ? uid.equals(user.get("uid").getAsString()) : userName.equals(user.get("username").getAsString())) {
                return ApiResponse.ok(user);
            }
        }
        return ApiResponse.fail(1, "用户不存在");
    }

    /**
     * Up to size messages of the chat with targetId (the group id, or a peer's user name) older
     * than beginTime (seconds; 0 for the newest), newest first; each as the app's text message.
     */
    private ApiResponse history(ApiRequest req) {
        String target = req.param("targetId", "");
        if (target.isEmpty()) {
            return ApiResponse.fail(1, "targetId为空");
        }
        long before = Long.parseLong(req.param("beginTime", "0"));
        int size = Integer.parseInt(req.param("size", "20"));
        JsonArray list = new JsonArray();
        JsonArray all = seed.getAsJsonArray("history");
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            JsonObject msg = all.get(i).getAsJsonObject();
            long time = msg.get("timestamp").getAsLong();
            boolean ofTarget = target.equals(msg.get("receiver").getAsString()) || target.equals(msg.get("from").getAsString());
            if (ofTarget && (before == 0 || time < before) && time >= historyDeletedBefore
                    && !deleted.contains(msg.get("uuid").getAsString())) {
                list.add(toMessage(msg));
            }
        }
        return ApiResponse.ok(list);
    }

    private JsonObject toMessage(JsonObject msg) {
        JsonObject extras = new JsonObject();
        extras.addProperty("type", "text");
        extras.addProperty("content", msg.get("text").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("from_id", msg.get("from").getAsString());
        body.addProperty("text", msg.get("text").getAsString());
        body.add("extras", extras);
        JsonObject content = new JsonObject();
        content.addProperty("text", body.toString());
        content.addProperty("uuid", msg.get("uuid").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("msg_uuid", msg.get("uuid").getAsString());
        out.add("sender", msg.get("sender"));
        out.add("receiver", msg.get("receiver"));
        out.addProperty("content", content.toString());
        out.add("timestamp", msg.get("timestamp"));
        out.addProperty("msgStats", recalled.contains(msg.get("uuid").getAsString()) ? 2 : 0);
        return out;
    }

    /** Records the entrance a chat was opened from; answers how many were reported. */
    private ApiResponse entrance(ApiRequest req) {
        entrances.add(req.param("fromType", "") + ":" + req.param("fromId", ""));
        return ApiResponse.ok(entrances.size());
    }

    /** Common words (type 2) or praise words (type 3). */
    private ApiResponse words(ApiRequest req) {
        JsonElement words = seed.getAsJsonObject("words").get(req.param("type", ""));
        return ApiResponse.ok(words == null ? new JsonArray() : words);
    }

    /** Deletes the service history up to deleteTs (milliseconds). */
    private ApiResponse deleteHistory(ApiRequest req) {
        historyDeletedBefore = Long.parseLong(req.param("deleteTs", "0")) / 1000 + 1;
        return ApiResponse.okMsg("聊天记录已清空");
    }

    private ApiResponse mark(Set<String> ids, ApiRequest req) {
        for (String id : req.param("msgIds", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ApiResponse.ok("");
    }

    private ApiResponse workStatus(ApiRequest req) {
        JsonObject states = seed.getAsJsonObject("workStatus");
        JsonElement state = states.get(req.param("ch999Id", ""));
        return ApiResponse.ok(state != null ? state : states.get("default"));
    }

    /**
     * One page (pageNo from 1, pageSize) of the orders of the business whose number or product
     * name contains keyword, with the tabs and the business's type.
     */
    private ApiResponse orders(ApiRequest req) {
        String business = req.param("business", "mine");
        String keyword = req.param("keyword", "");
        int pageNo = Math.max(1, Integer.parseInt(req.param("pageNo", "1")));
        int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize", "20")));
        JsonArray matching = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            String name = order.getAsJsonArray("products").get(0).getAsJsonObject().get("productName").getAsString();
            if (business.equals(order.get("business").getAsString())
                    && (keyword.isEmpty() || order.get("id").getAsString().contains(keyword) || name.contains(keyword))) {
                matching.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tabs", seed.get("orderTabs"));
        JsonArray types = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orderTabs")) {
            if (business.equals(e.getAsJsonObject().get("tabVal").getAsString())) {
                JsonObject type = new JsonObject();
                type.addProperty("value", business);
                type.add("label", e.getAsJsonObject().get("tabText"));
                types.add(type);
            }
        }
        data.add("types", types);
        data.add("orderData", page(matching, pageNo, pageSize));
        data.addProperty("totalPage", (matching.size() + pageSize - 1) / pageSize);
        return ApiResponse.ok(data);
    }

    /** The order cards of those ids (comma separated) of one type. */
    private ApiResponse ordersByIds(ApiRequest req) {
        Set<String> ids = new HashSet<>();
        for (String id : req.param("ids", "").split(",")) {
            ids.add(id.trim());
        }
        String type = req.param("type", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!ids.contains(order.get("id").getAsString())) {
                continue;
            }
            JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("id", order.get("id"));
            card.add("link", order.get("url"));
            card.add("imagePath", product.get("img"));
            card.add("name", product.get("productName"));
            card.addProperty("price", order.get("pay").getAsDouble());
            card.add("time", order.get("subDate"));
            JsonObject oderName = new JsonObject();
            oderName.addProperty("type", type.isEmpty() ? order.get("business").getAsString() : type);
            oderName.addProperty("name", order.get("business").getAsString().equals("repair") ? "维修订单" : "商城订单");
            card.add("oderName", oderName);
            list.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    /** One page of the products the user looked at, of one tab. */
    private ApiResponse browsing(ApiRequest req) {
        String tab = req.param("tabs", "1");
        int pageNo = Math.max(1, Integer.parseInt(req.param("pageNo", "1")));
        int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize", "20")));
        JsonArray matching = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tab.equals(p.get("tab").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("uqId", p.get("uqId"));
                item.add("productType", p.get("productType"));
                item.add("productName", p.get("name"));
                item.add("productColor", p.get("color"));
                item.add("color", p.get("color"));
                item.add("image", p.get("image"));
                item.add("price", p.get("price"));
                item.add("effectiveStatus", p.get("effectiveStatus"));
                item.add("link", p.get("link"));
                matching.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tabs", seed.get("browsingTabs"));
        data.add("browsingHistoryV3List", page(matching, pageNo, pageSize));
        data.addProperty("pages", (matching.size() + pageSize - 1) / pageSize);
        return ApiResponse.ok(data);
    }

    /** The product cards of those ppids (comma separated) of one product type. */
    private ApiResponse products(ApiRequest req) {
        Set<String> ids = new HashSet<>();
        for (String id : req.param("ppids", "").split(",")) {
            ids.add(id.trim());
        }
        String type = req.param("type", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (ids.contains(p.get("uqId").getAsString()) && (type.isEmpty() || type.equals(p.get("productType").getAsString()))) {
                JsonObject card = new JsonObject();
                card.add("uqId", p.get("uqId"));
                card.add("productType", p.get("productType"));
                card.add("name", p.get("name"));
                card.add("description", p.get("color"));
                card.add("imagePath", p.get("image"));
                card.add("link", p.get("link"));
                card.addProperty("price", p.get("price").getAsDouble());
                list.add(card);
            }
        }
        return ApiResponse.ok(list);
    }

    private static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
