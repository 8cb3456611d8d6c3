/*
 * Stores one basket entry's checked and default-selected flags as a Realm object; only
 * defaultSelected, checked and basketId go into the stored schema.
 */
package com.ch999.cart.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class CartCheckedStateData extends RealmObject {

    private boolean defaultSelected;
    private boolean checked;
    private int basketId;
    @Ignore
    private int id;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads records back.
     */
    public CartCheckedStateData(){

    }
    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public int getBasketId() {
        return basketId;
    }

    public void setBasketId(int basketId) {
        this.basketId = basketId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
