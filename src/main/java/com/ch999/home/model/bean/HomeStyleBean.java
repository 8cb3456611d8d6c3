/*
 * Turns one server floor description (a JSON object) into a typed list row for the home page, or
 * into null when the floor should be hidden. getBean filters by the cached user level, then
 * switches on the integer "type" to pick the parser for that floor's content. For three types it
 * folds floorStyleId into a larger composite code. getBeans runs getBean over an array and keeps
 * the non-null results. The final code is stored in style and returned by getItemType, so the
 * adapter sees one view type per floor variant rather than per raw type.
 */
package com.ch999.home.model.bean;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 首页样式实体类
 */
public class HomeStyleBean implements MultiItemEntity {


    /**
     * View type returned by getItemType. It equals the raw type except for STYLE_ACTION,
     * STYLE_GUESS_OPTIMIZE and STYLE_PRO_ADV floors, where getBean replaces it with a composite
     * code.
     */
    public int style;
    public String title;
    /**
     * Raw floorStyleId text as sent, kept even for types that fold it into style; empty when the
     * key is absent.
     */
    public String floorStyleId;
    /**
     * Starts true; getBean never changes it.
     */
    public boolean showNoMore = true;
    /**
     * The unmodified "type" from the JSON, set before any composite rewrite.
     */
    public int type;
    public boolean hasInterval;
    public String id;
    public String backgroundPicture;
    public String backgroundColor;

    /**
     * Parsed content whose class depends on style, for example a CommonProductBean list for
     * STYLE_PRODUCT_LIST or a HomeTodayRushBean for STYLE_TODAY_QIANGGOU; null for
     * SPRING_FESTIVAL_COUNTDOWN.
     */
    public Object object;


    /**
     * Raw floor type codes matched in getBean; a code with no case there, such as
     * STYLE_SCROLLABLE_ADVS or STYLE_TITLE, makes getBean return null.
     */
    public final static int STYLE_SCROLLABLE_ADVS = 1;
    public final static int STYLE_ACTION = 2;
    public final static int STYLE_PRODUCT_LIST = 3;
    public final static int STYLE_QIANGGOU = 5;
    public final static int STYLE_TOUTIAO_ADV = 6;
    public final static int STYLE_TOUTIAO = 7;
    public final static int STYLE_TITLE = 8;
    public final static int STYLE_GUESS_LIKE = 10;
    public final static int STYLE_GUESS_OPTIMIZE = 11;
    public final static int STYLE_SCROLL_TOPLINE = 12;
    public final static int STYLE_ORDERALERT = 14;
    public final static int STYLE_RECYCLER_MOBILE = 16;
    public final static int STYLE_PRO_ADV = 31;
    public final static int STYLE_QIANGGOU_RECOMMEND = 17;
    public final static int STYLE_PINTUAN = 21;
    public final static int STYLE_BARGAIN_LIST = 23;
    public final static int STYLE_BARGAIN_ING = 24;
    public final static int STYLE_ERSHOU_COMMENT = 18;
    public final static int SCROLL_RENT_PRODUCT = 19;
    public final static int STYLE_RECYCLE_TRADEIN = 27;
    public final static int STYLE_RECYCLE_LIST = 28;
    public final static int MY_MODEL_NEW = 29;
    public final static int STYLE_NEW_PRODUCT = 30;
    public final static int STYLE_SCROLLABLE_ADVS_NEW = 32;
    public final static int STYLE_TODAY_QIANGGOU = 33;
    public final static int STYLE_HOME_MYMODEL = 34;
    public final static int STYLE_HOME_RECYCLE_MARKUP = 35;
    public final static int STYLE_HOME_MYMODEL_REPAIR = 37;
    public final static int STYLE_HOME_REPAIR_DETAIL = 38;
    public final static int STYLE_HOME_RENT_PUSH_BUY = 39;
    public final static int STYLE_HOME_PARTNERS = 40;
    public final static int STYLE_HOME_REPAIR_DATA = 41;

    public final static int STYLE_NOMOREDATA = 99999;

    /**
     * Composite codes for STYLE_GUESS_OPTIMIZE: "1100" followed by floorStyleId 0 or 1.
     */
    public final static int STYLE_GUESS_OPTIMIZE_0 = 11000;
    public final static int STYLE_GUESS_OPTIMIZE_1 = 11001;

