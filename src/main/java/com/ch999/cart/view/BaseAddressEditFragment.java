/*
 * Base for address-edit fragments: subclasses fill in the form, track changes and handle save,
 * delete and reset, and report to the host through a delegate. hideKeyboard is a shared helper
 * that hides the soft keyboard from whichever view in the activity holds focus.
 */
package com.ch999.cart.view;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.data.AddressBean;

public abstract class BaseAddressEditFragment extends BaseFragment {

    /**
     * Stays null until setDelegate runs.
     */
    protected ReceiveAddressEditFragmentDelegate mDelegate = null;

    public interface ReceiveAddressEditFragmentDelegate {

        void onAddressEditFragmentSaveBtnClicked(boolean isDefaultAddress, String name, String phoneNum, String cityName, String addressName, String countyName, int provinceId, int cityId, boolean isId, String area, String area1);

        void onSaveBtnEnable(boolean isEnable);
    }

    public abstract void setEditAddressInfo(@Nullable String addressInfo);

    public abstract boolean isDataChanged();

    public abstract void reset();

    public abstract void onDeleteBtnClicked(AddressBean addressBean);

    public abstract void onSaveBtnClicked();

    public void setDelegate(ReceiveAddressEditFragmentDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Does nothing when the input manager is inactive or no view holds focus; the fragment has to
     * be attached, because getActivity is dereferenced directly.
     */
    public void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (manager.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
