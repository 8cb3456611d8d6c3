/*
 * Holds the coupon data a coupon screen receives: an overall enable flag with its reason text, and
 * a list of coupons. Each coupon has a code, price strings, usability flags and condition texts,
 * plus an optional category and an optional color scheme. Every class implements Parcelable, so
 * the whole tree can travel in an Intent extra; CouponsActivity reads it from the "data" extra.
 * Each writeToParcel and its matching Parcel constructor must handle the same fields in the same
 * order, because a Parcel stores no field names. Each CREATOR rebuilds instances through that
 * constructor. Booleans go out as a byte of 1 or 0 and come back true for any nonzero byte.
 */
package com.ch999.jiujibase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券数据
 */
public class CouponBean implements Parcelable {

    /**
     * 在确认下单使用优惠券
     */
    public static final int USE_IN_ORDER_CONFIRM = 1;

    /**
     * 在订单详情中使用优惠券
     */
    public static final int USE_IN_ORDER_DETAIL = 2;


    /**
     * enable : true
     * disableInfo :
     * list : [{"code":"552445","price":"2003.00","limitPrice":"299.00","limitPriceStr":"满2999可用","enable":false,"disableInfo":"不满足购买满减","use":true,"limit":["该产品没有使用条件"]}]
     */

    private boolean enable;
    private String disableInfo;
    /**
     * Coupons in the order given. CouponsActivity splits them by each item's own enable flag, not
     * by the outer one.
     */
    private List<ListBean> list;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(String disableInfo) {
        this.disableInfo = disableInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is enable, disableInfo, list; the Parcel constructor reads in exactly this
        // order.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.disableInfo);
        // writeList can carry the items because ListBean is itself Parcelable.
        dest.writeList(this.list);
    }

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        this.enable = in.readByte() != 0;
        this.disableInfo = in.readString();
        // readList fills a list it is given, so a new ArrayList is made first. The ListBean class
        // loader lets it find ListBean.CREATOR.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    /**
     * One coupon. Its enable flag decides whether CouponsActivity lists it as usable or unusable,
     * and its price is parsed to a number there to total the chosen coupons.
     */
    public static class ListBean implements Parcelable {
        /**
         * code : 552445
         * price : 2003.00
         * limitPrice : 299.00
         * limitPriceStr : 满2999可用
         * enable : false
         * disableInfo : 不满足购买满减
         * use : true
         * limit : ["该产品没有使用条件"]
         */

        private String code;
        private boolean overlay;
        /**
         * Amount as text, for example "2003.00". It stays a string here and is parsed only where a
         * sum is needed.
         */
        private String price;
        private String limitPrice;
        private String limitPriceStr;
        private boolean enable;
        private String disableInfo;
        private boolean use;
        /**
         * Condition texts shown for the coupon, such as the sample "该产品没有使用条件".
         */
        private List<String> limit; // 优惠条件
        /**
         * Optional category; it may be null, and writeParcelable and readParcelable carry a null
         * through as null.
         */
        private TypeBean type;
        private YouHuiMaColor youHuiMaColor;

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public YouHuiMaColor getYouHuiMaColor() {
            return youHuiMaColor;
        }

        public void setYouHuiMaColor(YouHuiMaColor youHuiMaColor) {
            this.youHuiMaColor = youHuiMaColor;
        }


        /**
         * Coupon category, parcelled as the int id followed by the name and icon strings.
         */
        public static class TypeBean implements Parcelable {
            /**
             * id : 6
             * name : 新人专享
             * icon :
             */

            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order id, name, icon must match the Parcel constructor below.
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.icon);
            }

            public TypeBean() {
            }

