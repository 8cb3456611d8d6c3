/*
 * Shows immediate search suggestions in two row styles: brand-exclusive entries with a name and
 * image, and plain entries with just a name. setShowData tags each entity with view type 1 or 2
 * based on isBrandMonopoly, replaces the adapter's data and refreshes. convert then binds each row
 * according to that type. Taps are registered as child clicks on the plain text or on the brand
 * header, for the adapter's item-child click listener to handle.
 */
package com.ch999.product.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ch999.product.R;
import com.ch999.product.data.ImmediateSearchEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ImmediaSearchListAdapter extends BaseMultiItemQuickAdapter<ImmediateSearchEntity, ImmediaSearchListAdapter.SearchViewHolder> {

    private String mSearchType = "1";
    private ImmediaSearchListAdapter madapter ;

    public ImmediaSearchListAdapter(List<ImmediateSearchEntity> data) {
        super(data);
        madapter = this;
        // These type numbers must match the values that setShowData assigns: 1 for brand rows and
        // 2 for plain rows.
        addItemType(1, R.layout.item_brands_position);
        addItemType(2, R.layout.item_search_history);
    }

    @Override
    protected void convert(SearchViewHolder helper, ImmediateSearchEntity item) {
        switch (item.getItemType()) {
            case 1:
                showBrandsContent(helper, item);
                break;
            case 2:
                showNormalContent(helper, item);
                break;
        }

    }

    public void setShowData(List<ImmediateSearchEntity> datas) {
        // The view type is written onto the caller's own entities before they are copied into the
        // adapter.
        for (int i = 0; i < datas.size(); i++) {
           ImmediateSearchEntity item = datas.get(i);
            item.setViewType(item.isBrandMonopoly() ? 1 : 2);
        }
        // The existing backing list is cleared and refilled rather than replaced, then every row
        // is redrawn. An empty input leaves the list empty.
        getData().clear();
        getData().addAll(datas);
        notifyDataSetChanged();
    }

    private void showNormalContent(SearchViewHolder helper, ImmediateSearchEntity item) {
        // 非品牌独占数据
        helper.addOnClickListener(R.id.content);
        helper.setText(R.id.content, item.getName());
    }

    private void showBrandsContent(SearchViewHolder helper, ImmediateSearchEntity item) {
        // 品牌独占数据展示
        helper.addOnClickListener(R.id.header_brands_layout);
        helper.setText(R.id.text_brands_name, item.getName());
        AsynImageUtil.display(item.getImage(), ((ImageView)helper.getView(R.id.image_brands)));
    }

    public class SearchViewHolder extends BaseViewHolder {

        public SearchViewHolder(View view) {
            super(view);
        }
    }
}
