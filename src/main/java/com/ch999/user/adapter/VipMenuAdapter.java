/*
 * Shows the VIP menu as icons with titles and optional hint badges, sized so that all items fit
 * across the screen width. Tapping an item opens its link, or shows its description as a message
 * when the link is empty. setMenuBeanList replaces the list and rebinds every row, and a null list
 * shows none.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class VipMenuAdapter extends RecyclerView.Adapter<VipMenuAdapter.ViewHolder> {

    private List<VipClubBean.MenuBean> mMenuBeanList;
    private Context mContext;
    /**
     * The largest icon side allowed: 52dp in pixels, computed once.
     */
    private int mOriginalSize;
    /**
     * The screen width in pixels, taken at construction time.
     */
    private int mScreenWidth;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenu;
        TextView tvTitle;
        TextView tvHint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.iv_menu);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }

    public VipMenuAdapter(Context context) {
        this.mContext = context;
        mOriginalSize = UITools.dip2px(context, 52f);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_menulist_menu, parent, false);
        return new ViewHolder(view);
    }

    public void setMenuBeanList(List<VipClubBean.MenuBean> menuBeanList) {
        this.mMenuBeanList = menuBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.MenuBean menuBean = mMenuBeanList.get(position);

        AsynImageUtil.display(menuBean.getIcon(), holder.ivMenu);
        //计算icon宽高
        int width = mScreenWidth / getItemCount() - UITools.dip2px(mContext, 6f);
        ViewGroup.LayoutParams layoutParams = holder.ivMenu.getLayoutParams();
        layoutParams.width = mOriginalSize <= width ? mOriginalSize : width;
        layoutParams.height = layoutParams.width;

        holder.tvTitle.setText(menuBean.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (!Tools.isEmpty(menuBean.getLink())) {
                new MDRouters.Builder().build(menuBean.getLink()).create(mContext).go();
            } else {
                UITools.showMsg(mContext, menuBean.getDescription());
            }
        });

        // The hint shows only when the count is positive and its text is not empty. Otherwise it
        // is hidden, which also clears any hint a recycled row still carries.
        if (menuBean.getNum() > 0 && !Tools.isEmpty(menuBean.getNumInfo())) {
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvHint.setText(menuBean.getNumInfo());

        } else {
            holder.tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mMenuBeanList != null ? mMenuBeanList.size() : 0;
    }
}