            protected TypeBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.icon = in.readString();
            }

            public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
                @Override
                public TypeBean createFromParcel(Parcel source) {
                    return new TypeBean(source);
                }

                @Override
                public TypeBean[] newArray(int size) {
                    return new TypeBean[size];
                }
            };
        }

        /**
         * Five color values for drawing a coupon card, kept as strings; nothing in this class
         * parses them.
         */
        public static class YouHuiMaColor implements Parcelable {
            private String labelColor;
            private String cardUpColor;
            private String cardDownColor;
            private String buttonBackColor;
            private String buttonTextColor;

            public YouHuiMaColor() {
            }

            public String getLabelColor() {
                return this.labelColor;
            }

            public void setLabelColor(String labelColor) {
                this.labelColor = labelColor;
            }

            public String getCardUpColor() {
                return this.cardUpColor;
            }

            public void setCardUpColor(String cardUpColor) {
                this.cardUpColor = cardUpColor;
            }

            public String getCardDownColor() {
                return this.cardDownColor;
            }

            public void setCardDownColor(String cardDownColor) {
                this.cardDownColor = cardDownColor;
            }

            public String getButtonBackColor() {
                return this.buttonBackColor;
            }

            public void setButtonBackColor(String buttonBackColor) {
                this.buttonBackColor = buttonBackColor;
            }

            public String getButtonTextColor() {
                return this.buttonTextColor;
            }

            public void setButtonTextColor(String buttonTextColor) {
                this.buttonTextColor = buttonTextColor;
            }

            /**
             * Reads the five strings in the order writeToParcel writes them. Changing one side
             * without the other shifts every following field.
             */
            protected YouHuiMaColor(Parcel in) {
                labelColor = in.readString();
                cardUpColor = in.readString();
                cardDownColor = in.readString();
                buttonBackColor = in.readString();
                buttonTextColor = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(labelColor);
                dest.writeString(cardUpColor);
                dest.writeString(cardDownColor);
                dest.writeString(buttonBackColor);
                dest.writeString(buttonTextColor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<YouHuiMaColor> CREATOR = new Creator<YouHuiMaColor>() {
                @Override
                public YouHuiMaColor createFromParcel(Parcel in) {
                    return new YouHuiMaColor(in);
                }

                @Override
                public YouHuiMaColor[] newArray(int size) {
                    return new YouHuiMaColor[size];
                }
            };
        }


        public String getLimitPriceStr() {
            return limitPriceStr;
        }

        public void setLimitPriceStr(String limitPriceStr) {
            this.limitPriceStr = limitPriceStr;
        }


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }


        public String getDisableInfo() {
            return disableInfo;
        }

        public void setDisableInfo(String disableInfo) {
            this.disableInfo = disableInfo;
        }

        public boolean isOverlay() {
            return overlay;
        }

        public void setOverlay(boolean overlay) {
            this.overlay = overlay;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isUse() {
            return use;
        }

        public void setUse(boolean use) {
            this.use = use;
        }

        public List<String> getLimit() {
            return limit;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order is code, overlay, price, limitPrice, limitPriceStr, enable, disableInfo,
            // use, limit, type, youHuiMaColor. The Parcel constructor must read in exactly this
            // sequence.
            dest.writeString(this.code);
            dest.writeByte(this.overlay ? (byte) 1 : (byte) 0);
            dest.writeString(this.price);
            dest.writeString(this.limitPrice);
            dest.writeString(this.limitPriceStr);
            dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
            dest.writeString(this.disableInfo);
            dest.writeByte(this.use ? (byte) 1 : (byte) 0);
            // writeStringList pairs with createStringArrayList in the constructor.
            dest.writeStringList(this.limit);
            // Nested beans are written with their class name so readParcelable can locate the
            // right CREATOR; flags are passed on unchanged.
            dest.writeParcelable(this.type, flags);
            dest.writeParcelable(this.youHuiMaColor, flags);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.code = in.readString();
            this.overlay = in.readByte() != 0;
            this.price = in.readString();
            this.limitPrice = in.readString();
            this.limitPriceStr = in.readString();
            this.enable = in.readByte() != 0;
            this.disableInfo = in.readString();
            this.use = in.readByte() != 0;
            // createStringArrayList builds a new list from the written strings.
            this.limit = in.createStringArrayList();
            // Each nested bean's own class loader is passed so its CREATOR can be found.
            this.type = in.readParcelable(TypeBean.class.getClassLoader());
            this.youHuiMaColor = in.readParcelable(YouHuiMaColor.class.getClassLoader());
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
