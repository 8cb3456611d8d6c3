/*
 * Base activity for the app's screens. onCreate sets context and dialog, so subclasses can use
 * them only after calling super.onCreate. alive becomes true in onCreate and false in onDestroy,
 * and isAlive also checks isFinishing. The three hook methods do nothing by default.
 */
package com.ch999.baseres;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.View.MDProgressDialog;

/**
 * Base of the app's screens: a context, a loading dialog, an "alive" flag for late callbacks, and
 * the three steps a screen implements and calls itself (find its views, set them up, refresh them).
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected MDProgressDialog dialog;
    private boolean alive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        alive = true;
        // A new dialog is created on each onCreate, bound to this activity.
        dialog = new MDProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        alive = false;
        // A showing dialog is dismissed before super.onDestroy, so it does not outlive the
        // activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** False once the screen is finishing or destroyed: callbacks then leave the views alone. */
    public boolean isAlive() {
        return alive && !isFinishing();
    }

    /**
     * Empty defaults; a screen overrides only the steps it needs.
     */
    protected void findViewById() {
    }

    protected void setUp() {
    }

    protected void refreshView() {
    }
}
