/*
 * Sets up the view model in onActivityCreated, before the superclass version runs, so mViewModel
 * is already linked and observing by then. When the subclass returns a null class, mViewModel
 * stays null.
 */
package com.ch999.jiujibase.aacBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.ch999.baseres.BaseFragment;

public abstract class BaseAACFragment<T extends BaseViewModel> extends BaseFragment implements BaseAACView {

    protected T mViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getViewModelClass() != null) {
            mViewModel = ViewModelProviders.of(this).get(getViewModelClass());
            mViewModel.setViewInstance(this);
            mViewModel.observeLiveData();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public abstract Class<T> getViewModelClass();
}
