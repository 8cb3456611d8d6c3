/*
 * Builds the home optimised-zone card, which holds a title, a more-link, a product list and a top
 * list. Two factories build it from JSON text with Gson or from an array of CommonProductBean
 * items, and both return null instead of throwing. getArrayBean parses an array straight into
 * product beans with fastjson rather than Gson.
 */
package com.ch999.home.model.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

import org.json.JSONArray;

/**
 * 首页优选zone
 */
public class HomeOptimizeBean {

    private String title;
    private String moreLink;
    private List<CommonProductBean> product;
    private List<CommonProductBean> myBgList;//最上面的数据源

    /**
     * Empty text or a Gson failure gives null after printing the stack trace. Keys map to title,
     * moreLink, product and myBgList.
     */
    public static HomeOptimizeBean getBean(String json) {
        if (!Tools.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                HomeOptimizeBean bean = gson.fromJson(json, HomeOptimizeBean.class);
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null or empty array gives null. Because the bean is created first, a parsing failure still
     * returns it, with myBgList null and every other field unset.
     */
    public static HomeOptimizeBean getBean(JSONArray array) {
        HomeOptimizeBean bean = null;
        if (array != null) {
            if (array.length() > 0) {
                try {
                    bean = new HomeOptimizeBean();
                    List<CommonProductBean> mlist = CommonProductBean.getList(array);
                    bean.setMyBgList(mlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }

    /**
     * A null, empty or unparsable array gives null rather than an empty list. For example, an
     * array of two objects yields a list of two CommonProductBean built by fastjson from the
     * array's text.
     */
    public static List<CommonProductBean> getArrayBean(JSONArray array) {
        if (array != null) {
            if (array.length() > 0) {
                try {
                    List<CommonProductBean> product = JSON.parseArray(array.toString(), CommonProductBean.class);
                    return product;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public List<CommonProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<CommonProductBean> product) {
        this.product = product;
    }

    public List<CommonProductBean> getMyBgList() {
        return myBgList;
    }

    public void setMyBgList(List<CommonProductBean> myBgList) {
        this.myBgList = myBgList;
    }
}
