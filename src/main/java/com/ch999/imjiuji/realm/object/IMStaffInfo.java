/*
 * A Realm record of one staff member, keyed by userName. It offers only getters, so its fields are
 * filled by whatever builds it before IMStaffInfoRealmOperation stores it.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A customer service staff member of the service group, cached by user name.
 */
public class IMStaffInfo extends RealmObject {
    /**
     * With userName as primary key, storing a list through Realm's insertOrUpdate replaces any
     * record that has the same user name.
     */
    @PrimaryKey
    private String userName;
    private String name;
    private String nickname;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
