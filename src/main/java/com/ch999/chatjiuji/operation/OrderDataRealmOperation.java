/*
 * Writes OrderDataBean rows to Realm, singly or in batches, and reads one back by id. One cached
 * object holds the Realm handle, which belongs to the thread that first called getInstance.
 */
package com.ch999.chatjiuji.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.database.OrderDataBean;

import io.realm.Realm;

import java.util.List;

public class OrderDataRealmOperation {
    private static OrderDataRealmOperation sInstance;
    private Realm mDefaultRealm;

    public static OrderDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new OrderDataRealmOperation();
        }
        return sInstance;
    }

    private OrderDataRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    /**
     * A null or empty list returns false without opening a transaction; otherwise the whole batch
     * commits together, or is cancelled as a unit on an exception.
     */
    public boolean insertOrUpdate(List<OrderDataBean> orderDataBeans) {
        if (orderDataBeans == null || orderDataBeans.size() == 0) {
            return false;
        }
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(orderDataBeans);
            mDefaultRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }

    /**
     * Same contract as the list form, for one bean: null gives false and a committed write gives
     * true.
     */
    public boolean insertOrUpdate(OrderDataBean orderDataBeans) {
        if (orderDataBeans == null ) {
            return false;
        }
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(orderDataBeans);
            mDefaultRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }


    /**
     * Returns the managed row matching id, or null when none exists.
     */
    public OrderDataBean getOne(long id) {
        mDefaultRealm.beginTransaction();
        OrderDataBean sends = mDefaultRealm.where(OrderDataBean.class).equalTo("id", id).findFirst();
        mDefaultRealm.commitTransaction();
        return sends;
    }

}
