/*
 * Holds the price data of one ppid. Area and special prices are kept as strings, alongside a flag
 * saying whether a special price is set, a description, three image strings, a trade-in HintTag
 * and a list of hint tags. checkIsSpecialPrice combines that flag with the parsed special price to
 * decide whether a special price applies.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.PririlixTools;

import java.util.List;

public class SpaciaPriceEntity{

    private String ppid;
    private String areaPrice;
    /**
     * The field name begins with "is", so its accessors are isIsSetSpecial and setIsSetSpecial.
     */
    private boolean isSetSpecial;
    /**
     * Text, not a number; checkIsSpecialPrice parses it through PririlixTools.parseToDouble.
     */
    private String specialPrice;
    private String description;
    private String img;
    private String listImg;
    private String imgForPriceBg;
    private HintTag tradeIn;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<HintTag> hintTags;


    /**
     * True only when the flag is set and the parsed special price is above zero. For example, a
     * set flag with "0" gives false, a set flag with "99" gives true, and an unset flag with "99"
     * gives false.
     */
    public boolean checkIsSpecialPrice(){
        if (isIsSetSpecial() && PririlixTools.parseToDouble(getSpecialPrice()) > 0) return true;
        return  false;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public boolean isIsSetSpecial() {
        return isSetSpecial;
    }

    public void setIsSetSpecial(boolean setSpecial) {
        isSetSpecial = setSpecial;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getImgForPriceBg() {
        return imgForPriceBg;
    }

    public void setImgForPriceBg(String imgForPriceBg) {
        this.imgForPriceBg = imgForPriceBg;
    }

    public HintTag getTradeIn() {
        return tradeIn;
    }

    public void setTradeIn(HintTag tradeIn) {
        this.tradeIn = tradeIn;
    }

    public List<HintTag> getHintTags() {
        return hintTags;
    }

    public void setHintTags(List<HintTag> hintTags) {
        this.hintTags = hintTags;
    }
}
