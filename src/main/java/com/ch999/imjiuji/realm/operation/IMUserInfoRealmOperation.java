package com.ch999.imjiuji.realm.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.realm.object.IMUserInfo;

import io.realm.Realm;

/**
 * The IM users met in chats, by uid.
 */
public class IMUserInfoRealmOperation {
    private static IMUserInfoRealmOperation sInstance;
    private final Realm mRealm;

    private IMUserInfoRealmOperation() {
        mRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public static IMUserInfoRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new IMUserInfoRealmOperation();
        }
        return sInstance;
    }

    public void insertOrUpdate(IMUserInfo userInfo) {
        mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(userInfo));
    }

    /** The user with that uid, or (uid 0) with that user name; null when not cached. */
    public IMUserInfo getOneByUidOrUserName(long uid, String userName) {
        if (uid != 0) {
            return mRealm.where(IMUserInfo.class).equalTo("uid", uid).findFirst();
        }
        return mRealm.where(IMUserInfo.class).equalTo("username", userName).findFirst();
    }

    /** The signed-in user changed the avatar. */
    public void updateAvatar(long uid, String avatar) {
        mRealm.executeTransaction(realm -> {
            IMUserInfo userInfo = getOneByUidOrUserName(uid, "");
            if (userInfo != null) {
                userInfo.setAvatar(avatar);
            }
        });
    }
}
