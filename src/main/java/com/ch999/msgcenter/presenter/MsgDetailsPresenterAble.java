/*
 * Contract for loading a page of message details by URL and key.
 */
package com.ch999.msgcenter.presenter;

import androidx.recyclerview.widget.RecyclerView;

public interface MsgDetailsPresenterAble {
    void mySetAdapter(String url, String key, int page, RecyclerView mRecyclerView);
}
