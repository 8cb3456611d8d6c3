package com.gardevex.mylib.RxTools.cache;

import io.realm.annotations.RealmModule;

/**
 * The Realm schema of this library: {@link CacheEntity}.
 */
@RealmModule(library = true, allClasses = true)
public class LibRealmModule {
}
