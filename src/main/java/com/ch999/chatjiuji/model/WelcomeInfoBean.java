package com.ch999.chatjiuji.model;

import java.util.List;

/**
 * What the online customer service greets with: a welcome line, the quick questions of the
 * welcome card and the menu shown above the input.
 */
public class WelcomeInfoBean {
    private String welcomeTip;
    private List<MenuBean> fastMenus;
    private List<MenuBean> mainMenus;

    public String getWelcomeTip() {
        return welcomeTip;
    }

    public List<MenuBean> getFastMenus() {
        return fastMenus;
    }

    public List<MenuBean> getMainMenus() {
        return mainMenus;
    }

    public static class MenuBean {
        private int id;
        private String name;
        private String type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
