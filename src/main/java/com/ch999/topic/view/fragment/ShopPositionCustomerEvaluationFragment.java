/*
 * Shows every customer comment for one store in a one-column list under a toolbar titled "全部评论".
 * onActivityCreated runs findView, which configures the toolbar and makes this fragment its menu
 * listener, and then setUp. setUp takes the shop details from the activity's intent and asks
 * ParkingPersent for comments by area code. The presenter answers with onSucc, which stores the
 * comments and fills the list, or with onFail, which shows the empty-state text. A back click
 * finishes the hosting activity.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.UITools;
import com.ch999.topic.R;
import com.ch999.topic.adapter.ShopEvaluateAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.persenter.ParkingPersent;

public class ShopPositionCustomerEvaluationFragment extends ScrollAbleFragment implements BaseView, MDToolbar.OnMenuClickListener {
    private Context mContext;
    private RecyclerView recycle_evaluation;
    private ParkingPersent mParkingPersent;
    private ShopEvaluateAdapter introuduceAdapter;
    private ShopdetailData shopdetailData;
    private View fragmentView;
    private LinearLayout mNothing;
    private TextView mTvText;

    public ShopPositionCustomerEvaluationFragment() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the field keeps the root so findView can reach the toolbar
        // and the list.
        fragmentView = inflater.inflate(R.layout.layout_shoppositioncustomerevalution, null);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView();
        setUp();
    }

    @Override
    public void findView() {
        // The toolbar is needed only while it is configured, so it stays a local variable.
        MDToolbar mdToolbar=fragmentView.findViewById(R.id.toolbar);
        recycle_evaluation=fragmentView.findViewById(R.id.recycle_evaluation);
        mNothing = fragmentView.findViewById(R.id.nothing);
        mTvText = fragmentView.findViewById(R.id.tv_text);
        ((TextView) mdToolbar.findViewById(R.id.title)).setTextSize(18f);
        // The back title is a single space and the right title is empty, so next to the back icon
        // only the dark main title shows.
        mdToolbar.setBackTitle(" ");
        mdToolbar.setBackTitleColor(getResources().getColor(R.color.dark));
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("全部评论");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        mdToolbar.setRightTitle("");
        // Registering this fragment routes the toolbar's back press to onBackClick.
        mdToolbar.setOnMenuClickListener(this);
        mdToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }
    @Override
    public void setUp() {
        mContext=getContext();
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycle_evaluation.setLayoutManager(mManager);
        mParkingPersent=new ParkingPersent(mContext,this);
        // The "shopdetailData" extra must be present, because its area code is the request key and
        // the same object later holds the fetched comments.
        shopdetailData = (ShopdetailData) getActivity().getIntent().getSerializableExtra("shopdetailData");
        mParkingPersent.getShopComment(mContext,shopdetailData.getAreaCode());
    }

    @Override
    public void onSucc(Object o) {

        // The result is cast to ShopCommentBean and stored on the intent's ShopdetailData, so the
        // list reads from that object.
        shopdetailData.setShopComment((ShopdetailData.ShopCommentBean) o);
        // An empty comment list shows the placeholder instead of an adapter.
        if (shopdetailData.getShopComment().getComment().size() > 0) {
            introuduceAdapter=new ShopEvaluateAdapter(mContext, shopdetailData.getShopComment().getComment());
            // A 10 dp top padding is converted to pixels for the current screen density before it
            // is handed to the adapter.
            introuduceAdapter.setPaddingTop(UITools.dip2px(mContext, 10));
            recycle_evaluation.setAdapter(introuduceAdapter);
        }else {
            mNothing.setVisibility(View.VISIBLE);
            mTvText.setText("暂无数据");
        }
    }

    @Override
    public void onFail(String message) {
        //显示空页面
        mNothing.setVisibility(View.VISIBLE);
        mTvText.setText("暂无数据");
    }

    @Override
    public void onBackClick() {
        // Back closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public View getScrollableView() {
        // Returns the list only while it is scrolled away from its top, and null once it reaches
        // the top.
        return recycle_evaluation.canScrollVertically(-1)?recycle_evaluation:null;
    }
}
