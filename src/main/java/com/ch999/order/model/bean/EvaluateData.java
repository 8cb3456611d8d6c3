/*
 * Holds one order's evaluation as a tree of plain values: order and user fields at the top, then a
 * list of per-staff entries and a list of per-product entries. Each staff entry carries a star
 * value, an optional question with answers, keyed tag groups and a list of selected tags; each
 * product entry carries its own star, comment and images. No method computes or validates
 * anything, so any invariant is up to whoever fills or reads the tree. Unset numbers read as 0,
 * flags as false and references as null.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class EvaluateData {

    /**
     * User and order identifiers are primitive ints, so an unset value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int UserId;
    private int orderId;
    private String UserName;
    private String SubArea;
    private int orderType;
    /**
     * State and orderType are free ints; no accessor limits their range.
     */
    private int State;
    /**
     * The date is kept as raw text; any parsing or formatting is left to the reader.
     */
    private String SubDate;
    /**
     * Being a boolean, hasJishu gets the getter isHasJishu, and it reads false until set.
     */
    private boolean hasJishu;
    private String area;
    /**
     * Holds a score with no bounds check; the setter stores whatever int it receives.
     */
    private int CommendedScore;
    /**
     * This flag belongs only to the evaluation as a whole; the staff and product entries each keep
     * their own separate Enabled field.
     */
    private boolean Enabled;
    /**
     * CommendedRemark and content are separate strings; nothing here copies one into the other.
     */
    private String CommendedRemark;
    private String content;

    /**
     * Both lists are held by reference: the setter keeps the caller's list and the getter returns
     * that same list, so changes made through either side are seen by every holder. Unset, they
     * are null rather than empty, so iterating needs a null check first.
     */
    private List<EvaluateCh999UserInfosBean> EvaluateCh999UserInfos;
    private List<ProductInfosBean> ProductInfos;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getSubArea() {
        return SubArea;
    }

    public void setSubArea(String SubArea) {
        this.SubArea = SubArea;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getSubDate() {
        return SubDate;
    }

    public void setSubDate(String SubDate) {
        this.SubDate = SubDate;
    }

    public boolean isHasJishu() {
        return hasJishu;
    }

    public void setHasJishu(boolean hasJishu) {
        this.hasJishu = hasJishu;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCommendedScore() {
        return CommendedScore;
    }

    public void setCommendedScore(int CommendedScore) {
        this.CommendedScore = CommendedScore;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean Enabled) {
        this.Enabled = Enabled;
    }

    public String getCommendedRemark() {
        return CommendedRemark;
    }

    public void setCommendedRemark(String CommendedRemark) {
        this.CommendedRemark = CommendedRemark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<EvaluateCh999UserInfosBean> getEvaluateCh999UserInfos() {
        return EvaluateCh999UserInfos;
    }

    public void setEvaluateCh999UserInfos(List<EvaluateCh999UserInfosBean> EvaluateCh999UserInfos) {
        this.EvaluateCh999UserInfos = EvaluateCh999UserInfos;
    }

    public List<ProductInfosBean> getProductInfos() {
        return ProductInfos;
    }

    public void setProductInfos(List<ProductInfosBean> ProductInfos) {
        this.ProductInfos = ProductInfos;
    }

    /**
     * Describes one staff entry of the evaluation; being a static nested class, it can be created
     * without an outer EvaluateData instance.
     */
    public static class EvaluateCh999UserInfosBean {

        /**
         * Star is an int with no range check; setStar stores whatever value arrives.
         */
        private int Star;
        private int Job;
        private String Name;
        private String JobName;
        private String PicUrl;
        private boolean Enabled;
        /**
         * Null until set, so a reader must check it before reading the question's fields.
         */
        private QuestionBean Question;
        /**
         * EvaluateTags groups tag entries under int keys, while SelectTags is a separate flat list
         * of id and name pairs; nothing here keeps the two in step.
         */
        private List<EvaluateTagsBean> EvaluateTags;
        private List<SelectTagsBean> SelectTags;

        /**
         * Reads Ch999Id, which is declared below these accessors; Java allows a field to be
         * declared after the methods that use it.
         */
        public int getCh999Id() {
            return Ch999Id;
        }

        public void setCh999Id(int ch999Id) {
            // Assigns without this because the lowercase parameter name differs from the
            // capitalized field, so nothing is shadowed.
            Ch999Id = ch999Id;
        }

        private int Ch999Id;



        public int getJob() {
            return Job;
        }

        public void setJob(int Job) {
            this.Job = Job;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getJobName() {
            return JobName;
        }


        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public int getStar() {
            return Star;
        }

        /**
         * The parameter is lowercase star, but the assignment goes through this.Star, the
         * capitalized field.
         */
        public void setStar(int star) {
            this.Star = star;
        }

        public QuestionBean getQuestion() {
            return Question;
        }

        public void setQuestion(QuestionBean Question) {
            this.Question = Question;
        }

        public List<EvaluateTagsBean> getEvaluateTags() {
            return EvaluateTags;
        }

        public void setEvaluateTags(List<EvaluateTagsBean> evaluateTags) {
            this.EvaluateTags = evaluateTags;
        }

        public List<SelectTagsBean> getSelectTags() {
            return SelectTags;
        }

        public void setSelectTags(List<SelectTagsBean> SelectTags) {
            this.SelectTags = SelectTags;
        }

        /**
         * Holds one question with both a single answer string and a list of answers, stored
         * independently of each other. Its lowercase ch999id is its own field, separate from the
         * staff entry's Ch999Id.
         */
        public static class QuestionBean {

            private int id;
            private String question;
            private String answer;
            private int ch999id;
            private int questionid;
            /**
             * Null until set; the setter keeps the caller's list rather than a copy.
             */
            private List<String> answers;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getCh999id() {
                return ch999id;
            }

            public void setCh999id(int ch999id) {
                this.ch999id = ch999id;
            }

            public int getQuestionid() {
                return questionid;
            }

            public void setQuestionid(int questionid) {
                this.questionid = questionid;
            }

            public List<String> getAnswers() {
                return answers;
            }

            public void setAnswers(List<String> answers) {
                this.answers = answers;
            }
        }

        /**
         * A flat id and name pair for a selected tag; the fields default to 0 and null.
         */
        public static class SelectTagsBean {

            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * Pairs one int key with a list of tag entries; several such pairs in EvaluateTags form
         * separate keyed groups.
         */
        public static class EvaluateTagsBean {

            private int Key;
            private List<ValueBean> Value;

            public int getKey() {
                return Key;
            }

            public void setKey(int Key) {
                this.Key = Key;
            }

            public List<ValueBean> getValue() {
                return Value;
            }

            public void setValue(List<ValueBean> Value) {
                this.Value = Value;
            }

            /**
             * Describes one tag entry with counter, order and type ints, two flags and a group
             * label. Every int defaults to 0 and both booleans to false, so an entry that is built
             * but never filled reads as a zero-count, unchecked tag.
             */
            public static class ValueBean {

                private int id;
                private String Name;
                /**
                 * ClickCount, Rank and StarLevel are plain ints; nothing here ties them to each
                 * other or keeps them non-negative.
                 */
                private int ClickCount;
                private int Rank;
                private int Job;
                private boolean RelateKpi;
                private int KpiVolatility;
                private int StarLevel;
                private int EvaluateType;
                private int TagType;
                private String Group;
                /**
                 * The only lowercase flag in this entry; under the boolean bean pattern its
                 * accessors are isChecked and setChecked.
                 */
                private boolean checked;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getClickCount() {
                    return ClickCount;
                }

                public void setClickCount(int ClickCount) {
                    this.ClickCount = ClickCount;
                }

                public int getRank() {
                    return Rank;
                }

                public void setRank(int Rank) {
                    this.Rank = Rank;
                }

                public int getJob() {
                    return Job;
                }

                public void setJob(int Job) {
                    this.Job = Job;
                }

                public boolean isRelateKpi() {
                    return RelateKpi;
                }

                public void setRelateKpi(boolean RelateKpi) {
                    this.RelateKpi = RelateKpi;
                }

                public int getKpiVolatility() {
                    return KpiVolatility;
                }

                public void setKpiVolatility(int KpiVolatility) {
                    this.KpiVolatility = KpiVolatility;
                }

                public int getStarLevel() {
                    return StarLevel;
                }

                public void setStarLevel(int StarLevel) {
                    this.StarLevel = StarLevel;
                }

                public int getEvaluateType() {
                    return EvaluateType;
                }

                public void setEvaluateType(int EvaluateType) {
                    this.EvaluateType = EvaluateType;
                }

                public int getTagType() {
                    return TagType;
                }

                public void setTagType(int TagType) {
                    this.TagType = TagType;
                }

                public String getGroup() {
                    return Group;
                }

                public void setGroup(String Group) {
                    this.Group = Group;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }

    /**
     * Describes one product line of the evaluation. Its Star, Comment and Enabled fields are
     * distinct from the staff entry's fields of the same names.
     */
    public static class ProductInfosBean {

        /**
         * basket, ppid and productid are plain ints with no link enforced between them, and each
         * reads 0 when unset.
         */
        private int basket;
        private String bpic;
        private int ppid;
        private boolean Enabled;
        private int productid;
        private String product_name;
        private String product_color;
        /**
         * Typed as Object, so it may carry a list, a string or anything else; a reader must check
         * its runtime type before casting.
         */
        private Object imgs;

        private int Star;
        private String Comment;
        /**
         * Stored as an int rather than a boolean, so it can hold any integer; no accessor limits
         * it.
         */
        private int ispingjia;


        public int getBasket() {
            return basket;
        }

        public void setBasket(int basket) {
            this.basket = basket;
        }

        public String getBpic() {
            return bpic;
        }

        public void setBpic(String bpic) {
            this.bpic = bpic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }


        public int getIspingjia() {
            return ispingjia;
        }

        public void setIspingjia(int ispingjia) {
            this.ispingjia = ispingjia;
        }


        public String getProduct_color() {
            return product_color;
        }

        public void setProduct_color(String product_color) {
            this.product_color = product_color;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public int getStar() {
            return Star;
        }

        public void setStar(int Star) {
            this.Star = Star;
        }
        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }
        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }
        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }
    }

}
