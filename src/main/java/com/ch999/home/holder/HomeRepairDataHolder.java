/*
 * Shows a four-column grid of repair figures, each with a title, description, optional unit and
 * optional image. fillData casts the bound object to a list of CommonProductBean. When the list
 * holds fewer than four items it hides the whole floor with GONE; otherwise it passes the list to
 * RepairDataAdapter.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRepairDataHolder extends BaseHolder<HomeStyleBean> {
    private Context mContext;
    private RecyclerView mRvPartners;
    private RepairDataAdapter mAdapter;

    public HomeRepairDataHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
        mContext = itemView.getContext();
        mRvPartners = itemView.findViewById(R.id.rv_repair_data_list);
        mAdapter = new RepairDataAdapter(R.layout.item_home_repair_data, new ArrayList<>());
        mRvPartners.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvPartners.setAdapter(mAdapter);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        itemView.setPadding(itemView.getPaddingLeft(), padding, itemView.getPaddingRight(), itemView.getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        List<CommonProductBean> list = (List<CommonProductBean>) data.object;
        // Example: three items hide the floor and return before setNewData, so the adapter keeps
        // its last data. Five items show one full row of four and a single item on a second row.
        if(list.size() < 4) {
            setVisibility(View.GONE);
            return;
        }else {
            setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(list);
    }

    public class RepairDataAdapter extends BaseQuickAdapter<CommonProductBean, BaseViewHolder> {

        public RepairDataAdapter(int layoutResId, List<CommonProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonProductBean item) {
            // The unit view is hidden when the unit is empty. The divider shows on every item
            // except the last adapter position.
            helper.setText(R.id.tv_repair_data_title, item.getTitle())
                    .setText(R.id.tv_repair_data_subtitle, item.getDescription())
                    .setText(R.id.tv_repair_data_unit, item.getUnit())
                    .setVisible(R.id.tv_repair_data_unit, !Tools.isEmpty(item.getUnit()))
                    .setVisible(R.id.line_divider, helper.getAdapterPosition() < getItemCount() - 1);
            ImageView imageView = helper.getView(R.id.iv_repair_data_title);
            // The image view collapses with GONE when there is no image path, but the load is
            // still requested with that path.
            imageView.setVisibility(Tools.isEmpty(item.getImagePath()) ? View.GONE : View.VISIBLE);
            AsynImageUtil.displayWithGif(item.getImagePath(), imageView);
        }
    }
}
