package com.ch999.cart.model;

/**
 * A store of the store list callback of the confirm-order contract.
 */
public class StoryEntity {
}
