/*
 * Describes one staff entry with five strings: ch999Id, ch999Name, avatar, jobName and serviceUrl.
 * Each is stored and returned unchanged and is null when unset; ch999Id is a String, so a numeric
 * id arrives here as text. It implements Serializable.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A staff member who served the user.
 */
public class ServiceStaffBean implements Serializable {

    private String ch999Id;
    private String ch999Name;
    private String avatar;
    private String jobName;
    private String serviceUrl;

    public String getCh999Id() {
        return ch999Id;
    }

    public void setCh999Id(String ch999Id) {
        this.ch999Id = ch999Id;
    }

    public String getCh999Name() {
        return ch999Name;
    }

    public void setCh999Name(String ch999Name) {
        this.ch999Name = ch999Name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * serviceUrl is kept as given; nothing here checks that it is a usable link.
     */
    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
