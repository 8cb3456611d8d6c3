/*
 * Receives home news pages: the first through onSucc, later ones through onSuccMore.
 */
package com.ch999.news.contract;

import com.ch999.news.model.HNewsData;

public interface INewsView {
    void onSucc(HNewsData data);

    void onSuccMore(HNewsData hNewsData);
}
