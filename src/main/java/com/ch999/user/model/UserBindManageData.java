/*
 * Wraps a single RebindTipBean, which holds one rebindTips string. rebindTip is null until set, so
 * a caller must check getRebindTip() for null before reading getRebindTips() from it.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to binding or unbinding an account.
 */
public class UserBindManageData implements Serializable {

    private RebindTipBean rebindTip;

    public RebindTipBean getRebindTip() {
        return rebindTip;
    }

    public void setRebindTip(RebindTipBean rebindTip) {
        this.rebindTip = rebindTip;
    }

    public static class RebindTipBean implements Serializable {
        private String rebindTips;

        public String getRebindTips() {
            return rebindTips;
        }

        public void setRebindTips(String rebindTips) {
            this.rebindTips = rebindTips;
        }
    }
}
