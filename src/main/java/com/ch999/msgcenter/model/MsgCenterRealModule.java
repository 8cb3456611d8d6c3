package com.ch999.msgcenter.model;

import io.realm.annotations.RealmModule;

/**
 * The message centre's realm classes (service conversations and message-centre entries), opened
 * with the app's other modules.
 */
@RealmModule(library = true, allClasses = true)
public class MsgCenterRealModule {
}
