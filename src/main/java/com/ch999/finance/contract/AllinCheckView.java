/*
 * View callbacks that each take one String message, typed to the concrete AllinCheckPresenter
 * class, not an interface.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.presenter.AllinCheckPresenter;

public interface AllinCheckView extends ViewCommon<AllinCheckPresenter> {
    void securitySuccess(String msg);

    void securityFailure(String msg);

    void showRegisterCode(String msg);
}
