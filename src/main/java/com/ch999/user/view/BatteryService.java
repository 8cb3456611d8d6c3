/*
 * Measures battery capacity in the background by watching battery-changed broadcasts. After every
 * broadcast the receiver posts health, charging state and voltage on the bus. It also tracks the
 * level: the first change starts a thread that samples instantaneous current every 100 ms, and the
 * next change stops it. The thread sends the average current, elapsed time and both levels to a
 * main-thread handler. The handler turns them into a capacity figure, folds it into a stored
 * running value, counts runs in preferences and resets the level fields so a new measurement can
 * begin.
 */
package com.ch999.user.view;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.ch999.user.model.BatteryData;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 后台服务测试电池容量
 */


public class BatteryService extends Service {
    /**
     * Status object reused for every broadcast and posted on the bus; the sampling thread builds
     * its own separate instance for results.
     */
    BatteryData batteryData;

    /**
     * Set to the service itself in onCreate; the handler uses it to reach the default shared
     * preferences.
     */
    Context context;
    //剩余电量
    int level;
    //开始电量
    int level1;
    //记录电量的值
    int level2;
    //电池健康信息
    int health;
    //电池状态信息
    String charging_status;
    //电池电压
    String voltageStr;
    //电池容量
    String capacityStr;
    BatteryManager mBatteryManager;
    /**
     * Rebuilt for each finished run from a fixed prefix plus a number from 0 to 999 drawn from
     * random.
     */
    String id;
    private Random random;
    //是否开始测试
    boolean startTest;
    /**
     * 1, 2 or 3 from the health mapping in the receiver; a code outside 1–7, including the default
     * 0, leaves the previous value in place.
     */
    int healthType;


    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        random = new SecureRandom();
        //注册广播接受者java代码的方式
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-changed is a sticky broadcast, so the receiver also gets the current state soon
        // after registering; it runs later on the main thread, after batteryData below is
        // assigned.
        registerReceiver(mBroadcastReceiver, filter);
        batteryData=new BatteryData();

