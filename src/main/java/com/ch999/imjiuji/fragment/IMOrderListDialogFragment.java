/*
 * Bottom-sheet dialog that lists the user's orders in tabs and lets the user search them.
 * onViewCreated binds views and listeners, then initData requests page 1 of type "mine". The
 * success callback builds one IMOrderListFragment per returned tab, with the tab's value as that
 * child's "type". Each child loads its own pages and reads the shared search key through getKey.
 * Submitting a search or clearing the box updates key and asks every child to refresh. Error and
 * no-network retries repeat the initial request.
 */
package com.ch999.imjiuji.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.jiujibase.adapter.TableViewPageAdapter;
import com.ch999.jiujibase.util.ScreenUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class IMOrderListDialogFragment extends DialogFragment implements IMConversationPresenter.IOLView {
    private LoadingLayout loadingLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * titleList and fragmentList are built together in initTablayout and stay index-aligned; both
     * are null until the first successful response.
     */
    List<String> titleList;
    List<Fragment> fragmentList;
    private IMConversationPresenter presenter;
    /**
     * Set only when the attaching context implements OnJiFenChooseListener; otherwise it stays
     * null.
     */
    private OnJiFenChooseListener listener;
    private IMOrderListNewBean orderDataListBean;
    private LinearLayout llMsgSearch;
    private EditText etSearch;
    private ImageView ivClose;
    /**
     * Search keyword shared with the children through getKey. It is null until the user searches,
     * then holds the submitted text, or "" once the box is cleared.
     */
    private String key;

    @Override
    public void getUserOrderByTypeSucc(IMOrderListNewBean bean) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        orderDataListBean = bean;
        initTablayout();
    }

    @Override
    public void getUserOrderByTypeFail(String msg) {
        loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    public interface OnJiFenChooseListener {
      void  onJiFenChange(int jifen, int totalJiFen);
    }

    public String getKey() {
        return key;
    }

    /**
     * The arguments bundle is empty; this class reads nothing from it.
     */
    public static IMOrderListDialogFragment newInstance() {
        Bundle args = new Bundle();
        IMOrderListDialogFragment fragment = new IMOrderListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnJiFenChooseListener) {
            listener = (OnJiFenChooseListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Pins the window to the bottom, full width, at 58% of ScreenUtil's real height, e.g. 2000
        // px gives (int) 1160.0 = 1160 px.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getRealHeight(getContext()) * 0.58f));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_activity_order_list, container, false);
        // Drops the title bar, lets a touch outside dismiss the dialog, and makes the window
        // background transparent so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initData uses loadingLayout straight away.
        findViewById(view);
        initData();
    }

    private void initData() {
        presenter = new IMConversationPresenter(getContext(), this);
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayoutConfig.IOnLoadingRepeat() {
            @Override
            public void onErrorRepeat() {
                loadData();
            }

            @Override
            public void onNoNetworkRepeat() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // The "mine" request supplies the tab list; the orders on each tab are loaded by that
        // tab's child with its own type.
        presenter.getUserOrderByType("mine", key, 1);
    }


    private void findViewById(View view) {
        loadingLayout = view.findViewById(R.id.loadingLayout);
        llMsgSearch = view.findViewById(R.id.msg_search);
        tabLayout = view.findViewById(R.id.pagerStrip);
        viewPager = view.findViewById(R.id.ItemViewFlipper);
        ivClose = view.findViewById(R.id.iv_close);
        etSearch = view.findViewById(R.id.et_order_search);
        ivClose.setOnClickListener(v -> dismiss());
        // Returning true consumes the search action even when the text is empty, in which case key
        // is unchanged and nothing reloads.
        etSearch.setOnEditorActionListener((v, keyCode, event) -> {
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                String searchText = etSearch.getText().toString();
                if (!TextUtils.isEmpty(searchText)) {
                    hiddenKeyboard();
                    // key must be set before the refresh, because each child's requestData reads
                    // it through getKey.
                    key = searchText;
                    loadChildFragmentData();
                }
                return true;
            }
            return false;
        });
        // skip(1) drops the value that textChanges emits on subscribe, and debounce waits for 200
        // ms without typing. Only an emptied box reloads, with key reset to ""; other text waits
        // for the search action.
        RxTextView.textChanges(etSearch).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(textView -> {
            if (Tools.isEmpty(textView.toString())) {
                key = "";
                loadChildFragmentData();
            }
        }, throwable -> {

        });
    }

    private void loadChildFragmentData() {
        // Before the first successful load fragmentList is null, so a search only stores key,
        // which later requests then use.
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                // The cast holds because initTablayout puts only IMOrderListFragment instances in
                // fragmentList.
                IMOrderListFragment fragment1 = (IMOrderListFragment) fragment;
                fragment1.refreshView();
            }
        }
    }

    private void hiddenKeyboard() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initTablayout() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Each tab gives one child with tabVal as its "type" argument and tabText as its title,
        // e.g. two tabs give two pages in tab order.
        for (IMOrderListNewBean.TabsBean sdsd : orderDataListBean.getTabs()) {
            IMOrderListFragment fragment = new IMOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", sdsd.getTabVal());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            titleList.add(sdsd.getTabText());
        }

        TableViewPageAdapter adapter = new TableViewPageAdapter(getChildFragmentManager(), getResources(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);

        // An offscreen limit equal to the page count keeps every child page created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The search row is hidden only on the tab whose tabVal is "repair". Index i
                // matches getTabs() because the pages were built in that order.
                if ("repair".equals(orderDataListBean.getTabs().get(i).getTabVal())) {
                    llMsgSearch.setVisibility(View.GONE);
                } else {
                    llMsgSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

    }
}
