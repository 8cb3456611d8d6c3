package com.ch999.baseres;

import android.app.Application;

import com.ch999.util.BaseRealmModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Base application: starts Realm and holds the configuration that the Realm operations of every
 * part open (a subclass may replace it in its onCreate).
 */
public class BaseAppliction extends Application {

    protected static RealmConfiguration mRealmConfigurationInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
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
