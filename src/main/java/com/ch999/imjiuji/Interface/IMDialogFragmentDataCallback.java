/*
 * Two calls that let a dialog read the current comment text and write the edited text back.
 */
package com.ch999.imjiuji.Interface;

/**
 * Lets a comment dialog read the comment already typed and write the edited one back.
 */
public interface IMDialogFragmentDataCallback {
    String getCommentText();

    void setCommentText(String inputStr);
}
