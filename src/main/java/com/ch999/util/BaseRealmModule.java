/*
 * Declares a Realm library module that covers all RealmObject classes compiled into this library.
 */
package com.ch999.util;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class BaseRealmModule {

}
