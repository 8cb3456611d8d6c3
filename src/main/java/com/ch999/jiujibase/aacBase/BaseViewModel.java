/*
 * Keeps the screen given through setViewInstance and drops that reference in onCleared, so a
 * cleared model no longer points at it.
 */
package com.ch999.jiujibase.aacBase;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel<V extends BaseAACView> extends ViewModel {
    //视图View实例
    protected V mViewInstance;

    public void setViewInstance(V viewInstance) {
        this.mViewInstance = viewInstance;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        mViewInstance = null;
    }

    /**
     * The base screens call this right after setViewInstance, so mViewInstance is already set
     * here.
     */
    protected abstract void observeLiveData();
}
