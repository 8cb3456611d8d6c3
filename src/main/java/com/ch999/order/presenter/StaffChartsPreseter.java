/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.ch999.order.presenter;

public class StaffChartsPreseter{
}
