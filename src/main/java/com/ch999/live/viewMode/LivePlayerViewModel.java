/*
 * Acts as the view model for the live-player screen. Each request method asks LiveControl, or
 * PririlixBaseControl for general coupons, for data. Its callback wraps the outcome in
 * BaseObserverData as success or failure and posts it to a MutableLiveData kept for that request.
 * observeLiveData binds each of those fields to a matching handler on LivePlayerActivity, so a
 * result flows request, callback, LiveData, activity method. The methods that call Statistics send
 * click events directly and touch no LiveData.
 */
package com.ch999.live.viewMode;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.live.LiveControl;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity type parameter gives mViewInstance its type, so observeLiveData can call the
 * activity's result handlers directly. The observers use it as the LifecycleOwner. LiveData keeps
 * only its latest value: a result set before the activity becomes active is still delivered once
 * it does, but a burst of results for one field can collapse into the last one.
 */
public class LivePlayerViewModel extends BaseViewModel<LivePlayerActivity> {

    private static final String TAG = "LivePlayerViewModel";

    /**
     * One LiveControl instance serves every live request from this view model. The general coupon
     * claim does not use it; that goes through a PririlixBaseControl made per call.
     */
    LiveControl mLiveControl = new LiveControl();

    /**
     * Each MutableLiveData below holds the latest result of one request. Its type argument must
     * match the cast done in that request's onSucc, or the cast fails at runtime.
     */
    private MutableLiveData<BaseObserverData<LiveProductListBean>> productListResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<CurrentAnchorInfo>> currentAnchorInfoResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<LiveAnchorInfo>> anchorListInfoResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineCountResult = new MutableLiveData();
    /**
     * Querying, adding and removing a follow each post to their own Boolean field. This lets the
     * activity tell the three outcomes apart even though they carry the same type.
     */
    private MutableLiveData<BaseObserverData<Boolean>> isFansResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<Boolean>> addFansResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<Boolean>> removeFansResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<LiveCouponDataBean>> couponListResult = new MutableLiveData();
    /**
     * Holds a String because a successful general coupon claim posts the response message, not a
     * parsed bean.
     */
    private MutableLiveData<BaseObserverData<String>> getCouponResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<List<LiveNoticeBean>>> noticeListResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<Boolean>> liveWishResult = new MutableLiveData();

    /**
     * Filled by reportEntryInfo with three keys, question, uqid and type. The activity receives
     * the server's question together with the inputs that produced it.
     */
    private MutableLiveData<BaseObserverData<Map<String, String>>> reportEntryResult = new MutableLiveData();
    /**
     * Same type as onlineCountResult but a separate field, so a like report's count reaches
     * onReportLikeResult and never onGetOnlineCountResult.
     */
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> reportLikeResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<List<LiveQuestionBean>>> questionEntryResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<List<LiveAdvPictureBean>>> pictureEntryResult = new MutableLiveData();

    private MutableLiveData<BaseObserverData<LiveLimitCouponBean>> limitCouponEntryResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<LiveLimitCouponResultBean>> getLimitCouponResult = new MutableLiveData();

    private MutableLiveData<BaseObserverData<LiveLotteryChanceBean>> getLotteryChanceResult = new MutableLiveData();
    private MutableLiveData<BaseObserverData<LiveLotteryResultBean>> drawLotteryResult = new MutableLiveData();