    /**
     * Composite codes for STYLE_ACTION, built as text "1001" + floorStyleId, so floorStyleId 9
     * gives 10019 but 10 gives 100110, not 10020.
     */
    public final static int FLOORSTYLE_1 = 10011;
    public final static int FLOORSTYLE_2 = 10012;
    public final static int FLOORSTYLE_3 = 10013;
    public final static int FLOORSTYLE_4 = 10014;
    public final static int FLOORSTYLE_5 = 10015;
    public final static int FLOORSTYLE_6 = 10016;
    public final static int FLOORSTYLE_7 = 10017;
    public final static int FLOORSTYLE_8 = 10018;
    public final static int FLOORSTYLE_9 = 10019;
    public final static int FLOORSTYLE_10 = 100110;
    public final static int FLOORSTYLE_11 = 100111;
    public final static int FLOORSTYLE_12 = 100112;
    public final static int FLOORSTYLE_13 = 100113;
    public final static int FLOORSTYLE_14 = 100114;
    public final static int FLOORSTYLE_15 = 100115;
    public final static int FLOORSTYLE_16 = 100116;
    public final static int FLOORSTYLE_17 = 100117;
    public final static int FLOORSTYLE_19 = 100119;
    public final static int FLOORSTYLE_20 = 100120;
    public final static int FLOORSTYLE_21 = 100121;
    public final static int FLOORSTYLE_22 = 100122;

    public final static int SPRING_FESTIVAL_COUNTDOWN = 1119;



    /**
     * Upper bound of the floorStyleId range accepted for STYLE_ACTION; 18 inside that range is
     * rejected separately.
     */
    public final static int FLOORSTYLE_MAX = 22;

    /**
     * Composite codes for STYLE_PRO_ADV: "3100" followed by floorStyleId 0 or 1.
     */
    public final static int FLOORSTYLE_PROADV_0 = 31000;
    public final static int FLOORSTYLE_PROADV_1 = 31001;

    public final static int DEFAULT_PADDING = 10;


