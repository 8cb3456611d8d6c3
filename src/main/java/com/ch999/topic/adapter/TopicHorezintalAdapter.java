/*
 * Shows one header's products as a horizontal row; TopicDetailAdapter creates it for each header
 * row. Each item binds a square picture, a tag image, a short name and a price from a
 * ProductListBean. A tap on the picture routes by product type, the same way the detail list's
 * product rows do.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.TopicActDetailsData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicHorezintalAdapter extends RecyclerView.Adapter<TopicHorezintalAdapter.HorzViewHolder>
{
    /**
     * Replaced by the constructor argument; a null list gives zero items in getItemCount.
     */
    private List<TopicActDetailsData.IndexEntity.ProductListBean> listBeen = new ArrayList<>();
    Context context;

    public TopicHorezintalAdapter(List<TopicActDetailsData.IndexEntity.ProductListBean> listBeen, Context context)
    {
        this.listBeen = listBeen;
        this.context = context;
    }

    @Override
    public HorzViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HorzViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_view_pro, parent, false));
    }

    @Override
    public void onBindViewHolder(HorzViewHolder holder, final int position)
    {
        // A square picture of a third of the screen width minus 24 px, e.g. 360 − 24 = 336 px on a
        // 1080 px screen; RelativeLayout params assume that parent in topic_view_pro.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3 - 24, width / 3 - 24);
        holder.iv_pro_pic.setLayoutParams(params);
        AsynImageUtil.display(listBeen.get(position).getProductPic(), holder.iv_pro_pic);
        AsynImageUtil.display(listBeen.get(position).getTagPic(), holder.iv_tag);
        // Only the picture is clickable. Type 1 routes to "/product" with ppid, image, name and
        // price as strings, and type 2 opens a web page keyed by ppid; other types do nothing.
        holder.iv_pro_pic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listBeen.get(position).getProducttype() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("ppid",listBeen.get(position).getPpid()+ "");
                    bundle.putString("product_image",listBeen.get(position).getProductPic());
                    bundle.putString("product_name",listBeen.get(position).getShortname());
                    bundle.putString("product_price",listBeen.get(position).getProductprice()+ "");
                    new MDRouters.Builder().bind(bundle).build("/product").create(context).go();

                }else if (listBeen.get(position).getProducttype()==2){
                    new MDRouters.Builder().build("https://m.shop.example/rush.aspx?qid="+listBeen.get(position).getPpid()).create(context).go();

                }

            }
        });
        // Name and ¥-prefixed price are written as returned, with no number formatting.
        holder.tv_name.setText(listBeen.get(position).getShortname());
        holder.tv_price.setText("¥"+listBeen.get(position).getProductprice());
    }

    @Override
    public int getItemCount()
    {
        return listBeen != null ? listBeen.size() : 0;
    }

    /**
     * Holds one item's picture, tag image, name and price views.
     */
    public class HorzViewHolder extends RecyclerView.ViewHolder

    {
        ImageView iv_pro_pic;
        ImageView iv_tag;
        TextView tv_name;
        TextView tv_price;

        public HorzViewHolder(View itemView)
        {
            super(itemView);
            iv_pro_pic = (ImageView) itemView.findViewById(R.id.iv_pro_pic);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
