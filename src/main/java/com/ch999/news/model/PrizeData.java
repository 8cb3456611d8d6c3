/*
 * Realm-stored record tying an id and a news id to a prize, keyed by the prize id string.
 */
package com.ch999.news.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class PrizeData  extends RealmObject {
    private int mId;
    private int mNewsId;
    /**
     * Primary key, so each prize id identifies at most one stored record.
     */
    @PrimaryKey private String mPrizeId;

    public PrizeData() {
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getmNewsId() {
        return mNewsId;
    }

    public void setmNewsId(int mNewsId) {
        this.mNewsId = mNewsId;
    }

    public String getmPrizeId() {
        return mPrizeId;
    }

    public void setmPrizeId(String mPrizeId) {
        this.mPrizeId = mPrizeId;
    }
}
