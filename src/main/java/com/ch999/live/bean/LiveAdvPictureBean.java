/*
 * Plain data holder for one advert sticker: a picture path plus its placement, with getters and
 * setters and no behavior.
 */
package com.ch999.live.bean;

/**
 * An advert picture placed over the live video as a sticker. Position and size are fractions of
 * the sticker view, the angle is in degrees.
 */
public class LiveAdvPictureBean {

    /**
     * The setters store values as given, with no range checks, so fractions outside 0 to 1 or any
     * angle pass through unchanged.
     */
    private int id;
    private String filePath;
    /**
     * Whether percentX and percentY mark a corner or the center is decided by the code that places
     * the sticker, not here.
     */
    private float percentX;
    private float percentY;
    private float percentWidth;
    private float percentHeight;
    private float angle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getPercentX() {
        return percentX;
    }

    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    public float getPercentWidth() {
        return percentWidth;
    }

    public void setPercentWidth(float percentWidth) {
        this.percentWidth = percentWidth;
    }

    public float getPercentHeight() {
        return percentHeight;
    }

    public void setPercentHeight(float percentHeight) {
        this.percentHeight = percentHeight;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
