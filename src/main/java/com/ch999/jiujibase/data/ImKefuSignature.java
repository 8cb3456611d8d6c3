package com.ch999.jiujibase.data;

/**
 * IM login signature: user id, token, customer-service group and tenant.
 */
public class ImKefuSignature {
    private long uid;
    private String accessToken;
    private long groupId;
    private long xtenant;

    public long getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getXtenant() {
        return xtenant;
    }
}
