/*
 * Holds the settings for a custom dialog: a title, a content View, the texts of two buttons and
 * flags for showing the bottom buttons, showing the OK button, screen mode and a countdown. The
 * defaults are bottom buttons shown, screen mode off and countdown on.
 */
package com.ch999.detect.mode.bean;

import android.view.View;

public class DialogCustomMode {
    private boolean isShowBottomBtn = true;//默认全部显示
    private boolean isScrreen = false;//默认false
    private boolean needCountDown = true;//默认开启倒计时
    private String title, okText, noText;
    private View view;
    /**
     * Without an initialiser this starts as false, and okText and noText start as null until they
     * are set.
     */
    private boolean isShowBtnOk;

    /**
     * Only the title and view are set here; every other field keeps its default.
     */
    public DialogCustomMode(String title, View view) {
        this.title = title;
        this.view = view;
    }

    public boolean isNeedCountDown() {
        return needCountDown;
    }

    public void setNeedCountDown(boolean needCountDown) {
        this.needCountDown = needCountDown;
    }

    public boolean isScrreen() {
        return isScrreen;
    }

    public void setScrreen(boolean scrreen) {
        isScrreen = scrreen;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public String getNoText() {
        return noText;
    }

    public void setNoText(String noText) {
        this.noText = noText;
    }

    public boolean isShowBtnOk() {
        return isShowBtnOk;
    }

    public void setShowBtnOk(boolean showBtnOk) {
        isShowBtnOk = showBtnOk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isShowBottomBtn() {
        return isShowBottomBtn;
    }

    public void setShowBottomBtn(boolean showBottomBtn) {
        isShowBottomBtn = showBottomBtn;
    }
}
