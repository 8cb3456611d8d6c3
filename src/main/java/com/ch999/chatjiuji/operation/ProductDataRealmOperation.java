/*
 * Keeps ProductDataBean rows in Realm, inserting or replacing them by primary key one at a time or
 * in batches, and fetches one by its ppid field. A single cached object owns the Realm handle,
 * which is bound to the thread of the first getInstance call.
 */
package com.ch999.chatjiuji.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.database.ProductDataBean;

import io.realm.Realm;

import java.util.List;

public class ProductDataRealmOperation {
    private static ProductDataRealmOperation sInstance;
    private Realm mDefaultRealm;

    public static ProductDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new ProductDataRealmOperation();
        }
        return sInstance;
    }

    private ProductDataRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    /**
     * Null input returns false before any transaction starts; an exception cancels the transaction
     * and also returns false.
     */
    public boolean insertOrUpdate(ProductDataBean productDataBean) {
        if (productDataBean == null ) {
            return false;
        }
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(productDataBean);
            mDefaultRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }

    /**
     * An empty list is treated like null and reports false, so callers get true only after a batch
     * actually commits.
     */
    public boolean insertOrUpdate(List<ProductDataBean> productDataBeans) {
        if (productDataBeans == null || productDataBeans.size() == 0) {
            return false;
        }
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(productDataBeans);
            mDefaultRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }


    /**
     * Looks up by ppid rather than id; the result is a managed object, or null when nothing
     * matches.
     */
    public ProductDataBean getOne(long ppid) {
        mDefaultRealm.beginTransaction();
        ProductDataBean sends = mDefaultRealm.where(ProductDataBean.class).equalTo("ppid", ppid).findFirst();
        mDefaultRealm.commitTransaction();
        return sends;
    }

}
