/*
 * Sends two topic actions, a like and a new comment, through TopicControl and reports each result
 * to one BaseView. A like result is passed on as returned. A new comment is cast to
 * TopicCommData.CommentEntity, its text is shown in a dialog, and then it is passed on. Errors go
 * to onFail with the exception message.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class TopicAndCommAdapPersent {
    TopicControl control = new TopicControl();
    BaseView baseView ;

    public TopicAndCommAdapPersent(BaseView baseView) {
        this.baseView = baseView;
    }

    //点赞
    public void getThumbs_up(Activity activity, String topId, String releatuser){
        // The response is read as a String and passed to onSucc uncast. This presenter keeps no
        // record of whether the topic is now liked.
        control.addOrDeletPrise(activity, topId, releatuser, new ResultCallback<String>(activity,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                baseView.onSucc(result);
            }
        });

    }
    //评论
    public void getAdd_comment(final Context activity, String topicId, final String TCcontent){
        // The dialog text comes from the comment entity the server returned, not from the
        // TCcontent that was sent. The dialog is shown before baseView.onSucc is called.
        control.AddTopicComment(activity, topicId, TCcontent, new ResultCallback<TopicCommData.CommentEntity>(activity,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                TopicCommData.CommentEntity aa =(TopicCommData.CommentEntity)result;
                CustomMsgDialog.showToastWithDilaog(activity,"评论内容:"+aa.getComment());
                baseView.onSucc(result);
            }
        });
    }

}
