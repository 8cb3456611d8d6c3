/*
 * The base screens skip view model setup when this returns null.
 */
package com.ch999.jiujibase.aacBase;

public interface BaseAACView {

    /**
     * 获取泛型Class
     */
    Class getViewModelClass();
}
