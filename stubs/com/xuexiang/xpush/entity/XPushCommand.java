// Stand-in for the XPush command result (com.xuexiang.xpush.entity.XPushCommand). Types: 2000
// register, 2001 unregister, 2002 add tags, 2003 delete tags, 2004 get tags, 2005 bind alias,
// 2006 unbind alias, 2007 get alias.
package com.xuexiang.xpush.entity;

public class XPushCommand {

    public static final int RESULT_OK = 0;

    private final int type;
    private final int resultCode;
    private final String content;
    private final String platformName;
    private final String description;

    public XPushCommand(int type, int resultCode, String content, String platformName, String description) {
        this.type = type;
        this.resultCode = resultCode;
        this.content = content;
        this.platformName = platformName;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return resultCode == RESULT_OK;
    }

    @Override
    public String toString() {
        return "XPushCommand{type=" + type + ", resultCode=" + resultCode + ", content=" + content
                + ", platformName=" + platformName + "}";
    }
}
