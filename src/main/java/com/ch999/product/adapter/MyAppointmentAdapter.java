/*
 * Shows the user's product appointments in a RecyclerView, one row per MyAppointmentEntity with
 * booking time, stock state, image, name and description. The row and its delete, add-to-cart and
 * buy buttons report the row's position to a ClickListener. Listeners are only attached in
 * onBindViewHolder when a ClickListener is present, so it should be set before rows bind.
 * refreshData swaps in a new list and redraws every row.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.MyAppointmentEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.AppointmentItemViewHolder> {

    private Context mContext;
    /**
     * Held by reference and may be null; getItemCount treats null like an empty list.
     */
    private List<MyAppointmentEntity> mAppointmentList;
    // 点击监听
    private ClickListener mOnClickListener;

    /**
     * Each callback gets the position captured when the row was bound, which indexes
     * mAppointmentList.
     */
    public interface ClickListener {
        void itemViewClick(int position);

        void deleteItem(int position);

        void joinCart(int position);

        void goBuy(int position);
    }

    public MyAppointmentAdapter(Context context, List<MyAppointmentEntity> appointmentList) {
        this.mContext = context;
        this.mAppointmentList = appointmentList;
    }

    @Override
    public AppointmentItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the layout_ attributes of the XML root are
        // not applied and RecyclerView supplies default layout params.
        return new AppointmentItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_appointment_layout, null));
    }

    @Override
    public void onBindViewHolder(AppointmentItemViewHolder appointmentItemViewHolder, final int i) {
        // 预约时间
        appointmentItemViewHolder.mSubscribeTimeTxt.setText(mAppointmentList.get(i).getBookTime());
        // 库存状态HaveStock    0：无货，1.到货
        if (mAppointmentList.get(i).isHaveStock()) {
            // Both branches set the colour and the visibility of both buttons, so a recycled row
            // never keeps the previous row's state.
            appointmentItemViewHolder.mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.dark));
            appointmentItemViewHolder.mStatusTxt.setText("商品已到货");
            appointmentItemViewHolder.mJoinCart.setVisibility(View.VISIBLE);
            appointmentItemViewHolder.mGoBuy.setVisibility(View.VISIBLE);
        } else {
            appointmentItemViewHolder.mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            appointmentItemViewHolder.mStatusTxt.setText("商品未到货");
            // 不能加入购物车跟购买，隐藏按钮
            appointmentItemViewHolder.mJoinCart.setVisibility(View.GONE);
            appointmentItemViewHolder.mGoBuy.setVisibility(View.GONE);
        }
        // 商品图标
        AsynImageUtil.display(mAppointmentList.get(i).getImg(),appointmentItemViewHolder.mProductIcon );
        // 商品名
        appointmentItemViewHolder.mProductNameTxt.setText(mAppointmentList.get(i).getName());
        //商品内存组合
        appointmentItemViewHolder.mProductMessageTxt.setText(mAppointmentList.get(i).getDescription());

        // Rows bound while no listener is set get no click handlers until they are bound again.
        if (mOnClickListener != null) {
            // 点击事件
            appointmentItemViewHolder.itemView.setOnClickListener((View v) -> {
                // The row is disabled for 500 ms so a quick double tap cannot fire itemViewClick
                // twice; the posted runnable turns the same view back on.
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                },500);
                mOnClickListener.itemViewClick(i);
            });
            // 删除预约
            appointmentItemViewHolder.mDelete.setOnClickListener((View v) -> mOnClickListener.deleteItem(i));
            // 加入购物车
            appointmentItemViewHolder.mJoinCart.setOnClickListener((View v) -> mOnClickListener.joinCart(i));
            // 直接购买
            appointmentItemViewHolder.mGoBuy.setOnClickListener((View v) -> mOnClickListener.goBuy(i));
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; otherwise the count is the list size.
        if (mAppointmentList != null && mAppointmentList.size() > 0) {
            return mAppointmentList.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the reference and redraws every row, with no item-level change animations.
     */
    public void refreshData(List<MyAppointmentEntity> appointmentList) {
        this.mAppointmentList = appointmentList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Looks up all child views once in the constructor, so onBindViewHolder only sets content and
     * listeners.
     */
    class AppointmentItemViewHolder extends RecyclerView.ViewHolder {
        // 预约时间
        TextView mSubscribeTimeTxt;
        // 状态
        TextView mStatusTxt;
        // 商品图标
        ImageView mProductIcon;
        // 商品名
        TextView mProductNameTxt;
        // 商品内存组合
        TextView mProductMessageTxt;
        // 按钮
        LinearLayout mButtonLayout;
        // 删除预约
        TextView mDelete;
        // 加入购物车
        TextView mJoinCart;
        // 直接购买
        TextView mGoBuy;

        public AppointmentItemViewHolder(View itemView) {
            super(itemView);
            mSubscribeTimeTxt = (TextView) itemView.findViewById(R.id.tv_subscribe_time);
            mStatusTxt = (TextView) itemView.findViewById(R.id.tv_product_status);
            mProductIcon = (ImageView) itemView.findViewById(R.id.iv_product);
            mProductNameTxt = (TextView) itemView.findViewById(R.id.tv_product_name);
            mProductMessageTxt = (TextView) itemView.findViewById(R.id.tv_product_message);
            mButtonLayout = (LinearLayout) itemView.findViewById(R.id.ll_handle_button);
            mDelete = (TextView) itemView.findViewById(R.id.tv_delete_booking);
            mJoinCart = (TextView) itemView.findViewById(R.id.tv_join_cart);
            mGoBuy = (TextView) itemView.findViewById(R.id.tv_go_buy);
        }
    }
}
