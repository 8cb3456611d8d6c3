/*
 * Holds the shared double constant NO_PRICE for use across the module.
 */
package com.ch999.product.common;

/**
 * 常量类
 */
public class StaticEntity {

    public static final double NO_PRICE=1234567;
}
