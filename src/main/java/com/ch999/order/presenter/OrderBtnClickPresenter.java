/*
 * Turns taps on order action buttons into dialogs, server requests or page navigation.
 * handleButtonClick picks a branch from the button's action string, and the confirm, delete and
 * late-delivery refund branches share one confirm dialog that selects the request by an int code.
 * Requests go through OrderBtnControl or OrderControl, and their results come back through the
 * OrderBtnClickView callbacks: loading is turned on before a request and off in both onError and
 * onSucc, and most successes end in a toast and autoRefresh. The cancel flow keeps the picked
 * reason in two fields that its dialog callbacks share between taps.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ch999.commonUI.CancelOrderDialog;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.page.CouponsActivity;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.request.OrderBtnControl;
import com.ch999.order.model.request.OrderControl;
import com.ch999.statistics.Statistics;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * mContext is the Context for every dialog, request and route here, so it must be a live Activity
 * while callbacks may still arrive.
 */
public class OrderBtnClickPresenter {
    /**
     * Receives loading, toast, refresh and finish signals. selectCoupons also casts it to an
     * Activity or Fragment to start a screen for a result.
     */
    private OrderBtnClickView mView;
    private Activity mContext;
    private OrderBtnControl mControl;
    private OrderControl mOrderControl;
    /**
     * The cancel-reason value picked in the cancel dialog. It is set by onClickCommit and cleared
     * when a cancel dialog opens and by onClickCancle, so each cancel dialog starts with no pick.
     */
    private String mOrderCancelId;
    /**
     * The label of the picked cancel reason. onClickSubmit uses it to tell whether a reason was
     * picked and whether a remark is required.
     */
    private String mOrderCancelInfo;

    /**
     * Each presenter creates its own control objects. No request is sent until a button is handled
     * or a public method is called.
     */
    public OrderBtnClickPresenter(Activity context, OrderBtnClickView view) {
        this.mContext = context;
        this.mView = view;
        mControl = new OrderBtnControl();
        mOrderControl = new OrderControl();
    }

