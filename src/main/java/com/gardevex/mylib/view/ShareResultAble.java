/*
 * Interface whose implementers return an integer result code through one getter.
 */
package com.gardevex.mylib.view;

public interface ShareResultAble {
    /**
     * 获取分享结果
     */
    public abstract int getResult();
}
