/*
 * Gathers every value a profile change might send in one object: names, sex, birthday, mobile with
 * verifyCode, the three password fields, addCode, userName and email. The setters only store
 * values and the getters only return them. No method checks that newPassword matches
 * confirmPassword or that the fields updateCode calls for are filled. Unset strings read as null,
 * while the int and boolean fields read as 0 and false, so an unset updateCode cannot be told
 * apart from a code of 0.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A change of the user's profile; updateCode says which field is changed.
 */
public class UpdateInfoData implements Serializable {

    private int updateCode;
    private String nickName;
    private String realName;
    /**
     * sex is an int here but a String in UserMyInfoData, so copying it between the two models
     * takes an explicit conversion.
     */
    private int sex;
    private String birthday;
    private String mobile;
    private String verifyCode;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    /**
     * addCode defaults to false; UserMyInfoData carries a field with the same name and type.
     */
    private boolean addCode;
    private String userName;
    private String email;

    public int getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
