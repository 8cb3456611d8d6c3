/*
 * Answer to a check of whether a phone number is bound: a bound flag, a flag for showing a dialog,
 * and the dialog itself.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * Whether a phone number is already bound to an account, and the dialog to show then.
 */
public class CheckBindPhoneResult implements Serializable {

    private boolean isBind;
    private boolean dialogFlag;
    /**
     * Fully qualified because the type lives in the jiujibase model package and is not imported.
     */
    private com.ch999.jiujibase.model.DialogBean dialog;

    /**
     * The doubled prefix in isIsBind follows from the field being named isBind.
     */
    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public boolean isDialogFlag() {
        return dialogFlag;
    }

    public void setDialogFlag(boolean dialogFlag) {
        this.dialogFlag = dialogFlag;
    }

    public com.ch999.jiujibase.model.DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(com.ch999.jiujibase.model.DialogBean dialog) {
        this.dialog = dialog;
    }
}
