/*
 * Holds a rebuy response: a flag saying whether to show the attached dialog, that dialog's
 * content, and basket ids as strings.
 */
package com.ch999.jiujibase.data;

import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

public class OrderRebuyData {

    /**
     * dialogFlag : false
     * dialog : {"imgUrl":"","title":"","hint1":"","hint2":"","dialogBaseType":0}
     * basketId : ["3","4"]
     */

    private boolean dialogFlag;
    private DialogBean dialog;
    /**
     * Ids are strings, as in the sample above, and stay null until set.
     */
    private List<String> basketId;

    public boolean isDialogFlag() {
        return dialogFlag;
    }

    public void setDialogFlag(boolean dialogFlag) {
        this.dialogFlag = dialogFlag;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }

    public List<String> getBasketId() {
        return basketId;
    }

    public void setBasketId(List<String> basketId) {
        this.basketId = basketId;
    }

}
