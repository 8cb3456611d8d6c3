package com.ch999.topic;

import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.statistics.Statistics;

import config.PreferencesProcess;

/**
 * The parts of the app's start that the store pages rest on (the app's Application class is not
 * in the build yet): the Realm configuration (BaseAppliction), the statistics, push
 * tags, the preferences and the device's row of BaseInfo.
 */
public class TopicTestApp extends BaseAppliction {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesProcess.init(this, "ch999_pre");
        Statistics.getInstance().init(this);
        JPushUtils.init(this);
        BaseInfo.getInstance(this).saveUUID();
    }
}
