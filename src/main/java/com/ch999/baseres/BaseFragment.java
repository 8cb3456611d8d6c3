/*
 * Fragment fields are filled in lifecycle order: context, activity and height in onAttach, then
 * dialog and width in onCreate. onCreate reads context, so it depends on onAttach having run
 * first. inflateView is left for subclasses to set. onFail has the same signature as BaseView's,
 * so a subclass that implements BaseView inherits it.
 */
package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ch999.View.MDProgressDialog;

/**
 * Base of the app's fragments: the hosting context and activity, the view a subclass inflates in
 * onCreateView (inflateView), a loading dialog, an "alive" flag for late callbacks, the three
 * steps a fragment may implement and calls itself (find its views, set them up, refresh them), and
 * a default for a failed request (the message is shown).
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach and never cleared in this class.
     */
    public Context context;
    protected Activity activity;
    protected View inflateView;
    protected MDProgressDialog dialog;
    /** Set by a subclass once it has loaded its data. */
    protected boolean isLoadOnce;
    /** The screen width in pixels, for subclasses that size their items by it. */
    protected int width;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        // height is read here in onAttach, while width is read in onCreate.
        height = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built on the attached context.
        dialog = new MDProgressDialog(context);
        width = context.getResources().getDisplayMetrics().widthPixels;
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

    protected void findView() {
    }

    protected void setUp() {
    }

    protected void refreshView() {
    }

    protected void loadData() {
    }

    /** A request failed: the loading dialog goes and the message is shown. */
    public void onFail(String msg) {
        // The dialog is dismissed first, even when there is no message to show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null or empty message shows no toast.
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The screen height in pixels, for subclasses that place views by it. */
    protected int height;
}
