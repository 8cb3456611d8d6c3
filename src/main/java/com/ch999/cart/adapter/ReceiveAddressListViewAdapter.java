/*
 * Adapts a list of delivery addresses to a RecyclerView in one of two layouts: a select layout
 * that marks the chosen address, or an edit layout that marks the default address. The layout is
 * fixed for every row by the edit flag given to the constructor. No rows appear until
 * setAddressList supplies data. During binding, each row's checkbox views are recorded in
 * position-indexed lists. A tap on a checkbox or row then walks those lists, checks that row,
 * unchecks the rest and reports the row to the listener; edit and delete taps are passed straight
 * to the listener.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddressListViewAdapter extends RecyclerView.Adapter {

    /**
     * Read only by setSelectTop, as the from-position of the move it announces.
     */
    int mSelectPosition = -1;

    /**
     * Called from every click handler to report taps, so it must be set before rows can be tapped.
     */
    OnRecyclerViewItemClickListener mClickedListener = null;

    /**
     * Null until setAddressList is called; getItemCount reports 0 while it is null.
     */
    List<AddressBean> mAddressList = null;

    /**
     * True picks the edit layout for every row, false the select layout.
     */
    private Boolean isEdit;
    /**
     * Read only by setSelectTop: 0 moves the selected row to position 0, any other value moves it
     * to position 1.
     */
    private int mAddressId = 0;
    /**
     * View-type codes; the two only need to differ from each other.
     */
    private int CARTSELECT = 99101;
    private int EDITSTATUS = 99102;

    /**
     * Id of the address picked in select mode. 0 means nothing is picked, and the default address
     * then shows as checked.
     */
    private int selectmAddressId = 0;


    Context mContext;

    public ReceiveAddressListViewAdapter(Boolean edit, Context context, int mAddressId) {

        mContext = context;

        isEdit = edit;
        this.mAddressId = mAddressId;
        checkBoxes = new ArrayList<>();
        checkTab = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so a list never mixes the two layouts.
        return isEdit ?
                EDITSTATUS : CARTSELECT;
    }

    public void setClickedListener(OnRecyclerViewItemClickListener clickedListener) {
        mClickedListener = clickedListener;
    }

    public void setAddressList(List<AddressBean> addressList) {
        // The list is kept by reference, so later changes to it only show after another notify.
        mAddressList = addressList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than CARTSELECT gets the edit layout.
        if (viewType == CARTSELECT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address_info, parent, false);
            return new ViewHolderSel(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address_info_edit, parent, false);
            return new ViewHolderEdit(view);
        }
    }
  /**
   * Checkbox and tab views kept by adapter position so a click can uncheck every other row. A
   * rebound view moves to its new position, and positions with no bound view hold null.
   * checkTab is filled only by select rows.
   */
  List<ImageView> checkBoxes;
    List<TextView> checkTab;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AddressBean addressBean = mAddressList.get(position);

        if (holder instanceof ViewHolderSel) {

            final ViewHolderSel selHolder = (ViewHolderSel) holder;

            // Recorded before the click handlers are set, so a tap can reach every row that is
            // currently bound.
            putAt(checkBoxes, position, selHolder.mCartCheckBox);
            putAt(checkTab, position, selHolder.mItemCurrentAddressTextTab);
            // With a single address, swiping is turned off on that row. Otherwise it is turned
            // back on, so a recycled holder can swipe again.
            if (mAddressList.size() == 1){
                selHolder.swipeLayout.setSwipeEnabled(false);
            } else {
                selHolder.swipeLayout.setSwipeEnabled(true);
            }
            // The default tab depends only on isDefault; the checked state below is decided
            // separately.
            if (addressBean.isIsDefault()) {
                selHolder.mItemAddressTextTab.setVisibility(View.VISIBLE);
            } else {
                selHolder.mItemAddressTextTab.setVisibility(View.GONE);
            }
            // Precedence: the default row is checked only while no address id is selected.
            // Otherwise the row whose id equals selectmAddressId is checked. Example: with
            // selectmAddressId 0, the default row is checked; with selectmAddressId 7, only the
            // row with id 7 is checked.
            if (addressBean.isIsDefault() && selectmAddressId == 0) {
                selHolder.mCartCheckBox.setSelected(true);
                selHolder.mCartCheckBox.setImageResource(R.mipmap.iv_check);
                selHolder.mItemCurrentAddressTextTab.setVisibility(View.VISIBLE);
            } else if (selectmAddressId == addressBean.getId()) {
                selHolder.mCartCheckBox.setImageResource(R.mipmap.iv_check);
                selHolder.mItemCurrentAddressTextTab.setVisibility(View.VISIBLE);
            }else {
                selHolder.mCartCheckBox.setSelected(false);
                selHolder.mCartCheckBox.setImageResource(R.mipmap.iv_none_check);
                selHolder.mItemCurrentAddressTextTab.setVisibility(View.GONE);
            }

            selHolder.name.setText(addressBean.getName());

            // City, street and address are joined without separators, and the result is parsed as
            // HTML before display.
            String area = addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress();

            selHolder.adress.setText(Html.fromHtml(area));
            selHolder.phone.setText(addressBean.getPhone());

            // position is the value captured at bind time. Rows with no bound view are skipped. A
            // later rebind takes its checked state from isDefault and selectmAddressId, not from
            // this click.
            selHolder.mCartCheckBox.setOnClickListener(v -> {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i) == null) continue;
                    if (i == position) {
                        checkBoxes.get(i).setSelected(true);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                        checkTab.get(i).setVisibility(View.VISIBLE);
                        // The listener gets the checked checkbox view and is called once, for the
                        // tapped row only.
                        mClickedListener.onItemClicked(checkBoxes.get(i), position);
                    } else {
                        checkBoxes.get(i).setSelected(false);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                        checkTab.get(i).setVisibility(View.GONE);
                    }
                }

            });
            // Edit and delete share one callback, so the listener tells them apart by the view it
            // receives.
            selHolder.editIcon.setOnClickListener(v -> {
                mClickedListener.onItemElementClicked(v, position);
            });
            selHolder.tvDel.setOnClickListener(v -> {
                mClickedListener.onItemElementClicked(v, position);
            });
            // A tap on the content area selects the row in the same way as a tap on its checkbox.
            selHolder.rlcontent.setOnClickListener(v -> {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i) == null) continue;
                    if (i == position) {
                        checkBoxes.get(i).setSelected(true);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                        checkTab.get(i).setVisibility(View.VISIBLE);
                        mClickedListener.onItemClicked(checkBoxes.get(i), position);
                    } else {
                        checkBoxes.get(i).setSelected(false);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                        checkTab.get(i).setVisibility(View.GONE);
                    }
                }

            });
        } else {
            // Edit rows record only their checkbox, so checkTab is not updated in this branch.
            final ViewHolderEdit editHolder = (ViewHolderEdit) holder;
            putAt(checkBoxes, position, editHolder.mCartCheckBox);
            String area = addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress();
            // The default row shows both icons checked and has its address prefixed with a
            // two-character badge.
            if (addressBean.isIsDefault()) {
                editHolder.mCartCheckBox.setSelected(true);
                editHolder.mCartCheckBox.setImageResource(R.mipmap.iv_check);
                editHolder.checkBox.setSelected(true);
                editHolder.checkBox.setImageResource(R.mipmap.iv_check);
                editHolder.defaultAddress.setText("默认地址");
                SpannableString spannableString = new SpannableString("默认" + area);
                StrokeBackgroundSpan span = new StrokeBackgroundSpan(mContext, 10f, 3, 2, 1, mContext.getResources().getColor(R.color.es_red1), 0.5f, 2);
                span.setSolidColor(mContext.getResources().getColor(R.color.es_red1));
                span.setTextColor(mContext.getResources().getColor(R.color.es_w));
                // The span covers characters 0 to 2, which are exactly the two badge characters
                // added before area.
                spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                editHolder.adress.setText(spannableString);
            } else {
                editHolder.mCartCheckBox.setSelected(false);
                editHolder.mCartCheckBox.setImageResource(R.mipmap.iv_none_check);
                editHolder.checkBox.setSelected(false);
                editHolder.checkBox.setImageResource(R.mipmap.iv_none_check);
                editHolder.defaultAddress.setText("设置为默认地址");
                editHolder.adress.setText(area);

            }
            editHolder.name.setText(addressBean.getName());

            editHolder.phone.setText(addressBean.getPhone());

            // Same exclusive selection as in select mode, but with no current-address tab to
            // toggle.
            editHolder.mCheck.setOnClickListener(v -> {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i) == null) continue;
                    if (i == position) {
                        checkBoxes.get(i).setSelected(true);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                        mClickedListener.onItemClicked(checkBoxes.get(i), position);
                    } else {
                        checkBoxes.get(i).setSelected(false);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                    }
                }

            });
            editHolder.tvDelate.setOnClickListener(v -> {
                mClickedListener.onItemElementClicked(v, position);
            });

            editHolder.editIcon.setOnClickListener(v -> {
                mClickedListener.onItemElementClicked(v, position);
            });
            // A tap anywhere on the edit row does the same as a tap on mCheck.
            editHolder.itemView.setOnClickListener(v -> {

                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i) == null) continue;
                    if (i == position) {
                        checkBoxes.get(i).setSelected(true);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                        mClickedListener.onItemClicked(checkBoxes.get(i), position);
                    } else {
                        checkBoxes.get(i).setSelected(false);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                    }
                }

            });


        }
    }


    /**
     * Moves a recycled view to its new slot so that no view sits in two positions. Example: with
     * [A, B], putAt(list, 3, A) clears slot 0, pads the list to size 4, and gives [null, B, null,
     * A].
     */
    private <T> void putAt(List<T> list, int position, T view) {
        // indexOf uses equals, which for views compares identity, so this finds the slot the same
        // view held before.
        int old = list.indexOf(view);
        if (old >= 0) list.set(old, null);
        while (list.size() <= position) list.add(null);
        list.set(position, view);
    }

    @Override
    public int getItemCount() {
        if (mAddressList == null) return 0;
        return mAddressList.size();
    }

    /**
     * Holds the select-layout views; the swipe layout pulls its hidden delete action out from the
     * side.
     */
    public static class ViewHolderSel extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        ImageView mCartCheckBox; // 是否选中

        TextView mItemAddressTextTab; // 默认地址

        TextView mItemCurrentAddressTextTab;//已选择地址

        TextView name; // 姓名

        TextView adress; // 地址

        TextView phone; // 电话

        ImageView editIcon; // 编辑收货地址

        RelativeLayout rlcontent;

        TextView tvDel; // 删除收货地址

        public ViewHolderSel(View view) {
            super(view);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipelayout);
            mCartCheckBox = (ImageView) view.findViewById(R.id.cart_check_box); //是否选中
            mItemAddressTextTab = (TextView) view.findViewById(R.id.item_address_text_tab); // 默认地址
            mItemCurrentAddressTextTab = (TextView) view.findViewById(R.id.item_current_address_text_tab);
            name = (TextView) view.findViewById(R.id.item_address_text_nickContact);
            adress = (TextView) view.findViewById(R.id.item_address_text_address);
            phone = (TextView) view.findViewById(R.id.item_address_text_mobile);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit);

            rlcontent = (RelativeLayout) view.findViewById(R.id.rlcontent);

            tvDel = (TextView) view.findViewById(R.id.tv_delate_cart);

            //滑动属性
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Holds the edit-layout views; mCheck is the tap target, and checkBox and mCartCheckBox both
     * show the default state.
     */
    public static class ViewHolderEdit extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        ImageView mCartCheckBox; // 是否选中

        TextView name; // 姓名

        TextView adress; // 地址

        TextView phone; // 电话

        ImageView editIcon; // 编辑收货地址

        TextView defaultAddress;

        TextView tvDelate;

        LinearLayout mCheck;

        View mLine; // 列表底部横线

        ImageView checkBox;

        public ViewHolderEdit(View view) {
            super(view);

            checkBox = view.findViewById(R.id.check_box);
            mCartCheckBox = (ImageView) view.findViewById(R.id.cart_check_box); //是否选中
            mCheck = (LinearLayout) view.findViewById(R.id.ll_check_box);

            name = (TextView) view.findViewById(R.id.item_address_text_nickContact);
            adress = (TextView) view.findViewById(R.id.item_address_text_address);
            phone = (TextView) view.findViewById(R.id.item_address_text_mobile);
            editIcon = (ImageView) view.findViewById(R.id.item_address_icon_edit);
            defaultAddress = (TextView) view.findViewById(R.id.tv_address);
            mLine = view.findViewById(R.id.view_line); //列表底部横线
            tvDelate = (TextView) view.findViewById(R.id.tv_delate);

            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipelayout);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * pos is always the adapter position captured when the row was bound.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(View view, int pos);

        void onItemElementClicked(View view, int pos);

        void onClicked(int pos);
    }


    /**
     * Only announces a move to the RecyclerView; mAddressList itself is not reordered. Example:
     * with mAddressId 0 and mSelectPosition 4, row 4 is announced as moved to 0.
     */
    public void setSelectTop() {

        if (mAddressId == 0) {
            notifyItemMoved(mSelectPosition, 0);
        } else {
            notifyItemMoved(mSelectPosition, 1);
        }

    }

    /**
     * Does not notify the adapter, so the new id only applies when rows are next bound.
     */
    public void setSelectmAddressId(int addressId) {
        selectmAddressId = addressId;
    }
}
