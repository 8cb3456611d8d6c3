/*
 * Groups a bargain list with its more-link text, link target and title image. getBean fills all
 * four fields from a JSON object via Gson, matching JSON keys to field names. HomeStyleBean
 * instead builds one through the setters.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class MyBargainModelBean {
    private String moreLink;
    private String moreTitle;
    private String titleImage;
    private List<BargainProductBean>myBargainList;


    /**
     * Round-trips through the object's JSON text; a missing key leaves its field null, and a null
     * jsonObject throws before Gson runs.
     */
    public static MyBargainModelBean getBean(JSONObject jsonObject){
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), MyBargainModelBean.class);
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public List<BargainProductBean> getMyBargainList() {
        return myBargainList;
    }

    public void setMyBargainList(List<BargainProductBean> myBargainList) {
        this.myBargainList = myBargainList;
    }
}
