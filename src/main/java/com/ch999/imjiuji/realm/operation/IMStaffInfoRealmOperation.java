/*
 * Caches the service group's staff in Realm through one shared instance: a list is upserted in one
 * transaction, all of it is read back as a list, or one member is looked up by userName.
 */
package com.ch999.imjiuji.realm.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.realm.object.IMStaffInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer service staff of the service group, by user name.
 */
public class IMStaffInfoRealmOperation {
    private static IMStaffInfoRealmOperation sInstance;
    private final Realm mRealm;

    private IMStaffInfoRealmOperation() {
        mRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public static IMStaffInfoRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new IMStaffInfoRealmOperation();
        }
        return sInstance;
    }

    public void insertOrUpdate(List<IMStaffInfo> staff) {
        // Upserts by primary key and leaves any stored staff not in the list untouched.
        mRealm.executeTransaction(realm -> realm.insertOrUpdate(staff));
    }

    public List<IMStaffInfo> getAll() {
        // Copied into an ArrayList, though the elements are still managed objects of this Realm.
        return new ArrayList<>(mRealm.where(IMStaffInfo.class).findAll());
    }

    public IMStaffInfo getOneByUserName(String userName) {
        // null when no staff member has that name.
        return mRealm.where(IMStaffInfo.class).equalTo("userName", userName).findFirst();
    }
}
