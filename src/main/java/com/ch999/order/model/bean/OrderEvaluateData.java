/*
 * Holds one order evaluation as a tree of plain beans that a screen both reads and edits. The root
 * carries the top text, guide status and experience comment, plus lists of staff, product comments
 * and default comments, and one recommend bean. Getters hand back the stored lists and beans
 * themselves, and setters store the given reference without copying, so an edit made through a
 * returned object changes this instance directly. Unlike the order detail beans, no type here
 * implements Serializable.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * An order's evaluation (order/comment): the staff who served it with their score types, the
 * products with their stars, text and files, the app recommendation and the default comments per
 * star count. The screen edits this object and posts it back as JSON.
 */

public class OrderEvaluateData {
    private String evaluationTopInfo;
    /**
     * guideStatus is a primitive int, so an unset value reads 0, the same as an explicit zero.
     */
    private int guideStatus;
    private String experienceComment;
    /**
     * Each staff entry owns its own scoreTypes list, so scoring one employee never touches
     * another's scores unless both entries share one list reference.
     */
    private List<EmployeesBean> employees;
    private List<ProductCommentsBean> productComments;
    private RecommendBean recommend;
    private List<DefaultCommentsBean> defaultComments;

    public String getEvaluationTopInfo() {
        return evaluationTopInfo;
    }

    public void setEvaluationTopInfo(String evaluationTopInfo) {
        this.evaluationTopInfo = evaluationTopInfo;
    }

    public int getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(int guideStatus) {
        this.guideStatus = guideStatus;
    }

    public String getExperienceComment() {
        return experienceComment;
    }

    public void setExperienceComment(String experienceComment) {
        this.experienceComment = experienceComment;
    }

    public List<EmployeesBean> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployeesBean> employees) {
        this.employees = employees;
    }

    public List<ProductCommentsBean> getProductComments() {
        return productComments;
    }

    public void setProductComments(List<ProductCommentsBean> productComments) {
        this.productComments = productComments;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public List<DefaultCommentsBean> getDefaultComments() {
        return defaultComments;
    }

    public void setDefaultComments(List<DefaultCommentsBean> defaultComments) {
        this.defaultComments = defaultComments;
    }

    /**
     * staffId and job are ints and jobName a separate string, with no mapping between job and
     * jobName here. notServiceMe is false until set, so a staff member counts as having served
     * unless the flag is turned on.
     */
    public static class EmployeesBean {
        private int staffId;
        private String userName;
        private int job;
        private String jobName;
        private String avatar;
        private String commentDesc;
        private boolean notServiceMe;
        private List<ScoreTypesBean> scoreTypes;

        public int getStaffId() {
            return staffId;
        }

        public void setStaffId(int staffId) {
            this.staffId = staffId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCommentDesc() {
            return commentDesc;
        }

        public void setCommentDesc(String commentDesc) {
            this.commentDesc = commentDesc;
        }

        public boolean isNotServiceMe() {
            return notServiceMe;
        }

        public void setNotServiceMe(boolean notServiceMe) {
            this.notServiceMe = notServiceMe;
        }

        public List<ScoreTypesBean> getScoreTypes() {
            return scoreTypes;
        }

        public void setScoreTypes(List<ScoreTypesBean> scoreTypes) {
            this.scoreTypes = scoreTypes;
        }
    }

    /**
     * score is a plain int with no range check, so any value a caller sets is kept. evaluateTags
     * uses the same EvaluateTagsBean type as RecommendBean.recommendTags, so code handling tags
     * can serve both.
     */
    public static class ScoreTypesBean {
        private String scoreTypeName;
        private int score;
        private boolean comment;
        private List<EvaluateTagsBean> evaluateTags;

        public String getScoreTypeName() {
            return scoreTypeName;
        }

        public void setScoreTypeName(String scoreTypeName) {
            this.scoreTypeName = scoreTypeName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public List<EvaluateTagsBean> getEvaluateTags() {
            return evaluateTags;
        }

        public void setEvaluateTags(List<EvaluateTagsBean> evaluateTags) {
            this.evaluateTags = evaluateTags;
        }
    }

    /**
     * score, content and comment are independent; setting stars does not change content or the
     * comment flag, and score reads 0 until set.
     */
    public static class ProductCommentsBean {
        private String productName;
        private String productColor;
        private String productImg;
        private int score;
        private String content;
        private boolean comment;
        private List<FilesBean> files;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductColor() {
            return productColor;
        }

        public void setProductColor(String productColor) {
            this.productColor = productColor;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * A file keeps both an image and a video field next to the int type, and nothing clears
         * one when the other is set. duration is a float that reads 0.0f until set.
         */
        public static class FilesBean {
            private int type;
            private String image;
            private String video;
            private float duration;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public float getDuration() {
                return duration;
            }

            public void setDuration(float duration) {
                this.duration = duration;
            }
        }
    }

    /**
     * Holds the app recommendation's score, remark, description and tags. score has no range
     * check, and recommendTags is null until set.
     */
    public static class RecommendBean {
        private int score;
        private String remark;
        private String commentDesc;
        private List<EvaluateTagsBean> recommendTags;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCommentDesc() {
            return commentDesc;
        }

        public void setCommentDesc(String commentDesc) {
            this.commentDesc = commentDesc;
        }

        public List<EvaluateTagsBean> getRecommendTags() {
            return recommendTags;
        }

        public void setRecommendTags(List<EvaluateTagsBean> recommendTags) {
            this.recommendTags = recommendTags;
        }
    }

    /**
     * Nothing enforces one entry per level, so duplicate levels are both kept, and a caller
     * looking up the default text for a star count must decide which entry to use.
     */
    public static class DefaultCommentsBean {
        private int level;
        private String name;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