    /**
     * The checks run in order and the first match wins. Because the text check for 客服 comes after
     * "confirm" but before "repair_del", a delete, cancel or other later button whose text
     * contains 客服 opens chat instead. An empty or unknown action falls back to openUrl. Except for
     * a null button, every path ends by posting the bus event.
     */
    public void handleButtonClick(ButtonsBean.OrderExtraData orderDatas, ButtonsBean buttonBean) {

        // A null button returns before the bus event is posted.
        if (buttonBean == null) {
            return;
        }
        String action = buttonBean.getAction();
        if (Tools.isEmpty(action)) {
            openUrl(orderDatas.getOrderId(), buttonBean.getUrl());
        } else if (action.equals("pay")) {
            getPayConfirmDialog(orderDatas.getOrderId(), buttonBean.getActionParams());
        } else if (action.equals("go_evaluate")) {
            // Measures how long ago the order was traded, in minutes, and splits that into days,
            // hours and leftover minutes. For example, 10 minutes ago gives 0/0/10, and 1450
            // minutes gives day 1, hour 0 (1450 % 1440 = 10, 10 / 60 = 0) and min 10.
            int min = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date startD = new Date(System.currentTimeMillis());
                Date endD = sdf.parse(orderDatas.getTradeDate());
                min = (int) ((startD.getTime() - endD.getTime()) / (60 * 1000));
                // abs makes a trade date in the future count the same as one in the past.
                min = Math.abs(min);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int day = min / (24 * 60);
            int hour = (min % (24 * 60)) / 60;
            min = min % (24 * 60) % 60;
            // The wait applies only to delivery type 1. Days and hours must both be zero, so 10
            // minutes shows the message, while 16 minutes or 1450 minutes opens the evaluation.
            if (orderDatas.getDeliveryType() == 1 && day == 0 && hour == 0 && min <= 15) {
                UITools.showMsg(mContext, "订单完成15分钟后可评价");
            } else {
                goToEvaluate(buttonBean.getActionParams(), orderDatas.getOrderId());
            }
        } else if (action.equals("view_evaluate")) {
            goToEvaluate(buttonBean.getActionParams(), orderDatas.getOrderId());
        } else if (action.equals("confirm")) {//确认收货
            // Code 0 sends the confirm-receipt request once the user accepts.
            getConfirmDialog(orderDatas.getOrderId(), orderDatas.getBusiness(), "", "是否确认收货？",
                    "温馨提示", "确定", "取消", 0);
        } else if (buttonBean.getText().contains("客服")) {//联系客服
            JGApplication.gotoChatView(mContext, "", null, 0L);
        } else if (action.equals("repair_del")) {// 删除维修订单
            // A repair order's delete sends its repair type in the refundId slot of the same
            // delete request.
            String refundId = buttonBean.getActionParams().getRepairType();
            getConfirmDialog(orderDatas.getOrderId(), orderDatas.getBusiness(), refundId, "是否确认删除订单？",
                    "温馨提示", "确定", "取消", 1);
        } else if (action.equals("delete")) {//删除订单
            // A plain delete sends an empty refundId through the same path as a repair delete.
            String refundId = "";
            getConfirmDialog(orderDatas.getOrderId(), orderDatas.getBusiness(), refundId, "确定需要删除此订单么",
                    "温馨提示", "确定", "取消", 1);
        } else if (action.equals("cancel")) {// 取消订单
            cancelOrder(orderDatas);
        } else if (action.equals("repurchase")) {//再次购买
            reBuy(orderDatas.getOrderId());
        } else if (action.equals("use_coupon")) {//使用优惠券
            selectCoupons(orderDatas.getOrderId());
        } else if (action.equals("shareActionOpen")) {//分享_listBtn
            shareActionOpen(buttonBean);
        } else if (action.equals("notLimitationArrive")) { //未按时送达，申请退还极限达服务费
            // Code 2 sends the basket id instead of a business value, which is passed as empty.
            getConfirmDialog(orderDatas.getOrderId(), "", buttonBean.getActionParams().getBasketId(),
                    "确定您的订单没有在30分钟内送达么，提交后我们的工作人员会第一时间审核，如果情况属实，我们会全额退还“30分钟极限达”服务费",
                    "退款确认", "未按时送达", "取消", 2);
        } else if (action.equals("apply_after_service")) {
            checkAfterServiceApply(buttonBean.getActionParams());
        } else {
            openUrl(orderDatas.getOrderId(), buttonBean.getUrl());
        }

        // This is posted right after the branch runs, before any request started above returns,
        // and it is posted even when the branch only opened a dialog.
        BusEvent event = new BusEvent();
        event.setAction(10058);
        BusProvider.getInstance().post(event);
    }


