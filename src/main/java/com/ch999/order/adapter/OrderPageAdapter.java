/*
 * Serves the given MyOrderFragment list as the pages of a pager and takes tab titles from the tabs
 * of a NewMyOrderData, matched by index. During an update pass, instantiateItem puts every add or
 * re-attach into one lazily opened transaction, and finishUpdate commits it at once and clears it.
 * The pager therefore has to call finishUpdate after each pass. refreshLayout swaps only the tab
 * data, while the fragment list stays as given.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;
import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.NewMyOrderData;

import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<MyOrderFragment> mFragments = null;
    private Context mContext;
    private FragmentManager fm;
    private NewMyOrderData mData;
    /**
     * Null between update passes. instantiateItem opens it and finishUpdate commits it and resets
     * it.
     */
    private FragmentTransaction mCurTransaction = null;

    public OrderPageAdapter(Context context, FragmentManager fm,NewMyOrderData data, List<MyOrderFragment> fragments) {
        super(fm);
        this.mContext=context;
        this.mData=data;
        this.mFragments=fragments;

        this.fm = fm;
    }

    @Override
    public BaseFragment getItem(int i) {
        return mFragments.get(i);
    }

    /**
     * Adds the fragment under the container's id (or attaches it again when the pager detached it)
     * in a transaction shared by every page added in the same update pass, instead of looking it
     * up by tag.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction();
        }
        // A fragment detached earlier is attached again; any other is added.
        if (mFragments.get(position).isDetached()) {
            mCurTransaction.attach(mFragments.get(position));
        } else {
            mCurTransaction.add(container.getId(), mFragments.get(position));
        }
        return mFragments.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // The commit is synchronous, so the fragments are in place before super.finishUpdate
            // runs. Allowing state loss lets it run even after state was saved, where a plain
            // commit throws.
            mCurTransaction.commitNowAllowingStateLoss();
            // Reset so that the next pass starts a fresh transaction instead of reusing one
            // already committed.
            mCurTransaction = null;
        }
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return mFragments!=null?mFragments.size():0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // With one fragment the title is empty. Otherwise tabs must be in the same order as the
        // fragments and at least as many, or get(position) throws.
        if (mFragments.size() == 1){
            return "";
        }
        return mData.getTabs().get(position).getTabText();
    }

    public View getTabView(int position) {
        // Inflated without a parent, so layout attributes on the item's root are not applied. The
        // caller has to place and size the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tablelayout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_item);
        tv.setText(mData.getTabs().get(position).getTabText());
        return view;
    }

    /**
     * Only the tab data changes. notifyDataSetChanged makes the pager read the count and titles
     * again.
     */
    public void refreshLayout(NewMyOrderData data){
        this.mData=data;;
        notifyDataSetChanged();
    }
}
