/*
 * Pairs a title with a list of coupons typed as MyCouponListBean.ListBean and a list of
 * BottomLinksBean title and link pairs. Both lists are held by reference: a getter returns the
 * very list the setter stored, and each list stays null until set.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons the user may still take, with links under the list.
 */
public class RecommendCouponBean implements Serializable {

    private String title;
    private List<MyCouponListBean.ListBean> list;
    private List<BottomLinksBean> bottomLinks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MyCouponListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<MyCouponListBean.ListBean> list) {
        this.list = list;
    }

    public List<BottomLinksBean> getBottomLinks() {
        return bottomLinks;
    }

    public void setBottomLinks(List<BottomLinksBean> bottomLinks) {
        this.bottomLinks = bottomLinks;
    }

    /**
     * BottomLinksBean is also the element type of ServiceCouponBean's bottomLink list, so a change
     * to its fields affects both models.
     */
    public static class BottomLinksBean implements Serializable {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
