/*
 * Feeds a list of image address strings to an AdapterView, one picture per row, using the shared
 * view_pic layout with its remove and play icons hidden. The list passed in is kept by reference,
 * so changes to it show up once the caller notifies the adapter.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ch999.order.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageGradleAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mImgList = new ArrayList<String>();

    public ImageGradleAdapter(Context mContext, List<String> mImgList){
          this.mContext = mContext;
          this.mImgList = mImgList;
    }

    @Override
    public int getCount() {
        return mImgList != null ? mImgList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The helper either builds the row or recycles one. Both icons are hidden on every bind
        // because a recycled view may carry any earlier state.
        BaseAdapterHelper helper = BaseAdapterHelper.get(mContext,convertView,parent,R.layout.view_pic);
        helper.getView(R.id.iv_remove).setVisibility(View.GONE);
        helper.getView(R.id.iv_play).setVisibility(View.GONE);
        AsynImageUtil.display(mImgList.get(position),(ImageView) helper.getView(R.id.iv_pic));
        return helper.getView();
    }
}
