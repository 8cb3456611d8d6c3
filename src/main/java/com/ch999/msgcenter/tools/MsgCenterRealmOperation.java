/*
 * Keeps the message center's local Realm copy of system, personal and customer-service
 * conversations and their queue entries, through one lazily made instance that holds a single
 * Realm for the process. Writes run inside executeTransaction on that shared Realm. Reads query it
 * by user or queue ID and copy the live results into a plain ArrayList. On CustomMsgEntity and
 * MsgCenterEntity the isDelate flag hides an entry: the close methods set it, the list readers
 * skip entries that carry it, and the isDelate checks let a higher incoming count override it.
 */
package com.ch999.msgcenter.tools;

import android.text.TextUtils;

import com.ch999.baseres.BaseAppliction;
import com.ch999.commonModel.DirectData;
import com.ch999.commonModel.MsgCenterData;
import com.ch999.msgcenter.model.bean.CustomMsgEntity;
import com.ch999.msgcenter.model.bean.MsgCenterEntity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterRealmOperation {

    private static MsgCenterRealmOperation sInstance;
    private Realm mDefaultRealm = null;

    /**
     * The one instance opens its Realm from the app's shared configuration and holds it for the
     * process.
     */
    private MsgCenterRealmOperation() {
        mDefaultRealm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
    }

    /**
     * Returns the one instance, made on the first call, so every caller shares its one Realm.
     */
    public static MsgCenterRealmOperation getInstance() {
        if (sInstance == null) {
            sInstance = new MsgCenterRealmOperation();
        }
        return sInstance;
    }

    /**
     * Inserts the record, or overwrites the stored one with the same primary key, and commits when
     * the transaction block returns.
     */
    public void saveOrUpdateSystemConversation(final MsgCenterData msgCenterData) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.copyToRealmOrUpdate(msgCenterData);
            }
        });
    }

    public void saveOrUpdatePersonalConversation(final DirectData directData) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.copyToRealmOrUpdate(directData);
            }
        });
    }

    /**
     * Matches userID exactly, so an unknown ID gives an empty list, never null; the list holds the
     * Realm's own objects rather than detached copies.
     */
    public List<MsgCenterData> getSystemConversation(String userId) {
        List<MsgCenterData> msgCenterDatas = new ArrayList<>();
        RealmResults<MsgCenterData> msgCenterDataRealmResults = mDefaultRealm.where(MsgCenterData.class).equalTo("userID", userId).findAll();
        for (MsgCenterData msg : msgCenterDataRealmResults) {
            msgCenterDatas.add(msg);
        }
        return msgCenterDatas;
    }

    /**
     * Returns the user's personal conversations ordered by dialogKey from highest to lowest.
     */
    public List<DirectData> getMyAllPersonalConversation(int userId) {
        List<DirectData> directDataList = new ArrayList<>();
        RealmResults<DirectData> directDataRealmResults = mDefaultRealm.where(DirectData.class).equalTo("userid", userId).findAll();
        // RealmResults.sort returns a new sorted result and leaves this one unchanged, so the loop
        // below reads the one it returns.
        directDataRealmResults = directDataRealmResults.sort("dialogKey", Sort.DESCENDING);
        for (DirectData direct : directDataRealmResults) {
            directDataList.add(direct);
        }
        return directDataList;
    }

    /**
     * When no row has this chatUserid, returns a new unstored DirectData instead of null, so
     * callers must not assume the result is saved.
     */
    public DirectData getSinglePersonalConversation(int chatUserId) {
        DirectData directData = mDefaultRealm.where(DirectData.class).equalTo("chatUserid", chatUserId).findFirst();
        return directData != null ? directData : new DirectData();
    }

    public void saveOrUpdateServiceConversation(final CustomMsgEntity entity) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.copyToRealmOrUpdate(entity);
            }
        });
    }

    /**
     * Replaces the whole CustomMsgEntity table: every stored row is deleted first, then each given
     * entity is inserted. Both steps run in one transaction, so an exception rolls them back and
     * the old rows stay. An empty list leaves the table empty.
     */
    public void saveOrUpdateServiceConversation(final List<CustomMsgEntity> entities) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mDefaultRealm.delete(CustomMsgEntity.class);
                for (CustomMsgEntity entity : entities) {
                    mDefaultRealm.copyToRealm(entity);
                }
            }
        });
    }

    /**
     * Reports whether the queue is still hidden. A MsgCount above the stored count means new
     * messages arrived, so the result is false even with the flag set: with stored 3, incoming 5
     * gives false, and incoming 3 with the flag set gives true. An unknown queue gives false.
     */
    public boolean isDelateService(int QueueID, int MsgCount) {
        CustomMsgEntity entityData = mDefaultRealm.where(CustomMsgEntity.class).equalTo("QueueID", QueueID).findFirst();
        if (entityData != null) {
            if (MsgCount > entityData.getMsgCount()) {
                return false;
            }
            return entityData.isDelate();
        }
        return false;
    }

    /**
     * Sets the hidden flag on the queue's entry; an unknown QueueID changes nothing.
     */
    public void closeServiceMsgcenter(final int QueueID, final boolean isTrue) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CustomMsgEntity entityData = mDefaultRealm.where(CustomMsgEntity.class).equalTo("QueueID", QueueID).findFirst();
                if (entityData != null)
                    entityData.setDelate(isTrue);

            }
        });
    }

    /**
     * Inserts or updates each entity by primary key. Unlike the CustomMsgEntity list overload, it
     * keeps stored entries that are missing from the list.
     */
    public void saveOrUpdateServiceMsgCenter(final List<MsgCenterEntity> entities) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (MsgCenterEntity entity : entities) {
                    mDefaultRealm.copyToRealmOrUpdate(entity);
                }
            }
        });
    }

    /**
     * Returns this user's queue entries in ascending id order, leaving out those marked isDelate.
     */
    public List<MsgCenterEntity> getMsgCenterLister(String userId) {
        List<MsgCenterEntity> msgCenterEntityList = new ArrayList<>();
        RealmResults<MsgCenterEntity> entityResult = mDefaultRealm.where(MsgCenterEntity.class).equalTo("UserID", userId)
                .findAll().sort("id", Sort.ASCENDING);
        for (MsgCenterEntity entity : entityResult) {
            if (!entity.isDelate())
                msgCenterEntityList.add(entity);
        }
        return msgCenterEntityList;
    }

    /**
     * Rows stored under UserID 0 are returned together with the user's own rows, so they show for
     * every user; hidden rows are dropped.
     */
    public List<CustomMsgEntity> getAllServiceConversation(int userId) {
        List<CustomMsgEntity> customMsgEntityList = new ArrayList<>();
        RealmResults<CustomMsgEntity> entityResult = mDefaultRealm.where(CustomMsgEntity.class).equalTo("UserID", userId)
                .or().equalTo("UserID", 0).findAll();
        for (CustomMsgEntity entity : entityResult) {
            if (!entity.isDelate())
                customMsgEntityList.add(entity);
        }
        return customMsgEntityList;
    }

    /**
     * Works like closeServiceMsgcenter, but on MsgCenterEntity and keyed by a string queue ID.
     */
    public void closeServiceJiShi(final String querueID, final boolean isClose) {
        mDefaultRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MsgCenterEntity entity = mDefaultRealm.where(MsgCenterEntity.class).equalTo("QueueID", querueID).findFirst();
                if (entity == null)
                    return;
                entity.setDelate(isClose);

            }
        });

    }

    /**
     * Counts arrive as strings. If either one is empty, the count check is skipped and only the
     * flag decides. Integer.parseInt throws NumberFormatException on non-numeric text, and that
     * reaches the caller. For example, MsgCount "4" against a stored "2" gives false.
     */
    public boolean isDelageServiceJishi(String QueueID, String MsgCount) {
        MsgCenterEntity entity = mDefaultRealm.where(MsgCenterEntity.class).equalTo("QueueID", QueueID).findFirst();
        if (entity != null) {
            if (!TextUtils.isEmpty(MsgCount)
                    && !TextUtils.isEmpty(entity.getUnReadMsgCount())
                    && Integer.parseInt(MsgCount) > Integer.parseInt(entity.getUnReadMsgCount()))
                return false;
            return entity.isDelate();
        }
        return false;
    }
}
