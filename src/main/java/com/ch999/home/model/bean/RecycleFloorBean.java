/*
 * Builds the two recycle floors of the home page in two steps. getRecycleTradeIn and
 * getRecycleList make a floor bean that holds only the title entry taken from the floor's content
 * array. getFloorRecycleTradeIn and getFloorRecycleList parse the floor data with Gson into fresh
 * beans. The data bean's getBean then copies the title entry over from the floor bean, so the
 * title bean must exist first and the merge is called on the parsed bean. The title field is
 * transient, so Gson never fills it, and a parse failure is printed and yields null.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recycle floors. A floor of the page (type 27 trade-in ranking, type 28 recycle list) gives
 * the title picture and link (commonFloorBean); the data comes separately in huishouFloorVO
 * (rankVO, recycleVO) and is merged into the floor with getBean.
 */
public class RecycleFloorBean {

    /**
     * Trade-in ranking floor (type 27) built from its content: the title entry only.
     */
    public static RankVOBean getRecycleTradeIn(JSONArray content) {
        // Only commonFloorBean is filled here; the ranks and tradeIn fields stay null. It comes
        // from the first content entry, or is null when content is null or empty.
        RankVOBean bean = new RankVOBean();
        bean.commonFloorBean = firstOf(content);
        return bean;
    }

    /**
     * Recycle list floor (type 28) built from its content: the title entry only.
     */
    public static RecycleVOBean getRecycleList(JSONArray content) {
        RecycleVOBean bean = new RecycleVOBean();
        bean.commonFloorBean = firstOf(content);
        return bean;
    }

    /**
     * huishouFloorVO.rankVO: the ranking and the trade-in offer. Text Gson cannot read gives null.
     */
    public static RankVOBean getFloorRecycleTradeIn(JSONObject object) {
        try {
            // Gson reads the JSONObject's text form. Any exception from toString or parsing is
            // caught below, so callers must expect a null bean.
            return new Gson().fromJson(object.toString(), RankVOBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * huishouFloorVO.recycleVO: the phones to recycle. Text Gson cannot read gives null.
     */
    public static RecycleVOBean getFloorRecycleList(JSONObject object) {
        try {
            return new Gson().fromJson(object.toString(), RecycleVOBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only index 0 is used and later entries are ignored. optJSONObject returns null when the
     * first element is not an object, and that null is handed to the CommonProductBean
     * constructor.
     */
    private static CommonProductBean firstOf(JSONArray content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        return new CommonProductBean(content.optJSONObject(0));
    }

    public static class RankVOBean {
        /**
         * Transient, so Gson skips it: a parsed bean starts with it null and gets it only through
         * getBean.
         */
        private transient CommonProductBean commonFloorBean;
        private List<RanksBean> ranks;
        private TradeInBean tradeIn;

        /**
         * This data with the title entry of the floor bean it replaces (when that one has one).
         */
        public RankVOBean getBean(RankVOBean floor) {
            // A floor without a title entry (a null floor, or one built from empty content) leaves
            // this bean's own title in place. A later merge with an empty floor therefore does not
            // erase a title set earlier.
            if (floor != null && floor.commonFloorBean != null) {
                commonFloorBean = floor.commonFloorBean;
            }
            // Returns this same instance, changed in place rather than copied, so the parsed bean
            // takes the floor bean's spot and keeps its title.
            return this;
        }

        public CommonProductBean getCommonFloorBean() {
            return commonFloorBean;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public TradeInBean getTradeIn() {
            return tradeIn;
        }

        /**
         * One ranked product. Every field, the price included, is kept as the text Gson reads.
         */
        public static class RanksBean {
            private String ppid;
            private String productName;
            private String image;
            private String price;

            public String getPpid() {
                return ppid;
            }

            public String getProductName() {
                return productName;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * The trade-in offer shown with the ranking, with a nested local block that has its own
         * title, name and text.
         */
        public static class TradeInBean {
            private String name;
            private String link;
            private String title;
            private String price;
            private LocalBean local;

            public String getName() {
                return name;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public LocalBean getLocal() {
                return local;
            }

            public static class LocalBean {
                private String title;
                private String name;
                private String text;

                public String getTitle() {
                    return title;
                }

                public String getName() {
                    return name;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }

    public static class RecycleVOBean {
        /**
         * Transient like RankVOBean's title entry; it is set only through getBean.
         */
        private transient CommonProductBean commonFloorBean;
        /**
         * Parsed from the data. It stays false when the key is missing, since Gson leaves a
         * boolean at its default.
         */
        private boolean showFloor;
        private List<HuishouList> huishouList;

        /**
         * This data with the title entry of the floor bean it replaces (when that one has one).
         */
        public RecycleVOBean getBean(RecycleVOBean floor) {
            // Same merge rule as RankVOBean.getBean: a floor without a title keeps the current
            // one.
            if (floor != null && floor.commonFloorBean != null) {
                commonFloorBean = floor.commonFloorBean;
            }
            return this;
        }

        public CommonProductBean getCommonFloorBean() {
            return commonFloorBean;
        }

        public boolean isShowFloor() {
            return showFloor;
        }

        public List<HuishouList> getHuishouList() {
            return huishouList;
        }

        /**
         * One phone on the recycle list with its offered price, a price note, and a button that
         * carries its own link.
         */
        public static class HuishouList {
            private String name;
            private String pic;
            private String recyclePrice;
            private String priceDesc;
            private String buttonName;
            private String buttonLink;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getRecyclePrice() {
                return recyclePrice;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public String getButtonName() {
                return buttonName;
            }

            public String getButtonLink() {
                return buttonLink;
            }
        }
    }
}