    /**
     * Returns null for a floor to hide: a level mismatch, an unknown type, or a floorStyleId out
     * of range. The common fields are read only after the switch, so rejected floors cost no
     * further parsing. object must be non-null because it is dereferenced at once.
     */
    public static HomeStyleBean getBean(Context context, JSONObject object) {
        HomeStyleBean bean = new HomeStyleBean();
        int type = object.optInt("type");
        bean.type = type;
        // level is a comma-separated list of user levels allowed to see the floor; an empty level
        // means every user sees it.
        String level = object.optString("level");
        if (!Tools.isEmpty(level)) {
            String[] split = level.split(",");
            // The user's level comes from the ACache entry "userlevel"; if that is absent or
            // empty, the floor is shown regardless of level.
            String mLocalLevel = ACache.get(context).getAsString("userlevel");
            if (!Tools.isEmpty(mLocalLevel)) {
                Logs.Debug("mLocalLevel===" + mLocalLevel);
                // Tokens are compared exactly without trimming: level "1,2" admits a cached "2",
                // but level "1, 2" splits into " 2" and would not.
                if (!Arrays.asList(split).contains(mLocalLevel)) {
                    return null;
                }
            }
        }
        int floorStyleId;
        // Read as an array here; some types below read content as an object or as raw text
        // instead, and for those this value goes unused.
        JSONArray content = object.optJSONArray("content");
        switch (type) {
            //行为
            case STYLE_ACTION:
                floorStyleId = object.optInt("floorStyleId");
                // For example, floorStyleId 0, which is also what a missing key yields, drops the
                // floor.
                if (floorStyleId < 1 || floorStyleId > FLOORSTYLE_MAX) {
                    return null;
                }
                if (floorStyleId ==18){
                    return null;
                }
                bean.object = CommonProductBean.getList(content);
                // String concatenation, not arithmetic: floorStyleId 5 gives "10015", which is
                // FLOORSTYLE_5, and 12 gives "100112", which is FLOORSTYLE_12.
                type = Integer.parseInt("1001" + floorStyleId);
                break;
            //商品列表样式
            case STYLE_PRODUCT_LIST:
            case STYLE_GUESS_LIKE:
            case SCROLL_RENT_PRODUCT:
            case STYLE_NEW_PRODUCT:
            case STYLE_SCROLLABLE_ADVS_NEW:
            case STYLE_HOME_PARTNERS:
            case STYLE_HOME_REPAIR_DATA:
                bean.object = CommonProductBean.getList(content);
                break;
            //秒杀
            case STYLE_QIANGGOU:
            case STYLE_QIANGGOU_RECOMMEND:
                // Flash-sale floors carry content as a JSON object with tabs and product lists,
                // not as an array.
                bean.object = QiangGouBean.getBeans(object.optJSONObject("content"));
                break;
            //头条
            case STYLE_TOUTIAO_ADV:
            case STYLE_TOUTIAO:
                bean.object = ToutiaoBean.getBeans(content);
                break;
            //订单提醒
            case STYLE_ORDERALERT:
                bean.object = OrderContent.getList(content);
                break;
            //猜你喜欢
            case STYLE_GUESS_OPTIMIZE:
                floorStyleId = object.optInt("floorStyleId");
                // Variant 0 parses content as a list and variant 1 as a single bean, giving type
                // 11000 or 11001; any other value drops the floor.
                if (floorStyleId == 0) {
                    bean.object = HomeOptimizeBean.getArrayBean(content);
                    type = Integer.parseInt("1100" + floorStyleId);
                } else if (floorStyleId == 1) {
                    bean.object = HomeOptimizeBean.getBean(content);
                    type = Integer.parseInt("1100" + floorStyleId);
                } else {
                    return null;
                }
                break;
            //春节倒计时，无内容
            case SPRING_FESTIVAL_COUNTDOWN:
                bean.object = null;
                break;
            //拼团
            case STYLE_PINTUAN:
                bean.object = PintuanProductBean.getList(content);
                break;
            //砍价
            case STYLE_BARGAIN_LIST:
                bean.object = BargainProductBean.getList(content);
                break;
            //滚动头条
            case STYLE_SCROLL_TOPLINE:
                bean.object = ScrollNewsBean.getList(content);
                break;
            case STYLE_RECYCLER_MOBILE:
                bean.object = RecyclerMobileBean.getList(content);
                break;
            //砍价
            case STYLE_BARGAIN_ING:

                // The wrapper's more-link text, target and title image are fixed values set here;
                // only the bargain list comes from content.
                MyBargainModelBean myBargainModelBean = new MyBargainModelBean();
                myBargainModelBean.setMoreTitle("查看更多");
                myBargainModelBean.setMoreLink("https://m.mall.example/cutprice/mycut");
                myBargainModelBean.setTitleImage("https://img.mall.example/newstatic/1381/012f10e500ad3af5.png");
                myBargainModelBean.setMyBargainList(BargainProductBean.getList(content));
                bean.object = myBargainModelBean;
                break;
            //二手交易方评论
            case STYLE_ERSHOU_COMMENT:
                // Reads the same key as content, so it holds the same array.
                JSONArray comment = object.optJSONArray("content");
                bean.object = ErShouCommentBean.getList(comment);
                break;
            case STYLE_RECYCLE_TRADEIN:
                bean.object = RecycleFloorBean.getRecycleTradeIn(content);
                break;
            //二手列表
            case STYLE_RECYCLE_LIST:
                bean.object = RecycleFloorBean.getRecycleList(content);
                break;
            //推荐型号
            case MY_MODEL_NEW:
            case STYLE_HOME_MYMODEL:
                bean.object = HomeMyModeNewBean.getListWithCoupon(content);
                break;
            case STYLE_PRO_ADV:
                //商品广告 逻辑同商品列表
                int floorId = object.optInt("floorStyleId");
                // Only 0 and 1 pass; a missing key reads as 0 and gives type 31000.
                if (floorId < 0 || floorId > 1) {
                    return null;
                }
                bean.object = CommonProductBean.getList(content);
                type = Integer.parseInt("3100" + floorId);
                break;
            case STYLE_TODAY_QIANGGOU:
                // optString returns the content JSON as text, which the target bean parses itself;
                // the markup and rent-push-buy floors below work the same way.
                bean.object = HomeTodayRushBean.getBean(object.optString("content"));
                break;
            case STYLE_HOME_RECYCLE_MARKUP:
                bean.object = HomeRecycleMarkupBean.getBean(object.optString("content"));
                break;
            case STYLE_HOME_MYMODEL_REPAIR:
            case STYLE_HOME_REPAIR_DETAIL:
                bean.object = HomeMyModelRepairBean.getBean(content);
                break;
            case STYLE_HOME_RENT_PUSH_BUY:
                bean.object = HomeRentPushbuyBean.getBean(object.optString("content"));
                break;
            default:
                return null;
        }
        // Shared fields are filled only for accepted floors; by now type may be the composite code
        // computed above.
        bean.hasInterval = object.optBoolean("hasInterval");
        bean.style = type;
        bean.floorStyleId = object.optString("floorStyleId");
        bean.backgroundPicture = object.optString("backgroundPicture");
        bean.backgroundColor = object.optString("backgroundColor");
        bean.id = object.optString("id");
        bean.title = object.optString("title");
        return bean;
    }


    /**
     * Keeps getBean's non-null results in array order, so hidden or unknown floors simply vanish;
     * a null array gives an empty list. Elements must be JSON objects, because getBean
     * dereferences its argument.
     */
    public static List<HomeStyleBean> getBeans(Context context, JSONArray data) {
        List<HomeStyleBean> products = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                HomeStyleBean bean = getBean(context, data.optJSONObject(i));
                if (bean != null) {
                    products.add(bean);
                }
            }
        }
        return products;
    }

    @Override
    public int getItemType() {
        // Multi-item adapters use this as the view type, so each composite code gets its own view
        // type.
        return style;
    }
}
