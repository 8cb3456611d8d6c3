/*
 * Keeps a process-wide list of registration records, one per push channel, plus a server-assigned
 * ref id, and re-uploads the whole list whenever registration, alias or tags change.
 * handlePushAction picks a report method from the command type. Each report method changes the
 * shared list or the persisted alias and tags in SettingSPUtils, then calls reportPushInfo.
 * reportPushInfo posts the list through PushReportControl. On success it stores the returned ref
 * id in memory and in settings and writes it into every record. A register command has to arrive
 * before tag changes are sent, because reportTags returns early while the list is empty.
 */
package com.ch999.xpush.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.ch999.xpush.request.PushReportBean;
import com.ch999.xpush.request.PushReportControl;
import com.ch999.xpush.request.ResultCallBack;
import com.ch999.xpush.util.SettingSPUtils;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.logs.PushLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 推送上传
 */

public class PushReportPresenter {
    /**
     * Static, so it outlives any single presenter. A new registration on a channel replaces that
     * channel's earlier record instead of adding a second one.
     */
    private static List<PushReportBean> mRegList = new ArrayList<>();
    /**
     * Empty until loaded from settings by getRefIdIfNeed or replaced by the value the server
     * returns after a successful upload.
     */
    private static String mRefId = "";
    private static boolean mGetAliasAndTag = true;

    PushReportControl mControl =new PushReportControl();
    public void handlePushAction(Context context, XPushCommand command){
        if(!command.isSuccess()){
            return;
        }
        switch (command.getType()){
            case 2000: //注册
               reportRegister(context,command);
               // Runs after the registration upload has been started, so the delayed alias and tag
               // lookup cannot delay that upload.
               getAliasAndTagIfNeed(command);
                break;
            case 2001://注销
                reportUnRegister(context);
                break;
            case 2002://添加标签
            case 2003://删除标签
            case 2004://设置标签
                reportTags(context,command.getContent(),command.getType());
                break;
            case 2005://添加别名
            case 2006://删除别名
            case 2007://设置别名
                reportAlias(context,command.getContent(),command.getType());
                break;
        }
    }

    /**
     * Loads from settings only while the in-memory value is empty, so a ref id already received
     * from the server is never replaced by the stored one.
     */
    private static void getRefIdIfNeed(){
        if(TextUtils.isEmpty(mRefId)){
            mRefId= SettingSPUtils.getInstance().getPushRefId();
        }
    }

