package com.ch999.product.data;

/**
 * A province entry of the detail wrapper; nothing reads its fields.
 */
public class IDValueEntity {
}
