/*
 * Shows the labels of appoint-to-shop time entries in a wheel picker and maps a label back to its
 * index.
 */
package com.ch999.cart.adapter;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.ch999.cart.model.StockStateTimeData;

import java.util.ArrayList;

public class SelectAppointTimeAdapter extends ArrayWheelAdapter<StockStateTimeData.AppointToShopTimeBean> {

    private final ArrayList<StockStateTimeData.AppointToShopTimeBean> mItems;

    public SelectAppointTimeAdapter(ArrayList<StockStateTimeData.AppointToShopTimeBean> items, int length) {
        super(items);
        this.mItems = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index gives an empty string instead of throwing.
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index).getLabel();
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Returns the first entry whose label equals the given string, or -1 if none does.
        String item = (String) o;
        for (int i = 0, size = mItems.size(); i < size; i++) {
            if (mItems.get(i).getLabel().equals(item)) {
                return i;
            }
        }
        return -1;
    }
}
