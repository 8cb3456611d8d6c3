/*
 * Shows every goods item of all of a package's groups in one flat list and lets the user toggle a
 * selected flag on new-style packages. The constructor flattens the groups once; binding shows
 * picture, name, price and check mark; a tap flips the bean's own selected flag, redraws that row
 * and calls the callback so the caller can recompute totals from the beans. With isOldData true
 * the check mark is hidden and taps change nothing.
 */
package com.ch999.jiujibase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a package's groups, side by side. Tapping a goods item of a new-style package
 * selects or unselects it and reports the change; an old-style package is fixed and ignores taps.
 */
public class PackageChosenAdapter extends RecyclerView.Adapter<PackageChosenAdapter.ViewHolder> {

    /**
     * Flattened in group order, then goods order inside each group; later changes to the groups
     * list are not seen.
     */
    private final List<ProductNewPackageBean.GoodsBean> goods = new ArrayList<>();
    private final boolean isOldData;
    /**
     * May be null; taps then only toggle the selection.
     */
    private final ItemClickCallBack callBack;

    /** Told after a tap changed the selection, so the caller can update the price. */
    public interface ItemClickCallBack {
        void onItemClick();
    }

    public PackageChosenAdapter(List<ProductNewPackageBean.GroupInfosBean> groupInfos, boolean isOldData, ItemClickCallBack callBack) {
        this.isOldData = isOldData;
        this.callBack = callBack;
        // A null group list gives an empty adapter; groups with null goods are skipped.
        if (groupInfos != null) {
            for (ProductNewPackageBean.GroupInfosBean group : groupInfos) {
                if (group.getGoods() != null) {
                    goods.addAll(group.getGoods());
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_chosen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductNewPackageBean.GoodsBean item = goods.get(position);
        AsynImageUtil.display(item.getPicUrl(), holder.ivPic, R.mipmap.default_log);
        holder.tvName.setText(item.getName());
        // The price is turned into a string before formatting and shown after the yuan sign.
        holder.tvPrice.setText("¥" + PririlixTools.formatPrice(item.getPrice() + ""));
        // Set on every bind because rows are recycled between items.
        holder.ivCheck.setVisibility(isOldData ? View.GONE : View.VISIBLE);
        holder.ivCheck.setSelected(item.isSelected());
        // The listener is replaced on each bind and captures this bind's item, so a recycled row
        // always toggles its current goods.
        holder.itemView.setOnClickListener(v -> {
            if (isOldData) {
                return;
            }
            // The selection lives on the bean, so it survives scrolling and rebinding.
            item.setSelected(!item.isSelected());
            // Uses the holder's current adapter position rather than the bound position, in case
            // the list moved since binding.
            notifyItemChanged(holder.getAdapterPosition());
            if (callBack != null) {
                callBack.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Caches the row's four views so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final ImageView ivCheck;
        final TextView tvName;
        final TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
