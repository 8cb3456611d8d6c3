/*
 * Shows a vertical list of TopicUnusualToCampData entries. Each has a full-width, half-height
 * image, two counts, a title and detail text. Tapping an item starts BarrageActivity with the
 * entry's id as the "ID" extra. The host Activity supplies the screen width and starts that
 * activity.
 */
package com.ch999.topic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.view.fragment.BarrageActivity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicStrangeAdapter extends RecyclerView.Adapter<TopicStrangeAdapter.StrangViewHolder>
{
    private List<TopicUnusualToCampData.ListBean> listBeen = new ArrayList<>();
    Activity context;

    public TopicStrangeAdapter(List<TopicUnusualToCampData.ListBean> listBeen, Activity context)
    {
        this.listBeen = listBeen;
        this.context = context;
    }

    @Override
    public StrangViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new StrangViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_strang_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StrangViewHolder holder, final int position)
    {
        // The head frame spans the screen width at half its height, e.g. 1080 × 540 px; FIT_XY
        // stretches the title image to fill the frame regardless of its aspect ratio.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 0.5));
        holder.head.setLayoutParams(params);
        holder.iv_title.setScaleType(ImageView.ScaleType.FIT_XY);
        AsynImageUtil.display(listBeen.get(position).getPicurl(), holder.iv_title);
        // tv_praise gets getRightcount followed by 点赞, and tv_jion gets getPraisecount followed by
        // 人参与.
        holder.tv_praise.setText(listBeen.get(position).getRightcount() + "点赞");
        holder.tv_jion.setText(listBeen.get(position).getPraisecount() + "人参与");
        holder.te_title.setText(listBeen.get(position).getTitle());
        holder.tv_detail.setText(listBeen.get(position).getDetail());
        // Concatenating with "" turns the id into a String, so the receiving activity must read
        // "ID" as a String extra.
        holder.itemView.setOnClickListener((view)->
        {
            Intent intent = new Intent(context, BarrageActivity.class);
            intent.putExtra("ID", "" + listBeen.get(position).getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount()
    {
        return listBeen != null ? listBeen.size() : 0;
    }

    /**
     * Holds one entry's image, two count texts, title, detail and the frame that sizes the image
     * area.
     */
    public class StrangViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_title;
        TextView tv_praise;
        TextView tv_jion;
        TextView te_title;
        TextView tv_detail;
        FrameLayout head;

        public StrangViewHolder(View itemView)
        {
            super(itemView);
            iv_title = (ImageView) itemView.findViewById(R.id.iv_title);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_jion = (TextView) itemView.findViewById(R.id.tv_jion);
            te_title = (TextView) itemView.findViewById(R.id.te_title);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            head = (FrameLayout) itemView.findViewById(R.id.head);
        }
    }

}