    private void getAliasAndTagIfNeed(final XPushCommand command){
        PushLog.e("getAliasAndTagIfNeed:"+XPush.getFactoryPlatformName()+","+command.getPlatformName()+","+XPush.getPlatformName());
        // 仅首次注册时延迟获取别名和标签
        if(mGetAliasAndTag){
            // The lookup is scheduled only when the command came from the factory platform or from
            // the current platform. Any other platform schedules nothing but still clears the
            // flag.
            if(XPush.getFactoryPlatformName().equals(command.getPlatformName())||
                    XPush.getPlatformName().equals(command.getPlatformName())){
                // new Handler() posts to the looper of the calling thread, and the lookups run
                // 5000 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PushLog.e( "need to get alias and tag");
                        XPush.getAlias();
                        XPush.getTags();
                    }
                }, 5000);
            }
        }
        mGetAliasAndTag=false;
    }

    /**
     * 上传注册信息
     * @param context
     * @param command
     */
    public void reportRegister(Context context,XPushCommand command){
        String platformName =command.getPlatformName();//推送平台
        // Removes the existing record for this channel so that re-registration replaces it. The
        // break right after remove is required: continuing the for-each loop after a structural
        // change would throw ConcurrentModificationException.
        for (PushReportBean bean:mRegList) {
            PushLog.e( "reportRegister:"+platformName+", "+bean.getPushChannel());
            if(platformName.equals(bean.getPushChannel())){
                mRegList.remove(bean);
                break;
            }
        }
        getRefIdIfNeed();
        // With an empty token, the old record for the channel is still removed but no new one is
        // added. The remaining list is still uploaded.
        if(!TextUtils.isEmpty(command.getContent())){
            PushReportBean register =new PushReportBean();
            register.setPushChannel(platformName);
            register.setDeviceToken(command.getContent());
            // For example, manufacturer "Acme" with model " X 10 " gives "Acme X10", because
            // getModel strips all whitespace.
            register.setDeviceModel(Build.MANUFACTURER +" "+getModel());
            // The alias and tags come from settings, so values changed before any registration are
            // carried into the record here.
            register.setAlias(SettingSPUtils.getInstance().getPushAlias());
            register.setTag(SettingSPUtils.getInstance().getPushTags());
            register.setBundleId(context.getPackageName());
            register.setRefId(mRefId);
            register.setSaasTenant(PushReportControl.getSassTenant());
            mRegList.add(register);
        }
        PushLog.e("reportRegister:"+new Gson().toJson(mRegList));
        reportPushInfo(context,mRegList);
    }

    /**
     * 注销
     * @param context
     */
    public void reportUnRegister(Context context){
        // Matches by the current platform name rather than by the command's platform. Only the
        // first matching record loses its tag and alias, and that record stays in the list that is
        // uploaded.
        String platformName = XPush.getPlatformName();//推送平台
        for (PushReportBean bean:mRegList) {
            if(bean.getPushChannel().equals(platformName)){
                bean.setTag("");
                bean.setAlias("");
                break;
            }
        }
        PushLog.e("reportUnRegister:"+new Gson().toJson(mRegList));
        reportPushInfo(context,mRegList);
    }

    /**
     * 上传修改别名信息
     * @param context
     * @param content
     * @param type
     */
    public void reportAlias(Context context,String content,int type){
        // The upload happens only when the settings call returns true. Delete always stores an
        // empty alias, while add and set both store the given content.
        boolean aliasChanged = false;
        switch (type){
            case 2005://添加别名
                aliasChanged = SettingSPUtils.getInstance().setPushAlias(content);
                break;
            case 2006://删除别名
                aliasChanged = SettingSPUtils.getInstance().setPushAlias("");
                break;
            case 2007://设置别名
                aliasChanged = SettingSPUtils.getInstance().setPushAlias(content);
                break;
        }
        if(!aliasChanged){
            return;
        }
        // Reads the stored alias back and writes it into every record. An empty list is still
        // posted, unlike in reportTags.
        String alias = SettingSPUtils.getInstance().getPushAlias();
        PushLog.e( "Alias has been changed, need to report");
        for (PushReportBean bean:mRegList) {
            bean.setAlias(alias);
        }
        PushLog.e("reportAlias:"+new Gson().toJson(mRegList));
        reportPushInfo(context, mRegList);
    }

    /**
     * 上传修改标签信息
     * @param context
     * @param content
     * @param type
     */
    public void reportTags(Context context,String content,int type){
        boolean tagChanged = false;
        switch (type){
            case 2002://添加标签
                tagChanged = SettingSPUtils.getInstance().addPushTag(content);
                break;
            case 2003://删除标签
                tagChanged = SettingSPUtils.getInstance().deletePushTag(content);
                break;
            case 2004://设置标签
                // Set compares the whole stored tag string with the content. If they are equal,
                // tagChanged stays false and nothing is sent.
                if(!SettingSPUtils.getInstance().getPushTags().equals(content)){
                    tagChanged = true;
                    SettingSPUtils.getInstance().setPushTags(content);
                }
                break;
        }
        if(!tagChanged){
            return;
        }
        if(mRegList==null||mRegList.size()<=0){
            return;
        }
        PushLog.e( "tags has been changed, need to report");
        String tags = SettingSPUtils.getInstance().getPushTags();
        for (PushReportBean bean:mRegList) {
            bean.setTag(tags);
        }
        PushLog.e("reportTags:"+new Gson().toJson(mRegList));
        reportPushInfo(context, mRegList);
    }


    private String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The regex "\\s*" removes every whitespace character, so " Pixel 7 Pro " becomes
            // "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 上传数据
     * @param context
     */
    public void reportPushInfo(final Context context, final List<PushReportBean> list){
        // The current tenant is written into every record before sending, but only when it is
        // non-empty. An empty tenant leaves the records' earlier values unchanged.
        String sassTenant = PushReportControl.getSassTenant();
        if(!TextUtils.isEmpty(sassTenant)){
            for (PushReportBean bean:list) {
                bean.setSaasTenant(sassTenant);
            }
        }
        mControl.registerPush(context, list, new ResultCallBack<String>(new JsonGenericsSerializator() ) {
            @Override
            public void onError(Call call, Exception e, int id) {
                PushLog.e(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String message, int id) {
                PushLog.e(message);
                // The response is cast to String and compared with the cached ref id. On a change
                // it is kept in memory, persisted, and written into every record in the shared
                // static list. In every call made here, that list is the same object that was
                // posted.
                String refId = (String) response;
                if (!refId.equals(mRefId)) {
                    PushLog.e("refId has been changed");
                    mRefId = refId;
                    SettingSPUtils.getInstance().setPushRefId(refId);
                    for (PushReportBean bean : mRegList) {
                        bean.setRefId(mRefId);
                    }
                }
            }
        });
    }

    /**
     * Posts the given list to the unregister endpoint. Both outcomes are only logged, and no
     * presenter state changes.
     */
    public void unregisterPush(Context context, List<PushReportBean> list) {
        mControl.unregisterPush(context, list, new ResultCallBack<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                PushLog.e(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String message, int id) {
                PushLog.e(message);
            }
        });
    }
}
