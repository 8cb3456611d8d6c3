package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A picture (type 1) or video (type 2) attached to a comment.
 */
public class FilesBean implements Serializable {
    private int type;
    private String image;
    private String video;
    private double duration;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }
}
