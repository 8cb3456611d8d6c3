/*
 * Requests update information and passes the outcome to a UserAboutView: checkUpdate creates a new
 * PririlixBaseControl on each call and turns its callback into one getUpdateInfo call.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class UserAboutPresenter {

    Context mContext;

    UserAboutView mView;

    public UserAboutPresenter(Context context, UserAboutView view) {
        mContext = context;
        mView = view;
    }

    public void checkUpdate(){

        PririlixBaseControl control = new PririlixBaseControl();

        control.checkUpdate(mContext, false, new ResultCallback<UpdateBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int stats) {

                // On failure, isCheck is false, updateBean is null and msg carries the exception
                // message.
                mView.getUpdateInfo(false, null, e.getMessage());

            }

            @Override
            public void onSucc(Object o, String msg, String tip, int stats) {

                // On success, the reply is cast to UpdateBean and tip, not msg, is forwarded.
                mView.getUpdateInfo(true, (UpdateBean) o, tip);

            }
        });

    }

    public interface UserAboutView {

        /**
         * isCheck tells the view whether a reply arrived; in the calls above, false always comes
         * with a null updateBean.
         */
        void getUpdateInfo(boolean isCheck, UpdateBean updateBean, String msg);

    }

}
