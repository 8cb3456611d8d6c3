/*
 * Lists the products of one topic activity entry as cards with a square image, short name,
 * description and yen price. Tapping a card routes by product type: type 1 opens the product page
 * through the router with product details in a Bundle, and type 2 opens a rush-purchase web page
 * keyed by ppid. Other types do nothing. The product list is read once from the entity at
 * construction.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.topic.R;
import com.ch999.topic.model.TopicActDetailsData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicActNextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TopicActDetailsData.IndexEntity mEntity;
    private Context mContext;
    private List<TopicActDetailsData.IndexEntity.ProductListBean> mProList = new ArrayList<>();

    public TopicActNextAdapter(TopicActDetailsData.IndexEntity entity, Context context) {
        this.mEntity = entity;
        this.mContext = context;
        // The entity must be non-null; its product list is used by reference, and a null list
        // gives zero items.
        mProList = entity.getProductList();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.topic_view_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        int height;
        LinearLayout.LayoutParams layoutParams;
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        // The image is square with a side of one third of the screen width, so a 1080px-wide
        // screen gives a 360×360 image.
        height = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams = new LinearLayout.LayoutParams(height, height);
        holder.iv_1.setLayoutParams(layoutParams);


        AsynImageUtil.display(mProList.get(i).getProductPic(), holder.iv_1);
        holder.tv_1.setText(mProList.get(i).getShortname());
        holder.tv_short_name.setText(mProList.get(i).getDescription());
        // The price is shown with a "¥" prefix followed by its default string form.
        holder.tv_sub_1.setText("¥"+mProList.get(i).getProductprice());
        holder.pro_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read when the tap happens, from the list entry at the position
                // captured at bind time.
                if(mProList.get(i).getProducttype() == 1){
                    Bundle bundle = new Bundle();
                    // ppid and price are turned into strings by concatenating them with "" before
                    // going into the Bundle.
                    bundle.putString("ppid", "" + mProList.get(i).getPpid());
                    bundle.putString("product_image", mProList.get(i).getProductPic());
                    bundle.putString("product_name", mProList.get(i).getShortname());
                    bundle.putString("product_price", "" + mProList.get(i).getProductprice());
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(mContext).go();
                }else if(mProList.get(i).getProducttype() == 2){
                    String url = "https://m.shop.example/rush.aspx?qid="+ mProList.get(i).getPpid();
                    new MDRouters.Builder().build(url).create(mContext).go();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null product list counts as zero items.
        return mProList != null ? mProList.size() : 0;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_1;
        TextView tv_1,tv_short_name;
        TextView tv_sub_1;
        LinearLayout pro_1;

        public ContentViewHolder(View itemView) {
            super(itemView);
            iv_1 = itemView.findViewById(R.id.iv_1);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_short_name = itemView.findViewById(R.id.tv_short_name);
            tv_sub_1 = itemView.findViewById(R.id.tv_sub_1);
            pro_1 = itemView.findViewById(R.id.pro_1);
        }
    }
}
