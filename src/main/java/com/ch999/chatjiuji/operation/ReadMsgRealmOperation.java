/*
 * Records ReadMsgBean entries in Realm and tracks their send state. insertOrUpdate stores one
 * entry, getAllUNSend collects those whose sendStatus is 0, and updateStatus sets sendStatus for
 * one id. One cached object holds the Realm handle, so these calls must stay on the thread that
 * first called getInstance.
 */
package com.ch999.chatjiuji.operation;

import com.ch999.baseres.BaseAppliction;
import com.ch999.chatjiuji.database.ReadMsgBean;
import com.gardevex.mylib.Tools.Logs;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ReadMsgRealmOperation {
    private static ReadMsgRealmOperation sInstance;
    private Realm mDefaultRealm;

    public static ReadMsgRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new ReadMsgRealmOperation();
        }
        return sInstance;
    }

    private ReadMsgRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    public boolean insertOrUpdate(ReadMsgBean readMsgBean) {
        if (readMsgBean == null ) {
            return false;
        }
        try {
            mDefaultRealm.beginTransaction();
            mDefaultRealm.insertOrUpdate(readMsgBean);
            mDefaultRealm.commitTransaction();
            // The debug line is written only after a successful commit, so it appears only for
            // entries actually stored.
            Logs.Debug("jchat->readMsg插入成功："+readMsgBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mDefaultRealm.cancelTransaction();
            return false;
        }
    }

    /**
     * 获取未上传
     */
    public List<ReadMsgBean> getAllUNSend(){
        mDefaultRealm.beginTransaction();
        List<ReadMsgBean> sendBeans = new ArrayList<>();
        // Only rows with sendStatus 0 are selected. Copying them into an ArrayList fixes which
        // rows are included, though each element is still a managed object.
        RealmResults<ReadMsgBean> sends = mDefaultRealm.where(ReadMsgBean.class).equalTo("sendStatus", 0).findAll();
        for (ReadMsgBean next : sends) {
            sendBeans.add(next);
        }
        mDefaultRealm.commitTransaction();
        return sendBeans;

    }

    /**
     * The query runs before the transaction, so an unknown id returns without opening a write.
     */
    public void updateStatus(long id,int status) {
        ReadMsgBean send = mDefaultRealm.where(ReadMsgBean.class).equalTo("id", id).findFirst();
        if (send == null) {
            return;
        }
        mDefaultRealm.beginTransaction();
        send.setSendStatus(status);
        mDefaultRealm.commitTransaction();
    }

}
