// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "fastMenu" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBFastMenu extends Text.MsgBodyBean.ExtrasBean {
    /** JSON list of activity entries. */
    private String activityConfigs;
    /** JSON list of actions. */
    private String actions;
    /** JSON list of recommended menus. */
    private String recommends;

    public String getActivityConfigs() {
        return activityConfigs;
    }

    public String getActions() {
        return actions;
    }

    public String getRecommends() {
        return recommends;
    }
}
