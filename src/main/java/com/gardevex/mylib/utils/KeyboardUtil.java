/*
 * Detects the soft keyboard showing and hiding in an Activity by watching global layout of the
 * decor view and comparing its visible display frame with the root view's height. Each show or
 * hide change is reported once to OnSoftKeyboardChangeListener with an estimated keyboard height.
 * A bottom gap smaller than a quarter of the root height is taken as a navigation bar and
 * subtracted from that estimate. removeGlobalOnLayoutListener can only detach the listener after
 * it has seen at least one layout pass. Static helpers show or hide the input method and read
 * system bar sizes by resource name.
 */
package com.gardevex.mylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    private static InputMethodManager imm;
    /**
     * Bottom gap currently read as a navigation bar; written by the layout listener and read on
     * later passes.
     */
    int vHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    public void observeSoftKeyboard(final Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final int statusBarHeight = getStatusBarHeight(activity);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isShowKeyboard;
            private int keyboardHeight;
            private boolean isVKeyMap = false;

            @Override
            public void onGlobalLayout() {
                // The reference is saved only here, so it stays null until the first layout pass
                // has run.
                onGlobalLayoutListener = this;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int rootViewHeight = decorView.getRootView().getHeight();

                int rootViewWidth = decorView.getRootView().getWidth();

                // A bottom gap under a quarter of the root height counts as a navigation bar, e.g.
                // root 2000 with rect.bottom 1880 gives gap 120 < 500, so vHeight = 120.
                if (rootViewHeight - rect.bottom < (rootViewHeight / 4)) {
                    isVKeyMap = true;
                    vHeight = rootViewHeight - rect.bottom;
                } else if (rootViewHeight - rect.bottom == 0) {
                    vHeight = 0;
                    isVKeyMap = false;
                }
                //获取rect.bottom是虚拟键盘上的view的Y坐标，所以将rootViewHeight - rect.bottom就是除去键盘上面的View的高度
                int heightDifference = rootViewHeight - (rect.bottom - rect.top) - statusBarHeight;

                //获取rect.right是虚拟键盘上的view的X坐标，所以将rootViewWidth - rect.right就是除去键盘上面的View的NavigationBar高度
                int widthDifference = rootViewWidth - (rect.right - rect.left);
                // The height is only updated past a quarter of the root; with a navigation bar of
                // 120 detected earlier, 800 becomes 680.
                if (keyboardHeight != heightDifference && heightDifference > (rootViewHeight / 4)) {
                    keyboardHeight = heightDifference > (rootViewHeight / 4) ? (isVKeyMap ? heightDifference - vHeight : heightDifference) : heightDifference;
                }

                Log.i("ContentValues", widthDifference + "onGlobalLayout: keyboardHeight-------" + keyboardHeight);

                // The flag makes each show or hide report once; with a navigation bar, hiding
                // requires the difference to fall to status bar plus vHeight.
                if (isVKeyMap) {
                    if (isShowKeyboard) {
                        if (heightDifference <= statusBarHeight + vHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {
                        if (heightDifference > statusBarHeight && heightDifference > (rootViewHeight / 4)) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                } else {
                    if (isShowKeyboard) {
                        if (heightDifference <= statusBarHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {
                        if (heightDifference > statusBarHeight) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                }
            }
        });
    }

    public void removeGlobalOnLayoutListener(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (onGlobalLayoutListener != null) {
            // Below API 16 only the older method name exists.
            if (Build.VERSION.SDK_INT < 16) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
     * Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int keyboardHeight, boolean isShow);
    }


    public static void hideKeyboard(Context context, View view) {
        // Focus is taken first so the view's window owns the input the hide request targets.
        view.requestFocus();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘
     */
    public static void hideKeyboard(Activity mActivity) {

        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when nothing has focus, so the decor view's token is used then.
        View focus = mActivity.getCurrentFocus();
        if (focus == null) {
            focus = mActivity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes this an explicit show request.
        imm.showSoftInput(view, 0);
    }
}
