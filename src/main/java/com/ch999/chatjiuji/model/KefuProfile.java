/*
 * Read-only data holder for the staff card. Nothing here sets the fields, as there is no
 * constructor with arguments and no setter, so any of them, the list included, can be null when
 * the source data leaves it out.
 */
package com.ch999.chatjiuji.model;

import java.util.List;

/**
 * A service staff member's card: avatar, name, rating, introduction, specialities and phone.
 */
public class KefuProfile {
    private String avatar;
    private String nickName;
    private double stars;
    private String intro;
    /**
     * One string per speciality.
     */
    private List<String> adepts;
    private String telephone;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public double getStars() {
        return stars;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getAdepts() {
        return adepts;
    }

    public String getTelephone() {
        return telephone;
    }
}
