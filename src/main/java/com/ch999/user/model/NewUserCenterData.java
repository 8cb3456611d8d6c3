/*
 * Models the user centre page as one serializable tree: a top object holding the user, a small
 * header background image, header adverts, account figures, a point object, menus, the upgrade
 * reminder and an int stay. Nested static types give each part its shape: UserBean with its level,
 * WeChat and integral parts; HeadAdvertisingBean with its items; PropertyBean; MenuBean with items
 * and their badge colours; and MemberUpgradeRemindBean. PointOverBean appears both at the top and
 * inside each property. All members are plain fields with getters and setters, and nothing here
 * checks or derives one field from another.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user centre page: the user's card, header adverts, account figures, menus and the upgrade reminder.
 */
public class NewUserCenterData implements Serializable {

    /**
     * The user card; null until set, so check it before reading any nested part.
     */
    private UserBean user;
    /**
     * Only the small background image is held at the top level; HeadAdvertisingBean has its own
     * backgroundImg.
     */
    private String headBgImgSmall;
    /**
     * Header adverts as one object holding a background image and the item list.
     */
    private HeadAdvertisingBean headAdvertising;
    /**
     * Account figures as a list, each with its own title, name, number, link and point object.
     */
    private List<PropertyBean> property;
    /**
     * The same PointOverBean type also sits in each PropertyBean as myPointOverVO.
     */
    private PointOverBean pointOverVO;
    /**
     * Menus kept in the order given; each menu's type, items and advertisements are held as
     * received.
     */
    private List<MenuBean> menu;
    /**
     * Upgrade reminder; null until set.
     */
    private MemberUpgradeRemindBean memberUpgradeRemind;
    /**
     * stay is only stored and returned here; nothing in this class reads it.
     */
    private int stay;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getHeadBgImgSmall() {
        return headBgImgSmall;
    }

    public void setHeadBgImgSmall(String headBgImgSmall) {
        this.headBgImgSmall = headBgImgSmall;
    }

    public HeadAdvertisingBean getHeadAdvertising() {
        return headAdvertising;
    }

