/*
 * Shows coupon groups one per row, and each row holds a nested CouponsListAdapter built over its
 * group. All nested adapters get this adapter's single selection map, so a choice made in one
 * group is seen by every group when drawing. changeData rebuilds that map from the coupons marked
 * used and redraws every group, and selectCode joins the chosen codes with commas.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.PririlixTools;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CouponsTypeAdapter extends RecyclerView.Adapter<CouponsTypeAdapter.ItemHolder> {

    private Context mContext;
    private List<List<CouponBean.ListBean>> mList;
    private CouponsListAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * A single map for all groups, handed by reference to each nested adapter.
     */
    private HashMap<String, CouponBean.ListBean> selectData = new HashMap<>();
    private boolean mCanUse;

    public CouponsTypeAdapter(Context context, List<List<CouponBean.ListBean>> list, boolean canUse) {
        mContext = context;
        mList = list;
        mCanUse = canUse;
    }


    public double setList(List<List<CouponBean.ListBean>> list) {
        mList = list;
        return changeData(mCanUse);
    }

    /**
     * Codes are joined with commas in HashMap iteration order, which is unspecified, so codes A
     * and B give "A,B" or "B,A"; an empty map gives an empty string.
     */
    public String selectCode() {
        Set<String> set = selectData.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : set) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(s);
            } else {
                stringBuilder.append("," + s);
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupons_type, parent, false));
    }

    public void setOnItemClickListener(CouponsListAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {

        // A new nested adapter is made on every bind. Its setList re-runs changeData, which puts
        // this group's used coupons into the shared map again; codes already there are simply
        // overwritten.
        List<CouponBean.ListBean> list = mList.get(position);

        CouponsListAdapter adapter = new CouponsListAdapter(mContext, list, true, selectData);
        holder.recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // The caller's listener is passed straight through, so taps in any group reach it with the
        // shared map.
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ItemHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_coupons);
            // Each holder gets its own layout manager, because one manager cannot serve two
            // RecyclerViews.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);

        }
    }

    /**
     * The map is cleared before refilling from every group, so only coupons marked used remain
     * chosen afterwards.
     */
    public double changeData(boolean canUse) {
        mCanUse = canUse;
        selectData.clear();
        double selectCouponPrice = 0;

        for (List<CouponBean.ListBean> dataList : mList) {
            for (CouponBean.ListBean couponSelectBean : dataList) {
                if (couponSelectBean.isUse()) {
                    selectCouponPrice += PririlixTools.parsePriceToDouble(couponSelectBean.getPrice());
                    selectData.put(couponSelectBean.getCode(), couponSelectBean);
                }
            }
        }
        notifyDataSetChanged();
        return selectCouponPrice;
    }


}