    @Override
    protected void observeLiveData() {
        productListResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetProductList(dataBaseObserverData));
        currentAnchorInfoResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetAnchorInfo(dataBaseObserverData));
        // getAnchorList and getLiveHostByStaffId both post here, so onGetAnchorList must handle
        // either source. When both requests run, the value left in the field is whichever callback
        // finished last.
        anchorListInfoResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetAnchorList(dataBaseObserverData));
        onlineCountResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetOnlineCountResult(dataBaseObserverData));
        isFansResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onIsFansResult(dataBaseObserverData));
        addFansResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onAddFansResult(dataBaseObserverData));
        removeFansResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onRemoveFansResult(dataBaseObserverData));
        couponListResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetCouponListResult(dataBaseObserverData));
        getCouponResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetCouponResult(dataBaseObserverData));
        noticeListResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetCNoticeListResult(dataBaseObserverData));
        liveWishResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onLiveWishResult(dataBaseObserverData));
        reportEntryResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onReportEntryResult(dataBaseObserverData));
        reportLikeResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onReportLikeResult(dataBaseObserverData));
        questionEntryResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onQuestionEntryResult(dataBaseObserverData));
        pictureEntryResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onPictureEntryResult(dataBaseObserverData));

        limitCouponEntryResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetLimitedCoupon(dataBaseObserverData));
        getLimitCouponResult.observe(mViewInstance, dataBaseObserverData -> mViewInstance.onGetLimitCouponResult(dataBaseObserverData));

        getLotteryChanceResult.observe(mViewInstance, data -> mViewInstance.onGetLotteryChannelResult(data));
        drawLotteryResult.observe(mViewInstance, data -> mViewInstance.onDrawLotteryChannelResult(data));
    }


    //主播信息
    public void getAnchorInfo(Context context, int liveId) {
        // Follows the pattern used by every request method below. The control sends the request
        // with a ResultCallback that deserializes into the stated generic type. onError posts
        // failure data, and onSucc casts the untyped result and posts success data. setValue is
        // LiveData's main-thread setter, so these callbacks must arrive on the main thread.
        mLiveControl.getAnchorInfo(context, liveId, new ResultCallback<CurrentAnchorInfo>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception travels inside the failure wrapper, so the activity decides how to
                // report it.
                currentAnchorInfoResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                currentAnchorInfoResult.setValue(BaseObserverData.obtainSuccData((CurrentAnchorInfo) o));
            }
        });
    }

    //播房主播列表,只取第一个
    public void getAnchorList(Context context, int liveId) {
        // Asks for the room's anchor list but posts a single LiveAnchorInfo, not the list.
        mLiveControl.getAnchorList(context, liveId, new ResultCallback<List<LiveAnchorInfo>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                anchorListInfoResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                // An empty list still counts as success and posts null, so onGetAnchorList must
                // accept a null anchor. For example, a list of [a, b] posts a, and [] posts null.
                if (((List) o).size() > 0) {
                    anchorListInfoResult.setValue(BaseObserverData.obtainSuccData(((List<LiveAnchorInfo>) o).get(0)));
                } else {
                    anchorListInfoResult.setValue(BaseObserverData.obtainSuccData(null));
                }
            }
        });
    }

    //根据主播员工id获取主播信息
    public void getLiveHostByStaffId(Context context, int liveId) {
        // The int argument goes to the control unchanged. The single anchor it yields lands in the
        // same field as getAnchorList's first anchor.
        mLiveControl.getLiveHostByStaffId(context, liveId, new ResultCallback<LiveAnchorInfo>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                anchorListInfoResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                anchorListInfoResult.setValue(BaseObserverData.obtainSuccData((LiveAnchorInfo) o));
            }
        });
    }

    //商品列表
    public void getLiveProduct(Context context, int liveId) {
        mLiveControl.getLiveProduct(context, liveId, new ResultCallback<LiveProductListBean>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                productListResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                productListResult.setValue(BaseObserverData.obtainSuccData((LiveProductListBean) o));
            }
        });
    }

    //观看人数
    public void getOnlineCount(Context context, String liveId, String startTime) {
        // The live id and start time are passed through as strings, untouched. The counted result
        // comes back as a LiveOnlineCount.
        mLiveControl.getOnlineCount(context, liveId, startTime, new ResultCallback<LiveOnlineCount>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onlineCountResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                onlineCountResult.setValue(BaseObserverData.obtainSuccData((LiveOnlineCount) o));
            }
        });
    }

    //是否关注主播
    public void isFans(Context context, int hostId) {
        mLiveControl.isFans(context, hostId, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                isFansResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                // Posts the server's Boolean answer as is, so the follow state shown depends
                // entirely on this value.
                isFansResult.setValue(BaseObserverData.obtainSuccData((Boolean) o));
            }
        });
    }

    //添加关注
    public void addFans(Context context, int hostId) {
        mLiveControl.addFans(context, hostId, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                addFansResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                // Reports the outcome of the add call only; the view learns the follow state from
                // this Boolean, not from a new isFans query.
                addFansResult.setValue(BaseObserverData.obtainSuccData((Boolean) o));
            }
        });
    }

    //移除关注
    public void removeFans(Context context, int hostId) {
        mLiveControl.removeFans(context, hostId, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                removeFansResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                removeFansResult.setValue(BaseObserverData.obtainSuccData((Boolean) o));
            }
        });
    }

    //获取优惠券列表
    public void getLiveCouponList(Context context, int liveId) {
        // Deserializes the body as a list of coupons. Before posting, it also reads an optional
        // dialog from the message string and wraps both in one LiveCouponDataBean.
        mLiveControl.getLiveCouponList(context, liveId, new ResultCallback<List<LiveCouponBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                couponListResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                // A fresh bean per response, so a dialog from an earlier response never carries
                // over.
                LiveCouponDataBean dataBean = new LiveCouponDataBean();
                try {
                    // The message string is parsed as JSON here. If it is not JSON, or has no
                    // "dialog" key, the catch below leaves the bean without a dialog.
                    JSONObject jsonObject = JSON.parseObject(message);
                    if (jsonObject.containsKey("dialog")) {
                        DialogBean dialogBean = JSON.parseObject(jsonObject.getString("dialog"), DialogBean.class);
                        // A dialog is attached only when both title and confirm link are
                        // non-empty. For example, a dialog with title "x" and an empty confirm
                        // link is dropped, while the coupon list is still posted.
                        if (!Tools.isEmpty(dialogBean.getTitle()) && !Tools.isEmpty(dialogBean.getConfirmLink())) {
                            dataBean.setDialog(dialogBean);
                        }
                    }
                } catch (Exception ignored) {

                }
                // The coupon list is set whether or not the dialog parse succeeded, so a bad
                // dialog never turns into a failure result.
                dataBean.setData((List<LiveCouponBean>) o);
                couponListResult.setValue(BaseObserverData.obtainSuccData(dataBean));
            }
        });
    }

    //获取直播公告列表
    public void getLiveNoticeList(Context context, int liveId) {
        // The view model calls this a notice list, but the control method it invokes is
        // getLiveBoardList. The list is posted as it came back.
        mLiveControl.getLiveBoardList(context, liveId, new ResultCallback<List<LiveNoticeBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                noticeListResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                noticeListResult.setValue(BaseObserverData.obtainSuccData((List<LiveNoticeBean>) o));
            }
        });
    }

    //领优惠券
    public void getLiveCoupon(Context context, String couponId) {
        // A new control object is created for each claim; none of its state is kept on this view
        // model.
        PririlixBaseControl pririlixBaseControl = new PririlixBaseControl();
        // Claiming a general coupon goes through the shared PririlixBaseControl, not mLiveControl. On
        // success the server message text is posted, not the parsed body, so the view shows
        // whatever message the server returned.
        pririlixBaseControl.sendCouponCode(context, couponId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getCouponResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                getCouponResult.setValue(BaseObserverData.obtainSuccData(message));
            }
        });
    }

    //添加直播许愿
    public void addLiveWish(Context context, String liveId, int hostId) {
        // Takes the live id as a String here, while most other methods take an int id. The
        // server's Boolean reply is posted.
        mLiveControl.addLiveWish(context, liveId, hostId, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                liveWishResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                liveWishResult.setValue(BaseObserverData.obtainSuccData((Boolean) o));
            }
        });
    }

    public void reportLikeInfo(Context context, int hostId, int liveId) {
        // Sends host id then live id. The LiveOnlineCount the server returns is routed to
        // reportLikeResult, so a like can refresh a count without touching onlineCountResult.
        mLiveControl.reportLikeInfo(context, hostId, liveId, new ResultCallback<LiveOnlineCount>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                reportLikeResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                reportLikeResult.setValue(BaseObserverData.obtainSuccData((LiveOnlineCount) o));
            }
        });
    }

    /**
     * Records a product-page bubble event through Statistics without any LiveData result. The
     * callers' id entries are merged with the host's staff id.
     */
    public void reportProductPop(Context context, int hostId, Map<String, String> idStrs) {
        Map<String, String> logMap = new HashMap<>();
        // The int host id becomes a string by concatenation, so 12 becomes "12".
        logMap.put("staffId", "" + hostId);
        // putAll runs after staffId is set, so an idStrs entry keyed "staffId" replaces the host
        // id. For example, hostId 12 with {"staffId":"7"} logs "7".
        logMap.putAll(idStrs);

        Map<String, String> tag = new HashMap<>();
        tag.put("tag", "liveProductEnterPop");
        tag.put("name", "商品页进入直播气泡");
        // The whole log map is serialized into one JSON string under "value". For example, hostId
        // 12 with {"productId":"3"} gives a JSON object holding both keys.
        tag.put("value", JSON.toJSONString(logMap));
        // The same display text is passed as the event name and stored in the tag map under
        // "name". The two have to be edited together to stay in step.
        Statistics.getInstance().recordClickView(context, "商品页进入直播气泡", tag);
    }

    /**
     * Records which "want to know" question was tapped. The staff id, uqid, question text and type
     * are packed into the same tag/name/value layout as the other events.
     */
    public void reportProductWantToKnow(Context context, int hostId, String question_type, String uqid, String question) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("staffId", "" + hostId);
        logMap.put("uqid", uqid);
        logMap.put("question", question);
        logMap.put("type", question_type);

        Map<String, String> tag = new HashMap<>();
        tag.put("tag", "liveProductWantToKnow");
        tag.put("name", "直播商品想了解");
        tag.put("value", JSON.toJSONString(logMap));
        Statistics.getInstance().recordClickView(context, "直播商品想了解", tag);
    }

    /**
     * Builds the same kind of event for a quick comment. The type, question id and content are
     * stored under their own keys next to the staff id.
     */
    public void reportQuickComment(Context context, int hostId, String type, String questionId, String content) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("staffId", "" + hostId);
        logMap.put("questionId", questionId);
        logMap.put("content", content);
        logMap.put("type", type);

        Map<String, String> tag = new HashMap<>();
        tag.put("tag", "liveCommentQuickQuestion");
        tag.put("name", "直播评论快捷提问");
        tag.put("value", JSON.toJSONString(logMap));
        Statistics.getInstance().recordClickView(context, "直播评论快捷提问", tag);
    }

    //上传用户倾向信息
    public void reportEntryInfo(Context context, int hostId, String uqId, String type) {
        // Leaves when either type or uqId is empty. No request is sent and no result is posted, so
        // the activity gets no callback for that call.
        if (Tools.isEmpty(type) || Tools.isEmpty(uqId)) {
            return;
        }
        // Both type and uqId pass to the control, and the callback captures them, so they can be
        // echoed back in the success map.
        mLiveControl.reportEntryInfo(context, hostId, type, uqId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                reportEntryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                // The success map pairs the server's returned string with the inputs. For example,
                // uqId "u1", type "2" and response "q" post {question: "q", uqid: "u1", type:
                // "2"}.
                Map<String, String> map = new HashMap<>();
                map.put("question", (String) o);
                map.put("uqid", uqId);
                map.put("type", type);
                reportEntryResult.setValue(BaseObserverData.obtainSuccData(map));
            }
        });
    }


    //问题列表
    public void getQuestionList(Context context, int hostId) {
        // The question list is requested by host id, not live id, and is posted as it came back.
        mLiveControl.getQuestionList(context, hostId, new ResultCallback<List<LiveQuestionBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                questionEntryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                questionEntryResult.setValue(BaseObserverData.obtainSuccData((List<LiveQuestionBean>) o));
            }
        });
    }

    //广告图片列表
    public void getAdvPictureList(Context context, int hostId) {
        // The advertisement pictures are requested by host id as well, and the list is posted
        // unchanged.
        mLiveControl.getAdvPictureList(context, hostId, new ResultCallback<List<LiveAdvPictureBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                pictureEntryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                pictureEntryResult.setValue(BaseObserverData.obtainSuccData((List<LiveAdvPictureBean>) o));
            }
        });
    }

    /**
     * Records that the follow prompt was shown. Only the staff id goes into the JSON value, and no
     * LiveData is touched.
     */
    public void reportAttentionAlert(Context context, int hostId) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("staffId", "" + hostId);

        Map<String, String> tag = new HashMap<>();
        tag.put("tag", "showAttentionAlert");
        tag.put("name", "关注弹窗曝光");
        tag.put("value", JSON.toJSONString(logMap));
        Statistics.getInstance().recordClickView(context, "关注弹窗曝光", tag);
    }

    /**
     * Records a follow tap from inside that prompt, with the same one-key payload under a
     * different tag.
     */
    public void reportAttentionAlertFans(Context context, int hostId) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("staffId", "" + hostId);

        Map<String, String> tag = new HashMap<>();
        tag.put("tag", "followAttentionAlertToAdd");
        tag.put("name", "关注弹窗点击关注");
        tag.put("value", JSON.toJSONString(logMap));
        Statistics.getInstance().recordClickView(context, "关注弹窗点击关注", tag);
    }

    //直播间优惠券
    public void getLimitedCoupon(Context context, int hostId, String liveId) {
        // Asks for the room's limited coupon using both host id and live id. The single bean is
        // posted to limitCouponEntryResult, and the activity reads it in onGetLimitedCoupon.
        mLiveControl.getLimitedCoupon(context, hostId, liveId, new ResultCallback<LiveLimitCouponBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                limitCouponEntryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                limitCouponEntryResult.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponBean) o));
            }
        });
    }


    //领取直播间优惠券
    public void getLiveLimitCoupon(Context context, String couponCode) {
        // The limited coupon is claimed through the live control, unlike the general claim above.
        // The parsed result bean is posted, not the message text.
        mLiveControl.sendLiveLimitedCoupon(context, couponCode, new ResultCallback<LiveLimitCouponResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLimitCouponResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                getLimitCouponResult.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponResultBean) o));
            }
        });
    }



    //直播间抽奖,获取抽奖次数
    public void getLotteryChance(Context context, int hostId) {
        // Asks how many draws are left for this host's room. The chance bean is posted for
        // onGetLotteryChannelResult.
        mLiveControl.getLotteryChance(context, hostId, new ResultCallback<LiveLotteryChanceBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLotteryChanceResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                getLotteryChanceResult.setValue(BaseObserverData.obtainSuccData((LiveLotteryChanceBean) o));
            }
        });
    }

    //直播间抽奖
    public void drawLottery(Context context, int hostId, String liveId, String activityId) {
        // Performs one draw using host id, live id and activity id. The result bean goes to
        // drawLotteryResult, separate from the chance count, so the activity must refresh the
        // count itself if needed.
        mLiveControl.drawLottery(context, hostId, liveId, activityId, new ResultCallback<LiveLotteryResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                drawLotteryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(Object o, String message, String code, int id) {
                drawLotteryResult.setValue(BaseObserverData.obtainSuccData((LiveLotteryResultBean) o));
            }
        });
    }
}
