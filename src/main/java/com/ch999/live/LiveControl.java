/*
 * Wraps the live-room HTTP endpoints in thin, stateless methods. Each one builds a fresh
 * OkHttpUtils request against one of two base paths, attaches its arguments as query or form
 * parameters, tags it with the caller's Context and hands the response to the supplied
 * ResultCallback. No method returns a value or keeps state, so results arrive only through the
 * callback, typed by its generic argument. Reads mostly use GET and actions use form POST, while
 * entry reporting alone posts a JSON body.
 */
package com.ch999.live;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveControl {

    /**
     * Prefix for the messaging-service endpoints: hosts, fans, online count, boards, wishes,
     * likes, questions, adverts and lottery chances.
     */
    private final String IM_LIVE_URL = "https://im.shop.example/imservice/api/";
    /**
     * Prefix for the web endpoints: products, room coupons, limited-time coupons and the lottery
     * draw.
     */
    private final String BASE_LIVE_URL = "https://m.shop.example/web/api/";

    /**
     * Nothing is held between calls, so one instance can serve many requests.
     */
    public LiveControl() {

    }

    /**
     * 获取当前直播的主播信息
     */
    public void getAnchorInfo(Context context, int productId, ResultCallback<CurrentAnchorInfo> callback) {
        // Tagging with the Context groups the request under the screen that issued it.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "live/getLiveHost/v1")
                .param("staffId", productId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 根据staffId查询主播信息
     */
    public void getLiveHostByStaffId(Context context, int staffId, ResultCallback<LiveAnchorInfo> callback) {
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "live/getLiveHostByStaffId/v1")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 按状态获取主播列表
     */
    public void getAnchorList(Context context, int status, ResultCallback<List<LiveAnchorInfo>> callback) {
        // The status value is sent unchanged to filter hosts, and the callback expects the reply
        // as a JSON list.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "live/getLiveHostList/v1")
                .param("status", status)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 查询直播的商品
     */
    public void getLiveProduct(Context context, int roomId, ResultCallback<LiveProductListBean> callback) {
        new OkHttpUtils().get()
                .url(BASE_LIVE_URL + "live/getLiveProduct/v1")
                .param("staffId", roomId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取直播间人数
     */
    public void getOnlineCount(Context context, String roomId, String anchorId, ResultCallback<LiveOnlineCount> callback) {
        // Unlike the other lookups, this one is a form POST, and both identifiers travel as
        // strings.
        new OkHttpUtils().post()
                .url(IM_LIVE_URL + "live/getOnlineCount/v1")
                .param("staffId", roomId)
                .param("roomId", anchorId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 是否关注此主播
     */
    public void isFans(Context context, int staffId, ResultCallback<Boolean> callback) {
        // Read-only check whose answer reaches the callback as a Boolean, pairing with addFans and
        // removeFans.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "live/isFans/v1")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 加入主播的粉丝团
     */
    public void addFans(Context context, int productId, ResultCallback<Boolean> callback) {
        // addFans and removeFans post the same single parameter to sibling endpoints, so the
        // caller toggles a follow by choosing one of the two calls.
        new OkHttpUtils().post()
                .url(IM_LIVE_URL + "live/addFans/v1")
                .param("staffId", productId)
                .tag(context)
                .build().execute(callback);
    }


    /**
     * 移除主播的粉丝团
     */
    public void removeFans(Context context, int productId, ResultCallback<Boolean> callback) {
        new OkHttpUtils().post()
                .url(IM_LIVE_URL + "live/removeFans/v1")
                .param("staffId", productId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 查询直播间优惠券列表
     */
    public void getLiveCouponList(Context context, int staffId, ResultCallback<List<LiveCouponBean>> callback) {
        new OkHttpUtils().get()
                .url(BASE_LIVE_URL + "live/getLiveCoupon/v1")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取主播的公告
     */
    public void getLiveBoardList(Context context, int staffId, ResultCallback<List<LiveNoticeBean>> callback) {
        // This path has no version suffix, unlike the other endpoints.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "liveBoard/getLiveBoardList")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /***
     * 添加愿望清单
     *
     * @param wishContent 愿望内容
     * @param staffId     staffId
     */
    public void addLiveWish(Context context, String wishContent, int staffId, ResultCallback<Boolean> callback) {
        // wishContent is forwarded as given, with no length or emptiness check at this layer.
        new OkHttpUtils().post()
                .url(IM_LIVE_URL + "liveWish/addLiveWish/v1")
                .param("wishContent", wishContent)
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 上报进入直播间的入口信息
     */
    public void reportEntryInfo(Context context, int staffId, String type, String uqId, ResultCallback<String> callback) {
        // The map is built by hand because this endpoint takes a JSON body rather than form
        // fields. staffId 42 becomes the string "42", and fastjson by default leaves out entries
        // whose value is null.
        Map<String, String> params = new HashMap<>();
        params.put("staffId", staffId + "");
        params.put("type", type);
        params.put("uqId", uqId);
        // postString sends the serialised map, e.g. {"staffId":"42","type":"t","uqId":"u"}, as the
        // raw request body.
        new OkHttpUtils().postString()
                .url(IM_LIVE_URL + "live/logEntryLink/v1")
                .content(JSON.toJSONString(params))
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 点赞
     */
    public void reportLikeInfo(Context context, int anchorId, int likeCount, ResultCallback<LiveOnlineCount> callback) {
        // likeCount is sent as given, so one request can report several likes at once.
        new OkHttpUtils().post()
                .url(IM_LIVE_URL + "live/thumbsUp/v1")
                .param("anchorId", anchorId)
                .param("likeCount", likeCount)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取问题列表
     */
    public void getQuestionList(Context context, int staffId,
                                ResultCallback<List<LiveQuestionBean>> callback) {
        // The type parameter is fixed at 3 on every call. Only staffId varies.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "liveQuestionConfig/getFromApp/v1")
                .param("type", 3)
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取广告配置列表
     */
    public void getAdvPictureList(Context context, int staffId,
                                ResultCallback<List<LiveAdvPictureBean>> callback) {
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "liveAdvertiseConfig/list/v1")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取限时优惠券列表
     */
    public void getLimitedCoupon(Context context, int staffId, String ruleCodes, ResultCallback<LiveLimitCouponBean> callback) {
        // ruleCodes is a single string, so any combining of several codes happens in the caller.
        new OkHttpUtils().get()
                .url(BASE_LIVE_URL + "live/getLiveLimitedTimeCoupon/v1")
                .param("staffId", staffId)
                .param("ruleCodes", ruleCodes)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 购买限时优惠券
     */
    public void sendLiveLimitedCoupon(Context context, String ruleCode, ResultCallback<LiveLimitCouponResultBean> callback) {
        // Posts one ruleCode. The outcome comes back in the result bean rather than as a plain
        // flag.
        new OkHttpUtils().post()
                .url(BASE_LIVE_URL + "products/sendLiveLimitedCouponCode/v1")
                .param("ruleCode", ruleCode)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 获取当前抽奖次数
     */
    public void getLotteryChance(Context context, int staffId, ResultCallback<LiveLotteryChanceBean> callback) {
        // Fetches the remaining chances, typically read before drawLottery posts a draw.
        new OkHttpUtils().get()
                .url(IM_LIVE_URL + "live/getLotteryChance/v1")
                .param("staffId", staffId)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * 参与抽奖
     */
    public void drawLottery(Context context, int staffId, String batch, String type, ResultCallback<LiveLotteryResultBean> callback) {
        // batch and type are forwarded unchanged as form fields to the web prefix, not the
        // messaging one.
        new OkHttpUtils().post()
                .url(BASE_LIVE_URL + "lottery/lottery/v1")
                .param("staffId", staffId)
                .param("batch", batch)
                .param("type", type)
                .tag(context)
                .build().execute(callback);
    }
}
