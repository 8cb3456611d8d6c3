/*
 * Gives each tab its title and its selected and unselected icons, either as resource ids or as
 * URLs.
 */
package com.flyco.tablayout.listener;

public interface BaseTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    String getTabSelectedIconUrl();

    String getTabUnselectedIconUrl();
}
