/*
 * Wraps the list of IMOrderDataBean order cards; the list stays null unless it is filled from
 * outside.
 */
package com.ch999.imjiuji.model;

import com.ch999.imjiuji.realm.object.IMOrderDataBean;

import java.util.List;

/**
 * Order cards asked for by order id.
 */
public class IMOrderDataListBean {
    private List<IMOrderDataBean> list;

    public List<IMOrderDataBean> getList() {
        return list;
    }
}
