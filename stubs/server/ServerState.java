// Stand-in for the shop's API servers: the in-memory state shared by the parts' endpoints.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each part reads its seed data from the class path (server/&lt;part&gt;.json, from
 * src/main/resources) and keeps what changes in its own EndpointGroup. State that several parts
 * share goes here.
 */
public class ServerState {
    /** The finance part, whose usable credit the user centre shows. */
    public FinanceEndpoints finance;

    /** Each account's shopping cart, by user id. */
    private final Map<Integer, CartState> carts = new HashMap<>();

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /**
     * The shop's accounts ("userId", "userName", "nickName", "mobile", "token" ...), kept by the
     * user part: server/user.json's and those made by registering or by SMS login.
     */
    public final List<JsonObject> accounts = new ArrayList<>();

    /** The account whose token the request's Authorization header carries, or null. */
    public JsonObject signedIn(ApiRequest req) {
        for (JsonObject account : accounts) {
            if (account.get("token").getAsString().equals(req.header("Authorization"))) {
                return account;
            }
        }
        return null;
    }

    /** The user id of the account signed in on the request, or 0 when nobody is. */
    public int userId(ApiRequest req) {
        JsonObject account = signedIn(req);
        return account == null ? 0 : account.get("userId").getAsInt();
    }

    /** The shopping cart of the account signed in on the request. */
    public CartState cart(ApiRequest req) {
        return carts.computeIfAbsent(userId(req), id -> new CartState());
    }

    /**
     * Each account's pay password by user id: the finance part seeds, sets and checks it,
     * checkout asks whether the account has one.
     */
    public final Map<String, String> payPasswords = new HashMap<>();

    /**
     * Each user's collections (我的收藏) by user id: the user part lists and removes them, the
     * product detail's 收藏 puts its product in or takes it out.
     */
    public final Map<Integer, List<JsonObject>> collections = new HashMap<>();

    /**
     * The appointments and price/stock notices users asked for ("id", "kind": appointment,
     * priceReduction or cargoNotice, "userId", "ppid", "time" ...): the cart part records them, the
     * product part answers the detail's remind state and appointment count and 我的预约 from them.
     */
    public final List<JsonObject> notices = new ArrayList<>();

    /**
     * The user's orders by order id, oldest first. An order is made when the cart is submitted
     * ("id", "items" [{ppid, count, name, price, image}], "totalPrice", "distribution", "pay",
     * "payState": 1 paid, "userId": the account that placed it); the order part lists and shows
     * them and records what happens to them ("cancelled", "received", "evaluated").
     */
    public Map<String, JsonObject> orders() {
        return orders;
    }

    /** The orders of the account signed in on the request, oldest first. */
    public List<JsonObject> ordersOf(ApiRequest req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("userId").getAsInt() == userId(req)) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** The order of that id when the account signed in on the request placed it, else null. */
    public JsonObject order(ApiRequest req, String id) {
        JsonObject order = orders.get(id);
        return order != null && order.get("userId").getAsInt() == userId(req) ? order : null;
    }

    /** A fresh copy of a part's seed data. */
    public JsonObject seed(String part) {
        String name = "server/" + part + ".json";
        try (InputStream in = ServerState.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the class path: " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
