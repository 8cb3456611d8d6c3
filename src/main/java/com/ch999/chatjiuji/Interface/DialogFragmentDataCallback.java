/*
 * Defines a contract for reading and saving a comment text string through two callbacks.
 */
package com.ch999.chatjiuji.Interface;

public interface DialogFragmentDataCallback {
    //返回commentText数据
    public String getCommentText();
    //保存commentText数据
    public void setCommentText(String commentText);
}
