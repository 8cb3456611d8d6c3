/*
 * Loads one page of message details through MsgCenterControl and passes the resulting list, or a
 * failure signal, to the hosting activity. The activity itself must implement MsgDetailsViewAble,
 * because results are delivered through that cast reference.
 */
package com.ch999.msgcenter.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.msgcenter.model.request.MsgCenterControl;
import com.ch999.msgcenter.view.MsgDetailsViewAble;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.List;

public class MsgDetailsPresenter implements MsgDetailsPresenterAble {

    View emptyView;
    Activity mContext;
    MsgDetailsViewAble mView;
    MsgCenterControl mModel;
    private MsgDetailsViewAble mMsgDetailsViewAble;

    public MsgDetailsPresenter(Activity context, MsgDetailsViewAble view) {
        mContext = context;
        mView = view;
        this.emptyView = emptyView;
        mModel = new MsgCenterControl(context);
        // Throws ClassCastException unless the activity implements MsgDetailsViewAble. Results go
        // through this reference, not through mView.
        mMsgDetailsViewAble = (MsgDetailsViewAble) context;

    }

    @Override
    public void mySetAdapter(String url, String key, int page, final RecyclerView mRecyclerView) {
        mModel.LoadmsginfoList(url, key, page, new DataResponse() {
            @Override
            public void onSucc(Object t) {
                List msgDetailsModels = (List) t;

                mMsgDetailsViewAble.loadDateSuccess(msgDetailsModels);

            }

            @Override
            public void onFail(String msg) {
                mMsgDetailsViewAble.loadFail();
            }
        });
    }
}
