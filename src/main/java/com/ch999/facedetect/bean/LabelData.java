/*
 * Holds a data list of LabelBean entries, each grouping the categories age, expression, eye, race
 * and beauty as lists of string lists, plus one flat other list. The class only stores and returns
 * these lists and has no lookup logic.
 */
package com.ch999.facedetect.bean;

import java.util.List;

public class LabelData {

    /**
     * Package-private, so code in the same package can read or replace the list without going
     * through the accessors.
     */
    List<LabelBean> data;

    public List<LabelBean> getData() {
        return data;
    }

    public void setData(List<LabelBean> data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each LabelBean belongs to an enclosing LabelData; every
     * category except other is a list of inner lists.
     */
    public class LabelBean{
        List<List<String>> age;
        List<List<String>> expression;
        List<List<String>> eye;
        List<List<String>> race;
        List<List<String>> beauty;
        List<String> other;

        public List<List<String>> getAge() {
            return age;
        }

        public void setAge(List<List<String>> age) {
            this.age = age;
        }

        public List<List<String>> getExpression() {
            return expression;
        }

        public void setExpression(List<List<String>> expression) {
            this.expression = expression;
        }

        public List<List<String>> getEye() {
            return eye;
        }

        public void setEye(List<List<String>> eye) {
            this.eye = eye;
        }

        public List<List<String>> getRace() {
            return race;
        }

        public void setRace(List<List<String>> race) {
            this.race = race;
        }

        public List<List<String>> getBeauty() {
            return beauty;
        }

        public void setBeauty(List<List<String>> beauty) {
            this.beauty = beauty;
        }

        public List<String> getOther() {
            return other;
        }

        public void setOther(List<String> other) {
            this.other = other;
        }
    }
}
