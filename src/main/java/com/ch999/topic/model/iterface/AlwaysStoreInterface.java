/*
 * Contract between the always-store screen and its presenter: the presenter requests data and
 * detaches, and the view gets loading, empty, error and content states plus the loaded list.
 */
package com.ch999.topic.model.iterface;

import com.ch999.topic.model.AlwaysStoreData;

import java.util.List;

public interface AlwaysStoreInterface {

    interface IAlwaysStoreView {
        void showEmptyView();

        void showLoading();

        void hideLoading();

        void showErrorView();

        void showContentView();

        void getAlwaysStoreSuccess(List<AlwaysStoreData> mAlwaysStoreDataList);
    }

    interface IAlwaysStorePresenter {
        void requestAlwaysStore();

        void detachView();
    }
}
