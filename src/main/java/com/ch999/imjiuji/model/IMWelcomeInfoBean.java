/*
 * Holds the service chat's welcome data. fillMessage(IMWelcomeInfoBean) serializes mainMenus,
 * activityConfigs and actions, each to a JSON string inside one fast-menu message, and does not
 * read welcomeTip.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/**
 * The online customer service's welcome: the tip, the quick menus and the cards of the welcome message.
 */
public class IMWelcomeInfoBean {
    private String welcomeTip;
    private List<MainMenusBean> mainMenus;
    private List<ActivityConfigsBean> activityConfigs;
    private List<ActionsBean> actions;

    public String getWelcomeTip() {
        return welcomeTip;
    }

    public List<MainMenusBean> getMainMenus() {
        return mainMenus;
    }

    public List<ActivityConfigsBean> getActivityConfigs() {
        return activityConfigs;
    }

    public List<ActionsBean> getActions() {
        return actions;
    }

    /**
     * A quick menu entry: an int id, its text and murl; the entry reaches the message only as part
     * of the Gson JSON.
     */
    public static class MainMenusBean {
        private int id;
        private String text;
        private String murl;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getMurl() {
            return murl;
        }
    }

    /**
     * An activity entry of just an image and a link.
     */
    public static class ActivityConfigsBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * An action card with image, title, description and link.
     */
    public static class ActionsBean {
        private String image;
        private String title;
        private String description;
        private String link;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }
    }
}
