/*
 * A Realm record of an IM user keyed by uid, with a helper that pulls the staff number out of the
 * user name. IMUserInfoRealmOperation treats a uid of 0 as unknown and then looks the user up by
 * username instead.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An IM user (a member or a staff member) as the IM server describes it, cached by uid.
 */
public class IMUserInfo extends RealmObject {
    /**
     * As primary key, uid makes copyToRealmOrUpdate replace the stored user with the same uid.
     */
    @PrimaryKey
    private long uid;
    private String username;
    private String nickname;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The staff number of a staff account: its user name ends in "_staff_" and the number (as in
     * "n_staff_1024"); 0 for other accounts.
     */
    public int parseCh999Id() {
        if (username == null || !username.contains("_staff_")) {
            return 0;
        }
        try {
            // lastIndexOf means only the text after the last "_staff_" is parsed. For
            // "n_staff_1024" the marker starts at 1, plus its length 7 gives 8, and the substring
            // is "1024". Nothing after the marker, non-digits or a number beyond int range all
            // throw NumberFormatException and give 0.
            return Integer.parseInt(username.substring(username.lastIndexOf("_staff_") + "_staff_".length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
