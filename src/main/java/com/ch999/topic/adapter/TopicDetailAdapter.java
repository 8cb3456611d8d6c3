/*
 * Lays out one flat RecyclerView list in two sections: first one header row per index entry of the
 * activity details, then one row per product in the given product list. Positions below the header
 * count map to index entries, and later positions are shifted down by that count to reach the
 * product list, so getItemViewType, onBindViewHolder and getItemCount all rely on the header count
 * fixed at construction. Each header shows a 2:1 banner that opens TopicActNextActivity with its
 * entry, plus a nested horizontal list of that entry's products. Each product row routes by
 * product type to a product page or a web page.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.view.fragment.TopicActNextActivity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int ITEM_TYPE_HEAD = 0;
    public static final int ITEM_TYPE_COUNT = 1;

    /**
     * Set only in the constructor from the index list size, so row counts and offsets stay tied to
     * that size.
     */
    private int mHeadViewCount;//头部数据的数量
    TopicActDetailsData actDetailsData;
    Context context;

    /**
     * Products shown after the header rows; a null list counts as zero rows, which leaves only the
     * headers.
     */
    List<TopicActDetailsData.Moreproduct.ProductEntity> mProList = new ArrayList<>();

    List<TopicActDetailsData.IndexEntity> mIndexList = new ArrayList<>();

    /**
     * The index list is read directly from actDetailsData, so both it and its index list must be
     * non-null; the product list is kept by reference.
     */
    public TopicDetailAdapter(TopicActDetailsData actDetailsData, List<TopicActDetailsData.Moreproduct.ProductEntity> proList,
                              Context context)
    {
        this.actDetailsData = actDetailsData;
        this.context = context;
        mProList = proList;
        mIndexList = actDetailsData.getIndex();
        mHeadViewCount = mIndexList.size();
    }


    /**
     * Number of product rows; a null product list counts as zero.
     */
    public int getContItemCount()
    {
        return mProList != null ? mProList.size() : 0;
    }


    /**
     * With 3 index entries, positions 0–2 are headers and 3 onward are products; with no headers,
     * every position is a product row.
     */
    public boolean isHeadView(int pos)
    {
        if (mHeadViewCount == 0)
        {
            return false;
        } else
        {
            return pos < mHeadViewCount;
        }
    }

    /**
     * Uses the same test as isHeadView; ITEM_TYPE_COUNT marks product rows.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (mHeadViewCount != 0 && position < mHeadViewCount)
        {
            return ITEM_TYPE_HEAD;
        } else
        {
            return ITEM_TYPE_COUNT;
        }
    }

    /**
     * Covers the two types that getItemViewType returns: the header layout for ITEM_TYPE_HEAD and
     * the product layout for ITEM_TYPE_COUNT.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == ITEM_TYPE_HEAD)
        {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_view_act, parent, false));
        } else if (viewType == ITEM_TYPE_COUNT)
        {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_view_detail, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof HeadViewHolder)
        {
            final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The banner fills the screen width at half that height, e.g. 1080 × 540 px on a 1080
            // px screen; the params are FrameLayout ones, which assumes the image's parent in
            // topic_view_act is a FrameLayout.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width / 2);
            headViewHolder.iv_pic.setLayoutParams(params);
            AsynImageUtil.display(mIndexList.get(position).getIndexpic(), headViewHolder.iv_pic);
            // Captured as a final local so the click opens the entry bound at this moment;
            // putExtra requires IndexEntity to be Serializable or Parcelable.
            final TopicActDetailsData.IndexEntity indexEntity = mIndexList.get(position);
            headViewHolder.iv_pic.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, TopicActNextActivity.class);
                    intent.putExtra("data", indexEntity);
                    context.startActivity(intent);
                }
            });

            headViewHolder.tv_title.setText(mIndexList.get(position).getName());
            // A new layout manager and TopicHorezintalAdapter are set on every bind, so a recycled
            // header holder is repointed at the new entry's product list.
            headViewHolder.recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            headViewHolder.recycle.setAdapter(new TopicHorezintalAdapter(mIndexList.get(position).getProductList(), context));

        } else if (holder instanceof ContentViewHolder)
        {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            // The product picture is a square a third of the screen width, e.g. 360 × 360 px on a
            // 1080 px screen.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 3);
            contentViewHolder.iv_1.setLayoutParams(params);
            // Subtracting mHeadViewCount turns the list position into a product index; with 2
            // headers, position 5 reads product 3.
            AsynImageUtil.display(mProList.get(position - mHeadViewCount).getProductPic(), contentViewHolder.iv_1);
            contentViewHolder.tv_1.setText(mProList.get(position - mHeadViewCount).getShortname());
            contentViewHolder.tv_short_name.setText(mProList.get(position - mHeadViewCount).getDescription());
            contentViewHolder.tv_sub_1.setText("¥"+ mProList.get(position - mHeadViewCount).getProductprice());
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Type 1 routes to "/product" with ppid, image, name and price as bundle
                    // strings; type 2 opens a web page keyed by ppid; any other type does nothing.
                    // The list is re-read at click time using the captured position.
                    if (mProList.get(position - mHeadViewCount).getProducttype() == 1)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("ppid", mProList.get(position - mHeadViewCount).getPpid() + "");
                        bundle.putString("product_image", mProList.get(position - mHeadViewCount).getProductPic());
                        bundle.putString("product_name", mProList.get(position - mHeadViewCount).getShortname());
                        bundle.putString("product_price", mProList.get(position - mHeadViewCount).getProductprice() + "");
                        new MDRouters.Builder().bind(bundle).build("/product").create(context).go();

                    } else if (mProList.get(position - mHeadViewCount).getProducttype() == 2)
                    {
                        new MDRouters.Builder().build("https://m.shop.example/rush.aspx?qid=" + mProList.get(position - mHeadViewCount).getPpid()).create(context).go();

                    }

                }
            });
        }

    }

    /**
     * Headers plus products; this must agree with the offset used in onBindViewHolder.
     */
    @Override
    public int getItemCount()
    {
        return mHeadViewCount + getContItemCount();
    }


    /**
     * Holds one header row's banner image, title and nested horizontal product list.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_pic;
        TextView tv_title;
        RecyclerView recycle;

        public HeadViewHolder(View itemView)
        {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            recycle = (RecyclerView) itemView.findViewById(R.id.recycle);
        }
    }

    /**
     * Holds one product row's picture, short name, description and price views.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_1;
        TextView tv_1;
        TextView tv_short_name;
        TextView tv_sub_1;

        public ContentViewHolder(View itemView)
        {
            super(itemView);
            iv_1 = (ImageView) itemView.findViewById(R.id.iv_1);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_short_name = (TextView) itemView.findViewById(R.id.tv_short_name);
            tv_sub_1 = (TextView) itemView.findViewById(R.id.tv_sub_1);
        }
    }

}
