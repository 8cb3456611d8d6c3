/*
 * Carries three profile strings, nickname, figureurl_qq_2 and gender, each stored and returned as
 * given with no parsing and null until its setter runs; it implements Serializable so it can pass
 * through Java serialization.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The QQ profile of the signed-in QQ user.
 */
public class QQInfo implements Serializable {

    private String nickname;
    private String figureurl_qq_2;
    private String gender;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
