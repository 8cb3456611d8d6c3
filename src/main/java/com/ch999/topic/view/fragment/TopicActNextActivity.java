/*
 * Shows the detail screen for one activity entry, which arrives as a serialized IndexEntity under
 * the "data" intent extra. onCreate reads the views and the entity, and then setUp fills the
 * toolbar, sizes and loads the banner image, fills the sort spinner and binds a two-column grid
 * adapter over the entity. Choosing a spinner entry sorts the entity's product list in place and
 * notifies the adapter. The toolbar's right title opens a share screen.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicActNextAdapter;
import com.ch999.topic.model.TopicActDetailsData;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.Collections;
import java.util.Comparator;

public class TopicActNextActivity extends PririlixBaseActivity implements AdapterView.OnItemSelectedListener, MDToolbar.OnMenuClickListener {
    private TopicActDetailsData.IndexEntity mEbtity;
    private Context mContext;
    private MDToolbar mToolBar;
    private ImageView mIvPic;
    private Spinner mSpinner;
    private RecyclerView mRecyeler;
    private GridLayoutManager mGridLayoutManager;
    private TopicActNextAdapter mActNextAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_act_next);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mContext = this;
        mToolBar = (MDToolbar) findViewById(R.id.toolbar);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mRecyeler = (RecyclerView) findViewById(R.id.act_next_recycle);
        // The entity is read here, before setUp, because setUp dereferences it for the title, the
        // banner and the adapter.
        mEbtity = (TopicActDetailsData.IndexEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    public void setUp() {
        mRecyeler.setNestedScrollingEnabled(false);
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setBackTitle("");
        mToolBar.setMainTitle(mEbtity.getName());
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitle("分享");
        mToolBar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setOnMenuClickListener(this);
        // The banner spans the screen width at a 2:1 ratio, so a 1080-pixel-wide screen gives 1080
        // by 540.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = w / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        mIvPic.setLayoutParams(params);
        AsynImageUtil.display(mEbtity.getDetailpic(), mIvPic);
        // The entries come from the act_spinner string array, and their order must match the
        // positions handled in onItemSelected.
        String[] mItems = context.getResources().getStringArray(R.array.act_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner, mItems);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(this);
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyeler.setLayoutManager(mGridLayoutManager);
        mActNextAdapter = new TopicActNextAdapter(mEbtity, mContext);
        mRecyeler.setAdapter(mActNextAdapter);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 orders by ascending id, 1 by the descending natural order of ProductListBean
        // and 2 by its ascending natural order. Any other position changes nothing.
        switch (position) {
            case 0:
                Collections.sort(mEbtity.getProductList(), new Comparator<TopicActDetailsData.IndexEntity.ProductListBean>() {
                    @Override
                    public int compare(TopicActDetailsData.IndexEntity.ProductListBean first, TopicActDetailsData.IndexEntity.ProductListBean second) {
                        // Comparing explicitly keeps equal ids at zero, and because
                        // Collections.sort is stable, products with equal ids keep their relative
                        // order.
                        if (first.getId() > second.getId()) return 1;
                        if (first.getId() < second.getId()) return -1;
                        return 0;
                    }
                });
                mActNextAdapter.notifyDataSetChanged();
                break;
            case 1:
                Collections.sort(mEbtity.getProductList());
                // Sorting ascending and then reversing gives descending order, and it also
                // reverses the relative order of equal elements.
                Collections.reverse(mEbtity.getProductList());
                mActNextAdapter.notifyDataSetChanged();
                break;
            case 2:
                Collections.sort(mEbtity.getProductList());
                mActNextAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        // The share link carries this entity's id as the actid query parameter.
        String shareLink = "https://m.shop.example/themeActivity/detail.aspx?actid=" + mEbtity.getId();
        Intent mIntent = new Intent(mContext, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData shareData = new ShareData("分享", 3);
        shareData.setTitle("分享");
        shareData.setUrl(shareLink);
        // MyShareActivity reads the ShareData under the "data" key. It slides in from the bottom,
        // and this screen gets no exit animation.
        bundle.putSerializable("data", shareData);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }
}
