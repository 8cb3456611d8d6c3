/*
 * Holds the two policy dialog definitions and a version number for the privacy prompt.
 * LoadPresenter fills it either from the server response or from the bundled policy.json asset.
 */
package ch999.app.UI.Model.Bean;

import com.ch999.jiujibase.model.DialogBean;

public class PolicyBean {

    private DialogBean disagreeDialog;
    private DialogBean privacyPolicyDialog;
    /**
     * Compared in LoadPresenter.handlePolicyRequestFailed with the stored AgreementVersion to
     * decide whether the bundled dialog must be shown.
     */
    private int version;

    public DialogBean getDisagreeDialog() {
        return disagreeDialog;
    }

    public void setDisagreeDialog(DialogBean disagreeDialog) {
        this.disagreeDialog = disagreeDialog;
    }

    public DialogBean getPrivacyPolicyDialog() {
        return privacyPolicyDialog;
    }

    public void setPrivacyPolicyDialog(DialogBean privacyPolicyDialog) {
        this.privacyPolicyDialog = privacyPolicyDialog;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


}
