/*
 * Keeps process-wide state for the writing screen in static fields, reached through the instance
 * captured in onCreate. WriteService's timer raises mTime each second and stores the formatted
 * time in the StatusInfo kept here, so setActivityStatus must run before timing starts.
 */
package com.js.pieces;

import android.app.Application;

import com.js.pieces.bean.StatusInfo;
import com.js.pieces.receiver.WriteService;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static double mFreeMemory;
    public static boolean mIsClickStart;
    public static int mTime;//计时秒数
    public static WriteService mWriteService;
    private static boolean isWritting;//是否写入
    private static StatusInfo mStatusInfo;//保存写入界面的状态，同时也用于写入的时候修改状态
    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until the framework has run this, so callers must not use it
        // earlier.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
    public void setFreeMemory(double freeMemory){
        mFreeMemory = freeMemory;
    }
    public double getFreeMemory(){
        return mFreeMemory;
    }
    //设置当前是否是写入状态
    public void setIsWritting(boolean isWrttting){
        this.isWritting = isWrttting;
    }
    //获取当前是否是写入状态
    public boolean getIsWriting(){
        return isWritting;
    }
    //设置当前界面状态
    public void setActivityStatus(StatusInfo statusInfo){
        mStatusInfo = statusInfo;
    }

    public StatusInfo getActivityStatus(){
        return mStatusInfo;
    }
}
