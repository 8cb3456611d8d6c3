/*
 * Serializable store record with a nested ad entry; no accessors are declared, so its fields are
 * reached only through serialization or reflection.
 */
package ch999.app.UI.Model.Bean;

import java.io.Serializable;

public class StoreBean2 implements Serializable{

    private String code;
    private String address;
    private String distance;
    private int id;
    private String name;
    private String openTime;
    private String phone;
    private String picture;
    private String url;
    private String service;
    private ShopAD shopAD;

    class ShopAD implements Serializable {
        private String imagePath;
        private String link;
    }
}
