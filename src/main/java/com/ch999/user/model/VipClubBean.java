/*
 * Models the VIP club page as a tree of plain value holders. The top level carries the member's
 * UserInfoBean, whose VipLevelBean holds level, growth and card colors. Beside it sit picture and
 * link strings, PrivilegeBean entries, a PointInfoBean, menu entries, one ExchangeGoods block of
 * GoodsBean, adverts, a TaskInfoBean with three task lists, SaleBean groups of ProductBean and a
 * MoreWelfareButton. Every type only stores and returns values, so there is no required call order
 * and no validation. All nested classes implement Serializable, so Java serialization of the tree
 * works as long as the objects it holds from other types are serializable too.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP club page: the member's card, growth, privileges, points, menus, exchange goods, adverts, tasks and sales.
 */
public class VipClubBean implements Serializable {

    /**
     * Null until set; the member's avatar, names and level live in this nested object rather than
     * on the page object itself.
     */
    private UserInfoBean userInfo;
    /**
     * growUp is a plain string; this class does no arithmetic with it, and nothing links it to the
     * VipLevelBean growth numbers.
     */
    private String growUp;
    /**
     * backGroundPic and backgroundIcon differ in the capital G, and each getter and setter keeps
     * its own field's spelling, so renaming one field changes its accessor names too.
     */
    private String backGroundPic;
    private String backgroundIcon;
    /**
     * integralLink is a page-level string kept apart from the link inside PointInfoBean; the two
     * can hold different values.
     */
    private String integralLink;
    /**
     * privilegeCount is text and is kept apart from the privilege list, so nothing makes it equal
     * to the list's size; a count of "5" beside three entries is stored as it is.
     */
    private String privilegeCount;
    /**
     * privilegeIcon and privilegeLink are page-level strings, held apart from each PrivilegeBean's
     * own icon and url.
     */
    private String privilegeIcon;
    private String privilegeLink;
    /**
     * Holds the list reference the setter received, so adding to a list a getter returned also
     * changes this page object.
     */
    private List<PrivilegeBean> privilege;
    private PointInfoBean pointInfo;
    private List<MenuBean> menu;
    /**
     * A single ExchangeGoods block, not a list, so the page carries at most one exchange section
     * at a time.
     */
    private ExchangeGoods exchangeGoods;
    /**
     * Adverts are kept in the order received; nothing here sorts or filters them.
     */
    private List<AdvertisementBean> ad;
    private TaskInfoBean taskInfo;
    /**
     * saleLink sits beside the sales list rather than inside any SaleBean, so it is one link for
     * all the groups.
     */
    private List<SaleBean> sales;
    private String saleLink;
    /**
     * May be null or may hold a button with no name; check both before showing it, using
     * MoreWelfareButton.isEmpty for the second.
     */
    private MoreWelfareButton moreWelfareButton;

    /**
     * Like every accessor in this file, returns the stored reference with no copy and no null
     * check.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getGrowUp() {
        return growUp;
    }

    public void setGrowUp(String growUp) {
        this.growUp = growUp;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public String getIntegralLink() {
        return integralLink;
    }

    public void setIntegralLink(String integralLink) {
        this.integralLink = integralLink;
    }

    public String getPrivilegeCount() {
        return privilegeCount;
    }

    public void setPrivilegeCount(String privilegeCount) {
        this.privilegeCount = privilegeCount;
    }

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public void setPrivilegeIcon(String privilegeIcon) {
        this.privilegeIcon = privilegeIcon;
    }

    public String getPrivilegeLink() {
        return privilegeLink;
    }

    public void setPrivilegeLink(String privilegeLink) {
        this.privilegeLink = privilegeLink;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public PointInfoBean getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfoBean pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public ExchangeGoods getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(ExchangeGoods exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }

    public List<AdvertisementBean> getAd() {
        return ad;
    }

    public void setAd(List<AdvertisementBean> ad) {
        this.ad = ad;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public List<SaleBean> getSales() {
        return sales;
    }

    public void setSales(List<SaleBean> sales) {
        this.sales = sales;
    }

    public String getSaleLink() {
        return saleLink;
    }

    public void setSaleLink(String saleLink) {
        this.saleLink = saleLink;
    }

    public MoreWelfareButton getMoreWelfareButton() {
        return moreWelfareButton;
    }

    public void setMoreWelfareButton(MoreWelfareButton moreWelfareButton) {
        this.moreWelfareButton = moreWelfareButton;
    }

    /**
     * The member card's data: username and nickName are two separate strings, beside an avatar and
     * the member's level.
     */
    public static class UserInfoBean implements Serializable {
        private String avatar;
        private String nickName;
        private String username;
        /**
         * level is null until set, so getLevel().getName() throws a NullPointerException when no
         * level was set.
         */
        private VipLevelBean level;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public VipLevelBean getLevel() {
            return level;
        }

