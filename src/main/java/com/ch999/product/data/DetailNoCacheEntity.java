/*
 * Models the per-user, per-city part of a product detail page as a read-only tree of nested beans.
 * The tree covers prices as display strings, a favorite flag, stock per address, city and shop,
 * service stations, buttons, discount, limit-buy and rush-sale state, share data and trade-in
 * options. Apart from LimitBuyEntity.setStatusCode, every value has only a getter, so the tree is
 * filled from outside, and fields missing there stay null, 0 or false. SaleModelBean reuses
 * DetailStaticEntity.ProTagBean, which ties this type to the cacheable static entity.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.model.DialogBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail data that depends on the user and the city: price, stock, delivery, rush sale, trade-in, buttons.
 */
public class DetailNoCacheEntity {

    /**
     * Kept as a String, unlike the double in ProTagBean, so any numeric use needs parsing first.
     * marketPrice below is a String too.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    private String marketPrice;

    public String getMarketPrice() {
        return marketPrice;
    }

    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Stock lines per delivery address. This is null when the source has none, so check it before
     * iterating.
     */
    private List<AddressStockBean> addressStock;

    public List<AddressStockBean> getAddressStock() {
        return addressStock;
    }

    private BrandServiceBoBean brandServiceBo;

    public BrandServiceBoBean getBrandServiceBo() {
        return brandServiceBo;
    }

    private List<ButtonsBean> buttons;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    private CityStockBean cityStock;

    public CityStockBean getCityStock() {
        return cityStock;
    }

    private DiscountAfterPriceBean discountAfterPrice;

    public DiscountAfterPriceBean getDiscountAfterPrice() {
        return discountAfterPrice;
    }

    /**
     * Declared as ArrayList rather than List, unlike the other lists here, so whatever fills it
     * must supply that concrete type.
     */
    private ArrayList<HintTag> hintTags;

    public ArrayList<HintTag> getHintTags() {
        return hintTags;
    }

    /**
     * Limit-buy state. Its statusCode is the only value in this tree that has a setter.
     */
    private LimitBuyEntity limitbuy;

    public LimitBuyEntity getLimitbuy() {
        return limitbuy;
    }

    private MaintainStationBean maintainStation;

