/*
 * Shows reward records as rows with the user's name, date, price and avatar. The list is held by
 * reference. refresh swaps it for a new one and redraws every row.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.model.bean.RewardData;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StaffRewardAdapter extends RecyclerView.Adapter{

    Context context;
    List<RewardData> list;
    int job;

    public StaffRewardAdapter(Context context,int job,List<RewardData> list) {
        this.context = context;
        this.job = job;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        // Inflated with a null parent, so the row's root layout attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.view_for_staff_reward
                , null);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns early when the list is empty, so get(position) is not reached.
        if(list.size() == 0){
            return;
        }
        RewardData rewardItem = list.get(position);
        ((ViewHolder) viewHolder).tv_name.setText(rewardItem.getUserName());
        ((ViewHolder) viewHolder).tv_date.setText(rewardItem.getDate());
        ((ViewHolder) viewHolder).tv_jf.setText(rewardItem.getPrices()+"");
        // Loads the head image asynchronously into the round avatar view on each bind.
        AsynImageUtil.display(rewardItem.getHeadImg(), ((ViewHolder) viewHolder).circleImageView);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    /**
     * Shows the new list in place of the old one, an empty one too.
     */
    public void refresh(List<RewardData> list){
        // The list is held, not copied, so later changes by the caller show up on the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once when the row is inflated.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView circleImageView;
        TextView tv_name,tv_date,tv_jf;

        public ViewHolder(View v) {
            super(v);
            circleImageView = v.findViewById(R.id.iv_reward_icon);
            tv_name = v.findViewById(R.id.tv_name_reward);
            tv_date = v.findViewById(R.id.tv_reward_date);
            tv_jf = v.findViewById(R.id.tv_reward_jf);
        }
    }

}
