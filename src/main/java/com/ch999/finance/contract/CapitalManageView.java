/*
 * Callback pair: a CapitalData list on success, a String message on failure.
 */
package com.ch999.finance.contract;

import com.ch999.finance.data.CapitalData;

import java.util.List;

public interface CapitalManageView {
    void onSuccList(List<CapitalData> capitalDataList);

    void onFailMsg(String failMsg);
}
