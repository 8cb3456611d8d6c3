/*
 * Read-only pair of a group name and a membership flag; isBelong is false unless the field was
 * filled from outside.
 */
package com.ch999.imjiuji.model;

/**
 * An exclusive customer group of a staff member and whether the customer is in it.
 */
public class ExclusiveGroupBean {
    private String groupName;
    private boolean belong;

    public String getGroupName() {
        return groupName;
    }

    public boolean isBelong() {
        return belong;
    }
}
