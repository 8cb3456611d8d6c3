/*
 * Plain data holder for the start page advert with no logic of its own; LoadControl.requestSplash
 * has the JSON serializer fill it from the start page answer.
 */
package ch999.app.UI.Model.Bean;

/**
 * The start page advert: an image or a video, the page it links to and how many seconds it shows.
 */
public class SplashDataBean {

    private String img;
    private String video;
    private String link;
    /**
     * Zero until set, and whole seconds only.
     */
    private int countDown;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
