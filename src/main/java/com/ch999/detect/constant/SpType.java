/*
 * Holds the key strings for values stored through SharePrefUtil. KEY_POSATION and
 * KEY_IS_FOOT_POSATION both have the value "posation", so they name the same stored entry.
 */
package com.ch999.detect.constant;

/**
 * 缓存Key类型
 *
 */
public class SpType {

    public static String KEY_POSATION = "posation";
    public static String KEY_PHONE_PID = "PID";//型号PID
    public static String KEY_PHONE_DATA = "key_phone_data";//型号数据
    public static String KEY_PHONE_GOOGS = "goods";//商品数据
    public static String KEY_BAND_ID = "band_id";//商品名称BandID

    public static String KEY_BJGZ = "key_phone_bjkz";
    public static String KEY_IS_FOOT_POSATION = "posation";
    public static String KEY_IS_POSATION_ZEROR = "key_is_posation_zeror";
    public static String KEY_DATE = "key_date";//缓存Date
    public static String KEY_COUNT = "KEY_COUNT";
    public static String GOODS_ID = "phone_type";
}
