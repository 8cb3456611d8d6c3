// Stand-in for the shop's API servers: the order part's endpoints (order list by tab, search and its
// history, the orders of every kind, the evaluation centre, detail, delivery progress, cancel, delete,
// confirm receipt, evaluation, red envelopes and cards, staff pages with their rankings and rewards,
// invoice titles, invoice requests and their page's copy text, invoice history and detail).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists and shows the signed-in account's orders of the server's shared state (ServerState.orders():
 * the seeded ones of server/order.json, member 1001's, and those the cart submits) and records what
 * the user does with them. The invoice titles (each account's own; the seed's are member 1001's)
 * and the invoices requested (each with the "userId" of the account whose order it is) are kept here.
 */
public class OrderEndpoints implements EndpointGroup {
    static final String MALL = "m.mall.example";
    static final String SHOP = "m.shop.example";
    private static final String API = "/web/api/";
    private static final String NOW = "2026-12-14 10:00:00";

    private JsonObject seed;
    private ServerState state;
    /** The invoice titles each account (by user id) made. */
    private final Map<Integer, List<JsonObject>> titles = new HashMap<>();
    private final List<JsonObject> invoices = new ArrayList<>();
    /** The keywords each account (by user id) searched its orders for, newest first. */
    private final Map<Integer, List<String>> searches = new HashMap<>();
    private int nextTitleId = 100;
    private int nextInvoiceId = 5000;
    /** The order whose evaluation page was opened last: the posted evaluation is for it. */
    private String evaluating;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        this.state = state;
        seed = state.seed("order");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            state.orders().put(order.get("id").getAsString(), order);
        }
        for (JsonElement e : seed.getAsJsonArray("titles")) {
            titles.computeIfAbsent(1001, id -> new ArrayList<>()).add(e.getAsJsonObject().deepCopy());
        }
        // the list, with a keyword also the search (m.shop.example)
        r.get(null, API + "order/list/v3", this::list);
        r.get(SHOP, API + "orderSearchRecord/list/v1", this::searchHistory);
        r.post(SHOP, API + "orderSearchRecord/clear/v1", req -> {
            searches(req).clear();
            return ApiResponse.okMsg("清除成功");
        });
        r.get(MALL, API + "member/getOrderList/v3", this::allKinds);
        r.get(MALL, API + "order/evaluate_center", this::evaluateCenter);
        r.get(MALL, API + "order/detail/v1", this::detail);
        r.get(MALL, API + "order/logistics/v2", this::logistics);
        r.post(MALL, API + "order/cancer/v1", this::cancel);
        r.post(MALL, API + "order/confirmOrder/v1", this::confirm);
        r.post(MALL, API + "order/delete/v1", this::delete);
        r.get(MALL, API + "orderComment/info/v1", this::evaluation);
        r.post(MALL, API + "orderComment/add/v2", this::evaluate);
        r.get(MALL, API + "invoiceManage/getTitleList/v1", req -> ApiResponse.ok(titles(req)));
        r.get(MALL, API + "invoiceManage/findTitleById/v1", this::title);
        r.post(MALL, API + "invoiceManage/saveTitle/v2", this::saveTitle);
        r.any(MALL, API + "invoiceManage/setDefault/v1", this::setDefault);
        r.any(MALL, API + "invoiceManage/deleteTitle/v1", this::deleteTitle);
        r.get(MALL, API + "invoiceManage/getDefaultInvoice/v2", this::defaultInvoice);
        r.get(MALL, API + "invoiceManage/comanyInfo/v1", this::companies);
        r.get(MALL, API + "invoiceManage/getUserCanInvoiceOrderList/v1", this::invoiceOrder);
        r.post(MALL, API + "invoiceManage/submitInvoiceApply/v5", this::submitInvoice);
        r.get(MALL, API + "invoiceManage/getRecord/v1", this::invoiceHistory);
        r.get(MALL, API + "invoiceManage/getDetail/v1", this::invoiceDetail);
        r.get(MALL, "/cloudapi_nc/copywrite/api/pages/getPageByPageId/:pageId", this::copywrite);
        r.get(SHOP, "/app/3_0/UserHandler.ashx?act=GetCh999UserInfo", this::staff);
        r.get(SHOP, "/app/3_0/UserHandler.ashx?act=GetCh999UserEvaluateRank", this::staffRank);
        r.get(SHOP, "/app/3_0/UserHandler.ashx?act=GetCh999UserRewardRank", this::staffRewards);
        r.get(SHOP, "/app/2_0/UserCenter.aspx?act=GetPhysicalCard", this::physicalCard);
    }

    // ---- order states ----

    private static boolean flag(JsonObject order, String name) {
        return order.has(name) && order.get(name).getAsBoolean();
    }

    /** Whether the order was paid (payState 1). */
    private static boolean paid(JsonObject order) {
        return order.has("payState") && order.get("payState").getAsInt() == 1;
    }

    /** 0 cancelled, 1 unpaid, 2 paid (or paid on delivery) and on its way, 3 received and not evaluated, 4 done. */
    static int stateOf(JsonObject order) {
        if (flag(order, "cancelled")) {
            return 0;
        }
        if (!paid(order) && !"货到付款".equals(text(order, "pay", ""))) {
            return 1;
        }
        if (!flag(order, "received")) {
            return 2;
        }
        return flag(order, "evaluated") ? 4 : 3;
    }

    private static final String[] STATE_TEXT = {"已取消", "待付款", "待收货", "待评价", "已完成"};

    private static String text(JsonObject o, String name, String fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
    }

    /** A field of an order line: the line's own, or its cart product's (the cart's "imagePath" is the image). */
    private static String line(JsonObject item, String name, String fallback) {
        if (item.has("product") && item.get("product").isJsonObject()) {
            JsonObject product = item.getAsJsonObject("product");
            return text(product, "image".equals(name) ? "imagePath" : name, fallback);
        }
        return text(item, name, fallback);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static double total(JsonObject order) {
        if (order.has("totalPrice")) {
            return Double.parseDouble(order.get("totalPrice").getAsString());
        }
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum += Double.parseDouble(line(item, "price", "0")) * item.get("count").getAsInt();
        }
        return sum;
    }

    private static int count(JsonObject order) {
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            count += e.getAsJsonObject().get("count").getAsInt();
        }
        return count;
    }

    private static JsonObject button(String text, String action, String url, String orderId) {
        JsonObject b = new JsonObject();
        b.addProperty("text", text);
        b.addProperty("fontColor", action.equals("pay") || action.equals("go_evaluate") ? "#f21c1c" : "#333333");
        b.addProperty("action", action);
        b.addProperty("url", url);
        JsonObject params = new JsonObject();
        params.addProperty("type", "1");
        params.addProperty("commentType", "V");
        params.addProperty("code", orderId);
        b.add("actionParams", params);
        return b;
    }

    /** The order's buttons; a list row offers no cancel (the list sends no cancel reasons to choose from). */
    private JsonArray buttons(JsonObject order, boolean row) {
        JsonArray buttons = new JsonArray();
        String id = order.get("id").getAsString();
        switch (stateOf(order)) {
            case 0:
                buttons.add(button("删除订单", "delete", "", id));
                break;
            case 1:
                if (!row) {
                    buttons.add(button("取消订单", "cancel", "", id));
                }
                buttons.add(button("去支付", "pay", "", id));
                break;
            case 2:
                buttons.add(button("确认收货", "confirm", "", id));
                break;
            case 3:
                buttons.add(button("去评价", "go_evaluate", "", id));
                break;
            default:
                buttons.add(button("查看评价", "view_evaluate", "", id));
        }
        return buttons;
    }

    private static String business(JsonObject order) {
        return text(order, "business", "mine");
    }

    /** An order belongs to a tab: 0 all, 1 unpaid, 2 on its way, 3 to evaluate. */
    private static boolean inTab(JsonObject order, int tab) {
        return tab == 0 || stateOf(order) == tab;
    }

    private static boolean matches(JsonObject order, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        if (order.get("id").getAsString().contains(keyword)) {
            return true;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            if (line(e.getAsJsonObject(), "name", "").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- list and detail ----

    /** The orders of the business and tab (newest first), a page of pageSize from pageNo. */
    private ApiResponse list(ApiRequest req) {
        String business = req.param("business", "mine");
        int tab = Integer.parseInt(req.param("tabs", "0"));
        int page = Math.max(1, Integer.parseInt(req.param("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(req.param("pageSize", "20")));
        String keyword = req.param("keyword", "");
        if (!keyword.isEmpty()) {
            searches(req).remove(keyword);
            searches(req).add(0, keyword);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : state.ordersOf(req)) {
            if (business.equals(business(order)) && inTab(order, tab) && matches(order, keyword)) {
                found.add(0, order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("types", seed.get("types"));
        data.add("tabs", seed.get("tabs"));
        data.addProperty("canSearch", true);
        data.addProperty("totalPage", Math.max(1, (found.size() + size - 1) / size));
        data.add("orderData", rows);
        if (found.isEmpty()) {
            JsonObject empty = new JsonObject();
            empty.addProperty("title", "暂无订单");
            data.add("emptyData", empty);
        }
        return ApiResponse.ok(data);
    }

    private List<String> searches(ApiRequest req) {
        return searches.computeIfAbsent(state.userId(req), id -> new ArrayList<>());
    }

    private ApiResponse searchHistory(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (String keyword : searches(req)) {
            JsonObject item = new JsonObject();
            item.addProperty("keyword", keyword);
            list.add(item);
        }
        return ApiResponse.ok(list);
    }

    /** Each kind of order (the list's types) with its orders, newest first, and the link to its list. */
    private ApiResponse allKinds(ApiRequest req) {
        JsonArray kinds = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("types")) {
            String business = e.getAsJsonObject().get("value").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonObject order : state.ordersOf(req)) {
                if (business.equals(business(order))) {
                    rows.add(row(order));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                newestFirst.add(rows.get(i));
            }
            JsonObject kind = new JsonObject();
            kind.addProperty("title", e.getAsJsonObject().get("label").getAsString());
            kind.addProperty("moreLink", "https://m.store.example/member/order/list/" + business);
            kind.add("orders", newestFirst);
            kinds.add(kind);
        }
        JsonObject data = new JsonObject();
        data.add("orderTypes", kinds);
        return ApiResponse.ok(data);
    }

    /** The evaluation centre: tab 0 the received orders still to evaluate, tab 1 those evaluated. */
    private ApiResponse evaluateCenter(ApiRequest req) {
        int wanted = "1".equals(req.param("tabs", "0")) ? 4 : 3;
        int page = Math.max(1, Integer.parseInt(req.param("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(req.param("pageSize", "20")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : state.ordersOf(req)) {
            if (stateOf(order) == wanted) {
                found.add(0, order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("tabs", seed.get("evaluateTabs"));
        data.addProperty("totalPage", Math.max(1, (found.size() + size - 1) / size));
        data.add("orderData", rows);
        if (found.isEmpty()) {
            JsonObject empty = new JsonObject();
            empty.addProperty("title", wanted == 3 ? "暂无待评价的订单" : "暂无已评价的订单");
            data.add("emptyData", empty);
        }
        return ApiResponse.ok(data);
    }

    private JsonObject row(JsonObject order) {
        JsonObject row = new JsonObject();
        String id = order.get("id").getAsString();
        row.addProperty("id", Integer.parseInt(id));
        row.addProperty("textField", "订单号: ");
        row.addProperty("business", business(order));
        row.addProperty("deliveryType", 0);
        row.addProperty("tradeDate", text(order, "date", NOW));
        row.addProperty("subDate", text(order, "date", NOW));
        row.addProperty("url", "https://m.store.example/member/order/detail?orderId=" + id);
        row.addProperty("payText", paid(order) ? "实付:" : stateOf(order) == 0 ? "订单金额:" : "应付:");
        row.addProperty("pay", "¥" + money(total(order)));
        row.addProperty("productCount", count(order));
        JsonObject status = new JsonObject();
        status.addProperty("text", STATE_TEXT[stateOf(order)]);
        status.addProperty("fontColor", "#f21c1c");
        row.add("status", status);
        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("img", line(item, "image", ""));
            p.addProperty("productName", line(item, "name", "商品 " + line(item, "ppid", "")));
            p.addProperty("desc", "");
            p.addProperty("price", "¥" + line(item, "price", "0.00"));
            p.addProperty("count", item.get("count").getAsInt());
            products.add(p);
        }
        row.add("products", products);
        row.add("buttons", buttons(order, true));
        row.add("serviceStaffs", new JsonArray());
        return row;
    }

    private JsonObject order(ApiRequest req, String name) {
        return state.order(req, req.param(name, ""));
    }

    private ApiResponse detail(ApiRequest req) {
        JsonObject order = order(req, "orderId");
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        int orderState = stateOf(order);
        String id = order.get("id").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Integer.parseInt(id));
        data.addProperty("trend", orderState != 2 ? STATE_TEXT[orderState] : order.has("express") ? "您的订单已发货，请注意查收" : "您的订单等待出库");

        JsonObject status = new JsonObject();
        status.addProperty("status", orderState);
        status.addProperty("now", NOW);
        JsonArray labels = new JsonArray();
        JsonObject headline = new JsonObject();
        headline.addProperty("type", 3);
        headline.addProperty("content", STATE_TEXT[orderState]);
        labels.add(headline);
        JsonObject tip = new JsonObject();
        tip.addProperty("type", 2);
        tip.addProperty("content", orderState == 1 ? "订单提交成功，请尽快支付" : orderState == 0 ? "订单已取消" : "感谢您的购买");
        labels.add(tip);
        status.add("labels", labels);
        data.add("status", status);

        JsonObject address = new JsonObject();
        address.addProperty("delivery", 2);
        JsonObject express = new JsonObject();
        express.addProperty("consignee", text(order, "consignee", ""));
        express.addProperty("phone", text(order, "phone", ""));
        express.addProperty("address", text(order, "address", ""));
        address.add("express", express);
        data.add("address", address);

        JsonObject record = new JsonObject();
        record.addProperty("orderId", Integer.parseInt(id));
        record.addProperty("orderType", business(order));
        record.addProperty("deliveryType", 0);
        record.addProperty("tradeDate", text(order, "date", NOW));
        record.addProperty("orderDate", text(order, "date", NOW));
        record.addProperty("pay", text(order, "pay", ""));
        record.addProperty("delivery", text(order, "distribution", ""));
        record.addProperty("repertory", "");
        record.add("redPacket", redPackets(order));
        data.add("orderRecord", record);
        JsonObject tips = new JsonObject();
        tips.add("redPacketTip", seed.get("redPacketTips"));
        data.add("tips", tips);

        String total = money(total(order));
        boolean paid = paid(order);
        JsonObject pay = new JsonObject();
        // 商品总额: what the order costs and the coupon and points taken off it
        double coupon = Double.parseDouble(text(order, "discountPrice", "0"));
        double points = Double.parseDouble(text(order, "integralDiscount", "0"));
        pay.addProperty("totalPriceText", money(total(order) + coupon + points));
        for (String name : new String[]{"discountPrice", "integralDiscount", "pririlixCoinDiscount", "recoverDiscount", "expressFee"}) {
            pay.addProperty(name, text(order, name, "0"));
            pay.addProperty(name + "Text", money(Double.parseDouble(text(order, name, "0"))));
        }
        pay.addProperty("paidText", paid ? total : "0.00");
        pay.addProperty("payDescription", paid || orderState == 0 ? "" : "应付：¥" + total);
        data.add("payInfo", pay);

        JsonObject einvoice = new JsonObject();
        // only an order that can take an invoice (paid, or paid on delivery) offers the link
        einvoice.addProperty("openLink", orderState < 2 ? "" : "https://m.store.example/member/invoice/submitInvoice?subId=" + id);
        boolean invoiced = invoiceOf(id) != null;
        einvoice.addProperty("openFlag", invoiced);
        einvoice.addProperty("invoiceApply", false);
        einvoice.addProperty("buttonText", invoiced ? "查看发票" : "申请开票");
        einvoice.addProperty("description", invoiced ? "已申请" : "未开票");
        if (invoiced) {
            einvoice.addProperty("invoiceTitle", invoiceOf(id).get("name").getAsString());
            einvoice.addProperty("content", "商品明细");
        }
        data.add("einvoice", einvoice);

        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("ppid", Integer.parseInt(line(item, "ppid", "0")));
            p.addProperty("basketid", Integer.parseInt(line(item, "ppid", "0")));
            p.addProperty("name", line(item, "name", "商品 " + line(item, "ppid", "")));
            p.addProperty("specifications", "");
            p.addProperty("image", line(item, "image", ""));
            p.addProperty("count", item.get("count").getAsInt());
            p.addProperty("price", line(item, "price", "0.00"));
            p.addProperty("priceText", line(item, "price", "0.00"));
            products.add(p);
        }
        data.add("productList", products);
        data.add("buttons", buttons(order, false));
        data.add("orderCancerReasons", seed.get("cancelReasons"));
        return ApiResponse.ok(data);
    }

    /** The order's red envelopes (a WeChat one, type 0, or a card, type 1), each for one of its lines. */
    private static JsonArray redPackets(JsonObject order) {
        JsonArray packets = new JsonArray();
        if (!order.has("redPackets")) {
            return packets;
        }
        for (JsonElement e : order.getAsJsonArray("redPackets")) {
            JsonObject seeded = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("basketid", seeded.get("ppid").getAsString());
            p.addProperty("type", seeded.get("type").getAsInt());
            p.addProperty("isgrant", flag(seeded, "granted") ? 1 : 0);
            p.addProperty("giftId", seeded.get("giftId").getAsInt());
            p.addProperty("amount", seeded.get("amount").getAsString());
            packets.add(p);
        }
        return packets;
    }

    /** The card (type 1 red envelope) of an order line of the user's orders, by its basket id. */
    private ApiResponse physicalCard(ApiRequest req) {
        String basket = req.param("basketID", "");
        for (JsonObject order : state.ordersOf(req)) {
            if (!order.has("redPackets")) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("redPackets")) {
                JsonObject packet = e.getAsJsonObject();
                if (packet.get("ppid").getAsString().equals(basket) && packet.has("card")) {
                    JsonArray cards = new JsonArray();
                    cards.add(packet.get("card"));
                    return ApiResponse.stats(1, "", cards);
                }
            }
        }
        return ApiResponse.stats(0, "没有找到该卡", null);
    }

    /** The delivery progress: the steps the order went through, newest first. */
    private ApiResponse logistics(ApiRequest req) {
        JsonObject order = order(req, "orderId");
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        int orderState = stateOf(order);
        JsonObject data = new JsonObject();
        data.addProperty("subIdLabel", "订单号：" + order.get("id").getAsString());
        data.addProperty("subCountLabel", "共" + count(order) + "件商品");
        JsonObject tab = new JsonObject();
        JsonObject express = order.has("express") ? order.getAsJsonObject("express") : null;
        // 3: sent by a delivery company (its waybill shows), 4: nothing to follow
        tab.addProperty("status", orderState >= 2 && express != null ? 3 : 4);
        tab.addProperty("label", STATE_TEXT[orderState]);
        tab.addProperty("subStatusLabel", orderState == 2 ? "运输中" : STATE_TEXT[orderState]);
        tab.addProperty("estimatedArrivalTime", "");
        data.add("logisticsTab", tab);
        if (express != null) {
            JsonObject info = express.deepCopy();
            info.add("links", new JsonArray());
            data.add("logisticsInfo", info);
        }
        JsonArray steps = new JsonArray();
        if (orderState >= 3) {
            steps.add(step("已签收", "您的订单已签收，感谢您的购买", NOW));
        }
        if (orderState >= 2 && express != null) {
            steps.add(step("已发货", "您的订单已由" + express.get("company").getAsString() + "揽收，运单号 "
                    + express.get("logisticsNo").getAsString(), NOW));
        }
        if (paid(order)) {
            steps.add(step("已付款", "您的订单已付款，等待出库", text(order, "date", NOW)));
        }
        if (orderState == 0) {
            steps.add(step("已取消", "订单已取消", NOW));
        }
        steps.add(step("已下单", "订单提交成功", text(order, "date", NOW)));
        data.add("orderLogistics", steps);
        return ApiResponse.ok(data);
    }

    private static JsonObject step(String label, String log, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("label", label);
        JsonArray logs = new JsonArray();
        JsonObject l = new JsonObject();
        l.addProperty("label", log);
        l.addProperty("time", time);
        logs.add(l);
        step.add("logs", logs);
        return step;
    }

    /**
     * Cancels an unpaid order for one of the offered reasons ("其他原因" needs the user's words) and
     * gives its account back the points it used (its integralDiscount, in yuan, at 100 points a yuan).
     */
    private ApiResponse cancel(ApiRequest req) {
        JsonObject order = order(req, "orderId");
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        if (stateOf(order) != 1) {
            return ApiResponse.fail(1, "该订单不能取消");
        }
        String reason = req.param("reasonId", "");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("cancelReasons")) {
            known |= e.getAsJsonObject().get("value").getAsString().equals(reason);
        }
        if (!known) {
            return ApiResponse.fail(1, "请选择取消原因");
        }
        order.addProperty("cancelled", true);
        order.addProperty("cancelReason", reason);
        order.addProperty("cancelRemark", req.param("otherReason", ""));
        JsonObject account = state.signedIn(req);
        long points = Math.round(Double.parseDouble(text(order, "integralDiscount", "0")) * 100);
        account.addProperty("points", account.get("points").getAsInt() + points);
        return ApiResponse.ok(false);
    }

    /** Deletes a cancelled order. */
    private ApiResponse delete(ApiRequest req) {
        JsonObject order = order(req, "orderId");
        if (order == null || stateOf(order) != 0) {
            return ApiResponse.fail(1, "该订单不能删除");
        }
        state.orders().remove(order.get("id").getAsString());
        return ApiResponse.okMsg("删除成功");
    }

    private ApiResponse confirm(ApiRequest req) {
        JsonObject order = order(req, "orderId");
        if (order == null || stateOf(order) != 2) {
            return ApiResponse.fail(1, "该订单不能确认收货");
        }
        order.addProperty("received", true);
        if ("货到付款".equals(text(order, "pay", ""))) {
            // paid on delivery
            order.addProperty("payState", 1);
        }
        return ApiResponse.okMsg("确认收货成功");
    }

    // ---- evaluation ----

    /** What the user can evaluate of an order ("code"): its staff and products, or what they said. */
    private ApiResponse evaluation(ApiRequest req) {
        JsonObject order = order(req, "code");
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        if (stateOf(order) < 3) {
            return ApiResponse.fail(1, "订单完成后才能评价");
        }
        evaluating = order.get("id").getAsString();
        JsonObject given = order.has("evaluation") ? order.getAsJsonObject("evaluation") : null;
        JsonObject ev = seed.getAsJsonObject("evaluation");
        JsonObject data = new JsonObject();
        data.addProperty("evaluationTopInfo", ev.get("evaluationTopInfo").getAsString());
        data.addProperty("guideStatus", 0);
        data.addProperty("experienceComment", given == null ? "" : text(given, "experienceComment", ""));
        JsonArray staff = new JsonArray();
        for (JsonElement e : ev.getAsJsonArray("staff")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("commentDesc", "请为" + s.get("userName").getAsString() + "的服务打分");
            JsonArray scoreTypes = new JsonArray();
            for (JsonElement t : ev.getAsJsonArray("scoreTypes")) {
                JsonObject type = new JsonObject();
                type.addProperty("scoreTypeName", t.getAsString());
                type.addProperty("score", givenScore(given, s.get("staffId").getAsInt(), t.getAsString()));
                type.addProperty("comment", given != null);
                type.add("evaluateTags", ev.get("tags"));
                scoreTypes.add(type);
            }
            s.add("scoreTypes", scoreTypes);
            staff.add(s);
        }
        data.add("employees", staff);
        JsonArray products = new JsonArray();
        JsonArray givenProducts = given == null ? null : given.getAsJsonArray("productComments");
        JsonArray items = order.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject p = givenProducts != null && i < givenProducts.size()
                    ? givenProducts.get(i).getAsJsonObject().deepCopy() : new JsonObject();
            p.addProperty("productName", line(item, "name", ""));
            p.addProperty("productColor", "");
            p.addProperty("productImg", line(item, "image", ""));
            p.addProperty("comment", givenProducts != null);
            if (!p.has("files")) {
                p.add("files", new JsonArray());
            }
            products.add(p);
        }
        data.add("productComments", products);
        JsonObject recommend = new JsonObject();
        recommend.addProperty("score", -1);
        recommend.addProperty("commentDesc", "您会把我们推荐给朋友吗？");
        recommend.add("recommendTags", ev.get("tags"));
        data.add("recommend", recommend);
        data.add("defaultComments", ev.get("defaultComments"));
        return ApiResponse.ok(data);
    }

    /** The stars the given evaluation gave the staff member for that kind of score, 0 when none. */
    private static int givenScore(JsonObject given, int staffId, String scoreType) {
        if (given == null || !given.has("employees")) {
            return 0;
        }
        for (JsonElement e : given.getAsJsonArray("employees")) {
            JsonObject staff = e.getAsJsonObject();
            if (staff.get("staffId").getAsInt() == staffId && staff.has("scoreTypes")) {
                for (JsonElement t : staff.getAsJsonArray("scoreTypes")) {
                    if (scoreType.equals(text(t.getAsJsonObject(), "scoreTypeName", ""))) {
                        return t.getAsJsonObject().get("score").getAsInt();
                    }
                }
            }
        }
        return 0;
    }

    /** Records an evaluation (JSON body as the evaluation screen posts it): every product needs stars. */
    private ApiResponse evaluate(ApiRequest req) {
        JsonObject body = req.json().getAsJsonObject();
        JsonObject order = evaluating == null ? null : state.order(req, evaluating);
        if (order == null || stateOf(order) != 3) {
            return ApiResponse.fail(1, "没有待评价的订单");
        }
        JsonArray products = body.has("productComments") ? body.getAsJsonArray("productComments") : new JsonArray();
        for (JsonElement e : products) {
            int score = e.getAsJsonObject().has("score") ? e.getAsJsonObject().get("score").getAsInt() : 0;
            if (score < 1 || score > 5) {
                return ApiResponse.fail(1, "请为您的商品打分");
            }
        }
        order.add("evaluation", body);
        order.addProperty("evaluated", true);
        return ApiResponse.okMsg("感谢您的评价");
    }

    // ---- staff ----

    /** A staff member's page: who they are, their rankings, tags, totals and rewards. */
    private ApiResponse staff(ApiRequest req) {
        JsonObject staff = seed.getAsJsonObject("staffInfo").getAsJsonObject(req.param("ch999_id", ""));
        if (staff == null) {
            return ApiResponse.stats(0, "员工不存在", null);
        }
        // the avatars of those who rewarded them
        JsonObject page = staff.deepCopy();
        JsonArray thanked = new JsonArray();
        JsonObject rewards = seed.getAsJsonObject("staffRewards");
        if (rewards.has(req.param("ch999_id", ""))) {
            for (JsonElement e : rewards.getAsJsonArray(req.param("ch999_id", ""))) {
                JsonObject reward = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("date", reward.get("date").getAsString());
                p.addProperty("prices", reward.get("prices").getAsDouble());
                p.addProperty("userface", reward.get("headImg").getAsString());
                thanked.add(p);
            }
        }
        page.add("ePriceList", thanked);
        return ApiResponse.stats(1, "", page);
    }

    /**
     * A ranking of the staff by points (showType 1 the staff member's store, 2 their region, 3 all),
     * a page of pagesize from page, with the staff member's own place.
     */
    private ApiResponse staffRank(ApiRequest req) {
        String id = req.param("ch999_id", "");
        JsonObject self = null;
        for (JsonElement e : seed.getAsJsonArray("staffRanks")) {
            if (e.getAsJsonObject().get("ch999_id").getAsString().equals(id)) {
                self = e.getAsJsonObject();
            }
        }
        if (self == null) {
            return ApiResponse.stats(0, "员工不存在", null);
        }
        String showType = req.param("showType", "1");
        String scope = "1".equals(showType) ? "areaName" : "2".equals(showType) ? "area" : null;
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("staffRanks")) {
            JsonObject staff = e.getAsJsonObject();
            if (scope == null || staff.get(scope).getAsString().equals(self.get(scope).getAsString())) {
                ranked.add(staff);
            }
        }
        ranked.sort((a, b) -> Double.compare(b.get("points").getAsDouble(), a.get("points").getAsDouble()));
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(req.param("pagesize", "30")));
        JsonArray items = new JsonArray();
        JsonObject curUser = null;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject row = ranked.get(i).deepCopy();
            row.remove("area");
            row.addProperty("ranks", i + 1);
            if (ranked.get(i) == self) {
                curUser = row;
            }
            if (i >= (page - 1) * size && i < page * size) {
                items.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uType", "销售");
        data.addProperty("title", "排行榜");
        data.add("curUser", curUser);
        data.add("items", items);
        return ApiResponse.stats(1, "", data);
    }

    /** The rewards users gave the staff member, newest first. */
    private ApiResponse staffRewards(ApiRequest req) {
        JsonObject all = seed.getAsJsonObject("staffRewards");
        String id = req.param("ch999_id", "");
        return ApiResponse.stats(1, "", all.has(id) ? all.get(id) : new JsonArray());
    }

    // ---- invoices ----

    private List<JsonObject> titles(ApiRequest req) {
        return titles.computeIfAbsent(state.userId(req), id -> new ArrayList<>());
    }

    private JsonObject titleOf(ApiRequest req, String id) {
        for (JsonObject title : titles(req)) {
            if (title.get("id").getAsString().equals(id)) {
                return title;
            }
        }
        return null;
    }

    private ApiResponse title(ApiRequest req) {
        JsonObject title = titleOf(req, req.param("id", ""));
        return title == null ? ApiResponse.fail(1, "抬头不存在") : ApiResponse.ok(title);
    }

    /** Adds a title (id 0) or changes one; a company title (customType 2) needs its tax number. */
    private ApiResponse saveTitle(ApiRequest req) {
        String name = req.param("name", "").trim();
        int kind = Integer.parseInt(req.param("kind", "1"));
        int customType = Integer.parseInt(req.param("customType", "1"));
        if (name.isEmpty()) {
            return ApiResponse.fail(1, "请填写发票抬头");
        }
        if (customType == 2 && req.param("creditCode", "").trim().isEmpty()) {
            return ApiResponse.fail(1, "请填写纳税人识别号");
        }
        int id = Integer.parseInt(req.param("id", "0"));
        JsonObject title = id == 0 ? null : titleOf(req, String.valueOf(id));
        if (title == null) {
            title = new JsonObject();
            title.addProperty("id", nextTitleId++);
            titles(req).add(title);
        }
        title.addProperty("kind", kind);
        title.addProperty("kindName", kind == 2 ? "增值税专用发票" : "普通发票");
        title.addProperty("name", name);
        for (String field : new String[]{"creditCode", "companyAddress", "companyBank", "companyBankName", "companyPhone",
                "receiveEmail", "phone"}) {
            title.addProperty(field, req.param(field, ""));
        }
        title.addProperty("customType", customType);
        if (Boolean.parseBoolean(req.param("isdefaut", "false"))) {
            makeDefault(req, title);
        } else if (!title.has("isdefaut")) {
            title.addProperty("isdefaut", false);
        }
        return ApiResponse.ok(title.get("id").getAsInt()).with("userMsg", "保存成功");
    }

    private void makeDefault(ApiRequest req, JsonObject chosen) {
        for (JsonObject title : titles(req)) {
            title.addProperty("isdefaut", title == chosen);
        }
    }

    private ApiResponse setDefault(ApiRequest req) {
        JsonObject title = titleOf(req, req.param("id", ""));
        if (title == null) {
            return ApiResponse.fail(1, "抬头不存在");
        }
        makeDefault(req, title);
        return ApiResponse.okMsg("设置成功");
    }

    private ApiResponse deleteTitle(ApiRequest req) {
        JsonObject title = titleOf(req, req.param("id", ""));
        if (title == null) {
            return ApiResponse.fail(1, "抬头不存在");
        }
        titles(req).remove(title);
        return ApiResponse.okMsg("删除成功");
    }

    private ApiResponse defaultInvoice(ApiRequest req) {
        JsonObject data = seed.getAsJsonObject("invoiceDefault").deepCopy();
        for (JsonObject title : titles(req)) {
            if (flag(title, "isdefaut")) {
                data.add("defaultInvoice", title);
            }
        }
        return ApiResponse.ok(data);
    }

    /** The companies whose name holds the typed key. */
    private ApiResponse companies(ApiRequest req) {
        String key = req.param("key", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (!key.isEmpty() && e.getAsJsonObject().get("invoicename").getAsString().contains(key)) {
                found.add(e);
            }
        }
        return ApiResponse.ok(found);
    }

    private ApiResponse invoiceOrder(ApiRequest req) {
        JsonObject data = new JsonObject();
        data.addProperty("url", "https://m.store.example/member/invoice/submitInvoice?subId=" + req.param("subId", ""));
        return ApiResponse.ok(data);
    }

    private JsonObject invoiceOf(String orderId) {
        for (JsonObject invoice : invoices) {
            if (invoice.get("subId").getAsString().equals(orderId)) {
                return invoice;
            }
        }
        return null;
    }

    /** Requests an invoice for a paid order, once: an electronic one (3) is mailed to the e-mail. */
    private ApiResponse submitInvoice(ApiRequest req) {
        JsonObject body = req.json().getAsJsonObject();
        String orderId = text(body, "subId", "");
        JsonObject order = state.order(req, orderId);
        if (order == null || stateOf(order) < 2) {
            return ApiResponse.fail(1, "该订单不能开票");
        }
        if (invoiceOf(orderId) != null) {
            return ApiResponse.fail(1, "该订单已申请开票");
        }
        String title = text(body, "title", "").trim();
        int kind = body.has("invoiceType") ? body.get("invoiceType").getAsInt() : 3;
        String email = text(body, "email", "");
        if (title.isEmpty()) {
            return ApiResponse.fail(1, "请填写发票抬头");
        }
        if (kind == 3 && !email.contains("@")) {
            return ApiResponse.fail(1, "请填写正确的邮箱");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", nextInvoiceId++);
        invoice.addProperty("subId", orderId);
        invoice.addProperty("userId", order.get("userId").getAsInt());
        invoice.addProperty("name", title);
        invoice.addProperty("creditCode", text(body, "taxNumber", ""));
        invoice.addProperty("kind", kind);
        invoice.addProperty("kindName", kind == 3 ? "电子普通发票" : kind == 1 ? "增值税专用发票" : "纸质普通发票");
        invoice.addProperty("email", email);
        invoice.addProperty("amount", money(total(order)));
        invoice.addProperty("date", NOW);
        invoice.addProperty("status", 1);
        invoice.addProperty("statusName", "开票中");
        invoice.addProperty("takeWay", body.has("takeWay") ? body.get("takeWay").getAsInt() : 0);
        invoice.addProperty("companyAddress", text(body, "companyAddress", ""));
        invoice.addProperty("openingBank", text(body, "openingBank", ""));
        invoices.add(invoice);
        JsonObject answer = new JsonObject();
        answer.addProperty("isFee", false);
        answer.addProperty("piaoId", invoice.get("id").getAsString());
        answer.addProperty("subId", orderId);
        return ApiResponse.ok(answer).with("userMsg", "提交成功");
    }

    private ApiResponse invoiceHistory(ApiRequest req) {
        JsonArray records = new JsonArray();
        for (int i = invoices.size() - 1; i >= 0; i--) {
            JsonObject invoice = invoices.get(i);
            if (invoice.get("userId").getAsInt() != state.userId(req)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", invoice.get("id").getAsInt());
            r.addProperty("invoiceType", invoice.get("kind").getAsInt());
            r.addProperty("statusName", invoice.get("statusName").getAsString());
            r.addProperty("name", invoice.get("name").getAsString());
            r.addProperty("kindName", invoice.get("kindName").getAsString());
            r.addProperty("price", Double.parseDouble(invoice.get("amount").getAsString()));
            r.addProperty("date", invoice.get("date").getAsString());
            records.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("current", 1);
        data.addProperty("pages", 1);
        data.add("records", records);
        return ApiResponse.ok(data);
    }

    /** A page of copy text (the invoice request page's notes) from the seed, by its page id. */
    private ApiResponse copywrite(ApiRequest req) {
        JsonObject page = seed.getAsJsonObject("copywrite").getAsJsonObject(req.pathParam("pageId"));
        return page == null ? ApiResponse.fail(1, "页面不存在") : ApiResponse.ok(page);
    }

    private ApiResponse invoiceDetail(ApiRequest req) {
        for (JsonObject invoice : invoices) {
            if (invoice.get("id").getAsString().equals(req.param("id", ""))
                    && invoice.get("userId").getAsInt() == state.userId(req)) {
                return ApiResponse.ok(invoice);
            }
        }
        return ApiResponse.fail(1, "发票不存在");
    }
}
