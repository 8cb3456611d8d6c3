/*
 * Detects the soft keyboard showing and hiding by watching global layout passes of an activity's
 * decor view. On each pass it compares the visible display frame with the root view's height and
 * reports the keyboard height and visibility to a listener. observeSoftKeyboard registers the
 * layout callback, which stores itself in a field on its first run so that
 * removeGlobalOnLayoutListener can unregister it later. The bottom gap taken as virtual navigation
 * keys lives in vHeight, shared between the callback and the instance. Static helpers read
 * status-bar and navigation-bar heights from system dimen resources, and hide or show the keyboard
 * through InputMethodManager, keeping the last manager in a static field.
 */
package com.ch999.order;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {

    /**
     * Height in pixels of the bottom gap treated as virtual navigation keys; it is updated only
     * when that gap is under a quarter of the screen height.
     */
    int vHeight = 0;

    /**
     * Filled in from inside the callback, not at registration, so it stays null until at least one
     * layout pass has run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;


    public void observeSoftKeyboard(final Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final int statusBarHeight = getStatusBarHeight(activity);//状态栏高度
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // These three live for the whole registration and persist across callbacks;
            // isShowKeyboard starts false, so the first change reported is always "shown".
            private boolean isShowKeyboard;    //记录软键盘是否弹出
            private int keyboardHeight;        //记录键盘高度
            private boolean isVKeyMap;

            @Override
            public void onGlobalLayout() {
                // Reassigned on every pass; the value is always this same callback.
                onGlobalLayoutListener = this;

                final Rect r = new Rect();
                /**
                 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
                 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
                 */
                decorView.getWindowVisibleDisplayFrame(r);
                /**
                 * 获取屏幕的高度
                 */
                int screenHeight = decorView.getRootView().getHeight();
                int width = decorView.getRootView().getWidth();
                /**
                 * 底部空隙小于屏幕高度的1/4时视为存在虚拟按键
                 */
                if (screenHeight - r.bottom < screenHeight / 4) {
                    isVKeyMap = true;
                    vHeight = screenHeight - r.bottom;
                } else {
                    // With a large bottom gap the keyboard is taken to be up, so vHeight and
                    // isVKeyMap normally keep the values from an earlier pass.
                    if (screenHeight - r.bottom == 0) {
                        vHeight = 0;
                        isVKeyMap = false;
                    }
                }
                // Space hidden below the visible frame, not counting the status bar. E.g. screen
                // 2000, status bar 60, frame top 60 and bottom 1000 gives 2000 - 940 - 60 = 1000;
                // with vHeight 120 from an earlier pass, the keyboard height becomes 880.
                int heightDifference = screenHeight - (r.bottom - r.top) - statusBarHeight;
                // Because the height only changes on a large new difference, hide events report
                // the last height seen while the keyboard was up.
                if (keyboardHeight != heightDifference && heightDifference > screenHeight / 4) {// 过滤掉软键盘高度为0的情况和非法高度
                    keyboardHeight = heightDifference;
                    if (isVKeyMap) {
                        // 存在虚拟键盘的状态，实际显示键盘高度需减去虚拟键盘高度
                        keyboardHeight = heightDifference - vHeight;
                    }
                }
                // Logs the horizontal shortfall of the visible frame together with the current
                // keyboard height.
                Log.i("ContentValues", (width - (r.right - r.left)) + "onGlobalLayout: keyboardHeight-------" + keyboardHeight);
                // With navigation keys present, the hidden state is a difference at most status
                // bar plus vHeight. E.g. frame 60 to 1880 on a 2000 screen gives 120, which is at
                // most 60 + 120, so the keyboard counts as hidden.
                if (isVKeyMap) {
                    if (isShowKeyboard) { //如果软键盘是弹出的状态，并且heightDifference不超过状态栏与虚拟按键高度之和，说明隐藏了软键盘
                        if (heightDifference <= statusBarHeight + vHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {    //如果软键盘是隐藏状态，并且heightDifference超过状态栏高度，说明弹出了软键盘
                        if (heightDifference > statusBarHeight && heightDifference > screenHeight / 4) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                } else {
                    if (isShowKeyboard) { //如果软键盘是弹出的状态，并且heightDifference不超过状态栏高度，说明隐藏了软键盘
                        if (heightDifference <= statusBarHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {    //如果软键盘是隐藏状态，并且heightDifference超过状态栏高度，说明弹出了软键盘
                        if (heightDifference > statusBarHeight) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Pass the activity whose decor view was observed; before the first layout pass there is
     * nothing to remove.
     */
    public void removeGlobalOnLayoutListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (onGlobalLayoutListener != null) {
            // removeOnGlobalLayoutListener exists only from API 16 onward, so older devices use
            // the earlier method name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimen by name in the "android" package and converts it to
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 获取虚拟功能键高度
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Context activity) {
        Resources resources = activity.getResources();
        // Same lookup as for the status bar, using the platform's navigation-bar dimen.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 键盘控制类
     */
    private static InputMethodManager imm;

    public static void hideKeyboard(Context context, View edit) {
        // Focuses the given view first, then hides the keyboard using the application window
        // token.
        edit.requestFocus();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses whatever view currently holds focus; when none does, the keyboard is left as it is.
     */
    public static void hideKeyboard(Activity context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     * @param context
     * @param edit
     */
    public void showKeyboard(Context context, View edit) {
        // Unlike the hide helpers, this is an instance method; passing flags 0 makes an explicit
        // show request for the given view.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(edit, 0);
    }

    /**
     * The height is in pixels, with vHeight already subtracted when navigation keys are present.
     */
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
