// Stand-in for the shop's API servers: the live room (im.shop.example: anchors, online count,
// fans, notices, wishes, likes, questions, adverts, lottery chances; m.shop.example: goods,
// coupons, limited-time coupons, the draw) and the coupon claim (m.mall.example).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from server/live.json, keyed by the anchor's staffId. Fans, likes, wishes, claimed
 * coupons and used draws are kept for the server's life; the online count is the anchor's base
 * count plus one per entry link reported.
 */
public class LiveEndpoints implements EndpointGroup {
    static final String IM = "im.shop.example";
    static final String WEB = "m.shop.example";
    static final String MALL = "m.mall.example";
    private static final String IM_API = "/imservice/api/";
    private static final String WEB_API = "/web/api/";

    private JsonObject seed;
    private final Set<String> fans = new HashSet<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private final Map<String, Integer> entries = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private final Set<String> usedDraws = new HashSet<>();
    private final Map<String, JsonArray> wishes = new HashMap<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("live");
        r.get(IM, IM_API + "live/getLiveHost/v1", this::currentAnchor);
        r.get(IM, IM_API + "live/getLiveHostByStaffId/v1", this::anchorByStaffId);
        r.get(IM, IM_API + "live/getLiveHostList/v1", this::anchorList);
        r.post(IM, IM_API + "live/getOnlineCount/v1", req -> ApiResponse.ok(count(req.param("staffId", ""))));
        r.get(IM, IM_API + "live/isFans/v1", req -> ApiResponse.ok(fans.contains(req.param("staffId", ""))));
        r.post(IM, IM_API + "live/addFans/v1", req -> ApiResponse.ok(fans.add(req.param("staffId", "")) || true));
        r.post(IM, IM_API + "live/removeFans/v1", req -> ApiResponse.ok(fans.remove(req.param("staffId", "")) || true));
        r.get(IM, IM_API + "liveBoard/getLiveBoardList", req -> ApiResponse.ok(ofStaff("notices", req)));
        r.post(IM, IM_API + "liveWish/addLiveWish/v1", this::addWish);
        r.post(IM, IM_API + "live/logEntryLink/v1", this::entry);
        r.post(IM, IM_API + "live/thumbsUp/v1", this::thumbsUp);
        r.get(IM, IM_API + "liveQuestionConfig/getFromApp/v1", req -> ApiResponse.ok(ofStaff("questions", req)));
        r.get(IM, IM_API + "liveAdvertiseConfig/list/v1", req -> ApiResponse.ok(ofStaff("adverts", req)));
        r.get(IM, IM_API + "live/getLotteryChance/v1", this::lotteryChance);
        r.get(WEB, WEB_API + "live/getLiveProduct/v1", this::goods);
        r.get(WEB, WEB_API + "live/getLiveCoupon/v1", this::coupons);
        r.get(WEB, WEB_API + "live/getLiveLimitedTimeCoupon/v1", this::limitedCoupon);
        r.post(WEB, WEB_API + "products/sendLiveLimitedCouponCode/v1", this::claimLimited);
        r.post(WEB, WEB_API + "lottery/lottery/v1", this::draw);
        r.post(MALL, WEB_API + "products/getCouponCode/v1", this::claim);
    }

    private JsonObject anchor(String staffId) {
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            if (e.getAsJsonObject().get("staffId").getAsString().equals(staffId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The anchor as LiveAnchorInfo, with the user's fan state. */
    private JsonObject anchorInfo(JsonObject anchor) {
        JsonObject info = anchor.deepCopy();
        info.addProperty("fans", fans.contains(anchor.get("staffId").getAsString()));
        return info;
    }

    private ApiResponse anchorByStaffId(ApiRequest req) {
        JsonObject anchor = anchor(req.param("staffId", ""));
        return anchor == null ? ApiResponse.fail(1, "主播不存在") : ApiResponse.ok(anchorInfo(anchor));
    }

    /** status 2: the anchors live now; any other status: the others. */
    private ApiResponse anchorList(ApiRequest req) {
        boolean live = "2".equals(req.param("status", ""));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            if (e.getAsJsonObject().get("status").getAsBoolean() == live) {
                list.add(anchorInfo(e.getAsJsonObject()));
            }
        }
        return ApiResponse.ok(list);
    }

    private ApiResponse currentAnchor(ApiRequest req) {
        JsonObject anchor = anchor(req.param("staffId", ""));
        if (anchor == null) {
            return ApiResponse.fail(1, "主播不存在");
        }
        JsonObject info = new JsonObject();
        info.add("staffId", anchor.get("staffId"));
        info.add("nick", anchor.get("nick"));
        info.add("portrait", anchor.get("portrait"));
        return ApiResponse.ok(info);
    }

    private JsonObject count(String staffId) {
        JsonObject anchor = anchor(staffId);
        JsonObject count = new JsonObject();
        count.addProperty("onlineCount", anchor == null ? 0 : anchor.get("baseOnline").getAsInt() + entries.getOrDefault(staffId, 0));
        count.addProperty("fakeCount", anchor == null ? 0 : anchor.get("baseLikes").getAsInt() + likes.getOrDefault(staffId, 0));
        return count;
    }

    private JsonElement ofStaff(String key, ApiRequest req) {
        JsonElement list = seed.getAsJsonObject(key).get(req.param("staffId", ""));
        return list == null ? new JsonArray() : list;
    }

    private ApiResponse addWish(ApiRequest req) {
        String wish = req.param("wishContent", "").trim();
        if (wish.isEmpty()) {
            return ApiResponse.fail(1, "请输入愿望");
        }
        wishes.computeIfAbsent(req.param("staffId", ""), k -> new JsonArray()).add(wish);
        return ApiResponse.ok(true);
    }

    /**
     * JSON body {staffId, type, uqId}: counts a viewer and answers the question of the product the
     * user came from (empty when it has none).
     */
    private ApiResponse entry(ApiRequest req) {
        JsonObject body = req.json().getAsJsonObject();
        String staffId = body.has("staffId") ? body.get("staffId").getAsString() : "";
        String uqId = body.has("uqId") ? body.get("uqId").getAsString() : "";
        entries.merge(staffId, 1, Integer::sum);
        Map<String, String> answer = new HashMap<>();
        JsonObject product = product(staffId, uqId);
        if (product != null && !product.get("questionText").getAsString().isEmpty()) {
            answer.put("question", product.get("questionText").getAsString());
            answer.put("uqId", uqId);
            answer.put("type", product.get("type").getAsString());
        }
        return ApiResponse.ok(answer);
    }

    private JsonObject product(String staffId, String uqId) {
        JsonObject goods = seed.getAsJsonObject("goods").getAsJsonObject(staffId);
        if (goods != null) {
            for (JsonElement e : goods.getAsJsonArray("productList")) {
                if (e.getAsJsonObject().get("uqId").getAsString().equals(uqId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private ApiResponse thumbsUp(ApiRequest req) {
        String staffId = req.param("anchorId", "");
        likes.merge(staffId, Math.max(0, Integer.parseInt(req.param("likeCount", "0"))), Integer::sum);
        return ApiResponse.ok(count(staffId));
    }

    private ApiResponse goods(ApiRequest req) {
        JsonObject goods = seed.getAsJsonObject("goods").getAsJsonObject(req.param("staffId", ""));
        if (goods == null) {
            goods = new JsonObject();
            goods.add("productList", new JsonArray());
        }
        return ApiResponse.ok(goods);
    }

    /** The room's coupons; a claimed one shows "去使用" (clientStatus 1). */
    private ApiResponse coupons(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : (JsonArray) ofStaff("coupons", req)) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            boolean got = claimed.contains(coupon.get("ruleCode").getAsString());
            coupon.addProperty("clientStatus", got ? 1 : 0);
            coupon.addProperty("clientConents", got ? "去使用" : "立即领取");
            list.add(coupon);
        }
        return ApiResponse.ok(list);
    }

    private ApiResponse claim(ApiRequest req) {
        String code = req.param("ruleCode", "");
        if (!isRoomCoupon(code)) {
            return ApiResponse.fail(1, "优惠券不存在");
        }
        if (!claimed.add(code)) {
            return ApiResponse.fail(2, "您已领取过该优惠券");
        }
        return ApiResponse.okMsg("领取成功");
    }

    private boolean isRoomCoupon(String code) {
        for (Map.Entry<String, JsonElement> room : seed.getAsJsonObject("coupons").entrySet()) {
            for (JsonElement e : room.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("ruleCode").getAsString().equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The room's coupons among ruleCodes (comma separated) that are not claimed yet. */
    private ApiResponse limitedCoupon(ApiRequest req) {
        Set<String> codes = new HashSet<>();
        for (String code : req.param("ruleCodes", "").split(",")) {
            codes.add(code.trim());
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : (JsonArray) ofStaff("coupons", req)) {
            String code = e.getAsJsonObject().get("ruleCode").getAsString();
            if (codes.contains(code) && !claimed.contains(code)) {
                list.add(e);
            }
        }
        JsonObject data = seed.getAsJsonObject("limitedCoupon").deepCopy();
        data.add("liveCouponCode", list);
        return ApiResponse.ok(data);
    }

    /** Claims each of the ruleCode list (comma separated); clientStatus 1 when any was new. */
    private ApiResponse claimLimited(ApiRequest req) {
        JsonArray receive = new JsonArray();
        boolean any = false;
        for (String code : req.param("ruleCode", "").split(",")) {
            boolean got = isRoomCoupon(code) && claimed.add(code);
            any |= got;
            JsonObject item = new JsonObject();
            item.addProperty("ruleCode", code);
            item.addProperty("receive", got);
            receive.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("clientStatus", any ? 1 : 2);
        data.addProperty("resultTips", any ? "领取成功，已放入您的账户" : "您已领取过了");
        data.add("receiveInfo", receive);
        return ApiResponse.ok(data);
    }

    /** The draws of the room that the user has not used yet. */
    private ApiResponse lotteryChance(ApiRequest req) {
        JsonObject lottery = seed.getAsJsonObject("lottery").getAsJsonObject(req.param("staffId", ""));
        JsonObject data = new JsonObject();
        if (lottery == null) {
            data.addProperty("showImage", false);
            return ApiResponse.ok(data);
        }
        data.add("showImage", lottery.get("showImage"));
        data.add("showLotteryImg", lottery.get("showLotteryImg"));
        data.add("text", lottery.get("text"));
        JsonArray list = new JsonArray();
        for (JsonElement e : lottery.getAsJsonArray("draws")) {
            if (!usedDraws.contains(e.getAsJsonObject().get("activityNo").getAsString())) {
                list.add(e);
            }
        }
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    /** One draw per activity (batch); its condition must be the one sent as type. */
    private ApiResponse draw(ApiRequest req) {
        JsonObject lottery = seed.getAsJsonObject("lottery").getAsJsonObject(req.param("staffId", ""));
        String batch = req.param("batch", "");
        if (lottery != null) {
            for (JsonElement e : lottery.getAsJsonArray("draws")) {
                JsonObject draw = e.getAsJsonObject();
                if (!draw.get("activityNo").getAsString().equals(batch)) {
                    continue;
                }
                if (!draw.get("lotteryCondition").getAsString().equals(req.param("type", ""))) {
                    return ApiResponse.fail(1, "参与条件不符");
                }
                if (!usedDraws.add(batch)) {
                    return ApiResponse.fail(2, "今天抽奖机会已用完");
                }
                JsonObject result = new JsonObject();
                result.add("win", draw.get("win"));
                result.add("prizeName", draw.get("prizeName"));
                result.add("prizeImg", draw.get("prizeImg"));
                result.add("tips", draw.get("tips"));
                return ApiResponse.ok(result);
            }
        }
        return ApiResponse.fail(1, "抽奖活动不存在");
    }
}
