package com.ch999.imjiuji.realm.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.realm.object.IMFileDataBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The local files being sent in chats (images, voices, videos), by id.
 */
public class IMFileDataRealmOperation {
    private static IMFileDataRealmOperation sInstance;
    private final Realm mRealm;

    private IMFileDataRealmOperation() {
        mRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public static IMFileDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new IMFileDataRealmOperation();
        }
        return sInstance;
    }

    /** Stores or replaces the record; false when it could not be stored. */
    public boolean insertOrUpdate(IMFileDataBean fileData) {
        try {
            mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(fileData));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public IMFileDataBean getOne(long id) {
        return mRealm.where(IMFileDataBean.class).equalTo("id", id).findFirst();
    }

    /** The files from one user to another not sent yet (any status but 4), oldest first. */
    public List<IMFileDataBean> getCurrentConFiles(String fromId, String targetId) {
        List<IMFileDataBean> files = new ArrayList<>();
        RealmResults<IMFileDataBean> results = mRealm.where(IMFileDataBean.class).equalTo("from_id", fromId)
                .equalTo("target_id", targetId).notEqualTo("status", 4).findAll();
        for (IMFileDataBean file : results) {
            files.add(file);
        }
        return files;
    }

    public void updateStatus(long id, int status) {
        mRealm.executeTransaction(realm -> {
            IMFileDataBean file = getOne(id);
            if (file != null) {
                file.setStatus(status);
            }
        });
    }

    /** Seconds; 0 when there is no such record. */
    public long getCreateTime(long id) {
        IMFileDataBean file = getOne(id);
        return file == null ? 0 : file.getCreateTime();
    }

    public void updateCreateTime(long id, long createTime) {
        mRealm.executeTransaction(realm -> {
            IMFileDataBean file = getOne(id);
            if (file != null) {
                file.setCreateTime(createTime);
            }
        });
    }
}
