/*
 * Realm library module; allClasses = true puts every Realm model class of this library into it.
 */
package com.ch999.topic.model.iterface;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true,library = true)
public class Topicmodule {
}
