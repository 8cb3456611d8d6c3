// Stand-in for the XPush message (com.xuexiang.xpush.entity.XPushMsg). The stand-in push service
// delivers no message, so it carries nothing.
package com.xuexiang.xpush.entity;

import java.util.Map;

/**
 * Every getter below returns null here, whereas the XPush message returns the text, extra text and
 * key-value pairs it was built with.
 */
public class XPushMsg {

    public String getMsg() {
        return null;
    }

    public String getExtraMsg() {
        return null;
    }

    public Map<String, String> getKeyValue() {
        return null;
    }
}
