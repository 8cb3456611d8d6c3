/*
 * Footer row that shows a centered "no more" text when the bound item has showNoMore set, and
 * otherwise hides it as INVISIBLE, so the row still takes up space.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;

public class HomeNoMoreHolder extends BaseHolder<HomeStyleBean> implements AdapterView.OnItemClickListener {

    private Context mContext;
    private TextView textView;

    public HomeNoMoreHolder(Context context) {

        // The item view is a plain TextView built here, which initViews casts back to store it.
        super(new TextView(context));
        mContext = context;

    }

    @Override
    public void initViews(View view) {


        textView = (TextView) view;


    }

    @Override
    public void fillData(HomeStyleBean temp) {
        // The styling, padding and layout params are set again on every bind that shows the text.
        if(temp.showNoMore){
            textView.setVisibility(View.VISIBLE);
            textView.setText("没有更多了");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setPadding(0, UITools.dip2px(mContext, 20), 0, UITools.dip2px(mContext, 20));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14f);
            textView.setTextColor(mContext.getResources().getColor(R.color.es_b));
        }else {
            // INVISIBLE, unlike GONE, keeps the row's measured size.
            textView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