        setUp();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Asks the system to recreate the service if it is killed; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the sampling thread is not stopped here.
        unregisterReceiver(mBroadcastReceiver);
    }

    private void setUp() {

    }


    /**
     * Runs on the main thread for each battery broadcast; drives the start and stop of a test
     * through level, level1, level2 and startTest.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int parameter_level = intent.getIntExtra("level", 0);
            // 0 means no baseline yet: the first broadcast, or the first after the handler resets,
            // only records the level.
            if (level == 0) {
                level = parameter_level;
            } else {
                if (parameter_level != level) {
                    // First change from the baseline starts sampling. Example: baseline 80,
                    // broadcast 79 sets level1 to 79 and starts the thread; a later 78 sets level2
                    // and clears startTest. test2 runs before level1 is set, but the thread reads
                    // level1 only after its loop ends.
                    if (level1 == 0) {
                        startTest = true;
                        test2();
                        level1 = parameter_level;
                    } else {
                        // Repeats of level1 are ignored; any other value ends sampling, and
                        // further changes keep overwriting level2 until the handler resets the
                        // fields.
                        if (parameter_level != level1) {
                            level2 = parameter_level;
                            //电量发生变化后，停止测试
                            startTest = false;
                        }

                    }
                }

            }

            //电池健康信息
            health = intent.getIntExtra("health", 0);

            // Reset on each broadcast, so an unmapped code posts an empty label while healthType
            // keeps its old value.
            String battery_condition = "";

            // Codes 2 and 7 map to type 1, codes 1 and 3 to type 2, and codes 4, 5 and 6 to type
            // 3.
            if (health == 7) {
                healthType = 1;
                battery_condition = "电池健康";
            }
            if (health == 4) {
                healthType = 3;
                battery_condition = "电池不健康";
            }
            if (health == 2) {
                healthType = 1;
                battery_condition = "电池健康";
            }
            if (health == 3) {
                healthType = 2;
                battery_condition = "电池亚健康";
            }

            if (health == 5) {
                healthType = 3;
                battery_condition = "电池不健康";
            }
            if (health == 1) {
                healthType = 2;
                battery_condition = "电池亚健康";
            }
            if (health == 6) {
                healthType = 3;
                battery_condition = "电池不健康";
            }

            batteryData.setBattery_condition(battery_condition);
            batteryData.setHealthType(healthType);
            //电池状态信息
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                charging_status = "充电中";
            }
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                charging_status = "未充电";
            }
            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                charging_status = "电量满";
            }
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                charging_status = "未知";
            }

            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                charging_status = "未充电";

            }
            batteryData.setCharging_status(charging_status);
            //电池电压
            /*当前电池电压，单位为毫伏（mV）*/
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Millivolts to volts, e.g. 4215 mV becomes 4.215 before formatting with one decimal
            // place.
            voltageStr = Tools.valueFormat(voltage / 1000f, "##0.0") + "V";
            batteryData.setVoltageStr(voltageStr);

            // Posted after every broadcast with a fixed action code, whether or not a test is
            // running.
            BusEvent busEvent=new BusEvent();
            busEvent.setAction(6710886);
            busEvent.setObject(batteryData);
            BusProvider.getInstance().post(busEvent);
        }
    };
    /**
     * Current samples in microamps for the run in progress; the finished run passes this list into
     * the result it sends.
     */
    List<Long> currentNow = new ArrayList<>();

    /**
     * Only on Lollipop or later; below that nothing is sampled, no result reaches the handler, and
     * the level fields are not reset.
     */
    private void test2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBatteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
            currentNow = new ArrayList<>();
            new Thread() {
                @Override
                public void run() {
                    //采集电流信息
                    super.run();
                    //采样次数，每100毫秒一次
                    long second = 0;
                    // Elapsed time in ms counted as samples × 100, i.e. sleep time only; e.g. 25
                    // samples give 2500 ms.
                    long currentsec = 0;
                    // Loops while startTest is true; the receiver clears it on the second level
                    // change, and the body always runs at least once.
                    do {
                        //BatteryManager.BATTERY_PROPERTY_CURRENT_NOW：电池当前瞬时电流，单位是微安。
                        long current = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                        currentNow.add(current);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                        second++;
                        currentsec = second * 100;
                    } while (startTest);
                    Logs.Debug("batterytest--currentNows:" + currentNow);
                    long sum = 0;
                    // The do-while adds at least one sample, so the size divisor below is never
                    // zero; the long division truncates the average.
                    for (long cu : currentNow) {
                        sum += cu;
                    }
                    // currentNow holds only this run's samples; a fresh list is made per run.
                    long avg = sum / currentNow.size();
                    //计算获取的电流值的平均值
                    Logs.Debug("batterytest--avg:" + avg);
                    Logs.Debug("batterytest--level2：" + level2);
                    //除以1000000得到单位是安
                    Logs.Debug("batterytest--mAh：" + ((avg / 1000000f) * 300) / (level2 - level1 == 0 ? 1 : level2 - level1) / 100f);

                    // Combined with a fixed prefix, the suffix ranges from 0 to 999.
                    id = "88888" + random.nextInt(1000);
                    // Carries the levels, average, elapsed ms, full sample list and device brand
                    // to the handler.
                    BatteryData batteryData = new BatteryData(id,level1, level2, avg, currentsec,currentNow,Build.BRAND);

                    // The handler applies the preference writes, bus posts and field resets on its
                    // own thread rather than on the sampling thread.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = batteryData;
                    handler.sendMessage(message);

                }

            }.start();

        }
    }


    /**
     * Built during field initialisation with no looper argument, so it binds to the thread
     * constructing the service, the main thread; only what == 2 is handled.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {

                BatteryData batteryData = (BatteryData) msg.obj;
                long avg = batteryData.getAvg();
                long time = batteryData.getTime();
                int level1 = batteryData.getLevel1();
                int level2 = batteryData.getLevel2();
                //计算结果，平均电流是微安，除以1000得到毫安
                float mAh = (avg / 1000f * (time / 1000 / 3600f)) / (Math.abs(level1 - level2) / 100f);

                String key = "BATTERT_CAPACITY_COUNT";
                String key2 = "BATTERT_CAPACITY";
                int testCount = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
                float testCapacity = PreferenceManager.getDefaultSharedPreferences(context).getFloat(key2, 0);

                // Run counter: a stored 0 or -1 becomes 1, then 2, 3 and 4; the run after 4 writes
                // 0 and posts the completion event, and the next run starts again at 1.
                if (testCount != 0 && testCount != -1) {
                    if (testCount == 4) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, 0).apply();

                        BusEvent busEvent=new BusEvent();
                        busEvent.setAction(6710888);
                        BusProvider.getInstance().post(busEvent);
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, testCount + 1).apply();
                    }
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, 1).apply();
                }

                // Each new absolute result is averaged with the stored value, so it carries half
                // the weight; the first result is stored as is.
                if(testCapacity!=0){
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key2,(Math.abs(testCapacity)+Math.abs(mAh))/2f).apply();
                }else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key2,Math.abs(mAh)).apply();
                }

                BusEvent busEvent=new BusEvent();
                busEvent.setAction(6710887);
                BusProvider.getInstance().post(busEvent);

                // Zeroing level makes the next broadcast record a fresh baseline, allowing another
                // test to begin.
                level=0;
                BatteryService.this.level1=0;
                BatteryService.this.level2=0;
            }
        }
    };


}
