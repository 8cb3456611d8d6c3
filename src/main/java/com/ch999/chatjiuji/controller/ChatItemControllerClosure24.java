package com.ch999.chatjiuji.controller;

import android.content.Context;

import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.model.UserComment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * Handles the reply after a comment is sent for one dialogue and updates that row's views.
 */
class ChatItemControllerClosure24 extends ResultCallback<String> {
   final ChatItemController controller;
   final ChattingListAdapter.ViewHolder holder;
   final String dialogueId;
   final ChatActivity chatActivity;

   ChatItemControllerClosure24(ChatItemController controller, Context context, JsonGenericsSerializator serializator, ChattingListAdapter.ViewHolder holder, String dialogueId, ChatActivity chatActivity) {
      super(context, serializator);
      this.controller = controller;
      this.holder = holder;
      this.dialogueId = dialogueId;
      this.chatActivity = chatActivity;
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      // On failure only the error text is shown; the row's views and the activity's comment list
      // stay unchanged.
      CustomMsgDialog.showToastWithDilaog(this.controller.mContext, e.getLocalizedMessage());
   }

   @Override
   public void onSucc(Object response, String extra, String extraMsg, int id) {
      CustomMsgDialog.showMsgDialogClickOne(this.controller.mContext, "评价成功", "感谢您的评价，我们会继续努力哒~", "确定", false, (dialog, which) -> dialog.dismiss());
      // 0 and 8 are View.VISIBLE and View.GONE: the success note appears and the rating controls
      // are hidden.
      this.holder.tvEvaluateSucc.setVisibility(0);
      this.holder.ll_evaluate.setVisibility(8);
      UserComment comment = new UserComment();
      // dialogueId must be a decimal integer string, or parseInt throws NumberFormatException
      // after the dialog and views have already changed.
      comment.setDialogueId(Integer.parseInt(this.dialogueId));
      // Recording the comment in the activity lets the app tell that this dialogue has already
      // been rated.
      this.chatActivity.getUserComments().add(comment);
   }
}
