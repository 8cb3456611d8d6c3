// Stand-in for the shop's API servers: the endpoints the app's start calls (privacy policy,
// splash, update check, user info, local stores, beacons, bug report, push device, IM welcome,
// ad positions, usage statistics).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Seeded from server/start.json. What the app sends (bug reports, beacon reports, push devices,
 * demo-machine records, statistics) is kept in memory and changes later answers.
 */
public class StartEndpoints implements EndpointGroup {
    static final String MALL = "m.mall.example";
    static final String SHOP = "m.shop.example";
    static final String IM = "im.mall.example";

    private JsonObject seed;
    private ServerState state;
    private JsonArray levels;
    private final List<JsonObject> bugReports = new ArrayList<>();
    private final List<JsonObject> beaconReports = new ArrayList<>();
    private final Set<String> greeted = new HashSet<>();
    private final Set<String> pushDevices = new HashSet<>();
    private final List<JsonObject> machineRecords = new ArrayList<>();
    private final List<JsonObject> statistics = new ArrayList<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("start");
        this.state = state;
        levels = state.seed("user").getAsJsonArray("levels");
        r.get(MALL, "/web/api/android/checkUpdate/v2", this::checkUpdate);
        r.get(MALL, "/app/2_0/ProductSearch.aspx?act=GetVersion", this::version);
        r.get(MALL, "/web/api/app/startPage/v1", this::splash);
        r.get(MALL, "/web/api/app/privacyPolicy/v1", req -> ApiResponse.ok(seed.get("policy")));
        r.get(MALL, "/web/api/app/privateService/v1", this::privateServices);
        r.get(MALL, "/web/api/user/userInfo/v1", this::userInfo);
        r.post(MALL, "/web/api/modelMachine/record/v1", this::machineRecord);
        r.get(SHOP, "/web/api/localService/localShopAndTopGoods/v1", this::localService);
        r.get(SHOP, "/web/api/lbs/beaconInfo/list", req -> ApiResponse.ok(seed.get("beacons")));
        r.post(SHOP, "/web/api/lbs/beaconInfo/report", this::beaconReport);
        r.any(SHOP, "/app/2_0/UserCenter.aspx?act=opinions", this::bugReport);
        r.get(IM, "/imservice/api/HomePage/get/welcome/info/v2", req -> ApiResponse.ok(seed.get("welcome")));
        r.post(IM, "/imservice/api/device/saveJiGuangDevice", this::saveDevice);
        r.get(MALL, "/cloudapi_cc/ads/api/adPositions/getByIds", this::adPositions);
        r.post(MALL, "/bigdata/api/statistic/json/v1", this::statistic);
    }

    private JsonObject latestRelease() {
        JsonObject latest = null;
        for (JsonElement e : seed.getAsJsonArray("releases")) {
            JsonObject release = e.getAsJsonObject();
            if (latest == null || release.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = release;
            }
        }
        return latest;
    }

    /** The newest release; it may install silently only when the app says it can. */
    private ApiResponse checkUpdate(ApiRequest req) {
        JsonObject release = latestRelease().deepCopy();
        boolean canSilent = Boolean.parseBoolean(req.param("canSilent", "false"));
        release.addProperty("silent", canSilent && release.get("silent").getAsBoolean());
        return ApiResponse.ok(release);
    }

    /** The old version check: "data" is the newest release as a JSON string. */
    private ApiResponse version(ApiRequest req) {
        JsonObject release = latestRelease();
        JsonObject info = new JsonObject();
        info.addProperty("isforced", release.get("force").getAsBoolean() ? 1 : 0);
        info.addProperty("version", release.get("versionCode").getAsInt());
        info.addProperty("name", release.get("versionName").getAsString());
        info.addProperty("url", release.get("link").getAsString());
        info.addProperty("dsc", release.get("description").getAsString());
        return ApiResponse.stats(1, "", ApiResponse.GSON.toJson(info));
    }

    /** The splash of the app's city (City header or cityId parameter), else the default one. */
    private ApiResponse splash(ApiRequest req) {
        String city = req.param("cityId", req.header("City") == null ? "0" : req.header("City"));
        JsonObject fallback = null;
        for (JsonElement e : seed.getAsJsonArray("splash")) {
            JsonObject splash = e.getAsJsonObject();
            String cityId = splash.get("cityId").getAsString();
            if (cityId.equals(city)) {
                return ApiResponse.ok(splash);
            }
            if (cityId.equals("0")) {
                fallback = splash;
            }
        }
        return fallback == null ? ApiResponse.fail(1, "暂无启动页") : ApiResponse.ok(fallback);
    }

    private ApiResponse privateServices(ApiRequest req) {
        JsonObject data = new JsonObject();
        data.add("items", seed.get("privateServices"));
        return ApiResponse.ok(data);
    }

    private JsonObject account(ApiRequest req) {
        String token = req.header("Authorization");
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                return e.getAsJsonObject();
            }
        }
        // Any other account of the shop (made by registering or by SMS login): the guest's answer
        // with that user's fields.
        JsonObject user = state.signedIn(req);
        if (user == null) {
            return null;
        }
        JsonObject info = seed.getAsJsonObject("guest").deepCopy();
        String mobile = user.get("mobile").getAsString();
        info.add("userId", user.get("userId"));
        info.add("userName", user.get("userName"));
        info.add("nickname", user.get("nickName"));
        info.addProperty("mobile", mobile);
        info.addProperty("mobileHide", mobile.substring(0, 3) + "****" + mobile.substring(7));
        info.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getAsJsonObject().get("name").equals(user.get("level"))) {
                // the level's number, as the login answers it (5 钻石会员)
                info.add("level", levels.get(i).getAsJsonObject().get("level"));
            }
        }
        return info;
    }

    /** The account whose token the Authorization header carries; without one, the guest. */
    private ApiResponse userInfo(ApiRequest req) {
        JsonObject account = account(req);
        JsonObject info = (account == null ? seed.getAsJsonObject("guest") : account).deepCopy();
        info.remove("token");
        info.addProperty("ukey", req.param("ukey", ""));
        return ApiResponse.ok(info);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores nearest first, with their distance from lat/lng; products by sales, best first. */
    private ApiResponse localService(ApiRequest req) {
        double lat = req.doubleParam("lat", 0);
        double lng = req.doubleParam("lng", 0);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            double km = distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            store.addProperty("km", km);
            store.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
            stores.add(store);
        }
        stores.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        JsonArray nearStore = new JsonArray();
        for (JsonObject store : stores) {
            store.remove("km");
            nearStore.add(store);
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("hotProducts")) {
            products.add(e.getAsJsonObject().deepCopy());
        }
        products.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        JsonArray productRank = new JsonArray();
        for (JsonObject product : products) {
            product.addProperty("rank", productRank.size() + 1);
            product.addProperty("link", "https://m.mall.example/product/" + product.get("ppid").getAsInt() + ".html");
            productRank.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("nearStore", nearStore);
        data.add("productRank", productRank);
        return ApiResponse.ok(data);
    }

    /**
     * Records a beacon sighting; the first sighting of a store's beacon by a user or device gets
     * a welcome dialog next to the envelope.
     */
    private ApiResponse beaconReport(ApiRequest req) {
        JsonObject report = req.json().getAsJsonObject();
        beaconReports.add(report);
        ApiResponse response = ApiResponse.ok(beaconReports.size());
        for (JsonElement e : seed.getAsJsonObject("beacons").getAsJsonArray("list")) {
            JsonObject beacon = e.getAsJsonObject();
            if (beacon.get("uuid").getAsString().equalsIgnoreCase(text(report, "beaconUuid"))
                    && beacon.get("major").getAsString().equals(text(report, "major"))
                    && beacon.get("minor").getAsString().equals(text(report, "minor"))) {
                String who = text(report, "userId") + "/" + text(report, "imei");
                if (greeted.add(who + "@" + beacon.get("storeId").getAsInt())) {
                    JsonObject dialog = new JsonObject();
                    dialog.addProperty("title", "欢迎光临");
                    dialog.addProperty("message", "欢迎来到" + storeName(beacon.get("storeId").getAsInt()));
                    dialog.addProperty("confirmBtnText", "知道了");
                    response.with("dialog", dialog);
                }
            }
        }
        return response;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String storeName(int id) {
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** A crash report of the bug-report screen: needs a comment; answers its number. */
    private ApiResponse bugReport(ApiRequest req) {
        String comment = req.param("Comment", "");
        if (comment.isEmpty()) {
            return ApiResponse.stats(0, "反馈内容不能为空", "");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userid", req.param("userid", "0"));
        report.addProperty("clientType", req.param("clientType", ""));
        report.addProperty("comment", comment);
        bugReports.add(report);
        return ApiResponse.stats(1, "提交成功", String.valueOf(bugReports.size()));
    }

    /** Registers a push registration id; answers whether it was new. */
    private ApiResponse saveDevice(ApiRequest req) {
        String id = req.param("registrationId", "");
        if (id.isEmpty()) {
            return ApiResponse.fail(1, "registrationId为空");
        }
        return ApiResponse.ok(pushDevices.add(id) ? "saved" : "exists");
    }

    /** A demo-machine play record; the same machine and play time is kept once. */
    private ApiResponse machineRecord(ApiRequest req) {
        String machineId = req.param("machineId", "");
        String playtime = req.param("playtime", "");
        if (machineId.isEmpty()) {
            return ApiResponse.fail(1, "machineId为空");
        }
        for (JsonObject record : machineRecords) {
            if (record.get("machineId").getAsString().equals(machineId) && record.get("playtime").getAsString().equals(playtime)) {
                return ApiResponse.ok("exists");
            }
        }
        JsonObject record = new JsonObject();
        for (String key : new String[] {"machineId", "imei", "wifi", "brightness", "playtime"}) {
            record.addProperty(key, req.param(key, ""));
        }
        machineRecords.add(record);
        return ApiResponse.ok(String.valueOf(machineRecords.size()));
    }

    /** The ads of each position named in ids (comma-separated), in that order; none for an unknown one. */
    private ApiResponse adPositions(ApiRequest req) {
        JsonArray positions = new JsonArray();
        for (String id : req.param("ids", "").split(",")) {
            JsonObject position = new JsonObject();
            JsonElement ads = seed.getAsJsonObject("ads").get(id.trim());
            position.add("info", ads == null ? new JsonArray() : ads);
            positions.add(position);
        }
        return ApiResponse.ok(positions);
    }

    /** A batch of usage events (device and user fields, AccessLog); answers how many events are kept. */
    private ApiResponse statistic(ApiRequest req) {
        JsonObject batch = req.json().getAsJsonObject();
        statistics.add(batch);
        int events = 0;
        for (JsonObject kept : statistics) {
            events += kept.has("AccessLog") ? kept.getAsJsonArray("AccessLog").size() : 0;
        }
        return ApiResponse.ok(events);
    }
}
