/*
 * Models one news home response, with getters only on the outer classes, so code holding these
 * objects can read the data but not set it. NewsFragment appends each page's list to its own
 * running list and hands the top list to its adapter. It also compares currentPage with totalPage
 * to decide whether another page may be requested.
 */
package com.ch999.news.model;

import java.util.List;

/**
 * One page of the news home: the category tabs, the top (banner) news and the news list.
 */
public class HNewsData {
    private List<TabsEntity> tabs;
    private List<ToplistEntity> toplist;
    /**
     * This is null when the response has no list page. NewsFragment treats that as no rows and no
     * further pages.
     */
    private PagelistEntity pagelist;

    public List<TabsEntity> getTabs() {
        return tabs;
    }

    public List<ToplistEntity> getToplist() {
        return toplist;
    }

    public PagelistEntity getPagelist() {
        return pagelist;
    }

    /**
     * A news category tab.
     */
    public static class TabsEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A news of the top banner.
     */
    public static class ToplistEntity {
        /**
         * A top item has the same id and type as a list row, but no intro, no counts and no big
         * flag.
         */
        private int id;
        private int type;
        private String title;
        private String author;
        private String pic;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * A page of the news list.
     */
    public static class PagelistEntity {
        /**
         * While currentPage is below totalPage, NewsFragment keeps loading on scroll. With
         * currentPage 1 and totalPage 3 it may ask again; with 3 and 3 it stops.
         */
        private int currentPage;
        private int totalPage;
        private List<ListEntity> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One news of the list: type 1 is an article (big says which row it shows as), 2 a picture
             * set, 3 a video.
         */
        public static class ListEntity {
            /**
             * Only ListEntity has setters, and only for id, type, title, author and pic, so these
             * are the only fields that can change after parsing.
             */
            private int id;
            private int type;
            private int big;
            private String title;
            private String intro;
            private String author;
            private String pic;
            /**
             * NewsFragment adds review and zan into the reading count it passes on: 120 and 5 give
             * "125".
             */
            private int review;
            private int zan;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBig() {
                return big;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getReview() {
                return review;
            }

            public int getZan() {
                return zan;
            }
        }
    }
}
