/*
 * Maps one carousel advert JSON object to public fields, and an array of them to a list in the
 * same order.
 */
package com.ch999.home.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScrollableAdvBean {
    public int id;
    public String type;
    public String link;
    public String imagePath;
    public String title;
    public String price;

    /**
     * Missing keys give id 0 and empty strings for every field except imagePath.
     */
    public static ScrollableAdvBean getBean(JSONObject object){
        ScrollableAdvBean bean = new ScrollableAdvBean();
        bean.id = object.optInt("id");
        bean.type =object.optString("type");
        // imagePath is read from the JSON; this fixed URL is used only when none is given.
        bean.imagePath =object.optString("imagePath", "https://img.mall.example/pic/clientimg/201707071143590.jpg");
        bean.link = object.optString("link");
        bean.title = object.optString("title");
        bean.price = object.optString("price");

        return bean;
    }

    /**
     * A null array gives an empty list; each element goes to getBean, which dereferences it, so
     * elements must be objects.
     */
    public static List<ScrollableAdvBean> getBeans(JSONArray data){
        List<ScrollableAdvBean> beans = new ArrayList<>();
        if (data != null){
            for (int i=0;i<data.length();i++){
                beans.add(getBean(data.optJSONObject(i)));
            }
        }
        return beans;
    }
}
