/*
 * Callbacks a presenter uses to pass results, likes, comments and failures to a screen.
 */
package com.ch999.news.contract;

public interface IBaseNewsView {
    void onSucc(Object data);

    void onSuccZan(int type, String position, String info);

    void onSuccComment(int type, int position);

    void onFail(String msg);
}
