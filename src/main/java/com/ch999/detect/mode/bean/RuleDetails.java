/*
 * Holds the list of rules for one model version. Each RuleDetailsBean offers a list of ItemsBean
 * answers, and the screen records the user's pick in itemPosation. basicAttribute and joinPrice
 * are plain flags kept for the caller; nothing here reads them. Every level is Serializable, so
 * the rule set can be passed between screens as one object, chosen positions included.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;
import java.util.List;

/** The evaluation rules of one model version (answer of forApp/ruleDetail/v1). */
public class RuleDetails implements Serializable {
    private List<RuleDetailsBean> ruleDetails;

    public List<RuleDetailsBean> getRuleDetails() {
        return ruleDetails;
    }

    public void setRuleDetails(List<RuleDetailsBean> ruleDetails) {
        this.ruleDetails = ruleDetails;
    }

    /** One rule; itemPosation is the chosen item (-1 while not checked). */
    public static class RuleDetailsBean implements Serializable {
        private String id;
        private String name;
        /** Which check runs for this rule (1 GPS, 2 and 3 sensors, ...). */
        private int functionType;
        private boolean basicAttribute;
        private boolean joinPrice;
        private List<ItemsBean> items;
        /**
         * An index set later points into items, so it stays valid only while items keeps the same
         * order and size; any value from 0 up must stay below items.size().
         */
        private int itemPosation = -1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * There is no setter for functionType, so a rule built by hand keeps 0 here unless the
         * field is filled another way.
         */
        public int getFunctionType() {
            return functionType;
        }

        public boolean isBasicAttribute() {
            return basicAttribute;
        }

        public void setBasicAttribute(boolean basicAttribute) {
            this.basicAttribute = basicAttribute;
        }

        public boolean isJoinPrice() {
            return joinPrice;
        }

        public void setJoinPrice(boolean joinPrice) {
            this.joinPrice = joinPrice;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public int getItemPosation() {
            return itemPosation;
        }

        public void setItemPosation(int itemPosation) {
            this.itemPosation = itemPosation;
        }

                /**
                 * One answer of a rule; itemPosation stores this answer's position in items, not
                 * its id.
                 */
                public static class ItemsBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
