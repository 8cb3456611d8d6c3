/*
 * Declares an empty type with no fields, methods or behaviour.
 */
package com.ch999.order.model.bean;

public class DefaultInvoiceData {}
