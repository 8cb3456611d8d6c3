/*
 * Mutable bean describing one app entry, with one private field per value and a matching getter
 * and setter. No method validates, derives or copies anything, so each value is exactly what was
 * last set. Until a setter runs, every String reads null and the id reads 0. The icon is held both
 * as a Drawable and as three separate strings, and nothing keeps these forms in step. Callers must
 * fill whichever icon form they later read.
 */
package com.ch999.util;

import android.graphics.drawable.Drawable;

public class AppData {
    /**
     * A primitive long, so an entry whose id was never set reads 0 and cannot be told apart from a
     * real id of 0.
     */
    private long id;
    private String appname;
    private String apppkg;
    private String appcls;
    /**
     * A live Drawable object held in memory; setting it leaves app_icon_path, app_icon_str and
     * app_icon_url unchanged.
     */
    private Drawable app_icon;
    private String app_icon_path;
    private String app_icon_str;
    private String app_icon_url;
    private String app_down_url;
    private String app_kind;
    private String pre_app_url;
    private String app_des;
    private String app_ver;
    private String app_source;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppkg() {
        return apppkg;
    }

    public void setApppkg(String apppkg) {
        this.apppkg = apppkg;
    }

    public String getAppcls() {
        return appcls;
    }

    public void setAppcls(String appcls) {
        this.appcls = appcls;
    }

    public Drawable getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(Drawable app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    public String getApp_icon_str() {
        return app_icon_str;
    }

    public void setApp_icon_str(String app_icon_str) {
        this.app_icon_str = app_icon_str;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getApp_down_url() {
        return app_down_url;
    }

    public void setApp_down_url(String app_down_url) {
        this.app_down_url = app_down_url;
    }

    public String getApp_kind() {
        return app_kind;
    }

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    public String getPre_app_url() {
        return pre_app_url;
    }

    public void setPre_app_url(String pre_app_url) {
        this.pre_app_url = pre_app_url;
    }

    public String getApp_des() {
        return app_des;
    }

    public void setApp_des(String app_des) {
        this.app_des = app_des;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }
}
