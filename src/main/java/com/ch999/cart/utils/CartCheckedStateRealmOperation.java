/*
 * Keeps each cart product's selection flags in the default Realm, keyed by basket id. Each
 * getInstance call opens its own Realm instance, and all of that object's methods share it. Writes
 * go through executeTransaction, and reads return Realm-backed objects. saveAllCartsState and
 * closeRealm both close that Realm, so either one ends use of the object.
 */
package com.ch999.cart.utils;

import androidx.annotation.NonNull;

import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartListData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CartCheckedStateRealmOperation {

    /**
     * The default Realm is opened in the constructor, and every query and write below goes through
     * it, so it has to stay open until closeRealm.
     */
    private Realm mCheckStateRealm;

    private CartCheckedStateRealmOperation() {
        this.mCheckStateRealm = Realm.getDefaultInstance();
    }

    /**
     * Each call returns a new object with its own Realm instance, not a shared one, so each caller
     * has to close what it gets.
     */
    public static CartCheckedStateRealmOperation getInstance() {
        return new CartCheckedStateRealmOperation();
    }

    /**
     * getAllCartsState never returns null, so only the size test decides the result; the query
     * runs twice here.
     */
    public boolean isNull() {
        if (getAllCartsState() == null || getAllCartsState().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes one record per product in every cart, copying the basket id and both flags;
     * copyToRealm inserts, so existing records for the same basket id are not updated here.
     */
    public void saveAllCartsState(final List<CartListData.CartBean> stateDatas) {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                for (CartListData.CartBean cartBean : stateDatas) {
                    for (CartListData.CartBean.ProductBean productBean : cartBean.getProduct()) {
                        CartCheckedStateData s = new CartCheckedStateData();
                        s.setBasketId(productBean.getBasketId());
                        s.setDefaultSelected(productBean.isDefaultSelected());
                        s.setChecked(productBean.isChecked());
                        int id = productBean.getBasketId();
                        mCheckStateRealm.copyToRealm(s);
                    }
                }
            }
        });
        // Once closed, this object can no longer query or write, so a new one has to come from
        // getInstance.
        mCheckStateRealm.close();
    }

    /**
     * Copies the live query results into a plain ArrayList, but the elements are still
     * Realm-managed objects and can only be read while the Realm stays open.
     */
    public List<CartCheckedStateData> getAllCartsState() {

        List<CartCheckedStateData> listOb = new ArrayList<>();
        RealmResults<CartCheckedStateData> list = mCheckStateRealm.where(CartCheckedStateData.class).findAll();
        for (CartCheckedStateData iob : list) {
            listOb.add(iob);
        }
        return listOb;

    }

    /**
     * Returns the first stored record for basketId, or null when none matches.
     */
    public CartCheckedStateData getItem(int basketId) {
        CartCheckedStateData cartCheckedStateData = mCheckStateRealm.where(CartCheckedStateData.class).equalTo("basketId", basketId).findFirst();
        return cartCheckedStateData;
    }

    /**
     * Changes only the default-selected flag; a record for basketId must already exist, because
     * the query result is used without a null check.
     */
    public void updateState(final int basketId, final boolean state) {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                CartCheckedStateData s = mCheckStateRealm.where(CartCheckedStateData.class).equalTo("basketId", basketId).findFirst();
                s.setDefaultSelected(state);
                mCheckStateRealm.copyToRealm(s);
            }
        });
    }

    /**
     * Uses the same lookup as updateState but changes the checked flag; a record for basketId must
     * already exist.
     */
    public void updateCheckState(final int basketId, final boolean state) {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                CartCheckedStateData s = mCheckStateRealm.where(CartCheckedStateData.class).equalTo("basketId", basketId).findFirst();
                s.setChecked(state);
                mCheckStateRealm.copyToRealm(s);
            }
        });
    }

    /**
     * Adds one record built from a single product, the same way saveAllCartsState does for each
     * product.
     */
    public void setItem(final CartListData.CartBean.ProductBean data) {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                CartCheckedStateData s = new CartCheckedStateData();
                s.setBasketId(data.getBasketId());
                s.setDefaultSelected(data.isDefaultSelected());
                s.setChecked(data.isChecked());
                mCheckStateRealm.copyToRealm(s);
            }
        });
    }

    /**
     * A basket id with no stored record leaves the Realm unchanged.
     */
    public void deleteItem(final int basketId) {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                CartCheckedStateData cartCheckedStateData = mCheckStateRealm.where(CartCheckedStateData.class).equalTo("basketId", basketId).findFirst();
                if (cartCheckedStateData != null) {
                    cartCheckedStateData.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Realm.deleteAll clears every model class in the default Realm, not only the checked-state
     * records.
     */
    public void deleteAll() {
        mCheckStateRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                mCheckStateRealm.deleteAll();
            }
        });
    }

    public void closeRealm() {
        mCheckStateRealm.close();
    }
}
