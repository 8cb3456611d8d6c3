/*
 * Turns the product ranking JSON array into StoreHotProductBean objects through getList, the only
 * place the private fields are filled. The list keeps the array's order and is not sorted by rank,
 * so a ranking sent out of order stays out of order.
 */
package ch999.app.UI.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A best-selling product of the local service's ranking ("productRank").
 */
public class StoreHotProductBean implements Serializable {

    private int ppid;
    private int rank;
    private String name;
    private String price;
    private String imagePath;
    private String link;

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<StoreHotProductBean> getList(JSONArray array) {
        // Missing keys become 0 for ppid and rank and empty strings for the rest, as optInt and
        // optString give.
        List<StoreHotProductBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            StoreHotProductBean bean = new StoreHotProductBean();
            bean.ppid = object.optInt("ppid");
            bean.rank = object.optInt("rank");
            bean.name = object.optString("name");
            bean.price = object.optString("price");
            bean.imagePath = object.optString("imagePath");
            bean.link = object.optString("link");
            list.add(bean);
        }
        return list;
    }
}
