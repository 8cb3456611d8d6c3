package com.ch999.jiujibase.model;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog the server asks the app to show: title, message parts (each may link somewhere) and two buttons with links.
 */
public class DialogBean implements Serializable {
    private String title;
    private String message;
    private List<MessageItemsBean> messageItems;
    private boolean showCancelBtn;
    private String confirmBtnText;
    private String confirmLink;
    private String cancelBtnText;
    private String cancelLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MessageItemsBean> getMessageItems() {
        return messageItems;
    }

    public boolean isShowCancelBtn() {
        return showCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    public String getConfirmLink() {
        return confirmLink;
    }

    public void setConfirmLink(String confirmLink) {
        this.confirmLink = confirmLink;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public String getCancelLink() {
        return cancelLink;
    }

    public void setCancelLink(String cancelLink) {
        this.cancelLink = cancelLink;
    }

    public static class MessageItemsBean implements Serializable {
        private String message;
        private String link;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
