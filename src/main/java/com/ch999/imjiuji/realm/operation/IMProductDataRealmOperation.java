/*
 * Caches product data in Realm keyed by the pair of ppid and product type. Each write deletes any
 * stored product with the same pair and copies the new one in within one transaction, so a pair is
 * held at most once, and the list form does this for every product in a single transaction.
 */
package com.ch999.imjiuji.realm.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.realm.object.IMProductDataBean;

import io.realm.Realm;

import java.util.List;

/**
 * The products shown on product cards, by ppid and product type.
 */
public class IMProductDataRealmOperation {
    private static IMProductDataRealmOperation sInstance;
    private final Realm mRealm;

    private IMProductDataRealmOperation() {
        mRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public static IMProductDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new IMProductDataRealmOperation();
        }
        return sInstance;
    }

    /** Stores the product, replacing the one with the same ppid and type. */
    public void insertOrUpdate(IMProductDataBean product) {
        mRealm.executeTransaction(realm -> replace(realm, product));
    }

    public void insertOrUpdate(List<IMProductDataBean> products) {
        mRealm.executeTransaction(realm -> {
            for (IMProductDataBean product : products) {
                replace(realm, product);
            }
        });
    }

    private void replace(Realm realm, IMProductDataBean product) {
        // The lookup runs inside the open write transaction, so products already written earlier
        // in the same list call are found and replaced too.
        IMProductDataBean old = getOne(product.getPpid(), product.getProductType());
        if (old != null) {
            old.deleteFromRealm();
        }
        // copyToRealm adds a new object each time, which is why the old one is deleted first.
        realm.copyToRealm(product);
    }

    public IMProductDataBean getOne(long ppid, String productType) {
        return mRealm.where(IMProductDataBean.class).equalTo("ppid", (int) ppid)
                .equalTo("productType", productType).findFirst();
    }
}
