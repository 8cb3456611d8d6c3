/*
 * Shows a store's parking guidance as a one-column list. onActivityCreated binds the views with
 * findView, then setUp reads the shop id from the hosting activity's intent and asks
 * TopicStorePersent for parking data. The presenter answers through the BaseView callbacks: onSucc
 * fills the list and onFail swaps it for the empty-state layout. The address header, toolbar and
 * divider are hidden, so the list is the visible content, and getScrollableView offers it to the
 * enclosing scrollable layout only while it is scrolled away from its top.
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
import com.ch999.topic.R;
import com.ch999.topic.adapter.ParkingAdapter;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.persenter.TopicStorePersent;

import java.util.List;

/**
 * @Description:停车指南
 */
public class ParkingGuidanceFragment extends ScrollAbleFragment implements BaseView{
    Context mContext;
    RecyclerView recyclerView;
    TextView title_address;
    ParkingAdapter parkingAdapter;
    MDToolbar mdToolbar;
    TopicStorePersent topicStorePersent;
    ParkingData parkingData;
    /**
     * A value of 0 means no shop id was found, and setUp then sends no request.
     */
    int shopId = 0;
    String parkingTitle="";
    View line;
    View fragmentView;
    String storeName = "";
    private LinearLayout mNothing;
    private TextView mTvText;

    public ParkingGuidanceFragment() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in a field, because the child views are looked up
        // later in findView rather than here.
        fragmentView = inflater.inflate(R.layout.parkingguidance_activity, null);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findView must run first, since setUp uses every view it assigns.
        findView();
        setUp();
    }

    @Override
    public void findView() {
        title_address = fragmentView.findViewById(R.id.title_address);
        recyclerView = fragmentView.findViewById(R.id.recycle_parking);
        mdToolbar=fragmentView.findViewById(R.id.toolbar);
        line=fragmentView.findViewById(R.id.line);
        mNothing = fragmentView.findViewById(R.id.nothing);
        mTvText = fragmentView.findViewById(R.id.tv_text);
    }
    @Override
    public void setUp() {
        mContext = getContext();
        parkingData=new ParkingData();
        // A staggered grid with a single span lays its items out as a plain vertical list.
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        topicStorePersent=new TopicStorePersent(this);

        // An "id" extra wins: only the id is read and parkingTitle and storeName keep their empty
        // defaults. Otherwise the id comes from "shopId", for example the string "12" giving 12,
        // together with the title and shop name.
        if (getActivity().getIntent().hasExtra("id")) {
            shopId = Integer.parseInt(getActivity().getIntent().getStringExtra("id"));
        }else{
            shopId=Integer.valueOf(getActivity().getIntent().getStringExtra("shopId"));
            parkingTitle = getActivity().getIntent().getStringExtra("parkingTitle");
            storeName = getActivity().getIntent().getStringExtra("shopName");
        }
        // The header is filled even though it is hidden on the next line; onSucc later replaces
        // the text with the address returned by the server.
        title_address.setText("地址：" + parkingTitle);
        title_address.setVisibility(View.GONE);
        mdToolbar.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        if (shopId != 0){
            topicStorePersent.getParkingData(mContext,shopId);
        }
    }

    @Override
    public void onSucc(Object o) {
        // The presenter's result is cast straight to ParkingInfoNew, so it must deliver that type.
        ParkingInfoNew parkingInfoNew = (ParkingInfoNew) o;
        title_address.setText("地址：" + parkingInfoNew.getShopAddress());
        List<ParkingInfoNew.ParkingInfoBean> parkingInfoBeans = parkingInfoNew.getParkingInfo();
        // With an empty list no adapter is set, so the list stays blank; only onFail shows the
        // empty-state layout.
        if (parkingInfoBeans.size() > 0) {
            parkingAdapter=new ParkingAdapter(parkingInfoBeans, mContext, shopId);
            recyclerView.setAdapter(parkingAdapter);
        }
    }

    @Override
    public void onFail(String message) {

        // The list is hidden and the placeholder is shown with the text "暂无数据" (no data).
        recyclerView.setVisibility(View.GONE);
        mNothing.setVisibility(View.VISIBLE);
        mTvText.setText("暂无数据");
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public View getScrollableView() {
        // canScrollVertically(-1) is true while the list can still move up, that is, when it is
        // scrolled down. Only then is the list returned; at its top this returns null.
        return recyclerView.canScrollVertically(-1)?recyclerView:null;
    }
}
