package com.ch999.imjiuji.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * Handles the result of submitting a chat evaluation for one dialogue.
 */
class ImChatItemControllerClosure3 extends ResultCallback<String> {
    final ImChatItemController controller;
    final ImChattingListAdapter.EvaluateViewHolder holder;
    final String dialogueId;
    final ImChatActivity chatActivity;

    ImChatItemControllerClosure3(ImChatItemController controller, Context context,
                           JsonGenericsSerializator serialize, ImChattingListAdapter.EvaluateViewHolder holder,
                           String dialogueId, ImChatActivity imChatActivity) {
        super(context, serialize);
        this.controller = controller;
        this.holder = holder;
        this.dialogueId = dialogueId;
        this.chatActivity = imChatActivity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Only shows the error; the evaluation row stays visible so the user can retry.
        CustomMsgDialog.showToastWithDilaog(controller.mContext, e.getLocalizedMessage());
    }

    @Override
    public void onSucc(Object object, String id, String server_time, int i) {
        CustomMsgDialog.showMsgDialogClickOne(controller.mContext, "评价成功", "感谢您的评价，我们会继续努力哒~", "确定", false, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //修改状态
        holder.tvEvaluateSucc.setVisibility(View.VISIBLE);
        holder.ll_evaluate.setVisibility(View.GONE);
        IMUserComment comment = new IMUserComment();
        // dialogueId must be numeric text; Integer.parseInt throws NumberFormatException
        // otherwise.
        comment.setDialogueId(Integer.parseInt(dialogueId));
        // Recording the dialogue in the activity's comment list marks it as already evaluated.
        chatActivity.getUserComments().add(comment);

    }
}
