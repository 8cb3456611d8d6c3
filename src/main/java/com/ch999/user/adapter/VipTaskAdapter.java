/*
 * Lists member tasks as rows with an icon, the task name, a reward description and a button
 * labelled with the task's status name. No layout manager is installed here, so the RecyclerView's
 * own one is used. setMenuBeanList copies entries into the adapter's own list. The button's click
 * looks up the row's current entry and opens its status link.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VipTaskAdapter extends RecyclerView.Adapter<VipTaskAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so holders reading it at
     * click time see current data.
     */
    public List<VipClubBean.TaskInfoBean.BasicsTasksBean> menuBeanList = new ArrayList<>();

    public VipTaskAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.showContent(menuBeanList.get(position));
    }

    public void setMenuBeanList(List<VipClubBean.TaskInfoBean.BasicsTasksBean> pMenuBeanList) {
        menuBeanList.clear();
        // Copying means the caller's list can change later without affecting the rows; a null
        // argument makes addAll throw NullPointerException.
        menuBeanList.addAll(pMenuBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        com.ch999.jiujibase.view.RoundButton mBtComple;
        CircleImageView mTaskIconImage;
        AppCompatTextView mTaskDescrtiText, mTaskIncentivesText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTaskIconImage = itemView.findViewById(R.id.image_task_icon);
            mTaskDescrtiText = itemView.findViewById(R.id.text_task_descrti);
            mTaskIncentivesText = itemView.findViewById(R.id.text_task_incentives);
            mBtComple = itemView.findViewById(R.id.bt_comple);
            // Registered once per holder; the entry is read through getLayoutPosition when
            // clicked, so recycled holders need no new listener. Rows with an empty link do
            // nothing.
            mBtComple.setOnClickListener(v -> {
                String taskUrl = menuBeanList.get(getLayoutPosition()).getStatus().getLink();
                if (!TextUtils.isEmpty(taskUrl)) {
                    openLink(taskUrl);
                }
            });
        }

        public void showContent(VipClubBean.TaskInfoBean.BasicsTasksBean data) {
            //设置任务图片
            String imageUrl = data.getImage();
            AsynImageUtil.display(imageUrl, mTaskIconImage);
            //设置任务名称
            mTaskDescrtiText.setText(data.getTaskName());
            //设置积分额度
            mTaskIncentivesText.setText(data.getDesc());
            //设置按钮
            mBtComple.setText(data.getStatus().getName());
        }

        public void openLink(String link) {
            new MDRouters.Builder().build(link).create(mContext).go();
        }
    }
}
