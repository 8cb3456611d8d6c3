/*
 * Turns the nearby-store JSON array into StoreBean objects through getList. The fields are private
 * and have no setters, so that method is the only place they are filled. Serializable lets whole
 * instances go into an Intent extra or a Bundle.
 */
package ch999.app.UI.Model.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A store near the user, as listed by the local service ("nearStore").
 */
public class StoreBean implements Serializable {

    private int id;
    private String code;
    private String name;
    private String address;
    /**
     * Kept as the server's text, not a number, so no unit or rounding is applied here.
     */
    private String distance;
    private String openTime;
    private String phone;
    private String picture;
    private String url;
    private String service;

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<StoreBean> getList(JSONArray array) {
        // optInt gives 0 and optString gives an empty string for a missing key, so a store without
        // an id has id 0 and its strings are empty rather than null.
        List<StoreBean> list = new ArrayList<>();
        // The null check is part of the loop condition, so a null array ends the loop before the
        // first step.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            StoreBean bean = new StoreBean();
            bean.id = object.optInt("id");
            bean.code = object.optString("code");
            bean.name = object.optString("name");
            bean.address = object.optString("address");
            bean.distance = object.optString("distance");
            bean.openTime = object.optString("openTime");
            bean.phone = object.optString("phone");
            bean.picture = object.optString("picture");
            bean.url = object.optString("url");
            bean.service = object.optString("service");
            list.add(bean);
        }
        return list;
    }
}
