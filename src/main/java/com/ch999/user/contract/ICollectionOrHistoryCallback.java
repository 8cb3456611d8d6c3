/*
 * Each method receives one request's result wrapped in BaseObserverData: a page of records, the
 * cart count, and the outcomes of adding to the cart, deleting an item and clearing the list. Item
 * taps arrive through the adapter's RecordItemListener, which this interface also extends.
 */
package com.ch999.user.contract;

import com.ch999.jiujibase.aacBase.BaseAACView;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.adapter.CollectionOrHistoryAdapter;
import com.ch999.user.model.CollectionsOrHistoriesData;

/**
 * The collections / browsing history screen: the answers of its view model, and the taps on its
 * list's items.
 */
public interface ICollectionOrHistoryCallback extends BaseAACView, CollectionOrHistoryAdapter.RecordItemListener {

    void onGetRecordsResult(BaseObserverData<CollectionsOrHistoriesData> baseData);

    void onGetCartCountResult(BaseObserverData<Integer> baseData);

    void onAddCartResult(BaseObserverData<Boolean> baseData);

    void onDeleteItemResult(BaseObserverData<Boolean> baseData);

    void onClearResult(BaseObserverData<Boolean> baseData);
}
