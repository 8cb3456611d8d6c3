/*
 * Holds four String fields with plain getters and setters and no conversion.
 * FaceDetectRequest.uploadFaceOa names it as its callback's target type. scores is a String here,
 * unlike the double in FaceDetectResult, so comparing the two needs parsing.
 */
package com.ch999.facedetect.bean;

public class UserInfoData {

    private String scores;
    private String img;
    private String ch999_name;
    private String ch999_id;

    public String getCh999_id() {
        return ch999_id;
    }

    public void setCh999_id(String ch999_id) {
        this.ch999_id = ch999_id;
    }

    public String getCh999_name() {
        return ch999_name;
    }

    public void setCh999_name(String ch999_name) {
        this.ch999_name = ch999_name;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
