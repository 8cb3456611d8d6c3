/*
 * Shows a horizontal row of privilege entries. Each entry is a TextImageView labelled with its
 * name in one shared text color, with an icon loaded asynchronously and drawn above the text. The
 * host passes the list and the color together through setPrivilegeBeanList, which redraws every
 * row; getItemCount reports zero until then. Tapping a row hands the entry's URL to MDRouters to
 * open. The adapter installs its own horizontal layout manager when attached.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.ViewHolder> {
    private Context mContext;
    private List<VipClubBean.PrivilegeBean> mPrivilegeBeanList;
    /**
     * Applied to every row label. It only changes together with the list, so no row is drawn
     * before a color has been given.
     */
    private int mTextColor;

    public VipPrivilegeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the manager on attach means the host does not need to pick one; any manager set
        // before attaching is replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPrivilegeBeanList(List<VipClubBean.PrivilegeBean> privilegeBeanList, int textColor) {
        // Stored as given, not copied, so the caller's later edits only appear after another
        // notify call.
        this.mPrivilegeBeanList = privilegeBeanList;
        this.mTextColor = textColor;
        notifyDataSetChanged();
    }

    public void setCallBack(VipPrivilegeCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_equity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final VipClubBean.PrivilegeBean info = mPrivilegeBeanList.get(position);
        // Set again on every bind so a recycled row opens its current entry's URL rather than a
        // former one.
        holder.itemView.setOnClickListener(v -> {
            new MDRouters.Builder().build(info.getUrl()).create(mContext).go();
        });
        holder.ivPrivilegeIcon.setText(info.getName());
        holder.ivPrivilegeIcon.setTextColor(mTextColor);
        AsynImageUtil.getDrawable(info.getIcon(), new AsynImageUtil.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setCompoundDrawables draws with the drawable's own bounds, so a 24dp square is
                // set first; without it the icon would have no size.
                int height = UITools.dip2px(mContext, 24F);
                resource.setBounds(0, 0, height, height);
                holder.ivPrivilegeIcon.setCompoundDrawables(null, resource, null, null);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mPrivilegeBeanList != null ? mPrivilegeBeanList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextImageView ivPrivilegeIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPrivilegeIcon = itemView.findViewById(R.id.text_all_equity);
        }
    }

    private VipPrivilegeCallBack callBack;

    public interface VipPrivilegeCallBack {
        void callBack(VipClubBean.PrivilegeBean url);
    }
}
