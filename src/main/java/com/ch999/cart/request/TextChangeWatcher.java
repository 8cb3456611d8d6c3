/*
 * Abstract TextWatcher whose beforeTextChanged and afterTextChanged do nothing, so a subclass only
 * has to implement onTextChanged.
 */
package com.ch999.cart.request;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangeWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
