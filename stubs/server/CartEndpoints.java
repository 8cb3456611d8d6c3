// Stand-in for the shop's API servers: the endpoints of the cart part (cart list and counts,
// confirm order, discount codes, delivery times, order commit and pay state, receive addresses,
// stores near the user).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Seeded from server/cart.json (catalogue, recommendations, each account's addresses, stores,
 * discount codes, the steps points are spent in, pay and delivery ways). The signed-in account's
 * cart ({@link ServerState#cart}, which other parts' add-to-cart endpoints can fill too) holds what
 * was added; an order is made from the cart items it names, takes them out of the cart and the
 * points it spends off the account; an order is unpaid until a test says otherwise
 * with {@link #setPayStateForTests}.
 */
public class CartEndpoints implements EndpointGroup {
    static final String STORE = "m.store.example";
    static final String MALL = "m.mall.example";
    static final String SHOP = "m.shop.example";
    private static final String API = "/web/api/";

    /** Pay state every order reports (1 paid, 2 not paid); null: the order's own state (not paid). */
    private static volatile Integer payStateForTests;

    private JsonObject seed;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    /** Each account's addresses, by user id. */
    private final Map<Integer, List<JsonObject>> addressesByUser = new HashMap<>();
    /**
     * The map is held by ServerState; submit stores each new order here under its id, and
     * addCoupon reads its totalPrice back.
     */
    private Map<String, JsonObject> orders;
    /** The discount codes an account entered for a confirm-order page ("userId/type/id"). */
    private final Map<String, List<String>> enteredCodes = new LinkedHashMap<>();
    /** Where appointments and price/stock notices are recorded (notices) and who is signed in. */
    private ServerState state;
    private int nextNoticeId = 100;
    private int nextAddressId = 100;
    private int nextOrderNo = 20260001;

    /** Makes every order report this pay state (1 paid, 2 not paid); null goes back to not paid. */
    public static void setPayStateForTests(Integer payState) {
        payStateForTests = payState;
    }

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("cart");
        this.state = state;
        orders = state.orders();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("ppid").getAsInt(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("addresses").entrySet()) {
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                addressesByUser.computeIfAbsent(Integer.parseInt(user.getKey()), id -> new ArrayList<>()).add(e.getAsJsonObject().deepCopy());
            }
        }
        r.get(STORE, API + "tmpBasket/list/v3", req -> ApiResponse.ok(cartList(state.cart(req))));
        r.post(STORE, API + "tmpBasket/add/v1", this::add);
        r.post(STORE, API + "tmpBasket/update/v1", this::update);
        r.post(STORE, API + "tmpBasket/delete/v1", this::delete);
        r.get(STORE, API + "tmpBasket/changeSpec/v1", this::specChoice);
        r.post(STORE, API + "tmpBasket/addCartByChangeSpec/v1", this::changeSpec);
        r.post(STORE, API + "products/batchCollect/v1", req -> ApiResponse.okMsg("收藏成功"));
        r.get(STORE, API + "order/confirm/:type/:id/v2", this::confirm);
        r.post(STORE, API + "order/confirm/asyncData/v2", this::stockAndTime);
        r.get(STORE, API + "order/checkHavePayPwd/v1", req -> ApiResponse.ok(state.payPasswords.containsKey(String.valueOf(state.userId(req)))));
        r.post(STORE, API + "order/stock/remindFlag/v1", req -> ApiResponse.okMsg("设置成功"));
        r.post(STORE, API + "order/confirmOrderCache/v1", req -> ApiResponse.ok("ok"));
        r.post(STORE, API + "order/submitOrder/v1", this::submit);
        r.get(STORE, API + "order/OrderCallback/v1", this::payState);
        r.get(MALL, API + "order/queryYouHuiMaList/v2", this::coupons);
        r.post(MALL, API + "youhuima/addOrSelectTmpCoupon/v1", this::addCoupon);
        r.get(MALL, API + "cityService/cityAndNearStore/v1", this::stores);
        r.get(STORE, API + "member/myAddress", req -> ApiResponse.ok(addresses(req)));
        r.get(MALL, API + "order/getAddress/v1", req -> ApiResponse.ok(addresses(req)));
        r.get(STORE, API + "member/getOneAddress", this::oneAddress);
        r.post(STORE, API + "member/editAddress", this::editAddress);
        r.post(STORE, API + "member/editAddressIgnorePoint/v1", this::editAddress);
        r.post(STORE, API + "member/defaultAddress", this::defaultAddress);
        r.post(STORE, API + "member/deletAddress", this::deleteAddress);
        r.post(STORE, API + "area/parseAddress/v1", this::parseAddress);
        r.get(STORE, API + "member/getAddressByKeyword", this::addressByKeyword);
        r.get(STORE, API + "member/getStreetByPosition", this::streetByPosition);
        r.get(STORE, "/app/2_0/ProductSearch.aspx?act=loadlist", this::nearShops);
        r.post(STORE, API + "products/yuYueProduct/v2", req -> notice(req, "appointment"));
        r.post(SHOP, API + "products/priceReduction/v1", req -> notice(req, "priceReduction"));
        r.post(SHOP, API + "products/cargoNotice/v1", req -> notice(req, "cargoNotice"));
    }

    // ---- cart ----

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static double price(JsonObject product, String key) {
        // A product lacking the key falls back to its price, so without originalPrice the
        // economize figure comes out 0.00.
        return Double.parseDouble(text(product, key, product.get("price").getAsString()));
    }

    /** A field of a product another part put in the cart may be missing: the fallback then. */
    private static String text(JsonObject product, String key, String fallback) {
        return product.has(key) && !product.get(key).isJsonNull() ? product.get(key).getAsString() : fallback;
    }

    private static JsonObject productOf(JsonObject item) {
        return item.getAsJsonObject("product");
    }

    private static int stockOf(JsonObject product) {
        // A product with no stock field counts as unlimited: it is never lapsed, and no count is
        // too high for it.
        return product.has("stock") ? product.get("stock").getAsInt() : Integer.MAX_VALUE;
    }

    private JsonObject cartProduct(int basketId, JsonObject item) {
        JsonObject p = productOf(item);
        JsonObject bean = new JsonObject();
        bean.addProperty("basketId", basketId);
        bean.addProperty("ppid", p.get("ppid").getAsInt());
        bean.addProperty("name", p.get("name").getAsString());
        bean.addProperty("imagePath", text(p, "imagePath", ""));
        bean.addProperty("detailLink", "https://m.mall.example/product/" + p.get("ppid").getAsInt() + ".html");
        bean.addProperty("price", p.get("price").getAsString());
        bean.addProperty("originalPrice", text(p, "originalPrice", p.get("price").getAsString()));
        bean.addProperty("originalPriceText", "¥" + text(p, "originalPrice", p.get("price").getAsString()));
        bean.addProperty("sourceType", 0);
        bean.addProperty("count", item.get("count").getAsInt());
        bean.addProperty("defaultSelected", true);
        bean.addProperty("available", stockOf(p) > 0);
        bean.addProperty("canEditCount", true);
        bean.addProperty("isOldMachine", false);
        JsonObject spec = new JsonObject();
        spec.addProperty("specText", text(p, "spec", ""));
        // A product of a spec family can change its spec (and services) in the cart's dialog.
        spec.addProperty("editText", p.has("family") ? "修改" : "");
        spec.addProperty("showFlag", p.has("family"));
        bean.add("specChoose", spec);
        bean.add("sevenDaysReturn", sevenDays());
        bean.add("gift", new JsonArray());
        bean.add("service", services(item));
        bean.add("packing", new JsonArray());
        return bean;
    }

    private static JsonObject sevenDays() {
        JsonObject seven = new JsonObject();
        seven.addProperty("support", true);
        seven.addProperty("text", "支持7天无理由退货");
        seven.addProperty("imagePath", "");
        return seven;
    }

    /** One group per cart item; a product out of stock goes to the group of lapsed items. */
    private JsonObject cartList(CartState cart) {
        JsonArray groups = new JsonArray();
        JsonArray lapsed = new JsonArray();
        JsonArray lapsedIds = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : cart.items().entrySet()) {
            JsonObject bean = cartProduct(e.getKey(), e.getValue());
            if (!bean.get("available").getAsBoolean()) {
                bean.addProperty("availableText", "已售罄");
                lapsed.add(bean);
                lapsedIds.add(e.getKey());
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", e.getKey());
            group.addProperty("checked", 1);
            group.addProperty("isGroup", false);
            group.addProperty("sourceType", 0);
            // Price times count, e.g. "1999.00" × 2 gives "3998.00"; bought services are not in
            // this group total, though goodsTotal adds them.
            group.addProperty("totalPrice", money(price(productOf(e.getValue()), "price") * bean.get("count").getAsInt()));
            JsonObject type = new JsonObject();
            type.addProperty("title", "");
            type.addProperty("clearFlag", false);
            group.add("groupType", type);
            JsonArray list = new JsonArray();
            list.add(bean);
            group.add("product", list);
            groups.add(group);
        }
        if (lapsed.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("id", 0);
            group.addProperty("sourceType", 0);
            JsonObject type = new JsonObject();
            type.addProperty("title", "失效商品" + lapsed.size() + "件");
            type.addProperty("clearText", "清空失效商品");
            type.addProperty("clearFlag", true);
            type.add("clearBasketIds", lapsedIds);
            group.add("groupType", type);
            group.add("product", lapsed);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("cart", groups);
        data.add("recommend", recommend());
        return data;
    }

    private JsonObject recommend() {
        JsonObject rec = seed.getAsJsonObject("recommend");
        JsonArray list = new JsonArray();
        for (JsonElement id : rec.getAsJsonArray("ppids")) {
            // Each recommended ppid must be in the catalogue with spec and imagePath, or this
            // throws and the request answers 500.
            JsonObject p = products.get(id.getAsInt());
            JsonObject sku = new JsonObject();
            sku.addProperty("ppid", p.get("ppid").getAsInt());
            sku.addProperty("name", p.get("spec").getAsString());
            sku.addProperty("price", p.get("price").getAsString());
            sku.addProperty("imagePath", p.get("imagePath").getAsString());
            JsonArray skus = new JsonArray();
            skus.add(sku);
            JsonObject item = new JsonObject();
            item.addProperty("id", p.get("ppid").getAsInt());
            item.addProperty("name", p.get("name").getAsString());
            item.add("sku", skus);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("titleImage", rec.get("titleImage").getAsString());
        data.add("list", list);
        return data;
    }

    private static int intParam(ApiRequest req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Adds a product; the same product already in the cart gets its count raised. */
    private ApiResponse add(ApiRequest req) {
        int ppid = intParam(req, "ppid", 0);
        int count = intParam(req, "count", 1);
        JsonObject product = products.get(ppid);
        if (product == null) {
            return ApiResponse.fail(1, "商品不存在");
        }
        if (count < 1) {
            return ApiResponse.fail(1, "购买数量不能小于1");
        }
        // CartState.add answers null for a refused add; the message then reads the product's stock
        // field.
        if (state.cart(req).add(product, count) == null) {
            return ApiResponse.fail(1, "库存不足，最多可购买" + product.get("stock").getAsInt() + "件");
        }
        return ApiResponse.okMsg("加入购物车成功");
    }

    private ApiResponse update(ApiRequest req) {
        JsonObject item = state.cart(req).get(intParam(req, "basketId", 0));
        if (item == null) {
            return ApiResponse.fail(1, "商品已不在购物车中");
        }
        int count = intParam(req, "count", 0);
        int stock = stockOf(productOf(item));
        if (count < 1) {
            return ApiResponse.fail(1, "购买数量不能小于1");
        }
        if (count > stock) {
            return ApiResponse.fail(1, "库存不足，最多可购买" + stock + "件");
        }
        item.addProperty("count", count);
        return ApiResponse.okMsg("修改成功");
    }

    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                    // not a basket id
                }
            }
        }
        return ids;
    }

    /** basketId is one id or a comma list ("3,5,"). */
    private ApiResponse delete(ApiRequest req) {
        List<Integer> ids = ids(req.param("basketId"));
        int removed = 0;
        for (Integer id : ids) {
            if (state.cart(req).remove(id) != null) {
                removed++;
            }
        }
        // Success when at least one id was removed: for "3,9" with 9 already gone, 3 is removed
        // and the answer is still success.
        return removed == 0 ? ApiResponse.fail(1, "商品已不在购物车中") : ApiResponse.okMsg("删除成功");
    }

    // ---- spec dialog ----

    /** The services offered with a product of a spec family; those the item holds are bought. */
    private JsonArray services(JsonObject item) {
        JsonArray list = new JsonArray();
        if (!productOf(item).has("family")) {
            return list;
        }
        List<Integer> bought = new ArrayList<>();
        if (item.has("services")) {
            for (JsonElement ppid : item.getAsJsonArray("services")) {
                bought.add(ppid.getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonObject("specChoice").getAsJsonArray("services")) {
            // Copied from the seed so that marking isBought never writes into it; every family
            // product is offered the same services.
            JsonObject service = e.getAsJsonObject().deepCopy();
            for (JsonElement sku : service.getAsJsonArray("sku")) {
                sku.getAsJsonObject().addProperty("isBought", bought.contains(sku.getAsJsonObject().get("ppid").getAsInt()));
            }
            list.add(service);
        }
        return list;
    }

    /** The seed's packages for a product: the product itself plus the package's goods. */
    private JsonArray packages(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("specChoice").getAsJsonArray("packages")) {
            JsonObject seedPackage = e.getAsJsonObject();
            JsonObject main = new JsonObject();
            main.addProperty("ppid", p.get("ppid").getAsInt());
            main.addProperty("name", p.get("name").getAsString());
            main.addProperty("picUrl", text(p, "imagePath", ""));
            main.addProperty("price", p.get("price").getAsString());
            JsonArray goods = new JsonArray();
            for (JsonElement g : seedPackage.getAsJsonArray("goods")) {
                JsonObject product = products.get(g.getAsJsonObject().get("ppid").getAsInt());
                double special = g.getAsJsonObject().get("specialPrice").getAsDouble();
                JsonObject bean = new JsonObject();
                bean.addProperty("ppid", product.get("ppid").getAsInt());
                bean.addProperty("name", product.get("name").getAsString());
                bean.addProperty("picUrl", text(product, "imagePath", ""));
                bean.addProperty("price", product.get("price").getAsString());
                bean.addProperty("specialPrice", money(special));
                // List price less specialPrice, e.g. 99.00 and 79.00 give "20.00".
                bean.addProperty("reducedPrice", money(price(product, "price") - special));
                goods.add(bean);
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupName", "配件");
            group.add("goods", goods);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", seedPackage.get("id").getAsInt());
            bean.addProperty("name", seedPackage.get("name").getAsString());
            bean.addProperty("description", seedPackage.get("description").getAsString());
            bean.addProperty("oneForEachGroupFlag", false);
            bean.add("mainProduct", main);
            bean.add("groupInfos", groups);
            list.add(bean);
        }
        return list;
    }

    /**
     * The versions of the item's spec family: those a product put in from its detail carries, else
     * the seed products of the same family; none for a product without a family.
     */
    private List<JsonObject> family(JsonObject item) {
        JsonObject p = productOf(item);
        List<JsonObject> list = new ArrayList<>();
        // A family given as an array lists its versions inline; any other family value is a key
        // matched against the seed products' family fields.
        if (p.has("family") && p.get("family").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("family")) {
                list.add(e.getAsJsonObject());
            }
        } else if (p.has("family")) {
            for (JsonObject sibling : products.values()) {
                if (p.get("family").equals(sibling.get("family"))) {
                    list.add(sibling);
                }
            }
        }
        return list;
    }

    /** The version of the item's family with this ppid, or null. */
    private JsonObject version(JsonObject item, int ppid) {
        for (JsonObject v : family(item)) {
            if (v.get("ppid").getAsInt() == ppid) {
                return v;
            }
        }
        return null;
    }

    /**
     * What the spec dialog offers a cart item for the asked product: the versions of its family,
     * its packages, services (the item's marked bought) and configuration.
     */
    private ApiResponse specChoice(ApiRequest req) {
        JsonObject item = state.cart(req).get(intParam(req, "basketId", 0));
        if (item == null) {
            return ApiResponse.fail(1, "商品已不在购物车中");
        }
        JsonObject p = version(item, intParam(req, "ppid", 0));
        if (p == null) {
            return ApiResponse.fail(1, "该商品没有可选规格");
        }
        JsonArray versions = new JsonArray();
        for (JsonObject sibling : family(item)) {
            JsonObject version = new JsonObject();
            version.addProperty("ppid", sibling.get("ppid").getAsInt());
            version.addProperty("value", sibling.get("version").getAsString());
            version.addProperty("diy", "");
            // == works because version() and this loop take objects from the same family array or
            // catalogue map, so the chosen version is the identical object.
            version.addProperty("selected", sibling == p);
            version.addProperty("enable", stockOf(sibling) > 0);
            versions.add(version);
        }
        JsonObject sku = new JsonObject();
        sku.addProperty("title", "版本");
        sku.add("list", versions);
        JsonArray skus = new JsonArray();
        skus.add(sku);
        JsonArray showKeys = new JsonArray();
        for (String key : new String[]{"spec", "packagesList", "service", "config"}) {
            showKeys.add(key);
        }
        JsonArray pictures = new JsonArray();
        pictures.add(text(p, "imagePath", ""));
        JsonObject data = new JsonObject();
        data.addProperty("ppid", p.get("ppid").getAsInt());
        data.addProperty("price", p.get("price").getAsString());
        data.addProperty("imagePath", text(p, "imagePath", ""));
        data.add("pictures", pictures);
        data.addProperty("config", seed.getAsJsonObject("specChoice").get("config").getAsString());
        data.addProperty("selectedSpec", p.get("version").getAsString());
        data.add("showKeys", showKeys);
        data.add("sku", skus);
        data.add("relation", new JsonArray());
        data.add("pririlixService", services(item));
        data.add("newPackagesList", packages(p));
        data.add("packagesList", new JsonArray());
        return ApiResponse.ok(data);
    }

    /**
     * The item becomes the chosen product with the chosen services; the goods of a chosen package
     * join the cart.
     */
    private ApiResponse changeSpec(ApiRequest req) {
        JsonObject item = state.cart(req).get(intParam(req, "basketId", 0));
        if (item == null) {
            return ApiResponse.fail(1, "商品已不在购物车中");
        }
        JsonObject p = version(item, intParam(req, "ppid", 0));
        if (p == null) {
            return ApiResponse.fail(1, "商品不存在");
        }
        // The item keeps its count, so that count must fit the new version's stock.
        if (item.get("count").getAsInt() > stockOf(p)) {
            return ApiResponse.fail(1, "库存不足，最多可购买" + stockOf(p) + "件");
        }
        JsonArray services = new JsonArray();
        for (Integer ppid : ids(req.param("pririlixServices"))) {
            services.add(ppid);
        }
        JsonObject chosen = p.deepCopy();
        // The copy carries the item's old family value, so the new product stays in the same
        // family for later spec changes whatever family field the version itself has.
        chosen.add("family", productOf(item).get("family").deepCopy());
        item.add("product", chosen);
        item.add("services", services);
        for (Integer ppid : ids(req.param("ppidInGroup"))) {
            if (products.containsKey(ppid)) {
                // Each package good named in ppidInGroup joins the cart with count 1; ppids
                // outside the catalogue are skipped.
                state.cart(req).add(products.get(ppid), 1);
            }
        }
        return ApiResponse.okMsg("修改成功");
    }

    // ---- confirm order ----

    /** The cart items a confirm page or order names, or null when one of them is gone. */
    private List<Map.Entry<Integer, JsonObject>> orderItems(ApiRequest req, String idList) {
        List<Map.Entry<Integer, JsonObject>> items = new ArrayList<>();
        for (Integer id : ids(idList)) {
            JsonObject item = state.cart(req).get(id);
            if (item == null) {
                // One missing id fails the whole list, and an empty list gives null too, so
                // confirm and submit refuse both cases.
                return null;
            }
            items.add(new java.util.AbstractMap.SimpleEntry<>(id, item));
        }
        return items.isEmpty() ? null : items;
    }

    private double goodsTotal(List<Map.Entry<Integer, JsonObject>> items) {
        double total = 0;
        for (Map.Entry<Integer, JsonObject> e : items) {
            total += price(productOf(e.getValue()), "price") * e.getValue().get("count").getAsInt();
            // a bought service is paid once, as the cart counts it
            for (JsonElement service : services(e.getValue())) {
                for (JsonElement sku : service.getAsJsonObject().getAsJsonArray("sku")) {
                    if (sku.getAsJsonObject().get("isBought").getAsBoolean()) {
                        // E.g. two items at 1999.00 with one bought 199.00 service: 3998 + 199
                        // gives 4197.
                        total += sku.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
        }
        return total;
    }

    private JsonObject orderProduct(Map.Entry<Integer, JsonObject> e) {
        JsonObject p = productOf(e.getValue());
        int count = e.getValue().get("count").getAsInt();
        JsonObject bean = new JsonObject();
        bean.addProperty("basketId", e.getKey());
        bean.addProperty("ppid", p.get("ppid").getAsInt());
        bean.addProperty("name", p.get("name").getAsString());
        bean.addProperty("imagePath", text(p, "imagePath", ""));
        bean.addProperty("price", p.get("price").getAsString());
        bean.addProperty("originalPrice", text(p, "originalPrice", p.get("price").getAsString()));
        bean.addProperty("originalPriceText", "¥" + text(p, "originalPrice", p.get("price").getAsString()));
        bean.addProperty("count", count);
        bean.addProperty("isOldMachine", false);
        bean.addProperty("mobile", p.has("mobile") && p.get("mobile").getAsBoolean());
        bean.addProperty("saleText", "");
        bean.add("sevenDaysReturn", sevenDays());
        bean.add("gift", new JsonArray());
        bean.add("service", new JsonArray());
        bean.add("packing", new JsonArray());
        JsonArray list = new JsonArray();
        list.add(bean);
        JsonObject group = new JsonObject();
        group.addProperty("isGroup", false);
        group.addProperty("hasOldMachine", false);
        group.addProperty("totalPrice", money(price(p, "price") * count));
        group.addProperty("originalTotalPrice", money(price(p, "originalPrice") * count));
        group.addProperty("economize", money(-(price(p, "originalPrice") - price(p, "price")) * count));
        JsonObject type = new JsonObject();
        type.addProperty("title", "");
        type.addProperty("description", "");
        group.add("groupType", type);
        group.add("product", list);
        return group;
    }

    private JsonObject storeBean(JsonObject store) {
        JsonObject bean = new JsonObject();
        for (String key : new String[] {"id", "name", "phone", "address", "openTime"}) {
            bean.add(key, store.get(key));
        }
        bean.addProperty("kind1", 0);
        bean.addProperty("distance", "");
        bean.addProperty("status", 0);
        bean.addProperty("statusText", "营业中");
        return bean;
    }

    /**
     * The signed-in account's points are spent in the steps the seed allows, 100 points for 1 yuan,
     * at most 10% of the goods.
     */
    private JsonObject integral(ApiRequest req, double goods) {
        JsonObject seedIntegral = seed.getAsJsonObject("integral");
        JsonObject account = state.signedIn(req);
        int total = account == null ? 0 : account.get("points").getAsInt();
        JsonArray items = new JsonArray();
        for (JsonElement step : seedIntegral.getAsJsonArray("enableItems")) {
            // E.g. 1500 points and goods 120.00 (cap 1200) with steps [500, 1000, 2000]: 500 and
            // 1000 pass, so enable is 1000 and enableDeduction 10.
            if (step.getAsInt() <= total && step.getAsInt() <= goods * 10) {
                items.add(step.getAsInt());
            }
        }
        // enable is the last passing step in seed order, which is the largest only when the seed
        // lists its steps in ascending order.
        int enable = items.size() == 0 ? 0 : items.get(items.size() - 1).getAsInt();
        JsonObject integral = new JsonObject();
        integral.add("enableItems", items);
        integral.addProperty("total", total);
        integral.addProperty("enable", enable);
        integral.addProperty("enableDeduction", enable / 100);
        integral.addProperty("autoUse", false);
        integral.addProperty("use", 0);
        integral.addProperty("deduction", 0);
        return integral;
    }

    private static JsonObject nothingToSpend() {
        JsonObject bean = new JsonObject();
        for (String key : new String[] {"total", "enable", "enableDeduction", "use", "deduction"}) {
            bean.addProperty(key, 0);
        }
        bean.addProperty("autoUse", false);
        return bean;
    }

    private JsonObject defaultAddress(List<JsonObject> addresses) {
        for (JsonObject a : addresses) {
            if (a.get("isDefault").getAsBoolean()) {
                return a;
            }
        }
        // Without a default the first address stands in; with no addresses this gives null and
        // confirm sends a blank name and phone.
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    private ApiResponse confirm(ApiRequest req) {
        // The same "userId/type/id" key that coupons() builds from its type and id parameters, so
        // codes entered there show up here.
        String key = state.userId(req) + "/" + req.pathParam("type") + "/" + req.pathParam("id");
        List<Map.Entry<Integer, JsonObject>> items = orderItems(req, req.pathParam("id"));
        if (items == null) {
            return ApiResponse.fail(1, "商品已失效，请返回购物车重新选择");
        }
        double goods = goodsTotal(items);
        List<JsonObject> addresses = addresses(req);
        JsonObject data = new JsonObject();
        data.addProperty("selectRecover", false);
        // Freight is a fixed 0.00, and the store shown is always the seed's first.
        data.addProperty("freight", "0.00");
        data.add("store", storeBean(seed.getAsJsonArray("stores").get(0).getAsJsonObject()));
        JsonObject person = new JsonObject();
        JsonObject def = defaultAddress(addresses);
        person.addProperty("name", def == null ? "" : def.get("name").getAsString());
        person.addProperty("phone", def == null ? "" : def.get("phone").getAsString());
        data.add("appointPerson", person);
        data.add("coupon", couponBean(key, goods));
        data.add("integral", integral(req, goods));
        data.add("balance", nothingToSpend());
        data.add("pririlixCorn", nothingToSpend());
        JsonArray distribution = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("distribution")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            // Way id 4 is preselected; submit asks for an address only for that way.
            d.addProperty("selected", d.get("id").getAsInt() == 4);
            d.addProperty("enable", true);
            JsonArray payIds = new JsonArray();
            payIds.add(1);
            payIds.add(2);
            d.add("payId", payIds);
            distribution.add(d);
        }
        data.add("distribution", distribution);
        JsonArray address = new JsonArray();
        for (JsonObject a : addresses) {
            JsonObject copy = a.deepCopy();
            copy.addProperty("selected", a == def);
            address.add(copy);
        }
        data.add("address", address);
        data.add("pay", seed.get("pays"));
        JsonArray product = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : items) {
            product.add(orderProduct(e));
        }
        data.add("product", product);
        data.addProperty("showGuide", false);
        return ApiResponse.ok(data);
    }

    private JsonObject productInCart(ApiRequest req, int ppid) {
        for (JsonObject item : state.cart(req).items().values()) {
            if (productOf(item).get("ppid").getAsInt() == ppid) {
                return productOf(item);
            }
        }
        // A cart item's own product wins over the catalogue, so the stock follows a version chosen
        // in the spec dialog.
        return products.get(ppid);
    }

    /** Delivery slots of the next two days, three a day; a slot's value is its day and hours. */
    private static JsonArray deliverySlots() {
        JsonArray days = new JsonArray();
        String[] names = {"明天", "后天"};
        for (int d = 0; d < names.length; d++) {
            // Dates come from the server clock, so slot values change daily; a value reads
            // "yyyy-MM-dd 09:00-12:00".
            LocalDate date = LocalDate.now().plusDays(d + 1);
            JsonObject day = new JsonObject();
            day.addProperty("label", names[d] + "(" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日)");
            JsonArray items = new JsonArray();
            for (String hours : new String[] {"09:00-12:00", "14:00-18:00", "18:00-21:00"}) {
                JsonObject item = new JsonObject();
                item.addProperty("label", hours);
                item.addProperty("value", date + " " + hours);
                items.add(item);
            }
            day.add("item", items);
            days.add(day);
        }
        return days;
    }

    /** When the order arrives: in the chosen slot, else tomorrow. */
    private static String chosenSlot(JsonArray days, String value) {
        for (JsonElement day : days) {
            for (JsonElement item : day.getAsJsonObject().getAsJsonArray("item")) {
                if (item.getAsJsonObject().get("value").getAsString().equals(value)) {
                    return day.getAsJsonObject().get("label").getAsString() + " " + item.getAsJsonObject().get("label").getAsString();
                }
            }
        }
        return "明天";
    }

    /** Stock of each product and the delivery or pick-up times for the chosen way. */
    private ApiResponse stockAndTime(ApiRequest req) {
        // Only type "shop" changes the answer, through the pick-up label; express, fee and the
        // pick-up slot are fixed.
        boolean shop = "shop".equals(req.param("type"));
        JsonObject data = new JsonObject();
        data.addProperty("deliveryDes", "");
        data.addProperty("shopTimeLabel", shop ? "今天18:00后可取货" : "");
        data.addProperty("stockPosition", req.param("addressId", "0"));
        data.addProperty("hour3RemindFlag", false);
        JsonObject express = new JsonObject();
        JsonObject expressType = new JsonObject();
        expressType.addProperty("type", 0);
        expressType.addProperty("label", "普通快递");
        expressType.addProperty("icon", "");
        expressType.addProperty("typeDesc", "");
        express.add("expressType", expressType);
        JsonArray slots = deliverySlots();
        express.addProperty("estimateArriveTime", chosenSlot(slots, req.param("appointArriveTime", "")));
        express.addProperty("estimateSendTime", "今天");
        express.addProperty("spotEstimateArriveTime", "明天");
        express.addProperty("canSplitOrder", false);
        JsonObject own = new JsonObject();
        own.addProperty("support", true);
        own.add("appointTime", slots);
        express.add("pririlixExpress", own);
        data.add("express", express);
        JsonObject fee = new JsonObject();
        fee.addProperty("canFastSend", false);
        fee.addProperty("actualFee", "0.00");
        fee.addProperty("normalText", "");
        data.add("expressFee", fee);
        data.add("pay", seed.get("pays"));
        JsonArray stock = new JsonArray();
        for (Integer ppid : ids(req.param("ppids"))) {
            JsonObject p = productInCart(req, ppid);
            if (p != null) {
                JsonObject s = new JsonObject();
                s.addProperty("ppid", ppid);
                s.addProperty("stockStatus", stockOf(p) > 0 ? "现货" : "缺货");
                s.addProperty("stockTitle", "");
                s.addProperty("stockText", "");
                stock.add(s);
            }
        }
        data.add("stock", stock);
        JsonArray times = new JsonArray();
        JsonObject today = new JsonObject();
        today.addProperty("label", "今天");
        JsonArray shopSlots = new JsonArray();
        JsonObject slot = new JsonObject();
        slot.addProperty("label", "18:00-21:00");
        slot.addProperty("value", "today 18:00");
        shopSlots.add(slot);
        today.add("item", shopSlots);
        times.add(today);
        data.add("appointToShopTime", times);
        return ApiResponse.ok(data);
    }

    private JsonObject couponOf(String code) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            // The match ignores case, and entered and selected codes are upper-cased, so "abc" and
            // "ABC" are one code.
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The codes entered for this page, each usable when the goods reach its limit; the selected
     * ones (and a code just entered) are in use.
     */
    private JsonObject couponBean(String key, double goods, List<String> selected) {
        JsonArray list = new JsonArray();
        for (String code : enteredCodes.getOrDefault(key, new ArrayList<>())) {
            JsonObject c = couponOf(code);
            JsonObject item = new JsonObject();
            item.addProperty("code", c.get("code").getAsString());
            item.addProperty("name", c.get("name").getAsString());
            item.addProperty("price", c.get("price").getAsString());
            item.addProperty("limitPrice", c.get("limitPrice").getAsString());
            item.addProperty("limitPriceStr", "满" + c.get("limitPrice").getAsString() + "可用");
            // E.g. limit "100" with goods 99.99: the code is disabled with disableInfo set, and
            // use stays false even when it is selected.
            boolean enable = goods >= Double.parseDouble(c.get("limitPrice").getAsString());
            item.addProperty("enable", enable);
            item.addProperty("disableInfo", enable ? "" : "未达到使用门槛");
            item.addProperty("use", enable && selected.contains(code));
            item.addProperty("overlay", false);
            JsonArray limit = new JsonArray();
            limit.add("订单满" + c.get("limitPrice").getAsString() + "元可用");
            item.add("limit", limit);
            JsonObject type = new JsonObject();
            type.addProperty("id", 1);
            type.addProperty("name", "优惠码");
            type.addProperty("icon", "");
            item.add("type", type);
            JsonObject color = new JsonObject();
            color.addProperty("labelColor", "#F21C1C");
            color.addProperty("cardUpColor", "#FF6A5C");
            color.addProperty("cardDownColor", "#F21C1C");
            color.addProperty("buttonBackColor", "#FFFFFF");
            color.addProperty("buttonTextColor", "#F21C1C");
            item.add("youHuiMaColor", color);
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("enable", true);
        bean.addProperty("disableInfo", "");
        bean.add("list", list);
        return bean;
    }

    private JsonObject couponBean(String key, double goods) {
        return couponBean(key, goods, new ArrayList<>());
    }

    /** Enters a code for the page; false when no such code exists. */
    private boolean enterCode(String key, String code) {
        if (couponOf(code) == null) {
            return false;
        }
        List<String> codes = enteredCodes.computeIfAbsent(key, k -> new ArrayList<>());
        if (!codes.contains(code.toUpperCase(Locale.ROOT))) {
            codes.add(code.toUpperCase(Locale.ROOT));
        }
        return true;
    }

    private double goodsOf(ApiRequest req, String id) {
        List<Map.Entry<Integer, JsonObject>> items = orderItems(req, id);
        // An id list naming a gone item gives goods 0, so every code with a limit above 0 shows as
        // disabled.
        return items == null ? 0 : goodsTotal(items);
    }

    /** The page's codes; newCode enters one more (an unknown code is refused), selectedCode picks. */
    private ApiResponse coupons(ApiRequest req) {
        String key = state.userId(req) + "/" + req.param("type", "") + "/" + req.param("id", "");
        String newCode = req.param("newCode", "");
        List<String> selected = new ArrayList<>();
        for (String code : splitCodes(req.param("selectedCode"))) {
            selected.add(code.toUpperCase(Locale.ROOT));
        }
        if (!newCode.isEmpty()) {
            if (!enterCode(key, newCode)) {
                return ApiResponse.fail(1, "优惠码无效");
            }
            selected.add(newCode.toUpperCase(Locale.ROOT));
        }
        return ApiResponse.ok(couponBean(key, goodsOf(req, req.param("id", "")), selected));
    }

    /** The order scenario of the same: codes entered for an order id. */
    private ApiResponse addCoupon(ApiRequest req) {
        String code = req.param("code", "");
        String key = state.userId(req) + "/order/" + req.param("orderId", "");
        List<String> selected = new ArrayList<>();
        for (String c : splitCodes(req.param("selectCode"))) {
            selected.add(c.toUpperCase(Locale.ROOT));
        }
        if (Boolean.parseBoolean(req.param("addFlag", "false"))) {
            if (!enterCode(key, code)) {
                return ApiResponse.fail(1, "优惠码无效");
            }
            selected.add(code.toUpperCase(Locale.ROOT));
        }
        JsonObject order = orders.get(req.param("orderId", ""));
        // Goods here is the order's totalPrice after its discounts, and 0 for an unknown order.
        double goods = order == null ? 0 : Double.parseDouble(order.get("totalPrice").getAsString());
        return ApiResponse.ok(couponBean(key, goods, selected));
    }

    /** Every store of the seed, and the two nearest ones when the app sends its position. */
    private ApiResponse stores(ApiRequest req) {
        JsonArray all = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            all.add(storeBean(e.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("allStore", all);
        data.add("nearStore", req.param("lat", "").isEmpty() ? new JsonArray() : all.deepCopy());
        return ApiResponse.ok(data);
    }

    // ---- commit and pay ----

    private String nameOf(String seedList, int id) {
        for (JsonElement e : seed.getAsJsonArray(seedList)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** Makes an order of the cart items named by id and takes them out of the cart. */
    private ApiResponse submit(ApiRequest req) {
        List<Map.Entry<Integer, JsonObject>> items = orderItems(req, req.param("id"));
        if (items == null) {
            return ApiResponse.fail(1, "商品已失效，请返回购物车重新选择");
        }
        // Distribution and pay ids are checked only against the seed lists; an address is needed
        // only for way 4.
        int distribution = intParam(req, "distribution", 0);
        String distributionName = nameOf("distribution", distribution);
        if (distributionName == null) {
            return ApiResponse.fail(1, "请选择配送方式");
        }
        JsonObject address = findAddress(req, intParam(req, "address", 0));
        if (distribution == 4 && address == null) {
            return ApiResponse.fail(1, "请选择收货地址");
        }
        String payName = nameOf("pays", intParam(req, "pay", 0));
        if (payName == null) {
            return ApiResponse.fail(1, "请选择支付方式");
        }
        double goods = goodsTotal(items);
        double discount = 0;
        for (String code : splitCodes(req.param("coupon"))) {
            JsonObject c = couponOf(code);
            // Codes come from the request, not from enteredCodes; several codes add up, each
            // tested against the goods before any discount.
            if (c != null && goods >= Double.parseDouble(c.get("limitPrice").getAsString())) {
                discount += Double.parseDouble(c.get("price").getAsString());
            }
        }
        // integral is the on/off switch, integralUse the points spent; no more than the page allowed.
        double points = req.doubleParam("integral", 0) > 0 ? req.doubleParam("integralUse", 0) : 0;
        // E.g. integral=1 and integralUse=1000 against enable 1000 passes, worth 10 yuan;
        // integralUse=1100 is refused.
        if (points > integral(req, goods).get("enable").getAsDouble()) {
            return ApiResponse.fail(1, "积分不足");
        }
        // E.g. goods 4197, one code worth 100 and 1000 points: 4197 − 100 − 10 gives "4087.00"; a
        // larger discount stops at 0.
        double total = Math.max(0, goods - discount - points / 100);
        String orderId = String.valueOf(nextOrderNo++);
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("userId", state.userId(req));
        order.addProperty("type", 1);
        order.addProperty("totalPrice", money(total));
        order.addProperty("discountPrice", money(discount));
        order.addProperty("integralDiscount", money(points / 100));
        order.addProperty("distribution", distributionName);
        order.addProperty("pay", payName);
        order.addProperty("payState", 2);
        if (address != null) {
            order.addProperty("consignee", address.get("name").getAsString());
            order.addProperty("phone", address.get("phone").getAsString());
            order.addProperty("address", address.get("cityName").getAsString() + text(address, "streetName", "")
                    + text(address, "address", "") + text(address, "roomNum", ""));
        }
        JsonArray lines = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : items) {
            lines.add(e.getValue().deepCopy());
            // Items leave the cart only once every check has passed, so a refused submit leaves
            // the cart untouched; the order keeps copies of them.
            state.cart(req).remove(e.getKey());
        }
        order.add("items", lines);
        orders.put(orderId, order);
        if (points > 0) {
            JsonObject account = state.signedIn(req);
            // Without a signed-in account total is 0, so points above 0 were refused earlier and
            // the account is present here; (int) drops any fraction of integralUse.
            account.addProperty("points", account.get("points").getAsInt() - (int) points);
        }

        // Only pay id 1 counts as online, and it turns on the 1800-second countdown tip.
        boolean online = intParam(req, "pay", 0) == 1;
        JsonObject answer = new JsonObject();
        JsonObject orderBean = order.deepCopy();
        orderBean.remove("items");
        orderBean.remove("payState");
        answer.add("order", orderBean);
        answer.addProperty("onlinePay", online);
        answer.addProperty("orderDetailUrl", "");
        answer.addProperty("orderDetailUrl2", "https://m.shop.example/user/orderdetail.aspx?id=" + orderId);
        JsonObject tips = new JsonObject();
        tips.addProperty("needTimePlay", online);
        tips.addProperty("totalSecond", 1800);
        tips.addProperty("text", "请在{time}内完成支付，超时订单将自动取消");
        answer.add("tips", tips);
        answer.add("recommend", recommend());
        return ApiResponse.ok(answer);
    }

    private static List<String> splitCodes(String text) {
        List<String> codes = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            if (!part.trim().isEmpty()) {
                codes.add(part.trim());
            }
        }
        return codes;
    }

    /**
     * The order's pay state as the pay result screen reads it: 1 paid, 2 not paid (the screen
     * offers to pay again). An order stays unpaid unless a test sets otherwise.
     */
    private ApiResponse payState(ApiRequest req) {
        JsonObject order = state.order(req, req.param("id", ""));
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        Integer forced = payStateForTests;
        // A forced state applies to every order; this local state hides the ServerState field for
        // the rest of the method.
        int state = forced != null ? forced : order.get("payState").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("payState", state);
        data.addProperty("hint", state == 1 ? "我们将尽快为您发货" : "订单尚未支付，请重新支付");
        JsonArray info = new JsonArray();
        info.add("订单编号: " + order.get("id").getAsString());
        info.add("配送方式: " + order.get("distribution").getAsString());
        info.add((state == 1 ? "已付金额: ¥" : "应付金额: ¥") + order.get("totalPrice").getAsString());
        info.add("支付方式: " + order.get("pay").getAsString());
        data.add("orderInfo", info);
        data.addProperty("orderDetailUrl", "https://m.shop.example/user/orderdetail.aspx?id=" + order.get("id").getAsString());
        data.addProperty("shareActionOpen", false);
        data.add("recommend", recommend());
        return ApiResponse.ok(data);
    }

    // ---- addresses ----

    /** The addresses of the account signed in on the request. */
    private List<JsonObject> addresses(ApiRequest req) {
        return addressesByUser.computeIfAbsent(state.userId(req), id -> new ArrayList<>());
    }

    private JsonObject findAddress(ApiRequest req, int id) {
        for (JsonObject a : addresses(req)) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    private ApiResponse oneAddress(ApiRequest req) {
        JsonObject a = findAddress(req, intParam(req, "id", 0));
        return a == null ? ApiResponse.fail(1, "地址不存在") : ApiResponse.ok(a);
    }

    private JsonObject city(int cityId) {
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("cityId").getAsInt() == cityId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an address (id 0) or changes one; answers the whole list. */
    private ApiResponse editAddress(ApiRequest req) {
        String name = req.param("name", "");
        String phone = req.param("phone", "");
        int cityId = intParam(req, "cityId", 0);
        if (name.isEmpty()) {
            return ApiResponse.fail(1, "请输入收货人姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return ApiResponse.fail(1, "手机号码格式不正确");
        }
        JsonObject city = city(cityId);
        if (city == null) {
            return ApiResponse.fail(1, "请选择所在地区");
        }
        int id = intParam(req, "id", 0);
        List<JsonObject> addresses = addresses(req);
        JsonObject address = id == 0 ? null : findAddress(req, id);
        if (id != 0 && address == null) {
            return ApiResponse.fail(1, "地址不存在");
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", nextAddressId++);
            addresses.add(address);
        }
        // An add or edit that leaves a single address makes it the default even without
        // isDefault=1.
        boolean isDefault = "1".equals(req.param("isDefault")) || addresses.size() == 1;
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("cityId", cityId);
        address.addProperty("cityName", city.get("province").getAsString() + city.get("city").getAsString()
                + city.get("district").getAsString());
        address.addProperty("streetName", req.param("streetName", ""));
        address.addProperty("address", req.param("address", ""));
        address.addProperty("roomNum", req.param("roomNum", ""));
        address.addProperty("latitude", req.doubleParam("latitude", 0));
        address.addProperty("longitude", req.doubleParam("longitude", 0));
        address.addProperty("isDefault", isDefault);
        if (isDefault) {
            makeDefault(addresses, address);
        }
        return ApiResponse.ok(addresses);
    }

    private void makeDefault(List<JsonObject> addresses, JsonObject chosen) {
        for (JsonObject a : addresses) {
            a.addProperty("isDefault", a == chosen);
        }
    }

    private ApiResponse defaultAddress(ApiRequest req) {
        JsonObject a = findAddress(req, intParam(req, "id", 0));
        if (a == null) {
            return ApiResponse.fail(1, "地址不存在");
        }
        makeDefault(addresses(req), a);
        return ApiResponse.okMsg("设置成功");
    }

    /** Deletes an address; when it was the default one, the first one left becomes the default. */
    private ApiResponse deleteAddress(ApiRequest req) {
        int id = intParam(req, "id", 0);
        List<JsonObject> addresses = addresses(req);
        for (Iterator<JsonObject> it = addresses.iterator(); it.hasNext(); ) {
            JsonObject a = it.next();
            if (a.get("id").getAsInt() == id) {
                it.remove();
                // The removed address is still in hand, so its own isDefault decides whether the
                // first remaining address is promoted.
                if (a.get("isDefault").getAsBoolean() && !addresses.isEmpty()) {
                    makeDefault(addresses, addresses.get(0));
                }
                return ApiResponse.okMsg("删除成功");
            }
        }
        return ApiResponse.fail(1, "地址不存在");
    }

    /**
     * Splits a pasted text such as "张三 13800000000 云南省昆明市五华区东风西路1号" into receiver, phone
     * and an address in one of the seed's cities.
     */
    private ApiResponse parseAddress(ApiRequest req) {
        String text = req.param("content", "");
        JsonObject data = new JsonObject();
        java.util.regex.Matcher phone = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
        String rest = text;
        if (phone.find()) {
            data.addProperty("phone", phone.group());
            rest = rest.replace(phone.group(), " ");
        } else {
            data.addProperty("phone", "");
        }
        String addressPart = "";
        String namePart = "";
        for (String word : rest.trim().split("[\\s,，]+")) {
            if (word.isEmpty()) {
                continue;
            }
            // The first word of at most four characters without 省 or 市 becomes the name; every
            // other word, later short ones included, joins the address.
            if (word.length() <= 4 && namePart.isEmpty() && !word.contains("省") && !word.contains("市")) {
                namePart = word;
            } else {
                addressPart += word;
            }
        }
        data.addProperty("name", namePart);
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (addressPart.contains(c.get("district").getAsString())) {
                found = c;
            }
        }
        if (found == null) {
            data.addProperty("address", addressPart);
            // abnormal when text was left that matched no seed district; an empty remainder is not
            // abnormal.
            data.addProperty("abnormal", !addressPart.isEmpty());
            data.addProperty("cityId", 0);
            data.addProperty("cityName", "");
            data.addProperty("roomNum", "");
            return ApiResponse.ok(data);
        }
        String district = found.get("district").getAsString();
        // The text after the district's first occurrence, e.g. with seed district 五华区,
        // "云南省昆明市五华区东风西路1号" gives "东风西路1号".
        String pure = addressPart.substring(addressPart.indexOf(district) + district.length());
        String region = found.get("province").getAsString() + found.get("city").getAsString() + district;
        data.addProperty("cityId", found.get("cityId").getAsInt());
        data.addProperty("province", found.get("province").getAsString());
        data.addProperty("city", found.get("city").getAsString());
        data.addProperty("district", district);
        data.addProperty("cityName", region);
        data.addProperty("address", pure);
        data.addProperty("pureAddress", pure);
        data.addProperty("roomNum", "");
        data.addProperty("latitude", "");
        data.addProperty("longitude", "");
        data.addProperty("abnormal", false);
        return ApiResponse.ok(data);
    }

    /** Places in the city whose name holds the keyword (the seed stores and addresses). */
    private ApiResponse addressByKeyword(ApiRequest req) {
        String keyword = req.param("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!keyword.isEmpty() && (s.get("name").getAsString().contains(keyword) || s.get("address").getAsString().contains(keyword))) {
                JsonObject item = new JsonObject();
                item.addProperty("title", s.get("name").getAsString());
                item.addProperty("address", s.get("address").getAsString());
                item.addProperty("latitude", s.get("lat").getAsString());
                item.addProperty("longitude", s.get("lng").getAsString());
                list.add(item);
            }
        }
        return ApiResponse.ok(list);
    }

    /** The seed city whose stores lie nearest to the position. */
    private ApiResponse streetByPosition(ApiRequest req) {
        double lat = req.doubleParam("latitude", 0);
        double lng = req.doubleParam("longitude", 0);
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            double d = Math.hypot(s.get("lat").getAsDouble() - lat, s.get("lng").getAsDouble() - lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = s;
            }
        }
        // The city is always seed city 530102 whatever the position, and city() must find it or
        // this throws; only the street text comes from the nearest store.
        JsonObject city = city(530102);
        JsonObject data = new JsonObject();
        data.addProperty("cityId", city.get("cityId").getAsInt());
        data.addProperty("cityName", city.get("district").getAsString());
        data.addProperty("address", city.get("province").getAsString() + city.get("city").getAsString()
                + city.get("district").getAsString() + (best == null ? "" : best.get("address").getAsString()));
        return ApiResponse.ok(data);
    }

    /** Stores near the user, in the old {stats, data} answer. */
    private ApiResponse nearShops(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject shop = new JsonObject();
            shop.add("id", s.get("id"));
            shop.add("area_name", s.get("name"));
            shop.add("company_address", s.get("address"));
            list.add(shop);
        }
        return ApiResponse.stats(1, "", list);
    }

    // ---- appointments and notices ----

    /**
     * Records an appointment (picked up in a store: deliveryType 1 with the store as deliveryId;
     * once per product and account) or a price/stock notice (a phone when sent must be a mobile
     * number, a price above 0), for the signed-in account.
     */
    private ApiResponse notice(ApiRequest req, String kind) {
        if (req.param("ppid", "").isEmpty()) {
            return ApiResponse.fail(1, "商品不存在");
        }
        // deliveryType 1 needs a deliveryId; other types need none.
        if ("appointment".equals(kind) && "1".equals(req.param("deliveryType")) && req.param("deliveryId", "").isEmpty()) {
            return ApiResponse.fail(1, "请选择门店");
        }
        if ("priceReduction".equals(kind) && req.doubleParam("price", 0) <= 0) {
            return ApiResponse.fail(1, "请输入期望价格");
        }
        String phone = req.param("phone", "");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            return ApiResponse.fail(1, "手机号码格式不正确");
        }
        int user = state.userId(req);
        // Only appointments are unique per user and ppid; price and stock notices may repeat.
        for (JsonObject n : state.notices) {
            if ("appointment".equals(kind) && kind.equals(n.get("kind").getAsString()) && n.get("userId").getAsInt() == user
                    && n.get("ppid").getAsString().equals(req.param("ppid"))) {
                return ApiResponse.fail(1, "您已预约过此商品");
            }
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("id", nextNoticeId++);
        notice.addProperty("kind", kind);
        notice.addProperty("userId", user);
        notice.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        for (String key : new String[] {"ppid", "price", "phone", "deliveryType", "deliveryId", "dataId"}) {
            notice.addProperty(key, req.param(key, ""));
        }
        state.notices.add(notice);
        return ApiResponse.okMsg("appointment".equals(kind) ? "预约成功，到货后将通知您" : "设置成功，我们将及时通知您");
    }
}
