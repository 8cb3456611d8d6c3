/*
 * Data holder for the welcome line and its menu entries, read through getters only.
 * MyMessage.fillMessage turns the whole object into JSON for the quick-menu card.
 */
package com.ch999.chatjiuji.model;

import java.util.List;

/**
 * What the online customer service greets with: a welcome line and its quick menu (shown on the
 * welcome card and above the input).
 */
public class WelcomeInfoBean {
    private String welcomeTip;
    private List<MenuBean> mainMenus;

    public String getWelcomeTip() {
        return welcomeTip;
    }

    public List<MenuBean> getMainMenus() {
        return mainMenus;
    }

    /**
     * One menu entry: a numeric id, its text and a type string. createMessage reads a menuId of 0
     * as "no menu", so an entry with id 0 would go out as plain text.
     */
    public static class MenuBean {
        private int id;
        private String text;
        private String type;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
