/*
 * After the base application starts, replaces the inherited Realm configuration with one that uses
 * the file zlf.realm and is deleted and recreated whenever a schema migration would be needed.
 */
package com.ch999.product;

import com.ch999.baseres.BaseAppliction;

import io.realm.RealmConfiguration;

public class ProductApplication extends BaseAppliction {

    @Override
    public void onCreate() {
        super.onCreate();
        mRealmConfigurationInstance = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name("zlf.realm")
                .build();
    }

}
