// Stand-in for the shop's API servers: the endpoints of the phone check-up (trade-in) part
// (brands and models, model versions, a model's check items and rules, evaluation, report).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Seeded from server/detect.json. The evaluation price is the model's base price less the
 * deduction of every answer sent; each evaluation and each saved report is kept and gets its own
 * page address, and an evaluation's page shows its price. The after-sale check answers with the
 * model of that after-sale record of the seed.
 */
public class DetectEndpoints implements EndpointGroup {
    static final String HUISHOU = "huishou.mall.example";
    static final String CHECK = "m.mall.example";
    private static final String RECYCLE = "/cloudapi_nc/huishou/api/recycle/";

    private JsonObject seed;
    /** Saved check-up reports by number (pid, bjgz, parms, imei, isAPP, iszy). */
    private final Map<String, Map<String, String>> reports = new LinkedHashMap<>();
    /** Evaluations by number: the request body with the computed price. */
    private final Map<String, JsonObject> evaluations = new LinkedHashMap<>();
    /** After-sale check results by after-sale id. */
    private final Map<String, Map<String, String>> afterSaleChecks = new LinkedHashMap<>();
    private int nextNo = 1;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("detect");
        r.get(HUISHOU, "/app/allGoods", req -> ApiResponse.ok(seed.get("brands")));
        r.get(HUISHOU, "/app/getParms", this::phoneData);
        r.post(HUISHOU, "/app/saveAttr", this::saveAttr);
        r.get(HUISHOU, "/ajaxhandler/GetNewRecoverBasket", this::basket);
        r.get(HUISHOU, RECYCLE + "forApp/version/select/v1", req -> ApiResponse.ok(seed.get("versions")));
        r.get(HUISHOU, RECYCLE + "forApp/ruleDetail/v1", this::ruleDetail);
        r.post(HUISHOU, RECYCLE + "forApp/getPpid/v1", this::ppid);
        r.post(HUISHOU, RECYCLE + "eva/forApp/finalPrice", this::evaluate);
        r.get(CHECK, "/webView/webApi.aspx", this::webApi);
        r.get(HUISHOU, "/evaluate", this::evaluationPage);
    }

    /** The page of an evaluation (the address evaluate hands out): its price. */
    private ApiResponse evaluationPage(ApiRequest req) {
        JsonObject evaluation = evaluations.get(req.param("id", ""));
        if (evaluation == null) {
            return ApiResponse.error(404, "没有该估价");
        }
        return ApiResponse.html("<html><head><meta charset=\"utf-8\"><title>本机估价</title></head><body><p>估价：¥"
                + evaluation.get("price").getAsInt() + "</p></body></html>");
    }

    /** The model (by name) with its brand's id, or null. */
    private JsonObject findModel(String field, String value) {
        for (JsonElement brand : seed.getAsJsonArray("brands")) {
            for (JsonElement item : brand.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject model = item.getAsJsonObject();
                if (value != null && value.equals(model.get(field).getAsString())) {
                    return model;
                }
            }
        }
        return null;
    }

    /** A model's check items: stats 1 with {pid, bjgz, attr}, stats 0 for an unknown model. */
    private ApiResponse phoneData(ApiRequest req) {
        JsonObject model = findModel("pname", req.param("jixing"));
        if (model == null) {
            return ApiResponse.stats(0, "没有该机型的数据", "");
        }
        return ApiResponse.stats(1, "", checkItems(model));
    }

    private JsonObject checkItems(JsonObject model) {
        JsonObject data = new JsonObject();
        data.addProperty("pid", model.get("pid").getAsInt());
        data.addProperty("bjgz", model.get("goodsId").getAsString());
        data.add("attr", seed.get("attrs"));
        return data;
    }

    /** Keeps the report and answers with the address of its page. */
    private ApiResponse saveAttr(ApiRequest req) {
        String parms = req.param("parms");
        if (parms == null || parms.isEmpty()) {
            return ApiResponse.stats(0, "没有检测数据", "");
        }
        Map<String, String> report = new LinkedHashMap<>();
        for (String key : new String[]{"pid", "bjgz", "parms", "imei", "isAPP", "iszy"}) {
            report.put(key, req.param(key, ""));
        }
        String no = String.valueOf(nextNo++);
        reports.put(no, report);
        return ApiResponse.stats(1, "", "https://" + HUISHOU + "/report?id=" + no);
    }

    /** Recent trade-ins whose product name holds productName (all of them when it is empty). */
    private ApiResponse basket(ApiRequest req) {
        String name = req.param("productName", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("basket")) {
            if (e.getAsJsonObject().get("productName").getAsString().contains(name)) {
                list.add(e);
            }
        }
        return ApiResponse.ok(list);
    }

    /** The evaluation rules of a version: the seed rules for a known goods id. */
    private ApiResponse ruleDetail(ApiRequest req) {
        if (findModel("goodsId", req.param("goodsId")) == null) {
            return ApiResponse.fail(5000, "没有该版本的估价规则");
        }
        JsonObject data = new JsonObject();
        data.add("ruleDetails", seed.get("rules"));
        return ApiResponse.ok(data);
    }

    /** The sale item of a model with the chosen basic attributes: pid and the detail ids. */
    private ApiResponse ppid(ApiRequest req) {
        JsonObject body = req.json().getAsJsonObject();
        if (!body.has("pid")) {
            return ApiResponse.fail(5000, "缺少机型");
        }
        StringBuilder ppid = new StringBuilder(body.get("pid").getAsString());
        for (JsonElement id : body.getAsJsonArray("detailIds")) {
            ppid.append(id.getAsString());
        }
        return ApiResponse.ok(ppid.toString());
    }

    /** Base price of the goods less the deductions of all the answers sent; never below 0. */
    private ApiResponse evaluate(ApiRequest req) {
        JsonObject body = req.json().getAsJsonObject();
        String goodId = body.has("goodId") ? body.get("goodId").getAsString() : null;
        JsonObject prices = seed.getAsJsonObject("basePrices");
        if (goodId == null || !prices.has(goodId)) {
            return ApiResponse.fail(5000, "没有该机型的价格");
        }
        Map<String, Integer> deductions = new LinkedHashMap<>();
        for (JsonElement rule : seed.getAsJsonArray("rules")) {
            for (JsonElement item : rule.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                deductions.put(o.get("id").getAsString(), o.get("deduct").getAsInt());
            }
        }
        int price = prices.get(goodId).getAsInt();
        for (String key : new String[]{"attributeIds", "attributeItemIds", "ruleItemIds"}) {
            if (!body.has(key)) {
                continue;
            }
            for (JsonElement id : body.getAsJsonArray(key)) {
                Integer deduct = deductions.get(id.getAsString());
                price -= deduct == null ? 0 : deduct;
            }
        }
        price = Math.max(0, price);
        String no = String.valueOf(nextNo++);
        body.addProperty("price", price);
        evaluations.put(no, body);
        JsonObject data = new JsonObject();
        data.addProperty("price", String.valueOf(price));
        data.addProperty("linkUrl", "https://" + HUISHOU + "/evaluate?id=" + no);
        return ApiResponse.ok(data);
    }

    /** The after-sale check: its items and the rules it runs (act getWeixiuTestOptions), and saving its answers. */
    private ApiResponse webApi(ApiRequest req) {
        String act = req.param("act", "");
        String shouhouid = req.param("shouhouid", "");
        if ("getWeixiuTestOptions".equals(act)) {
            JsonObject model = null;
            for (JsonElement record : seed.getAsJsonArray("afterSales")) {
                if (shouhouid.equals(record.getAsJsonObject().get("shouhouid").getAsString())) {
                    model = findModel("pname", record.getAsJsonObject().get("pname").getAsString());
                }
            }
            if (model == null) {
                return ApiResponse.error(404, "没有该售后单");
            }
            JsonObject data = checkItems(model);
            data.add("ruleDetails", seed.get("rules"));
            return ApiResponse.stats(1, "", data);
        }
        if ("submitWeixiuTestOptions".equals(act)) {
            Map<String, String> check = new LinkedHashMap<>();
            check.put("parms", req.param("parms", ""));
            check.put("comment", req.param("comment", ""));
            check.put("testuser", req.param("testuser", ""));
            afterSaleChecks.put(shouhouid, check);
            return ApiResponse.stats(1, "", "提交成功");
        }
        return ApiResponse.stats(0, "未知操作", "");
    }
}
