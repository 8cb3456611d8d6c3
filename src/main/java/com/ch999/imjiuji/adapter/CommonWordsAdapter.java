/*
 * Binds each IMCommonWordsBean's content into one row of item_common_words through
 * BaseQuickAdapter.
 */
package com.ch999.imjiuji.adapter;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMCommonWordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonWordsAdapter extends BaseQuickAdapter<IMCommonWordsBean, BaseViewHolder> {

    public CommonWordsAdapter(List<IMCommonWordsBean> data) {
        super(R.layout.item_common_words, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMCommonWordsBean item) {
        helper.setText(R.id.tvContent, item.getContent());
    }
}
