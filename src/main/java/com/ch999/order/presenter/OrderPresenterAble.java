/*
 * Declares a two-method, parameterless contract for loading delivery pictures and setting up UI.
 */
package com.ch999.order.presenter;

public interface OrderPresenterAble {

    /**
     * 加载配送图片
     */
    void loadPSPic();
    /**
     * UI组件初始化
     */
    void setUp();

}
