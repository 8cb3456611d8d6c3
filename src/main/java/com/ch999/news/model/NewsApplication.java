/*
 * On start, this replaces the inherited Realm configuration. The new one uses a named file,
 * registers this module's classes and the base module, and deletes the file whenever a migration
 * would be needed.
 */
package com.ch999.news.model;

import com.ch999.baseres.BaseAppliction;
import com.ch999.util.BaseRealmModule;

import io.realm.RealmConfiguration;

public class NewsApplication extends BaseAppliction {
    @Override
    public void onCreate() {
        super.onCreate();
        mRealmConfigurationInstance = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name("zlf.realm")
                .modules(new NewsModule(),new BaseRealmModule())
                .build();

    }
}
