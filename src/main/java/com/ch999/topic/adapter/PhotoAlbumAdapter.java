/*
 * Shows a grid of comment media thumbnails, one cell per FilesBean, where video entries (type 2)
 * also get a play icon and a rounded, half-transparent duration badge. The file list and the
 * comment list are filled together by the three-argument constructor, refreshData or addData, and
 * refreshData empties both before appending. Every cell takes its size from the one params object
 * passed to setItemLayoutParams. Tapping a cell opens SearchPictureActivity with the whole comment
 * list and the tapped position packed into a Bundle under the "bundle" extra.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.topic.R;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.ItemHolder> {
    private Context mContext;
    /**
     * The adapter's own list: the constructor copies the caller's items into it, so later changes
     * to the caller's list do not show up here.
     */
    private List<FilesBean> mFileList = new ArrayList<>();
    /**
     * The three-argument constructor keeps the caller's list by reference, so refreshData clearing
     * it also empties that caller's list.
     */
    private List<CommentDataListBean> listBeans = new ArrayList<>();

    /**
     * One shared params object is applied to every image cell; it stays null until
     * setItemLayoutParams is called.
     */
    private RelativeLayout.LayoutParams mLayoutParams;

    public PhotoAlbumAdapter(Context context) {
        this.mContext = context;
    }

    public PhotoAlbumAdapter(Context context, List<FilesBean> iesBeanList, List<CommentDataListBean> listBeans) {
        this.mContext = context;
        this.listBeans = listBeans;
        // A null or empty list leaves mFileList empty, so the grid starts with zero cells.
        if(null != iesBeanList && iesBeanList.size() > 0){
            mFileList.addAll(iesBeanList);
        }

    }

    @NonNull
    @Override
    public PhotoAlbumAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_buyer_imageview, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumAdapter.ItemHolder holder, int position) {
        holder.imageView.setLayoutParams(mLayoutParams);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty image URL shows the default placeholder directly; otherwise the image is loaded
        // at size 300 with the same placeholder shown until it arrives.
        if (Tools.isEmpty(mFileList.get(position).getImage())) {
            AsynImageUtil.display(R.mipmap.default_log, holder.imageView);
        } else {
            AsynImageUtil.displayBySize(mFileList.get(position).getImage(), R.mipmap.default_log, 300, holder.imageView);
        }
        // Type 2 entries get the play icon, plus a duration badge when the duration is above 0 and
        // not exactly 1.
        if (mFileList.get(position).getType() == 2){
            // Math.floor returns a double, so a duration of 12.7 is shown as "12.0秒".
            if (mFileList.get(position).getDuration() > 1){
                holder.mTimeText.setText(Math.floor(mFileList.get(position).getDuration()) + "秒");
                holder.mTimeText.setVisibility(View.VISIBLE);
            }else if (mFileList.get(position).getDuration() > 0 && mFileList.get(position).getDuration() < 1){
                holder.mTimeText.setText(String.format("%.1f" ,mFileList.get(position).getDuration()) + "秒");
                holder.mTimeText.setVisibility(View.VISIBLE);
            }else {
                holder.mTimeText.setVisibility(View.GONE);
            }
            holder.playImag.setVisibility(View.VISIBLE);
            // Badge background: 8dp corner radius, filled with black at 50% alpha (0x80).
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(UITools.dip2px(mContext, 8));
            gradientDrawable.setColor(Color.parseColor("#80000000"));
            holder.mTimeText.setBackgroundDrawable(gradientDrawable);
        }else {
            // Both overlays are hidden explicitly because a recycled holder may still show them
            // from an earlier video cell.
            holder.playImag.setVisibility(View.GONE);
            holder.mTimeText.setVisibility(View.GONE);
        }
        // The position captured at bind time is sent as an index into the comment list, not into
        // the file list.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SearchPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_COMMENT_LIST", (Serializable) listBeans);
            bundle.putInt("COMMENT_POSITION", position);
            intent.putExtra("bundle", bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mFileList == null ? 0 : mFileList.size();
    }

    /**
     * Clears both lists before appending, so the adapter ends up holding exactly the new data.
     */
    public void refreshData(List<FilesBean> iesBeanList, List<CommentDataListBean> list){
        mFileList.clear();
        listBeans.clear();
        addData(iesBeanList, list);
    }

    /**
     * Appends to both lists and redraws every cell; both arguments must be non-null, since
     * ArrayList.addAll throws on null.
     */
    public void addData(List<FilesBean> iesBeanList, List<CommentDataListBean> list){
        mFileList.addAll(iesBeanList);
        listBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only cells bound after this call pick up the new params, so set it before the data arrives.
     */
    public void setItemLayoutParams(RelativeLayout.LayoutParams layoutParams){
        this.mLayoutParams = layoutParams;
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        RCImageView imageView;
        ImageView playImag;
        TextView mTimeText;
        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            playImag = itemView.findViewById(R.id.iv_play);
            mTimeText = itemView.findViewById(R.id.tv_play_time);
        }
    }
}
