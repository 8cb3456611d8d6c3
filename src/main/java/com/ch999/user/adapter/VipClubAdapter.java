/*
 * Renders a membership club page as one RecyclerView whose rows are sections, each described by a
 * VipShowBean that carries a type code and a payload object. The type code picks both the layout
 * (getViewId) and the holder class (getViewHolder). onBindViewHolder then dispatches on the holder
 * class and casts the payload to the bean that section expects. setVipShowBeanList must run before
 * the list is shown: it stores the first VipClubBean payload in mVipClubBean, which several
 * binders read directly, and it starts the shared countdown timer that the redemption section
 * attaches to. The sale tab strip and its product adapter live at adapter level so the host can
 * switch sale pages through changeSalePage, and user actions go out through VipClubCallBack.
 */
package com.ch999.user.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.widget.ArcImageView;
import com.ch999.user.widget.FlipperFrameLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.qinc.lib.edgetranslucent.EdgeTransparentView;

import per.goweii.cropimageview.CropImageView;

/**
 * Extends the raw adapter type, so every holder arrives as RecyclerView.ViewHolder and
 * onBindViewHolder tells the sections apart with instanceof before casting.
 */
public class VipClubAdapter extends RecyclerView.Adapter {

    /**
     * Context used for inflation, dp conversion, image loading and every router navigation started
     * from this adapter.
     */
    private Context mContext;
    /**
     * Section rows in display order; null until setVipShowBeanList runs, which getItemCount treats
     * as an empty list.
     */
    private List<VipShowBean> mVipShowBeanList;

    /**
     * Kept from onAttachedToRecyclerView so that wish rows can hand the enclosing list to their
     * FlipperFrameLayout.
     */
    private RecyclerView mRecyclerView;
    /**
     * One timer serves the whole adapter. startCountDown replaces it, and each bound redemption
     * row installs its own tick callback on it, so only the most recently bound row receives
     * ticks.
     */
    private MyCountDownTimer mCountDownTimer;
    private VipClubCallBack vipClubCallBack;
    /**
     * The first VipClubBean payload found in the list. The integral binder, the privilege holder
     * and several click handlers read it instead of their own row payload, so it must be set
     * before those rows bind.
     */
    private VipClubBean mVipClubBean;
    /**
     * Assigned by the SaleViewHolder constructor rather than kept per holder, so the latest sale
     * holder created owns these two fields and changeSalePage drives that one.
     */
    CommonTabLayout tlSaleTab;
    VipSaleAdapter vipSaleAdapter;


