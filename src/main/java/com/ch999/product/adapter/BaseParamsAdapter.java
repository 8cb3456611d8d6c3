/*
 * Binds product parameter rows, each a key and value pair, into a two-text layout on a detail
 * screen. A row with a link shows its value recolored with the hint color, and tapping it reports
 * the row to a UrlClickListener supplied by the host. A row without a link shows plain text and
 * clears its click listener. The host calls setShowAll to choose whether rows at index 8 and above
 * are filled in at all.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.utils.MyUtil;
import com.gardevex.mylib.Tools.Tools;

public class BaseParamsAdapter extends RecyclerViewAdapterCommon<DetailStaticEntity.ParamsBean> {

    private UrlClickListener urlClickListener;

    private Context context;

    /**
     * When false, bindItemData returns before touching rows at index 8 and above, so those rows
     * are not filled in.
     */
    private boolean isShowAll;

    private final String SEARCH_KEY_BRAND = "品牌";
    private final String SEARCH_KEY_CATEGORY = "分类";

    public BaseParamsAdapter(Context context) {
        this.context = context;
    }

    public void setUrlClickListener(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    protected void preSetUp() {
        setShowingItemCount(6);
        setLayoutResId(R.layout.stub_product_detail_config);
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, final DetailStaticEntity.ParamsBean itemEntity, int index) {
        if(!isShowAll&&index>=8){
            return;
        }

        TextView tvTitle = (TextView) holder.getComponentView(R.id.tvTitle);
        TextView tvContent = (TextView) holder.getComponentView(R.id.tvContent);
        tvTitle.setText(itemEntity.getKey());


        if (Tools.isEmpty(itemEntity.getLink())) {
            tvContent.setText(itemEntity.getValue());
            tvContent.setOnClickListener(null);
        } else {
            // The whole value, from index 0 to its length, is passed for recoloring with the
            // texthint color.
            SpannableString spannableString = MyUtil.changeTextColor(itemEntity.getValue(), context.getResources().getColor(R.color.texthint), 0, itemEntity.getValue().length());
            tvContent.setText(spannableString);
            // The listener is set in this branch and cleared for rows without a link.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean is forwarded rather than only its link, so the listener can
                    // read the key, the value and the link.
                    urlClickListener.urlClick(itemEntity);
                }
            });

        }
    }

    public interface UrlClickListener {
        void urlClick(DetailStaticEntity.ParamsBean paramsBean);
    }

}
