/*
 * Carries one boolean switch value, false by default, with a getter and setter.
 */
package com.ch999.jiujibase.model;

public class IMSwitchBean {

    boolean goBelieveSwitch;

    public boolean isGoBelieveSwitch() {
        return goBelieveSwitch;
    }

    public void setGoBelieveSwitch(boolean goBelieveSwitch) {
        this.goBelieveSwitch = goBelieveSwitch;
    }
}
