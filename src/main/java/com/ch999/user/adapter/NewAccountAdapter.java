/*
 * Feeds a grid with one of two kinds of cell: property figures or menu action items. The kind is
 * chosen by which list is non-null when the adapter is built or when changeData runs. A mode field
 * (-1 none, 1 property, 0 menu) drives the row count and decides which layout and holder getView
 * uses. When both lists are given, the property list wins. Menu cells show an image, a badge, a
 * count line, and route taps through MDRouters, some only after a login check; property cells show
 * a title, a trimmed number and an optional bubble tip.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class NewAccountAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewUserCenterData.PropertyBean> mAccountBean;
    private List<NewUserCenterData.MenuBean.ItemBean> mItemBean;
    /**
     * Mode is -1 when both lists are null, 1 when the property list is set (even if the menu list
     * is also set), and 0 when only the menu list is set; getCount and getView branch on it.
     */
    private int type;
    /**
     * Built once in the constructor from the given centerPort and used only for the pay-password
     * check.
     */
    private UserPresenter mPresenter;


    @Override
    public int getViewTypeCount() {
        // Two view types, matching the two holders, so a recycled view of one kind is never handed
        // to the other kind's branch.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored: every row of one adapter gets the same type, which is 1 whenever
        // the property list is non-null.
        return mAccountBean != null ? 1 : 0;
    }

    public NewAccountAdapter(Context context,
                             UserConnector.centerPort centerPort,
                             List<NewUserCenterData.PropertyBean> accountBean,
                             List<NewUserCenterData.MenuBean.ItemBean> itemBean) {
        mContext = context;
        mAccountBean = accountBean;
        mItemBean = itemBean;
        // Same mode rule as changeData; the two must stay in step or getCount and getView will
        // disagree.
        if (mAccountBean == null && mItemBean == null) {
            type = -1;
        } else if (mAccountBean != null) {
            type = 1;
        } else {
            type = 0;
        }
        mPresenter = new UserPresenter(centerPort);

    }

    @Override
    public int getCount() {
        // Mode -1 yields zero rows, so getView is never asked for a row when both lists are null.
        if (type ==1){
            return mAccountBean.size();
        }else if (type == 0){
            return mItemBean.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Picks the list the same way getView does, by whether the property list is non-null.
        return getItemViewType(position)  == 1 ?mAccountBean.get(position):mItemBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Menu cell branch (mode 0); child views are looked up once and cached in the tag holder,
        // so recycled cells skip findViewById.
        if (type ==0){

            ActionItemHolder com;
            if (convertView == null) {
                com = new ActionItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_orders_gridview, null);
                com.title = convertView
                        .findViewById(R.id.tv_item_title);
                com.count = convertView
                        .findViewById(R.id.tv_item_count);
                com.img = convertView
                        .findViewById(R.id.iv_item_img);
                com.show = convertView.findViewById(
                        R.id.tv_item_show);
                convertView.setTag(com);
            } else {
                com = (ActionItemHolder) convertView.getTag();
            }


            AsynImageUtil.display(mItemBean.get(position).getImagePath(),com.img,R.mipmap.default_log );
            com.title.setText(mItemBean.get(position).getTitle());
            // A badge colour object with non-empty text colour switches to a custom drawn badge;
            // the border, background and text strings must all be parseable by Color.parseColor.
            if (mItemBean.get(position).getBadgeColor() != null && !Tools.isEmpty(mItemBean.get(position).getBadgeColor().getText())) {
                GradientDrawable gd = new GradientDrawable();
                // A 50dp radius on a 50dp square makes the badge background fully rounded.
                gd.setCornerRadius(UITools.dip2px(mContext, 50));
                gd.setSize(UITools.dip2px(mContext, 50), UITools.dip2px(mContext, 50));
                gd.setStroke(UITools.dip2px(mContext, 1.5f), Color.parseColor(mItemBean.get(position).getBadgeColor().getBorder()));
                gd.setColor(Color.parseColor(mItemBean.get(position).getBadgeColor().getBackground()));
                com.count.setBackgroundDrawable(gd);
                com.count.setTextColor(Color.parseColor(mItemBean.get(position).getBadgeColor().getText()));

            } else {
                // Otherwise the stock red outlined background and red text are set, so a recycled
                // cell never keeps another item's custom colours.
                com.count.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_red_stroke_round));
                com.count.setTextColor(mContext.getResources().getColor(R.color.es_red1));

            }
            // A badge of 0 hides the count but keeps its space (INVISIBLE), so cells stay aligned;
            // values above 99 display as "99", e.g. 150 gives "99" and 7 gives "7".
            if (mItemBean.get(position).getBadge() != 0) {
                com.count.setVisibility(View.VISIBLE);
                if (mItemBean.get(position).getBadge() > 99) {
                    com.count.setText("99");
                } else {
                    com.count.setText(mItemBean.get(position).getBadge() + "");
                }
            } else {
                com.count.setVisibility(View.INVISIBLE);
                com.count.setText("");
            }
            // The extra line is count and description joined with no separator; a null or empty
            // count removes the line entirely (GONE).
            if (mItemBean.get(position).getCount() != null && !TextUtils.isEmpty(mItemBean.get(position).getCount())) {
                com.show.setText(mItemBean.get(position).getCount() + mItemBean.get(position).getDescription());
                com.show.setVisibility(View.VISIBLE);
            } else {
                com.show.setVisibility(View.GONE);

            }
            // The listener reads the item at the captured position when tapped, so it uses
            // whatever list the adapter holds at click time.
            convertView.setOnClickListener(view -> {
                // A title containing the fixed marker text runs the login-gated pay-password check
                // instead of following any link.
                if (mItemBean.get(position).getTitle().contains("支付密码")) {
                    getValidtIsPayPwd();

                } else if (mItemBean.get(position).getLink() != null && (mItemBean.get(position).getLink().contains("https://m.shop.example/user/") || mItemBean.get(position).getLink().equals("https://m.shop.example/event/1363.html")
                        || mItemBean.get(position).getLink().contains("https://m.shop.example/member") || mItemBean.get(position).getLink().contains("https://m.shop.example/invoice/menu.aspx"))) {
                    // Links matching the listed account pages are routed only after checkLogin
                    // emits true; the link is re-checked for emptiness inside the callback.
                    BaseInfo.getInstance(mContext).checkLogin().subscribe(aBoolean -> {
                        if (aBoolean && !Tools.isEmpty(mItemBean.get(position).getLink())) {
                            new MDRouters.Builder().build(mItemBean.get(position).getLink()).create(mContext).go();
                        }
                    });
                } else {

                    // Any other non-empty link is routed at once with no login check; an empty
                    // link does nothing.
                    if (!Tools.isEmpty(mItemBean.get(position).getLink())) {
                        new MDRouters.Builder().build(mItemBean.get(position).getLink()).create(mContext).go();
                    }
                }

            });
        }else if (type ==1){

            // Property cell branch (mode 1).
            AccountItemHolder com;
            if (convertView == null) {
                com = new AccountItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_useraccount_gridview, parent,false);
                com.title = (TextView) convertView
                        .findViewById(R.id.tv_account_title);
                com.content = (TextView) convertView
                        .findViewById(R.id.tv_account_count);
                com.tvBubbleTips = (TextView) convertView
                        .findViewById(R.id.tv_bubble_tips);
                // The screen width less 24dp is split evenly among all property entries so they
                // fill one row. For example, a 1080px screen where 24dp is 72px, with 3 entries,
                // gives 336px per cell. This width is applied only when a view is first inflated.
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 24);
                convertView.setLayoutParams(new RecyclerView.LayoutParams(screenWidth / getCount(), ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView.setTag(com);
            } else {
                com = (AccountItemHolder) convertView.getTag();
            }
            NewUserCenterData.PropertyBean propertyBean = mAccountBean.get(position);
            // The last entry decides how an unused tip is hidden: INVISIBLE if that entry has a
            // point-expiry object, so every cell reserves the same height, otherwise GONE.
            NewUserCenterData.PropertyBean lastBean = mAccountBean.get(getCount() - 1);
            if (propertyBean.getMyPointOverVO() != null
                    && propertyBean.getMyPointOverVO().isShow()) { // 显示数字过期提醒
                // The tip width is fixed to the plain text's width measured at 10sp plus the tip's
                // left and right padding, rounded to whole pixels.
                Paint textP = new Paint();
                textP.setTextSize(UITools.sp2px(mContext, 10));
                SpannableStringBuilder spannableStringBuilder = PririlixUITools
                        .getSpannableText(
                                propertyBean.getMyPointOverVO().getTexts(), 10,
                                10);
                String text = spannableStringBuilder.toString();
                float textWidth = textP.measureText(text)
                        + com.tvBubbleTips.getPaddingLeft()
                        + com.tvBubbleTips.getPaddingRight();
                com.tvBubbleTips.getLayoutParams().width = Math
                        .round(textWidth);
                com.tvBubbleTips.setText(spannableStringBuilder);
                com.tvBubbleTips.setVisibility(View.VISIBLE);
            } else {
                com.tvBubbleTips.setVisibility(lastBean.getMyPointOverVO() != null ? View.INVISIBLE
                        : View.GONE);
            }

            com.title.setText(propertyBean.getTitle());
            // An empty number shows "0". A number with a dot is cut, not rounded, after at most
            // two decimals. For example, "12.3456" gives indexOf 2 + 3 = 5 and shows "12.34",
            // while "1.5" is capped at its length 3 and stays "1.5".
            if(Tools.isEmpty(propertyBean.getNumber())){
                com.content.setText("0");
            }else if(propertyBean.getNumber().contains(".")){
                // 最多保留两位小数
                com.content.setText(propertyBean.getNumber()
                        .substring(0, Math.min(propertyBean.getNumber().indexOf('.') + 3, propertyBean.getNumber().length())));
            }else {
                com.content.setText(propertyBean.getNumber());
            }
        }
        return convertView;
    }


    /**
     * Replaces both lists and recomputes the mode with the constructor's rule before redrawing;
     * the presenter and context are kept.
     */
    public void changeData(List<NewUserCenterData.PropertyBean> bean, List<NewUserCenterData.MenuBean.ItemBean> beanList) {
        mAccountBean = bean;
        mItemBean = beanList;
        if (mAccountBean == null && mItemBean == null) {
            type = -1;
        } else if (mAccountBean != null) {
            type = 1;
        } else {
            type = 0;
        }
        notifyDataSetChanged();
    }


    /**
     * Cached views of a property cell, stored in the cell's tag.
     */
    class AccountItemHolder {
        public TextView title;
        public TextView content;
        public TextView tvBubbleTips;

    }

    /**
     * Cached views of a menu cell, stored in the cell's tag.
     */
    class ActionItemHolder {
        public TextView title;
        public TextView count;
        public ImageView img;
        public TextView show;

    }


    /**
     * Runs the presenter's pay-password check only when checkLogin emits true; a false result does
     * nothing here.
     */
    private void getValidtIsPayPwd(){
        BaseInfo.getInstance(mContext).checkLogin()
                .subscribe(aBoolean -> {
                    if (aBoolean){
                        mPresenter.checkHavePayPwd(mContext);
                    }
                });
    }
}
