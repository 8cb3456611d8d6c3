/*
 * Loads the chat conversation list and relays the outcome to an ICLView. getConversationList first
 * pushes the locally stored service conversations to the view, then, unless onlyLocal is set, asks
 * ChatPririlixControl for the remote list. getGroupConv reuses that same remote list request,
 * keeps only the first group conversation and caches it in shared preferences. updateHideStatus
 * forwards a hide flag change. Every network result reaches the view through one success or one
 * failure method, so the view may receive a local showData call and a later network call for the
 * same screen.
 */
package com.ch999.chatjiuji.presenter;

import android.content.Context;

import com.ch999.chatjiuji.helper.ChatPririlixControl;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.operation.MyConversationRealmOperation;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import java.util.List;

import okhttp3.Call;

public class ConversationListPresenter {

    private ChatPririlixControl jChatControl;
    private Context mContext;
    private ICLView iclView;

    /**
     * Callbacks this presenter reports to. showData receives the locally stored copy; getClSucc
     * and getCLFail answer the remote list request.
     */
    public interface ICLView {
        void getClSucc(List<MyConversation> list);
        void getCLFail(String errorMsg);

        void showData(List<MyConversation> list);

        void updateHideSucc(String source, String hidden);

        void updateHideFail(String errorMsg);

        void getGroupConvSucc(MyConversation myConversation);
        void getGroupConvFail(String errorMsg);
    }


    /**
     * Each presenter builds its own ChatPririlixControl with the same context it keeps for its
     * callbacks.
     */
    public ConversationListPresenter(Context mContext, ICLView iclView) {
        this.mContext = mContext;
        jChatControl = new ChatPririlixControl(mContext);
        this.iclView = iclView;
    }

    public void getConversationList(boolean onlyLocal, String loginUsername) {
        List<MyConversation> allServiceConversation = MyConversationRealmOperation.getInstance().getAllServiceConversation(loginUsername);
        // The local list is shown before any request is made, so the screen has data while the
        // network call runs; with onlyLocal true this is the only callback the view gets.
        iclView.showData(allServiceConversation);
        if (onlyLocal) return;
        jChatControl.getConversationList(new ResultCallback<List<MyConversation>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->获取会话列表Fail:" + e.getLocalizedMessage());
                iclView.getCLFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->获取会话列表Succ:" + msg);
                // The cast is unchecked and relies on the ResultCallback type argument matching
                // what the control parses.
                iclView.getClSucc((List<MyConversation>) data);
            }
        });
    }

    public void updateHideStatus(final String id, boolean isHide) {
        jChatControl.updateHideStatus(id, isHide, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->updateHideStatusFail:" + e.getLocalizedMessage());
                iclView.updateHideFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int requestId) {
                Logs.Debug("jchat->updateHideStatusSucc:" + msg);
                // The view gets the id the caller passed in and the response's extra string, not
                // the parsed data, as its source and hidden arguments.
                iclView.updateHideSucc(id, extra);
            }
        });
    }

    public void getGroupConv(final String loginUserid) {
        jChatControl.getConversationList(new ResultCallback<List<MyConversation>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getGroupConvFail:" + e.getLocalizedMessage());
                iclView.getGroupConvFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                // The first conversation flagged as a group, in server order, wins; if data is
                // null or not a list, the exception is caught, targetConv stays null and the
                // failure branch runs.
                MyConversation targetConv = null;
                try {
                    for (MyConversation myConversation : ((List<MyConversation>) data)) {
                        if (myConversation.isIsGroup()) {
                            targetConv = myConversation;
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (targetConv != null){
                    Logs.Debug("jchat->getGroupConvSucc:" + targetConv.toString());
                    // The value stored is the user id, then "&&&", then the conversation as Gson
                    // JSON, e.g. "42&&&{...}", so a reader can split on the separator and check
                    // which login owns it.
                    SharePreferenceManager.setGroupConversation(loginUserid + "&&&" + new Gson().toJson(targetConv));
                    iclView.getGroupConvSucc(targetConv);
                }else {
                    Logs.Debug("jchat->getGroupConvFail:没有客服会话");
                    iclView.getGroupConvFail("没有客服会话");
                }
            }
        });
    }
}
