/*
 * Callback pair: CreditData on success, a String message on failure.
 */
package com.ch999.finance.contract;

import com.ch999.finance.data.CreditData;

public interface CreditManageView {
    void onSucc(CreditData creditData);

    void onFail(String msg);
}
