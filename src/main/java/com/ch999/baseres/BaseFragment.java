package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ch999.View.MDProgressDialog;

/**
 * Base of the app's fragments: the hosting context and activity, the view a subclass inflates in
 * onCreateView (inflateView), a loading dialog, an "alive" flag for late callbacks, and the three
 * steps a fragment implements (find its views, set them up, refresh them).
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected View inflateView;
    protected MDProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new MDProgressDialog(context);
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** True while the fragment is attached to a live activity. */
    public boolean isAlive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public abstract void findView();

    public abstract void setUp();

    public abstract void refreshView();
}
