package com.ch999.chatjiuji.controller;

import com.ch999.chatjiuji.Interface.DialogFragmentDataCallback;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;

/**
 * Links the dialog fragment's comment text to the row's input field, so both edit the same text.
 */
class ChatItemControllerClosure23 implements DialogFragmentDataCallback {
   final ChatItemController controller;
   final ChattingListAdapter.ViewHolder holder;

   ChatItemControllerClosure23(ChatItemController controller, ChattingListAdapter.ViewHolder holder) {
      this.controller = controller;
      this.holder = holder;
   }

   @Override
   public String getCommentText() {
      // Reads the field's current text each time instead of keeping a copy.
      return this.holder.etContent.getText().toString();
   }

   @Override
   public void setCommentText(String text) {
      this.holder.etContent.setText(text);
   }
}
