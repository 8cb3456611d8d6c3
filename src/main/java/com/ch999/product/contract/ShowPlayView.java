/*
 * Receives a verification status, goods info, or an exception on failure.
 */
package com.ch999.product.contract;

import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;

public interface ShowPlayView {
        void onVerification(ShowPlayVerifyBean statusbean);

        void onError(Exception bean);

        void onGoodsInfoSucc(GoodsInfoApp bean);

    }
