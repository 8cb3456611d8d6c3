package com.ch999.imjiuji.realm.operation;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM's records of its users. The user screens keep the current user's avatar here when it
 * changes, so the chat shows the new one.
 */
public class IMUserInfoRealmOperation {

    private static final IMUserInfoRealmOperation INSTANCE = new IMUserInfoRealmOperation();

    private final Map<Long, String> avatars = new HashMap<>();

    public static IMUserInfoRealmOperation getInstance() {
        return INSTANCE;
    }

    public void updateAvatar(long uid, String avatar) {
        avatars.put(uid, avatar);
    }
}
