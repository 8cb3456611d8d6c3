/*
 * Runs a background beacon scanner that reports matching beacon sightings to a server. At creation
 * it restores the beacon list cached under "BeaconInfo", asks the presenter for a fresh list, then
 * binds to the BeaconManager. Once bound, monitoring toggles mIsEnterRegion and ranging passes
 * each sighting through getReportInfo, which picks at most one configured entry whose per-entry
 * interval has passed. Presenter callbacks replace or clear the cached list, and report responses
 * may open a dialog. The fields mBeaconInfo, openiBeacon and mIsEnterRegion are shared between
 * these callbacks and gate all reporting.
 */
package ch999.app.UI.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import ch999.app.UI.Model.Bean.BeaconInfoList;
import ch999.app.UI.Presenter.BeaconServicePresenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.chatjiuji.activity.GlobalDialogActivity;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.model.DialogBean;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.cache.MDCache;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class LocalBeaconService extends Service implements BeaconConsumer, RangeNotifier, MonitorNotifier, BeaconServicePresenter.BeaconServiceView {
    private static final long DEFAULT_BACKGROUND_BETWEEN_SCAN_PERIOD = 500l;
    private static final long DEFAULT_BACKGROUND_SCAN_PERIOD = 1*1000;
    private static final long DEFAULT_BETWEEN_SCAN_PERIOD = 500l;
    private static final long DEFAULT_SCAN_PERIOD = 1*1000;
    public static final String IBEACON_FORMAT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    private String tag = "LocalBeaconService";
    /**
     * Taken from the application context, so this manager is shared process-wide rather than owned
     * by this service.
     */
    private BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
    /**
     * Set only by the monitor callbacks; ranging results are ignored until a region entry has been
     * seen.
     */
    private boolean mIsEnterRegion = false;
    /**
     * Reporting switch taken from the cached or freshly loaded list; getReportInfo checks it again
     * on every loop pass.
     */
    private boolean openiBeacon = false;
    BeaconServicePresenter mPresenter;
    private BeaconInfoList mBeaconInfo ;
    private Context mContext ;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mPresenter = new BeaconServicePresenter(this);
        // Takes the wake lock before the network load and binding so the device stays awake while
        // they start.
        getLock(mContext);
        BusProvider.getInstance().register(this);
        try {
            MDCache cache = new MDCache(mContext);
            String str = cache.getString("BeaconInfo");
            // A missing cache entry leaves mBeaconInfo null and openiBeacon false, so nothing is
            // reported until loadData succeeds.
            if(!Tools.isEmpty(str)){
                mBeaconInfo = JSON.parseObject(str, BeaconInfoList.class);
                openiBeacon = mBeaconInfo.isOpeniBeacon();
            }
        }catch (Exception ignore){

        }
        loadData();
        initBeacon();
    }

    private void initBeacon() {
        beaconManager.setForegroundBetweenScanPeriod(DEFAULT_BETWEEN_SCAN_PERIOD);// 扫描的间隔
        beaconManager.setForegroundScanPeriod(DEFAULT_SCAN_PERIOD);// 扫描时间
        beaconManager.setBackgroundScanPeriod(DEFAULT_BACKGROUND_SCAN_PERIOD);
        beaconManager.setBackgroundBetweenScanPeriod(DEFAULT_BACKGROUND_BETWEEN_SCAN_PERIOD);
        // Adds the layout to the manager's parser list; without a matching parser, ranging would
        // not decode these advertisements.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout(IBEACON_FORMAT));
        // Binding is asynchronous; monitoring and ranging start later in onBeaconServiceConnect.
        beaconManager.bind(this);
    }

    private void loadData() {
        try {
            mPresenter.getBeaconInfoList(mContext);
        }catch (Exception ignore){}
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebinds when the service is started again after closeBeacon unbound it.
        if (!beaconManager.isBound(this)){
            beaconManager.bind(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LovalBeaconBinder();
    }

    public class LovalBeaconBinder extends Binder {
        public LocalBeaconService getLocalBeaconService(){
            return LocalBeaconService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (beaconManager != null){
            // Notifiers are removed before unbinding so no callback reaches this instance after it
            // is destroyed.
            beaconManager.removeRangeNotifier(this);
            beaconManager.removeMonitorNotifier(this);
            closeBeacon();
        }
        BusProvider.getInstance().unregister(this);
        // Cancels pending presenter requests, which were tagged with mContext.
        new OkHttpUtils().cancelTag(mContext);
        releaseLock();
    }

    @Override
    public void onBeaconServiceConnect() {
        // All identifiers are null, so the region matches every beacon the registered parser
        // decodes; its id is the package name.
        Region mRegion = new Region(getPackageName(),  null, null, null);
        beaconManager.addRangeNotifier(this);
        beaconManager.addMonitorNotifier(this);
        try{
            beaconManager.startMonitoringBeaconsInRegion(mRegion);
            beaconManager.startRangingBeaconsInRegion(mRegion);
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // Every condition must hold: a non-empty sighting set, region entered, reporting on, and a
        // non-empty configured list.
        if(collection != null && collection.size() > 0 && mIsEnterRegion && openiBeacon && mBeaconInfo != null && mBeaconInfo.getList() != null && mBeaconInfo.getList().size() != 0){
            Log.d(tag, "Thread:" + Thread.currentThread().getName() + ", collection:" + collection.size());
            boolean isVerify = false;
            BeaconInfoList.BeaconInfo beacon_info ;
            for (Beacon beacon : collection){
                beacon_info = getReportInfo(beacon);
                if(beacon_info != null){
                    isVerify = true;
                    mPresenter.reportData(mContext, beacon_info.getAction(), beacon_info.getUuid(), beacon_info.getMajor(), beacon_info.getMinor(), beacon.getRssi(), beacon.getDistance());
                }
            }
            // Saves the list after any report so the updated lastRequestTime values survive a
            // restart and keep throttling.
            if(isVerify){
                MDCache cache = new MDCache(mContext);
                cache.put("BeaconInfo", JSON.toJSONString(mBeaconInfo));
            }
        }
    }

    /**
     * Returns the first configured entry that matches the beacon's three ids, whose scan type fits
     * the app state and whose interval has elapsed, stamping its lastRequestTime; otherwise null.
     */
    public BeaconInfoList.BeaconInfo getReportInfo(Beacon beacon){
        String uuid = String.valueOf(beacon.getId1());
        String major = String.valueOf(beacon.getId2());
        String minor = String.valueOf(beacon.getId3());
        Log.d(tag, "uuid:" + uuid + ", major:" + major + ", minor:" + minor + ", distance:" + beacon.getDistance());
        BeaconInfoList.BeaconInfo beaconInfo;
        BeaconInfoList.BeaconInfo reportInfo;
        for (int i = 0; i < mBeaconInfo.getList().size() && openiBeacon; i++){
            reportInfo = mBeaconInfo.getList().get(i);
            Log.d(tag, "BeaconInfo uuid:" + reportInfo.getUuid() + ", major:" + reportInfo.getMajor() + ", minor:" + reportInfo.getMinor());
            // Entries missing any id can never match and are skipped.
            if(Tools.isEmpty(reportInfo.getUuid()) || Tools.isEmpty(reportInfo.getMajor()) || Tools.isEmpty(reportInfo.getMinor())){
                continue;
            }
            boolean is_scantypr = false;
            // Scan type 0 always applies, 1 only while the app is not running, 2 only while it is;
            // any other value is skipped.
            if(reportInfo.getScanType() == 0){
                is_scantypr = true;
            }else {
                if(reportInfo.getScanType() == 1){//非启动状态下上报
                    is_scantypr = !PririlixBaseApplication.appIsRun();
                }else if(reportInfo.getScanType() == 2){//启动状态下上报
                    is_scantypr = PririlixBaseApplication.appIsRun();
                }
            }
            if(!is_scantypr){
                continue;
            }
            // Frequency is compared in whole seconds: with frequency 60, a gap of 90,000 ms gives
            // 90 and matches, while 59,999 ms gives 59 and waits.
            long time_space = System.currentTimeMillis() - reportInfo.getLastRequestTime();
            beaconInfo = reportInfo;
            // The configured uuid is lowercased before comparing, while major and minor must match
            // as given.
            if(beaconInfo.getFrequency() <= time_space/1000 && beaconInfo.getUuid().toLowerCase().equals(uuid) && beaconInfo.getMajor().equals(major) && beaconInfo.getMinor().equals(minor)){
                // Stamping here throttles this entry until its frequency passes again, even when
                // several beacons are seen in the same pass.
                beaconInfo.setLastRequestTime(System.currentTimeMillis());
                return beaconInfo;
            }
        }
        return null;
    }

    @Override
    public void didEnterRegion(Region region) {
        mIsEnterRegion = true;
        Log.d(tag,"didEnterRegion:"+region.getUniqueId());
    }

    @Override
    public void didExitRegion(Region region) {
        mIsEnterRegion = false;
        Log.d(tag,"didExitRegion:"+region.getUniqueId());
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {
    }

    @Override
    public void onGetBeaconInfoSuc(BeaconInfoList beaconList) {
        // Reporting stays off unless saveData accepts a non-empty enabled list.
        openiBeacon = false;
        // Carries lastRequestTime from cached entries to fresh ones with the same uuid, major and
        // minor, so a refresh does not reset throttling.
        if(mBeaconInfo != null && beaconList != null && beaconList.isOpeniBeacon() && beaconList.getList() != null){
            for (BeaconInfoList.BeaconInfo info_request : beaconList.getList()) {
                for (BeaconInfoList.BeaconInfo info_local : mBeaconInfo.getList()) {
                    if(info_request.getUuid().equals(info_local.getUuid()) && info_request.getMajor().equals(info_local.getMajor()) && info_request.getMinor().equals(info_local.getMinor())){
                        info_request.setLastRequestTime(info_local.getLastRequestTime());
                    }
                }
            }
        }

        saveData(beaconList);
    }

    private void saveData(BeaconInfoList beaconList) {
        // An enabled non-empty list replaces and caches the config; a disabled list clears both;
        // null or an enabled empty list leaves the old list in place.
        if(beaconList != null && beaconList.isOpeniBeacon() && beaconList.getList() != null && beaconList.getList().size() > 0){
            mBeaconInfo = beaconList;
            MDCache cache = new MDCache(mContext);
            cache.put("BeaconInfo", JSON.toJSONString(mBeaconInfo));
            openiBeacon = mBeaconInfo.isOpeniBeacon();
        }else if(beaconList != null && !beaconList.isOpeniBeacon()){
            mBeaconInfo = null;
            MDCache cache = new MDCache(mContext);
            cache.remove("BeaconInfo");
            openiBeacon = false;
        }
    }

    @Override
    public void reportResult(boolean isSuc, String result) {
        if(!isSuc){
            return;
        }
        // Only a successful report is parsed; a "dialog" object with a non-empty message opens the
        // global dialog.
        JSONObject jsonObject = JSON.parseObject(result);
        if(jsonObject.containsKey("dialog")){
            DialogBean bean = JSON.parseObject(jsonObject.getString("dialog"), DialogBean.class);
            if(bean != null && !Tools.isEmpty(bean.getMessage())){
                GlobalDialogActivity.start(mContext, bean);
            }
        }
    }

    @Override
    public void onGetBeaconInfoFailed(String result) {

    }

    @Subscribe
    public void onPostEvent(BusEvent event){
        // A bus event with action 110032 and content "0" reloads the beacon list.
        if(event.getAction() == 110032){
            if(event.getContent().equals("0")){
                loadData();
            }
        }
    }

    public void closeBeacon(){
        try {
            beaconManager.unbind(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    PowerManager.WakeLock mWakeLock;
    /**
     * The lock is timed: from 23:00 through 06:59 it holds 5 seconds, otherwise 300,000 ms; at
     * 14:00, for example, hour is 14 and it holds five minutes.
     */
    private synchronized void getLock(Context context) {
        // Only one lock is created; later calls keep the existing one.
        if (mWakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LocalBeaconService.class.getName());
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 23 || hour <= 6) {
                mWakeLock.acquire(5000);
            } else {
                mWakeLock.acquire(300000);
            }
        }
    }

    private synchronized void releaseLock() {
        if (mWakeLock != null) {
            // A timed lock may already have expired, so release is called only while it is still
            // held.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
    }
}
