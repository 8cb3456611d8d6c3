/*
 * Drives a multi-type home feed list in which each HomeStyleBean row carries a view type.
 * onCreateViewHolder maps that type to a dedicated holder, and convert hands the whole bean to
 * that holder's fillData to draw it. The callbacks given to the constructor are kept and passed
 * only to the holders whose rows need them. The other public methods change the shared row list
 * mData in place, swapping the object payload of matching rows for freshly loaded data. They then
 * call notifyDataSetChanged so every visible row is rebound, and release drops the context once
 * the list is done.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ch999.home.R;
import com.ch999.home.holder.FloorStyle10Holder;
import com.ch999.home.holder.FloorStyle11Holder;
import com.ch999.home.holder.FloorStyle12Holder;
import com.ch999.home.holder.FloorStyle13Holder;
import com.ch999.home.holder.FloorStyle14Holder;
import com.ch999.home.holder.FloorStyle16Holder;
import com.ch999.home.holder.FloorStyle17Holder;
import com.ch999.home.holder.FloorStyle19Holder;
import com.ch999.home.holder.FloorStyle1Holder;
import com.ch999.home.holder.FloorStyle20Holder;
import com.ch999.home.holder.FloorStyle21Holder;
import com.ch999.home.holder.FloorStyle22Holder;
import com.ch999.home.holder.FloorStyle2Holder;
import com.ch999.home.holder.FloorStyle3Holder;
import com.ch999.home.holder.FloorStyle4Holder;
import com.ch999.home.holder.FloorStyle5Holder;
import com.ch999.home.holder.FloorStyle6Holder;
import com.ch999.home.holder.FloorStyle7Holder;
import com.ch999.home.holder.FloorStyle8Holder;
import com.ch999.home.holder.FloorStyle9Holder;
import com.ch999.home.holder.HomeBargainIngHolder;
import com.ch999.home.holder.HomeBargainListHolder;
import com.ch999.home.holder.HomeCommentHolder;
import com.ch999.home.holder.HomeGroupBuyBarginHolder;
import com.ch999.home.holder.HomeGuessHolder;
import com.ch999.home.holder.HomeMyModelNewHolder;
import com.ch999.home.holder.HomeMyModelRepairHolder;
import com.ch999.home.holder.HomeNewOptimizeHolder;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.holder.HomeNoMoreHolder;
import com.ch999.home.holder.HomeOneImgHolder;
import com.ch999.home.holder.HomeOptimizeHolder;
import com.ch999.home.holder.HomePartnersHolder;
import com.ch999.home.holder.HomePintuanHolder;
import com.ch999.home.holder.HomeProductHolder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.holder.HomeRecommandAdvHolder;
import com.ch999.home.holder.HomeRecycleListHolder;
import com.ch999.home.holder.HomeRecycleMarkupHolder;
import com.ch999.home.holder.HomeRecycleTradeInHolder;
import com.ch999.home.holder.HomeRepairDataHolder;
import com.ch999.home.holder.HomeRepairDetailHolder;
import com.ch999.home.holder.HomeScrollableAdvHolder;
import com.ch999.home.holder.HomeSpringCountDownHolder;
import com.ch999.home.holder.HomeToutiaoAdvHolder;
import com.ch999.home.holder.HomeToutiaoHolder;
import com.ch999.home.holder.OrderContentHolder;
import com.ch999.home.holder.QiangGouRecommendHolder;
import com.ch999.home.holder.RecyclerMobileHolder;
import com.ch999.home.holder.RentPushbuyHolder;
import com.ch999.home.holder.ScrollNewsHolder;
import com.ch999.home.holder.TodayQiangGouHolder;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method below reads and writes the base adapter's mData, which is the list handed in
 * through super(data) or later through setNewData.
 */
public class HomeStyleListAdapter extends BaseMultiItemQuickAdapter<HomeStyleBean, BaseViewHolder> {

