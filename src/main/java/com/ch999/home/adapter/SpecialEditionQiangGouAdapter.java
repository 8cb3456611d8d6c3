/*
 * Fills a GalleryRecyclerView carousel with QiangGouProductBean items, each showing image, name,
 * stock text and a price styled by status code. On attach, the adapter casts the host to
 * GalleryRecyclerView, gives it a horizontal layout manager and configures paging, animation and
 * the item click. A click opens the product URL through MDRouters. setProducts keeps the caller's
 * list reference and rebinds all rows, so click handling and binding both read that same list.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.R;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ryan.rv_gallery.GalleryRecyclerView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class SpecialEditionQiangGouAdapter extends RecyclerView.Adapter<SpecialEditionQiangGouAdapter.ViewHolder>{

    /**
     * Null until setProducts is called; getItemCount then reports 0.
     */
    private List<QiangGouProductBean> products;

    private Context mContext;

    private GalleryRecyclerView recyclerView;

    public SpecialEditionQiangGouAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Attaching to any other RecyclerView type throws ClassCastException here.
        this.recyclerView = (GalleryRecyclerView) recyclerView;
        this.recyclerView.initFlingSpeed(9000)
                .initPageParams(0, 40)
                .setAnimFactor(0.1f)
                .setAnimType(0)
                .autoPlay(false)
                .setOnItemClickListener(new GalleryRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Items with an empty URL ignore the click.
                        if(Tools.isEmpty(products.get(position).getUrl())) return;
                        new MDRouters.Builder().build(products.get(position).getUrl()).create(mContext).go();
                    }
                })
                .intervalTime(2000)
                .initPosition(0)
                .setUp();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_edition_qianggou,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QiangGouProductBean bean = products.get(position);
        AsynImageUtil.displayWithGif(bean.getImagePath(),holder.productImg);
        holder.name.setText(bean.getName());
        // Status codes of 0 or below use the green style, 1 and 2 use red, and 3 or above show the
        // ended label and end image. Example: code 2 takes the red branch.
        if(bean.getStatusCode() <= 0)
        {
            holder.status.setText("剩余"+bean.getSurplusCount()+"件");
            holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qianggou_se_green));
            holder.tag.setTextColor(mContext.getResources().getColor(R.color.es_green));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.es_green));
            // Each branch sets endImg visibility, because a recycled holder may still show the
            // ended image.
            holder.endImg.setVisibility(View.GONE);
        }else if(bean.getStatusCode() < 3)
        {
            holder.status.setText("剩余"+bean.getSurplusCount()+"件");
            holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qianggou_se_enable));
            holder.tag.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            holder.endImg.setVisibility(View.GONE);
        }
        else
        {
            holder.status.setText("已结束");
            holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qianggou_se_disable));
            holder.tag.setTextColor(mContext.getResources().getColor(R.color.font_sub));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.dark));
            holder.endImg.setVisibility(View.VISIBLE);
        }
        holder.price.setText(getPriceSpannable(bean.getPrice()));
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    public void setProducts(List<QiangGouProductBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    private Spannable getPriceSpannable(String price)
    {
        String priceTxt = "¥" + price;
        Spannable spannable = new SpannableString(priceTxt);
        // The span starts at index 1, so the currency sign keeps its default size and only the
        // digits become 17dip. Example: price "99" yields "¥99" with "99" enlarged.
        spannable.setSpan(new AbsoluteSizeSpan(17, true), 1, priceTxt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView productImg,endImg;
        TextView name,status,tag,price;
        public ViewHolder(View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.special_edition_product_img);
            endImg = itemView.findViewById(R.id.special_edition_end_img);
            name = itemView.findViewById(R.id.special_edition_name);
            status = itemView.findViewById(R.id.special_edition_status);
            tag = itemView.findViewById(R.id.special_edition_tag);
            price = itemView.findViewById(R.id.special_edition_price);
        }
    }
}
