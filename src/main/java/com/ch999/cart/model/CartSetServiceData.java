package com.ch999.cart.model;

/**
 * The answer to changing a cart product's services.
 */
public class CartSetServiceData {
}
