package com.ch999.imjiuji.model;

/**
 * The remark and alias a staff member gave a customer (passed to the settings view, not read here).
 */
public class ExclusiveRemarkBean {
}
