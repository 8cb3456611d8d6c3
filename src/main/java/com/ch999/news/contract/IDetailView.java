/*
 * Adds detail-screen hooks for the image pager, reviews and related-news results.
 */
package com.ch999.news.contract;

public interface IDetailView extends IBaseNewsView {
    void setViewPager(int size, String str);

    void setReView(Object reviews);

    void onSuccMsgToNews(Object data, boolean isCache);
}
