/*
 * Puts every Realm class of this library into the application's Realm configuration.
 */
package com.ch999.news.model;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class NewsModule {
}
