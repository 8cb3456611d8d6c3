/*
 * Data holder that pairs a list of OrderDataBean orders with the list of order kinds, each kind a
 * display name and a type code. Both lists are read through getters only and can be null when
 * absent.
 */
package com.ch999.chatjiuji.model;

import com.ch999.chatjiuji.database.OrderDataBean;

import java.util.List;

/**
 * The user's orders of one kind, with the kinds of orders there are (one tab each).
 */
public class OrderDataListBean {
    private List<OrderDataBean> list;
    private List<TypeBean> type;

    public List<OrderDataBean> getList() {
        return list;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public static class TypeBean {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
