/*
 * The callbacks the evaluation screen implements for upload results and for posting the
 * evaluation, on top of BaseView.
 */
package com.ch999.order.view;

import com.ch999.baseres.BaseView;

/**
 * The evaluation screen's side of OrderEvaluatePresenter: the evaluation loaded (onSucc), a file
 * uploaded or failed, the evaluation posted.
 */
public interface EvaluateView extends BaseView {

    void onPostViderSucc(Object file, int actionFlage);

    void onPostVideoFailed(String info);

    void onPostEvaluateSucc(Object msg);
}
