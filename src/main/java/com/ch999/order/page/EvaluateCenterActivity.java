/*
 * Shows the evaluation center by reusing the order list screen. The parent's onCreate runs setUp,
 * which calls the loadData override here, so the first request already goes to getEvaluateCenter.
 * getFragments then builds one evaluation-mode fragment per returned tab.
 */
package com.ch999.order.page;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.NewMyOrderData;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCenterActivity extends MyOrderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, so the parent's setUp and first load have already run with the
        // earlier value. onResume's statistics (viewType 7) and later title lookups see this key.
        mOrdersType = "evaluate_center";
    }

    @Override
    public void loadData() {
        // Always asks for page 1 of 20 items for the current tab id; the category key is not sent.
        mPresenter.getEvaluateCenter(mContext, mTypeId, 1, 20);
    }

    @Override
    public List<MyOrderFragment> getFragments() {
        FragmentManager mFm = getSupportFragmentManager();
        List<MyOrderFragment> mFragments = new ArrayList<>();
        // One fragment per returned tab with no fallback, so an empty tab list yields no
        // fragments, unlike the parent, which still builds one.
        for (int i = 0; i < mData.getTabs().size(); i++) {
            MyOrderFragment fragment = (MyOrderFragment) mFm.findFragmentByTag("tag.MyOrderFragment");
            if (fragment == null) {
                fragment = new MyOrderFragment();
                Bundle bundle = new Bundle();
                // isEvaluate switches the fragment to evaluation mode, and orderType carries tab
                // i's value.
                bundle.putBoolean("isEvaluate", true);
                bundle.putInt("orderType", mData.getTabs().get(i).getTabVal());
                fragment.setArguments(bundle);
            }
            mFragments.add(fragment);
        }
        return mFragments;
    }
}
