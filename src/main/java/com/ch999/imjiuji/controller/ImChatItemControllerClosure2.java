package com.ch999.imjiuji.controller;

import com.ch999.imjiuji.Interface.IMDialogFragmentDataCallback;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;

/**
 * Bridges the dialog fragment to the evaluation row's input, reading and writing holder.etContent.
 */
class ImChatItemControllerClosure2 implements IMDialogFragmentDataCallback {
    final ImChatItemController controller;
    final ImChattingListAdapter.EvaluateViewHolder holder;

    ImChatItemControllerClosure2(ImChatItemController controller,
                           ImChattingListAdapter.EvaluateViewHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public String getCommentText() {
        // Returns the current comment so the dialog opens with what was already typed.
        return holder.etContent.getText().toString();
    }

    @Override
    public void setCommentText(String inputStr) {
        // Writes the dialog's text back so the row's input matches it.
        holder.etContent.setText(inputStr);
    }

}
