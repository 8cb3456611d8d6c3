/*
 * Binds product records to rows for either a favourites list or a browsing-history list, a choice
 * fixed in the constructor. For history, each row decides whether to show its date header, the gap
 * above it and its bottom divider by comparing its visit date with those of its neighbours. Each
 * row also picks its image, a name with an outlined grade prefix, the price, a status banner, and
 * add-to-cart or delete buttons, depending on whether the product is still valid. In edit mode
 * rows show a checkbox whose state is written into each record's chosen flag, which
 * getChosenCount, getChosenItemId, chooseAll and clearChosen read or reset. The listener receives
 * delete, add-to-cart and selection-count events.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.user.R;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品收藏与浏览记录列表adapter
 */
public class CollectionOrHistoryAdapter extends RecyclerView.Adapter<CollectionOrHistoryAdapter.RecordViewHolder> {

    /**
     * True for favourites, false for history. It changes the date grouping, which image field is
     * preferred, and the id format used for deletion.
     */
    private boolean isCollectionList;
    /**
     * Owned by the adapter: setData and addData copy entries into it, so the caller's list object
     * is not held.
     */
    private List<CollectionsOrHistoriesData.RecordsBean> records = new ArrayList<>();
    private Context context;
    /**
     * May be null; every call through it is guarded.
     */
    private RecordItemListener listener;
    /**
     * Set by toggleEditMode. When true, rows show checkboxes and clicks toggle selection instead
     * of opening the product.
     */
    private boolean isEditMode;

