/*
 * Offers a type-ahead box over the cached model names and, on the search button, saves the brand
 * and name of the model whose name matches the typed text exactly. initView parses the cached JSON
 * the same way the model picker does, building the suggestion list and the name-to-item map.
 * Picking a suggestion only fills the box and logs; the lookup and saving happen in onClick.
 */
package com.ch999.detect.View.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.adapter.JiXinNameAdatper;
import com.ch999.detect.constant.SpType;
import com.ch999.detect.mode.bean.PhoneGoodsMode;
import com.ch999.detect.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchJiXinActivity extends AppBaseActivity {


    AutoCompleteTextView autotext;
    LinearLayout activitySearchJiXin;
    FrameLayout imgBack;
    TextView tvTitle;
    Button btnSearch;
    /**
     * Log tag taken from the runtime simple class name.
     */
    public String TAG  = getClass().getSimpleName();
    private JiXinNameAdatper mJiXinNameAdatper;
    /**
     * Keyed by model name; a later item with the same name replaces the earlier one, while
     * srarchParmes lists both.
     */
    private Map<String, PhoneGoodsMode.DataBean.ItemsBean> mGoodsPrarms;
    private ArrayAdapter<String> arrayAdapter;
    private List<String> srarchParmes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_ji_xin;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        autotext = findViewById(R.id.autotext);
        mGoodsPrarms = new HashMap<>();
        String stringData = SharePrefUtil.getInstance(mContext).getString(SpType.KEY_PHONE_GOOGS);
        // Returns before the adapter is attached, so with no cached data the box shows no
        // suggestions and every search reports not found, since the map stays empty.
        if (stringData == null){
            return;
        }
        PhoneGoodsMode mPhoneGoodsMode = new Gson().fromJson(stringData,PhoneGoodsMode.class);
        if (mPhoneGoodsMode != null && mPhoneGoodsMode.getData().size()>0){
            List<PhoneGoodsMode.DataBean> mPhoneData = mPhoneGoodsMode.getData();
            for (PhoneGoodsMode.DataBean bean : mPhoneData){
                List<PhoneGoodsMode.DataBean.ItemsBean> items = bean.getItems();
                if (items == null){
                    continue;
                }
                for (PhoneGoodsMode.DataBean.ItemsBean itembean : items){
                    String pname = itembean.getPname();
                    srarchParmes.add(pname);
                    // Copies the brand id onto each item so onClick can save it without the brand
                    // list.
                    itembean.setBrandId(bean.getBrandId());
                    mGoodsPrarms.put(pname,itembean);
                }
            }
        }

        arrayAdapter = new ArrayAdapter<String>
                (this,android.R.layout.simple_list_item_1,srarchParmes);

        autotext.setAdapter(arrayAdapter);
        autotext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only logs; choosing a suggestion puts its text in the box, and the search button
                // does the lookup.
                Log.e(TAG, "onItemClick:===================== "+srarchParmes.get(position) );
            }
        });

    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            String content = autotext.getText().toString();
            // Needs an exact match of the full text, so a trailing space or different letter case
            // misses.
            PhoneGoodsMode.DataBean.ItemsBean itemsBean =  mGoodsPrarms.get(content);
            if (itemsBean == null || itemsBean.getPname()==null){
                // A "未找到该机型" (model not found) toast is shown when nothing matched, and
                // nothing is saved in that case.
                Toast.makeText(mContext, "未找到该机型", Toast.LENGTH_SHORT).show();
                return;
            }
            SharePrefUtil.getInstance(mContext).putString(SpType.KEY_BAND_ID,""+itemsBean.getBrandId());
            // Saves the model name under the PID key; the brand id is saved as a string, e.g. 3
            // becomes "3".
            SharePrefUtil.getInstance(mContext).putString(SpType.KEY_PHONE_PID,""+itemsBean.getPname());
            // Message 0 reaches the base handler after 500 ms; what it does is up to the base
            // class.
            mBaseHandler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Override
    public void findView() {
        autotext = findViewById(R.id.autotext);
        activitySearchJiXin = findViewById(R.id.activity_search_ji_xin);
        imgBack = findViewById(R.id.img_back);
        tvTitle =  findViewById(R.id.tv_title);
        btnSearch = findViewById(R.id.btn_search);
    }
}
