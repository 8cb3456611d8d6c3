/*
 * Holds two independent StoreBean lists, allStore and nearStore, with plain accessors and no logic
 * relating them.
 */
package com.ch999.jiujibase.data;

import java.util.List;

public class StoryInfoEntity {

    private List<StoreBean> allStore;
    private List<StoreBean> nearStore;

    public List<StoreBean> getAllStore() {
        return allStore;
    }

    public void setAllStore(List<StoreBean> allStore) {
        this.allStore = allStore;
    }

    public List<StoreBean> getNearStore() {
        return nearStore;
    }

    public void setNearStore(List<StoreBean> nearStore) {
        this.nearStore = nearStore;
    }
}
