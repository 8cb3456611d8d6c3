/*
 * Renders the vertical list of menu sections, one MenuBean per row. Each section uses one of four
 * holders picked by the section's own type value: a titled grid of action items, one banner ad,
 * two banner ads, or a horizontal personal strip. Grid and personal sections each host an inner
 * AccountAdapter built with the same centerPort. Taps on ads and on the grid's "more" hint route
 * through MDRouters, while the personal "all" button hands its item to the inner adapter. A grid's
 * open or closed state is kept on its MenuBean and flipped when its header is tapped.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.LinearLayoutPagerManager;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.request.UserConnector;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class NewUserFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes; they must equal the type values the MenuBeans carry, since getItemViewType
     * returns that value unchanged.
     */
    private static final int TYPE_STYLE_NORMAL = 1;
    private static final int TYPE_STYLE_ONE_ADV = 2;
    private static final int TYPE_STYLE_TWO_ADV = 3;
    private static final int TYPE_PERSONAL = 4;

    private Context mContext;
    /**
     * Passed on to every inner AccountAdapter this adapter creates.
     */
    private UserConnector.centerPort mView;
    private List<NewUserCenterData.MenuBean> menuBeen;

    public NewUserFunctionAdapter(Context context, UserConnector.centerPort centerPort, List<NewUserCenterData.MenuBean> bean) {
        mContext = context;
        mView = centerPort;
        menuBeen = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type code not matched below still gets a holder, the personal layout, instead of
        // failing.
        switch (viewType) {
            case TYPE_STYLE_NORMAL:
                return new FunctionItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_function_new, parent, false));
            case TYPE_PERSONAL:
                return new PeronsalItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_function, parent, false));
            case TYPE_STYLE_ONE_ADV:
                return new OneAdvItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_function_one_adv, parent, false));
            case TYPE_STYLE_TWO_ADV:
                return new TwoAdvItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_function_two_adv, parent, false));
            default:
                return new PeronsalItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_function, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so each MenuBean decides its own layout.
        return menuBeen.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewUserCenterData.MenuBean menu = menuBeen.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last section gets a 10dp bottom margin; the others are reset to 0 because
        // holders move between positions.
        if (position == menuBeen.size() - 1) {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 10);
        } else {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 0);
        }
        if (holder instanceof OneAdvItemHolder) {
            // A one-ad section needs at least one advertisement, and only the first one is shown.
            if (menu.getAdvertisement() != null && menu.getAdvertisement().size() > 0) {
                OneAdvItemHolder oneAdvItemHolder = ((OneAdvItemHolder) holder);
                oneAdvItemHolder.mIvAdv.setVisibility(View.VISIBLE);
                AsynImageUtil.display(menu.getAdvertisement().get(0).getImagePath(), oneAdvItemHolder.mIvAdv);
                oneAdvItemHolder.mIvAdv.setOnClickListener(v -> {
                    new MDRouters.Builder().build(menu.getAdvertisement().get(0).getLink()).create(mContext).go();
                });
                // The banner spans the screen less 18dp, with a height of 0.246 times that width;
                // for example, a width of 1000px gives a height of 246px.
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 18);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.246));
                params.topMargin = UITools.dip2px(mContext, 10);
                oneAdvItemHolder.mIvAdv.setLayoutParams(params);
            } else {
                // With no ad, the image is sized 0×0 with no top margin, so the section takes up
                // no space.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.topMargin = UITools.dip2px(mContext, 0);
                ((OneAdvItemHolder) holder).mIvAdv.setLayoutParams(params);
            }
        } else if (holder instanceof TwoAdvItemHolder) {
            // A two-ad section needs at least two ads; any entries after the second are ignored.
            if (menu.getAdvertisement() != null && menu.getAdvertisement().size() > 1) {
                AsynImageUtil.display(menu.getAdvertisement().get(0).getImagePath(),
                        ((TwoAdvItemHolder) holder).ivAdv1Left);
                AsynImageUtil.display(menu.getAdvertisement().get(1).getImagePath(),
                        ((TwoAdvItemHolder) holder).ivAdv1Right);
                ((TwoAdvItemHolder) holder).ivAdv1Left.setOnClickListener(v -> {
                    new MDRouters.Builder().build(menu.getAdvertisement().get(0).getLink()).create(mContext).go();
                });
                ((TwoAdvItemHolder) holder).ivAdv1Right.setOnClickListener(v -> {
                    new MDRouters.Builder().build(menu.getAdvertisement().get(1).getLink()).create(mContext).go();
                });
                // Each half is taken as half of the screen less 28dp, and the row height is that
                // half times 0.498; for example, 1000px gives 500 × 0.498 = 249px. The container
                // gets 10dp left, top and right margins.
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(mContext, 28);
                // The cast requires ll_adv1's current layout params to be
                // RecyclerView.LayoutParams.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((TwoAdvItemHolder) holder).ll_adv1.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.leftMargin = params.topMargin = params.rightMargin = UITools.dip2px(mContext, 10);
                params.height = (int) (screenWidth / 2f * 0.498);
                ((TwoAdvItemHolder) holder).ll_adv1.setLayoutParams(params);

            } else {
                // Without two ads, the row collapses to 0×0.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
                params.topMargin = UITools.dip2px(mContext, 0);
                ((TwoAdvItemHolder) holder).ll_adv1.setLayoutParams(params);
            }

        } else if (holder instanceof PeronsalItemHolder){
            ((PeronsalItemHolder) holder).showItem(menu);

        } else {
            ((FunctionItemHolder) holder).mTitle.setText(menu.getTitle());
            // A non-empty more link shows the hint and arrow and makes the hint route to that
            // link; otherwise both are hidden and the hint text is cleared, so a recycled holder
            // shows nothing stale.
            if (!Tools.isEmpty(menu.getMoreLink())) {
                ((FunctionItemHolder) holder).mMoreImg.setVisibility(View.VISIBLE);
                ((FunctionItemHolder) holder).mMoreHint.setVisibility(View.VISIBLE);
                ((FunctionItemHolder) holder).mMoreHint.setText(menu.getMoreText());
                ((FunctionItemHolder) holder).mMoreHint.setOnClickListener((v) -> {
                    new MDRouters.Builder().build(menu.getMoreLink()).create(mContext).go();
                });
            } else {
                ((FunctionItemHolder) holder).mMoreImg.setVisibility(View.GONE);
                ((FunctionItemHolder) holder).mMoreHint.setVisibility(View.GONE);
                ((FunctionItemHolder) holder).mMoreHint.setText("");
            }
            final List<NewUserCenterData.MenuBean.ItemBean> item = menu.getItem();
            if (item != null && item.size() > 0) {
                ((FunctionItemHolder) holder).mActionItems.setVisibility(View.VISIBLE);
                // A fresh four-column grid and inner adapter are created on every bind, so no item
                // state carries over between sections sharing a holder.
                GridLayoutManager mgr = new GridLayoutManager(mContext, 4);
                ((FunctionItemHolder) holder).mActionItems.setLayoutManager(mgr);
                final AccountAdapter adapter = new AccountAdapter(mContext, mView, null);
                ((FunctionItemHolder) holder).mActionItems.setAdapter(adapter);
                // The expand arrow appears only with more than four items and no more link; the
                // header click handler checks this visibility before doing anything.
                if (item.size() > 4 && Tools.isEmpty(menu.getMoreLink())) {
                    ((FunctionItemHolder) holder).ivExpand.setVisibility(View.VISIBLE);
                } else {
                    ((FunctionItemHolder) holder).ivExpand.setVisibility(View.GONE);
                }
                // The inner grid starts with the full item list.
                adapter.setItemBean(item);
                ((FunctionItemHolder) holder).cLTop.setOnClickListener(view -> {
                    FunctionItemHolder oneOderItemholder = ((FunctionItemHolder) holder);
                    // A hidden arrow makes header taps a no-op.
                    if (oneOderItemholder.ivExpand.getVisibility() == View.GONE) {
                        return;
                    }

                    // Toggles the flag stored on the MenuBean and swaps the inner grid's data. The
                    // arrow turns 180° over 200ms, and fill-after keeps it in its final pose.
                    if (!menu.isExpand()) {
                        menu.setExpand(true);
                        adapter.setItemBean(item);
                        // Expanding passes all items again and turns the arrow from -180° back to
                        // 0° around its centre.
                        RotateAnimation animation =
                                new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setFillAfter(true);
                        animation.setDuration(200);
                        animation.setInterpolator(new AccelerateInterpolator());
                        oneOderItemholder.ivExpand.startAnimation(animation);
                    } else {
                        menu.setExpand(false);
                        // Collapsing keeps items 0–3; the arrow is visible only with more than
                        // four items, so subList(0, 4) is in range.
                        adapter.setItemBean(item.subList(0, 4));
                        RotateAnimation animation =
                                new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setFillAfter(true);
                        animation.setDuration(200);
                        animation.setInterpolator(new AccelerateInterpolator());
                        oneOderItemholder.ivExpand.startAnimation(animation);
                    }

                });

            } else {
                ((FunctionItemHolder) holder).mActionItems.setVisibility(View.GONE);
            }


            // The header background and hint colour are reset on every bind; the arrow uses the
            // section's picture when given, otherwise the built-in right arrow.
            String moreImage = menu.getSubjectMorePic();
            ((FunctionItemHolder) holder).cLTop.setBackgroundColor((mContext.getResources().getColor(R.color.es_w)));
            ((FunctionItemHolder) holder).mMoreHint.setTextColor(mContext.getResources().getColor(R.color.es_gr));
            if (!TextUtils.isEmpty(moreImage)) {
                AsynImageUtil.display(moreImage, ((FunctionItemHolder) holder).mMoreImg);
            } else {
                ((FunctionItemHolder) holder).mMoreImg.setImageResource(R.mipmap.ic_new_arrow_right);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no sections.
        return menuBeen != null ? menuBeen.size() : 0;
    }

    /**
     * Replaces the whole list and redraws every section; expand flags travel with the new
     * MenuBeans.
     */
    public void changeData(List<NewUserCenterData.MenuBean> bean) {
        menuBeen = bean;
        notifyDataSetChanged();
    }


    /**
     * Holder for a titled grid section: title, more hint and arrow, inner grid, header row and
     * expand arrow.
     */
    class FunctionItemHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mMoreHint;
        ImageView mMoreImg;
        RecyclerView mActionItems;
        ConstraintLayout cLTop;
        ImageView ivExpand;

        public FunctionItemHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.action_area_title);
            mMoreHint = itemView.findViewById(R.id.action_area_more);
            mMoreImg = itemView.findViewById(R.id.iv_more_next);
            mActionItems = itemView.findViewById(R.id.action_items);
            cLTop = itemView.findViewById(R.id.rl_top);
            ivExpand = itemView.findViewById(R.id.iv_expand);
        }
    }

    class OneAdvItemHolder extends RecyclerView.ViewHolder {
        RCImageView mIvAdv;

        public OneAdvItemHolder(View itemView) {
            super(itemView);
            mIvAdv = itemView.findViewById(R.id.iv_adv);
        }
    }

    class TwoAdvItemHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adv1;
        RCImageView ivAdv1Left;
        RCImageView ivAdv1Right;

        public TwoAdvItemHolder(View itemView) {
            super(itemView);
            ll_adv1 = itemView.findViewById(R.id.ll_adv1);
            ivAdv1Left = itemView.findViewById(R.id.iv_adv1Left);
            ivAdv1Right = itemView.findViewById(R.id.iv_adv1Right);
        }
    }


    /**
     * Holder for the personal strip: a horizontal inner list plus an "all" button whose click goes
     * to the inner adapter's handleClick.
     */
    class PeronsalItemHolder extends RecyclerView.ViewHolder {
        RecyclerView mItemRecyclerView;
        TextImageView mTextAllImage;
        private AccountAdapter madapter;

        /**
         * Built from the menu's more text, link and picture on this holder's first bind, then
         * reused on later binds.
         */
        private NewUserCenterData.MenuBean.ItemBean mAllItemBean;

        public PeronsalItemHolder(@NonNull View itemView) {
            super(itemView);
            mItemRecyclerView = itemView.findViewById(R.id.recycler_item);
            mTextAllImage = itemView.findViewById(R.id.text_all_image);

            // The inner adapter is wired once, when the holder is created, so each bind only swaps
            // its data.
            initItemAdapter();
        }

        private void initItemAdapter() {
            madapter = new AccountAdapter(mContext, mView, null);
            mItemRecyclerView.setLayoutManager(new LinearLayoutPagerManager(mContext, RecyclerView.HORIZONTAL, false, 5));
            mItemRecyclerView.setAdapter(madapter);
            madapter.setPersonalType();

            mTextAllImage.setOnClickListener(view->{
                madapter.handleClick(mAllItemBean);
            });
        }

        public void showItem(NewUserCenterData.MenuBean menu) {
            // Filled only when still null, so later binds of this holder keep the first values.
            if (mAllItemBean == null) {
                mAllItemBean = new NewUserCenterData.MenuBean.ItemBean();
                mAllItemBean.setTitle(menu.getMoreText());
                mAllItemBean.setLink(menu.getMoreLink());
                mAllItemBean.setImagePath(menu.getSubjectMorePic());
            }
            madapter.setItemBean(menu.getItem());
            mTextAllImage.setText(mAllItemBean.getTitle());
            // The picture loads asynchronously through a Glide CustomTarget; when ready, it is
            // shown above the text at 22dp, and clearing the load does nothing.
            AsynImageUtil.getDrawable(mAllItemBean.getImagePath(), new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int imageSize = UITools.dip2px(mTextAllImage.getContext(), 22);
                    mTextAllImage.showTopDrawable(resource, imageSize);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

}
