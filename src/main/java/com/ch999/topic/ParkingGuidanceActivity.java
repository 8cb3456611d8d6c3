/*
 * Shows the parking options for one shop. setUp reads the shop id, title and name from the intent,
 * shows a progress dialog and, for a nonzero id, asks the presenter for parking data. The
 * presenter answers through onSucc, which shows the server address and installs an adapter over
 * the parking list, or through onFail, which hides the list and shows the empty panel. Both
 * callbacks dismiss the dialog.
 */
package com.ch999.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.adapter.ParkingAdapter;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.persenter.TopicStorePersent;

import java.util.List;

public class ParkingGuidanceActivity extends PririlixBaseActivity implements BaseView, MDToolbar.OnMenuClickListener {
     Context mContext;
     MDProgressDialog mdProgressDialog;
    TextView titleAddress;
    RecyclerView recyclerView;
     MDToolbar mdToolbar;

    TopicStorePersent topicStorePersent;

    ParkingAdapter parkingAdapter;

    ParkingData parkingData;

    int shopId=0;

    String parkingTitle="";
    String storeName="";

    private LinearLayout mNothing;
    private TextView mTvText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkingguidance_activity);
        // Views must be bound first, because setUp writes to the toolbar, the list and the address
        // label.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        titleAddress=(TextView) findViewById(R.id.title_address);
        recyclerView=(RecyclerView) findViewById(R.id.recycle_parking);
        mdToolbar=(MDToolbar) findViewById(R.id.toolbar);
        mNothing = (LinearLayout) findViewById(R.id.nothing);
        mTvText = (TextView) findViewById(R.id.tv_text);
    }

    /**
     * This sets the toolbar's defaults; setUp later replaces the main title with the shop name.
     */
    public void titleSZ() {
        mdToolbar.setBackTitle(" ");
        mdToolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle(getString(R.string.app_name));
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        mdToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        titleSZ();
        mContext=this;
        mdProgressDialog=new MDProgressDialog(mContext);
        mdProgressDialog.show();
        parkingData=new ParkingData();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A single-column vertical staggered grid lays the items out as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The activity registers itself as the presenter's BaseView, so results come back through
        // onSucc and onFail.
        topicStorePersent=new TopicStorePersent(this);
        // Integer.valueOf throws NumberFormatException if the shopId extra is absent or not
        // numeric.
        shopId = Integer.valueOf(getIntent().getStringExtra("shopId"));
        parkingTitle = getIntent().getStringExtra("parkingTitle");
        storeName = getIntent().getStringExtra("shopName");

        // The passed title is shown as the address until onSucc replaces it with the address from
        // the server.
        titleAddress.setText("地址：" + parkingTitle);
        mdToolbar.setMainTitle(storeName);
        // A zero id sends no request.
        if (shopId !=0){
            topicStorePersent.getParkingData(mContext, shopId);
        }

    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object data) {
        // The cast expects a ParkingInfoNew from the presenter; any other type throws
        // ClassCastException.
        ParkingInfoNew pc = (ParkingInfoNew) data;
        titleAddress.setText("地址：" +  pc.getShopAddress());
        List parkingEntityList=pc.getParkingInfo();
        // A new adapter is built for each result and is given the shop id along with the list.
        parkingAdapter = new ParkingAdapter(parkingEntityList, mContext, shopId);
        recyclerView.setAdapter(parkingAdapter);
        mdProgressDialog.dismiss();
    }
    @Override
    public void onFail(String errMsg) {
        // On failure, the list is replaced by the empty-state panel with its message.
        recyclerView.setVisibility(View.GONE);
        mdProgressDialog.dismiss();
        mNothing.setVisibility(View.VISIBLE);
        mTvText.setText("暂无数据");
    }

    @Override
    public void onRigthClick() {

    }

}
