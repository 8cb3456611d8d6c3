/*
 * Wraps an Android Dialog whose content is a FrameLayout holding one custom view. Size, gravity,
 * background colour, theme and animation are stored in fields and applied only when create builds
 * the Dialog. Most setters must therefore be called before the first create, getDialog or show;
 * only setGravity and setWindowAnimations also reach a dialog that already exists. getDialog
 * creates the dialog lazily, and show and dismiss act only when the current showing state calls
 * for it.
 */
package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ch999.baseres.R;

/**
 * A dialog built from a custom view: the setters are collected first, create() builds the Dialog
 * (window size, gravity, background, animation, theme) and show()/dismiss() drive it.
 */
public class MDCoustomDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Kept for the object's whole life and handed to every new Dialog, so the custom view survives
     * a second create.
     */
    private FrameLayout contentView;
    private View customView;
    private int dialog_width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int dialog_height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = android.view.Gravity.CENTER;
    /**
     * Boxed so that null means keep the theme's own background.
     */
    private Integer backgroundColor;
    private boolean anim = true;
    /**
     * 0 means not set; create then uses the default animation if anim is true.
     */
    private int windowAnimations;
    private int themeResId = R.style.MDCoustomDialogTheme;

    public interface OnShowListener {
        void onShow();
    }

    public MDCoustomDialog(Context context) {
        this.context = context;
        contentView = new FrameLayout(context);
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        contentView.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier one first; otherwise
        // addView throws IllegalStateException.
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        contentView.addView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    public void removeAllViews() {
        contentView.removeAllViews();
        customView = null;
    }

    public void setDialog_width(int dialog_width) {
        this.dialog_width = dialog_width;
    }

    public void setDialog_height(int dialog_height) {
        this.dialog_height = dialog_height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (dialog != null) {
            // Applied at once to a dialog already created, and stored for any later create.
            dialog.getWindow().setGravity(gravity);
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /** The window animation style to use instead of the default one. */
    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(windowAnimations);
        }
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    /**
     * Each call builds a fresh Dialog from the current fields and replaces the reference to any
     * earlier one.
     */
    public void create() {
        dialog = new Dialog(context, themeResId);
        // Must come before setContentView on the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            if (backgroundColor != null) {
                window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialog_width;
            lp.height = dialog_height;
            lp.gravity = gravity;
            window.setAttributes(lp);
            // An explicit animation wins; otherwise the default style is used only while anim is
            // true, and none is set when anim is false.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            } else if (anim) {
                window.setWindowAnimations(R.style.MDCoustomDialogAnim);
            }
        }
    }

    public Dialog getDialog() {
        if (dialog == null) {
            create();
        }
        return dialog;
    }

    public void show() {
        Dialog d = getDialog();
        // Guards against calling show on a dialog that is already visible.
        if (!d.isShowing()) {
            d.show();
        }
    }

    public void show(OnShowListener listener) {
        Dialog d = getDialog();
        // Replaces any earlier show listener on the same Dialog and stays attached, so it fires
        // again on later shows.
        d.setOnShowListener(di -> {
            if (listener != null) {
                listener.onShow();
            }
        });
        show();
    }

    public boolean isDialogShow() {
        // False before the first create.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
