/*
 * Callbacks a detection screen implements so the detection logic can show custom or rule-detail
 * dialogs and toasts, close the test with a success flag, call openLinght and report success for
 * an item by position.
 */
package com.ch999.detect.View;

import com.ch999.baseres.BaseView;
import com.ch999.detect.mode.bean.DialogCustomMode;
import com.ch999.detect.mode.bean.RuleDetails;

public interface NewDetectView extends BaseView {
    void showDialog(DialogCustomMode dialogCustomMode,boolean isdefizi);

    void showNobottomDialog(DialogCustomMode dialogCustomMode);

    void showToast(String s);
    /**
     * 关闭测试
     * @param isSuccess
     */
    void closeDialog(boolean isSuccess);

    void showAnyDialog(RuleDetails.RuleDetailsBean ruleDetailsBean);
    void openLinght();
    void detectSuccess(int position);
}
