/*
 * Shows a horizontal strip of buyer photo and video thumbnails, one per FilesBean. The item width
 * is computed once, in the constructor, from the screen width. The margins give the first and last
 * items a wider outer gap. Items of type 2 also show a play icon and a duration badge. Tapping any
 * item opens SearchPictureActivity with the whole comment list and the tapped index.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 买家秀标签
 */

public class CommentBuyerPhotoAdapter extends RecyclerView.Adapter<CommentBuyerPhotoAdapter.ItemHolder> {

    private Context mContext;
    private List<String> mImgs;
    List<CommentDataListBean> listBeans;
    /**
     * Each thumbnail is bound from this list at the same index as the row; it has as many entries
     * as mImgs.
     */
    private List<FilesBean> mFailsBeans;
    private final int mItemWidth;
    private final int PADDING5;

    public CommentBuyerPhotoAdapter(Context context, List<FilesBean> imgs, List<CommentDataListBean> listBeans) {
        this.mContext = context;
        this.listBeans = listBeans;
        this.mFailsBeans = imgs;
        // Holds only the image URLs, and the count it gives is the item count.
        mImgs = new ArrayList<>();
        for (FilesBean filesBean : imgs) {
            mImgs.add(filesBean.getImage());
        }
        PADDING5 = UITools.dip2px(mContext, 5.0f);
        // For a 1080-pixel-wide screen where 5dp is 15 px, (1080 - 75) / 3.9 is about 257.7, which
        // is truncated to 257 px per square item.
        mItemWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - PADDING5 * 5) / 3.9f);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_buyer_imageview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int i) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemHolder.itemView.getLayoutParams();
        // The first item gets a 10dp left margin. The last item gets a 10dp right margin, and
        // every other item gets a 5dp right gap.
        layoutParams.leftMargin = i == 0 ? PADDING5 * 2 : 0;
        layoutParams.rightMargin = i >= (getItemCount() - 1) ? PADDING5 * 2 : PADDING5;
        ViewGroup.MarginLayoutParams imageLayout = (ViewGroup.MarginLayoutParams) itemHolder.imageView.getLayoutParams();
        imageLayout.width = mItemWidth;
        imageLayout.height = mItemWidth;
        itemHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemHolder.imageView.setLayoutParams(imageLayout);
        // An empty URL shows the default logo; otherwise the image is loaded at size 300 with the
        // same logo as a placeholder.
        if (Tools.isEmpty(mFailsBeans.get(i).getImage())) {
            AsynImageUtil.display(R.mipmap.default_log, itemHolder.imageView);
        } else {
            AsynImageUtil.displayBySize(mFailsBeans.get(i).getImage(), R.mipmap.default_log, 300, itemHolder.imageView);
        }
        if (mFailsBeans.get(i).getType() == 2) {
            // Durations over 1 are floored. Math.floor returns a double, so 12.7 shows as "12.0秒".
            // Values between 0 and 1 go through formatPrice, and exactly 1 or anything up to 0
            // hides the badge.
            if (mFailsBeans.get(i).getDuration() > 1) {
                itemHolder.mTimeText.setText(Math.floor(mFailsBeans.get(i).getDuration()) + "秒");
                itemHolder.mTimeText.setVisibility(View.VISIBLE);
            } else if (mFailsBeans.get(i).getDuration() > 0 && mFailsBeans.get(i).getDuration() < 1) {
                String time = PririlixTools.formatPrice(String.valueOf(mFailsBeans.get(i).getDuration()));
                itemHolder.mTimeText.setText(time + "秒");
                itemHolder.mTimeText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mTimeText.setVisibility(View.GONE);
            }
            itemHolder.playImag.setVisibility(View.VISIBLE);
            // The badge background is rebuilt on each bind: 8dp rounded corners on a
            // half-transparent black fill.
            GradientDrawable drawTime = new GradientDrawable();
            drawTime.setCornerRadius(UITools.dip2px(mContext, 8.0f));
            drawTime.setColor(Color.parseColor("#80000000"));
            itemHolder.mTimeText.setBackground(drawTime);
        } else {
            itemHolder.playImag.setVisibility(View.GONE);
            itemHolder.mTimeText.setVisibility(View.GONE);
        }
        itemHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SearchPictureActivity.class);
            Bundle bundle = new Bundle();
            // The comment list must be a Serializable List implementation at runtime, or this cast
            // throws.
            bundle.putSerializable("IMAGE_COMMENT_LIST", (Serializable) listBeans);
            // The adapter position i is passed on as the comment index, so the viewer opens at the
            // item that was tapped.
            bundle.putInt("COMMENT_POSITION", i);
            intent.putExtra("bundle", bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mImgs == null ? 0 : mImgs.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        RCImageView imageView;
        TextView mTimeText;
        ImageView playImag;

        public ItemHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            playImag = view.findViewById(R.id.iv_play);
            mTimeText = view.findViewById(R.id.tv_play_time);
        }
    }
}
