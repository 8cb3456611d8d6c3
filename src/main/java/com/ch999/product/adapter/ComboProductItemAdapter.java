/*
 * Fills rows for the products of a combo from a list of GoodsListBean: picture, name, current
 * price, and a struck-through original price computed as reduced price plus price. Two flags set
 * by the host change what the rows show: isNewGroupFlag hides the check icon, and setSpecialPrice
 * chooses the argument passed to getPriceBySpecial. Taps on the check icon go to an
 * OnClickListener with the row position, and taps on the row open the product detail by ppid. A
 * flag change shows only when rows are next bound, since the setters do not notify.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 组合商品子商品列表
 */

public class ComboProductItemAdapter extends RecyclerView.Adapter<ComboProductItemAdapter.ItemViewHolder>{
    private Context mContext;
    private List<ProCityDetailEntity.GoodsListBean> mLists = new ArrayList<>();
    private OnClickListener mOnClickListener;
    /**
     * When true, every row hides its check icon.
     */
    private boolean mIsNewGroup = false;
    /**
     * This flag is passed to getPriceBySpecial to pick which price is shown.
     */
    private boolean isSpecialPrice = false;
    public ComboProductItemAdapter(Context mContext, List<ProCityDetailEntity.GoodsListBean> lists) {
        this.mContext = mContext;
        // The given list replaces the empty default, and a null list makes getItemCount return 0.
        this.mLists = lists;
    }
    public void isNewGroupFlag(boolean isChange){
        mIsNewGroup = isChange;
    }

    public void setSpecialPrice(boolean specialPrice){
        isSpecialPrice = specialPrice;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_combo_product, null, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder,final int position) {
        if (mIsNewGroup){
            //新组合不显示选择框
            holder.ivCheck.setVisibility(View.GONE);
        }else {
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        // The listener receives the position captured at bind time along with the icon view, and
        // nothing happens when no listener is set.
        holder.ivCheck.setOnClickListener(view -> {
            if (mOnClickListener != null){
                mOnClickListener.checkListener(position, holder.ivCheck);
            }
        });
        AsynImageUtil.display(mLists.get(position).getPicUrl(),holder.ivPic);
        holder.comboNameText.setText(mLists.get(position).getName());
        holder.comboPriceText.setText("¥"+ PririlixTools.formatPrice(mLists.get(position).getPriceBySpecial(isSpecialPrice)));
        // The original price is shown only when the parsed reduced price is above zero. For
        // example, a reduced price of 20 and a price of 100 give the double 120.0, which becomes
        // the string "120.0" before formatPrice.
        double originPrice = PririlixTools.parsePriceToDouble(mLists.get(position).getReducedPrice());
        holder.comboOriginPriceText.setVisibility(originPrice>0?View.VISIBLE:View.GONE);
        holder.comboOriginPriceText.setText("¥"+PririlixTools.formatPrice(originPrice+PririlixTools.parsePriceToDouble(mLists.get(position).getPrice())+""));
        // The ppid is passed as a string, and the other four detail arguments are empty.
        holder.itemView.setOnClickListener(view -> RoutersUtil.showProductDetail(mContext,String.valueOf(mLists.get(position).getPpid()),"","","",""));
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }




    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView comboNameText;
        private TextView comboPriceText;
        private TextView comboOriginPriceText;
        private ImageView ivCheck;
        private ImageView ivPic;
        public ItemViewHolder(View view) {
            super(view);
            ivCheck = view.findViewById(R.id.ivCheck);
            ivPic = view.findViewById(R.id.ivPic);
            comboNameText = view.findViewById(R.id.tv_product_name);
            comboPriceText = view.findViewById(R.id.tv_product_price);
            comboOriginPriceText = view.findViewById(R.id.tv_product_origin_price);
            // Setting the flags replaces the paint's flags with strike-through alone, and this is
            // done once per holder because holders are reused.
            comboOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            comboNameText.setTypeface(Typeface.DEFAULT);
            comboOriginPriceText.setVisibility(View.VISIBLE);

        }
    }

    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }
    public interface OnClickListener{
        void checkListener(int position,ImageView view);
    }
}
