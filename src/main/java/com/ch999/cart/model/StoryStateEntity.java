package com.ch999.cart.model;

/**
 * The store state callback of the confirm-order contract.
 */
public class StoryStateEntity {
}
