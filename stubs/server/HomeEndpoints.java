// Stand-in for the shop's API servers: the endpoints of the home page (floors by label and page,
// the flash-sale floor, flash-sale reminders).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Seeded from server/home.json: labels, products, flash-sale slots and items, and per label the
 * floors, each naming its products by ppid, and its pop-up ad. Answers are built from that seed: a floor's entries
 * carry the products' current titles, prices and links, the flash-sale floor groups its items by
 * slot with stock, progress and the reminders set through remindSnap.
 */
public class HomeEndpoints implements EndpointGroup {
    static final String SHOP = "m.shop.example";
    static final String PRODUCT_LINK = "https://m.store.example/product/";

    private JsonObject seed;
    private final Set<String> reminders = new HashSet<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("home");
        r.get(SHOP, "/web/api/floors/v2", this::floors);
        r.post(SHOP, "/web/api/querecord/remindSnap/v2", req -> remind(req, true));
        r.post(SHOP, "/web/api/querecord/cancelRemind/v1", req -> remind(req, false));
        r.post(SHOP, "/web/api/phoneDevices/add/v1", req -> ApiResponse.ok(""));
        r.get(SHOP, "/web/api/floors/specialEnjoy/v3", this::specialEnjoy);
        r.get(SHOP, "/web/api/floors/recommend/v1", req -> ApiResponse.ok(recommendFloors()));
    }

    /** The label's floors (first label when none is given), pageSize at a time. */
    private ApiResponse floors(ApiRequest req) {
        JsonArray labels = seed.getAsJsonArray("labels");
        String label = req.param("label", labels.get(0).getAsJsonObject().get("id").getAsString());
        JsonArray all = seed.getAsJsonObject("floors").getAsJsonArray(label);
        if (all == null) {
            return ApiResponse.fail(1, "没有这个频道");
        }
        int pageSize = seed.get("pageSize").getAsInt();
        int totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        int page = (int) req.doubleParam("page", 1);
        JsonArray floors = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < all.size() && i < page * pageSize; i++) {
            floors.add(floor(all.get(i).getAsJsonObject()));
        }
        JsonObject container = new JsonObject();
        container.add("floor", floors);
        container.addProperty("currentPage", page);
        container.addProperty("totalPage", totalPage);

        JsonObject data = new JsonObject();
        data.add("container", container);
        data.add("label", labels);
        data.add("tabBar", seed.get("tabBar"));
        data.add("float", new JsonObject());
        data.addProperty("comments", "");
        data.add("huishouFloorVO", new JsonObject());
        JsonElement popUp = seed.getAsJsonObject("popUps").get(label);
        data.add("popUp", popUp == null ? new JsonObject() : popUp);
        return ApiResponse.ok(data);
    }

    /** "Guess you like": every seed product as a floor entry; no recommendations of its own. */
    private ApiResponse specialEnjoy(ApiRequest req) {
        JsonArray guess = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            guess.add(entry("guess", e.getAsJsonObject().get("ppid").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.add("guess", guess);
        data.add("recommend", new JsonArray());
        return ApiResponse.ok(data);
    }

    /** Fresh content of the product floors of the first label, for the page to swap in. */
    private JsonObject recommendFloors() {
        JsonArray floors = new JsonArray();
        String first = seed.getAsJsonArray("labels").get(0).getAsJsonObject().get("id").getAsString();
        for (JsonElement e : seed.getAsJsonObject("floors").getAsJsonArray(first)) {
            if (e.getAsJsonObject().has("ppids")) {
                floors.add(floor(e.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("floors", floors);
        return data;
    }

    private JsonObject floor(JsonObject spec) {
        JsonObject floor = spec.deepCopy();
        floor.remove("ppids");
        if (floor.get("type").getAsInt() == 5) {
            floor.add("content", flashSale());
            return floor;
        }
        JsonArray content = new JsonArray();
        for (JsonElement ppid : spec.getAsJsonArray("ppids")) {
            content.add(entry(spec.get("id").getAsString(), ppid.getAsString()));
        }
        floor.add("content", content);
        return floor;
    }

    /** A floor entry showing a product, with its current title and price, linking to its page. */
    private JsonObject entry(String floorId, String ppid) {
        JsonObject product = product(ppid);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", floorId + "-" + ppid);
        entry.addProperty("ppid", ppid);
        entry.add("title", product.get("title"));
        entry.add("sellingPoint", product.get("sellingPoint"));
        entry.add("price", product.get("price"));
        entry.add("imagePath", product.get("imagePath"));
        entry.addProperty("link", PRODUCT_LINK + ppid);
        return entry;
    }

    /** Tabs for the slots, and per slot its items with their sale state. */
    private JsonObject flashSale() {
        JsonObject sale = seed.getAsJsonObject("flashSale");
        JsonArray tabs = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement e : sale.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            JsonObject tab = new JsonObject();
            tab.add("label", slot.get("label"));
            tab.add("title", slot.get("title"));
            tab.add("description", slot.get("description"));
            tab.add("isToday", slot.get("isToday"));
            tabs.add(tab);
            JsonArray list = new JsonArray();
            for (JsonElement i : sale.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (item.get("slot").getAsInt() == slot.get("label").getAsInt()) {
                    list.add(saleItem(item, slot));
                }
            }
            JsonObject group = new JsonObject();
            group.add("label", slot.get("label"));
            group.addProperty("countDown", true);
            group.add("description", slot.get("description"));
            group.add("list", list);
            groups.add(group);
        }
        JsonObject content = new JsonObject();
        content.add("tabs", tabs);
        content.add("product", groups);
        return content;
    }

    /** statusCode 0 not started (reminder state), 1 on sale, 3 sold out. */
    private JsonObject saleItem(JsonObject item, JsonObject slot) {
        JsonObject product = product(item.get("ppid").getAsString());
        int stock = item.get("stock").getAsInt();
        int sold = item.get("sold").getAsInt();
        String id = item.get("id").getAsString();
        boolean started = slot.get("startIn").getAsLong() <= 0;
        boolean reminded = reminders.contains(id);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", item.get("id").getAsInt());
        bean.add("name", product.get("title"));
        bean.add("description", product.get("sellingPoint"));
        bean.add("imagePath", product.get("imagePath"));
        bean.addProperty("url", PRODUCT_LINK + item.get("ppid").getAsString());
        bean.add("price", item.get("price"));
        bean.add("originalPrice", product.get("price"));
        bean.addProperty("surplusCount", stock - sold);
        bean.addProperty("progress", stock == 0 ? 100 : sold * 100 / stock);
        bean.add("startTime", slot.get("startIn"));
        bean.add("endTime", slot.get("endIn"));
        int status = !started ? 0 : (sold >= stock ? 3 : 1);
        bean.addProperty("statusCode", status);
        bean.addProperty("appointRemind", !started && reminded);
        bean.addProperty("statusName", status == 3 ? "已抢光" : status == 1 ? "马上抢" : reminded ? "取消提醒" : "提醒我");
        return bean;
    }

    private JsonObject product(String ppid) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("ppid").getAsString().equals(ppid)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no seed product " + ppid);
    }

    /** Sets or clears the reminder of a flash-sale item that has not started yet. */
    private ApiResponse remind(ApiRequest req, boolean on) {
        String id = req.param("id", "");
        for (JsonElement e : seed.getAsJsonObject("flashSale").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                if (on) {
                    reminders.add(id);
                } else {
                    reminders.remove(id);
                }
                return ApiResponse.okMsg(on ? "设置提醒成功" : "已取消提醒");
            }
        }
        return ApiResponse.fail(1, "抢购商品不存在");
    }
}