    public MaintainStationBean getMaintainStation() {
        return maintainStation;
    }

    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }

    private RushSaleBean rushSale;

    public RushSaleBean getRushSale() {
        return rushSale;
    }

    private SaleModelBean saleModel;

    public SaleModelBean getSaleModel() {
        return saleModel;
    }

    private ShareInfo shareInfo;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    private ShopStockBean shopStock;

    public ShopStockBean getShopStock() {
        return shopStock;
    }

    private SpaciaPriceEntity specialPrice;

    public SpaciaPriceEntity getSpecialPrice() {
        return specialPrice;
    }

    private TradeInBean tradeIn;

    public TradeInBean getTradeIn() {
        return tradeIn;
    }

    /**
     * Icon, text and link for one delivery line. AddressStockBean and CityStockBean both use it.
     */
    public static class ExpressBean {
        private String icon;

        public String getIcon() {
            return icon;
        }

        private String info;

        public String getInfo() {
            return info;
        }

        private String link;

        public String getLink() {
            return link;
        }
    }

    /**
     * Title, link text and link target of the profile line.
     */
    public static class ProfileBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String linkText;

        public String getLinkText() {
            return linkText;
        }

        private String link;

        public String getLink() {
            return link;
        }
    }

    /**
     * A special title plus two ProTagBean entries, oneHand and secondHand. Those beans come from
     * DetailStaticEntity and have setters, so changing them changes the same objects read through
     * this class.
     */
    public static class SaleModelBean {
        private String specialTitle;

        public String getSpecialTitle() {
            return specialTitle;
        }

        private DetailStaticEntity.ProTagBean oneHand;

        public DetailStaticEntity.ProTagBean getOneHand() {
            return oneHand;
        }

        private DetailStaticEntity.ProTagBean secondHand;

        public DetailStaticEntity.ProTagBean getSecondHand() {
            return secondHand;
        }
    }

    /**
     * One stock line for a delivery address. id and cityId read 0 when absent, the stock and
     * position texts are display strings, and express holds that address's delivery line.
     */
    public static class AddressStockBean {
        private int id;

        public int getId() {
            return id;
        }

        private int cityId;

        public int getCityId() {
            return cityId;
        }

        private String cityName;

        public String getCityName() {
            return cityName;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String stockText;

        public String getStockText() {
            return stockText;
        }

        private String stockPosition;

        public String getStockPosition() {
            return stockPosition;
        }

        private String stockPositionTips;

        public String getStockPositionTips() {
            return stockPositionTips;
        }

        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }
    }

    /**
     * Brand service point with title, name, address, phone, a position string and a link to more
     * stations. It has no distance or work text, unlike BrandsPeirPositionEntity.
     */
    public static class BrandServiceBoBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String phone;

        public String getPhone() {
            return phone;
        }

        private String position;

        public String getPosition() {
            return position;
        }

        private String moreStationLink;

        public String getMoreStationLink() {
            return moreStationLink;
        }
    }

    /**
     * One action button: its label and link, plus two colour strings named startColor and
     * endColor.
     */
    public static class ButtonsBean {
        private String text;

        public String getText() {
            return text;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String startColor;

        public String getStartColor() {
            return startColor;
        }

        private String endColor;

        public String getEndColor() {
            return endColor;
        }
    }

    /**
     * City-level stock and sale state: an int status with its text, province, city and county
     * names, buy button text, a repair URL, reservation data and a deposit section. All deposit
     * times and distances are plain strings that nothing here parses. The booleans read false when
     * absent.
     */
    public static class CityStockBean {
        private int status;

        public int getStatus() {
            return status;
        }

        private String statusText;

        public String getStatusText() {
            return statusText;
        }

        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        private String cityName;

        public String getCityName() {
            return cityName;
        }

        private String countyName;

        public String getCountyName() {
            return countyName;
        }

        private String stockPosition;

        public String getStockPosition() {
            return stockPosition;
        }

        private String stockPositionTips;

        public String getStockPositionTips() {
            return stockPositionTips;
        }

        private String buyButtonText;

        public String getBuyButtonText() {
            return buyButtonText;
        }

        private String repairUrl;

        public String getRepairUrl() {
            return repairUrl;
        }

        private String reserveTip;

        public String getReserveTip() {
            return reserveTip;
        }

        /**
         * A String, not an int, so it is shown as given.
         */
        private String appointCount;

        public String getAppointCount() {
            return appointCount;
        }

        private AppointmentTagBean appointmentTag;

        public AppointmentTagBean getAppointmentTag() {
            return appointmentTag;
        }

        private DepositBar depositBar;

        public DepositBar getDepositBar() {
            return depositBar;
        }

        private DepositInfoBean depositInfo;

        public DepositInfoBean getDepositInfo() {
            return depositInfo;
        }

        private String depositSaleTime;

        public String getDepositSaleTime() {
            return depositSaleTime;
        }

        private String depositStartTime;

        public String getDepositStartTime() {
            return depositStartTime;
        }

        private String depositEndTime;

        public String getDepositEndTime() {
            return depositEndTime;
        }

        private String depositToStartDis;

        public String getDepositToStartDis() {
            return depositToStartDis;
        }

        private String depositToEndDis;

        public String getDepositToEndDis() {
            return depositToEndDis;
        }

        private List<DepositTagsBean> depositTags;

        public List<DepositTagsBean> getDepositTags() {
            return depositTags;
        }

        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        private boolean inAppointTime;

        public boolean isInAppointTime() {
            return inAppointTime;
        }

        /**
         * The field is named isDeposit, so its getter is isIsDeposit.
         */
        private boolean isDeposit;

        public boolean isIsDeposit() {
            return isDeposit;
        }

        private boolean lootAll;

        public boolean isLootAll() {
            return lootAll;
        }

        private boolean remind;

        public boolean isRemind() {
            return remind;
        }

        public static class AppointmentTagBean {
            private String tag;

            public String getTag() {
                return tag;
            }

            private String info;

            public String getInfo() {
                return info;
            }
        }

        /**
         * Deposit money, final payment and total as three separate display strings. The total is
         * taken as given, not computed from the other two.
         */
        public static class DepositInfoBean {
            private String money;

            public String getMoney() {
                return money;
            }

            private String finalPayment;

            public String getFinalPayment() {
                return finalPayment;
            }

            private String total;

            public String getTotal() {
                return total;
            }
        }

        /**
         * A remark text and the items of the deposit progress bar.
         */
        public static class DepositBar {
            private String barRemark;

            public String getBarRemark() {
                return barRemark;
            }

            private List<BarItem> barItems;

            public List<BarItem> getBarItems() {
                return barItems;
            }

            public static class BarItem {
                /**
                 * text is a public field with no getter, while selected is private behind
                 * isSelected, so the two are read differently.
                 */
                public String text;
                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }
            }
        }

        /**
         * One deposit tag text with its picture URL.
         */
        public static class DepositTagsBean {
            private String tag;

            public String getTag() {
                return tag;
            }

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }

    /**
     * Discount offer: tag, action, couponCode, a label link, text for the buy-now line, and a
     * DialogBean that is null when the source has none.
     */
    public static class DiscountAfterPriceBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        private String action;

        public String getAction() {
            return action;
        }

        private String couponCode;

        public String getCouponCode() {
            return couponCode;
        }

        private String labelLink;

        public String getLabelLink() {
            return labelLink;
        }

        private String textAfterBuyNow;

        public String getTextAfterBuyNow() {
            return textAfterBuyNow;
        }

        private DialogBean dialog;

        public DialogBean getDialog() {
            return dialog;
        }
    }

    /**
     * Limit-buy state: an int id and status code, original price and time strings, and reminder,
     * limit and reservation flags that read false when absent.
     */
    public static class LimitBuyEntity {
        private int limitbuyId;

        public int getLimitbuyId() {
            return limitbuyId;
        }

        private int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        /**
         * The only setter in DetailNoCacheEntity. It lets client code replace the status code read
         * from the source.
         */
        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        private String originalPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        /**
         * toStartTime and toEndTime are strings, and nothing here parses them.
         */
        private String toStartTime;

        public String getToStartTime() {
            return toStartTime;
        }

        private String toEndTime;

        public String getToEndTime() {
            return toEndTime;
        }

        private boolean remind;

        public boolean isRemind() {
            return remind;
        }

        private boolean setLimit;

        public boolean isSetLimit() {
            return setLimit;
        }

        private boolean needReserve;

        public boolean isNeedReserve() {
            return needReserve;
        }
    }

    /**
     * Maintenance station with title, name, phone and a link to more stations. position and
     * realPosition are two separate strings, and goHere is a string too.
     */
    public static class MaintainStationBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String position;

        public String getPosition() {
            return position;
        }

        private String realPosition;

        public String getRealPosition() {
            return realPosition;
        }

        private String phone;

        public String getPhone() {
            return phone;
        }

        private String goHere;

        public String getGoHere() {
            return goHere;
        }

        private String moreStationLink;

        public String getMoreStationLink() {
            return moreStationLink;
        }
    }

    /**
     * Rush-sale state for one ppid: int id and status code, price and original price as strings,
     * start and end time strings, a remaining count, and flags for picture verification, reminder
     * and progress display.
     */
    public static class RushSaleBean {
        private int id;

        public int getId() {
            return id;
        }

        private int ppid;

        public int getPpid() {
            return ppid;
        }

        private int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        private String price;

        public String getPrice() {
            return price;
        }

        private String originalPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        private String toStartTime;

        public String getToStartTime() {
            return toStartTime;
        }

        private String toEndTime;

        public String getToEndTime() {
            return toEndTime;
        }

        /**
         * An int that reads 0 when absent, the same as a real count of 0. overSurplusText is its
         * separate display text.
         */
        private int surplusCount;

        public int getSurplusCount() {
            return surplusCount;
        }

        private String overSurplusText;

        public String getOverSurplusText() {
            return overSurplusText;
        }

        private boolean needPicVerify;

        public boolean isNeedPicVerify() {
            return needPicVerify;
        }

        private boolean remind;

        public boolean isRemind() {
            return remind;
        }

        private boolean showProgress;

        public boolean isShowProgress() {
            return showProgress;
        }
    }

    /**
     * Title, description, image URL and link used for sharing.
     */
    public static class ShareInfo {
        private String title;

        public String getTitle() {
            return title;
        }

        private String desc;

        public String getDesc() {
            return desc;
        }

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String link;

        public String getLink() {
            return link;
        }
    }

    /**
     * Shop-level stock: an overall status text, the nearest shop, and a list of shops with their
     * own status and stock texts.
     */
    public static class ShopStockBean {
        /**
         * Seven colour strings at indexes 0 to 6. Any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final String[] STATUS_COLOR_ARR = {"#999999", "#4CAF50", "#FF9800", "#999999", "#999999", "#2196F3", "#4CAF50"};
        private String statusText;

        public String getStatusText() {
            return statusText;
        }

        private NearShopBean nearShop;

        public NearShopBean getNearShop() {
            return nearShop;
        }

        private List<ShopListBean> shopList;

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public static class NearShopBean {
            private int id;

            public int getId() {
                return id;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String address;

            public String getAddress() {
                return address;
            }

            private String distance;

            public String getDistance() {
                return distance;
            }

            private String statusText;

            public String getStatusText() {
                return statusText;
            }

            private String realMachineImg;

            public String getRealMachineImg() {
                return realMachineImg;
            }
        }

        public static class ShopListBean {
            private int id;

            public int getId() {
                return id;
            }

            /**
             * An int status that reads 0 when absent. statusText below carries its display text.
             */
            private int status;

            public int getStatus() {
                return status;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String distance;

            public String getDistance() {
                return distance;
            }

            private String statusText;

            public String getStatusText() {
                return statusText;
            }

            private String stockStr;

            public String getStockStr() {
                return stockStr;
            }

            private String stockTime;

            public String getStockTime() {
                return stockTime;
            }

            private String realMachineImg;

            public String getRealMachineImg() {
                return realMachineImg;
            }
        }
    }

    /**
     * Trade-in offer: an int type, description and link, a HintTag, a subsidy app URL, a local
     * text block, title pieces and an option group.
     */
    public static class TradeInBean {
        private int type;

        public int getType() {
            return type;
        }

        private String desc;

        public String getDesc() {
            return desc;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private HintTag hintTag;

        public HintTag getHintTag() {
            return hintTag;
        }

        private String subsidyAppUrl;

        public String getSubsidyAppUrl() {
            return subsidyAppUrl;
        }

        private LocalBean local;

        public LocalBean getLocal() {
            return local;
        }

        /**
         * A list of TittleArray pieces, each with its own text, colour string and image.
         */
        private List<TittleArray> titleArray;

        public List<TittleArray> getTitleArray() {
            return titleArray;
        }

        private tradeInOptionBean tradeInOption;

        public tradeInOptionBean getTradeInOption() {
            return tradeInOption;
        }

        public static class LocalBean {
            private String title;

            public String getTitle() {
                return title;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String text;

            public String getText() {
                return text;
            }
        }

        public static class TittleArray {
            private String text;

            public String getText() {
                return text;
            }

            private String color;

            public String getColor() {
                return color;
            }

            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Class names tradeInOptionBean and selectRecoverBean start in lowercase. Each
         * selectRecoverBean pairs a label with a boolean value and a selected flag, both false
         * when absent.
         */
        public static class tradeInOptionBean {
            private String title;

            public String getTitle() {
                return title;
            }

            private List<selectRecoverBean> selectRecover;

            public List<selectRecoverBean> getSelectRecover() {
                return selectRecover;
            }

            public static class selectRecoverBean {
                private String label;

                public String getLabel() {
                    return label;
                }

                private boolean value;

                public boolean isValue() {
                    return value;
                }

                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }
            }
        }
    }
}
