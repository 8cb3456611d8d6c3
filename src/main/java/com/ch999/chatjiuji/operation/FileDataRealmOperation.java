/*
 * Stores and reads FileDataBean rows in Realm through one cached object: writes go through
 * explicit begin and commit transactions, lookups match on the id field, and the conversation
 * query gathers matching rows into a plain list. A Realm instance may only be used on the thread
 * that opened it, so every method here must run on the thread that first called getInstance.
 */
package com.ch999.chatjiuji.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.database.FileDataBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * getInstance returns the one object, made on the first call, which opens its Realm handle on
 * that thread and holds it for the process.
 */
public class FileDataRealmOperation {
    private static FileDataRealmOperation sInstance;
    private Realm mDefaultRealm;

    public static FileDataRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new FileDataRealmOperation();
        }
        return sInstance;
    }

    private FileDataRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    /**
     * Adds the bean or overwrites the stored row with the same primary key; on an exception the
     * open transaction is cancelled, so nothing partial is committed, and false is returned
     * instead of the exception being rethrown.
     */
    public boolean insertOrUpdate(FileDataBean fileDataBean) {
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(fileDataBean);
            mDefaultRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }

    /**
     * The lookup runs before the transaction, so a missing id returns without opening a write.
     */
    public void updateStatus(long id, int status) {
        FileDataBean send = mDefaultRealm.where(FileDataBean.class).equalTo("id", id).findFirst();
        if (send == null) return;
        mDefaultRealm.beginTransaction();
        send.setStatus(status);
        mDefaultRealm.commitTransaction();
    }

    /**
     * A missing id yields 0, which callers cannot tell apart from a stored index of 0.
     */
    public int getIndex(long id) {
        FileDataBean fileDataBean = mDefaultRealm.where(FileDataBean.class).equalTo("id", id).findFirst();
        if (fileDataBean != null) {
            return fileDataBean.getIndex();
        } else {
            return 0;
        }
    }

    /**
     * Returns the managed row, or null when no id matches; the object stays bound to this Realm
     * and its thread after the transaction closes.
     */
    public FileDataBean getOne(long id) {
        mDefaultRealm.beginTransaction();
        FileDataBean fileDataBeans = mDefaultRealm.where(FileDataBean.class).equalTo("id", id).findFirst();
        mDefaultRealm.commitTransaction();
        return fileDataBeans;
    }


    public void updateIndex(long id, int index) {
        FileDataBean send = mDefaultRealm.where(FileDataBean.class).equalTo("id", id).findFirst();
        if (send == null) return;
        mDefaultRealm.beginTransaction();
        send.setIndex(index);
        mDefaultRealm.commitTransaction();
    }

    /**
     * The match is crossed: target_id is compared with fromid and from_id with targetid, and rows
     * with status 4 are dropped. Results are copied into an ArrayList whose entries are still
     * managed objects.
     */
    public List<FileDataBean> getCurrentConFiles(String fromid,String targetid) {
        mDefaultRealm.beginTransaction();
        List<FileDataBean> beans = new ArrayList<>();
        RealmResults<FileDataBean> fileDataBeans = mDefaultRealm.where(FileDataBean.class).equalTo("target_id", fromid).equalTo("from_id", targetid).notEqualTo("status", 4).findAll();
        for (FileDataBean next : fileDataBeans) {
            beans.add(next);
        }
        mDefaultRealm.commitTransaction();
        return beans;
    }

}
