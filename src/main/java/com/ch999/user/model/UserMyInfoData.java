/*
 * Keeps the profile values as received. userName, nickName, realName, avatar, mobile, email, sex
 * and birthday are all strings, alongside addCode, studentLink, confirmPicture and studentConfirm.
 * Setters store values unchanged and getters return them with no formatting or parsing, so
 * birthday and sex are never converted here. Unset strings read as null and the two booleans read
 * as false.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's own profile as the user info screen shows it.
 */
public class UserMyInfoData implements Serializable {

    private String userName;
    private String nickName;
    private String realName;
    private String avatar;
    private String mobile;
    private String email;
    /**
     * sex is a String here while UpdateInfoData holds it as an int, so moving the value from this
     * model into an update needs a conversion.
     */
    private String sex;
    private String birthday;
    private boolean addCode;
    private String studentLink;
    private String confirmPicture;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }

    public String getStudentLink() {
        return studentLink;
    }

    public void setStudentLink(String studentLink) {
        this.studentLink = studentLink;
    }

    public String getConfirmPicture() {
        return confirmPicture;
    }

    public void setConfirmPicture(String confirmPicture) {
        this.confirmPicture = confirmPicture;
    }

    /**
     * Its getter is named getStudentConfirm, not isStudentConfirm as addCode's getter pattern
     * would suggest, so callers must use that name. It reads false until it is set.
     */
    private boolean studentConfirm;
    public boolean getStudentConfirm() {
    return studentConfirm;
    }
    public void setStudentConfirm(boolean studentConfirm) {
    this.studentConfirm = studentConfirm;
    }
}
