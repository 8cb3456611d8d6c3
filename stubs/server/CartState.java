// Stand-in for the shop's API servers: the shopping cart that several parts' endpoints share (the
// product page puts products in, the cart lists and changes them, confirm order takes them out).
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each item is {"product": {ppid, name, price, imagePath, stock, ...}, "count": n}, keyed by its
 * basket id in the order it was added. A product added again raises the count of its item.
 */
public class CartState {
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private int nextBasketId = 1;

    private static int stock(JsonObject product) {
        return product.has("stock") ? product.get("stock").getAsInt() : Integer.MAX_VALUE;
    }

    /**
     * Adds count of the product; null when the product's stock does not hold the new count.
     */
    public JsonObject add(JsonObject product, int count) {
        int ppid = product.get("ppid").getAsInt();
        for (JsonObject item : items.values()) {
            if (item.getAsJsonObject("product").get("ppid").getAsInt() == ppid) {
                int total = item.get("count").getAsInt() + count;
                if (total > stock(product)) {
                    return null;
                }
                item.addProperty("count", total);
                return item;
            }
        }
        if (count > stock(product)) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.add("product", product.deepCopy());
        item.addProperty("count", count);
        items.put(nextBasketId++, item);
        return item;
    }

    public JsonObject get(int basketId) {
        return items.get(basketId);
    }

    public JsonObject remove(int basketId) {
        return items.remove(basketId);
    }

    /** basket id -> item, in the order the items were added. */
    public Map<Integer, JsonObject> items() {
        return items;
    }
}
