/*
 * Empty class with no members, state or behaviour.
 */
package com.ch999.order;

public class OrderModule {
}
