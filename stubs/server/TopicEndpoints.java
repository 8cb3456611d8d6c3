// Stand-in for the shop's API servers: the endpoints of the store pages (store lists by city and
// near a position, store search, store detail, evaluations, buyer pictures, parking, map points,
// pickup stores, the position's city and the city lists), recharge, topics and their comments,
// activity pages and the scanned product check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stores are the start part's seed stores (server/start.json, the ones StartEndpoints answers
 * near a position), with what the store pages add to them (city, score, pictures, services,
 * parking, evaluations...) from server/topic.json. Recharge orders, likes and topic comments are
 * kept in memory and change later answers.
 */
public class TopicEndpoints implements EndpointGroup {
    static final String STORE = "m.store.example";
    private static final String API = "/web/api/";
    private static final String AREA_HANDLER = "/app/3_0/AreaHandler.ashx";
    private static final String PRODUCT_SEARCH = "/app/2_0/ProductSearch.aspx";
    private static final String SALE_EXP = "/app/3_0/SaleExpHandler.ashx";
    /** Stores farther than this from the position are not "near". */
    static final double NEAR_KM = 50;

    private JsonObject seed;
    private JsonArray stores;
    private final List<JsonObject> rechargeOrders = new ArrayList<>();
    /** topic id -> its comments, the added ones last. */
    private final Map<Integer, List<JsonObject>> topicComments = new HashMap<>();
    /** "commentId/identifier" of every like. */
    private final Set<String> likes = new HashSet<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("topic");
        stores = state.seed("start").getAsJsonArray("stores");
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("comments")) {
                comments.add(c.getAsJsonObject().deepCopy());
            }
            topicComments.put(e.getAsJsonObject().get("id").getAsInt(), comments);
        }
        r.get(STORE, API + "cityService/store/v1?act=allStore", this::allStores);
        r.get(STORE, API + "cityService/store/v1?act=pickupStore", this::pickupStores);
        r.get(STORE, API + "cityService/nearStore/v1", this::nearStores);
        r.get(STORE, API + "cityService/storeAssociate/v1", this::storeAssociate);
        r.get(STORE, API + "area/hotArea/v1", this::hotCities);
        r.get(StartEndpoints.MALL, API + "area/allAreaTree/v1", this::areaTree);
        r.get(StartEndpoints.MALL, API + "position/v2", this::positionCity);
        r.get(STORE, API + "area/getShopDetail/v1", this::shopDetail);
        r.get(STORE, API + "area/getShopComment/v1", this::shopComments);
        r.get(STORE, API + "area/shopPicComments/v2", this::shopPicComments);
        r.get(STORE, API + "area/getShopParkingInfo/v1", this::parking);
        r.get(STORE, PRODUCT_SEARCH + "?act=LoadDianpuInfo", this::mapStore);
        r.get(STORE, AREA_HANDLER + "?act=LoadWeixiudianInfo", this::repairPoint);
        r.get(STORE, "/m/app/3_0/ProductHandler.ashx?act=CheckProduct", this::checkProduct);
        r.get(STORE, PRODUCT_SEARCH + "?act=GetFlowInfo", this::flowInfo);
        r.post(STORE, PRODUCT_SEARCH + "?act=submitChargeOrder", this::chargeOrder);
        r.post(STORE, PRODUCT_SEARCH + "?act=FlowSubmit", this::flowOrder);
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=GetActCategory", req -> ApiResponse.stats(1, "", seed.get("actCategories")));
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=GetActList", this::actList);
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=GetTopicList", this::topicList);
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=GetTopicAndComment", this::topicAndComments);
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=AddOrDelPraiseInfo", this::toggleLike);
        r.get(StartEndpoints.SHOP, SALE_EXP + "?act=AddTopicComment", this::addComment);
    }

    // ---- stores ----

    private JsonObject extras(int storeId) {
        JsonObject all = seed.getAsJsonObject("storeExtras");
        String key = String.valueOf(storeId);
        return all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
    }

    private JsonObject store(int id) {
        for (JsonElement e : stores) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int cityOf(JsonObject extras) {
        return extras.has("cityId") ? extras.get("cityId").getAsInt() : 0;
    }

    private static JsonArray services(JsonObject store) {
        JsonArray services = new JsonArray();
        for (String s : text(store, "service").split(",")) {
            if (!s.trim().isEmpty()) {
                services.add(s.trim());
            }
        }
        return services;
    }

    /** "lng,lat" parsed as {lat, lng}, or null. */
    private static double[] position(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static double km(JsonObject store, double[] from) {
        return StartEndpoints.distanceKm(from[0], from[1], store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
    }

    /** A store as the store lists show it; distance is from the given {lat, lng}, if any. */
    private JsonObject listStore(JsonObject store, double[] from) {
        JsonObject extras = extras(store.get("id").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("id", store.get("id").getAsInt());
        item.addProperty("code", text(store, "code"));
        item.addProperty("name", text(store, "name"));
        item.addProperty("address", text(store, "address"));
        item.addProperty("position", store.get("lng").getAsString() + "," + store.get("lat").getAsString());
        item.addProperty("picture", text(store, "picture"));
        item.addProperty("openTime", text(store, "openTime"));
        item.addProperty("phone", text(store, "phone"));
        item.addProperty("shopScore", text(extras, "shopScore"));
        item.addProperty("kind1", extras.has("kind1") ? extras.get("kind1").getAsInt() : 1);
        item.add("service", services(store));
        item.add("shopAD", extras.has("shopAD") ? extras.get("shopAD") : new JsonObject());
        item.add("activities", extras.has("activities") ? extras.get("activities") : new JsonArray());
        item.addProperty("distance", from == null ? "" : distanceText(km(store, from)));
        return item;
    }

    private static boolean matches(JsonObject store, String keyWord) {
        String key = keyWord.toLowerCase(Locale.ROOT);
        for (String field : new String[] {"name", "code", "address"}) {
            if (text(store, field).toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stores of the city in the "city" header (all cities when it names none), those whose
     * name, code or address hold keyWord; nearest first when position ("lng,lat") is sent. With
     * showCount=1: the stores the user visited, most visited first.
     */
    private ApiResponse allStores(ApiRequest req) {
        if ("1".equals(req.param("showCount", ""))) {
            return alwaysStores();
        }
        int city = parseInt(req.header("city"), 0);
        String keyWord = req.param("keyWord", "");
        double[] from = position(req.param("position", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            if (city != 0 && cityOf(extras(store.get("id").getAsInt())) != city) {
                continue;
            }
            if (!keyWord.isEmpty() && !matches(store, keyWord)) {
                continue;
            }
            found.add(store);
        }
        if (from != null) {
            found.sort((a, b) -> Double.compare(km(a, from), km(b, from)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject store : found) {
            list.add(listStore(store, from));
        }
        return ApiResponse.ok(list);
    }

    private ApiResponse alwaysStores() {
        JsonObject visits = seed.getAsJsonObject("visits");
        List<JsonObject> visited = new ArrayList<>();
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            String id = store.get("id").getAsString();
            if (visits.has(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", store.get("id").getAsInt());
                item.addProperty("name", text(store, "name"));
                item.addProperty("address", text(store, "address"));
                item.addProperty("phone", text(store, "phone"));
                item.addProperty("count", visits.get(id).getAsInt());
                item.add("service", services(store));
                visited.add(item);
            }
        }
        visited.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        JsonArray list = new JsonArray();
        visited.forEach(list::add);
        return ApiResponse.ok(list);
    }

    /** The stores within NEAR_KM of lat/lng, nearest first. */
    private ApiResponse nearStores(ApiRequest req) {
        double[] from = {req.doubleParam("lat", 0), req.doubleParam("lng", 0)};
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : stores) {
            if (km(e.getAsJsonObject(), from) <= NEAR_KM) {
                near.add(e.getAsJsonObject());
            }
        }
        near.sort((a, b) -> Double.compare(km(a, from), km(b, from)));
        JsonArray list = new JsonArray();
        for (JsonObject store : near) {
            list.add(listStore(store, from));
        }
        return ApiResponse.ok(list);
    }

    /** Store names holding the typed keyWord. */
    private ApiResponse storeAssociate(ApiRequest req) {
        String keyWord = req.param("keyWord", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            if (!keyWord.isEmpty() && matches(store, keyWord)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", store.get("id").getAsInt());
                item.addProperty("name", text(store, "name"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("storeList", list);
        return ApiResponse.ok(data);
    }

    private ApiResponse pickupStores(ApiRequest req) {
        int city = parseInt(req.param("cityid"), 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("pickupStores")) {
            if (e.getAsJsonObject().get("cityId").getAsInt() == city) {
                list.add(e);
            }
        }
        return ApiResponse.ok(list);
    }

    // ---- areas ----

    private boolean hasShop(int countyId) {
        for (JsonElement e : stores) {
            if (cityOf(extras(e.getAsJsonObject().get("id").getAsInt())) == countyId) {
                return true;
            }
        }
        return false;
    }

    /** {province, city, county} of a county id, or null. */
    private JsonObject[] county(int countyId) {
        for (JsonElement p : seed.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    if (d.getAsJsonObject().get("id").getAsInt() == countyId) {
                        return new JsonObject[] {p.getAsJsonObject(), c.getAsJsonObject(), d.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private ApiResponse hotCities(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("hotCities")) {
            JsonObject[] area = county(id.getAsInt());
            JsonObject city = new JsonObject();
            city.addProperty("id", id.getAsInt());
            city.addProperty("name", area[2].get("name").getAsString());
            list.add(city);
        }
        return ApiResponse.ok(list);
    }

    private JsonObject node(JsonObject area) {
        JsonObject node = new JsonObject();
        node.addProperty("id", area.get("id").getAsInt());
        node.addProperty("name", area.get("name").getAsString());
        return node;
    }

    /** Provinces, cities and counties; hasShop tells where a store is. */
    private ApiResponse areaTree(ApiRequest req) {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("areas")) {
            JsonObject province = node(p.getAsJsonObject());
            JsonArray cities = new JsonArray();
            boolean provinceShop = false;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject city = node(c.getAsJsonObject());
                JsonArray counties = new JsonArray();
                boolean cityShop = false;
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject county = node(d.getAsJsonObject());
                    boolean shop = hasShop(county.get("id").getAsInt());
                    county.addProperty("hasShop", shop);
                    cityShop |= shop;
                    counties.add(county);
                }
                city.addProperty("hasShop", cityShop);
                city.add("children", counties);
                provinceShop |= cityShop;
                cities.add(city);
            }
            province.addProperty("hasShop", provinceShop);
            province.add("children", cities);
            provinces.add(province);
        }
        return ApiResponse.ok(provinces);
    }

    private JsonObject areaBean(int countyId) {
        JsonObject[] area = county(countyId);
        JsonObject bean = new JsonObject();
        bean.addProperty("provinceId", area[0].get("id").getAsInt());
        bean.addProperty("provinceName", area[0].get("name").getAsString());
        bean.addProperty("cityId", area[1].get("id").getAsInt());
        bean.addProperty("cityName", area[1].get("name").getAsString());
        bean.addProperty("countyId", countyId);
        bean.addProperty("countyName", area[2].get("name").getAsString());
        bean.addProperty("hasShop", hasShop(countyId));
        bean.addProperty("lat", area[2].get("lat").getAsString());
        bean.addProperty("lng", area[2].get("lng").getAsString());
        return bean;
    }

    /** The county nearest to lat/lng (and the default one). */
    private ApiResponse positionCity(ApiRequest req) {
        double lat = req.doubleParam("lat", 0);
        double lng = req.doubleParam("lng", 0);
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (JsonElement p : seed.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject county = d.getAsJsonObject();
                    double km = StartEndpoints.distanceKm(lat, lng, county.get("lat").getAsDouble(), county.get("lng").getAsDouble());
                    if (km < best) {
                        best = km;
                        nearest = county.get("id").getAsInt();
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("area", areaBean(nearest));
        data.add("defaultArea", areaBean(seed.get("defaultCountyId").getAsInt()));
        return ApiResponse.ok(data);
    }

    // ---- a store's pages ----

    private JsonArray array(JsonObject extras, String key) {
        return extras.has(key) ? extras.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** The store's detail; distance when position ("lng,lat") is sent. */
    private ApiResponse shopDetail(ApiRequest req) {
        JsonObject store = store(parseInt(req.param("id"), 0));
        if (store == null) {
            return ApiResponse.fail(1, "门店不存在");
        }
        JsonObject extras = extras(store.get("id").getAsInt());
        double[] from = position(req.param("position", ""));
        JsonObject[] area = county(cityOf(extras));
        JsonObject d = new JsonObject();
        d.addProperty("areaName", text(store, "name"));
        d.addProperty("areaCode", text(store, "code"));
        d.addProperty("areaAddress", text(store, "address"));
        d.addProperty("cityName", area == null ? "" : area[1].get("name").getAsString());
        d.addProperty("position", store.get("lng").getAsString() + "," + store.get("lat").getAsString());
        d.addProperty("phone", text(store, "phone"));
        for (String key : new String[] {"shopScore", "startTimeStr", "workingTime", "specialMsg", "consumeInfo", "aboutServiceLink", "shareWechatImg"}) {
            d.addProperty(key, text(extras, key));
        }
        d.addProperty("distance", from == null ? "" : distanceText(km(store, from)));
        d.add("service", services(store));
        for (String key : new String[] {"mainImg", "shopServices", "coupons", "history", "activities", "inGuide"}) {
            d.add(key, array(extras, key));
        }
        JsonArray comments = array(extras, "comments");
        JsonArray latest = new JsonArray();
        for (int i = 0; i < comments.size() && i < 2; i++) {
            latest.add(comments.get(i));
        }
        d.addProperty("totalComment", comments.size());
        d.add("comment", latest);
        JsonArray pictures = array(extras, "picComments");
        JsonObject picComment = new JsonObject();
        picComment.addProperty("total", pictures.size());
        picComment.add("picComments", pictures);
        d.add("picComment1", picComment);
        return ApiResponse.ok(d);
    }

    /** All evaluations of the store with this code. */
    private ApiResponse shopComments(ApiRequest req) {
        String code = req.param("areaCode", "");
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            if (text(store, "code").equalsIgnoreCase(code)) {
                JsonObject data = new JsonObject();
                data.add("comment", array(extras(store.get("id").getAsInt()), "comments"));
                return ApiResponse.ok(data);
            }
        }
        return ApiResponse.fail(1, "门店不存在");
    }

    /** One page (page from 1, size per page) of the store's picture comments. */
    private ApiResponse shopPicComments(ApiRequest req) {
        JsonObject store = store(parseInt(req.param("id"), 0));
        if (store == null) {
            return ApiResponse.fail(1, "门店不存在");
        }
        JsonArray all = array(extras(store.get("id").getAsInt()), "picComments");
        int page = Math.max(1, parseInt(req.param("page"), 1));
        int size = Math.max(1, parseInt(req.param("size"), 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.addProperty("total", all.size());
        data.add("list", list);
        return ApiResponse.ok(data);
    }

    private ApiResponse parking(ApiRequest req) {
        JsonObject store = store(parseInt(req.param("id"), 0));
        if (store == null) {
            return ApiResponse.fail(1, "门店不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("shopAddress", text(store, "address"));
        data.add("parkingInfo", array(extras(store.get("id").getAsInt()), "parking"));
        return ApiResponse.ok(data);
    }

    /** The whole answer is the map point: stats, data ("lng,lat"), areaName, companyAddress. */
    private ApiResponse mapStore(ApiRequest req) {
        JsonObject store = store(parseInt(req.param("id"), 0));
        if (store == null) {
            return ApiResponse.stats(0, "门店不存在", "");
        }
        return ApiResponse.stats(1, "", store.get("lng").getAsString() + "," + store.get("lat").getAsString())
                .with("areaName", text(store, "name"))
                .with("companyAddress", text(store, "address"));
    }

    private ApiResponse repairPoint(ApiRequest req) {
        int id = parseInt(req.param("id"), 0);
        for (JsonElement e : seed.getAsJsonArray("repairPoints")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return ApiResponse.stats(1, "", e);
            }
        }
        return ApiResponse.stats(0, "维修点不存在", "");
    }

    /** The ppid of a scanned product code. */
    private ApiResponse checkProduct(ApiRequest req) {
        JsonObject products = seed.getAsJsonObject("products");
        String code = req.param("pcode", "");
        return products.has(code) ? ApiResponse.stats(1, "", products.get(code).getAsString())
                : ApiResponse.stats(0, "未找到该商品", "");
    }

    // ---- recharge ----

    private JsonObject carrier(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return null;
        }
        for (JsonElement e : seed.getAsJsonObject("recharge").getAsJsonArray("carriers")) {
            if (phone.startsWith(e.getAsJsonObject().get("prefix").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The carrier of an 11-digit number and what can be bought for it. */
    private ApiResponse flowInfo(ApiRequest req) {
        JsonObject carrier = carrier(req.param("phone", ""));
        if (carrier == null) {
            return ApiResponse.stats(0, "暂不支持该号码充值", "");
        }
        JsonObject recharge = seed.getAsJsonObject("recharge");
        JsonObject data = new JsonObject();
        data.addProperty("name", carrier.get("name").getAsString());
        for (String key : new String[] {"phonePay", "phonePayPrice", "flowlist", "priselist", "paypriselist"}) {
            data.add(key, recharge.get(key));
        }
        data.addProperty("flowlistlenth", recharge.getAsJsonArray("flowlist").size());
        return ApiResponse.stats(1, "", data);
    }

    private static int indexOf(JsonArray values, String value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private String newOrder(String type, String phone, String amount, String pay, String userId) {
        JsonObject order = new JsonObject();
        String id = "CZ" + (10000 + rechargeOrders.size() + 1);
        order.addProperty("id", id);
        order.addProperty("type", type);
        order.addProperty("phone", phone);
        order.addProperty("amount", amount);
        order.addProperty("pay", pay);
        order.addProperty("userId", userId);
        rechargeOrders.add(order);
        return id;
    }

    /** A call-credit order of a signed-in user: data holds the order id (msg) and what to pay. */
    private ApiResponse chargeOrder(ApiRequest req) {
        String userId = req.param("userId", "");
        if (userId.isEmpty() || "0".equals(userId)) {
            return ApiResponse.stats(0, "请先登录", "");
        }
        String phone = req.param("phone", "");
        if (carrier(phone) == null) {
            return ApiResponse.stats(0, "暂不支持该号码充值", "");
        }
        JsonObject recharge = seed.getAsJsonObject("recharge");
        int index = indexOf(recharge.getAsJsonArray("phonePay"), req.param("price", ""));
        if (index < 0) {
            return ApiResponse.stats(0, "充值金额不正确", "");
        }
        String pay = recharge.getAsJsonArray("phonePayPrice").get(index).getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("msg", newOrder("phone", phone, req.param("price", ""), pay, userId));
        data.addProperty("pay", Double.parseDouble(pay));
        return ApiResponse.stats(1, "", data);
    }

    /** A data-plan order: the plan (flow) and its price (prise) must be one of the offers. */
    private ApiResponse flowOrder(ApiRequest req) {
        String userId = req.param("userID", "");
        if (userId.isEmpty() || "0".equals(userId)) {
            return ApiResponse.stats(0, "请先登录", "");
        }
        String phone = req.param("phone", "");
        if (carrier(phone) == null) {
            return ApiResponse.stats(0, "暂不支持该号码充值", "");
        }
        JsonObject recharge = seed.getAsJsonObject("recharge");
        int index = indexOf(recharge.getAsJsonArray("flowlist"), req.param("flow", ""));
        if (index < 0 || !recharge.getAsJsonArray("priselist").get(index).getAsString().equals(req.param("prise", ""))) {
            return ApiResponse.stats(0, "流量套餐不正确", "");
        }
        String pay = recharge.getAsJsonArray("paypriselist").get(index).getAsString();
        return ApiResponse.stats(1, "", newOrder("flow", phone, req.param("flow", ""), pay, userId));
    }

    // ---- activities and topics ----

    /** The activities of a category (CategoryId). */
    private ApiResponse actList(ApiRequest req) {
        int category = parseInt(req.param("CategoryId"), 0);
        JsonArray index = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("acts")) {
            if (e.getAsJsonObject().get("CategoryId").getAsInt() == category) {
                index.add(e);
            }
        }
        JsonObject more = new JsonObject();
        more.addProperty("totalPage", 1);
        more.add("product", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("index", index);
        data.add("moreproduct", more);
        return ApiResponse.stats(1, "", data);
    }

    private JsonObject topic(int id) {
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private ApiResponse topicList(ApiRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("comments");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalpage", 1);
        data.add("list", list);
        return ApiResponse.stats(1, "", data);
    }

    private JsonObject commentFor(int topicId, JsonObject comment, String identifier) {
        JsonObject item = comment.deepCopy();
        item.addProperty("topicid", topicId);
        item.addProperty("ispraise", likes.contains(item.get("id").getAsInt() + "/" + identifier));
        return item;
    }

    /** A topic with its comments; ispraise tells whether this device (identifier) liked each. */
    private ApiResponse topicAndComments(ApiRequest req) {
        int id = parseInt(req.param("topicid"), 0);
        JsonObject topic = topic(id);
        if (topic == null) {
            return ApiResponse.stats(0, "话题不存在", "");
        }
        JsonObject head = topic.deepCopy();
        head.remove("comments");
        JsonArray comments = new JsonArray();
        for (JsonObject c : topicComments.get(id)) {
            comments.add(commentFor(id, c, req.param("identifier", "")));
        }
        JsonObject data = new JsonObject();
        data.add("topic", head);
        data.add("comment", comments);
        return ApiResponse.stats(1, "", data);
    }

    /** Likes a comment for this device, or takes the like back when it is there. */
    private ApiResponse toggleLike(ApiRequest req) {
        int topicId = parseInt(req.param("topicid"), 0);
        int commentId = parseInt(req.param("commentid"), 0);
        List<JsonObject> comments = topicComments.get(topicId);
        JsonObject comment = null;
        for (JsonObject c : comments == null ? new ArrayList<JsonObject>() : comments) {
            if (c.get("id").getAsInt() == commentId) {
                comment = c;
            }
        }
        if (comment == null) {
            return ApiResponse.stats(0, "评论不存在", "");
        }
        String key = commentId + "/" + req.param("identifier", "");
        int count = comment.get("praisecount").getAsInt();
        if (likes.add(key)) {
            comment.addProperty("praisecount", count + 1);
            return ApiResponse.stats(1, "", "点赞成功");
        }
        likes.remove(key);
        comment.addProperty("praisecount", Math.max(0, count - 1));
        return ApiResponse.stats(1, "", "已取消");
    }

    /** A signed-in user's comment on a topic; it needs a nickname and a text. */
    private ApiResponse addComment(ApiRequest req) {
        int topicId = parseInt(req.param("topicid"), 0);
        if (topic(topicId) == null) {
            return ApiResponse.stats(0, "话题不存在", "");
        }
        String userId = req.param("userid", "");
        if (userId.isEmpty()) {
            return ApiResponse.stats(0, "请先登录", "");
        }
        String nick = req.param("usernike", "");
        if (nick.isEmpty() || "匿名用户".equals(nick)) {
            return ApiResponse.stats(0, "未获取到用户昵称", "");
        }
        String text = req.param("comment", "");
        if (text.isEmpty()) {
            return ApiResponse.stats(0, "评论内容不能为空", "");
        }
        List<JsonObject> comments = topicComments.get(topicId);
        int id = 1;
        for (List<JsonObject> list : topicComments.values()) {
            for (JsonObject c : list) {
                id = Math.max(id, c.get("id").getAsInt() + 1);
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("userid", userId);
        comment.addProperty("usernike", nick);
        comment.addProperty("userpic", req.param("userpic", ""));
        comment.addProperty("comment", text);
        comment.addProperty("praisecount", 0);
        comments.add(comment);
        return ApiResponse.stats(1, "评论成功", commentFor(topicId, comment, ""));
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
