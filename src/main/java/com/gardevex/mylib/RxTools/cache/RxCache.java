/*
 * Stores and reads cached strings in the default Realm, opening and closing a Realm instance
 * within each call so none outlives its method. get() initialises Realm every time before
 * returning the singleton, so it must run before put or getCache reach the default instance.
 */
package com.gardevex.mylib.RxTools.cache;

import android.content.Context;

import com.google.gson.Gson;

import io.realm.Realm;

/**
 * Cache of answers kept in the default Realm as {@link CacheEntity} rows; a value put again
 * under the same key replaces the old one. Values that are not text are stored as JSON.
 */
public class RxCache {

    private static RxCache instance;

    private RxCache() {
    }

    public static synchronized RxCache get(Context context) {
        // Runs on every get, not only the first; Realm.init has to precede getDefaultInstance in
        // put and getCache.
        Realm.init(context.getApplicationContext());
        if (instance == null) {
            instance = new RxCache();
        }
        return instance;
    }

    public void put(String key, Object value) {
        CacheEntity entity = new CacheEntity();
        entity.setKey(key);
        // Strings are kept as they are and other objects as Gson JSON; a null value becomes the
        // text "null".
        entity.setValue(value instanceof String ? (String) value : new Gson().toJson(value));
        Realm realm = Realm.getDefaultInstance();
        try {
            // Runs on the calling thread; copyToRealmOrUpdate overwrites any row under the same
            // key.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(entity));
        } finally {
            realm.close();
        }
    }

    /** The entry under key, or null. */
    public CacheEntity getCache(String key) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The primary key allows at most one match.
            CacheEntity entity = realm.where(CacheEntity.class).equalTo("key", key).findFirst();
            if (entity == null) {
                return null;
            }
            // A copy that does not belong to the Realm, so it can still be read once it is closed.
            CacheEntity copy = new CacheEntity();
            copy.setKey(key);
            copy.setValue(entity.getValue());
            return copy;
        } finally {
            realm.close();
        }
    }
}
