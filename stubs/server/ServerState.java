// Stand-in for the shop's API servers: the in-memory state shared by the parts' endpoints.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Each part reads its seed data from the class path (server/&lt;part&gt;.json, from
 * src/main/resources) and keeps what changes in its own EndpointGroup. State that several parts
 * share goes here.
 */
public class ServerState {
    /** The user's shopping cart. */
    public final CartState cart = new CartState();

    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /**
     * Each user's collections (我的收藏) by user id: the user part lists and removes them, the
     * product detail's 收藏 puts its product in or takes it out.
     */
    public final Map<Integer, List<JsonObject>> collections = new HashMap<>();

    /** The id of the user a request is signed in as, or null: the user part, which keeps the accounts, sets it. */
    public Function<ApiRequest, Integer> signedIn = req -> null;

    /**
     * The user's orders by order id, oldest first. An order is made when the cart is submitted
     * ("id", "items" [{ppid, count, name, price, image}], "totalPrice", "distribution", "pay",
     * "payState": 1 paid); the order part lists and shows them and records what happens to them
     * ("cancelled", "received", "evaluated").
     */
    public Map<String, JsonObject> orders() {
        return orders;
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
