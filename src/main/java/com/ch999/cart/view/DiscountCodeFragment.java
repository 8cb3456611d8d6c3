/*
 * Shows one list of discount codes, either usable or unusable depending on mType, in a
 * RecyclerView, and forwards each tap to a handler together with that type. A host calls
 * setCodeList after the view exists, because it passes the list straight to the adapter created in
 * onCreateView, and then calls update to redraw. getTittle builds a tab label from the type and
 * the list size.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.cart.R;
import com.ch999.cart.adapter.DiscountCodeListAdapter;
import com.ch999.cart.model.DiscountCodeData;
import com.ch999.statistics.Statistics;

import java.util.List;

public class DiscountCodeFragment extends BaseFragment{
    Context mContext;

    RecyclerView mListView;

    DiscountCodeListAdapter mListAdapter;

    int mType = 0;//0 可用优惠码，其他 不可用优惠码

    List<DiscountCodeData.DataBean.CodesBean> mCodeList;

    /**
     * Optional; taps are dropped while it is null.
     */
    DiscountCodeFragmentHandler mHandler = null;

    public interface DiscountCodeFragmentHandler {
        public void onCodeClicked(int index,int type);
    }

    public void setHandler(DiscountCodeFragmentHandler h) {
        mHandler = h;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();

        // Inflated with a null parent, so the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_discount_code, null);

        mListView = (RecyclerView) view.findViewById(R.id.discount_code_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mListAdapter = new DiscountCodeListAdapter(mContext);
        mListView.setAdapter(mListAdapter);
        mListAdapter.setClickedListener(new DiscountCodeListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (mHandler != null) {
                    // The adapter position is sent as the index, so the handler has to look it up
                    // in the same list that was passed to setCodeList.
                    mHandler.onCodeClicked(position,mType);
                }
            }
        });
        return view;
    }

    /**
     * For example, type 0 with three codes gives the usable label followed by "(3)"; a null or
     * empty list adds no count.
     */
    public String getTittle() {
        String ret ="";

        if (mType == 0) {
            ret = "可用优惠码";
        }else {
            ret = "不可用优惠码";
        }

        if (mCodeList != null && mCodeList.size() > 0) {
            ret += "(" +mCodeList.size()+ ")";
        }

        return ret;
    }

    /**
     * Must run after onCreateView, because mListAdapter is created there.
     */
    public void setCodeList(List<DiscountCodeData.DataBean.CodesBean> l,int t) {
        mCodeList = l;
        mType = t;
        mListAdapter.setCodeList(l);
    }

    public void update() {
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "DiscountCodeFragment");
    }
}
