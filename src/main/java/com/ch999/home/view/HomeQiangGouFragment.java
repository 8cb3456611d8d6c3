/*
 * Shows QiangGouProductBean items in a vertical RecyclerView through ProductRecyclerAdapter, with
 * a 200dp black header view above them. The root view is inflated once and kept in a field, so
 * repeated onCreateView calls reuse the same views and adapter. The fragment registers itself as
 * the adapter's button click listener.
 */
package com.ch999.home.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.ProductRecyclerAdapter;
import com.ch999.home.model.bean.QiangGouProductBean;

import java.util.ArrayList;

public class HomeQiangGouFragment extends BaseFragment implements ProductRecyclerAdapter.QiangGouButtonClickListener {
    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProductRecyclerAdapter mAdapter;

    /**
     * Stores the given id in the arguments under the key "id".
     */
    public static HomeQiangGouFragment newInstance(String id) {
        HomeQiangGouFragment fragment = new HomeQiangGouFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView runs only on the first inflation, so a recreated view does not rebuild the
        // adapter or add a second header. The view is inflated without a parent.
        if (mRootView == null) {
            mRootView = View.inflate(getContext(), R.layout.fragment_home_qianggou, null);
            findView();
        }
        return mRootView;
    }

    @Override
    public void findView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and receives this fragment as its click listener.
        mAdapter = new ProductRecyclerAdapter(new ArrayList<>(),this);
        View headerView = new View(getContext());
        headerView.setBackgroundColor(Color.BLACK);
        // Full width, with the height converted from 200dp to pixels by UITools.dip2px for the
        // device's density.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams
                .FILL_PARENT, UITools.dip2px(getContext(),200)));
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void disappointReservation(QiangGouProductBean bean) {

    }

    @Override
    public void showDetail(QiangGouProductBean bean) {

    }

    @Override
    public void showNotify(QiangGouProductBean bean) {

    }
}
