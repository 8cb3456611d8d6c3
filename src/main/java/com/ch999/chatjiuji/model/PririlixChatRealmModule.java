/*
 * Realm library module that registers every RealmObject class in this library, because allClasses
 * is set.
 */
package com.ch999.chatjiuji.model;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
public class PririlixChatRealmModule {
}
