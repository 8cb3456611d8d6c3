/*
 * Realm.init has to run before the configuration is built. The configuration is kept in a static
 * field set during onCreate, so getRealmConfigurationInstance returns null until
 * Application.onCreate has run.
 */
package com.ch999.baseres;

import com.ch999.util.BaseRealmModule;
import com.js.pieces.MyApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Base application: starts Realm and holds the configuration that the Realm operations of every
 * part open (a subclass may replace it in its onCreate). It descends from the memory-writing tool's
 * MyApplication, because that tool's screens (opened from the phone check-up) read
 * MyApplication.getInstance(), which only the running Application sets.
 */
public class BaseAppliction extends MyApplication {

    protected static RealmConfiguration mRealmConfigurationInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // When the schema changes, deleteRealmIfMigrationNeeded deletes the stored database and
        // recreates it rather than migrating it, so stored data is lost; modules limits the schema
        // to the classes in BaseRealmModule.
        mRealmConfigurationInstance = new RealmConfiguration.Builder()
                .name("zlf.realm")
                .modules(new BaseRealmModule())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    public static RealmConfiguration getRealmConfigurationInstance() {
        return mRealmConfigurationInstance;
    }
}
