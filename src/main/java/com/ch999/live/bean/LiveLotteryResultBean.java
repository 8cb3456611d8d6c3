/*
 * Carries the outcome of one lottery draw to DialogLiveLotteryResult. That dialog reads win to
 * choose between the prize title with its picture and the no-win title, and it always shows tips.
 */
package com.ch999.live.bean;

/**
 * Result of one draw: whether it won, the prize and the words to show.
 */
public class LiveLotteryResultBean {

    /**
     * When true, the result dialog shows prizeName and prizeImg. When false, it hides the picture
     * and reads neither field.
     */
    private boolean win;
    private String prizeName;
    private String prizeImg;
    private String tips;

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
