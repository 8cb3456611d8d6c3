/*
 * Parses home tab labels from a JSON array, one bean per element, with the element's array
 * position as its index. Besides filling id, title, tabKey and noCache, the constructor writes the
 * index of each recognised tab title into static fields shared by all callers. Calling getList
 * therefore updates those positions as a side effect, and a tab missing from a later array keeps
 * its earlier index.
 */
package com.ch999.home.model.bean;

import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeLabelBean {
    /**
     * These static ints start at 0 and are written only by the constructor.
     */
    public static int homeIndex;
    public static int trandInIndex;
    // 手机快修
    public static int mobileRepairIndex;
    public static int toplineIndex;
    public static String toplineLabelId;
    public static int bargainIndex;
    public static int qianggouIndex;
    public static int pintuanIndex;
    public static int newProIndex;
    private String id; //标签id
    private String title;//标签标题
    private String tabKey;//标签标识
    private boolean noCache;// 是否不走缓存

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabKey() {
        return tabKey;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public void setNoCache(boolean noCache) {
        this.noCache = noCache;
    }

    /**
     * optString yields an empty string for a missing key, and the empty-title check below stops
     * such a label before any matching.
     */
    public HomeLabelBean(JSONObject object, int index) {
        id = object.optString("id");
        title = object.optString("title");
        tabKey = object.optString("tabKey");
        noCache = object.optBoolean("noCache", false);

        Logs.Debug("homelabel->title:" + title + "  index:" + index);
        if (Tools.isEmpty(title)) {
            return;
        }
        // 头条标签通过标题是否包含“头条”来判断
        if (title.contains("头条")) {
            HomeLabelBean.toplineIndex = index;
            HomeLabelBean.toplineLabelId = object.optString("id");
        } else if ("推荐".equals(title)) {
            HomeLabelBean.homeIndex = index;
        } else if ("以旧换新".equals(title)) {
            HomeLabelBean.trandInIndex = index;
        } else if ("手机快修".equals(title)) {
            HomeLabelBean.mobileRepairIndex = index;
        } else if (title.contains("砍价")) {
            HomeLabelBean.bargainIndex = index;
        } else if ("限时购".equals(title)) {
            HomeLabelBean.qianggouIndex = index;
        } else if ("拼团购".equals(title)) {
            HomeLabelBean.pintuanIndex = index;
        } else if ("新品首发".equals(title)) {
            HomeLabelBean.newProIndex = index;
        }
    }


    /**
     * A null array gives an empty list. Otherwise index i is the element's position, so the static
     * indices follow the array order.
     */
    public static List<HomeLabelBean> getList(JSONArray array) {
        List<HomeLabelBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.optJSONObject(i);

                HomeLabelBean bean = new HomeLabelBean(object, i);
                list.add(bean);
            }
        }
        return list;
    }
}