    public CollectionOrHistoryAdapter(Context context, boolean isCollectionList, RecordItemListener listener) {
        this.isCollectionList = isCollectionList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_or_history, parent, false));
    }

    /**
     * Each view's visibility is set on every path because holders are recycled and otherwise keep
     * the previous row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        CollectionsOrHistoriesData.RecordsBean bean = records.get(position);
        if (isCollectionList) {//收藏列表，不展示日期分组
            holder.tvDate.setVisibility(View.GONE);
            holder.space.setVisibility(View.GONE);
            if (position == records.size() - 1)
                holder.bottomLine.setVisibility(View.GONE);//最后一条不显示底部分隔线
            else
                holder.bottomLine.setVisibility(View.VISIBLE);
        } else {//历史浏览记录列表
            if (TextUtils.isEmpty(bean.getVisitStr())) {//为空，则不展示日期分组
                holder.tvDate.setVisibility(View.GONE);
                holder.space.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                // A date header appears on the first row and wherever the date differs from the
                // row above. With dates A, A, B, rows 0 and 2 show headers, and only row 2 also
                // gets the gap.
                holder.tvDate.setText(bean.getVisitStr());
                if (position == 0) {//第一项展示日期
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.space.setVisibility(View.GONE);
                } else {
                    if (bean.getVisitStr().equals(records.get(position - 1).getVisitStr())) {
                        //与上一条同一日期的时候，不展示日期
                        holder.tvDate.setVisibility(View.GONE);
                        holder.space.setVisibility(View.GONE);
                    } else {
                        //不含有同一日期的时候，展示日期文字
                        holder.tvDate.setVisibility(View.VISIBLE);
                        holder.space.setVisibility(View.VISIBLE);
                    }
                }
                // The divider is drawn only between rows with the same date. With A, A, B, row 0
                // gets one, row 1 does not because the next date differs, and the last row never
                // does.
                if (position == records.size() - 1) {
                    //最后一项不展示分隔线
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    if (bean.getVisitStr().equals(records.get(position + 1).getVisitStr())) {
                        //上下两条都含有同一日期的时候，展示分隔线
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        //不含有同一日期的时候，不展示分隔线
                        holder.bottomLine.setVisibility(View.GONE);
                    }
                }
            }
        }

        //商品图片
        String image = "";
        // Favourites prefer imagePath and fall back to image; history uses image only.
        if (isCollectionList && !TextUtils.isEmpty(bean.getImagePath())) {
            image = bean.getImagePath();
        } else if (!TextUtils.isEmpty(bean.getImage())) {
            image = bean.getImage();
        }
        if (!TextUtils.isEmpty(image)) {
            AsynImageUtil.display(image, holder.ivProduct);
        }

        String grade = TextUtils.isEmpty(bean.getGleavelName()) ? "" : bean.getGleavelName();//商品等级
        String name;//商品名称
        // The name is the grade, then the product name, then a space and the colour when a colour
        // is present.
        if (TextUtils.isEmpty(bean.getProductColor())) {
            name = grade + bean.getProductName();
        } else {
            name = grade + bean.getProductName() + " " + bean.getProductColor();
        }
        // Effectively final copy, so the add-to-cart lambda can capture the chosen image.
        String finalImage = image;
        if (!TextUtils.isEmpty(grade)) {
            //含有等级的时候，设置前面红边框等级样式
            SpannableString paySpan = new SpannableString(name);
            // The outlined span covers only the first grade.length() characters, which is the
            // grade prefix; graded products get no add-to-cart button.
            StrokeBackgroundSpan strikeAndBackGroundSpan = new StrokeBackgroundSpan(context, 10f, 3f,
                    5f, 1.5f, ContextCompat.getColor(context, R.color.es_red1), 0.5f, 8f);
            paySpan.setSpan(strikeAndBackGroundSpan, 0, grade.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvProductName.setText(paySpan);

            holder.ivAddCart.setVisibility(View.GONE);
        } else {
            holder.tvProductName.setText(name);
            holder.ivAddCart.setVisibility(View.VISIBLE);
            holder.ivAddCart.setOnClickListener(view -> {
                if (listener != null) {
                    int[] location = new int[2];
                    holder.ivProduct.getLocationOnScreen(location);
                    // The start point is the image centre and the end point is its top-right
                    // corner, both in screen coordinates with the status-bar height subtracted.
                    // They are passed to onAddCart with the ppid and image.
                    Point vStart = new Point(location[0] + holder.ivProduct.getWidth() / 2,
                            location[1] - StatusBarUtil.getStatusBarHeight(context) + holder.ivProduct.getHeight() / 2);
                    Point vEnd = new Point(location[0] + holder.ivProduct.getWidth(),
                            location[1] - StatusBarUtil.getStatusBarHeight(context));
                    listener.onAddCart(bean.getPpid(), finalImage, vStart, vEnd);
                }
            });
        }
        //活动、促销等信息
        if (TextUtils.isEmpty(bean.getStatus())) {
            //没有则不展示
            holder.flStatus.setVisibility(View.GONE);
        } else {
            // A status banner needs both text and colour; showing it also hides add-to-cart, which
            // overrides the earlier branch.
            if (!TextUtils.isEmpty(bean.getStatus()) && !TextUtils.isEmpty(bean.getColor())) {
                holder.tvStatus.setText(bean.getStatus());
                setTvStatusBackground(holder, bean);
                holder.flStatus.setVisibility(View.VISIBLE);
                //当底部活动、促销等布局显示的时候，不显示加购按钮
                holder.ivAddCart.setVisibility(View.GONE);
            } else {
                holder.flStatus.setVisibility(View.GONE);
            }
        }

        if (bean.isEffective()) {
            //有效的商品，列表项样式
            holder.ivProduct.setAlpha(1f);
            holder.tvProductName.setAlpha(1f);
            holder.tvLoseEfficacy.setVisibility(View.GONE);
            // A price equal to the literal 1234567 is shown as the fixed label set here instead of
            // an amount.
            if ("1234567".equals(bean.getPrice())) {
                //待发布
                holder.tvProductPrice.setText("待发布");
                holder.tvProductPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvProductPrice.setText(bean.getPrice());
                holder.tvProductPrice.setVisibility(View.VISIBLE);
            }
            holder.tvMoneySymbol.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            //无效的商品，列表项样式
            holder.ivProduct.setAlpha(0.4f);
            holder.tvProductName.setAlpha(0.4f);

            // Invalid products are dimmed to 40% and lose price, status and add-to-cart. The
            // status text is replaced only when effectiveStatus is non-empty.
            if (!TextUtils.isEmpty(bean.getEffectiveStatus())) {
                holder.tvLoseEfficacy.setText(bean.getEffectiveStatus());
            }
            holder.tvLoseEfficacy.setVisibility(View.VISIBLE);
            holder.tvProductPrice.setVisibility(View.GONE);
            holder.tvMoneySymbol.setVisibility(View.GONE);

            holder.ivAddCart.setVisibility(View.GONE);
            holder.flStatus.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(view -> {
                //点击删除
                String recordId = isCollectionList ? String.valueOf(bean.getId()) : bean.getPpid() + "-" + bean.getProductType();
                // The delete id is the record id for favourites and ppid-productType for history,
                // e.g. ppid 1001 with type 2 gives 1001-2. This matches the format of
                // getChosenItemId.
                if (listener != null) {
                    listener.onDelete(recordId);
                }
            });
        }
        if (isEditMode) {
            holder.cbEdit.setVisibility(View.VISIBLE);
            //处于编辑状态
            holder.cbEdit.setOnCheckedChangeListener(null);
            // The listener was detached just before this call, so restoring the recycled
            // checkbox's state does not fire a callback.
            holder.cbEdit.setChecked(bean.isChosen());
            holder.cbEdit.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                //编辑状态下，条目选中状态跟随 CheckBox 改变
                if (isChecked) {
                    bean.setChosen(true);
                } else {
                    bean.setChosen(false);
                }
                if (listener != null) {
                    listener.onItemCheckChanged(isChecked, getChosenCount());
                }
            });
            // Tapping the row flips the checkbox. The checkbox's listener stores the new state in
            // the record before getChosenCount is read here.
            holder.clItem.setOnClickListener(view -> {
                //编辑状态下,条目点击选中
                boolean isChecked = !holder.cbEdit.isChecked();
                holder.cbEdit.setChecked(isChecked);

                if (listener != null) {
                    listener.onItemCheckChanged(isChecked, getChosenCount());
                }
            });
            // Edit mode overrides the add-to-cart and delete visibility set earlier in this bind.
            holder.ivAddCart.setVisibility(View.GONE);
            //编辑状态下，不管有效无效，都不显示删除按钮
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            //非编辑状态，条目点击进入商品详情
            holder.cbEdit.setVisibility(View.GONE);
            // 收藏列表 getImagePath图片，浏览记录列表getImage图片
            String imageurl = isCollectionList ? bean.getImagePath() : bean.getImage();
            // Without a link, the product page opens by ppid with image, name and price; a link is
            // routed through MDRouters instead.
            holder.clItem.setOnClickListener(view -> {
                if (TextUtils.isEmpty(bean.getLink())) {
                    RoutersUtil.showProductDetail(context, String.valueOf(bean.getPpid()), imageurl, bean.getProductName(), bean.getPrice(), "");
                } else {
                    new MDRouters.Builder().build(bean.getLink()).create(context).go();
                }
            });
        }
    }

    /**
     * 设置活动、促销等信息布局的背景色
     *
     * @param bean
     */
    private void setTvStatusBackground(RecordViewHolder holder, CollectionsOrHistoriesData.RecordsBean bean) {
        // Rounds only the bottom two corners: the radii array holds x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, and only the last four entries get 8dp.
        GradientDrawable brandBg = new GradientDrawable();
        float topRoudImage = UITools.dip2px(context, 8);
        brandBg.setCornerRadii(new float[]{0, 0, 0, 0, topRoudImage, topRoudImage, topRoudImage, topRoudImage});
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        brandBg.setColor(Color.parseColor(bean.getColor()));
        holder.flStatus.setBackground(brandBg);

        // An alpha of 0 is treated as unset and gives full opacity.
        if (bean.getAlpha() != 0) {
            holder.flStatus.setAlpha(bean.getAlpha());
        } else {
            holder.flStatus.setAlpha(1);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * 设置数据
     *
     * @param records
     */
    public void setData(List<CollectionsOrHistoriesData.RecordsBean> records) {
        // Clears the list, then copies, so the caller may reuse its own list; a null argument
        // makes addAll throw NullPointerException.
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * 滑动到底部加载更多
     *
     * @param records
     */
    public void addData(List<CollectionsOrHistoriesData.RecordsBean> records) {
        // Appends a page and redraws the whole list rather than only the inserted range, which
        // also refreshes the divider of the previous last row.
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * 是否处于编辑状态，并刷新adapter
     *
     * @param isEdit
     */
    public void toggleEditMode(boolean isEdit) {
        // A redraw is needed because edit state is applied only during bind.
        this.isEditMode = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 获取被选中项的id项，收藏列表获取id，记录列表获取ppid+productType
     *
     * @return
     */
    public String getChosenItemId() {
        // Builds a comma-separated list in list order, e.g. chosen history items with ppid 5 type
        // 1 and ppid 9 type 2 give 5-1,9-2. With nothing chosen it returns an empty string.
        StringBuilder chosenItemIds = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).isChosen()) {
                if (isCollectionList) {
                    chosenItemIds.append(records.get(i).getId());
                } else {
                    chosenItemIds.append(records.get(i).getPpid());
                    chosenItemIds.append("-");
                    chosenItemIds.append(records.get(i).getProductType());
                }
                chosenItemIds.append(",");
            }
        }
        //去逗号
        if (chosenItemIds.toString().endsWith(",")) {
            // Drops the single trailing comma left after the last chosen entry.
            chosenItemIds.delete(chosenItemIds.length() - 1, chosenItemIds.length());
        }

        return chosenItemIds.toString();
    }

    /**
     * 对编辑状态下，所有选中条目做取消
     */
    public void clearChosen() {
        // Resets every flag and redraws; onItemCheckChanged is not called here.
        for (CollectionsOrHistoriesData.RecordsBean data : records) {
            data.setChosen(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 对编辑状态下，所有条目做选中
     */
    public void chooseAll() {
        for (CollectionsOrHistoriesData.RecordsBean data : records) {
            data.setChosen(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选取的item数量
     */
    public int getChosenCount() {
        // Scans all records each time, so the count reflects changes made by chooseAll,
        // clearChosen and the checkbox listener.
        int chosenCount = 0;
        for (CollectionsOrHistoriesData.RecordsBean data : records) {
            if (data.isChosen()) {
                chosenCount++;
            }
        }
        return chosenCount;
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        View space;
        TextView tvProductName;
        TextView tvProductPrice;
        TextView tvMoneySymbol;
        TextView tvLoseEfficacy;
        CheckBox cbEdit;
        ImageView ivProduct;
        TextView tvStatus;
        FrameLayout flStatus;
        ImageView ivDelete;
        ImageView ivAddCart;
        ConstraintLayout clItem;
        View bottomLine;

        RecordViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvDate = itemView.findViewById(R.id.tv_date);
            space = itemView.findViewById(R.id.space);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            tvMoneySymbol = itemView.findViewById(R.id.tv_money_symbol);
            tvLoseEfficacy = itemView.findViewById(R.id.tv_lose_efficacy);
            cbEdit = itemView.findViewById(R.id.cb_edit);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvStatus = itemView.findViewById(R.id.tv_status);
            flStatus = itemView.findViewById(R.id.fl_status);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivAddCart = itemView.findViewById(R.id.iv_add_cart);
            clItem = itemView.findViewById(R.id.cl_item);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

    }

    /**
     * Callbacks for row actions. onDelete receives the same id format as getChosenItemId, and
     * onAddCart receives the ppid, image and screen points computed in onBindViewHolder.
     */
    public interface RecordItemListener {
        /**
         * 删除
         *
         * @param productId
         */
        void onDelete(String productId);

        void onAddCart(int pPid, String image, Point start, Point end);

        void onItemCheckChanged(boolean isChosen, int chosenCount);
    }
}
