package com.ch999.cart.model;

/**
 * The answer to collecting cart products.
 */
public class CartCollectData {
}