    public VipClubAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installs the default item animator on the list this adapter joins, and remembers that
        // list for the wish rows.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancelling here stops the per-second ticks once the list is gone, so the tick callback
        // no longer writes into detached redemption views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public List<VipShowBean> getVipShowBeanList() {
        return mVipShowBeanList;
    }

    public VipClubBean getVipClubBean() {
        return mVipClubBean;
    }

    /**
     * Replaces the whole data set. Only the first row whose payload is a VipClubBean is used: it
     * becomes mVipClubBean, and its exchange goods restart the countdown. If no row carries one,
     * the previous mVipClubBean and timer stay. A null list throws at the loop.
     */
    public void setVipShowBeanList(List<VipShowBean> vipShowBeanList) {
        this.mVipShowBeanList = vipShowBeanList;
        for (VipShowBean vipTypeBean : vipShowBeanList) {
            if (vipTypeBean.getObject() instanceof VipClubBean) {
                mVipClubBean = (VipClubBean) vipTypeBean.getObject();
                startCountDown(mVipClubBean.getExchangeGoods());
                break;
            }
        }
        // Rebinds every row, since any section may have changed and there is no diffing.
        notifyDataSetChanged();
    }

    public void setVipClubCallBack(VipClubCallBack vipClubCallBack) {
        this.vipClubCallBack = vipClubCallBack;
    }

    /**
     * Builds the countdown from the exchange goods times, which are read as decimal strings of
     * whole seconds. A positive start time means the exchange has not opened yet, so the countdown
     * targets the start; otherwise it falls back to the end time. Example: start "0" and end
     * "7200" give left 7200, then 7,200,000 ms, with one tick per second.
     */
    private void startCountDown(VipClubBean.ExchangeGoods exchangeGoods) {
        // Any earlier timer is cancelled first so that two timers never tick into the same
        // callback.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Missing goods or a missing time leaves mCountDownTimer null, with no timer running.
        if(exchangeGoods==null||exchangeGoods.getStartTime()==null||exchangeGoods.getEndTime()==null)
            return;
        // Long.parseLong throws NumberFormatException for a non-numeric time, and nothing here
        // catches it.
        long left = Long.parseLong(exchangeGoods.getStartTime());
        if (left <= 0) left = Long.parseLong(exchangeGoods.getEndTime());
        // A negative end time clamps to 0, which gives a timer that finishes at once.
        left = left > 0 ? left * 1000 : 0; //毫秒
        mCountDownTimer = new MyCountDownTimer(left, 1000);
        mCountDownTimer.start();
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's type code doubles as the RecyclerView view type, so the same constants key
        // both getViewId and getViewHolder.
        int type = mVipShowBeanList.get(position).getType();
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets proper layout params, but does not attach it,
        // as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(getViewId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    /**
     * Maps a section type code to its row layout. A type without a case here leaves viewId at 0,
     * which is not a layout resource, so inflation in onCreateViewHolder fails for it.
     */
    private int getViewId(int type) {
        int viewId = 0;
        switch (type) {
            case VipShowBean.TYPE_USER_INFO:
                viewId = R.layout.item_vip_user_info_new;
                break;
            case VipShowBean.TYPE_SALE:
                viewId = R.layout.item_vip_salelist;
                break;
            case VipShowBean.TYPE_REDEMPTION:
                viewId = R.layout.item_vip_redemption;
                break;
            case VipShowBean.TYPE_INTEGRAL:
                viewId = R.layout.item_vip_integral;
                break;
            case VipShowBean.TYPE_PRIVILEGE:
                viewId = R.layout.item_vip_privilegelist_new;
                break;
            case VipShowBean.TYPE_MENU:
                viewId = R.layout.item_vip_menulist;
                break;
            case VipShowBean.TYPE_AD:
                viewId = R.layout.item_vip_adlist;
                break;
            case VipShowBean.TYPE_TASK:
                viewId = R.layout.item_task_more;
                break;
            case VipShowBean.TYPE_SALE_TITLE:
                viewId = R.layout.item_vip_saletitle;
                break;
        }
        return viewId;
    }

    /**
     * Pairs each type with the holder that finds its views. The holder constructors also build
     * their nested adapters once, so binding only swaps data. A type without a case returns null.
     */
    private RecyclerView.ViewHolder getViewHolder(View view, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (type) {
            case VipShowBean.TYPE_USER_INFO:
                viewHolder = new UserInfoViewHolderOrnateHolder(view);
                break;
            case VipShowBean.TYPE_SALE:
                viewHolder = new SaleViewHolder(view);
                break;
            case VipShowBean.TYPE_REDEMPTION:
                viewHolder = new RedemptionViewHolder(view);
                break;
            case VipShowBean.TYPE_INTEGRAL:
                viewHolder = new IntegralViewHolder(view);
                break;
            case VipShowBean.TYPE_MENU:
                viewHolder = new MenuViewHolder(view);
                break;
            case VipShowBean.TYPE_AD:
                viewHolder = new AdViewHolder(view);
                break;
            case VipShowBean.TYPE_TASK:
                viewHolder = new TaskMoreHolder(view);
                break;
            case VipShowBean.TYPE_SALE_TITLE:
                viewHolder = new SaleTitleViewHolder(view);
                break;
            case VipShowBean.TYPE_PRIVILEGE:
                viewHolder = new PrivilegeViewNewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders are tested in this order. Each branch casts the row payload to the bean its
        // section expects, and a payload of another class throws ClassCastException.
        if (holder instanceof UserInfoViewHolderOrnateHolder) {
            ((UserInfoViewHolderOrnateHolder) holder).showUserInfo((VipClubBean) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof GrowUpViewHolder) {
            onBindGrowUpViewHolder((GrowUpViewHolder) holder, (VipClubBean.GrowUpBean) mVipShowBeanList.get(position).getObject());
        }  else if (holder instanceof IntegralViewHolder) {
            // The integral row ignores its own payload and reads its points from mVipClubBean.
            onBindIntegralViewHolder((IntegralViewHolder) holder, mVipClubBean.getPointInfo());
        } else if (holder instanceof PrivilegeViewNewHolder) {
            ((PrivilegeViewNewHolder) holder).showContent((List<VipClubBean.PrivilegeBean>) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof MenuViewHolder) {
            onBindMenuViewHolder((MenuViewHolder) holder, (List<VipClubBean.MenuBean>) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof AdViewHolder) {
            onBindAdViewHolder((AdViewHolder) holder, (List<VipClubBean.AdvertisementBean>) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof WishViewHolder) {
            onBindWishViewHolder((WishViewHolder) holder, (List<VipClubBean.WishBean>) mVipShowBeanList.get(position).getObject());
        }  else if (holder instanceof TaskMoreHolder){
            // The task row payload supplies both the "more" link and the list of basic tasks.
            VipClubBean.TaskInfoBean taskInfoBean = (VipClubBean.TaskInfoBean) mVipShowBeanList.get(position).getObject();
            ((TaskMoreHolder) holder).setMoreLink(taskInfoBean.getTaskLink());
            ((TaskMoreHolder) holder).showTaskItem(taskInfoBean.getBasicsTasks());
        }else if (holder instanceof SaleViewHolder) {
            // The sale row also carries its background color string in the extra slot, cast to
            // String and passed through.
            onBindSaleViewHolder((SaleViewHolder) holder,
                    (List<VipClubBean.SaleBean>) mVipShowBeanList.get(position).getObject(), (String) mVipShowBeanList.get(position).getExtra());
        } else if (holder instanceof CouponViewHolder) {
            onBindCouponViewHolder((CouponViewHolder) holder, (VipClubBean.CouponAreaBean) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof RedemptionViewHolder) {
            onBindRedemptionViewHolder((RedemptionViewHolder) holder, (VipClubBean.ExchangeGoods) mVipShowBeanList.get(position).getObject());
        } else if (holder instanceof SaleTitleViewHolder) {
            onBindSaleTitleViewHolder((SaleTitleViewHolder) holder, (VipClubBean.MoreWelfareButton) mVipShowBeanList.get(position).getObject());
        }

    }

    /**
     * Fills the older user-info layout from the given bean, except for the background picture,
     * which comes from mVipClubBean.
     */
    private void onBindUserInfoViewHolder(UserInfoViewHolder holder, VipClubBean vipClubBean) {

        holder.tvLevelDesc.setText(vipClubBean.getUserInfo().getLevel().getName());
        holder.tvGroupUp.setText(vipClubBean.getGrowUp());
        AsynImageUtil.display(mVipClubBean.getBackGroundPic(), holder.ivBG);
        AsynImageUtil.display(vipClubBean.getUserInfo().getAvatar(), holder.ivUserImage);
        AsynImageUtil.display(vipClubBean.getUserInfo().getLevel().getIcon(), holder.ivLevelIcon);
        // The nickname is shown only when it is present and differs from the username; otherwise
        // the username is shown.
        if (!Tools.isEmpty(vipClubBean.getUserInfo().getNickName()) && !vipClubBean.getUserInfo().getNickName().equals(vipClubBean.getUserInfo().getUsername())) {
            holder.tvNickName.setText(vipClubBean.getUserInfo().getNickName());
        } else {
            holder.tvNickName.setText(vipClubBean.getUserInfo().getUsername());
        }
        VipClubBean.VipLevelBean levelBean = vipClubBean.getUserInfo().getLevel();
        holder.llGrowthValueTitle.setOnClickListener(v -> {
            // Tapping the growth title row opens the level's link through the router with the
            // adapter context.
            new MDRouters.Builder().build(levelBean.getLink()).create(mContext).go();
        });
        SpannableString spannable = new SpannableString("当前成长值");
        // Underlines the characters at index 2 to 4, the last three of the five-character label.
        spannable.setSpan(new UnderlineSpan(), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvGrowthValueTitle.setText(spannable);

        holder.tvGrowthValue1.setText("" + levelBean.getGrowthValue());
        // With a next-level target, the bar shows an integer percent: growth 350 of 1000 gives
        // 350*100/1000 = 35. A zero target means there is no next level, so the bar fills to 100
        // and no "/target" text is shown.
        if (levelBean.getNextLevelGrowthValue() != 0) {
            holder.tvGrowthValue2.setText("/" + levelBean.getNextLevelGrowthValue());
            holder.sbGrowthValue.setProgress(levelBean.getGrowthValue() * 100 / levelBean.getNextLevelGrowthValue());
        } else {
            holder.tvGrowthValue2.setText("");
            holder.sbGrowthValue.setProgress(100);
        }
        holder.tvLevelName.setText(levelBean.getLevelName());
        holder.tvNextLevelName.setText(levelBean.getNextLevelName());

        // Returning true consumes every touch, so the SeekBar only displays progress and cannot be
        // dragged.
        holder.sbGrowthValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("ACETEST", "监听:" + event.getAction());
                return true;
            }
        });
    }

    /**
     * Builds the level path at runtime inside rlGrowStep as three stacked rows: dashes with level
     * icons, level names, and threshold values. Layout weights line the three rows up.
     */
    private void onBindGrowUpViewHolder(GrowUpViewHolder holder, VipClubBean.GrowUpBean growUpBean) {

        AsynImageUtil.display(growUpBean.getBgImg(), holder.ivGrowUpBg);
        holder.tvToNextTip.setText(growUpBean.getToNextTips());
        holder.tvLevelName.setText(growUpBean.getName());

        // Colors must be "#RRGGBB". The tip and off colors insert an alpha byte after '#', giving
        // "#b2RRGGBB" and "#66RRGGBB". An eight-digit input would become ten digits, and
        // parseColor would throw.
        int currentColor = Color.parseColor(growUpBean.getCurrentColor());
        int tipColor = Color.parseColor(growUpBean.getCurrentColor().replace("#", "#b2"));
        int offColor = Color.parseColor(growUpBean.getDefaultColor().replace("#", "#66"));
        holder.tvLevelTitle.setTextColor(currentColor);
        holder.tvLevelName.setTextColor(currentColor);
        holder.tvToNextTip.setTextColor(tipColor);
        List<VipClubBean.LevelGrowUpBean> levelGrowUpBeanList = growUpBean.getLevelGrowUp();
        int sizeIcon = UITools.dip2px(mContext, 18); //图标大小
        int sizeLine = UITools.dip2px(mContext, 1); //虚线等比例宽度
        int sizeLinePadding = UITools.dip2px(mContext, 1.5f); //图标内边距
        int sizeGap = UITools.dip2px(mContext, 3); //虚线等比例间距
        int paddingText0to = UITools.dip2px(mContext, 7);
        int paddingText0te3 = UITools.dip2px(mContext, 8);
        int paddingEdge = UITools.dip2px(mContext, 15);


        // Cleared first because every bind rebuilds the whole path; without this the rows would
        // stack up.
        holder.rlGrowStep.removeAllViews();
        //虚线
        LinearLayout rootLayout = new LinearLayout(mContext);
        // First row: dashed segments alternate with level icons, all sized by weights within the
        // full width.
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams contentLpr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.rlGrowStep.addView(rootLayout, contentLpr);
        //标题
        LinearLayout rootLayoutTitle = new LinearLayout(mContext);
        rootLayoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        contentLpr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLpr.setMargins(0, 5, 0, 0);
        // The names row and the values row sit below with small top margins.
        holder.rlGrowStep.addView(rootLayoutTitle, contentLpr);
        //等级数值
        LinearLayout rootLayoutVal = new LinearLayout(mContext);
        rootLayoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        contentLpr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLpr.setMargins(0, 2, 0, 0);
        holder.rlGrowStep.addView(rootLayoutVal, contentLpr);

        // For each level after the first, a colored dash is sized by how far the user's value has
        // moved from the previous threshold toward this one. Example with thresholds 0, 1000, 3000
        // and value 1500: the first gap gives 1500/1000 = 1.5, clamped to 1, so there is only a
        // full colored dash. The second gives (1500-1000)/(3000-1000) = 0.25, so a colored dash of
        // weight 0.25 and an off-color dash of weight 0.75.
        for (int i = 0; i < levelGrowUpBeanList.size(); i++) {
            if (i != 0) {
                float weightPass;
                // A value at or below the previous threshold leaves this segment uncolored, with
                // weight 0.
                if (growUpBean.getValue() > levelGrowUpBeanList.get(i - 1).getValue()) {
                    weightPass = (float) (growUpBean.getValue() - levelGrowUpBeanList.get(i - 1).getValue()) / (float) (levelGrowUpBeanList.get(i).getValue() - levelGrowUpBeanList.get(i - 1).getValue());
                } else {
                    weightPass = 0f;
                }
                //虚线1
                TextView textView = new TextView(mContext);
                // The TextView only carries the dashed background drawable, which is drawn on a
                // software layer so its dash pattern renders.
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.setBackground(getDashDrawable(currentColor, sizeLine, sizeGap, sizeLine));
                float weightItem = 1;

                if (weightPass > 1) {
                    weightPass = 1;
                }
                // weightItem is the unreached share of the segment; it is used only when part of
                // the segment remains.
                if (weightPass < 1) {
                    weightItem = 1f - weightPass;
                }
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, weightPass);
                rootLayout.addView(textView, ll);

                //虚线2（未达到的部分）
                if (weightPass < 1) {
                    TextView textView2 = new TextView(mContext);
                    textView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textView2.setBackground(getDashDrawable(offColor, sizeLine, sizeGap, sizeLine));
                    LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, weightItem);
                    rootLayout.addView(textView2, ll2);
                }
            }
            //等级图标
            ImageView imageViewLevelIamge = new ImageView(mContext);
            imageViewLevelIamge.setPadding(sizeLinePadding, sizeLinePadding, sizeLinePadding, sizeLinePadding);
            // Reached levels get a white circular backing and the others get the off color. A
            // radius of half the icon size makes the backing round.
            imageViewLevelIamge.setBackground(getColorDrawable(growUpBean.getValue() >=levelGrowUpBeanList.get(i).getValue()?Color.parseColor("#ffffff"):offColor,sizeIcon*1f/2));
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(sizeIcon,
                    sizeIcon);
            // Edge icons get the wider outer margin on their outer side, and inner sides use the
            // gap.
            ll.setMargins(i == 0 ? paddingEdge : sizeGap, 0, i == levelGrowUpBeanList.size() - 1 ? paddingEdge : sizeGap, 0);
            rootLayout.addView(imageViewLevelIamge, ll);
            AsynImageUtil.display(levelGrowUpBeanList.get(i).getIcon(), imageViewLevelIamge);

            ColorMatrix ma = new ColorMatrix();
            // Saturation 0 turns icons of unreached levels grey, while 1 leaves reached icons in
            // color.
            ma.setSaturation(((growUpBean.getValue() >= levelGrowUpBeanList.get(i).getValue()? 1f:0f)));
            imageViewLevelIamge.setColorFilter(new ColorMatrixColorFilter(ma));
            //等级标题
            if (i != 0) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f);
                rootLayoutTitle.addView(textView, ll2);
            }

            TextView textView2 = new TextView(mContext);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextColor(growUpBean.getValue() >= levelGrowUpBeanList.get(i).getValue() ? currentColor : offColor);
            LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ll2.setMargins(i == 0 ? paddingText0to : 0, 0, i == levelGrowUpBeanList.size() - 1 ? paddingText0to : 0, 0);
            rootLayoutTitle.addView(textView2, ll2);
            // Strips the word 会员 from each level name to keep the label short under the icon.
            textView2.setText(levelGrowUpBeanList.get(i).getName().replace("会员",""));
            //当前值
            if (i != 0) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f);
                rootLayoutVal.addView(textView, ll3);
            }
            TextView textView3 = new TextView(mContext);
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            textView3.setGravity(Gravity.CENTER);
            textView3.setTextColor(growUpBean.getValue() >= levelGrowUpBeanList.get(i).getValue() ? currentColor : offColor);
            LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ll3.setMargins(i == 0 ? paddingText0te3 : 0, 0, i == levelGrowUpBeanList.size() - 1 ? paddingText0te3 : 0, 0);
            rootLayoutVal.addView(textView3, ll3);
            // Under each name sits that level's threshold value, colored by whether it has been
            // reached.
            textView3.setText(Integer.toString(levelGrowUpBeanList.get(i).getValue()));
        }
    }

    /**
     * Solid rounded rectangle; with a radius of half its side it becomes a circle.
     */
    private Drawable getColorDrawable(int color,float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * setStroke takes width, color, dash width and dash gap. So borderSize is the stroke width,
     * lineWeight the dash length and sizeSp the gap; the growth path passes 1dp width, 3dp dashes
     * and 1dp gaps.
     */
    private Drawable getDashDrawable(int color,int borderSize,int lineWeight,int sizeSp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.LINE);
        gradientDrawable.setStroke(borderSize,color, lineWeight, sizeSp);
        return gradientDrawable;
    }

    private void onBindPropertyViewHolder(UserInfoViewHolder holder, List<VipClubBean.PropertyBean> propertyBeanList) {
        holder.propertyAdapter.setPropertyBeanList(propertyBeanList);
    }

    /**
     * The title counts every privilege, but only the first four get tiles, and an extra "全部" tile
     * always follows them.
     */
    private void onBindPrivilegeViewHolder(PrivilegeViewHolder holder, List<VipClubBean.PrivilegeBean> privilegeBeanList) {
        //权益动态添加（最多显示4个，末尾追加"全部"）
        holder.tvPrivilegeTitle.setText("我的权益" + privilegeBeanList.size() + "项");
        holder.llPrivilege.removeAllViews();
        for (int i = 0; i < privilegeBeanList.size(); i++) {
            VipClubBean.PrivilegeBean privilegeBean = privilegeBeanList.get(i);
            if (i < 4) {
                // Inflated with no parent, the tile has no layout params until addView gives it
                // the container's default LinearLayout params. That is why the cast and the weight
                // come after adding.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_privilegelist_privilege2, null);
                ImageView ivPrivilegeIcon = view.findViewById(R.id.iv_privilege_icon);
                AsynImageUtil.display(privilegeBean.getIcon(), ivPrivilegeIcon);
                TextView tvPrivilegeName = view.findViewById(R.id.tv_privilege_name);
                tvPrivilegeName.setText(privilegeBean.getName());
                view.setOnClickListener(v -> {
                    new MDRouters.Builder().build(privilegeBean.getUrl()).create(mContext).go();
                });
                holder.llPrivilege.addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.weight = 1;

            }
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_privilegelist_privilege2, null);
        ImageView ivPrivilegeIcon = view.findViewById(R.id.iv_privilege_icon);
        ivPrivilegeIcon.setImageResource(R.mipmap.icon_vipvlub_allprivilege);
        TextView tvPrivilegeName = view.findViewById(R.id.tv_privilege_name);
        tvPrivilegeName.setText("全部");
        view.setOnClickListener(v -> {
            // The "all" tile does nothing when mVipClubBean has no privilege link.
            if (!Tools.isEmpty(mVipClubBean.getPrivilegeLink()))
                new MDRouters.Builder().build(mVipClubBean.getPrivilegeLink()).create(mContext).go();
        });
        holder.llPrivilege.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = 1;
    }

    /**
     * Rolls the points number with a two-second eased digit animation.
     */
    private void onBindIntegralViewHolder(IntegralViewHolder holder, VipClubBean.PointInfoBean pointInfoBean) {
        holder.rollingTextView.setAnimationDuration(2000L);
        holder.rollingTextView.setCharStrategy(Strategy.NormalAnimation());
        // Limits rolling characters to digits, so each digit scrolls through 0 to 9.
        holder.rollingTextView.addCharOrder("0123456789");
        holder.rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        holder.rollingTextView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        // Setting the old value and then the new one makes RollingTextView animate between them.
        // When they are equal, the roll starts from 0 so the number still animates on display.
        if (pointInfoBean.getNewPoints() != pointInfoBean.getOldPoints()) {
            holder.rollingTextView.setText(pointInfoBean.getOldPoints() + "");
            holder.rollingTextView.setText(pointInfoBean.getNewPoints() + "");
        } else {
            holder.rollingTextView.setText("0");
            holder.rollingTextView.setText(pointInfoBean.getNewPoints() + "");
        }

        if (Tools.isEmpty(pointInfoBean.getPointInfo())) {
            holder.rlGetIntegralHint.setVisibility(View.GONE);
        } else {
            holder.rlGetIntegralHint.setText(pointInfoBean.getPointInfo());
        }

        // The over-points tip shows only when its object exists and is flagged to show; its texts
        // are turned into a styled span.
        if (pointInfoBean.getPointOverVO() != null && pointInfoBean.getPointOverVO().isShow()) {
            holder.tvIntegralTips.setText(PririlixUITools.getSpannableText(pointInfoBean.getPointOverVO().getTexts(), 10, 10));
            holder.tvIntegralTips.setVisibility(View.VISIBLE);
        } else {
            holder.tvIntegralTips.setVisibility(View.GONE);
        }

        // The whole integral area opens the integral link from mVipClubBean, and the get-points
        // area opens the point info's own link.
        holder.llIntegral.setOnClickListener(v -> {
            new MDRouters.Builder().build(mVipClubBean.getIntegralLink()).create(mContext).go();
        });

        holder.ll_ivi_getIntegral.setOnClickListener(v -> {
            new MDRouters.Builder().build(pointInfoBean.getLink()).create(mContext).go();
        });


    }

    /**
     * The span count equals the menu count, so every menu item sits in one row. An empty list
     * gives a span count of 0, which GridLayoutManager rejects with an exception.
     */
    private void onBindMenuViewHolder(MenuViewHolder holder, List<VipClubBean.MenuBean> menuBeanList) {
        holder.menuAdapter.setMenuBeanList(menuBeanList);
        holder.rvMenu.setLayoutManager(new GridLayoutManager(mContext, menuBeanList.size(), GridLayoutManager.VERTICAL, false));
    }

    private void onBindAdViewHolder(AdViewHolder holder, List<VipClubBean.AdvertisementBean> advertisementBeanList) {
        holder.showContent(advertisementBeanList);
    }

    /**
     * Each wish becomes a flipper page showing its user name and content.
     */
    private void onBindWishViewHolder(WishViewHolder holder, List<VipClubBean.WishBean> wishBeanList) {
        for (VipClubBean.WishBean wishBean : wishBeanList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_wishlist_wish, null);
            TextView tvName = view.findViewById(R.id.tv_wish_name);
            TextView tvContent = view.findViewById(R.id.tv_wish_content);
            tvName.setText(wishBean.getUsername());
            tvContent.setText(wishBean.getContent());
            holder.vfWish.addView(view);
        }
        // Gives the flipper container the list it sits in.
        holder.flipperFrameLayout.setRecyclerView(mRecyclerView);
        // The open state lives on the holder, so a rebound holder keeps its expanded or collapsed
        // look and arrow angle.
        holder.llWishArea.setVisibility(holder.isWishOpen ? View.VISIBLE : View.GONE);
        holder.ivWishArrow.setRotation(holder.isWishOpen ? 180 : 0);
        // Tapping the header toggles the wish area and animates the arrow to 180 or 0 degrees; the
        // flag flips after the views change.
        holder.llMakeWish.setOnClickListener(v -> {
            if (holder.isWishOpen) {
                viewRotate(holder.ivWishArrow, false);
                holder.llWishArea.setVisibility(View.GONE);
            } else {
                viewRotate(holder.ivWishArrow, true);
                holder.llWishArea.setVisibility(View.VISIBLE);
            }
            holder.isWishOpen = !holder.isWishOpen;
        });

        // Submitting does nothing without a callback. Empty input after trimming shows a dialog.
        // Otherwise the wish is sent and, 500 ms later, a header click is simulated, which through
        // the toggle above closes the area if it was open.
        holder.tvSubmitWish.setOnClickListener(v -> {
            if (vipClubCallBack == null) return;
            String wish = holder.edWishInput.getText().toString().trim();
            if (Tools.isEmpty(wish)) {
                CustomMsgDialog.showMsgDialogClickOne(mContext, "输入的内容不能为空", false);
            } else {
                vipClubCallBack.callBackMakeWish(wish);
                holder.llMakeWish.postDelayed(new ClickWishLayoutRunnable(this, holder), 500);
            }

        });

    }

    /**
     * Chooses the tag and tip from the same seconds field that startCountDown reads. A positive
     * start means counting down to opening, and zero or less means counting down to the close.
     */
    private void onBindRedemptionViewHolder(RedemptionViewHolder holder, VipClubBean.ExchangeGoods exchangeGoods) {
        long left = Long.parseLong(exchangeGoods.getStartTime());
        if (left > 0) {
            holder.tvTimeTip.setText("距开始");
            holder.tvStartTag.setText("即将开始");
            holder.tvStartTag.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            holder.tvStartTag.setBackgroundResource(R.drawable.bg_white_tag);
        } else {
            holder.tvTimeTip.setText("距结束");
            holder.tvStartTag.setText("兑换中");
            holder.tvStartTag.setTextColor(mContext.getResources().getColor(R.color.es_w));
            holder.tvStartTag.setBackgroundResource(R.drawable.bg_gradient_red_tag);
        }
        holder.tvTitle.setText(Tools.isEmpty(exchangeGoods.getTitle()) ? "限时超值兑" : exchangeGoods.getTitle());
        holder.tvSubTitle.setText(Tools.isEmpty(exchangeGoods.getSubTitle()) ? "每周一/周三/周六 积分当钱花" : exchangeGoods.getSubTitle());
        AsynImageUtil.display(exchangeGoods.getBackTitleImg(), holder.bgImgTop, R.mipmap.bg_vip_redemption);
        // Products go to the holder's own adapter, and the limited-time area opens the goods link
        // when one is set.
        holder.productAdapter.setDataList(exchangeGoods.getList());
        holder.llTickView.setOnClickListener(v->{
            if (!Tools.isEmpty(exchangeGoods.getLink())) {
                new MDRouters.Builder().build(exchangeGoods.getLink()).create(mContext).go();
            }
        });

        // Attaches this row to the adapter-wide timer; setCallBack replaces any callback set by a
        // row bound earlier.
        holder.mTimer = mCountDownTimer;

        holder.mTimer.setCallBack(l -> {
            // Splits the remaining milliseconds into two-digit hours, minutes and seconds.
            // Example: 3,725,000 ms is 3725 s, which gives hour 1, remainder 125, minute 2 and
            // second 5, shown as 01, 02, 05. Hours are not capped at 24, so 100 hours shows as
            // 100.
            l = l / 1000;
            long tempL = l;
            long hour = tempL / 3600;
            //计算小时后剩余秒
            tempL %= 3600;
            // 计算分钟
            long minute = tempL / 60;
            //计算分钟后剩余秒数
            long second = tempL % 60;

            holder.tvHours.setText(String.format("%02d", hour));
            holder.tvMinute.setText(String.format("%02d", minute));
            holder.tvSecond.setText(String.format("%02d", second));
            // Only while the exchange is running, each unit turns black once it and all larger
            // units have reached zero, and stays white otherwise.
            if (left <= 0) {
                int whiteColor = mContext.getResources().getColor(R.color.white);
                holder.tvHours.setTextColor(hour < 1 ? Color.BLACK : whiteColor);
                holder.tvMinute.setTextColor(minute < 1 && hour < 1 ? Color.BLACK : whiteColor);
                holder.tvSecond.setTextColor(minute < 1 && hour < 1 && second < 1 ? Color.BLACK : whiteColor);
            }
        });
    }

    /**
     * Animates to an absolute angle rather than by a delta, so repeated taps alternate between the
     * open and closed positions.
     */
    private void viewRotate(View view, boolean isOpen) {
        ViewCompat.animate(view)
                .rotation(isOpen ? 180f : 0f)
                .setDuration(200L)
                .start();
    }

    /**
     * Builds one tab per sale type and swaps the product list when a tab is chosen, working on the
     * tlSaleTab and vipSaleAdapter fields set by the SaleViewHolder constructor.
     */
    private void onBindSaleViewHolder(SaleViewHolder holder, List<VipClubBean.SaleBean> saleBeanList, String backgroupcolor) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (VipClubBean.SaleBean saleBean : saleBeanList) {
            tabEntities.add(new CustomTabBean(saleBean.getTypeName()));
        }
        tlSaleTab.setTabData(tabEntities);
        // A tab selection loads that type's products and reports the index to the callback.
        tlSaleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (vipSaleAdapter != null)
                    vipSaleAdapter.setProductBeanList(saleBeanList.get(position).getProduct());
                if (vipClubCallBack != null) {
                    vipClubCallBack.callChangeSaleTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The first type's products load only when the sale adapter has none yet, so a rebind
        // keeps the page the user chose. An empty sale list makes get(0) throw here.
        if (vipSaleAdapter != null && vipSaleAdapter.getProductBeanList() == null)
            vipSaleAdapter.setProductBeanList(saleBeanList.get(0).getProduct());
    }

    /**
     * Lets the host switch pages from outside, such as after callChangeSaleTab, by updating the
     * products and selecting the tab without a rebind.
     */
    public void changeSalePage(VipClubBean.SaleBean saleBean, int position) {
        if (vipSaleAdapter != null)
            vipSaleAdapter.setProductBeanList(saleBean.getProduct());
        if (tlSaleTab != null) {
            tlSaleTab.setCurrentTab(position);
        }
    }

    /**
     * The "more coupons" link is shown and wired only when it is set. Otherwise it is hidden and
     * its click listener cleared, so a recycled holder keeps no old link.
     */
    private void onBindCouponViewHolder(CouponViewHolder holder, VipClubBean.CouponAreaBean couponAreaBean) {
        if (!Tools.isEmpty(couponAreaBean.getCouponLink())) {
            holder.llMoreCoupon.setVisibility(View.VISIBLE);
            holder.llMoreCoupon.setOnClickListener(v -> {
                new MDRouters.Builder().build(couponAreaBean.getCouponLink()).create(mContext).go();
            });
        } else {
            holder.llMoreCoupon.setVisibility(View.GONE);
            holder.llMoreCoupon.setOnClickListener(null);
        }
        holder.vipCouponAdapter.setCouponBeanList(couponAreaBean.getCoupon());
    }

    private void onBindSaleTitleViewHolder(SaleTitleViewHolder holder, VipClubBean.MoreWelfareButton welfareButton) {
        // A missing or empty button hides the "more" area and skips the rest.
        if (welfareButton == null || welfareButton.isEmpty()) {
            holder.mLayoutMore.setVisibility(View.GONE);
            return;
        }

        holder.mLayoutMore.setVisibility(View.VISIBLE);
        holder.mTvMore.setText(welfareButton.getName());
        holder.mLayoutMore.setOnClickListener(v -> {
            new MDRouters.Builder().build(welfareButton.getUrl()).create(mContext).go();
        });
    }

    /**
     * After a successful sign-in, drops the first row only when it is the sign-in section. The
     * list must not be empty when sign is true.
     */
    public void getSignResutl(boolean sign) {
        if (sign && mVipShowBeanList.get(0).getType() == VipShowBean.TYPE_SIGNIN) {
            mVipShowBeanList.remove(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so RecyclerView asks for no rows before setVipShowBeanList.
        int count = 0;
        if (mVipShowBeanList != null) {
            count = mVipShowBeanList.size();
        }
        return count;
    }


    /**
     * Empty or null links are ignored; otherwise the router builds a route from the link and
     * starts it with the adapter context.
     */
    public void openLink(String link) {
        if (!TextUtils.isEmpty(link))
            new MDRouters.Builder().build(link).create(mContext).go();
    }

    /**
     * A color string that parseColor cannot read leaves the background unchanged and is reported
     * through postException instead of failing the bind.
     */
    public void setViewBgColor(String color, View view) {
        try {
            view.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            postException(e.getMessage(),e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /**
     * A color string that parseColor cannot read leaves the text color unchanged and is reported
     * the same way.
     */
    public void setTextColor(String color, AppCompatTextView textView) {
        try {

            textView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            postException(e.getMessage(),e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void postException(String message,String msgLa){
        // Sends a handled exception to Bugly under category 4, with a fixed name, the message and
        // the localized message.
        CrashReport.postException(4,"ColorParseException",message,msgLa,null);
    }

    /**
     * Finds the views of the older user-info layout that onBindUserInfoViewHolder fills.
     */
    class UserInfoViewHolder extends RecyclerView.ViewHolder {
        CropImageView ivBG;
        CircleImageView ivUserImage;
        ImageView ivLevelIcon;
        TextView tvLevelDesc, tvGroupUp, tvGrowthValueTitle, tvGrowthValue1, tvGrowthValue2, tvLevelName, tvNextLevelName, tvNickName;
        LinearLayout llGrowthValueTitle;
        VipPropertyAdapter propertyAdapter;
        SeekBar sbGrowthValue;

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBG = itemView.findViewById(R.id.iv_bg_vip_user_info);
            ivUserImage = itemView.findViewById(R.id.iv_user_image);
            ivLevelIcon = itemView.findViewById(R.id.iv_level_icon);
            tvLevelDesc = itemView.findViewById(R.id.tv_level_desc);
            tvGroupUp = itemView.findViewById(R.id.tv_grown_up);
            llGrowthValueTitle = itemView.findViewById(R.id.ll_vip_growthValueTitle);
            tvGrowthValueTitle = itemView.findViewById(R.id.tv_vip_growthValueTitle);
            tvGrowthValue1 = itemView.findViewById(R.id.tv_vip_growthValue1);
            tvGrowthValue2 = itemView.findViewById(R.id.tv_vip_growthValue2);
            sbGrowthValue = itemView.findViewById(R.id.sb_vip_growthValue);
            tvLevelName = itemView.findViewById(R.id.tv_vip_levelName);
            tvNextLevelName = itemView.findViewById(R.id.tv_vip_nextLevelName);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            propertyAdapter = new VipPropertyAdapter(mContext);
        }
    }

    /**
     * Holder for the current user-info card. The six texts in mTextViewArray all take the card
     * text color in showColor.
     */
    class UserInfoViewHolderOrnateHolder extends RecyclerView.ViewHolder {
        CircleImageView mAvatorCircleImage;
        AppCompatTextView mUserNameText;
        AppCompatTextView mVipTypeText;
        AppCompatTextView mGrowthValueTitleText;
        AppCompatTextView mGrowthValueText;
        ViewGroup mGrowLayout;
        AppCompatTextView mUpLinkText;
        AppCompatTextView mVipTitleText;
        ViewGroup mVipInfoLayout;
        ArcImageView mArcImageView;
        SeekBar mGrowthValueBar;
        AppCompatImageView mHelpIcon;
        AppCompatImageView mImageInsignia;
        AppCompatTextView[] mTextViewArray;

        public UserInfoViewHolderOrnateHolder(@NonNull View itemView) {
            super(itemView);
            mAvatorCircleImage = itemView.findViewById(R.id.image_user_avator);
            mUserNameText = itemView.findViewById(R.id.text_user_name);
            mVipTypeText = itemView.findViewById(R.id.text_vip_type);
            mGrowthValueTitleText = itemView.findViewById(R.id.text_growthValueTitle);
            mGrowthValueText = itemView.findViewById(R.id.text_growthValue);
            mGrowLayout = itemView.findViewById(R.id.layout_growthValue);
            mUpLinkText = itemView.findViewById(R.id.text_up_link);
            mVipTitleText = itemView.findViewById(R.id.text_vipTypeTitle);
            mVipInfoLayout = itemView.findViewById(R.id.layout_vipInfo);
            mArcImageView = itemView.findViewById(R.id.image_vip_bg);
            mGrowthValueBar = itemView.findViewById(R.id.sb_vip_growthValue);
            mHelpIcon = itemView.findViewById(R.id.image_help);
            mImageInsignia = itemView.findViewById(R.id.image_insignia);
            mTextViewArray = new AppCompatTextView[]{mUserNameText, mVipTypeText, mGrowthValueTitleText,
                    mGrowthValueText, mUpLinkText, mVipTitleText};
        }

        public void showUserInfo(VipClubBean vipClubBean) {
            AsynImageUtil.display(vipClubBean.getUserInfo().getAvatar(), mAvatorCircleImage);
            AsynImageUtil.display(vipClubBean.getBackGroundPic(), mArcImageView);
            AsynImageUtil.display(vipClubBean.getBackgroundIcon(), mImageInsignia);
            mUserNameText.setText(vipClubBean.getUserInfo().getNickName());
            mVipTypeText.setText(vipClubBean.getUserInfo().getLevel().getLevelName());
            mHelpIcon.setImageResource(vipClubBean.getUserInfo().getLevel().getIconQuestion());
            String toUpLink = vipClubBean.getUserInfo().getLevel().getToUpLink();
            String link = vipClubBean.getUserInfo().getLevel().getLink();
            // Progress is growth divided by next, rounded to three decimals (US symbols so that
            // parseFloat reads the dot), then scaled by 1000. Example: 350 of 1000 gives 0.350 and
            // progress 350. A zero next value gives progress 1, set as 1000, and the text shows
            // the bare growth value.
            Integer nextGrowthValue = vipClubBean.getUserInfo().getLevel().getNextLevelGrowthValue();
            //成长值进度（千分比）
            float progress = nextGrowthValue.intValue() != 0
                    ? Float.parseFloat(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US))
                    .format((float) vipClubBean.getUserInfo().getLevel().getGrowthValue()
                    / vipClubBean.getUserInfo().getLevel().getNextLevelGrowthValue())) : 1f;
            String growthText = vipClubBean.getUserInfo().getLevel().getGrowthValue()
                    + (nextGrowthValue.intValue() == 0 ? "" : "/" + nextGrowthValue.toString());
            mGrowthValueBar.setProgress((int) (progress * 1000));
            // The level supplies the visibility constant directly.
            mGrowthValueBar.setVisibility(vipClubBean.getUserInfo().getLevel().isVisibleBar());
            String toUpText = vipClubBean.getUserInfo().getLevel().getToUpText();
            mUpLinkText.setText(toUpText);
            // The upgrade text and the help icon hide when their text or link is empty.
            mUpLinkText.setVisibility(isVisibility(toUpText));
            mHelpIcon.setVisibility(isVisibility(link));
            // The click listeners capture the links as local values read at bind time.
            mUpLinkText.setOnClickListener(v -> openLink(toUpLink));
            mGrowthValueText.setText(growthText);
            mGrowLayout.setOnClickListener(v -> openLink(link));
            mVipTitleText.setText(vipClubBean.getUserInfo().getLevel().getNextLevelName());
            showColor(vipClubBean);
        }

        /**
         * Applies the level's card colors. setViewBgColor and setTextColor handle their own parse
         * failures; this catch covers the direct parseColor for the arc background and shows a
         * toast asking for a refresh.
         */
        private void showColor(VipClubBean vipClubBean) {
            try {
                String cardBgColor = vipClubBean.getUserInfo().getLevel().getCardBgColor();
                String cardColor = vipClubBean.getUserInfo().getLevel().getCardColor();
                String backgroundColor = vipClubBean.getUserInfo().getLevel().getBackgroundColor();
                setViewBgColor(cardBgColor, mVipTypeText);
                setViewBgColor(cardBgColor, mUpLinkText);
                setViewBgColor(backgroundColor, mVipInfoLayout);
                mArcImageView.setBgColor(Color.parseColor(backgroundColor));
                for (int i = 0; i < mTextViewArray.length; i++) {
                    AppCompatTextView textView = mTextViewArray[i];
                    setTextColor(cardColor, textView);
                }
            } catch (Exception e) {
                ToastUtils.toast("加载出错，请重新刷新");
            }
        }

        /**
         * Maps empty or null text to GONE and anything else to VISIBLE.
         */
        public int isVisibility(String text) {
            return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        }
    }

    /**
     * Holder for the growth path section; its title, with the app name, is set once at creation.
     */
    class GrowUpViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGrowUpBg;
        TextView tvLevelTitle, tvLevelName, tvToNextTip;
        LinearLayout rlGrowStep;

        public GrowUpViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGrowUpBg = itemView.findViewById(R.id.iv_grow_up_bg);
            tvLevelTitle = itemView.findViewById(R.id.tv_level_title);
            tvLevelName = itemView.findViewById(R.id.tv_level_name);
            tvToNextTip = itemView.findViewById(R.id.tv_to_next_tip);
            rlGrowStep = itemView.findViewById(R.id.rl_grow_step);
            tvLevelTitle.setText("您已成为" + mContext.getString(R.string.app_name) + "的");
        }
    }

    /**
     * Holder for a property list, with its adapter attached to the list at creation.
     */
    class PropertyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvProperty;
        VipPropertyAdapter propertyAdapter;

        public PropertyViewHolder(@NonNull View itemView) {
            super(itemView);
            rvProperty = itemView.findViewById(R.id.rv_property);
            propertyAdapter = new VipPropertyAdapter(mContext);
            rvProperty.setAdapter(propertyAdapter);
        }
    }

    /**
     * Stores the tab strip and product adapter on the adapter fields, not on the holder, so that
     * changeSalePage and onBindSaleViewHolder can reach them.
     */
    class SaleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvSale;

        public SaleViewHolder(@NonNull View itemView) {
            super(itemView);
            tlSaleTab = itemView.findViewById(R.id.tl_sale_tab);
            rvSale = itemView.findViewById(R.id.rv_sale);
            vipSaleAdapter = new VipSaleAdapter(mContext);
            rvSale.setAdapter(vipSaleAdapter);
        }
    }

    class SaleTitleViewHolder extends RecyclerView.ViewHolder {
        ViewGroup mLayoutMore;
        TextView mTvMore;

        public SaleTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayoutMore = itemView.findViewById(R.id.ll_vip_sale_more);
            mTvMore = itemView.findViewById(R.id.tv_vip_sale_more);
        }
    }

    /**
     * Task section with a vertical list of tasks and a "more" button whose link is set at bind
     * time.
     */
    class TaskMoreHolder extends RecyclerView.ViewHolder {
        private String mMoreLink;
        RecyclerView mTaskItemRecycler;
        AppCompatTextView mTaskTitle;
        TextImageView mTextMoreBt;
        VipTaskAdapter mTaskAdapter;

        public TaskMoreHolder(@NonNull View itemView) {
            super(itemView);

            mTaskItemRecycler = itemView.findViewById(R.id.recycler_task_item);
            mTaskTitle = itemView.findViewById(R.id.text_taskTitle);
            mTextMoreBt = itemView.findViewById(R.id.text_moreBt);

            mTaskAdapter = new VipTaskAdapter(mContext);
            mTaskItemRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mTaskItemRecycler.setAdapter(mTaskAdapter);

            // The listener reads mMoreLink at click time, so setMoreLink on a rebind updates it
            // without adding listeners.
            mTextMoreBt.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(mMoreLink))
                    openLink(mMoreLink);
            });
        }


        public void showTaskItem(List<VipClubBean.TaskInfoBean.BasicsTasksBean> task) {
            mTaskAdapter.setMenuBeanList(task);
        }

        public void setMoreLink(String moreLink) {
            mMoreLink = moreLink;
        }
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrivilegeTitle;
        LinearLayout llPrivilege;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrivilegeTitle = itemView.findViewById(R.id.tv_vip_privilege_title);
            llPrivilege = itemView.findViewById(R.id.ll_vip_privilege);
        }
    }

    /**
     * Privilege section whose colors come from the user's level in mVipClubBean.
     */
    class PrivilegeViewNewHolder extends RecyclerView.ViewHolder {

        ViewGroup mEquityLayout;
        EdgeTransparentView mLayoutTransparent;
        AppCompatTextView mEquityTitleText;
        AppCompatTextView mEquityNumberText;
        RecyclerView mEquityItemRecycler;
        TextImageView mAllEquityText;

        View mBgBlack;

        VipPrivilegeAdapter mPrivileAdapter;

        public PrivilegeViewNewHolder(@NonNull View itemView) {
            super(itemView);

            mEquityLayout = itemView.findViewById(R.id.layout_equity);
            mLayoutTransparent = itemView.findViewById(R.id.layout_transparent);
            mEquityTitleText = itemView.findViewById(R.id.text_equityTitle);
            mEquityNumberText = itemView.findViewById(R.id.text_equityNumber);
            mEquityItemRecycler = itemView.findViewById(R.id.recycler_equityItem);
            mAllEquityText = itemView.findViewById(R.id.text_all_equity);


            mPrivileAdapter = new VipPrivilegeAdapter(mContext);
            mEquityItemRecycler.setAdapter(mPrivileAdapter);
            // The "all" text opens the privilege link from mVipClubBean, read at click time.
            mAllEquityText.setOnClickListener(v -> {
                openLink(mVipClubBean.getPrivilegeLink());
            });
        }

        /**
         * 添加权益
         * @param equityList 权益列表
         */
        public void showContent(List<VipClubBean.PrivilegeBean> equityList) {
            // iconColor is parsed here outside any catch, so a bad value throws from the bind;
            // bgColor goes through the catching helpers.
            String iconColor = mVipClubBean.getUserInfo().getLevel().getPrivilegeColor();
            String bgColor = mVipClubBean.getUserInfo().getLevel().getBackgroundColor();

            mEquityNumberText.setText(mVipClubBean.getPrivilegeCount());
            mPrivileAdapter.setPrivilegeBeanList(equityList, Color.parseColor(iconColor));

            setViewBgColor(bgColor, mEquityLayout);
            setViewBgColor(bgColor, mAllEquityText);

            setTextColor(iconColor, mEquityTitleText);
            setTextColor(iconColor, mEquityNumberText);
            setTextColor(iconColor, mAllEquityText);


            // Loads the privilege icon asynchronously. Once it is ready, the icon is set 24dp
            // square above the "all" text and the edge fade is recolored.
            AsynImageUtil.getDrawable(mVipClubBean.getPrivilegeIcon(), new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int dp_24 = UITools.dip2px(mContext, 24);
                    resource.setBounds(0, 0, dp_24, dp_24);
                    mAllEquityText.setCompoundDrawables(null, resource, null, null);

                    try {

                        // Derives the fade from the background color: "#RRGGBB" becomes
                        // "#50RRGGBB" for the start and "#00RRGGBB", fully transparent, for the
                        // end.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(bgColor);
                        stringBuilder.insert(1, "50");
                        int startColor = Color.parseColor(stringBuilder.toString());

                        stringBuilder.replace(1, 3, "00");
                        int endColor = Color.parseColor(stringBuilder.toString());

                        // The gradient colors are private in EdgeTransparentView, so they are
                        // written by reflection and the view is invalidated to redraw. Any
                        // failure, including a bad color, is caught and only printed.
                        Class<? extends EdgeTransparentView> aClass = mLayoutTransparent.getClass();
                        Field gradientColors = aClass.getDeclaredField("mGradientColors");
                        Method initShader = aClass.getDeclaredMethod("initShader");
                        gradientColors.setAccessible(true);
                        initShader.setAccessible(true);

                        gradientColors.set(mLayoutTransparent, new int[]{startColor, endColor});
                        mLayoutTransparent.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

    /**
     * Holder for the menu grid; the span count is set on each bind rather than here.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvMenu;
        VipMenuAdapter menuAdapter;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            rvMenu = itemView.findViewById(R.id.rv_menu);
            menuAdapter = new VipMenuAdapter(mContext);
            rvMenu.setAdapter(menuAdapter);

        }
    }

    /**
     * Holder for the ad banner; mInit makes the height calculation run once per holder.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        BGABanner bgaBanner;
        private boolean mInit = false;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            bgaBanner = itemView.findViewById(R.id.banner_ad_list);
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = bgaBanner.getLayoutParams();
            // The default height is 40% of the screen width, such as 432 px on a 1080 px screen,
            // until the real image size is known.
            layoutParams.height = (int) (0.4f * screenWidth);
            bgaBanner.setLayoutParams(layoutParams);

            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, VipClubBean.AdvertisementBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable VipClubBean.AdvertisementBean model, int position) {
                    // FIT_XY stretches the image to the banner, which depends on the height
                    // matching the image ratio; a default background shows while loading.
                    itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                    AsynImageUtil.display(model.getImage(), itemView, R.drawable.bitmap_defualt_bg);
                }
            });
            // Tapping a banner page opens its link when one is set.
            bgaBanner.setDelegate((BGABanner.Delegate<ImageView, VipClubBean.AdvertisementBean>) (banner, view, model, position) -> {
                if (!Tools.isEmpty(model.getLink())) {
                    new MDRouters.Builder().build(model.getLink()).create(mContext).go();
                }
            });
        }


        public void showContent(List<VipClubBean.AdvertisementBean> advertisementBeans) {
            calculateViewHeight(advertisementBeans);
            // Auto-play is on only with more than one ad; the tips list passed is empty.
            bgaBanner.setAutoPlayAble(advertisementBeans.size() > 1);
            bgaBanner.setData(advertisementBeans, new ArrayList<>());

        }

        /**
         * 计算广告图的实际高度
         */
        private void calculateViewHeight(List<VipClubBean.AdvertisementBean> adList) {

            // Sizes the banner from the first ad's "width,height" string. Example: "750,300" gives
            // 0.40, so the banner is 432 px tall on a 1080 px wide screen. mInit is set even when
            // the string has no comma. An empty list or a non-numeric size lands in the catch and
            // is reported.
            try {
                if (!mInit && !TextUtils.isEmpty(adList.get(0).getImageSize())) {
                    String[] split = adList.get(0).getImageSize().split(",");

                    if (split.length > 1) {
                        int width = Integer.parseInt(split[0]);
                        int height = Integer.parseInt(split[1]);

                        ViewGroup.LayoutParams params = bgaBanner.getLayoutParams();

                        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        float in = (float) height / (float) width;

                        // Rounding the ratio to two decimals goes through DecimalFormat, with a
                        // '.' separator whatever the locale, so parseFloat can read it.
                        String precent = decimalFormat.format(in);
                        float pre = Float.parseFloat(precent);
                        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                        params.height = (int) (pre * screenWidth);
                        params.width = screenWidth;


                        bgaBanner.setLayoutParams(params);
                    }
                    mInit = true;
                }
            } catch (Exception e) {
                CrashReport.postException(4,"HeightParseExcpetion",e.getMessage(),e.getLocalizedMessage(),null);
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for coupons. A coupon tapped in the list reaches callBackExchangeCoupon only when
     * both the callback and the coupon are non-null.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvCouponList;
        VipCouponAdapter vipCouponAdapter;
        LinearLayout llMoreCoupon;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            llMoreCoupon = itemView.findViewById(R.id.ll_more_coupon);
            rvCouponList = itemView.findViewById(R.id.rv_coupon_list);
            vipCouponAdapter = new VipCouponAdapter(mContext);
            vipCouponAdapter.setCallBack(couponBean -> {
                if (vipClubCallBack != null && couponBean != null)
                    vipClubCallBack.callBackExchangeCoupon(couponBean);
            });
            rvCouponList.setAdapter(vipCouponAdapter);
        }
    }

    /**
     * Holder for the integral section: the rolling points number, its two tappable areas, the hint
     * and the over-points tip.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        RollingTextView rollingTextView;
        LinearLayout llIntegral, ll_ivi_getIntegral;
        TextView tvIntegralTips;
        TextView rlGetIntegralHint;

        public IntegralViewHolder(@NonNull View itemView) {
            super(itemView);
            rollingTextView = itemView.findViewById(R.id.tv_ivi_integral);
            llIntegral = itemView.findViewById(R.id.ll_ivi_integral);
            tvIntegralTips = itemView.findViewById(R.id.tv_vip_integral_tips);
            ll_ivi_getIntegral = itemView.findViewById(R.id.ll_ivi_getIntegral);
            rlGetIntegralHint = itemView.findViewById(R.id.rl_ivi_getIntegralHint);
        }
    }

    /**
     * Holder for the redemption section; after binding, mTimer points at the adapter-wide timer.
     */
    class RedemptionViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImgTop;
        TextView tvTitle, tvSubTitle, tvHours, tvMinute, tvSecond;
        AppCompatTextView tvTimeTip;
        VipRedemptionAdapter productAdapter;
        RecyclerView productList;
        private MyCountDownTimer mTimer;
        LinearLayout llTickView;
        TextView tvStartTag;

        public RedemptionViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImgTop = itemView.findViewById(R.id.bg_redemption_top);
            tvTitle = itemView.findViewById(R.id.title);
            tvSubTitle = itemView.findViewById(R.id.tv_redemption_time);
            tvTimeTip = itemView.findViewById(R.id.tv_timte_tip);
            tvHours = itemView.findViewById(R.id.tvHours);
            tvMinute = itemView.findViewById(R.id.tvMinute);
            tvSecond = itemView.findViewById(R.id.tvSecond);
            llTickView = itemView.findViewById(R.id.ll_limit_time_area);
            productList = itemView.findViewById(R.id.redemption_product_list);
            productAdapter = new VipRedemptionAdapter(mContext);
            tvStartTag = itemView.findViewById(R.id.tv_start_state);
            productList.setAdapter(productAdapter);
        }
    }

    /**
     * Holder for the wish section; isWishOpen keeps the expand state across binds of this holder.
     */
    class WishViewHolder extends RecyclerView.ViewHolder {

        boolean isWishOpen = false;

        ViewFlipper vfWish;
        LinearLayout llMakeWish, llWishArea;
        ImageView ivWishArrow;
        EditText edWishInput;
        TextView tvSubmitWish, tvWishNick;
        FlipperFrameLayout flipperFrameLayout;


        public WishViewHolder(@NonNull View itemView) {
            super(itemView);
            flipperFrameLayout = itemView.findViewById(R.id.flipper_container);
            vfWish = itemView.findViewById(R.id.vf_wish);
            llMakeWish = itemView.findViewById(R.id.ll_make_wish);
            ivWishArrow = itemView.findViewById(R.id.iv_wish_arrow);
            llWishArea = itemView.findViewById(R.id.ll_wish_area);
            edWishInput = itemView.findViewById(R.id.ed_wish_input);
            tvSubmitWish = itemView.findViewById(R.id.tv_submit_wish);
            // Links the frame to the flipper it wraps.
            flipperFrameLayout.setViewFlipperTarget(vfWish);
            tvWishNick = itemView.findViewById(R.id.tv_vip_wish_nick);
            tvWishNick.setText(mContext.getString(R.string.comp_pririlix_nick_name));
        }
    }

    /**
     * CountDownTimer that forwards each tick to a callback which can be replaced; ticks that
     * arrive with no callback set are dropped.
     */
    class MyCountDownTimer extends CountDownTimer {

        TickCallBack mCallBack;

        /**
         * @param millisInFuture    总时长（毫秒）
         * @param countDownInterval 回调间隔（毫秒）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setCallBack(TickCallBack callBack) {
            mCallBack = callBack;
        }

        /**
         * Runs on each interval with the milliseconds left, passing them to the current callback.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mCallBack != null) {
                mCallBack.onTickCallBack(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Receives the remaining milliseconds on every tick of MyCountDownTimer.
     */
    interface TickCallBack {
        /**
         * @param millisUntilFinished 剩余毫秒
         */
        void onTickCallBack(long millisUntilFinished);
    }

    /**
     * Host callbacks for user actions on the page, such as tab changes, coupon exchange and wish
     * submission.
     */
    public interface VipClubCallBack {
        void callChangeSaleTab(int index);

        void callSignIn();

        void callPrivilegeText(VipClubBean.PrivilegeBean privilegeBean);

        void callBackExchangeCoupon(VipClubBean.CouponBean couponBean);

        void callBackMakeWish(String wish);
    }

    /**
     * 触发许愿布局的点击
     */
    static class ClickWishLayoutRunnable implements Runnable {

        /**
         * Holds the adapter and the wish holder so that the delayed post can reach the header
         * view.
         */
        final VipClubAdapter adapter;

        final VipClubAdapter.WishViewHolder holder;

        ClickWishLayoutRunnable(VipClubAdapter vipclubadapter, VipClubAdapter.WishViewHolder wishviewholder) {
            adapter = vipclubadapter;
            holder = wishviewholder;
        }

        @Override
        public void run() {
            // Performs the header click, so the toggle listener set in onBindWishViewHolder runs
            // and flips the wish area.
            holder.llMakeWish.performClick();
        }
    }
}
