/*
 * Drives the VIP club screen: it loads club data and task info, merges them, and turns the result
 * into an ordered list of display rows for the view. requestVipClubDate and requestViPInfo form
 * two chained requests. Only after both succeed does processVipClubDate build the rows on an IO
 * thread and deliver them on the main thread. The single Subscription field is replaced on each
 * build and released by detach, which also cancels pending HTTP calls tagged with the context.
 * Sign-in, wish and coupon actions each send one request and report through the view's loading and
 * message methods.
 */
package com.ch999.user.presenter;

import android.content.Context;
import android.util.Log;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.request.VipConnector;
import com.ch999.user.request.VipControl;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipClubPresenter implements VipConnector.IVipClubPresenter {

    private VipConnector.IVipClubView mView;
    private VipControl mVipControl;
    /**
     * Holds only the latest row-building pipeline. processVipClubDate unsubscribes the previous
     * one before replacing it, so an older build cannot deliver after a newer one has started.
     */
    private Subscription subscription;

    public VipClubPresenter(VipConnector.IVipClubView view) {
        this.mView = view;
        mVipControl = new VipControl();
    }

    @Override
    public void detach(Context context) {
        // The finally block unsubscribes whether cancelTag succeeds or throws. Unsubscribe is only
        // called while the subscription is still active.
        try {
            new OkHttpUtils().cancelTag(context);
        } catch (Exception e) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        } finally {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void signIn(Context context) {
        mVipControl.signIn(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.signResult(false, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                // The view always receives a fixed success text, not the server's message; on
                // failure it receives the exception message.
                mView.signResult(true, "签到成功！");
            }
        });
    }

    @Override
    public void requestVipClubDate(Context context) {
        mVipControl.getVipClubData(context, new ResultCallback<VipClubBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError(e);
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                // Club data is not shown yet; it is carried into the task request and completed
                // there.
                requestViPInfo(context, (VipClubBean) response);
            }
        });
    }

    private void requestViPInfo(Context context, VipClubBean vipClubBean) {
        mVipControl.querTaskThree(context, new ResultCallback<VipClubBean.TaskInfoBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError(e);
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                // Daily, then advanced, then basic tasks are joined into one list that replaces
                // basicsTasks, and null or empty groups are skipped. For example, 2 daily, 0
                // advanced and 3 basic tasks give 5 items: the two daily ones first.
                List<VipClubBean.TaskInfoBean.BasicsTasksBean> list = new ArrayList<>();
                VipClubBean.TaskInfoBean dataBean = (VipClubBean.TaskInfoBean) response;
                if (dataBean.getDailyTasks() != null && dataBean.getDailyTasks().size() > 0) {
                    list.addAll(dataBean.getDailyTasks());
                }
                if (dataBean.getAdvancedTasks() != null && dataBean.getAdvancedTasks().size() > 0) {
                    list.addAll(dataBean.getAdvancedTasks());
                }
                if (dataBean.getBasicsTasks() != null && dataBean.getBasicsTasks().size() > 0) {
                    list.addAll(dataBean.getBasicsTasks());
                }
                dataBean.setBasicsTasks(list);
                // The merged task info is attached to the club bean, so the task row built later
                // reads this combined list.
                vipClubBean.setTaskInfo(dataBean);
                processVipClubDate(vipClubBean);
            }
        });
    }

    private void showError(Exception e) {
        // Switches to the error layout and hides the spinner before the message is shown.
        mView.errorView();
        mView.hideLoading();
        // Messages containing "Exception" are replaced with "", presumably to keep raw exception
        // text out of the UI. A null message is also replaced with "".
        String msg = e.getMessage();
        mView.showMessage(msg == null || msg.contains("Exception") ? "" : msg);
    }

    @Override
    public void makeAWish(Context context, String content) {
        // The spinner is shown before the request, and both callbacks hide it.
        mView.showLoading();
        mVipControl.makeAWish(context, content, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showMessage(e.getMessage() == null || e.getMessage().contains("Exception") ? "" : e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mView.hideLoading();
                // Shows the response as text, or the callback's message when the response is null.
                // makeWishSuccess is called in both cases.
                if (response != null) {
                    mView.showMessage((String) response);
                } else {
                    mView.showMessage(message);
                }
                mView.makeWishSuccess();
            }
        });
    }

    @Override
    public void exchangeCoupon(Context context, int goodsId) {
        mView.showLoading();
        mVipControl.exchangeCoupon(context, goodsId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String message, String status, int id) {
                mView.hideLoading();
                // Same message rule as makeAWish: response text first, then message;
                // exchangeCouponSuccess follows either way.
                if (response != null) {
                    mView.showMessage((String) response);
                } else {
                    mView.showMessage(message);
                }
                mView.exchangeCouponSuccess();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showMessage(e.getMessage() == null || e.getMessage().contains("Exception") ? "" : e.getMessage());
            }
        });
    }

    private void processVipClubDate(VipClubBean vipClubBean) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // subscribeOn runs the map on an IO thread; observeOn moves the subscriber to the main
        // thread, where the view is updated.
        subscription = Observable.just(vipClubBean)
            .map(vipClubBean1 -> {
                List<VipShowBean> list = new ArrayList<>();
                // Rows follow a fixed order: user info, privilege, points, menu, exchange goods,
                // ad, tasks, sale title, sale. Each row is added only when its data is present and
                // non-empty. For example, data with only points and a non-empty sales list gives
                // three rows: integral, sale title, sale.
                if(vipClubBean1.getUserInfo()!=null&&vipClubBean1.getUserInfo().getAvatar()!=null){
                    // The user-info row requires an avatar and carries the whole club bean, not
                    // just the user info.
                    list.add(new VipShowBean(VipShowBean.TYPE_USER_INFO, vipClubBean));
                }
                if (vipClubBean1.getPrivilege() != null && !vipClubBean1.getPrivilege().isEmpty()) {
                    list.add(new VipShowBean(VipShowBean.TYPE_PRIVILEGE, vipClubBean1.getPrivilege()));
                }
                if(vipClubBean1.getPointInfo()!=null){
                    list.add(new VipShowBean(VipShowBean.TYPE_INTEGRAL, vipClubBean1.getPointInfo()));
                }
                if (vipClubBean1.getMenu() != null && !vipClubBean1.getMenu().isEmpty()) {
                    list.add(new VipShowBean(VipShowBean.TYPE_MENU, vipClubBean1.getMenu()));
                }
                if (vipClubBean1.getExchangeGoods() != null && vipClubBean1.getExchangeGoods().getList() != null && !vipClubBean1.getExchangeGoods().getList().isEmpty()) {
                    list.add(new VipShowBean(VipShowBean.TYPE_REDEMPTION, vipClubBean1.getExchangeGoods()));
                }
                if (vipClubBean1.getAd() != null && !vipClubBean1.getAd().isEmpty()) {
                    list.add(new VipShowBean(VipShowBean.TYPE_AD, vipClubBean1.getAd()));
                }
                // Reads the merged list that requestViPInfo stored, so daily and advanced tasks
                // also count toward this row.
                if (!vipClubBean.getTaskInfo().getBasicsTasks().isEmpty()){
                    list.add(new VipShowBean(VipShowBean.TYPE_TASK,vipClubBean.getTaskInfo()));
                }
                if (vipClubBean1.getSales() != null && !vipClubBean1.getSales().isEmpty()) {
                    // Sales produce two rows: a title built from the more-welfare button, then the
                    // sales list carrying the sale link as its extra.
                    list.add(new VipShowBean(VipShowBean.TYPE_SALE_TITLE, vipClubBean1.getMoreWelfareButton()));
                    VipShowBean salesRow = new VipShowBean(VipShowBean.TYPE_SALE, vipClubBean1.getSales());
                    salesRow.setExtra(vipClubBean1.getSaleLink());
                    list.add(salesRow);
                }
                return list;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(vipShowBeans -> {
                // The view gets both the rows and the raw bean; loading is then hidden and the
                // content layout shown.
                mView.getVipClubDate(vipShowBeans, vipClubBean);
                mView.hideLoading();
                mView.contentView();
            }, throwable -> {
                // Errors while building the rows are only logged, and the view receives no call.
                Log.e("QHC", throwable.getMessage());
            });
    }
}
