package com.ch999.jiujibase.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: a title, and optionally icons given by URL.
 */
public class CustomTabBean implements CustomTabEntity {

    private final String title;
    private final String selectedIconUrl;
    private final String unselectedIconUrl;

    public CustomTabBean(String title) {
        this(title, null, null);
    }

    public CustomTabBean(String title, String selectedIconUrl, String unselectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unselectedIconUrl = unselectedIconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    @Override
    public String getTabSelectedIconUrl() {
        return selectedIconUrl;
    }

    @Override
    public String getTabUnselectedIconUrl() {
        return unselectedIconUrl;
    }
}
