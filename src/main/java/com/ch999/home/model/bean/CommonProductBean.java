/*
 * Models one home-floor entry, which can be built two ways: the JSONObject constructor reads every
 * key by hand, while the no-argument constructor and the setters serve callers that assemble or
 * copy entries themselves. getList maps a JSON array to entries one by one. Only the nested
 * product list goes through Gson, into HomeProductBean. randomProducts is never filled from the
 * answer; a caller stores its chosen subset there through setRandomProducts and reads it back on
 * later binds.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a home floor: an ad, a product or a link, with its picture, texts and target link.
 * Floors of several products carry them in product; randomProducts keeps the ones picked for
 * display so a rebind shows the same pick.
 */
public class CommonProductBean {

    private String id;
    private String ppid;
    private int type;
    private String title;
    private String description;
    private String sellingPoint;
    private String imagePath;
    private String imagePath2;
    private String imageSize;
    private String promotionTagImg;
    private String link;
    private String price;
    private String priceText;
    private String unit;
    private String hint;
    private String bgColor;
    private long frequency;
    private List<HomeProductBean> product;
    /**
     * transient keeps Gson from reading or writing this list, so it exists only in memory for this
     * object.
     */
    private transient List<HomeProductBean> randomProducts;

    public CommonProductBean() {
    }

    /**
     * A null object gives an empty bean (its id is "").
     */
    public CommonProductBean(JSONObject object) {
        // Replacing null with an empty object lets every read below run unchanged and produce
        // defaults.
        if (object == null) {
            object = new JSONObject();
        }
        // Missing keys give defaults: optString gives an empty string, and optInt and optLong give
        // zero. For example, an object with only a title leaves type 0 and frequency 0.
        id = object.optString("id");
        ppid = object.optString("ppid");
        type = object.optInt("type");
        title = object.optString("title");
        description = object.optString("description");
        sellingPoint = object.optString("sellingPoint");
        imagePath = object.optString("imagePath");
        imagePath2 = object.optString("imagePath2");
        imageSize = object.optString("imageSize");
        promotionTagImg = object.optString("promotionTagImg");
        link = object.optString("link");
        price = object.optString("price");
        priceText = object.optString("priceText");
        unit = object.optString("unit");
        hint = object.optString("hint");
        bgColor = object.optString("bgColor");
        frequency = object.optLong("frequency");
        // optJSONArray returns null when the key is absent or is not an array. product then stays
        // null rather than empty, so readers must check it.
        JSONArray products = object.optJSONArray("product");
        if (products != null) {
            // Product entries are mapped by field name onto HomeProductBean. A value Gson cannot
            // fit makes this constructor throw, and the exception is not caught here.
            product = new Gson().fromJson(products.toString(), new TypeToken<List<HomeProductBean>>() {
            }.getType());
        }
    }

    /**
     * Always returns a list, which is empty for a null array.
     */
    public static List<CommonProductBean> getList(JSONArray array) {
        List<CommonProductBean> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the
                // constructor turns that into an empty bean, so the result keeps one entry per
                // element. For example, [{"title":"a"}, 5] gives two beans, the second with id "".
                list.add(new CommonProductBean(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getPromotionTagImg() {
        return promotionTagImg;
    }

    public void setPromotionTagImg(String promotionTagImg) {
        this.promotionTagImg = promotionTagImg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public List<HomeProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<HomeProductBean> product) {
        this.product = product;
    }

    /**
     * Null until a caller sets it.
     */
    public List<HomeProductBean> getRandomProducts() {
        return randomProducts;
    }

    public void setRandomProducts(List<HomeProductBean> randomProducts) {
        this.randomProducts = randomProducts;
    }
}
