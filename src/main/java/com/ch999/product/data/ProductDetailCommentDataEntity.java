/*
 * Holds one page of a product's comments plus the data around it: page position, a count of hidden
 * comments, a description with linked messages, and label counts. The comment entries use
 * CommentDataListBean from the shared base module, so their shape is defined there. All values are
 * read-only.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.CommentDataListBean;
import java.util.List;

/**
 * One page of a product's comments with labels and the folded count.
 */
public class ProductDetailCommentDataEntity {

    /**
     * currentPage and totalPage are returned as loaded with no check that currentPage stays within
     * totalPage, so paging code must compare them itself.
     */
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    private int hideSize;

    public int getHideSize() {
        return hideSize;
    }

    private CommentDesBean commentDes;

    public CommentDesBean getCommentDes() {
        return commentDes;
    }

    private List<LabelBean> label;

    public List<LabelBean> getLabel() {
        return label;
    }

    private List<CommentDataListBean> list;

    public List<CommentDataListBean> getList() {
        return list;
    }

    public static class CommentDesBean {
        private String des;

        public String getDes() {
            return des;
        }

        private List<DesMsg> desMsgs;

        public List<DesMsg> getDesMsgs() {
            return desMsgs;
        }

        /**
         * Each message pairs text with a link, so a description can be shown as several linked
         * pieces.
         */
        public static class DesMsg {
            private String msg;

            public String getMsg() {
                return msg;
            }

            private String link;

            public String getLink() {
                return link;
            }
        }
    }

    public static class LabelBean {
        private String name;

        public String getName() {
            return name;
        }

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
