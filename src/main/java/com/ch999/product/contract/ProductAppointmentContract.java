/*
 * Extends BaseView with one callback that receives a success message.
 */
package com.ch999.product.contract;

import com.ch999.baseres.BaseView;

public interface ProductAppointmentContract extends BaseView {

    void askSucc(String msg);

}
