/*
 * Receives the result of a do-not-disturb toggle: the server's response string or an error
 * message.
 */
package com.ch999.msgcenter.presenter;

public interface MsgNoDisturbView {

    void openNotDisturbSuccess(String success);

    void openNotDisturbFail(String error);
}
