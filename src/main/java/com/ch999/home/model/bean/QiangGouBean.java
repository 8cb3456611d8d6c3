/*
 * Builds flash-sale tabs from a content object holding a "tabs" array and a "product" array.
 * getBeans makes one QiangGouBean per tab and attaches the product entry whose integer label
 * equals the tab's label, copying its list, countdown flag and description. Tab parses a single
 * tab header.
 */
package com.ch999.home.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiangGouBean {

    public Tab tab;
    public List<QiangGouProductBean> products;
    /**
     * Set from the matched entry's countDown; stays false when no entry matches.
     */
    public boolean isCountDown;
    public String description;


    /**
     * Produces one bean per tab, in tab order; with no "tabs" array the result is empty. The
     * product array is scanned in full for every tab, so if two entries share a label the later
     * one wins. A label missing on either side reads as 0, so such a tab pairs with an unlabelled
     * entry.
     */
    public static List<QiangGouBean> getBeans(JSONObject object) {
        List<QiangGouBean> beans = new ArrayList<>();
        JSONArray tabs = object.optJSONArray("tabs");
        if (tabs != null) {
            for (int i = 0; i < tabs.length(); i++) {
                QiangGouBean bean = new QiangGouBean();
                bean.tab = Tab.getBean(tabs.optJSONObject(i));
                // "product" may be absent, in which case the tab keeps products null. Every
                // entry's list is parsed, even when its label does not
                // match.
                JSONArray product = object.optJSONArray("product");
                for (int j = 0; product != null && j < product.length(); j++) {
                    JSONObject productItem = product.optJSONObject(j);
                    List<QiangGouProductBean> products = QiangGouProductBean.getBeans(productItem.optJSONArray("list"));
                    if (productItem.optInt("label") == bean.tab.label) {
                        bean.products = products;
                        bean.isCountDown = productItem.optBoolean("countDown");
                        bean.description = productItem.optString("description");
                    }
                }
                beans.add(bean);
            }
        }
        return beans;
    }

    public static class Tab {
        public String title;
        public String description;
        public int label;
        public boolean isToday;

        /**
         * Missing keys give empty text, label 0 and isToday false.
         */
        public static Tab getBean(JSONObject object) {
            Tab tab = new Tab();
            tab.title = object.optString("title");
            tab.description = object.optString("description");
            tab.label = object.optInt("label");
            tab.isToday = object.optBoolean("isToday");
            return tab;
        }

        /**
         * A null array gives an empty list; elements must be objects because getBean dereferences
         * them.
         */
        public static List<Tab> getBeans(JSONArray data) {
            List<Tab> products = new ArrayList<>();
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    products.add(getBean(data.optJSONObject(i)));
                }
            }
            return products;
        }

        @Override
        public String toString() {
            return "Tab{" +
                    "isToday=" + isToday +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", label=" + label +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "QiangGouBean{" +
                "tab=" + tab +
                ", products=" + products +
                '}';
    }
}
