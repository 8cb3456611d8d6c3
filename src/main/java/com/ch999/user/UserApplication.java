/*
 * Configures the app's Realm database, named zlf.realm, after base setup; when the schema changes
 * it deletes the file instead of migrating it.
 */
package com.ch999.user;

import com.ch999.baseres.BaseAppliction;

import io.realm.RealmConfiguration;

/**
 * APP代码中进行Realm配置
 */

public class UserApplication extends BaseAppliction {
    @Override
    public void onCreate() {
        super.onCreate();
        mRealmConfigurationInstance = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("zlf.realm").build();
    }
}
