/*
 * Base view holder for the home floors: the constructor stores the root, calls the subclass's
 * initViews before the subclass constructor body and field initializers run, then tags the root
 * with the holder. setVisibility hides or shows the item and also resizes it inside the
 * RecyclerView. setHomeFloorBg picks a floor background, trying an image URL first, then a color
 * string, then an int fallback.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

/**
 *
 * @Packate com.ch999.home.holder.base
 * @Description: 基础holder
 */
public abstract class BaseHolder<T> extends BaseViewHolder {

    private View mRootView;

    public BaseHolder(View view) {
        super(view);
        mRootView = view;
        initViews(view);
        // Lets code that holds only the view get back to its holder through getTag.
        view.setTag(this);
    }

    public abstract void initViews(View view);

    public abstract void fillData(T data);

    public View getmRootView() {
        return mRootView;
    }

    public View inflate(Context context, int layout) {
        return View.inflate(context, layout, null);
    }

    public void setVisibility(int Visibility) {
        switch (Visibility) {
            case View.GONE:
                mRootView.setVisibility(View.GONE);
                // Setting the size to 0 x 0 as well as GONE makes the RecyclerView leave no gap;
                // VISIBLE and INVISIBLE restore full width with wrapped height, and any other
                // value changes nothing.
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(0, 0);
                mRootView.setLayoutParams(lp);
                break;
            case View.VISIBLE:
                mRootView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp1 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mRootView.setLayoutParams(lp1);
                break;
            case View.INVISIBLE:
                mRootView.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams lp2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mRootView.setLayoutParams(lp2);
                break;
        }

    }

    /**
     * 设置首页楼层背景颜色
     *
     * @param bg
     * @param color
     */
    public void setHomeFloorBg(String bg, String color) {
        // The fallback 0 is the color int for fully transparent.
        setHomeFloorBg(bg, color, 0);
    }

    public void setHomeFloorBg(String url, String color, int defualtColor) {
        if (!Tools.isEmpty(url)) {
            // Loads asynchronously, so the background changes later in the callback, and the
            // fallback color is used only if loading fails.
            AsynImageUtil.getDrawable(url, new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    itemView.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    itemView.setBackgroundColor(defualtColor);
                }
            });
        } else {
            if (!Tools.isEmpty(color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12".
                itemView.setBackgroundColor(Color.parseColor(color));
            } else {
                itemView.setBackgroundColor(defualtColor);
            }
        }
    }


}
