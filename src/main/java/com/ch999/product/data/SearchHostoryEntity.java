/*
 * Holds what the search page shows: history words, hot words, adverts, an extra block with
 * discovery and hot-search lists, and keyword-to-URL searches. isEmpty is the one piece of logic:
 * it tells whether any part has content, treating a null list the same as an empty one.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page data: history, hot words, discovery lists, URL searches and an advert.
 */
public class SearchHostoryEntity {

    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply that concrete type.
     */
    private ArrayList<String> history;

    public ArrayList<String> getHistory() {
        return history;
    }

    private ArrayList<String> hotSearch;

    public ArrayList<String> getHotSearch() {
        return hotSearch;
    }

    private ArrayList<AdvertiseBean> advertise;

    public ArrayList<AdvertiseBean> getAdvertise() {
        return advertise;
    }

    /**
     * Unlike the lists, it counts as content in isEmpty whenever it is non-null, even if both its
     * inner lists are empty or null.
     */
    private SearchExtraBean searchExtr;

    public SearchExtraBean getSearchExtr() {
        return searchExtr;
    }

    private ArrayList<UrlSearchesBean> urlSearches;

    public ArrayList<UrlSearchesBean> getUrlSearches() {
        return urlSearches;
    }

    /** True when there is nothing to show. */
    public boolean isEmpty() {
        // All five parts must be absent for true. Example: history null, hotSearch empty,
        // searchExtr null, advertise empty, urlSearches holding one entry gives false; remove that
        // entry and it gives true. A non-null searchExtr alone always gives false.
        return (history == null || history.isEmpty()) && (hotSearch == null || hotSearch.isEmpty()) && searchExtr == null
                && (advertise == null || advertise.isEmpty()) && (urlSearches == null || urlSearches.isEmpty());
    }
    public static class AdvertiseBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String content;

        public String getContent() {
            return content;
        }

        private String link;

        public String getLink() {
            return link;
        }
    }

    public static class SearchExtraBean {
        /**
         * discovery and hotSearch share HotSearchBean: a title, an icon and items.
         */
        private HotSearchBean discovery;

        public HotSearchBean getDiscovery() {
            return discovery;
        }

        private HotSearchBean hotSearch;

        public HotSearchBean getHotSearch() {
            return hotSearch;
        }

        public static class HotSearchBean {
            private String title;

            public String getTitle() {
                return title;
            }

            private String icon;

            public String getIcon() {
                return icon;
            }

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }
        }

        public static class ItemsBean {
            private String title;

            public String getTitle() {
                return title;
            }

            private String description;

            public String getDescription() {
                return description;
            }

            private String image;

            public String getImage() {
                return image;
            }

            /**
             * image2 and extra sit beside image and description; this class gives them no meaning.
             */
            private String image2;

            public String getImage2() {
                return image2;
            }

            private String extra;

            public String getExtra() {
                return extra;
            }

            private String link;

            public String getLink() {
                return link;
            }
        }
    }

    /**
     * Pairs a keyword with appUrl; matching a typed keyword to its URL is left to the caller.
     */
    public static class UrlSearchesBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }
    }
}