    /**
     * These callbacks are only stored here and are each handed to one holder type when a row of
     * that style is created: mCallback to HomeQiangGouHolder, mBargainCllback to
     * HomeBargainListHolder, mTradeInCallBack to HomeRecycleTradeInHolder, mPintuanCllback to
     * HomePintuanHolder and mNewProTabCallBack to HomeNewProductHolder.
     */
    private HomeQiangGouHolder.QianggouCallback mCallback;
    private HomeBargainListHolder.BargainCallback mBargainCllback;
    private HomeRecycleTradeInHolder.RecycleTradeInCallBack mTradeInCallBack;
    private HomePintuanHolder.PintuanCallback mPintuanCllback;
    private HomeNewProductHolder.TabSelectCallBack mNewProTabCallBack;
    public HomeStyleListAdapter(Context context, List<HomeStyleBean> data, HomeQiangGouHolder.QianggouCallback callback,
                                HomeBargainListHolder.BargainCallback bargainCllback, HomePintuanHolder.PintuanCallback pintuanCallback,
                                HomeRecycleTradeInHolder.RecycleTradeInCallBack tradeInCallBack, HomeNewProductHolder.TabSelectCallBack tabCallBack) {
        super(data);
        // Assigns the base adapter's mContext field, which every branch of onCreateViewHolder uses
        // to build or inflate its views.
        this.mContext = context;
        this.mCallback = callback;
        this.mBargainCllback = bargainCllback;
        this.mTradeInCallBack = tradeInCallBack;
        this.mPintuanCllback = pintuanCallback;
        this.mNewProTabCallBack = tabCallBack;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs each view type as a holder is created, which happens once per new holder rather
        // than on each bind, because the RecyclerView reuses holders of the same type.
        Logs.Debug("viewType ====" + viewType);
        // The branches are tested in order and the first equal constant wins, so each style
        // constant needs its own branch here. Holders built around a bare LinearLayout or
        // HorizontalScrollView lay out their content in code, while the others start from a layout
        // resource. With View.inflate and a null root, the XML root's layout_width and
        // layout_height are not applied; the view gets default params when the RecyclerView adds
        // it.
        if (viewType == HomeStyleBean.STYLE_SCROLLABLE_ADVS_NEW) {//滚动轮播广告
            return new HomeScrollableAdvHolder(View.inflate(mContext, R.layout.item_homestyle_scrollable_advs, null), viewType);
        } else if (viewType == HomeStyleBean.STYLE_ACTION) {//自定义样式，样式id：7
            // STYLE_ACTION and FLOORSTYLE_7 both produce a FloorStyle7Holder, so the two styles
            // share one holder class.
            return new FloorStyle7Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.STYLE_PRODUCT_LIST) {//商品
            return new HomeProductHolder(mContext);
        } else if (viewType == HomeStyleBean.STYLE_QIANGGOU) {//抢购
            return new HomeQiangGouHolder(mContext, mCallback);
        } else if (viewType == HomeStyleBean.STYLE_TOUTIAO) {//头条
            return new HomeToutiaoHolder(mContext);
        } else if (viewType == HomeStyleBean.FLOORSTYLE_1) {//自定义样式，样式id：1
            return new FloorStyle1Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_2) {//自定义样式，样式id：2
            return new FloorStyle2Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_3) {//自定义样式，样式id：3
            return new FloorStyle3Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_4) {//自定义样式，样式id：4
            return new FloorStyle4Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_5) {//自定义样式，样式id：5
            return new FloorStyle5Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_6) {//自定义样式，样式id：6
            return new FloorStyle6Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_7) {//自定义样式，样式id：7
            return new FloorStyle7Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_8) {//自定义样式，样式id：8
            return new FloorStyle8Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_9) {//自定义样式，样式id：9
            return new FloorStyle9Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_10) {//自定义样式，样式id：10
            return new FloorStyle10Holder(new HorizontalScrollView(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_11) {//自定义样式，样式id：11
            // Inflating with the parent but attachToRoot false applies the root's layout params
            // from the XML without adding the view to the parent, which the RecyclerView does
            // itself.
            return new FloorStyle11Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_top_float, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_12) {//自定义样式，样式id：12
            return new FloorStyle12Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_floor12, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_13) {//自定义样式，样式id：13
            return new FloorStyle13Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_floor13, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_14) {//自定义样式，样式id：14
            return new FloorStyle14Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_floor14, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_15) {//自定义样式，样式id：15
            return new HomeOneImgHolder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_16) {//自定义样式，样式id：16
            return new FloorStyle16Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_17) {//自定义样式，样式id：17
            return new FloorStyle17Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_19) {//自定义样式，样式id：19
            return new FloorStyle19Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_20) {//自定义样式，样式id：20
            return new FloorStyle20Holder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_21) {//自定义样式，样式id：21
            return new FloorStyle21Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_floor21, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_22) {//自定义样式，样式id：22 方形图片滚动01
            return new FloorStyle22Holder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_floor22, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_TOUTIAO_ADV) {//头条下广告
            return new HomeToutiaoAdvHolder(View.inflate(mContext, R.layout.item_homestyle_toutiao_advs, null));
        } else if (viewType == HomeStyleBean.STYLE_GUESS_LIKE) {//猜你喜欢
            return new HomeGuessHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_guess, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_GUESS_OPTIMIZE_1) {//优化
            return new HomeNewOptimizeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_new_optimize, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_SCROLL_TOPLINE) {
            return new ScrollNewsHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_scrolltopline, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_TODAY_QIANGGOU) {//今日抢购
            return new TodayQiangGouHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_todayqianggou, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_ORDERALERT) {//我的订单
            // These three holders also receive this adapter, in addition to the context and the
            // inflated view.
            return new OrderContentHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_order_alert, parent, false), this);
        } else if (viewType == HomeStyleBean.STYLE_RECYCLER_MOBILE) {//以旧换新（回收）手机
            return new RecyclerMobileHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_recycler_alert, parent, false), this);
        } else if (viewType == HomeStyleBean.STYLE_QIANGGOU_RECOMMEND) {//抢购推荐
            return new QiangGouRecommendHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_qianggou_recommend, parent, false), this);
        } else if (viewType == HomeStyleBean.STYLE_ERSHOU_COMMENT) {//评论轮播
            return new HomeCommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_comment_banner, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_GUESS_OPTIMIZE_0 || viewType == HomeStyleBean.SCROLL_RENT_PRODUCT) {//优化
            return new HomeOptimizeHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_optimize, parent, false));
        } else if (viewType == HomeStyleBean.SPRING_FESTIVAL_COUNTDOWN) {//春节活动倒计时
            return new HomeSpringCountDownHolder(View.inflate(mContext, R.layout.layout_spring_count_down, null));
        } else if (viewType == HomeStyleBean.MY_MODEL_NEW || viewType == HomeStyleBean.STYLE_HOME_MYMODEL) {//新版我的机型
            // The holder receives the view type, which lets one class serve both MY_MODEL_NEW and
            // STYLE_HOME_MYMODEL; replaceGuessAndRecommend also handles both styles in a single
            // case.
            return new HomeMyModelNewHolder(viewType, new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.STYLE_PINTUAN) {//拼团购
            return new HomePintuanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_pintuangou, parent, false), mPintuanCllback);
        } else if (viewType == HomeStyleBean.STYLE_NOMOREDATA) {//没有更多了
            return new HomeNoMoreHolder(mContext);
        } else if (viewType == HomeStyleBean.STYLE_BARGAIN_LIST) {//砍价购列表
            return new HomeBargainListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_kanjiagou, parent, false), mBargainCllback);
        } else if (viewType == HomeStyleBean.STYLE_BARGAIN_ING) {//砍价进行中
            return new HomeBargainIngHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_bargaining, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_RECYCLE_TRADEIN) {//以旧换新个人榜单
            return new HomeRecycleTradeInHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_recycle_tradein, parent, false), mTradeInCallBack);
        } else if (viewType == HomeStyleBean.STYLE_RECYCLE_LIST) {//以旧换新热门回收列表
            return new HomeRecycleListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_recycle_list, parent, false));
        } else if (viewType == HomeStyleBean.STYLE_NEW_PRODUCT) {//新品推荐
            return new HomeNewProductHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_new_product, parent, false), mNewProTabCallBack);
        } else if (viewType == HomeStyleBean.FLOORSTYLE_PROADV_0) {//多商品运营广告
            return new HomeRecommandAdvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_multipro_adv, parent, false));
        } else if (viewType == HomeStyleBean.FLOORSTYLE_PROADV_1) {//团购砍购
            return new HomeGroupBuyBarginHolder(new LinearLayout(mContext));
        } else if (viewType == HomeStyleBean.STYLE_HOME_RECYCLE_MARKUP) {//以旧换新定价回收列表
            return new HomeRecycleMarkupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_recycle_limit_markup, parent, false));
        }else if (viewType == HomeStyleBean.STYLE_HOME_MYMODEL_REPAIR) {//机型维修
            return new HomeMyModelRepairHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_mymodel_repair, parent, false));
        }else if (viewType == HomeStyleBean.STYLE_HOME_REPAIR_DETAIL) {//机型维修详情
            return new HomeRepairDetailHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_repair_detail, parent, false));
        }else if(viewType == HomeStyleBean.STYLE_HOME_RENT_PUSH_BUY){//以旧换租业务汇总
            return new RentPushbuyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_rent_pushbuy, parent, false));
        }else if(viewType == HomeStyleBean.STYLE_HOME_PARTNERS){//合作伙伴
            return new HomePartnersHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_partners, parent, false));
        }else if(viewType == HomeStyleBean.STYLE_HOME_REPAIR_DATA){//今日已修数
            return new HomeRepairDataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_repair_data, parent, false));
        }
        // Any view type not matched above falls back to the base adapter's own holder creation,
        // and convert's cast then holds only if that default also yields a BaseHolder.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Binding is delegated entirely to the holder: the holder is cast to BaseHolder and given the
     * whole HomeStyleBean, so each holder reads its own payload from the bean, including the
     * object field that the replace methods below swap out.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeStyleBean item) {
        ((BaseHolder) helper).fillData(item);
    }

    /**
     * With loadMore true, beans are appended after the current rows and every row is redrawn, so
     * beans must be non-null for addAll. With loadMore false, the row list is replaced with beans
     * through the base adapter's setNewData.
     */
    public void refresh(boolean loadMore, List<HomeStyleBean> beans) {
        if(loadMore) {
            mData.addAll(beans);
            notifyDataSetChanged();
        } else {
            setNewData(beans);
        }
    }

    //根据楼层id替换
    public void replaceFloorRecommend(List<HomeStyleBean> recommendBeans) {
        // Every row whose id is equal and whose type matches a recommendation receives that
        // recommendation's object, and rows with no match keep their payload. equals is called on
        // the incoming id, so each recommendation needs a non-null id. When two recommendations
        // match the same row, the later one in the list wins. The cost is rows times
        // recommendations.
        for(HomeStyleBean bean : recommendBeans) {
            for(HomeStyleBean current : mData) {
                if(bean.id.equals(current.id) && bean.type == current.type) {
                    current.object = bean.object;
                }
            }
        }

        // One full redraw is done after all replacements rather than one per row.
        notifyDataSetChanged();
    }

    /**
     * Walks every row once and, based on its style, pulls the matching entry out of objMap under
     * the keys recommend, guess, myModel, myBargainModel, myModelNew, orderContent, optimize,
     * holiday and repairFault. Rows of any other style are left as they are. For the cases that
     * assign objMap.get directly, a key absent from the map sets that row's object to null.
     */
    public void replaceGuessAndRecommend(HashMap<String, Object> objMap) {
        for (HomeStyleBean bean : mData) {
            switch (bean.style) {
                case HomeStyleBean.STYLE_PRODUCT_LIST:
                    //推荐位
                    List<CommonProductBean> recommendList = (List<CommonProductBean>) objMap.get("recommend");
                    // Recommended products replace products with the same ppid in the row's own
                    // list, in place, so list positions are kept. Example: the row list is [A, B]
                    // and a recommendation B2 has B's ppid. At i = 1, add puts B2 at index 1,
                    // giving [A, B2, B], and remove then drops B, leaving [A, B2]. A null row list
                    // is skipped by the loop condition.
                    List<CommonProductBean> listObj = (List<CommonProductBean>) bean.object;
                    for (int i = 0; listObj != null && i < listObj.size(); i++) {
                        CommonProductBean pbean = listObj.get(i);
                        for (CommonProductBean recommendBean : recommendList) {
                            if (pbean.getPpid().equals(recommendBean.getPpid())) {
                                listObj.add(i, recommendBean);
                                listObj.remove(pbean);
                            }
                        }
                    }
                    bean.object = listObj;
                    break;
                case HomeStyleBean.STYLE_GUESS_LIKE:
                    bean.object = objMap.get("guess");
                    break;
                case HomeStyleBean.STYLE_RECYCLER_MOBILE:
                    bean.object = objMap.get("myModel");
                    break;
                case HomeStyleBean.STYLE_BARGAIN_ING:
                    bean.object = objMap.get("myBargainModel");
                    break;
                case HomeStyleBean.MY_MODEL_NEW:
                case HomeStyleBean.STYLE_HOME_MYMODEL:
                    // The new list replaces the old one, but its entries first inherit the common
                    // floor bean and coupon flag from the old list. For each new entry, the inner
                    // loop copies from the first old entry that is non-null and has a common floor
                    // bean, but only if the row's floorStyleId equals the new entry's type as
                    // text. For example, type 3 matches floorStyleId "3". Otherwise the entry
                    // keeps its own values. A missing myModelNew key leaves the row's object null.
                    List<HomeMyModeNewBean> newObjNows = (List<HomeMyModeNewBean>) objMap.get("myModelNew");
                    List<HomeMyModeNewBean> newObjOld = (List<HomeMyModeNewBean>) bean.object;
                    for (int i = 0; newObjNows != null && i < newObjNows.size(); i++) {
                        HomeMyModeNewBean newBeanNew = newObjNows.get(i);
                        for (int j = 0; newObjOld != null && j < newObjOld.size(); j++) {
                            HomeMyModeNewBean newBeanOld = newObjOld.get(j);
                            if (newBeanOld != null && newBeanOld.getCommonFloorBean() != null
                                    && bean.floorStyleId.equals(newBeanNew.getType() + "")) {
                                newBeanNew.setCommonFloorBean(newBeanOld.getCommonFloorBean());
                                newBeanNew.setShowCouponFloor(newBeanOld.isShowCouponFloor());
                                break;
                            }
                        }
                    }
                    bean.object = newObjNows;

                    break;
                case HomeStyleBean.STYLE_ORDERALERT:
                    bean.object = objMap.get("orderContent");
                    break;
                case HomeStyleBean.STYLE_GUESS_OPTIMIZE_0:
                    // Only the product list of the optimize bean is stored for this style. An
                    // empty list is used when the bean or its products are absent, so this row's
                    // object is never null after the call.
                    HomeOptimizeBean optimizeBean = (HomeOptimizeBean) objMap.get("optimize");
                    bean.object = optimizeBean != null && optimizeBean.getProduct() != null
                            ? optimizeBean.getProduct() : new ArrayList<>();
                    break;
                // The new bean keeps the background list of the bean it replaces. When "optimize"
                // is missing the floor keeps its current object. This assumes the current object
                // is a non-null HomeOptimizeBean, otherwise a NullPointerException or
                // ClassCastException follows.
                case HomeStyleBean.STYLE_GUESS_OPTIMIZE_1:
                    HomeOptimizeBean hobBean = (HomeOptimizeBean) objMap.get("optimize");
                    if (hobBean != null) {
                        hobBean.setMyBgList(((HomeOptimizeBean)bean.object).getMyBgList());
                        bean.object = hobBean;
                    }
                    break;
                case HomeStyleBean.SPRING_FESTIVAL_COUNTDOWN:
                    bean.object = objMap.get("holiday");
                    break;
                // Styles 37 and 38 both read "repairFault" and carry over the old background list,
                // with the same rule as in the 11001 case: a missing value keeps the current object.
                case HomeStyleBean.STYLE_HOME_MYMODEL_REPAIR:
                    HomeMyModelRepairBean hmrBean = (HomeMyModelRepairBean) objMap.get("repairFault");
                    if (hmrBean != null) {
                        hmrBean.setMyBgList(((HomeMyModelRepairBean)bean.object).getMyBgList());
                        bean.object = hmrBean;
                    }
                    break;
                case HomeStyleBean.STYLE_HOME_REPAIR_DETAIL:
                    HomeMyModelRepairBean hmrdBean = (HomeMyModelRepairBean) objMap.get("repairFault");
                    if (hmrdBean != null) {
                        hmrdBean.setMyBgList(((HomeMyModelRepairBean)bean.object).getMyBgList());
                        bean.object = hmrdBean;
                    }
                    break;
            }
        }

        // This single redraw covers every row changed in the loop and runs even if nothing
        // changed.
        notifyDataSetChanged();
    }

    /**
     * Only the first STYLE_ERSHOU_COMMENT row receives commentBean, which is stored as given even
     * when null. The list is redrawn even when no such row exists.
     */
    public void replaceHomeCommentsBean(HomeCommentsBean commentBean) {
        for (HomeStyleBean bean : mData) {
            if (bean.style == HomeStyleBean.STYLE_ERSHOU_COMMENT) {
                bean.object = commentBean;
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Only the first trade-in ranking row is updated. The incoming bean builds the new payload
     * from the row's current RankVOBean through getBean, and the row keeps whatever that call
     * returns, so bean must be non-null. The cast needs the row's object to be a RankVOBean or
     * null.
     */
    public void repalceRecycleTradeInBean(RecycleFloorBean.RankVOBean bean) {
        for (HomeStyleBean styleBean : mData) {
            if (styleBean.style == HomeStyleBean.STYLE_RECYCLE_TRADEIN) {
                styleBean.object = bean.getBean((RecycleFloorBean.RankVOBean) styleBean.object);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * This follows the same rule as the trade-in case. The first STYLE_RECYCLE_LIST row gets the
     * result of getBean applied to its current RecycleVOBean, and later rows of that style are
     * left untouched.
     */
    public void repalceRecycleListBean(RecycleFloorBean.RecycleVOBean bean) {
        for (HomeStyleBean styleBean : mData) {
            if (styleBean.style == HomeStyleBean.STYLE_RECYCLE_LIST) {
                styleBean.object = bean.getBean((RecycleFloorBean.RecycleVOBean) styleBean.object);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the base adapter's context. onCreateViewHolder builds every view from mContext, so
     * this belongs after the list has stopped creating rows.
     */
    public void release() {
        mContext = null;
    }
}
