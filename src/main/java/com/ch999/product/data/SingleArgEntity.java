package com.ch999.product.data;

/**
 * One argument of a detail parameter group; nothing reads its fields.
 */
public class SingleArgEntity {
}
