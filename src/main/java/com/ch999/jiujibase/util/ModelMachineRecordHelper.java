/*
 * Keeps per-order records of how long demo-machine items stayed on screen, stored as one map from
 * order id to a Gson JSON string under a single preferences key, plus a separate stored IMEI
 * string. saveRecord reads the whole map, either adds the duration to the matching (ppid, shopId)
 * entry or appends a new one, and writes the whole map back. getRecord turns every stored order
 * back into an entity. deleteRecord removes the first entry with a given ppid and drops the order
 * once its list is empty. All access goes through one eagerly created instance.
 */
package com.ch999.jiujibase.util;

import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 演示机核验流程helper类
 */

public class ModelMachineRecordHelper {

    // 停留记录
    private final String KEY_MODELMACHINE_RECODE = "model_machine_record";
    // 核验后展示悬窗的imei
    private final String KEY_SHOWPLAY_IMEI = "key_showplay_imei";

    private ModelMachineRecordEntity entity;

    /**
     * Created when the class loads; the constructor is private, so this is the only instance.
     */
    private static final ModelMachineRecordHelper INSTANCE = new ModelMachineRecordHelper();

    public static ModelMachineRecordHelper getInstance() {
        return INSTANCE;
    }


    private ModelMachineRecordHelper() {

    }


    /**
     * 保存悬窗展示的演示机影息记录（核验完成）
     *
     * @param orderId
     * @param ppid
     * @param shopId
     * @param duration
     */
    public void saveRecord(String orderId, String ppid, String shopId, long duration) {

        // The whole map is read on every call; when nothing has been stored yet it is replaced by
        // an empty map, so the first save creates the key.
        Map<String, String> map = PreferencesProcess.getMap(KEY_MODELMACHINE_RECODE);

        if (map == null) map = new HashMap<>();

        // A missing or empty JSON string for this order takes the else branch, which starts a
        // fresh entity holding just this entry.
        if (!Tools.isEmpty(map.get(orderId))) {
            String json = map.get(orderId);

            ModelMachineRecordEntity entity = new Gson().fromJson(json, ModelMachineRecordEntity.class);
            int index = -1;
            // A match needs both ppid and shopId, so the same ppid seen in another shop gets its
            // own entry.
            for (int i = 0; i < entity.getRecordBeans().size(); i++) {
                ModelMachineRecordEntity.RecordBean recoreTemp = entity.getRecordBeans().get(i);
                if (ppid.equals(recoreTemp.getPpid()) && shopId.equals(recoreTemp.getShopid())) {
                    index = i;
                    break;
                }
            }

            // Durations accumulate: an entry already at 30 that is saved again with 15 becomes 45.
            if (index != -1) {
                entity.getRecordBeans().get(index).setDuration(entity.getRecordBeans().get(index).getDuration() + duration);
            } else {
                ModelMachineRecordEntity.RecordBean record = new ModelMachineRecordEntity.RecordBean(shopId, ppid, duration);
                entity.getRecordBeans().add(record);
            }
            // The map holds JSON strings, so the whole entity is serialized again after the
            // change.
            map.put(orderId, new Gson().toJson(entity));

        } else {
            ModelMachineRecordEntity entity = new ModelMachineRecordEntity(orderId);
            List<ModelMachineRecordEntity.RecordBean> recordBeans = new ArrayList<>();
            ModelMachineRecordEntity.RecordBean record = new ModelMachineRecordEntity.RecordBean(shopId, ppid, duration);
            recordBeans.add(record);
            entity.setRecordBeans(recordBeans);
            map.put(orderId, new Gson().toJson(entity));

        }

        Logs.Debug("演示机：储存后记录" + map.toString());
        // The full map is written back, replacing what was stored; without this the change exists
        // only in the local copy.
        PreferencesProcess.putMap(KEY_MODELMACHINE_RECODE, map);


    }

    /**
     * Returns one entity per stored order, in the map's iteration order, or an empty list when
     * nothing is stored.
     */
    public List<ModelMachineRecordEntity> getRecord() {
        List<ModelMachineRecordEntity> list = new ArrayList<>();
        Map<String, String> map = PreferencesProcess.getMap(KEY_MODELMACHINE_RECODE);
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                String json = map.get(key);
                ModelMachineRecordEntity entity = new Gson().fromJson(json, ModelMachineRecordEntity.class);
                list.add(entity);
            }
        }
        return list;
    }


    /**
     * 删除悬窗展示的演示机记录（核验完成）
     *
     * @param ppid
     * @param orderId
     */
    public void deleteRecord(String ppid, String orderId) {

        // Any exception, including one raised when the order id has no stored JSON, is printed and
        // the stored map is left as it was.
        try {

            Map<String, String> map = PreferencesProcess.getMap(KEY_MODELMACHINE_RECODE);

            if (map != null) {
                String json = map.get(orderId);

                ModelMachineRecordEntity entity = new Gson().fromJson(json, ModelMachineRecordEntity.class);
                int index = -1;
                for (int i = 0; i < entity.getRecordBeans().size(); i++) {
                    ModelMachineRecordEntity.RecordBean recoreTemp = entity.getRecordBeans().get(i);
                    // Only ppid is compared here, unlike saveRecord, so the first entry with this
                    // ppid is removed whatever its shop.
                    if (ppid.equals(recoreTemp.getPpid())) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    entity.getRecordBeans().remove(index);

                    // Once the last entry is gone the order key is removed, so getRecord no longer
                    // returns an empty entity for it.
                    if (entity.getRecordBeans().size() > 0) {
                        map.put(orderId, new Gson().toJson(entity));
                    } else {
                        map.remove(orderId);
                    }

                    Logs.Debug("演示机：移除后数据" + map.toString());
                    // The map is written back only when an entry was actually removed.
                    PreferencesProcess.putMap(KEY_MODELMACHINE_RECODE, map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置需要查询悬窗显示的演示机信息（核验完成）
     *
     * @param imei
     */
    public void setShowPlayImei(String imei) {

        // Stored as a plain preferences string, separate from the record map.
        PreferencesProcess.putString(KEY_SHOWPLAY_IMEI, imei);

    }

    /**
     * 获取需要查询悬窗显示的演示机信息（核验完成）
     */
    public String getShowPlayImei() {

        // Returns "" when no IMEI has been set.
        return PreferencesProcess.getString(KEY_SHOWPLAY_IMEI, "");

    }
}
