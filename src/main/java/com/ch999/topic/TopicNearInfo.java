/*
 * Wraps one default Realm, opened once in a lazily built singleton; findExist and findAll read
 * stored models, save inserts or replaces one, and deletCity removes a stored city.
 */
package com.ch999.topic;

import android.content.Context;

import com.ch999.topic.model.CityData;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * The cities a user chose lately, kept in Realm (one row per city id, with the time it was chosen).
 */
public class TopicNearInfo {
    private static TopicNearInfo sInstance;
    private final Realm mRealm;

    private TopicNearInfo(Context context) {
        // The application context is used, so the singleton keeps no activity alive.
        Realm.init(context.getApplicationContext());
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Synchronized, so two threads cannot each build an instance.
     */
    public static synchronized TopicNearInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TopicNearInfo(context);
        }
        return sInstance;
    }

    /** The stored city with this id, or null. */
    public CityData findExist(int cityId) {
        // findFirst gives null when no row has this cityId.
        return mRealm.where(CityData.class).equalTo("cityId", cityId).findFirst();
    }

    public void deletCity(CityData city) {
        // deleteFromRealm needs a managed object, such as one from findExist, inside a write
        // transaction, which executeTransaction opens.
        mRealm.executeTransaction(realm -> city.deleteFromRealm());
    }

    /** Stores the object, replacing the row with the same primary key. */
    public void save(RealmModel object) {
        // copyToRealmOrUpdate needs the model class to have a primary key.
        mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(object));
    }

    public <E extends RealmModel> RealmResults<E> findAll(Class<E> clazz) {
        return mRealm.where(clazz).findAll();
    }
}
