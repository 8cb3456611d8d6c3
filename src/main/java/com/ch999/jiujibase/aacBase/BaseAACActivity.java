/*
 * Gives the activity a view model of the class the subclass returns. The model is made through the
 * lifecycle provider after the superclass onCreate, linked back to this activity, then told to
 * observe its live data. A null class skips all of this.
 */
package com.ch999.jiujibase.aacBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.ch999.jiujibase.view.PririlixBaseActivity;

public abstract class BaseAACActivity<T extends BaseViewModel> extends PririlixBaseActivity implements BaseAACView {

    protected T mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getViewModelClass() != null) {
            mViewModel = ViewModelProviders.of(this).get(getViewModelClass());
            mViewModel.setViewInstance(this);
            mViewModel.observeLiveData();
        }
    }

    @Override
    public abstract Class<T> getViewModelClass();
}