        public void setLevel(VipLevelBean level) {
            this.level = level;
        }
    }

    /**
     * One level's display and growth data. growthValue is a primitive int that reads 0 when unset,
     * while nextLevelGrowthValue is an Integer that can be null, so the next level's target can be
     * absent while the current value cannot.
     */
    public static class VipLevelBean implements Serializable {
        private String name;
        private String levelName;
        private String icon;
        /**
         * iconQuestion is an int that reads 0 until set; nothing in this class interprets it.
         */
        private int iconQuestion;
        private String link;
        private String toUpLink;
        private String toUpText;
        private int growthValue;
        /**
         * Unboxing a null Integer throws a NullPointerException, so check for null before
         * arithmetic. For example, with growthValue 300 and a target of 1000, growthValue * 100 /
         * target gives 30. When the target is null, int target = level.getNextLevelGrowthValue()
         * fails, and a target of 0 would divide by zero.
         */
        private Integer nextLevelGrowthValue;
        private String nextLevelName;
        /**
         * The four color fields are stored as raw strings with no parsing here, so a malformed
         * value only fails where a caller turns it into a color.
         */
        private String cardBgColor;
        private String cardColor;
        private String backgroundColor;
        private String privilegeColor;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIconQuestion() {
            return iconQuestion;
        }

