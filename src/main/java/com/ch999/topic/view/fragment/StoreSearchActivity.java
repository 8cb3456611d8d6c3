/*
 * Implements a store search screen: typing in the search box asks StoreSearchPresenter for
 * matching stores, whose results come back through onSucc or onFail and replace the history panel
 * with a result list. A search is finished by the keyboard search action, a history chip, or a
 * result row; each of these saves the keyword to the persisted history and then calls
 * sendBackKeyWord, which posts it on the Otto bus and closes the screen. History is kept as a JSON
 * array of strings in preferences, loaded into mHisList and shown as a flow layout capped at two
 * lines. Keyboard visibility callbacks resize the result list so it fits above the soft keyboard.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.StoreSearchAdapter;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.persenter.StoreSearchPresenter;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.KeyboardUtil;
import com.xugter.xflowlayout.XFlowLayout;

import config.PreferencesProcess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreSearchActivity extends PririlixBaseActivity implements View.OnClickListener, BaseView, StoreSearchAdapter.SearchItemCallback, KeyboardUtil.OnSoftKeyboardChangeListener{
    private EditText mCenterSearchEdit;
    private ImageView mBtnClear;
    private TextView mBtnCancel;
    private XFlowLayout mSearchHistoryList;
    private LinearLayout mSearchListLayout;
    private ImageView ivDeleteSearchHistory;
    private StoreSearchPresenter mPresenter;
    private ArrayList<String> mHisList;
    private RecyclerView mSearchRecycle;
    private StoreSearchAdapter mAdapter;
    /**
     * Last reported soft keyboard height in pixels, used to size the result list.
     */
    private int mKeyboardHeight;
    private KeyboardUtil mKeyboardUtil;
    /**
     * When false, the next text change skips the live store query; a history chip tap sets it
     * false before filling the box, and afterTextChanged resets it to true.
     */
    private boolean isInputSearch = true;
    /**
     * Created once on the first non-empty history load and reused afterwards; it reads mHisList
     * directly, so that list must be updated before notifyDataChanged is called.
     */
    private XFlowLayout.Adapter searchHistoryAdapter;
    private String mKeyWOrd;
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_search);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        setUp();

    }

    @Override
    public
    void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(this,"AddressSearchActivity");
    }

    @Override
    protected
    void onResume() {
        super.onResume();

    }

    @Override
    public
    void onLoading() {

    }

    @Override
    public
    void findViewById() {
        mCenterSearchEdit = (EditText) findViewById(R.id.center_search_edit);
        mBtnClear = (ImageView) findViewById(R.id.btn_clear);
        mBtnCancel = (TextView) findViewById(R.id.cancel);
        mSearchHistoryList = (XFlowLayout) findViewById(R.id.search_list);
        mSearchListLayout = (LinearLayout) findViewById(R.id.search_list_layout);
        ivDeleteSearchHistory = (ImageView) findViewById(R.id.iv_isho_delete);
        mSearchRecycle = (RecyclerView) findViewById(R.id.search_recycle);

        mBtnClear.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);//取消按钮
        ivDeleteSearchHistory.setOnClickListener(this);
    }

    @Override
    public
    void refreshView() {

    }

    @Override
    public
    void setUp() {
        // Registered here and unregistered in onDestroy.
        BusProvider.getInstance().register(this);

        if (mPresenter==null){
            mPresenter = new StoreSearchPresenter(this);
        }
        if (mHisList != null){
            mHisList = new ArrayList<>();
        }
        mSearchRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        initEditStatus();
        showSearchHisView();
        mKeyboardUtil = new KeyboardUtil();
        mKeyboardUtil.observeSoftKeyboard(this,this);
        Bundle bundle = getIntent().getExtras();
        // Prefilling the box triggers the text watcher, so a passed-in keyword starts a live query
        // straight away.
        if (bundle != null && mCenterSearchEdit != null && bundle.containsKey("keyWord")){
            mKeyWOrd = bundle.getString("keyWord");
            mCenterSearchEdit.setText(mKeyWOrd);
            mCenterSearchEdit.setSelection(mCenterSearchEdit.getText().length());
        }


    }

    /**
     * 初始化搜索输入框
     */
    private
    void initEditStatus () {
        // Focus and the soft keyboard are requested 100 ms later rather than immediately; the
        // pivot is set to the layout's top-right corner, so any scale or rotation of that view is
        // anchored there.
        mCenterSearchEdit.postDelayed(() -> {
            mCenterSearchEdit.setSelected(true);
            mCenterSearchEdit.requestFocus();
            //弹出软键盘
            InputMethodManager imm = (InputMethodManager) mCenterSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mCenterSearchEdit, 0);
            View pivotView = findViewById(R.id.layout_search);
            pivotView.setPivotX(this.getResources().getDisplayMetrics().widthPixels);
            pivotView.setPivotY(0f);
        },100);
        mCenterSearchEdit.setHint("门店名称/门店编号/门店地址");

        //actionSearch 事件监听
        mCenterSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; returning true consumes it even when the box
            // is empty, so an empty search does nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = mCenterSearchEdit.getText().toString();
                if(!TextUtils.isEmpty(input)) {
                    hiddenKeyboard();
                    updateHisData(input);
                    sendBackKeyWord(input);
                }
                return true;
            }
            return false;
        });
        //搜索框 change event
        mCenterSearchEdit.addTextChangedListener(new TextWatcher() {
            public
            void onTextChanged(CharSequence str, int start, int before, int count) {
                // Clearing the box while history is hidden brings the history panel back.
                if(TextUtils.isEmpty(str) && mSearchListLayout.getVisibility() != View.VISIBLE) {
                    showSearchHisView();
                }
            }
            public
            void beforeTextChanged(CharSequence str, int start, int count, int after) {}
            public
            void afterTextChanged(Editable s) {
                // Non-empty typed text shows the clear button and queries the presenter with the
                // full current text on every edit; empty text or a history-chip fill hides the
                // results and shows history instead.
                if(!TextUtils.isEmpty(s) && isInputSearch) {
                    mBtnClear.setVisibility(View.VISIBLE);
                    if (mPresenter != null) {
                        mPresenter.getStoreSearchImmediateList(StoreSearchActivity.this,s.toString());
                    }
                } else {
                    mBtnClear.setVisibility(View.GONE);
                    mSearchRecycle.setVisibility(View.GONE);
                    showSearchHisView();
                }
                isInputSearch = true;
            }
        });
        mCenterSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // Hides the keyboard once the box loses focus.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * Posts the keyword with action code 10066 and then closes the activity, so anything after
     * this call in the same handler runs on a finishing activity.
     */
    private
    void sendBackKeyWord (String input) {
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10066);
        busEvent.setContent(input);
        BusProvider.getInstance().post(busEvent);
        finish();
    }

    /**
     * 更新搜索历史数据
     * @param input 搜索输入词
     */
    private
    void updateHisData (String input) {
        if (!TextUtils.isEmpty(input)){
            if (mHisList == null){
                mHisList = new ArrayList<>();
            }
            // A repeated keyword is removed and appended again, so each entry appears once and the
            // latest search sits at the end of the stored array.
            if (mHisList.contains(input)){
                mHisList.remove(input);//有重复先删除
                mHisList.add(input);//然后置顶
            }else {
                mHisList.add(input);//没重复直接添加
            }
            // The whole list is rewritten to preferences on every search; for example, a list of
            // "a" and "b" is stored as ["a","b"].
            String hisData = new JSONArray(mHisList).toString();//格式化成json
            PreferencesProcess.putString("shop_add_search_his",hisData);
        }
    }

    /**
     * 展示历史搜索记录
     */
    private void showSearchHisView() {
        // If no history is stored, nothing is loaded and the panel's visibility is left as it is.
        String searchHisData = PreferencesProcess.getString("shop_add_search_his", "");
        if (!TextUtils.isEmpty(searchHisData)) {
            try {
                if (mHisList == null){
                    mHisList = new ArrayList<String>();
                }
                mHisList.clear();
                // The stored array is read from last to first into the cleared list, so mHisList
                // holds it in reverse order; a malformed string is only logged, and mHisList is
                // left empty or partly filled.
                JSONArray jsonArr = new JSONArray(searchHisData);
                //历史数据
                for (int i = jsonArr.length() - 1; i >= 0; i--) {
                    //逆向添加历史记录
                    mHisList.add(jsonArr.get(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mHisList != null && mHisList.size() != 0) {
                mSearchListLayout.setVisibility(View.VISIBLE);
                // The first load builds the adapter; later loads only refresh the existing one,
                // which picks up the new contents of mHisList.
                if (searchHistoryAdapter == null){
                    searchHistoryAdapter = new XFlowLayout.Adapter() {
                        @Override
                        public int getItemCount() {
                            return mHisList.size();
                        }

                        @Override
                        public View getItemViewByPos(final int pos) {

                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            p.setMargins(0, 0, UITools.dip2px(context, 10), UITools.dip2px(context, 10));
                            View rootView = LayoutInflater.from(context).inflate(R.layout.item_shop_address_search_history, null);
                            TextView tv_ipsh_text = (TextView) rootView.findViewById(R.id.tv_ipsh_text);
                            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) tv_ipsh_text.getLayoutParams();
                            l.rightMargin = UITools.dip2px(context, 8);//间隙
                            // Tapping a chip fills the box without starting a query, moves that
                            // entry in the history, and returns it as the chosen keyword.
                            tv_ipsh_text.setOnClickListener(v -> {
                                isInputSearch = false;
                                if (mCenterSearchEdit.getText() != null ){
                                    mCenterSearchEdit.setText(mHisList.get(pos));
                                    mCenterSearchEdit.setSelection(mCenterSearchEdit.getText().length());
                                    updateHisData(mCenterSearchEdit.getText().toString());
                                    sendBackKeyWord(mCenterSearchEdit.getText().toString());
                                }

                            });
                            tv_ipsh_text.setBackground(getResources().getDrawable(R.drawable.shop_search_cornerbg_gray));
                            tv_ipsh_text.setText(mHisList.get(pos));
                            rootView.setLayoutParams(p);
                            return rootView;

                        }
                    };
                    // The flow layout shows at most two lines of chips.
                    mSearchHistoryList.setMaxLine(2);
                    mSearchHistoryList.setAdapter(searchHistoryAdapter);
                }else {
                    mSearchHistoryList.setMaxLine(2);
                    searchHistoryAdapter.notifyDataChanged();
                }
            } else {
                mSearchListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private
    void hiddenKeyboard () {
        if (mCenterSearchEdit != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCenterSearchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {//清空输入框
            // Setting empty text runs the watcher's empty branch, which hides the clear button and
            // results and shows history.
            mCenterSearchEdit.setText("");
        } else if (id == R.id.cancel) {//取消事件
            // Cancel posts action code 10067 with no content before closing, unlike a search,
            // which posts 10066 with the keyword.
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(10067);
            BusProvider.getInstance().post(busEvent);
            hiddenKeyboard();
            finish();
        } else if (id == R.id.iv_isho_delete) {//清除历史记录
            hiddenKeyboard();
            // History is cleared only after the dialog's confirm button is pressed; the other
            // button just dismisses the dialog.
            UITools.showMsgAndClick(context, "温馨提示", "确定删除全部历史记录吗？", "确定", "取消", false, (dialog, which) -> clearSearchHis(), (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * 清空搜索历史
     */
    public
    void clearSearchHis () {
        if (mHisList != null){
            mHisList.clear();
        }
        if (searchHistoryAdapter != null){
            searchHistoryAdapter.notifyDataChanged();
        }
        if (mSearchListLayout != null){
            mSearchListLayout.setVisibility(View.GONE);
        }
        // Clears the stored history, so a later showSearchHisView finds nothing to load and the
        // panel stays hidden.
        PreferencesProcess.putString("shop_add_search_his", "");
    }

    @Override
    protected
    void onDestroy() {
        super.onDestroy();
        // Cancels outstanding HTTP requests tagged with this activity, then releases the bus
        // registration and keyboard listener set up in setUp.
        new OkHttpUtils().cancelTag(this);
        BusProvider.getInstance().unregister(this);
        if (mKeyboardUtil != null) {
            mKeyboardUtil.removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public
    void onSucc(Object obj) {
        StoreSearchData mItem = (StoreSearchData) obj;
        // Results that arrive after the activity is gone are ignored.
        if (mItem == null || !isAlive()) return;
        List<StoreSearchData.ItemBean> itemList = mItem.getStoreList();
        // A non-empty store list replaces the history panel; an empty or missing list hides the
        // results and shows the history layout again.
        if (itemList != null && itemList.size() > 0){
            mSearchRecycle.setVisibility(View.VISIBLE);
            mSearchListLayout.setVisibility(View.GONE);
            // The adapter is created on the first result and then only given new lists, so one
            // adapter instance serves the whole screen.
            if (mAdapter == null){
                mAdapter = new StoreSearchAdapter(context,itemList,this);
                mSearchRecycle.setAdapter(mAdapter);
            }else {
                mAdapter.updateList(itemList);
            }
        }else {
            mSearchRecycle.setVisibility(View.GONE);
            mSearchListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public
    void onFail(String msg) {
        if (!isAlive()) return;
        // A failed query falls back to the history layout.
        mSearchRecycle.setVisibility(View.GONE);
        mSearchListLayout.setVisibility(View.VISIBLE);


    }

    @Override
    public
    void onItemClick(int pos, StoreSearchData.ItemBean bean) {
        // Only a row with a non-empty name ends the search, saving and returning that name.
        if (bean != null && !TextUtils.isEmpty(bean.getName())){
            updateHisData(bean.getName());
            sendBackKeyWord(bean.getName());
        }
    }


    @Override
    public
    void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
        if (mSearchRecycle == null) return;
        if (visible){
            mKeyboardHeight = softKeyboardHeight;
            // The list height is the real screen height minus the status bar, the keyboard and 58
            // dp; for example 2340 − 80 − 900 − 174 (58 dp at density 3) gives 1186 px.
            if (mKeyboardHeight > 0){
                ViewGroup.LayoutParams layoutParams = mSearchRecycle.getLayoutParams();
                layoutParams.height = ScreenUtil.getRealHeight(this) - StatusBarUtil.getStatusBarHeight(this) - mKeyboardHeight - Utils.dip2px(this,58);
                mSearchRecycle.setLayoutParams(layoutParams);
            }
        }else {
            // With the keyboard hidden the list goes back to filling its parent.
            ViewGroup.LayoutParams layoutParams = mSearchRecycle.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSearchRecycle.setLayoutParams(layoutParams);
        }
    }
}
