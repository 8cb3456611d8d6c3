/*
 * Shows browsing-history products as a vertical list: image, a title with an optional outlined
 * grade prefix, a price with a smaller currency sign, a status text and an optional savings tag.
 * The adapter installs its own vertical LinearLayoutManager and item animator when attached,
 * replacing any the RecyclerView had. Row taps reach the OnItemClickListener, which is looked up
 * at tap time.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class IMOrderRecorydapter extends BaseQuickAdapter<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * The context is needed for dip conversion, resource colours and the price-tag views.
     */
    public IMOrderRecorydapter(Context context, List<IMWatchRecordListNewBean.BrowsingHistoryV3ListBean> list) {
        super(R.layout.im_item_order_record_layout, list);
        mContext= context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set here so callers need not configure the list; any layout manager set before attaching
        // is replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, IMWatchRecordListNewBean.BrowsingHistoryV3ListBean bean) {
        AsynImageUtil.display(bean.getImage(), (ImageView) baseHolder.getView(R.id.img_order_pic));
        String gleavelName2 = bean.getGleavelName2();
        // When a grade name exists it leads the title and is drawn with StrokeBackgroundSpan over
        // exactly its own characters: a 3-character grade spans indices 0 to 3, and the product
        // name and colour follow unstyled.
        if (!Tools.isEmpty(gleavelName2)) {
            SpannableString spannableString = new SpannableString(gleavelName2 + bean.getProductName() + " " + bean.getProductColor());
            int textLength = gleavelName2.length();
            spannableString.setSpan(new StrokeBackgroundSpan(mContext, 10, 5, 5, 1, mContext.getResources().getColor(R.color.es_red1), 0.5f, 2.0f), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            baseHolder.setText(R.id.tv_order_title, spannableString);
        } else {
            // Without a grade the title is just product name, a space and colour.
            baseHolder.setText(R.id.tv_order_title, bean.getProductName() + " " + bean.getProductColor());
        }

        String str = "¥" + bean.getPrice();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        // The sign at index 0 is drawn at 10 dip; unlike the order list there is no empty check,
        // so a missing price still shows ¥ followed by the value as text.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        baseHolder.setText(R.id.tv_order_pric, spannableString);
        baseHolder.setText(R.id.tv_order_state, bean.getEffectiveStatus());
        //判断是否最后一条
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseHolder.itemView.getLayoutParams();
        // Both branches are needed because recycled rows keep old margins; only the final row,
        // position size minus 1, gets 24 dp.
        if (baseHolder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 24);
        } else {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 0);
        }

        //价格标签
        LinearLayout ll_hint_tag = baseHolder.getView(R.id.ll_hint_tag);
        IMWatchRecordListNewBean.BrowsingHistoryV3ListBean.SaveMoneyTagBean saveMoneyTag = bean.getSaveMoneyTag();
        // Views added for an earlier row go first, as the view is recycled; the tag is rebuilt
        // only when a type is present.
        ll_hint_tag.removeAllViews();
        // A tag with no type adds nothing, leaving the container empty after the clear above.
        if (saveMoneyTag != null&&saveMoneyTag.getType()!=null) {
            List<HintTag> priceDataList = new ArrayList<HintTag>();
            // One HintTag carries prefix, the savings amount with a leading space and ¥, the type
            // and suffix.
            priceDataList.add(new HintTag(saveMoneyTag.getPrefix(), " ¥" + saveMoneyTag.getText(), saveMoneyTag.getType(), saveMoneyTag.getSuffix()));
            PririlixUITools.addPriceTag(mContext, priceDataList, ll_hint_tag, -2, 10, 10, 10, 1, 2, 5, 3);
        }

        // The listener is read when the row is tapped, so one set after binding still works; with
        // none set the tap does nothing.
        baseHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickItem(bean);
            }
        });
    }

    public interface OnItemClickListener {
        void onClickItem(IMWatchRecordListNewBean.BrowsingHistoryV3ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
