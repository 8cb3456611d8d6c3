/*
 * Wraps several OrderModel network calls (claiming a red packet, checking red packet eligibility,
 * uploading an image, exchanging a WeChat code for a token, and checking shop follow status) and
 * forwards each outcome to a listener. Each constructor stores exactly one listener. Each request
 * method reports only to its own listener: getHongBao to HongbaoInterFace, isgetRedPacketBy9ji to
 * DailingInterface, getUpImg to UpImgInterFace, getWeiChatToken to LoginWXInterface, and
 * getAttention to BaseView. An instance must therefore be built with the listener that matches the
 * methods it will call, because the other listener fields stay null. Every request passes an
 * anonymous DataResponse whose onSucc and onFail hand the raw result or error string straight
 * through.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.order.model.bean.AttentData;
import com.ch999.order.model.request.OrderModel;
import com.ch999.order.presenter.adapter.DailingInterface;
import com.ch999.order.presenter.adapter.HongbaoInterFace;
import com.ch999.util.ImageData;
import com.gardevex.mylib.http.iface.DataResponse;

/**
 * 抢红包模块关联请求类
 */

public class HongbaoPerSeter {
    /**
     * 抢红包业务interface
     */
    HongbaoInterFace hongbaoInterFace;
    public HongbaoPerSeter(HongbaoInterFace hongbaoInterFace) {
        this.hongbaoInterFace = hongbaoInterFace;
    }
    /**
     * 无订单号业务interface
     */
    UpImgInterFace upImgInterFace;
    public HongbaoPerSeter(UpImgInterFace upImgInterFace){
        this.upImgInterFace = upImgInterFace;
    }
    /**
     * 打电话业务interface
     */
    DailingInterface dailingInterface;
    public HongbaoPerSeter(DailingInterface dailingInterface){
        this.dailingInterface = dailingInterface;
    }
    /**
     * 微信登陆interface
     */
    LoginWXInterface loginWXInterface;
    public HongbaoPerSeter(LoginWXInterface loginWXInterface){
        this.loginWXInterface = loginWXInterface;
    }
    /**
     * 是否收藏interface
     */
    BaseView baseView;
    /**
     * Holds the last follow-status result from getAttention after it has been passed to baseView;
     * it is null until a request has succeeded.
     */
    AttentData attentData;
    public HongbaoPerSeter(BaseView baseView){
        this.baseView = baseView;
    }
    /**
     * 是否收藏网络数据请求
     * @param context           上下文容器
     * @param shopId            店铺id
     * @param userId            用户id
     */
    public void getAttention(Activity context , String shopId, String userId ){
        // Success casts the result to AttentData, so a different result type would throw
        // ClassCastException inside the callback.
        OrderModel.isAttention(context, shopId, userId,  new DataResponse() {
            @Override
            public void onSucc(Object result) {
                attentData = ((AttentData)result);
                baseView.onSucc(attentData);
            }
            @Override
            public void onFail(String error) {
                baseView.onFail(error);
            }
        });
    }
    /**
     * 抢红包请求
     * @param context           上下文容器
     * @param userId            用户id
     * @param orderNum          订单号
     * @param orderSaleId       商家id
     * @param friendPhone       朋友手机号
     * @param friendName        朋友姓名
     * @param grandTotal        订单总额
     * @param way               获取红包方式
     */
    public void getHongBao(Activity context, String userId , String orderNum ,String orderSaleId,
                           String friendPhone,String friendName, String grandTotal, String way, String from,
                           String carNumber, String stepId){
        // The eleven arguments go to OrderModel.getRedPacket unchanged and in the same order. Most
        // are Strings, so swapping two of them still compiles but sends the wrong values.
        OrderModel.getRedPacket(context, userId, orderNum, orderSaleId, friendPhone, friendName, grandTotal, way, from, carNumber, stepId, new DataResponse() {

            @Override
            public void onSucc(Object result) {
                hongbaoInterFace.succ(result);
            }

            @Override
            public void onFail(String error) {
                hongbaoInterFace.fail(error);
            }
        });
    }
    /**
     * 判断是否可以领取红包
     * @param context           上下文容器
     * @param userId            用户Id
     * @param orderNumber       订单号
     */
    public void isgetRedPacketBy9ji(Context context, String userId, String orderNumber){
        // Takes a plain Context, while getHongBao and getUpImg need an Activity. The eligibility
        // answer comes back through isSucc or isFail.
        OrderModel.getRedPacketBy9ji(context, userId, orderNumber, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                dailingInterface.isSucc(result);
            }

            @Override
            public void onFail(String error) {
               dailingInterface.isFail(error);
            }
        });
    }
    /**
     * 图片上传
     * @param context           上下文容器
     * @param userId            用户id
     * @param orderNumber       订单号
     * @param shopId            店铺id
     * @param carNumber         车牌号
     * @param stepId            类型id
     * @param originPrice       本店价格
     * @param type              类型
     * @param data              图片数据
     */
    public void getUpImg(Activity context, String userId, String orderNumber, String shopId , String carNumber,
                         String stepId , String originPrice, String type, ImageData data){
        // The ImageData is forwarded with the form fields. Success and failure return through the
        // UpImgInterFace given at construction.
        OrderModel.upLoadImg(context, userId, orderNumber, shopId, carNumber, stepId, originPrice, type, data, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                upImgInterFace.isOnSucc(result);
            }

            @Override
            public void onFail(String error) {
                upImgInterFace.isOnFail(error);
            }
        });
    }
    /**
     * Sends the WeChat authorization code together with the user and order ids through
     * OrderModel.weiChatToken. The outcome goes to wxSucc or wxFail.
     */
    public void getWeiChatToken(Context context, String code, String userId, String orderId){
        OrderModel.weiChatToken(context, code, userId, orderId, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                loginWXInterface.wxSucc(result);
            }

            @Override
            public void onFail(String error) {
                loginWXInterface.wxFail(error);
            }
        });
    }
    /**
     * Listener for getUpImg. The result arrives as an untyped Object, so the implementer must cast
     * it.
     */
    public  interface UpImgInterFace{
        void isOnSucc(Object result);
        void isOnFail(String error);
    }
    public  interface LoginWXInterface{
        void wxSucc(Object result);
        void wxFail(String error);
    }
}
