/*
 * Binds a grid of user-center entries to a RecyclerView in one of three modes held in the type
 * field: account figures (titles with numbers, no icon), menu items with an extra count line, or
 * personal menu items with icon, hint tag and badge. The constructor and changeData derive the
 * mode from which list is non-null, and setPersonalType forces mode 4. onCreateViewHolder,
 * onBindViewHolder and getItemCount all branch on that same field, so it must be set before the
 * list is laid out. Menu-item clicks go to handleClick, which either runs a login-gated
 * pay-password check through UserPresenter or opens the item's link through MDRouters.
 */
package com.ch999.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.ch999.user.widget.HintTagLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {

    /**
     * Account figures shown in mode 1; null here selects one of the menu-item modes.
     */
    private List<NewUserCenterData.PropertyBean> mAccountBean;

    /**
     * Menu items for modes 0 and 4; it starts as an empty list, and item clicks index into it by
     * the holder's layout position.
     */
    private List<NewUserCenterData.MenuBean.ItemBean> mItemBean = new ArrayList<>();

    private Context mContext;

    private UserPresenter mPresenter;

    /**
     * Display mode: -1 shows nothing, 0 shows menu items with an extra count line, 1 shows account
     * figures, and 4 shows personal menu items.
     */
    private int type = -1;

    /**
     * Here the mode depends on the account list alone, because mItemBean is still the non-null
     * empty list: a non-null account list gives 1 and null gives 0. The presenter is built once
     * from the connector and serves the pay-password check.
     */
    public AccountAdapter(Context context, UserConnector.centerPort connector, List<NewUserCenterData.PropertyBean> myAccountBeanList) {
        this.mContext = context;
        this.mAccountBean = myAccountBeanList;
        if (mAccountBean == null && mItemBean == null) {
            type = -1;
        } else if (mAccountBean != null) {
            type = 1;
        } else {
            type = 0;
        }
        this.mPresenter = new UserPresenter(connector);
    }

    /**
     * Replaces the menu items without changing the mode, then redraws.
     */
    public void setItemBean(List<NewUserCenterData.MenuBean.ItemBean> item) {
        this.mItemBean = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen from the mode, not from viewType: mode 0 gets AccountHolder, mode 4
        // gets a plain PersonalHolder, and every other mode gets the no-icon account layout.
        if (type == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_orders_gridview, parent, false);
            return new AccountHolder(v);
        } else if (type == 4) {
            return new PersonalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_gridview, parent, false));
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_useraccount_gridview, parent, false);
            return new NoIconAccountHolder(v);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Modes 0 and 4 both bind through showPersonalItem; in mode 0 the holder is an
        // AccountHolder, so its override also fills the count line.
        if (type == 0) {
           ((PersonalHolder) holder).showPersonalItem(mItemBean.get(position));

        } else if (type == 1) {
            NoIconAccountHolder noIconAccountHolder= (NoIconAccountHolder) holder;
            noIconAccountHolder.tvTitle.setText(mAccountBean.get(position).getTitle());
            // An empty number is shown as 0.
            if (Tools.isEmpty(mAccountBean.get(position).getNumber())) {
                noIconAccountHolder.tvContent.setText("0");
            } else {
                // Cuts after the second decimal digit without rounding: for 12.3456 the dot is at
                // index 2, so the end is min(5, 7) = 5 and 12.34 is shown; for 7.5 the end is
                // min(4, 3) = 3 and the whole string stays.
                if (mAccountBean.get(position).getNumber().contains(".")) {
                    // keep at most two decimal places
                    noIconAccountHolder.tvContent.setText(mAccountBean.get(position).getNumber().substring(0, Math.min(mAccountBean.get(position).getNumber().indexOf('.') + 3, mAccountBean.get(position).getNumber().length())));
                } else {
                    noIconAccountHolder.tvContent.setText(mAccountBean.get(position).getNumber());
                }
            }
        } else if (type == 4) {
            ((PersonalHolder) holder).showPersonalItem(mItemBean.get(position));

        }


    }

    /**
     * The count comes from the list that the current mode binds; mode -1, or any other value,
     * gives 0.
     */
    @Override
    public int getItemCount() {
        if (type == 1) {
            return mAccountBean.size();
        } else if (type == 0) {
            return mItemBean.size();
        } else if (type == 4) {
            return mItemBean.size();
        } else {
            return 0;
        }
    }

    /**
     * Reports 1 when account figures are set and 0 otherwise; onCreateViewHolder branches on type
     * rather than on this value.
     */
    @Override
    public int getItemViewType(int position) {
        if (mAccountBean != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Switches to mode 4 without a redraw, so it must be called before the next bind takes effect;
     * a later changeData recomputes the mode and replaces 4 with 0 or 1.
     */
    public void setPersonalType() {
        this.type = 4;
    }


    /**
     * Holder for mode 0: adds a count line to the personal item fields.
     */
    class AccountHolder extends PersonalHolder {
        TextView tvShow;

        public AccountHolder(View itemView) {
            super(itemView);
            tvShow = itemView.findViewById(R.id.tv_item_show);


        }

        @Override
        public void showPersonalItem(NewUserCenterData.MenuBean.ItemBean item) {
            super.showPersonalItem(item);
            // Shows the count followed by the description, e.g. count "3" and description " items"
            // give "3 items"; an empty or null count hides the line.
            if (item.getCount() != null && !TextUtils.isEmpty(item.getCount())) {
                tvShow.setText(item.getCount() + item.getDescription());
                tvShow.setVisibility(View.VISIBLE);
            } else {
                tvShow.setVisibility(View.GONE);
            }
        }
    }


    class NoIconAccountHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTitle;

        public NoIconAccountHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_account_title);
            tvContent = itemView.findViewById(R.id.tv_account_count);
        }
    }

    /**
     * Holder for menu items with icon, title, hint tag and numeric badge. Its click reads
     * mItemBean at the holder's current layout position, so the list must still hold that index.
     */
    @SuppressLint("WrongConstant")
    class PersonalHolder extends RecyclerView.ViewHolder {

        protected HintTagLayout mllItemHintTag;
        protected ImageView ivImg;
        protected TextView tvTitle;
        protected TextView mTvItemCount;

        public PersonalHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_img);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
            mllItemHintTag = itemView.findViewById(R.id.ll_item_hinttag);
            mTvItemCount = itemView.findViewById(R.id.tv_item_count);
            itemView.setOnClickListener(view -> handleClick(mItemBean.get(getLayoutPosition())));
        }

        public void showPersonalItem(NewUserCenterData.MenuBean.ItemBean item) {
            AsynImageUtil.display(item.getImagePath(), ivImg, R.mipmap.default_log);
            tvTitle.setText(item.getTitle());
            HintTag hintTag = item.getHintTag();
            // The hint tag shows only for type 3 when both text and suffix are present. The text
            // is parsed as an integer, so non-numeric text throws NumberFormatException; values
            // above 99, e.g. 120, are shown as 99.
            if (hintTag != null && hintTag.getType() == 3 && hintTag.getSuffix() != null && hintTag.getText() != null) {
                if (Integer.parseInt(hintTag.getText()) > 99) {
                    mllItemHintTag.setBadgeView("99", hintTag.getSuffix());
                } else {
                    mllItemHintTag.setBadgeView(hintTag.getText(), hintTag.getSuffix());
                }
                mllItemHintTag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space in the layout.
                mllItemHintTag.setVisibility(View.INVISIBLE);
            }
            // A badge of 0 hides the count; other values show as the number, except that values
            // above 99, e.g. 150, show as 99+.
            if (item.getBadge() != 0){
                mTvItemCount.setVisibility(View.VISIBLE);
                if (item.getBadge() > 99){
                    mTvItemCount.setText("99+");
                }else {
                    mTvItemCount.setText(""+item.getBadge());
                }
            }else {
                mTvItemCount.setVisibility(View.INVISIBLE);
                mTvItemCount.setText("");
            }
        }
    }

    /**
     * Items whose title contains the pay-password text start the login-gated check; any other item
     * navigates to its link, and an empty link does nothing.
     */
    @SuppressLint("CheckResult")
    public void handleClick(NewUserCenterData.MenuBean.ItemBean item) {
        if (item.getTitle().contains("支付密码")) {
            getValidtIsPayPwd();
        } else {
            if (!Tools.isEmpty(item.getLink())) {
                new MDRouters.Builder().build(item.getLink()).create(mContext).go();
            }
        }

    }

    /**
     * Replaces both lists and recomputes the mode: both null gives -1, a non-null account list
     * gives 1 even when items are also set, and otherwise the mode is 0.
     */
    public void changeData(List<NewUserCenterData.PropertyBean> myAccountBeanList, List<NewUserCenterData.MenuBean.ItemBean> item) {
        this.mAccountBean = myAccountBeanList;
        this.mItemBean = item;
        if (mAccountBean == null && mItemBean == null) {
            type = -1;
        } else if (mAccountBean != null) {
            type = 1;
        } else {
            type = 0;
        }
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void getValidtIsPayPwd() {

        // Waits for the login check's result and calls the presenter only when it emits true; the
        // returned subscription is not kept.
        BaseInfo.getInstance(mContext).checkLogin().subscribe(aBoolean -> {
            if (aBoolean) {
                mPresenter.checkHavePayPwd(mContext);
            }
        });
    }
}
