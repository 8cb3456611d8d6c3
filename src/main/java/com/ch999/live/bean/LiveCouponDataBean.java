/*
 * Pairs a dialog model with a list of coupons; the setters store the references as given, and the
 * package-private fields can also be read directly from the same package.
 */
package com.ch999.live.bean;

import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

public class LiveCouponDataBean {

    DialogBean dialog;
    List<LiveCouponBean> data;
    public DialogBean getDialog() {
        return dialog;
    }

    public void setData(List<LiveCouponBean> data) {
        this.data = data;
    }
    
    public List<LiveCouponBean> getData() {
        return data;
    }

    public void setDialog(DialogBean bean) {
        this.dialog = bean;
    }


}
