/*
 * A plain, mutable Serializable holder for a parts-selection result: a status integer plus a list
 * of part items, where each item can carry a list of colour variants. Items and variants each keep
 * a UI selection flag beside their data, and variants add a second flag for purchase confirmation.
 * All flags start false. Nothing in this code keeps a parent's flag in step with its variants'
 * flags, so any code that toggles them must do that itself.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

public class PartsSelectData implements Serializable {

    /**
     * Status value stored next to the result list; no value of it is interpreted anywhere in this
     * class.
     */
    private int stats;
    /**
     * Stays null until setResult is called. The getter hands back the same list reference, so a
     * caller that edits the returned list edits this object's state.
     */
    private List<PartsItem> result;

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public List<PartsItem> getResult() {
        return result;
    }

    public void setResult(List<PartsItem> result) {
        this.result = result;
    }

    /**
     * One part with its own default price, colour and images, plus optional colour variants in
     * colorList. Each variant has its own ppriceId and price.
     */
    public static class PartsItem implements Serializable {
        private int productId;
        private int ppriceId;
        /**
         * An integer amount; no unit or fractional part is handled here.
         */
        private int price;
        private String productName;
        private String rgbColor;
        private String colorName;
        private String markpic;
        private String bpic;
        private String description;
        /**
         * Stock is kept as text, not a number, so callers must parse or compare it as a string.
         */
        private String stock;
        private List<ColorListBean> colorList;
        private boolean mIsChoosed = false;//是否选中状态

        /**
         * The name setmIsChoosed does not mirror isChoosed. Bean tools that pair getters and
         * setters by name will therefore not treat them as one property.
         */
        public void setmIsChoosed(boolean choosed) {
            mIsChoosed = choosed;
        }

        public boolean isChoosed() {
            return mIsChoosed;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getPpriceId() {
            return ppriceId;
        }

        public void setPpriceId(int ppriceId) {
            this.ppriceId = ppriceId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRgbColor() {
            return rgbColor;
        }

        public void setRgbColor(String rgbColor) {
            this.rgbColor = rgbColor;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getMarkpic() {
            return markpic;
        }

        public void setMarkpic(String markpic) {
            this.markpic = markpic;
        }

        public String getBpic() {
            return bpic;
        }

        public void setBpic(String bpic) {
            this.bpic = bpic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public List<ColorListBean> getColorList() {
            return colorList;
        }

        public void setColorList(List<ColorListBean> colorList) {
            this.colorList = colorList;
        }

        /**
         * A single colour variant of the enclosing item, with its own pricing, images and stock
         * text.
         */
        public static class ColorListBean implements Serializable {
            private int ppriceId;
            private int price;
            private String rgbColor;
            private String colorName;
            private String markpic;
            private String bpic;
            private String stock;
            private boolean mIsChoosed = false;//是否选中状态

            //确认购买的状态
            private boolean mIsConfirmBuy = false;

            public void setmIsChoosed(boolean choosed) {
                mIsChoosed = choosed;
            }

            public boolean isChoosed() {
                return mIsChoosed;
            }

            public void setmIsConfirmBuy(boolean confirmBuy) {
                mIsConfirmBuy = confirmBuy;
            }

            public boolean isConfirmBuy() {
                return mIsConfirmBuy;
            }

            public int getPpriceId() {
                return ppriceId;
            }

            public void setPpriceId(int ppriceId) {
                this.ppriceId = ppriceId;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getRgbColor() {
                return rgbColor;
            }

            public void setRgbColor(String rgbColor) {
                this.rgbColor = rgbColor;
            }

            public String getColorName() {
                return colorName;
            }

            public void setColorName(String colorName) {
                this.colorName = colorName;
            }

            public String getMarkpic() {
                return markpic;
            }

            public void setMarkpic(String markpic) {
                this.markpic = markpic;
            }

            public String getBpic() {
                return bpic;
            }

            public void setBpic(String bpic) {
                this.bpic = bpic;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
