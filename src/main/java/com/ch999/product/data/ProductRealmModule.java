/*
 * Declares a library Realm module that covers every Realm model class in this library.
 */
package com.ch999.product.data;

import io.realm.annotations.RealmModule;

@RealmModule(library = true,allClasses = true)
public class ProductRealmModule {
}
