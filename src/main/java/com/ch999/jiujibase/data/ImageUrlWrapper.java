package com.ch999.jiujibase.data;

/**
 * An image (or video cover, type 2) shown in the comment picture grid, with the comment it belongs to.
 */
public class ImageUrlWrapper {
    private String imageUrl;
    private String video;
    private String evaluateId;
    private int type;
    private double duration;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }
}
