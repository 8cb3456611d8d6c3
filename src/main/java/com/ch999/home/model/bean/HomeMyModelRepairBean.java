/*
 * Builds the repair card of the home "my" section, either from JSON text with Gson or from a JSON
 * array of CommonProductBean items. Both factories return null instead of throwing.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

import org.json.JSONArray;

/**
 * 首页我的模块  手机快修
 */
public class HomeMyModelRepairBean {

    private String modelName;
    private List<CommonProductBean> fault;
    private List<CommonProductBean> myBgList;//最上面的数据源

    /**
     * Empty input or a Gson failure both give null, and a failure only prints its stack trace.
     * JSON keys must match modelName, fault and myBgList.
     */
    public static HomeMyModelRepairBean getBean(String json) {
        if (!Tools.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                HomeMyModelRepairBean bean = gson.fromJson(json, HomeMyModelRepairBean.class);
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null or empty array gives null. Otherwise the bean is created before parsing, so a failure
     * inside CommonProductBean.getList still returns a bean with myBgList null. modelName and
     * fault always stay null on this path.
     */
    public static HomeMyModelRepairBean getBean(JSONArray array) {
        HomeMyModelRepairBean bean = null;
        if (array != null) {
            if (array.length() > 0) {
                try {
                    bean = new HomeMyModelRepairBean();
                    List<CommonProductBean> mlist = CommonProductBean.getList(array);
                    bean.setMyBgList(mlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }


    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }


    public List<CommonProductBean> getFault() {
        return fault;
    }

    public void setFault(List<CommonProductBean> fault) {
        this.fault = fault;
    }

    public List<CommonProductBean> getMyBgList() {
        return myBgList;
    }

    public void setMyBgList(List<CommonProductBean> myBgList) {
        this.myBgList = myBgList;
    }
}
