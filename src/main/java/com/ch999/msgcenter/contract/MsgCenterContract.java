/*
 * Declares the message centre's view and presenter. The presenter loads pages and changes
 * conversations, and the view receives the results through its state, refresh and success
 * callbacks.
 */
package com.ch999.msgcenter.contract;

import android.content.Context;

import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.msgcenter.model.bean.MsgCenterNewData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;

import java.util.List;

/**
 * The message centre's view and presenter.
 */
public interface MsgCenterContract {

    interface IMsgCenterView {
        /**
         * stateContent, stateEmpty and stateError choose which of the three page states the view
         * shows.
         */
        void stateContent();

        void stateEmpty();

        void stateError();

        void refreshData(NewEditionMsgCenterData data);

        void refreshDataV3(MsgCenterNewData data);

        void loadMoreData(NewEditionMsgCenterData data);

        void refreshView();

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        boolean loadMoreEnable();

        /**
         * Takes the same action value that was given to the presenter's top call.
         */
        void topImSuccess(MsgCenterDataModel model, int action);

        void topServiceSuccess(MsgCenterDataModel model);

        void updateUserSuccess();

        void delServiceSuccess(MsgCenterDataModel data);

        void delImSuccess(MsgCenterDataModel data);

        void cleanMsgSuccess();

        /**
         * Takes a total count together with the header icons, each of which carries its own unread
         * count.
         */
        void refreshHeader(int all, List<NewEditionMsgCenterData.MsgTopIconData> msgTopIconDatas);
    }

    interface IMsgCenterPresenter {
        void detachView(Context context);

        /**
         * Takes a page number and a refresh flag, so one call covers both a first load and a
         * further page.
         */
        void getMsgCenterData(String token, boolean isRefresh, int page);

        void getMsgCenterDataV3(Context context, String type, boolean isRefresh, int page);

        void clearUnreadMsg();

        void getUserInfo(Context context);

        /**
         * Each conversation call takes the row model itself, and the matching success callback
         * hands a model back to the view.
         */
        void imConversationDel(MsgCenterDataModel conv);

        void imConversationTop(MsgCenterDataModel conv, int action);

        void serviceConversationDel(MsgCenterDataModel conv);

        void serviceConversationTop(MsgCenterDataModel conv, int action);
    }
}