        public void setIconQuestion(int iconQuestion) {
            this.iconQuestion = iconQuestion;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getToUpLink() {
            return toUpLink;
        }

        public void setToUpLink(String toUpLink) {
            this.toUpLink = toUpLink;
        }

        public String getToUpText() {
            return toUpText;
        }

        public void setToUpText(String toUpText) {
            this.toUpText = toUpText;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }

        public Integer getNextLevelGrowthValue() {
            return nextLevelGrowthValue;
        }

        public void setNextLevelGrowthValue(Integer nextLevelGrowthValue) {
            this.nextLevelGrowthValue = nextLevelGrowthValue;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public String getCardBgColor() {
            return cardBgColor;
        }

        public void setCardBgColor(String cardBgColor) {
            this.cardBgColor = cardBgColor;
        }

        public String getCardColor() {
            return cardColor;
        }

        public void setCardColor(String cardColor) {
            this.cardColor = cardColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrivilegeColor() {
            return privilegeColor;
        }

        public void setPrivilegeColor(String privilegeColor) {
            this.privilegeColor = privilegeColor;
        }

        /**
         * Unset, it reads 0, which equals View.VISIBLE, so the bar counts as shown until another
         * value is set.
         */
        private int visibleBar;
        /** The visibility of the growth bar (View.VISIBLE or View.GONE). */
        public int isVisibleBar() {
        return visibleBar;
        }
        public void setVisibleBar(int visibleBar) {
        this.visibleBar = visibleBar;
        }
    }

    /**
     * One privilege entry: name, icon, introduce text and url, all strings kept as received.
     */
    public static class PrivilegeBean implements Serializable {
        private String name;
        private String icon;
        private String introduce;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Point data for the member. pointInfo is text kept apart from the two point numbers, and
     * nothing here computes it from them.
     */
    public static class PointInfoBean implements Serializable {
        /**
         * newPoints and oldPoints are ints that read 0 when unset, so a zero balance and a missing
         * one look the same. For example, setNewPoints(1200) and setOldPoints(300) are kept as two
         * separate numbers, and no sum is computed here.
         */
        private int newPoints;
        private int oldPoints;
        private String pointInfo;
        private String link;
        /**
         * Holds a PointOverBean under a field named pointOverVO; the accessors keep the VO
         * spelling, so code must call getPointOverVO to reach it.
         */
        private PointOverBean pointOverVO;

        public int getNewPoints() {
            return newPoints;
        }

        public void setNewPoints(int newPoints) {
            this.newPoints = newPoints;
        }

        public int getOldPoints() {
            return oldPoints;
        }

        public void setOldPoints(int oldPoints) {
            this.oldPoints = oldPoints;
        }

        public String getPointInfo() {
            return pointInfo;
        }

        public void setPointInfo(String pointInfo) {
            this.pointInfo = pointInfo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public PointOverBean getPointOverVO() {
            return pointOverVO;
        }

        public void setPointOverVO(PointOverBean pointOverVO) {
            this.pointOverVO = pointOverVO;
        }
    }

    /**
     * One menu entry. num and numInfo are stored independently, so a num of 3 beside a numInfo of
     * "5" is kept as it is; num reads 0 when unset.
     */
    public static class MenuBean implements Serializable {
        private String title;
        private String icon;
        private String link;
        private String description;
        private int num;
        private String numInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNumInfo() {
            return numInfo;
        }

        public void setNumInfo(String numInfo) {
            this.numInfo = numInfo;
        }
    }

    /**
     * The exchange section. startTime and endTime are plain strings that this class neither parses
     * nor compares, so an end time before the start time is stored unchanged.
     */
    public static class ExchangeGoods implements Serializable {
        private String title;
        private String subTitle;
        private String backTitleImg;
        private String link;
        private String startTime;
        private String endTime;
        /**
         * The goods list is null until set, so an empty list and a missing one remain distinct
         * here.
         */
        private List<GoodsBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBackTitleImg() {
            return backTitleImg;
        }

        public void setBackTitleImg(String backTitleImg) {
            this.backTitleImg = backTitleImg;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * One exchange good. price is text, while point is an int that reads 0 when unset, so a money
     * price and a point cost can be carried together.
     */
    public static class GoodsBean implements Serializable {
        private String name;
        private String imagePath;
        private String link;
        private String price;
        private int point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }
    }

    /**
     * One advert. imageSize is a string that is not parsed here, so whatever size format it holds
     * is left to the code that reads it.
     */
    public static class AdvertisementBean implements Serializable {
        private String image;
        private String imageSize;
        private String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageSize() {
            return imageSize;
        }

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Pairs a username with a content string; both are null until set.
     */
    public static class WishBean implements Serializable {
        private String username;
        private String content;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A growth block: a name, a background image, currentColor and defaultColor strings, a
     * toNextTips text, an int value and a list of LevelGrowUpBean steps. value and the steps'
     * values are stored independently, so nothing here places value among the steps.
     */
    public static class GrowUpBean implements Serializable {
        private String name;
        private String bgImg;
        private String currentColor;
        private String defaultColor;
        private String toNextTips;
        private int value;
        /**
         * Steps are kept in the order given; nothing here sorts them by value.
         */
        private List<LevelGrowUpBean> levelGrowUp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getCurrentColor() {
            return currentColor;
        }

        public void setCurrentColor(String currentColor) {
            this.currentColor = currentColor;
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public void setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
        }

        public String getToNextTips() {
            return toNextTips;
        }

        public void setToNextTips(String toNextTips) {
            this.toNextTips = toNextTips;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public List<LevelGrowUpBean> getLevelGrowUp() {
            return levelGrowUp;
        }

        public void setLevelGrowUp(List<LevelGrowUpBean> levelGrowUp) {
            this.levelGrowUp = levelGrowUp;
        }
    }

    /**
     * One step in GrowUpBean's levelGrowUp list: a name, an icon and an int value that reads 0
     * when unset.
     */
    public static class LevelGrowUpBean implements Serializable {
        private String name;
        private String icon;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * A couponLink string next to a list of CouponBean entries; the list is null until set.
     */
    public static class CouponAreaBean implements Serializable {
        private String couponLink;
        private List<CouponBean> coupon;

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * One coupon offer. type and needPoint are ints that read 0 when unset, and price and
     * description are strings; nothing here maps type to a meaning.
     */
    public static class CouponBean implements Serializable {
        private int type;
        private String price;
        private String description;
        private int needPoint;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getNeedPoint() {
            return needPoint;
        }

        public void setNeedPoint(int needPoint) {
            this.needPoint = needPoint;
        }
    }

    /**
     * A named count with a link; number is an int that reads 0 when unset.
     */
    public static class PropertyBean implements Serializable {
        private String name;
        private int number;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Holds three task lists that all use BasicsTasksBean, so basic, advanced and daily tasks
     * share one shape, and a field added to BasicsTasksBean appears in all three. Each list is
     * null until set, so a missing section and an empty one are different values.
     */
    public static class TaskInfoBean implements Serializable {
        /**
         * taskLink sits beside the three lists and is not tied to any single task.
         */
        private String taskLink;
        private List<BasicsTasksBean> basicsTasks;
        private List<BasicsTasksBean> advancedTasks;
        private List<BasicsTasksBean> dailyTasks;

        public String getTaskLink() {
            return taskLink;
        }

        public void setTaskLink(String taskLink) {
            this.taskLink = taskLink;
        }

        public List<BasicsTasksBean> getBasicsTasks() {
            return basicsTasks;
        }

        public void setBasicsTasks(List<BasicsTasksBean> basicsTasks) {
            this.basicsTasks = basicsTasks;
        }

        public List<BasicsTasksBean> getAdvancedTasks() {
            return advancedTasks;
        }

        public void setAdvancedTasks(List<BasicsTasksBean> advancedTasks) {
            this.advancedTasks = advancedTasks;
        }

        public List<BasicsTasksBean> getDailyTasks() {
            return dailyTasks;
        }

        public void setDailyTasks(List<BasicsTasksBean> dailyTasks) {
            this.dailyTasks = dailyTasks;
        }

        /**
         * Nested inside TaskInfoBean, so outside code names it TaskInfoBean.BasicsTasksBean. Each
         * task has a name, desc, image and a StatusBean, which is null until set.
         */
        public static class BasicsTasksBean implements Serializable {
            private String taskName;
            private String desc;
            private String image;
            private StatusBean status;

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public StatusBean getStatus() {
                return status;
            }

            /**
             * Stores the given StatusBean reference, so later changes to that object show through
             * getStatus.
             */
            public void setStatus(StatusBean status) {
                this.status = status;
            }

            /**
             * A task's status as a name and a link string, kept as received.
             */
            public static class StatusBean implements Serializable {
                private String name;
                private String link;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }

    /**
     * Groups ProductBean entries under one typeName; the product list is stored and returned by
     * reference.
     */
    public static class SaleBean implements Serializable {
        private String typeName;
        private List<ProductBean> product;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }
    }

    /**
     * One sale product. point and surplusCount are ints that read 0 when unset, so an unset
     * surplusCount looks the same as none left; price and tag are kept as text.
     */
    public static class ProductBean implements Serializable {
        private String name;
        private String tag;
        private String pic;
        private String link;
        private String price;
        private int point;
        /**
         * Nothing in this class lowers surplusCount; it changes only through setSurplusCount.
         */
        private int surplusCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getSurplusCount() {
            return surplusCount;
        }

        public void setSurplusCount(int surplusCount) {
            this.surplusCount = surplusCount;
        }
    }

    /**
     * A name and url pair; isEmpty decides from the name alone whether the button should show.
     */
    public static class MoreWelfareButton implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** No button to show: the server sent no name. */
        public boolean isEmpty() {
        // For example, null and "" both give true, while " " gives false because String.isEmpty
        // does not trim; a url set without a name still gives true.
        return name == null || name.isEmpty();
        }
    }
}
