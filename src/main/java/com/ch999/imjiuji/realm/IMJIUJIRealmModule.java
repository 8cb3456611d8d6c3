package com.ch999.imjiuji.realm;

import io.realm.annotations.RealmModule;

/**
 * The IM part's realm classes (users, staff, files, orders, products), opened with the app's
 * other modules.
 */
@RealmModule(library = true, allClasses = true)
public class IMJIUJIRealmModule {
}
