/*
 * Builds the pages of an installment-options pager. Each page either nests another pager driven by
 * this same adapter, when its entry has children, or shows monthly-payment rows with link rows
 * above them. The constructor turns a null data list into page entries copied from the children,
 * and that is how the nested pager is fed. setCalculatorInfo has to run before pages are
 * instantiated for the calculator link to appear. Nested adapters are created without that call.
 * Checking a payment row writes its position into the fragment's selected-stage field.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.UITools;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class StageDialogPagerAdapter extends PagerAdapter {

    private Context context;
    private ProductDetailFragment fragment;
    private List<ProCityDetailEntity.InstalmentBean.DetailBean> listData;
    private final ArrayList<String> pagerNames;//viewpager页签名称
    private String mPpid;
    private String calculatorTitle;
    private String calculatorUrl;

    public StageDialogPagerAdapter(Context context, ProductDetailFragment fragment, List<ProCityDetailEntity.InstalmentBean.DetailBean> data,List<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean> childen, ArrayList<String> pagerNames, String ppid) {
        this.context = context;
        this.fragment = fragment;
        // When data is null, childen must be non-null or the loop throws. Each child is copied
        // field by field into a DetailBean, so both levels render from the same page model.
        if (data == null){
            List<ProCityDetailEntity.InstalmentBean.DetailBean> list = new ArrayList<>();
            for (ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean item : childen){
                list.add(new ProCityDetailEntity.InstalmentBean.DetailBean(item.getName(),item.getTips(), item.getTip2(),item.getType(),item.isIsBaitiao(),item.getImagePath(),item.getList(),item.getChilden()));
            }
            listData = list;
        } else {
            listData = data;
        }
        this.pagerNames = pagerNames;
        this.mPpid = ppid;
    }

    public void setCalculatorInfo(String title, String url) {
        this.calculatorTitle = title;
        this.calculatorUrl = url;
    }

    @Override
    public int getCount() {
        // The page count comes from pagerNames, not listData. The two lists must match index by
        // index, because instantiateItem reads listData at the same position.
        return pagerNames.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the inflated view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View listLayout = LayoutInflater.from(context).inflate(R.layout.dialog_stage_list, container, false);
        ScrollView svList = listLayout.findViewById(R.id.sv_list);
        LinearLayout rl_child = listLayout.findViewById(R.id.rl_child);
        // An entry with at least one child becomes a nested tab pager and hides the scroll list.
        // An entry with a null or empty child list shows the scroll list instead.
        if(listData.get(position).getChilden()!=null && listData.get(position).getChilden().size()>0){
            svList.setVisibility(View.GONE);
            rl_child.setVisibility(View.VISIBLE);
            bindChildItem(listLayout,position);
        }else {
            svList.setVisibility(View.VISIBLE);
            rl_child.setVisibility(View.GONE);
            bindListItem(listLayout,position);
        }
        // The view is attached here and detached again in destroyItem, so each page lives in the
        // container only while the pager keeps it.
        container.addView(listLayout);
        return listLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void bindChildItem(View view,int postion){
        SlidingTabLayout tabLayout = view.findViewById(R.id.title);
        ViewPager pager = view.findViewById(R.id.content_pager);
        pager.setCurrentItem(0);
        List<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean> childdata = new ArrayList();
        ArrayList<String> pagerNames = new ArrayList<>();
        // Tab titles for the nested pager are taken from the child names, in child order.
        for (ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean item:listData.get(postion).getChilden()){
            childdata.add(item);
            pagerNames.add(item.getName());
        }
        // Passing null data makes the nested adapter build its pages from these children. Nesting
        // repeats for as many levels as the children themselves have children.
        StageDialogPagerAdapter pagerAdapter = new StageDialogPagerAdapter(context,fragment,null,listData.get(postion).getChilden(),pagerNames,mPpid);
        pager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set, because it reads page titles through
        // getPageTitle.
        tabLayout.setViewPager(pager);
    }

    private void bindListItem(View view, int postion) {
        ProCityDetailEntity.InstalmentBean.DetailBean detailBean = listData.get(postion);
        final RecyclerView list = view.findViewById(R.id.list);
        LinearLayout layoutInstallmentLinks = view.findViewById(R.id.layout_installment_links);
        TextView tvStageHint = view.findViewById(R.id.tv_stage_hint);
        View llStageExplain = view.findViewById(R.id.ll_stage_explain);
        TextView tvStageExplain = llStageExplain.findViewById(R.id.tv_stage_explain);
        tvStageExplain.setText(context.getString(R.string.app_name) + "建设银行信用卡免息分期说明");
        if (!Tools.isEmpty(detailBean.getTips())) {
            tvStageHint.setVisibility(View.VISIBLE);
            // For example, tips "A" with tip2 "B" shows "A", a newline, then "B". With an empty
            // tip2, no newline is inserted.
            tvStageHint.setText(detailBean.getTips() + (Tools.isEmpty(detailBean.getTip2()) ? "" : "\n") + detailBean.getTip2());
        } else {
            tvStageHint.setVisibility(View.GONE);
        }
        llStageExplain.setVisibility(View.GONE);

        MyUtil.enableRecyclerViewNestedScrolling(list);
        // 添加分期计算器链接
        View calculatorView = LayoutInflater.from(context).inflate(R.layout.item_installment_link, layoutInstallmentLinks, false);
        TextView tvCalculatorName = calculatorView.findViewById(R.id.tv_link_name);
        tvCalculatorName.setText(calculatorTitle);
        calculatorView.setOnClickListener(v -> {
            new MDRouters.Builder().build(calculatorUrl).create(context).go();
        });
        if (!Tools.isEmpty(calculatorTitle)) {
            layoutInstallmentLinks.addView(calculatorView);
        }
        // getLinkItems must return a list here, since the loop does not guard against null. Each
        // link gets its own row, appended after the calculator row.
        for (ProCityDetailEntity.InstalmentBean.DetailBean.LinkItem linkItem : detailBean.getLinkItems()) {
            View linkView = LayoutInflater.from(context).inflate(R.layout.item_installment_link, layoutInstallmentLinks, false);
            TextView tvLinkName = linkView.findViewById(R.id.tv_link_name);
            tvLinkName.setText(linkItem.getText());
            linkView.setOnClickListener(v -> {
                new MDRouters.Builder().build(linkItem.getUrl()).create(context).go();
            });
            layoutInstallmentLinks.addView(linkView);
        }
        // Nested scrolling is turned off so the list scrolls with its enclosing layout rather than
        // on its own.
        list.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // false hides the checkbox in every row of these lists. The selection listener is still
        // attached to each row.
        StageDialogListAdapter adapter = new StageDialogListAdapter(false);
        list.setAdapter(adapter);
        // The raw cast requires getList to return an actual ArrayList instance, otherwise it fails
        // with a ClassCastException.
        adapter.setData((ArrayList) detailBean.getList());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only an empty name list is guarded. Any other position outside the list still throws.
        return pagerNames.size() == 0 ? "" : pagerNames.get(position);//页签名称
    }

    private class StageDialogListAdapter extends RecyclerViewAdapterCommon<ProCityDetailEntity.InstalmentBean.DetailBean.ListBean> {

        /**
         * Maps a row position to the checkbox last bound for it, so the previous selection can be
         * unchecked on the view that currently shows it.
         */
        private final SparseArray<CheckBox> checkBoxList = new SparseArray<>();

        /**
         * -1 means nothing is selected yet. The lookup for -1 finds no checkbox, so the first
         * check has nothing to clear.
         */
        private int preSelect = -1;
        private boolean isCheckboxNeed = true;

        public StageDialogListAdapter(boolean isCheckboxNeed) {
            this.isCheckboxNeed = isCheckboxNeed;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_detail_stage_dialog_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProCityDetailEntity.InstalmentBean.DetailBean.ListBean data, int position) {
            CheckBox checkBox = (CheckBox) holder.getComponentView(R.id.stage_checkbox);
            checkBox.setVisibility(isCheckboxNeed ? View.VISIBLE : View.GONE);
            TextView stagePrice = (TextView) holder.getComponentView(R.id.stage_price);
            TextView tvTips = (TextView) holder.getComponentView(R.id.tvTips);
            TextView stageInfo = (TextView) holder.getComponentView(R.id.stage_info);

            stageInfo.setText(data.getDescription());
            if (!Tools.isEmpty(data.getTips())) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(data.getTips());
                // With a tip shown, the description is shifted right by 10dp, converted to pixels
                // for the device.
                stageInfo.setPadding(UITools.dip2px(context, 10.0F), 0, 0, 0);
            } else {
                // INVISIBLE keeps the tip's space in the layout, so rows without tips keep the
                // same alignment.
                tvTips.setVisibility(View.INVISIBLE);
                stageInfo.setPadding(0, 0, 0, 0);
            }
            // The full-width yen sign is swapped for the regular one before display.
            stagePrice.setText(data.getMonthPays().replace("￥", "¥"));

            // The listener is replaced on every bind, so a recycled checkbox reports the position
            // it is bound to now.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // For example, checking row 2 while row 0 is selected unchecks row 0 and sets
                    // preSelect and mSelectedStage to 2. Unchecking a row changes nothing.
                    if (isChecked) {
                        if (MyUtil.checkNotNull(checkBoxList.get(preSelect))) {
                            checkBoxList.get(preSelect).setChecked(false);
                        }
                        preSelect = position;
                        fragment.mSelectedStage = position;
                    }
                }
            });
            checkBoxList.put(position, checkBox);
        }
    }
}