    public void setHeadAdvertising(HeadAdvertisingBean headAdvertising) {
        this.headAdvertising = headAdvertising;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    public void setProperty(List<PropertyBean> property) {
        this.property = property;
    }

    public PointOverBean getPointOverVO() {
        return pointOverVO;
    }

    public void setPointOverVO(PointOverBean pointOverVO) {
        this.pointOverVO = pointOverVO;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public MemberUpgradeRemindBean getMemberUpgradeRemind() {
        return memberUpgradeRemind;
    }

    public void setMemberUpgradeRemind(MemberUpgradeRemindBean memberUpgradeRemind) {
        this.memberUpgradeRemind = memberUpgradeRemind;
    }

    public int getStay() {
        return stay;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }

    /**
     * The user card: id and names, avatar, and three nested parts for level, WeChat and integral.
     */
    public static class UserBean implements Serializable {
        /**
         * userId is an int, while username and nickName are two separate strings.
         */
        private int userId;
        private String username;
        private String nickName;
        private String avatar;
        /**
         * Level, WeChat and integral are nested objects; any of them is null until set.
         */
        private LevelBean level;
        private WechatBean wechat;
        private IntegralBean integral;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public void setWechat(WechatBean wechat) {
            this.wechat = wechat;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        public void setIntegral(IntegralBean integral) {
            this.integral = integral;
        }

        /**
         * A level: its name, two icon strings, a growth value and two link strings.
         */
        public static class LevelBean implements Serializable {
            private String name;
            /**
             * levelIcon and icon are separate strings; neither is filled from the other.
             */
            private String levelIcon;
            private String icon;
            /**
             * growthValue is an int, stored as given with no range check.
             */
            private int growthValue;
            /**
             * link and url are separate fields; the class prefers neither.
             */
            private String link;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getGrowthValue() {
                return growthValue;
            }

            public void setGrowthValue(int growthValue) {
                this.growthValue = growthValue;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The WeChat entry of the card: a bind flag with the icon, text and link to show for it.
         */
        public static class WechatBean implements Serializable {
            /**
             * bind defaults to false until set.
             */
            private boolean bind;
            private String icon;
            private String text;
            private String link;

            public boolean isBind() {
                return bind;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * The integral part holds only a link.
         */
        public static class IntegralBean implements Serializable {
            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /**
     * Header adverts: one background image and the list of advert items.
     */
    public static class HeadAdvertisingBean implements Serializable {
        private String backgroundImg;
        /**
         * Null until set, so check before iterating.
         */
        private List<ItemsBean> items;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One advert: an image, a link and two text-attribute objects, one for the title and one
         * for the description.
         */
        public static class ItemsBean implements Serializable {
            private String image;
            private String link;
            /**
             * Fully qualified because TextAttributeBean lives in the jiujibase data package and is
             * not imported.
             */
            private com.ch999.jiujibase.data.TextAttributeBean titleAttribute;
            private com.ch999.jiujibase.data.TextAttributeBean desAttribute;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public com.ch999.jiujibase.data.TextAttributeBean getTitleAttribute() {
                return titleAttribute;
            }

            public void setTitleAttribute(com.ch999.jiujibase.data.TextAttributeBean titleAttribute) {
                this.titleAttribute = titleAttribute;
            }

            public com.ch999.jiujibase.data.TextAttributeBean getDesAttribute() {
                return desAttribute;
            }

            public void setDesAttribute(com.ch999.jiujibase.data.TextAttributeBean desAttribute) {
                this.desAttribute = desAttribute;
            }
        }
    }

    /**
     * One account figure: title, name, a number held as a String, a link and its own point object.
     */
    public static class PropertyBean implements Serializable {
        private String title;
        private String name;
        /**
         * number is kept as a String, so a figure is shown as given and never parsed here.
         */
        private String number;
        private String link;
        /**
         * Named myPointOverVO, unlike the top-level pointOverVO, though both are PointOverBean.
         */
        private PointOverBean myPointOverVO;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public PointOverBean getMyPointOverVO() {
            return myPointOverVO;
        }

        public void setMyPointOverVO(PointOverBean myPointOverVO) {
            this.myPointOverVO = myPointOverVO;
        }
    }

    /**
     * One menu section: its type, title, a "more" text, link and picture, an expand flag, and two
     * lists of the same ItemBean type, one for items and one for advertisements.
     */
    public static class MenuBean implements Serializable {
        /**
         * type is a plain int, stored as given.
         */
        private int type;
        private String title;
        private String moreText;
        private String moreLink;
        private String subjectMorePic;
        /**
         * expand defaults to false and has a setter, so it can be changed after the data is
         * loaded.
         */
        private boolean expand;
        /**
         * item and advertisement share ItemBean, so an advert entry has the same fields as a menu
         * entry.
         */
        private List<ItemBean> item;
        private List<ItemBean> advertisement;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoreText() {
            return moreText;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        public String getMoreLink() {
            return moreLink;
        }

        public void setMoreLink(String moreLink) {
            this.moreLink = moreLink;
        }

        public String getSubjectMorePic() {
            return subjectMorePic;
        }

        public void setSubjectMorePic(String subjectMorePic) {
            this.subjectMorePic = subjectMorePic;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public List<ItemBean> getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(List<ItemBean> advertisement) {
            this.advertisement = advertisement;
        }

        /**
         * One menu entry: title, image, link, a count held as a String, a description, an int
         * badge with its colours, and a hint tag.
         */
        public static class ItemBean implements Serializable {
            private String title;
            private String imagePath;
            private String link;
            /**
             * count is a String while badge is an int; the two are separate fields, set
             * independently.
             */
            private String count;
            private String description;
            /**
             * badge defaults to 0 until set.
             */
            private int badge;
            /**
             * Colours for the badge; null until set.
             */
            private BadgeColorBean badgeColor;
            /**
             * Fully qualified because HintTag lives in the jiujibase data package and is not
             * imported.
             */
            private com.ch999.jiujibase.data.HintTag hintTag;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getBadge() {
                return badge;
            }

            public void setBadge(int badge) {
                this.badge = badge;
            }

            public BadgeColorBean getBadgeColor() {
                return badgeColor;
            }

            public void setBadgeColor(BadgeColorBean badgeColor) {
                this.badgeColor = badgeColor;
            }

            public com.ch999.jiujibase.data.HintTag getHintTag() {
                return hintTag;
            }

            public void setHintTag(com.ch999.jiujibase.data.HintTag hintTag) {
                this.hintTag = hintTag;
            }

            /**
             * Three colour strings for the badge's text, background and border, kept as given.
             */
            public static class BadgeColorBean implements Serializable {
                private String text;
                private String background;
                private String border;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getBackground() {
                    return background;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public String getBorder() {
                    return border;
                }

                public void setBorder(String border) {
                    this.border = border;
                }
            }
        }
    }

    /**
     * Upgrade reminder: a name, its copywriting, a background image, a link, and three interests,
     * each a description and an image.
     */
    public static class MemberUpgradeRemindBean implements Serializable {
        private String name;
        private String copyWriting;
        private String backgroundImg;
        private String url;
        /**
         * The interests are numbered field pairs, not a list, so a reminder holds exactly three
         * slots, and any of them may stay null.
         */
        private String interestsOneDesc;
        private String interestsOneImg;
        private String interestsTwoDesc;
        private String interestsTwoImg;
        private String interestsThreeDesc;
        /**
         * Each image pairs with the description of the same number; nothing ties them together but
         * the names.
         */
        private String interestsThreeImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInterestsOneDesc() {
            return interestsOneDesc;
        }

        public void setInterestsOneDesc(String interestsOneDesc) {
            this.interestsOneDesc = interestsOneDesc;
        }

        public String getInterestsOneImg() {
            return interestsOneImg;
        }

        public void setInterestsOneImg(String interestsOneImg) {
            this.interestsOneImg = interestsOneImg;
        }

        public String getInterestsTwoDesc() {
            return interestsTwoDesc;
        }

        public void setInterestsTwoDesc(String interestsTwoDesc) {
            this.interestsTwoDesc = interestsTwoDesc;
        }

        public String getInterestsTwoImg() {
            return interestsTwoImg;
        }

        public void setInterestsTwoImg(String interestsTwoImg) {
            this.interestsTwoImg = interestsTwoImg;
        }

        public String getInterestsThreeDesc() {
            return interestsThreeDesc;
        }

        public void setInterestsThreeDesc(String interestsThreeDesc) {
            this.interestsThreeDesc = interestsThreeDesc;
        }

        public String getInterestsThreeImg() {
            return interestsThreeImg;
        }

        public void setInterestsThreeImg(String interestsThreeImg) {
            this.interestsThreeImg = interestsThreeImg;
        }
    }
}