    /**
     * An empty url does nothing. Otherwise the order id is bound under "orderId" for the target
     * route.
     */
    private void openUrl(String orderId, String url) {
        if (Tools.isEmpty(url)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        new MDRouters.Builder().bind(b).build(url).create(mContext).go();
    }

    /**
     * Returns true as soon as the button is an invoice-apply button, before the query finishes,
     * and navigation happens later in onSucc. Any other button returns false and sends nothing.
     * The new NewOrderData is used only to turn orderNo into an order type for the query.
     */
    public boolean checkSubmitInvoice(String orderId, ButtonsBean button, String orderNo) {
        NewOrderData orderBean = new NewOrderData();
        boolean result = false;

        if (button.isInvoiceApply()) {
            result = true;
            mOrderControl.queryAllInvoiceOrder(mContext, orderId, orderBean.getNumberOrderType(orderNo), new ResultCallback<InvoiceOrderInfoEntity>(mContext, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.showToastMsg(e.getMessage());
                }

                @Override
                public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                    InvoiceOrderInfoEntity data = (InvoiceOrderInfoEntity) response;
                    // The server's url takes priority, and the button's own url is the fallback
                    // when the server's is empty.
                    String Loaction = TextUtils.isEmpty(data.getUrl()) ? button.getUrl() : data.getUrl();
                    new MDRouters.Builder().
                            build(Loaction).create(mContext).go();
                }
            });
        }
        return result;
    }

    /**
     * The first argument goes under the "orderNo" key. getPayConfirmDialog passes the order id
     * here, and payType goes under "type".
     */
    private void goPay(String deliveryType, int payType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", "" + deliveryType);
        bundle.putInt("type", payType);
        new MDRouters.Builder().
                bind(bundle).
                build(RoutersAction.PAYMENT).create(mContext).go();

    }

    /**
     * deleteOrder picks the action run on confirm: 0 confirms receipt, 1 deletes the order, and 2
     * requests the late-delivery refund. Any other value runs nothing. Only the confirm button has
     * a listener.
     */
    private void getConfirmDialog(String orderId, String business, String refundId, String msg, String title, String comfirm, String cancel, int deleteOrder) {
        UITools.showMsgAndClick(mContext, title, msg, comfirm, cancel, false, (dlg, which) -> {
            if (deleteOrder == 0) {
                conformRecipient(orderId, business);
            } else if (deleteOrder == 1) {
                deleteOrder(orderId, business, refundId);
            } else if (deleteOrder == 2) {
                notLimitationArriveCancer(orderId, refundId);
            }
        }, null);
    }

    /**
     * On success, the server's message is shown and the list is refreshed. On failure, only the
     * error is shown.
     */
    private void deleteOrder(String orderId, String business, String mRefundId) {
        mView.showLoading(true);
        mControl.deleteOrder(mContext, orderId, business, mRefundId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showLoading(false);
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                mView.showLoading(false);
                mView.showToastMsg(extraMsg);
                mView.autoRefresh();
            }
        });
    }


    /**
     * With a null or empty reason list, no dialog appears and nothing is sent. The label list is
     * built in the same order as the reasons, so one index picks both the label and its value.
     */
    private void cancelOrder(ButtonsBean.OrderExtraData orderDatas) {
        if (orderDatas.getOrderCancerReasons() != null && orderDatas
                .getOrderCancerReasons().size() > 0) {
            ArrayList<String> myOrderCancelItems = new ArrayList<>();
            for (int i = 0; i < orderDatas.getOrderCancerReasons().size(); i++) {
                myOrderCancelItems.add(orderDatas.getOrderCancerReasons().get(i).getLabel());
            }

            mOrderCancelInfo = "";
            mOrderCancelId = "";
            CancelOrderDialog dialog = new CancelOrderDialog(mContext, "", myOrderCancelItems);
            dialog.setOnClickListener(new CancelOrderDialog.OnClickListener() {

                @Override
                public void onClickCommit(int which) {
                    // which indexes both myOrderCancelItems and the reason list, which works
                    // because they share the same order.
                    mOrderCancelInfo = myOrderCancelItems.get(which);
                    mOrderCancelId = orderDatas.getOrderCancerReasons().get(which).getValue();
                }

                @Override
                public void onClickSubmit(String remark) {
                    // With no reason picked, the user is prompted. A label containing 其他原因 needs a
                    // non-empty remark. Any other reason submits, even with an empty remark. The
                    // dialog is dismissed only when a request is actually sent, so it stays open
                    // after a validation prompt.
                    if (Tools.isEmpty(mOrderCancelInfo)) {
                        CustomMsgDialog.showToastDilaog(mContext,
                                "请选择取消原因");
                    } else if (mOrderCancelInfo.contains("其他原因")) {
                        if (Tools.isEmpty(remark)) {
                            CustomMsgDialog.showToastDilaog(mContext, "请填写原因");
                        } else {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
                            mView.showLoading(true);
                            // This is the same request as the other submit branch, reached only
                            // after the remark check passes.
                            mControl.getCancelOrderData(mContext, orderDatas
                                            .getOrderId(), mOrderCancelId,
                                    "1", remark,
                                    new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            mView.showLoading(false);
                                            mView.showToastMsg(e.getMessage());
                                            mView.autoRefresh();
                                        }

                                        @Override
                                        public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                                            mView.showLoading(false);
                                            CustomMsgDialog.showToastWithDilaog(mContext, "已取消");
                                            // A response whose text contains "true" closes the
                                            // screen, and any other response refreshes it. The
                                            // error path also refreshes.
                                            if (String.valueOf(response).contains("true")) {
                                                mView.finishActivity();
                                            } else {
                                                mView.autoRefresh();
                                            }
                                        }
                                    });
                        }

                    } else {
                        SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
                        mView.showLoading(true);
                        // The request is identical to the 其他原因 branch, but the remark is passed as
                        // typed without being checked.
                        mControl.getCancelOrderData(mContext, orderDatas.getOrderId(),
                                mOrderCancelId, "1", remark,
                                new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        mView.showLoading(false);
                                        mView.showToastMsg(e.getMessage());
                                        mView.autoRefresh();
                                    }

                                    @Override
                                    public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                                        mView.showLoading(false);
                                        CustomMsgDialog.showToastWithDilaog(mContext, "已取消");
                                        if (String.valueOf(response).contains("true")) {
                                            mView.finishActivity();
                                        } else {
                                            mView.autoRefresh();
                                        }
                                    }
                                });


                    }
                }

                @Override
                public void onClickCancle() {
                    // Clearing both fields means a later submit from a reopened state cannot reuse
                    // a stale pick.
                    mOrderCancelInfo = "";
                    mOrderCancelId = "";
                    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog);
                }
            });
            // The dialog is shown only when at least one reason exists.
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog);
        }
    }

    /**
     * Unlike the other requests, this calls a static method on OrderBtnControl rather than the
     * mControl instance.
     */
    private void conformRecipient(String orderId, String business) {
        mView.showLoading(true);
        OrderBtnControl.ConfirmRecipient(mContext, business, orderId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showLoading(false);
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                mView.showLoading(false);
                mView.showToastMsg(extraMsg);
                mView.autoRefresh();
            }
        });
    }

    /**
     * Joins the returned basket ids with commas: [12, 34, 56] becomes "12,34,56", a single id gets
     * no comma, and an empty list gives "". The joined ids go to the confirm-order page, after the
     * server's dialog is accepted when the server asks for one.
     */
    private void reBuy(String orderId) {
        mView.showLoading(true);
        mControl.reBuy(mContext, orderId, new ResultCallback<OrderRebuyData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showLoading(false);
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                mView.showLoading(false);
                OrderRebuyData data = (OrderRebuyData) response;
                String ids = "";
                for (int i = 0; i < data.getBasketId().size(); i++) {
                    ids += data.getBasketId().get(i);
                    if (i < data.getBasketId().size() - 1) {
                        ids += ",";
                    }
                }
                if (data.isDialogFlag()) {
                    DialogBean dialogBean = data.getDialog();
                    // The lambda needs an effectively final copy because ids is reassigned in the
                    // loop.
                    String tempIds = ids;
                    PririlixUITools.showDialogBeanMsg(mContext,
                            dialogBean, (dialog, which) -> {
                                conformOrder(tempIds);
                            }, null);
                } else {
                    conformOrder(ids);
                }

            }
        });
    }

    /**
     * Opens the confirm-order route with the comma-joined ids under "id" and type "cart".
     */
    private void conformOrder(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", "cart");
        new MDRouters.Builder().bind(bundle).build(RoutersAction.CONFIRMORDER).create(mContext).go();

    }

    /**
     * The dialog path needs both a non-null dialog and the flag set. Accepting it goes to the
     * dialog's confirm link instead of payment. Otherwise the type string must parse as an int,
     * since Integer.parseInt throws NumberFormatException on any other text.
     */
    private void getPayConfirmDialog(String orderId, ButtonsBean.ActionParamsBean actionParamsBean) {
        DialogBean dialogBean = actionParamsBean.getDialog();
        if (dialogBean != null && actionParamsBean.isDialogFlag()) {
            PririlixUITools.showDialogBeanMsg(mContext, dialogBean, (dialog, which) -> {
                new MDRouters.Builder().build(dialogBean.getConfirmLink()).
                        create(mContext).go();
            }, null);
        } else {
            goPay(orderId, Integer.parseInt(actionParamsBean.getType()));
        }
    }


    /**
     * This follows the same pattern as deleteOrder: on success the server message is shown and the
     * list is refreshed.
     */
    private void notLimitationArriveCancer(String orderId, String basketId) {
        mView.showLoading(true);
        mControl.notLimitationArriveCancer(mContext, orderId, basketId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showLoading(false);
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String tag, String msg, int id) {
                mView.showLoading(false);
                mView.showToastMsg(msg);
                mView.autoRefresh();
            }
        });
    }

    /**
     * An empty comment type defaults to "V". The evaluation page gets the type, the button's code
     * and the order id as query parameters.
     */
    private void goToEvaluate(ButtonsBean.ActionParamsBean buttonBean, String orderId) {
        String type = buttonBean.getCommentType();
        if (Tools.isEmpty(type)) {
            type = "V";
        }
        new MDRouters.Builder()
                .build("https://m.shop.example/member/comment?type=" + type
                        + "&code=" + buttonBean.getCode() + "&orderId="
                        + orderId)
                .create(mContext).go();
    }

    /**
     * The coupon result comes back to mView's own result handler under request code 4097. If mView
     * is neither an Activity nor a Fragment, nothing is started.
     */
    private void selectCoupons(String orderNo) {
        Intent intent = new Intent(mContext, CouponsActivity.class);
        intent.putExtra("orderId", orderNo);
        if (mView instanceof Activity) {
            ((Activity) mView).startActivityForResult(intent, 4097);
        } else if (mView instanceof Fragment) {
            ((Fragment) mView).startActivityForResult(intent, 4097);
        }
    }

    /**
     * Returns quietly when the button or its params are null. The SMS text joins the title,
     * description and link with single spaces.
     */
    private void shareActionOpen(ButtonsBean button) {
        if (button == null) {
            return;
        }
        ButtonsBean.ActionParamsBean actionParams = button.getActionParams();
        if (actionParams == null) {
            return;
        }

        ShareData shareData = new ShareData(actionParams.getDesc(), 3);
        shareData.setTitle(actionParams.getTitle());
        shareData.setPath(actionParams.getPath());
        shareData.setUrl(actionParams.getLink());
        shareData.setImagerUrl(actionParams.getImgUrl());
        shareData.setDialogType(1);
        shareData.setSmscontent(actionParams.getTitle() + " " + actionParams.getDesc() + " "
                + actionParams.getLink());
        shareData.setSubLabel(actionParams.getSubLabel());
        shareData.setLabel(actionParams.getLabel());
        shareData.setSetupParams(actionParams.getSetupParams());
        actionShare(shareData);
    }

    /**
     * A click statistic keyed by the share url is recorded before the share screen starts, and
     * ShareData is passed serialized under "data".
     */
    private void actionShare(ShareData shareData) {
        if (shareData != null) {
            Map<String, String> statisticsMap = new HashMap<>();
            statisticsMap.put("tag", "shareActionOpen");
            statisticsMap.put("name", "分享弹窗弹出次数");
            statisticsMap.put("value", "listBtn");
            Statistics.getInstance().recordClickView(mContext, shareData.getUrl(), statisticsMap);
            Intent intent = new Intent(mContext, MyShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", shareData);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    /**
     * On success, this only hides loading, with no toast and no refresh.
     */
    public void useOrderCoupon(String orderId, String couponId) {
        mView.showLoading(true);
        mControl.useOrderCoupon(mContext, orderId, couponId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showLoading(false);
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String tag, String msg, int id) {
                mView.showLoading(false);
            }
        });
    }

    /**
     * Sends the order id and IMEI from the button's params. The server's reply decides the next
     * step: it shows a dialog leading to its confirm link under the same dialog rule as pay, or
     * else opens the reply's link directly.
     */
    private void checkAfterServiceApply(ButtonsBean.ActionParamsBean actionParamsBean) {
        mView.showLoading(true);
        mControl.checkAfterService(mContext, actionParamsBean.getOrderId(), actionParamsBean.getImei(),
                new ResultCallback<ButtonsBean.ActionParamsBean>(mContext, new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showLoading(false);
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String tag, String msg, int id) {
                        mView.showLoading(false);
                        ButtonsBean.ActionParamsBean params = (ButtonsBean.ActionParamsBean) o;
                        DialogBean dialogBean = params.getDialog();
                        if (dialogBean != null && params.isDialogFlag()) {
                            PririlixUITools.showDialogBeanMsg(mContext, dialogBean, (dialog, which) -> {
                                new MDRouters.Builder().build(dialogBean.getConfirmLink()).
                                        create(mContext).go();
                            }, null);
                        } else {
                            new MDRouters.Builder().build(params.getLink()).
                                    create(mContext).go();
                        }

                    }
                });
    }

    /**
     * Every request path calls showLoading(true) first and showLoading(false) in each callback.
     * autoRefresh and finishActivity are used only after a result arrives.
     */
    public interface OrderBtnClickView {
        void autoRefresh();

        void finishActivity();

        void showToastMsg(String msg);

        void showLoading(boolean show);
    }
}
