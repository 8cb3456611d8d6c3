/*
 * Shows staff ranking rows: rank (or a fixed placeholder when the rank is -1), name, area, points,
 * a rating parsed from the points, and the avatar. Tapping a row starts OrderActivity with the
 * StaffHomeFragment class name and a small bean built from the item. Tapping the avatar swaps the
 * activity's content for an enlarged-image fragment kept on the back stack. refresh replaces the
 * list, runs setVector and notifies.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.view.StaffHomeFragment;
import com.ch999.order.widget.BigViwesFragment;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Vector;

public class StaffAdapter extends RecyclerView.Adapter{

    Context context;
    List<StaffListData.ItemsBean> list;
    /**
     * Copied into the bean sent to the staff page, so every row carries the same job value.
     */
    int job;

    private LayoutInflater inflate;
    /**
     * Filled by setVector with one code per list entry at each refresh.
     */
    Vector<Integer> vector = new Vector<Integer>();
    private static final int VIEW_PROG = 1;
    private static final int VIEW_ITEM = 0;

    public StaffAdapter(Context context,int job,List<StaffListData.ItemsBean> list) {
        this.context = context;
        this.list = list;
        this.job = job;
        inflate = LayoutInflater.from(context);
    }

    /**
     * Appends a code for each index: VIEW_ITEM (0) for index 0, VIEW_PROG (1) for indexes 1 to 3,
     * and 2 from index 4 on. For example, five items add 0, 1, 1, 1, 2.
     */
    private void setVector(){
        for (int i = 0; i< list.size(); i++) {
            if(i == 0){
                vector.add(VIEW_ITEM);
            }else if(i > 0 && i<4){
                vector.add(VIEW_PROG);
            }else{
                vector.add(2);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Inflated with a null parent, so the row's root layout attributes are ignored.
        View view = inflate.inflate(R.layout.view_rv_staff_list
                , null);
        holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Replaces the list reference and rebuilds the index codes before the rows are redrawn.
     */
    public void refresh(List<StaffListData.ItemsBean> list){
        this.list = list;
        setVector();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Returns early when the list is empty, so get(position) is not reached.
        if(list.size() == 0){
            return;
        }
        StaffListData.ItemsBean itemsBean = list.get(position);
        // A rank of -1 shows fixed placeholder text instead of a number. Any other rank is shown
        // as text, because an int passed to setText would be read as a resource id.
        if(itemsBean.getRanks()==-1){
            ((ViewHolder) viewHolder).tv_level.setText("暂无排名");
        }else {
            ((ViewHolder) viewHolder).tv_level.setText(itemsBean.getRanks() + "");
        }
        ((ViewHolder) viewHolder).rl_staff_charts.setOnClickListener(view -> {
            // The activity reads the fragment class name under "cls" and the staff bean under
            // "data".
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("cls", StaffHomeFragment.class.getName());
            // Only the id, job and head image are filled in. Other bean fields keep their
            // defaults.
            OrderData.SubCh999UserListBean data = new OrderData.SubCh999UserListBean();
            data.setCh999_id(itemsBean.getCh999_id());
            data.setJob(job);
            data.setHeadImg(itemsBean.getHeadImg());
            intent.putExtra("data", data);
            context.startActivity(intent);
        });
        ((ViewHolder) viewHolder).tv_name.setText(itemsBean.getCh999_name());
        ((ViewHolder) viewHolder).tv_addr.setText(itemsBean.getAreaName());
        ((ViewHolder) viewHolder).tv_jf_staff.setText(itemsBean.getPoints());
        // Without a head image the icon is cleared (and a load still running for it cancelled), so
        // a recycled row shows no earlier avatar.
        if (!Tools.isEmpty(itemsBean.getHeadImg()))
            AsynImageUtil.display(itemsBean.getHeadImg(), ((ViewHolder) viewHolder).icon);
        else
            Glide.with(((ViewHolder) viewHolder).icon).clear(((ViewHolder) viewHolder).icon);
        ((ViewHolder) viewHolder).icon.setOnClickListener(view -> {
            // The enlarged view receives the image URL and the name under "img" and "name".
            Bundle b = new Bundle();
            b.putString("img", itemsBean.getHeadImg());
            b.putString("name", itemsBean.getCh999_name());
            // The context must be a FragmentActivity, or the cast throws. The fragment replaces
            // the window's content root, and the back stack entry lets Back remove it.
            BigViwesFragment fragment = BigViwesFragment.getInstance(b);
            ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content,fragment,"ViewPagerFragment")
                    .addToBackStack(null)
                    .commit();
        });
        ((ViewHolder) viewHolder).rl_staff_charts.setBackgroundColor(0xffffffff);
        ((ViewHolder) viewHolder).rb_hot.setRating(PririlixTools.parseToFloat(itemsBean.getPoints()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null. Here an empty list gives zero rows.
        return list.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binds only set their values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_level;
        TextView tv_name;
        TextView tv_addr;
        TextView tv_jf_staff;
        CircleImageView icon;
        RatingBar rb_hot;
        RelativeLayout rl_staff_charts;

        public ViewHolder(View v) {
            super(v);
            tv_level = v.findViewById(R.id.tv_level_staff);
            tv_name = v.findViewById(R.id.tv_name_staff);
            tv_addr = v.findViewById(R.id.tv_addr_staff);
            tv_jf_staff = v.findViewById(R.id.tv_jf_staff);
            icon = v.findViewById(R.id.iv_staff_icon);
            rb_hot = v.findViewById(R.id.rb_hot);
            rl_staff_charts = v.findViewById(R.id.rl_staff_charts);
        }
    }
}
