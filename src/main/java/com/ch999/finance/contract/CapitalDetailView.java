/*
 * Success-only callback for CapitalDetailData; unlike the contract views, it extends no
 * ViewCommon.
 */
package com.ch999.finance.contract;

import com.ch999.finance.data.CapitalDetailData;

public interface CapitalDetailView {
    /**
     * 得到明细成功
     */
    void onSuccInfo(CapitalDetailData capitalDetailData);

}
