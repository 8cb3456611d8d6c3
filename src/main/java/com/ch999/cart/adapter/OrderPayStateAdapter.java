/*
 * Shows recommended products after payment, and each row displays the name, price and image of its
 * first SKU. Tapping the add-cart icon on a product with one SKU reports that SKU and a quantity
 * of 1 to OnPayAdapterClickListener. Tapping it on a product with several SKUs opens a bottom
 * dialog where the user picks a SKU chip and a quantity, and the confirm button then reports that
 * choice to the same listener. Tapping the row itself opens the product detail page for the first
 * SKU. Data arrives through setData. The dialog's chip clicks and its confirm button share the
 * selectPosition field.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.CartConfimOrderPresenter;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class OrderPayStateAdapter extends RecyclerView.Adapter<OrderPayStateAdapter.CartsRecommendViewHolder> {

    private LayoutInflater layoutInflater;
    private final Context mContext;
    private final CartConfimOrderPresenter mCratConfimPresenter;
    private ArrayList<OrderPayStateEntity.RecommendBean.ListBean> mData;

    public void setOnPayAdapterClickListener(OnPayAdapterClickListener l) {
        this.mOnPayAdapterClickListener = l;
    }

    /**
     * May be null; both add-to-cart paths check it before calling, so without it taps do nothing.
     */
    OnPayAdapterClickListener mOnPayAdapterClickListener;

    public interface OnPayAdapterClickListener {
        void addProductToCart(int ppid, int counts);
    }


    public OrderPayStateAdapter(Context context, CartConfimOrderPresenter cartConfimOrderPresenter) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mCratConfimPresenter = cartConfimOrderPresenter;
    }

    @NonNull
    @Override
    public CartsRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartsRecommendViewHolder(layoutInflater.inflate(R.layout.cart_recommend_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartsRecommendViewHolder holder, int position) {
        // Price and image always come from SKU index 0, so each bound item needs at least one SKU.
        OrderPayStateEntity.RecommendBean.ListBean listBean = mData.get(position);

        holder.tv_title.setText(listBean.getName());
        holder.tv_price.setText("¥" + PririlixTools.formatPrice(listBean.getSku().get(0).getPrice()));
        AsynImageUtil.display(listBean.getSku().get(0).getImagePath(), holder.iv_cover);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<OrderPayStateEntity.RecommendBean.ListBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Index into the SKU list of the product shown in the open dialog: reset to 0 when the dialog
     * opens, set by chip taps, and read by the confirm button.
     */
    int selectPosition;


    /**
     * Builds the SKU and quantity chooser. The header starts with SKU 0 and the quantity is read
     * from the count text each time it is needed.
     */
    private void showChoseAddCartDialog(final OrderPayStateEntity.RecommendBean.ListBean listBean) {
        selectPosition = 0;
        View view = layoutInflater.inflate(R.layout.dialog_chose_productparam, null);
        ImageView img = view.findViewById(R.id.img);
        TextView name = view.findViewById(R.id.name);
        TextView price = view.findViewById(R.id.price);
        TextView ppid = view.findViewById(R.id.ppid);
        TextView count_reduce = view.findViewById(R.id.count_reduce);
        TextView count = view.findViewById(R.id.count);
        TextView count_add = view.findViewById(R.id.count_add);
        TextView tv_color = view.findViewById(R.id.tv_color);
        ImageView close = view.findViewById(R.id.close);
        TextView deal = view.findViewById(R.id.deal);


        // Keeps the quantity at 1 or more: at 1 a toast is shown and the text is left unchanged.
        count_reduce.setOnClickListener(v -> {
            int counts = Integer.parseInt(count.getText().toString());
            if (counts == 1) {
                CustomMsgDialog.showToastDilaog(mContext, "最小为1件");
                return;
            }
            count.setText((counts - 1) + "");
        });
        // Increments the quantity with no upper limit.
        count_add.setOnClickListener(v -> {
            int counts = Integer.parseInt(count.getText().toString());
            count.setText((counts + 1) + "");
        });

        AsynImageUtil.display(listBean.getSku().get(0).getImagePath(), img);
        name.setText(listBean.getName());
        price.setText("¥" + PririlixTools.formatPrice(listBean.getSku().get(0).getPrice()));
        ppid.setText("商品编号：" + listBean.getSku().get(0).getPpid());
        TagFlowLayout tf = view.findViewById(R.id.tflColor);
        // With no SKUs the colour label and chip row are hidden, so there is nothing to choose.
        if (listBean.getSku() == null || listBean.getSku().size() <= 0) {
            tv_color.setVisibility(View.GONE);
            tf.setVisibility(View.GONE);
        } else {
            tv_color.setVisibility(View.VISIBLE);
            tf.setVisibility(View.VISIBLE);
            TagAdapter<OrderPayStateEntity.RecommendBean.ListBean.SkuBean> mTagAdapter = new TagAdapter<OrderPayStateEntity.RecommendBean.ListBean.SkuBean>(listBean.getSku()) {
                @Override
                public View getView(FlowLayout parent, int position, OrderPayStateEntity.RecommendBean.ListBean.SkuBean bean) {
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.item_servicesetail, tf, false);
                    tv.setText(bean.getName());
                    return tv;
                }
            };
            tf.setAdapter(mTagAdapter);
            // Preselects the first chip so it matches selectPosition 0 and the SKU 0 details
            // already shown.
            mTagAdapter.setSelectedList(0);
            tf.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Switches the price, product number and image to the tapped SKU before
                    // recording it as the selection.
                    price.setText("¥" + PririlixTools.formatPrice(listBean.getSku().get(position).getPrice()));
                    ppid.setText("商品编号：" + listBean.getSku().get(position).getPpid());
                    AsynImageUtil.display(listBean.getSku().get(position).getImagePath(), img);
                    selectPosition = position;
                    return false;
                }
            });
        }

        // The dialog is three quarters of the screen height and full width: for a 2400 px tall
        // screen, 2400 * 3 / 4 = 1800 px.
        MDCoustomDialog mdCoustomDialog = createMDDialog(mContext.getResources().getDisplayMetrics().heightPixels * 3 / 4
                , mContext.getResources().getDisplayMetrics().widthPixels, view);

        close.setOnClickListener(v -> SafeDialogHandler.INSTANCE.safeDismissDialog(mdCoustomDialog.getDialog()));
        // Reports the SKU at selectPosition with the quantity parsed from the count text.
        deal.setOnClickListener(view1 -> {
            int counts = Integer.parseInt(count.getText().toString());
            if (mOnPayAdapterClickListener != null) {
                mOnPayAdapterClickListener.addProductToCart(listBean.getSku().get(selectPosition).getPpid(), counts);
            }
        });
    }


    /**
     * Holds one recommendation row; the add-cart icon and the row container both send taps to
     * onClick, which tells them apart by view id.
     */
    public class CartsRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title;
        TextView tv_price;
        ImageView iv_cover;
        ImageView iv_addcart;

        public CartsRecommendViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            iv_addcart = (ImageView) view.findViewById(R.id.iv_addcart);
            iv_addcart.setOnClickListener(this);
            view.findViewById(R.id.llItemRecommend).setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Looks up the item by the holder's current adapter position at tap time rather than
            // the position it was bound at.
            Object object = mData.get(getAdapterPosition());

            if (id == R.id.iv_addcart) {
                OrderPayStateEntity.RecommendBean.ListBean listBean = (OrderPayStateEntity.RecommendBean.ListBean) object;
                // With more than one SKU the user must choose one in the dialog; otherwise the
                // single SKU is added with quantity 1.
                if (listBean.getSku().size() > 1) {
                    showChoseAddCartDialog(listBean);
                } else {
                    if (mOnPayAdapterClickListener != null) {
                        mOnPayAdapterClickListener.addProductToCart(listBean.getSku().get(0).getPpid(), 1);
                    }
                }
            } else if (id == R.id.llItemRecommend) {//推荐商品
                OrderPayStateEntity.RecommendBean.ListBean recommendBean = (OrderPayStateEntity.RecommendBean.ListBean) object;
                // Passes the first SKU's id, image, name and price as strings, with an empty final
                // argument.
                RoutersUtil.showProductDetail(mContext, recommendBean.getSku().get(0).getPpid() + "", recommendBean.getSku().get(0).getImagePath(), recommendBean.getSku().get(0).getName(), recommendBean.getSku().get(0).getPrice() + "", "");
            }
        }
    }

    /**
     * Creates and shows the dialog before returning it, so the caller receives one that is already
     * visible, anchored to the bottom, with a transparent background.
     */
    private MDCoustomDialog createMDDialog(int Dialog_height, int Dialog_width, View view) {
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(mContext);
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mdCoustomDialog.setCustomView(view);
        mdCoustomDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        mdCoustomDialog.setDialog_height(Dialog_height);
        mdCoustomDialog.setDialog_width(Dialog_width);
        mdCoustomDialog.setGravity(Gravity.BOTTOM);
        mdCoustomDialog.create();
        mdCoustomDialog.show();
        return mdCoustomDialog;
    }


}
