// Stand-in for the shop's API servers: the endpoints of the product part (categories, search and
// product list, product detail and specs, comments and replies, price trend, appointments, search
// red packets, show-play).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from server/product.json. A search filters and sorts the seed products by what the
 * request asks (keyword, category, price range, in stock, sort mode and order); the detail pages
 * answer for the product asked for; replies, praises, received red packets, removed appointments
 * are kept in memory and change later answers; a signed-in account's searched words (those it
 * searches and the app's local ones it sends) make its search history, newest first, a guest's
 * history being the app's own; products put in the basket go into the signed-in account's cart
 * (CartState) that the cart part lists.
 */
public class ProductEndpoints implements EndpointGroup {
    static final String SHOP = "m.shop.example";
    static final String MALL = "m.mall.example";
    private static final String API = "/web/api/";
    private static final int PAGE_SIZE = 10;

    private JsonObject seed;
    /** Each signed-in account's searched words by user id, oldest first. */
    private final Map<Integer, Set<String>> history = new java.util.HashMap<>();
    private final Set<String> receivedGifts = new LinkedHashSet<>();
    private final Set<String> depositReminds = new LinkedHashSet<>();
    private final Set<String> booked = new LinkedHashSet<>();
    private ServerState state;
    private int nextReplyId = 1;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("product");
        this.state = state;
        // categories
        r.get(SHOP, API + "products/category/v3", req -> ApiResponse.ok(categories()));
        r.get(SHOP, API + "nc/category/commonUse/v1", this::commonUse);
        r.get(MALL, API + "category_diy/hot_product/diy_hot_confg/v1", req -> ApiResponse.ok(new JsonArray()));
        r.get(MALL, API + "bargain/getSpecialSale/v1", req -> ApiResponse.ok(new JsonObject()));
        // search
        r.get(MALL, API + "search/hotAndHistorySearch/v1", this::hotAndHistory);
        r.get(MALL, API + "search/recommendSearch/v2", this::recommend);
        r.any(MALL, API + "search/deleteHistory/v2", req -> {
            // The app sends the words to delete: all it shows, or the one tapped.
            for (JsonElement word : req.json().isJsonArray() ? req.json().getAsJsonArray() : new JsonArray()) {
                history.getOrDefault(state.userId(req), new LinkedHashSet<>()).remove(word.getAsString());
            }
            return ApiResponse.okMsg("删除成功");
        });
        r.get(SHOP, API + "products/search/v1", this::search);
        r.get(SHOP, API + "nc/products/getSpecialPrice/v1", req -> ApiResponse.ok(new JsonArray()));
        r.get(SHOP, "/app/3_0/UserHandler.ashx?act=loadSearchGift", this::searchGift);
        r.get(SHOP, "/app/3_0/UserHandler.ashx?act=sendSearchGift", this::sendGift);
        // detail
        r.get(SHOP, API + "sc/products/getDetailStatic/v3", this::detailStatic);
        r.get(SHOP, API + "cc/products/productCityDetail/v4", this::cityDetail);
        r.get(SHOP, API + "nc/products/getDetailNotCache/v1", this::notCache);
        r.get(SHOP, API + "nc/products/getShopStock/v1", this::notCache);
        r.get(SHOP, API + "cc/products/changeSpec/v1", this::spec);
        r.get(SHOP, API + "sc/products/detailIntroduction/v2", this::introduction);
        r.get(SHOP, API + "live/getLiveAddress/v2", req -> ApiResponse.ok(liveAddress(req.param("uqId", ""))));
        r.get(SHOP, API + "nc/products/getProductPromotionCoupons/v1", req -> ApiResponse.ok(new JsonArray()));
        r.get(SHOP, API + "ajaxOperate/index", req -> ApiResponse.ok(""));
        r.get(SHOP, "/app/2_0/ProductSearch.aspx?act=ClickStatistics", req -> ApiResponse.ok(""));
        r.post(SHOP, API + "tmpBasket/buy/v2", this::addToBasket);
        r.post(SHOP, API + "tmpBasket/buy/direct/v1", this::buyDirect);
        r.post(SHOP, API + "products/yuYueProduct/v1", this::book);
        r.post(SHOP, API + "querecord/addDepositRemind/v1", this::depositRemind);
        r.post(SHOP, API + "products/collectGoods/v1", this::collect);
        // comments
        r.get(SHOP, API + "nc/products/proComments/v2", this::productComments);
        r.get(SHOP, API + "reviews/getByReviewId/v2", this::comment);
        r.get(SHOP, API + "reviews/getByReviewReplyId/v1", this::reply);
        r.post(SHOP, API + "reviews/commitReply/v1", this::commitReply);
        r.post(SHOP, API + "reviews/upVote/v1", this::upVote);
        // price trend, appointments
        r.get(SHOP, API + "cc/products/productPriceTrend/v1", this::priceTrend);
        r.get(SHOP, API + "products/myBooking/v1", this::myBookings);
        r.post(SHOP, API + "products/delMyBooking/v1", this::deleteBooking);
        r.post(SHOP, API + "tmpBasket/add/v1", this::addToBasket);
        // show-play
        r.get(MALL, API + "products/goodsInfoApp/v1", this::goodsInfo);
        r.get(MALL, "/webView/webapi.aspx?act=MoblieMockupVerification", this::verifyMockup);
        r.any(MALL, "/webView/webApi.aspx?act=submitMobileMockupDisploay", req -> ApiResponse.okMsg("提交成功"));
        r.any(MALL, "/app/3_0/ProductHandler.ashx?act=ViewProduct", req -> ApiResponse.ok(""));
        r.any(MALL, API + "products/saveProductClick/v1", req -> ApiResponse.ok(""));
    }

    // ---- seed look-ups ----

    private List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject product(String ppid) {
        for (JsonObject p : products()) {
            if (p.get("ppid").getAsString().equals(ppid)) {
                return p;
            }
        }
        return null;
    }

    private static double price(JsonObject p) {
        return Double.parseDouble(p.get("price").getAsString());
    }

    private static String url(JsonObject p) {
        return "https://m.store.example/product/" + p.get("ppid").getAsString();
    }

    // ---- categories ----

    private JsonArray categories() {
        return seed.getAsJsonArray("categories");
    }

    /** The user's common categories: none until the user has browsed (a signed-out guest). */
    private ApiResponse commonUse(ApiRequest req) {
        JsonObject child = new JsonObject();
        child.addProperty("title", "常用分类");
        child.add("children", new JsonArray());
        return ApiResponse.ok(child);
    }

    // ---- search ----

    /**
     * The hot words, and the signed-in account's searched words newest first, the local ones the
     * app sends (newest first, joined by commas) taken in as its newest; a guest gets none.
     */
    private ApiResponse hotAndHistory(ApiRequest req) {
        String[] sent = req.param("history", "").split(",");
        for (int i = sent.length - 1; i >= 0; i--) {
            searched(req, sent[i]);
        }
        JsonObject data = new JsonObject();
        JsonArray hot = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("hotSearch")) {
            hot.add(e);
        }
        data.add("hotSearch", hot);
        JsonArray searched = new JsonArray();
        List<String> words = new ArrayList<>(history.getOrDefault(state.userId(req), new LinkedHashSet<>()));
        for (int i = words.size() - 1; i >= 0; i--) {
            searched.add(words.get(i));
        }
        data.add("history", searched);
        JsonArray items = new JsonArray();
        for (JsonElement word : hot) {
            JsonObject item = new JsonObject();
            item.add("title", word);
            item.addProperty("description", "");
            item.addProperty("image", "");
            item.addProperty("image2", "");
            item.addProperty("link", "");
            items.add(item);
        }
        JsonObject hotSearch = new JsonObject();
        hotSearch.addProperty("title", "热搜榜");
        hotSearch.addProperty("icon", "");
        hotSearch.add("items", items);
        JsonObject discovery = new JsonObject();
        discovery.addProperty("title", "发现");
        discovery.addProperty("icon", "");
        discovery.add("items", new JsonArray());
        JsonObject extra = new JsonObject();
        extra.add("hotSearch", hotSearch);
        extra.add("discovery", discovery);
        data.add("searchExtr", extra);
        data.add("advertise", new JsonArray());
        data.add("urlSearches", new JsonArray());
        return ApiResponse.ok(data);
    }

    /** Puts the word last (newest) in the signed-in account's searched words; a guest's are not kept. */
    private void searched(ApiRequest req, String word) {
        if (state.userId(req) != 0 && !word.trim().isEmpty()) {
            Set<String> words = history.computeIfAbsent(state.userId(req), id -> new LinkedHashSet<>());
            words.remove(word.trim());
            words.add(word.trim());
        }
    }

    /** Suggestions while typing: the seed products whose name holds the typed words. */
    private ApiResponse recommend(ApiRequest req) {
        String keyword = req.param("keyword", "");
        int count = (int) req.doubleParam("count", 10);
        JsonArray list = new JsonArray();
        for (JsonObject p : products()) {
            if (list.size() < count && matches(p, keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", p.get("name").getAsString());
                item.addProperty("productId", p.get("productId").getAsString());
                item.addProperty("brandMonopoly", false);
                list.add(item);
            }
        }
        return ApiResponse.ok(list);
    }

    private static boolean matches(JsonObject p, String keyword) {
        String name = (p.get("name").getAsString() + " " + p.get("brandName").getAsString()).toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The product list. coll is "category-...-sortMode-sortOrder-low_high": a category other than
     * 0 keeps its products, a price range keeps the prices inside it; sort mode 1 is price, 2 new
     * products first, 3 sales, else the seed order; order 1 is ascending, 0 descending. keyword
     * keeps the products whose name holds every word; inStock 1 keeps those in stock. The brands
     * of what is found make the drawer's 品牌 choice; its slot after the category ("11" or
     * "11_12", 0 for any) keeps those brands.
     */
    private ApiResponse search(ApiRequest req) {
        String keyword = req.param("keyword", "");
        String[] coll = req.param("coll", "0-0-0-0-0_0").split("-");
        String category = coll[0];
        int mode = coll.length >= 4 ? parseInt(coll[coll.length - 3]) : 0;
        int order = coll.length >= 4 ? parseInt(coll[coll.length - 2]) : 0;
        String[] range = coll[coll.length - 1].split("_");
        double low = range.length > 0 ? parseDouble(range[0]) : 0;
        double high = range.length > 1 ? parseDouble(range[1]) : 0;
        boolean inStock = "1".equals(req.param("inStock"));
        List<String> brandIds = coll.length >= 5 && !"0".equals(coll[1]) ? java.util.Arrays.asList(coll[1].split("_")) : null;
        Map<String, String> brands = new java.util.LinkedHashMap<>();
        searched(req, keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products()) {
            if (!matches(p, keyword)
                    || (!"0".equals(category) && !category.isEmpty() && !p.get("cateId").getAsString().equals(category))
                    || (low > 0 && price(p) < low) || (high > 0 && price(p) > high)
                    || (inStock && p.get("stock").getAsInt() <= 0)) {
                continue;
            }
            brands.put(p.get("brandId").getAsString(), p.get("brandName").getAsString());
            if (brandIds == null || brandIds.contains(p.get("brandId").getAsString())) {
                found.add(p);
            }
        }
        Comparator<JsonObject> by = null;
        if (mode == 1) {
            by = Comparator.comparingDouble(ProductEndpoints::price);
        } else if (mode == 2) {
            by = Comparator.comparing(p -> p.get("isNew").getAsBoolean() ? 0 : 1);
        } else if (mode == 3) {
            by = Comparator.comparingInt(p -> p.get("sales").getAsInt());
        }
        if (by != null) {
            found.sort(order == 1 || mode == 2 ? by : by.reversed());
        }
        int page = Math.max(1, (int) req.doubleParam("page", 1));
        int totalPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(listItem(found.get(i)));
        }
        JsonObject product = new JsonObject();
        product.addProperty("currentPage", page);
        product.addProperty("totalPage", totalPage);
        product.add("porductList", list);
        JsonObject data = new JsonObject();
        data.add("product", product);
        data.add("sort", sorts());
        data.add("searchTypes", new JsonArray());
        JsonArray brandValues = new JsonArray();
        for (Map.Entry<String, String> b : brands.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("id", b.getKey());
            value.addProperty("name", b.getValue());
            brandValues.add(value);
        }
        JsonObject brandGroup = new JsonObject();
        brandGroup.addProperty("name", "品牌");
        brandGroup.add("value", brandValues);
        JsonArray screening = new JsonArray();
        screening.add(brandGroup);
        data.add("screening", screening);
        data.add("modelList", new JsonArray());
        data.addProperty("hasGift", !keyword.trim().isEmpty() && gift(keyword.trim()) != null);
        return ApiResponse.ok(data);
    }

    private JsonObject listItem(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", p.get("ppid").getAsString());
        item.addProperty("ppid", p.get("ppid").getAsString());
        item.addProperty("name", p.get("name").getAsString());
        item.addProperty("price", p.get("price").getAsString());
        item.addProperty("priceText", p.get("price").getAsString());
        item.addProperty("imagePath", p.get("imagePath").getAsString());
        item.addProperty("profile", p.get("sellingpoint").getAsString());
        item.addProperty("url", url(p));
        List<JsonObject> comments = comments(p.get("productId").getAsString());
        long good = comments.stream().filter(c -> "2".equals(kind(c))).count();
        item.addProperty("commentCount", String.valueOf(comments.size()));
        item.addProperty("praiseRate", comments.isEmpty() ? "" : String.valueOf(Math.round(good * 100.0 / comments.size())));
        item.addProperty("soldFlag", p.get("stock").getAsInt() <= 0);
        return item;
    }

    /** The sort bar: overall, price (descending, then ascending), new products, sales; one button each. */
    private static JsonArray sorts() {
        JsonArray sorts = new JsonArray();
        String[][] names = {{"0", "综合", "综合排序"}, {"1", "价格", "价格"}, {"2", "新品", "新品优先"}, {"3", "销量", "销量优先"}};
        for (String[] n : names) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(n[0]));
            item.addProperty("name", n[1]);
            item.addProperty("fullName", n[2]);
            JsonArray order = new JsonArray();
            order.add(0);
            if ("1".equals(n[0])) {
                order.add(1);
            }
            item.add("order", order);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject sort = new JsonObject();
            sort.add("item", items);
            sorts.add(sort);
        }
        return sorts;
    }

    // ---- search red packets ----

    private JsonObject gift(String word) {
        for (JsonElement e : seed.getAsJsonArray("searchGifts")) {
            if (e.getAsJsonObject().get("word").getAsString().equals(word)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The red packet of a searched word; one already received is offered at price 0. */
    private ApiResponse searchGift(ApiRequest req) {
        JsonObject gift = gift(req.param("word", ""));
        if (gift == null) {
            return ApiResponse.fail(1, "没有红包");
        }
        JsonObject answer = gift.deepCopy();
        if (receivedGifts.contains(gift.get("rulecode").getAsString())) {
            answer.addProperty("price", 0);
        }
        return ApiResponse.ok(answer);
    }

    /** Receiving a red packet (by its rule code, ruleId): once only. */
    private ApiResponse sendGift(ApiRequest req) {
        String code = req.param("ruleId", "");
        for (JsonElement e : seed.getAsJsonArray("searchGifts")) {
            if (e.getAsJsonObject().get("rulecode").getAsString().equals(code)) {
                if (!receivedGifts.add(code)) {
                    return ApiResponse.fail(1, "您已领取过该红包");
                }
                return ApiResponse.okMsg("领取成功");
            }
        }
        return ApiResponse.fail(1, "红包不存在");
    }

    // ---- detail ----

    private ApiResponse unknown(ApiRequest req) {
        return ApiResponse.fail(1, "商品不存在");
    }

    private ApiResponse detailStatic(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"ppid", "productId", "skuName", "price", "imagePath", "config", "sellingpoint"}) {
            d.add(key, p.get(key));
        }
        d.add("productName", p.get("name"));
        d.addProperty("profile", "");
        d.addProperty("buyLimit", 5);
        d.addProperty("isMobile", p.get("cateId").getAsInt() == 1);
        d.add("params", p.get("params"));
        d.add("threeDimensionalPicture", p.get("threeD"));
        d.add("openPictures", new JsonArray());
        d.add("closeUpPic", new JsonArray());
        d.add("tags", new JsonArray());
        JsonObject comment = new JsonObject();
        comment.add("list", commentItems(comments(p.get("productId").getAsString()), "1"));
        d.add("comment", comment);
        return ApiResponse.ok(d);
    }

    private ApiResponse cityDetail(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonObject d = new JsonObject();
        d.add("pictures", p.get("pictures"));
        d.add("promotions", new JsonArray());
        d.addProperty("reminder", "");
        JsonObject ad = new JsonObject();
        ad.addProperty("productType", 0);
        d.add("productAd", ad);
        return ApiResponse.ok(d);
    }

    /** Price and stock in the user's city; the basket button says what the stock allows. */
    private ApiResponse notCache(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        boolean inStock = p.get("stock").getAsInt() > 0;
        JsonObject d = new JsonObject();
        d.add("price", p.get("price"));
        d.add("marketPrice", p.get("marketPrice"));
        JsonObject account = state.signedIn(req);
        Integer user = account == null ? null : account.get("userId").getAsInt();
        d.addProperty("favorite", user != null && collected(user, p) != null);
        JsonObject city = new JsonObject();
        // 3 up for appointment, 5 out of stock (到货通知); remind: the user's appointment or notice is set
        city.addProperty("status", p.has("appointment") ? 3 : inStock ? 1 : 5);
        if (p.has("appointment") || !inStock) {
            city.addProperty("remind", user != null && !notices(p.has("appointment") ? "appointment" : "cargoNotice", p, user).isEmpty());
        }
        if (p.has("appointment")) {
            city.addProperty("appointCount", notices("appointment", p, null).size());
        }
        city.addProperty("statusText", inStock ? "现货" : "暂时缺货");
        city.addProperty("provinceName", "示例省");
        city.addProperty("cityName", "示例市");
        city.addProperty("countyName", "示例区");
        city.addProperty("stockPosition", inStock ? "本地仓" : "");
        city.addProperty("stockPositionTips", inStock ? "今日下单明日送达" : "");
        if (p.has("deposit")) {
            // a pre-sale on deposit: its appointment time has started, a reminder is kept once set
            JsonObject deposit = p.getAsJsonObject("deposit");
            city.addProperty("isDeposit", true);
            city.addProperty("inAppointTime", true);
            city.addProperty("remind", depositReminds.contains(p.get("ppid").getAsString()));
            for (String key : new String[]{"depositInfo", "depositStartTime", "depositEndTime", "depositToStartDis", "depositToEndDis", "depositSaleTime", "appointCount"}) {
                city.add(key, deposit.get(key));
            }
        }
        d.add("cityStock", city);
        JsonObject shop = new JsonObject();
        shop.addProperty("id", 1);
        shop.addProperty("name", "示例一店");
        shop.addProperty("address", "示例市示例路 1 号");
        shop.addProperty("distance", "1.2km");
        shop.addProperty("statusText", inStock ? "有货" : "无货");
        shop.addProperty("status", inStock ? 1 : 0);
        shop.addProperty("realMachineImg", "");
        JsonArray shops = new JsonArray();
        shops.add(shop);
        JsonObject shopStock = new JsonObject();
        shopStock.addProperty("statusText", inStock ? "门店有货" : "门店无货");
        shopStock.add("nearShop", shop);
        shopStock.add("shopList", shops);
        d.add("shopStock", shopStock);
        d.add("addressStock", new JsonArray());
        d.add("buttons", new JsonArray());
        return ApiResponse.ok(d);
    }

    /** The product in the user's collections, or null. */
    private JsonObject collected(int user, JsonObject p) {
        for (JsonObject c : state.collections.getOrDefault(user, new ArrayList<>())) {
            if (c.get("ppid").getAsString().equals(p.get("ppid").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** 收藏: puts the product in the signed-in user's collections, or takes it out again; answers which it is now. */
    private ApiResponse collect(ApiRequest req) {
        JsonObject account = state.signedIn(req);
        Integer user = account == null ? null : account.get("userId").getAsInt();
        JsonObject p = product(req.param("ppids", ""));
        if (user == null) {
            return ApiResponse.fail(1000, "请先登录");
        }
        if (p == null) {
            return unknown(req);
        }
        List<JsonObject> list = state.collections.computeIfAbsent(user, id -> new ArrayList<>());
        JsonObject item = collected(user, p);
        if (item != null) {
            list.remove(item);
        } else {
            item = new JsonObject();
            item.add("id", p.get("ppid"));
            item.add("ppid", p.get("ppid"));
            item.addProperty("productType", 0);
            item.add("productName", p.get("name"));
            item.add("productColor", p.get("skuName"));
            item.add("price", p.get("price"));
            item.add("imagePath", p.get("imagePath"));
            item.addProperty("effective", true);
            list.add(0, item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("isCollect", list.contains(item));
        return ApiResponse.ok(d).with("userMsg", list.contains(item) ? "收藏成功" : "已取消收藏");
    }

    /** The specs of the product family: one colour/size choice per product with its id. */
    private ApiResponse spec(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonArray choices = new JsonArray();
        for (JsonObject other : products()) {
            if (other.get("productId").equals(p.get("productId"))) {
                JsonObject choice = new JsonObject();
                choice.add("ppid", other.get("ppid"));
                choice.add("value", other.get("skuName"));
                choice.addProperty("rank", choices.size() + 1);
                choice.addProperty("enable", other.get("stock").getAsInt() > 0);
                choice.addProperty("selected", other == p);
                choices.add(choice);
            }
        }
        JsonObject sku = new JsonObject();
        sku.addProperty("title", "规格");
        sku.add("list", choices);
        JsonArray skus = new JsonArray();
        skus.add(sku);
        JsonObject d = new JsonObject();
        d.add("imagePath", p.get("imagePath"));
        d.add("pictures", p.get("pictures"));
        d.add("selectedSpec", p.get("skuName"));
        d.add("sku", skus);
        for (String empty : new String[]{"relation", "pririlixService", "supplementOption", "newPackagesList", "packagesList"}) {
            d.add(empty, new JsonArray());
        }
        return ApiResponse.ok(d);
    }

    private ApiResponse introduction(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", "基本参数");
        group.add("arguments", p.get("params"));
        JsonArray params = new JsonArray();
        params.add(group);
        JsonObject d = new JsonObject();
        d.addProperty("introductionUrl", "https://m.shop.example/product/introduction/" + p.get("ppid").getAsString());
        d.addProperty("afterSaleUrl", "https://m.shop.example/product/aftersale/" + p.get("ppid").getAsString());
        d.add("params", params);
        return ApiResponse.ok(d);
    }

    /**
     * The live room (server/live.json) whose goods hold the product: its address (with the product,
     * and to its goods list), whether its anchor is live, its board and its goods; none: no address.
     */
    private JsonObject liveAddress(String ppid) {
        JsonObject live = state.seed("live");
        JsonObject d = new JsonObject();
        d.addProperty("live", false);
        d.add("products", new JsonArray());
        for (JsonElement e : live.getAsJsonArray("anchors")) {
            JsonObject anchor = e.getAsJsonObject();
            JsonObject goods = live.getAsJsonObject("goods").getAsJsonObject(anchor.get("staffId").getAsString());
            JsonArray products = new JsonArray();
            boolean among = false;
            for (JsonElement g : goods == null ? new JsonArray() : goods.getAsJsonArray("productList")) {
                JsonObject good = g.getAsJsonObject();
                among |= good.get("uqId").getAsString().equals(ppid);
                JsonObject product = new JsonObject();
                product.add("img", good.get("pic"));
                product.add("lastPrice", good.get("lastPrice"));
                product.add("unit", good.get("unit"));
                products.add(product);
            }
            if (among) {
                String room = "https://m.mall.example/live/" + anchor.get("staffId").getAsString() + "?uqid=" + ppid + "&type=1";
                d.add("live", anchor.get("status"));
                d.addProperty("address", room);
                d.addProperty("productAddress", room + "&isProduct=1");
                d.add("description", anchor.get("boardContent"));
                d.add("writeIcon", anchor.get("portrait"));
                d.add("products", products);
                return d;
            }
        }
        return d;
    }

    /** A product as the cart keeps it. */
    private static JsonObject basketProduct(JsonObject p) {
        JsonObject item = new JsonObject();
        item.add("ppid", p.get("ppid"));
        item.add("name", p.get("name"));
        item.add("spec", p.get("skuName"));
        item.add("version", p.get("skuName"));
        item.add("price", p.get("price"));
        item.add("originalPrice", p.get("marketPrice"));
        item.add("imagePath", p.get("imagePath"));
        item.add("stock", p.get("stock"));
        return item;
    }

    /**
     * Puts the product in the cart (sourceType 1) or buys it now: the cart keeps it, with its family
     * (the versions of its productId), which the cart's spec dialog offers.
     */
    private ApiResponse addToBasket(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        if (p.get("stock").getAsInt() <= 0) {
            return ApiResponse.fail(1, "商品暂时缺货");
        }
        CartState cart = state.cart(req);
        if (cart.add(basketItem(p), (int) req.doubleParam("count", 1)) == null) {
            return ApiResponse.fail(1, "库存不足");
        }
        return ApiResponse.ok(String.valueOf(cart.items().size()));
    }

    /** The product as the cart keeps it, with its family (the versions the cart's spec dialog offers). */
    private JsonObject basketItem(JsonObject p) {
        JsonObject item = basketProduct(p);
        JsonArray family = new JsonArray();
        for (JsonObject other : products()) {
            if (other.get("productId").equals(p.get("productId"))) {
                family.add(basketProduct(other));
            }
        }
        item.add("family", family);
        return item;
    }

    /** Buy now: the chosen count of the product goes in the basket (an item there already takes that count); the answer is its basket id, which the confirm screen loads. */
    private ApiResponse buyDirect(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        int count = (int) req.doubleParam("count", 1);
        if (p.get("stock").getAsInt() <= 0 || count > p.get("stock").getAsInt()) {
            return ApiResponse.fail(1, "库存不足");
        }
        CartState cart = state.cart(req);
        for (Map.Entry<Integer, JsonObject> e : cart.items().entrySet()) {
            if (e.getValue().getAsJsonObject("product").get("ppid").getAsString().equals(p.get("ppid").getAsString())) {
                e.getValue().addProperty("count", count);
                return ApiResponse.ok(String.valueOf(e.getKey()));
            }
        }
        JsonObject item = cart.add(basketItem(p), count);
        for (Map.Entry<Integer, JsonObject> e : cart.items().entrySet()) {
            if (e.getValue() == item) {
                return ApiResponse.ok(String.valueOf(e.getKey()));
            }
        }
        return ApiResponse.fail(1, "库存不足");
    }

    /** Booking a product that is up for booking; once per product. */
    private ApiResponse book(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        if (!p.has("deposit")) {
            return ApiResponse.fail(1, "该商品暂不支持预约");
        }
        if (!booked.add(p.get("ppid").getAsString())) {
            return ApiResponse.fail(1, "您已预约过此商品");
        }
        return ApiResponse.okMsg("预约成功，开售前将短信通知您");
    }

    /** A reminder before a deposit pre-sale starts: set once, later answers say it is set. */
    private ApiResponse depositRemind(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        if (!p.has("deposit")) {
            return ApiResponse.fail(1, "该商品不是订金预售商品");
        }
        if (!depositReminds.add(p.get("ppid").getAsString())) {
            return ApiResponse.fail(1, "您已设置过开抢提醒");
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", "预约成功");
        d.addProperty("info", p.get("name").getAsString() + " 开抢时间：" + p.getAsJsonObject("deposit").get("depositStartTime").getAsString() + "，开抢前5分钟将提醒您");
        d.addProperty("btn", "知道了");
        return ApiResponse.ok(d);
    }

    // ---- comments ----

    private List<JsonObject> comments(String productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (productId == null || c.get("productId").getAsString().equals(productId)) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject commentById(String id) {
        for (JsonObject c : comments(null)) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The comment kind by its stars, as the app sends it: 2 good (4-5 stars), 3 middle (3), 4 bad (1-2). */
    private static String kind(JsonObject comment) {
        int stars = comment.get("stars").getAsInt();
        return stars >= 4 ? "2" : stars == 3 ? "3" : "4";
    }

    /** The comments of the kind asked for (1 all, 2 good, 3 middle, 4 bad), as list items. */
    private static JsonArray commentItems(List<JsonObject> comments, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) {
            if ("1".equals(type) || kind(c).equals(type)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "userName", "avatar", "content", "stars", "time", "product", "praiseCount"}) {
                    item.add(key, c.get(key));
                }
                item.addProperty("replyCount", c.getAsJsonArray("replies").size());
                item.add("buyType", c.get("buyType"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A product's comments of the kind asked for; the labels count each kind. The folded ones
     * (hidden in the seed) are counted apart, and listed when hasContent is 2.
     */
    private ApiResponse productComments(ApiRequest req) {
        String productId = req.param("productId", "");
        JsonObject p = product(productId);
        if (p != null) {
            productId = p.get("productId").getAsString();
        }
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> hidden = new ArrayList<>();
        for (JsonObject c : comments(productId)) {
            (c.has("hidden") ? hidden : all).add(c);
        }
        JsonArray list = commentItems("2".equals(req.param("hasContent")) ? hidden : all, req.param("type", "1"));
        JsonArray labels = new JsonArray();
        labels.add(label("全部", all.size()));
        labels.add(label("好评", commentItems(all, "2").size()));
        labels.add(label("中评", commentItems(all, "3").size()));
        labels.add(label("差评", commentItems(all, "4").size()));
        JsonObject d = new JsonObject();
        d.addProperty("currentPage", 1);
        d.addProperty("totalPage", 1);
        d.addProperty("hideSize", commentItems(hidden, req.param("type", "1")).size());
        d.add("commentDes", seed.get("commentDes"));
        d.add("label", labels);
        d.add("list", list);
        return ApiResponse.ok(d);
    }

    private static JsonObject label(String name, int total) {
        JsonObject l = new JsonObject();
        l.addProperty("name", name);
        l.addProperty("total", total);
        return l;
    }

    private static JsonObject replyJson(JsonObject r) {
        JsonObject item = r.deepCopy();
        item.addProperty("praiseCount", r.has("praiseCount") ? r.get("praiseCount").getAsInt() : 0);
        item.addProperty("replyConut", r.has("replyList") ? r.getAsJsonArray("replyList").size() : 0);
        return item;
    }

    /** One comment with the replies to it. */
    private ApiResponse comment(ApiRequest req) {
        JsonObject c = commentById(req.param("id", ""));
        if (c == null) {
            return ApiResponse.fail(1, "评论不存在");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "userName", "avatar", "content"}) {
            d.add(key, c.get(key));
        }
        d.add("star", c.get("stars"));
        d.add("timeStr", c.get("time"));
        d.add("productColor", c.get("product"));
        d.add("shopName", c.get("buyType"));
        JsonArray replies = new JsonArray();
        for (JsonElement r : c.getAsJsonArray("replies")) {
            replies.add(replyJson(r.getAsJsonObject()));
        }
        d.addProperty("replyConut", replies.size());
        JsonObject reviewReply = new JsonObject();
        reviewReply.add("list", replies);
        d.add("reviewReply", reviewReply);
        return ApiResponse.ok(d);
    }

    private JsonObject replyById(String id) {
        for (JsonObject c : comments(null)) {
            for (JsonElement r : c.getAsJsonArray("replies")) {
                if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One reply with the replies to it. */
    private ApiResponse reply(ApiRequest req) {
        JsonObject r = replyById(req.param("replyId", ""));
        return r == null ? ApiResponse.fail(1, "回复不存在") : ApiResponse.ok(replyJson(r));
    }

    /** A reply to a comment, or to a reply (id names either); empty text is refused. */
    private ApiResponse commitReply(ApiRequest req) {
        String id = req.param("id", "");
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return ApiResponse.fail(1, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "n" + nextReplyId++);
        reply.addProperty("userName", "我");
        reply.addProperty("content", content);
        reply.addProperty("addTimeStr", "刚刚");
        JsonObject comment = commentById(id);
        if (comment != null) {
            comment.getAsJsonArray("replies").add(reply);
        } else {
            JsonObject parent = replyById(id);
            if (parent == null) {
                return ApiResponse.fail(1, "评论不存在");
            }
            reply.add("toUserName", parent.get("userName"));
            if (!parent.has("replyList")) {
                parent.add("replyList", new JsonArray());
            }
            parent.getAsJsonArray("replyList").add(reply);
        }
        return ApiResponse.ok(replyJson(reply));
    }

    private ApiResponse upVote(ApiRequest req) {
        String id = req.param("id", "");
        JsonObject target = commentById(id);
        if (target == null) {
            target = replyById(id);
        }
        if (target == null) {
            return ApiResponse.fail(1, "评论不存在");
        }
        target.addProperty("praiseCount", (target.has("praiseCount") ? target.get("praiseCount").getAsInt() : 0) + 1);
        return ApiResponse.okMsg("点赞成功");
    }

    // ---- price trend, appointments ----

    private ApiResponse priceTrend(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonObject d = new JsonObject();
        d.add("title", p.get("name"));
        d.add("priceTrends", p.get("priceTrends"));
        return ApiResponse.ok(d);
    }

    /** The notices of a kind for the product; of the user's only when user is not null. */
    private List<JsonObject> notices(String kind, JsonObject p, Integer user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : state.notices) {
            if (n.get("kind").getAsString().equals(kind) && (p == null || n.get("ppid").getAsString().equals(p.get("ppid").getAsString()))
                    && (user == null || n.get("userId").getAsInt() == user)) {
                found.add(n);
            }
        }
        return found;
    }

    /** 我的预约: the signed-in user's bookings of the seed and the appointments they made since. */
    private ApiResponse myBookings(ApiRequest req) {
        JsonObject account = state.signedIn(req);
        if (account == null) {
            return ApiResponse.fail(1000, "请先登录");
        }
        int user = account.get("userId").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("appointments")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user) {
                list.add(e);
            }
        }
        for (JsonObject n : notices("appointment", null, user)) {
            JsonObject p = product(n.get("ppid").getAsString());
            if (p == null) {
                continue;
            }
            JsonObject booking = new JsonObject();
            booking.add("id", n.get("id"));
            booking.add("ppid", p.get("ppid"));
            booking.add("name", p.get("name"));
            booking.add("img", p.get("imagePath"));
            booking.add("bookTime", n.get("time"));
            booking.addProperty("description", "1".equals(n.get("deliveryType").getAsString()) ? "到店取机预约" : "送货上门预约");
            booking.addProperty("haveStock", !p.has("appointment") && p.get("stock").getAsInt() > 0);
            list.add(booking);
        }
        return ApiResponse.ok(list);
    }

    /** Cancels one of the signed-in user's bookings. */
    private ApiResponse deleteBooking(ApiRequest req) {
        int user = state.userId(req);
        JsonArray list = seed.getAsJsonArray("appointments");
        for (int i = 0; i < list.size(); i++) {
            JsonObject booking = list.get(i).getAsJsonObject();
            if (booking.get("id").getAsString().equals(req.param("id", "")) && booking.get("userId").getAsInt() == user) {
                list.remove(i);
                return ApiResponse.okMsg("取消成功");
            }
        }
        for (JsonObject n : notices("appointment", null, user)) {
            if (n.get("id").getAsString().equals(req.param("id", ""))) {
                state.notices.remove(n);
                return ApiResponse.okMsg("取消成功");
            }
        }
        return ApiResponse.fail(1, "预约不存在");
    }

    // ---- show-play ----

    private ApiResponse goodsInfo(ApiRequest req) {
        JsonObject p = product(req.param("ppid", ""));
        if (p == null) {
            return unknown(req);
        }
        JsonObject show = seed.getAsJsonObject("showPlay");
        JsonObject d = new JsonObject();
        d.add("name", p.get("name"));
        d.add("areaPrice", p.get("price"));
        d.add("color", p.get("skuName"));
        d.addProperty("link", url(p));
        d.add("broadcastSpeed", show.get("broadcastSpeed"));
        d.add("waitTime", show.get("waitTime"));
        d.add("pictures", p.get("pictures"));
        d.add("promotions", show.get("promotions"));
        return ApiResponse.ok(d);
    }

    /** A demo phone is known by its IMEI; any other is refused. */
    private ApiResponse verifyMockup(ApiRequest req) {
        JsonObject show = seed.getAsJsonObject("showPlay");
        if (!show.get("imei").getAsString().equals(req.param("imei", ""))) {
            return ApiResponse.fail(1, "该设备不是展示机");
        }
        JsonObject d = new JsonObject();
        d.add("goodsNb", show.get("goodsNb"));
        d.addProperty("ppid", show.get("ppid").getAsString());
        return ApiResponse.ok(d);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
