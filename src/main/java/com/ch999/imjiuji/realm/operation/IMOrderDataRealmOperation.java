/*
 * Caches order data in the app's Realm through one lazily made instance that keeps a single Realm
 * open, with writes in transactions and reads by the id field.
 */
package com.ch999.imjiuji.realm.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.realm.object.IMOrderDataBean;

import io.realm.Realm;

import java.util.List;

/**
 * The orders shown on order cards, by order id.
 */
public class IMOrderDataRealmOperation {
    /**
     * Created on the first getInstance call; the Realm it opens belongs to the thread that made
     * that call.
     */
    private static IMOrderDataRealmOperation sInstance;
    private final Realm mRealm;

    private IMOrderDataRealmOperation() {
        mRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public static IMOrderDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new IMOrderDataRealmOperation();
        }
        return sInstance;
    }

    public void insertOrUpdate(IMOrderDataBean order) {
        // copyToRealmOrUpdate replaces the stored order with the same primary key.
        mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(order));
    }

    public void insertOrUpdate(List<IMOrderDataBean> orders) {
        mRealm.executeTransaction(realm -> realm.insertOrUpdate(orders));
    }

    public IMOrderDataBean getOne(long id) {
        // A managed object, or null when no order has that id.
        return mRealm.where(IMOrderDataBean.class).equalTo("id", id).findFirst();
    }
}
