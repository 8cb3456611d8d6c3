/*
 * Static helpers that set up an activity's status bar through StatusBarUtil. They can make it
 * transparent and resize an optional spacer view to the bar height. They can give it a solid color
 * with light or dark mode, or make it translucent for a drawer layout. No state is kept between
 * calls.
 */
package com.ch999.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gardevex.mylib.Tools.Logs;

public class FullScreenUtils {
    public static void setFullScreenDefault(Activity activity, View colorView, boolean isTextWhite){
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null, isTextWhite);
            if (colorView != null) {
                ViewGroup.LayoutParams params;
                // The replacement params use the class the parent layout expects and are built
                // from the current params. A view under any other parent type is left unchanged.
                if (colorView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    params = new LinearLayout.LayoutParams(colorView.getLayoutParams());
                } else if (colorView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    params = new RelativeLayout.LayoutParams(colorView.getLayoutParams());
                } else if (colorView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    params = new ConstraintLayout.LayoutParams(colorView.getLayoutParams());
                } else {
                    return;
                }
                // Only the height is changed, so the view becomes exactly as tall as the status
                // bar.
                params.height = StatusBarUtil.getStatusBarHeight(activity);
                colorView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logs.Debug("全面屏适配失败");
        }
    }

    public static void setFullScreenColor(Activity activity, int colorToolbar, boolean isTextWhite){
        StatusBarUtil.setColor(activity, colorToolbar, 0);
        // A true isTextWhite selects setLightMode and false selects setDarkMode, in both cases
        // after the color is applied.
        if (isTextWhite) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }

    }

    public static void setFullScreenForDrawerLayout(Activity activity, DrawerLayout drawerLayout){
        StatusBarUtil.setTranslucentForDrawerLayout(activity, drawerLayout, 0);
    }


}
