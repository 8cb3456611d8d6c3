/*
 * Lets the user pick a phone model from a brand list and a model list, or by typing its name, then
 * saves the choice and announces it. initView calls initData, which parses the cached JSON from
 * shared preferences and builds the name-to-item map behind the search box. It then calls
 * initAdapter to fill both lists. Brand taps only swap the right list. Model taps and search picks
 * fill mPid and mGoodsId (a search pick also sets mBrandId) and call selectJiXinSuccess, which
 * stores the values, posts the success event and closes DeviceInfoActivity if it is open.
 */
package com.ch999.detect.View.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.adapter.JiXinNameAdatper;
import com.ch999.detect.View.adapter.PhoneNameAdatper;
import com.ch999.detect.constant.EventType;
import com.ch999.detect.constant.SpType;
import com.ch999.detect.mode.bean.PhoneGoodsMode;
import com.ch999.detect.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.MyBusProvide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JiXingSelectActivity extends AppBaseActivity {


    RecyclerView leftRecycler;
    RecyclerView rightRecycle;
    AutoCompleteTextView edit_searc_content;
    LinearLayout ll_ji_xing_select;

    /**
     * Brand list parsed from the cached JSON; element 0 starts selected, and the brand click
     * handler flips the selected flags on these same objects.
     */
    private List<PhoneGoodsMode.DataBean> mPhoneData;
    /**
     * Model list currently shown on the right; the model click handler clears and sets selected
     * flags on it by index, so it must be the list last handed to the model adapter.
     */
    private List<PhoneGoodsMode.DataBean.ItemsBean> mJixingitems;
    private JiXinNameAdatper mJiXinNameAdatper;
    /**
     * Maps each model name to its item; if two brands list the same name, the later one wins here
     * while srarchParmes keeps both entries.
     */
    private Map<String, PhoneGoodsMode.DataBean.ItemsBean> mGoodsPrarms;
    private ArrayAdapter<String> arrayAdapter;
    private List<String> srarchParmes = new ArrayList<>();

    /**
     * Current choice that selectJiXinSuccess writes out; mPid and mGoodsId come from the tapped or
     * searched model.
     */
    private int mPid;
    private int mBrandId;
    private String mGoodsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_xing_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initData();
        edit_searc_content.setCursorVisible(false);
        // Returning false leaves the touch unconsumed, so the text view still handles it normally;
        // the listener only makes the cursor visible again.
        edit_searc_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_searc_content.setCursorVisible(true);
                return false;
            }
        });
        leftRecycler.addOnScrollListener(onScrollListener());
        rightRecycle.addOnScrollListener(onScrollListener());
    }

    /**
     * Builds a new listener per call; any scroll state change in either list hides the search
     * cursor again.
     */
    private RecyclerView.OnScrollListener onScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                edit_searc_content.setCursorVisible(false);
                super.onScrollStateChanged(recyclerView, newState);
            }

        };
    }


    private void initData() {
        mGoodsPrarms = new HashMap<>();
        String stringData = SharePrefUtil.getInstance(mContext).getString(SpType.KEY_PHONE_GOOGS);
        // With nothing cached the method returns before the search adapter is attached, so the box
        // offers no suggestions and neither list gets an adapter.
        if (stringData == null) {
            return;
        }
        PhoneGoodsMode mPhoneGoodsMode = new Gson().fromJson(stringData, PhoneGoodsMode.class);
        if (mPhoneGoodsMode != null && mPhoneGoodsMode.getData().size() > 0) {
            mPhoneData = mPhoneGoodsMode.getData();
            //设置第一行选中状态
            mPhoneData.get(0).setSeleced(true);
            for (PhoneGoodsMode.DataBean bean : mPhoneData) {
                List<PhoneGoodsMode.DataBean.ItemsBean> items = bean.getItems();
                if (items == null) {
                    continue;
                }
                for (PhoneGoodsMode.DataBean.ItemsBean itembean : items) {
                    String pname = itembean.getPname();
                    srarchParmes.add(pname);
                    // Copies the parent brand id into each item so a search pick can restore
                    // mBrandId from the item alone.
                    itembean.setBrandId(bean.getBrandId());
                    mGoodsPrarms.put(pname, itembean);
                }
            }
            // Runs only when at least one brand exists; with an empty data list both lists stay
            // without adapters, but the search box still gets an empty adapter below.
            initAdapter();
        }
        /**
         * 获取到的分类用键值对保存起来，并加入到搜索集合，
         * 当点击搜索的时候对集合中的搜索项进行匹配，
         * 将对应的匹配到的 key（品名） 对应的值（PhoneGoodsMode.DataBean.ItemsBean） 提取出来
         */
        arrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, srarchParmes);

        edit_searc_content.setAdapter(arrayAdapter);
        edit_searc_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows use simple_list_item_1, whose root is a TextView, so the cast holds and the
                // row text is the model name used as the map key.
                TextView tv = (TextView) view;
                String name = tv.getText().toString();
                PhoneGoodsMode.DataBean.ItemsBean itemsBean = mGoodsPrarms.get(name);
                // A name missing from the map leaves the current choice unchanged and saves
                // nothing.
                if (itemsBean == null) {
                    return;
                }
                mBrandId = itemsBean.getBrandId();
                mPid = itemsBean.getPid();
                mGoodsId = itemsBean.getGoodsId();
                selectJiXinSuccess();
            }
        });
    }

    private void initAdapter() {
        PhoneNameAdatper mPhoneNameAdatper = new PhoneNameAdatper(mContext, mPhoneData);
        mPhoneNameAdatper.setOnClickItemListener(new PhoneNameAdatper.OnClickItemListener() {
            @Override
            public void onClickItemListener(int i) {
                if (mPhoneData == null) {
                    return;
                }
                // Only the brand id changes here; mPid and mGoodsId keep their last values, and
                // nothing is saved until a model is picked.
                mBrandId = mPhoneData.get(i).getBrandId();
                // Clears every brand flag before setting position i, so exactly one brand row
                // shows as selected; notifyDataSetChanged then redraws all rows.
                for (PhoneGoodsMode.DataBean bean : mPhoneData) {
                    bean.setSeleced(false);
                }
                mPhoneData.get(i).setSeleced(true);
                mPhoneNameAdatper.notifyDataSetChanged();
                mJixingitems = mPhoneData.get(i).getItems();
                if (mJixingitems == null) {
                    mJixingitems = new ArrayList<>();
                }
                setJixingAdapter(mJixingitems);
            }
        });
        leftRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        leftRecycler.setAdapter(mPhoneNameAdatper);

        // The right list starts with the first brand's models. If that brand has no items, the
        // model adapter starts with an empty list, so later brand taps can still fill it.
        mJixingitems = mPhoneData.get(0).getItems();
        if (mJixingitems == null) {
            mJixingitems = new ArrayList<>();
        }
        mJiXinNameAdatper = new JiXinNameAdatper(mContext, mJixingitems);

        mJiXinNameAdatper.setOnClickItemListener(new JiXinNameAdatper.OnClickItemListener() {
            @Override
            public void onClickItemListener(PhoneGoodsMode.DataBean.ItemsBean items, int i) {
                mPid = items.getPid();
                // Clears the flags across the current brand's models, then marks index i, so one
                // model row shows as selected.
                for (PhoneGoodsMode.DataBean.ItemsBean bena : mJixingitems) {
                    bena.setSelected(false);
                }
                mGoodsId = items.getGoodsId();
                mJixingitems.get(i).setSelected(true);
                mJiXinNameAdatper.notifyDataSetChanged();
                // Each model tap saves and broadcasts at once; there is no separate confirm step.
                selectJiXinSuccess();

            }
        });
        rightRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        rightRecycle.setAdapter(mJiXinNameAdatper);
    }

    private void setJixingAdapter(List<PhoneGoodsMode.DataBean.ItemsBean> jixingitems) {
        // Does nothing until the model adapter exists; a brand with no item list comes as an
        // empty list and empties it.
        if (mJiXinNameAdatper != null && jixingitems != null) {
            mJiXinNameAdatper.setData(jixingitems);
        }
    }

    /**
     * Back closes the screen; the search button opens SearchJiXinActivity through the base class's
     * animated start.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_title) {
            // 标题无点击操作
        } else if (id == R.id.btn_search) {
            startAnimActivity(SearchJiXinActivity.class);
        }
    }

    public void selectJiXinSuccess() {
        Toast.makeText(mContext, "选择成功", Toast.LENGTH_SHORT).show();
        // Ids are stored as strings, e.g. brand id 12 becomes "12"; mGoodsId is stored as is.
        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_BAND_ID, "" + mBrandId);
        SharePrefUtil.getInstance(mContext).putString(SpType.KEY_PHONE_PID, "" + mPid);
        SharePrefUtil.getInstance(mContext).putString(SpType.GOODS_ID, mGoodsId);
        sendMessage();
        // Message 0 reaches the base handler after 500 ms; its handling lives in the base class.
        mBaseHandler.sendEmptyMessageDelayed(0, 500);
        // DeviceInfoActivity.instance is a static reference; when it is set, that screen is
        // finished too.
        if (DeviceInfoActivity.instance != null) {
            DeviceInfoActivity.instance.finish();
        }
    }

    private void sendMessage() {
        BusEvent busEvent;

        try {
            busEvent = new BusEvent();
            // Receivers get the enum's ordinal, so reordering EventType changes the action number
            // they compare against.
            busEvent.setAction(EventType.MSG_SELECT_JIXIN_SUCCESS.ordinal());
            // The same event goes to both buses; a RuntimeException from either post is swallowed
            // so the caller carries on, and if the first post throws, the second is skipped.
            MyBusProvide.getInstance().post(busEvent);
            EventBus.getDefault().post(busEvent);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void findView() {
        leftRecycler = findViewById(R.id.reft_recycler);
        rightRecycle = findViewById(R.id.right_recycle);
        ll_ji_xing_select = findViewById(R.id.ll_ji_xing_select);
        edit_searc_content = findViewById(R.id.edit_searc_content);

    }
}
