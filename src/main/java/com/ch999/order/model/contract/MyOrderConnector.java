package com.ch999.order.model.contract;

public class MyOrderConnector {

    /**
     * Callbacks a view implements to receive the result, the failure message and the loading state
     * of a request.
     */
    public interface MyOrderView {
        /**
         * 请求成功
         *
         * @param data 数据
         * @param flag
         */
        void onSucc(Object data, Boolean flag);

        /**
         * 请求失败
         *
         * @param string
         */
        void onFail(String string);

        /**
         * 请求loading
         *
         * @param str
         * @param isRefresh
         */
        void onLoading(String str, boolean isRefresh);
    }


}
