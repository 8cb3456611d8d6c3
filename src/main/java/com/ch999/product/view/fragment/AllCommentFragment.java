/*
 * Shows a product's reviews under a toolbar, with two sort buttons, an ad banner and a tab strip
 * whose tabs come from the label list of the first evaluate result. Loading needs both a product
 * id and a presenter: setUp creates the presenter and deliverProductId supplies the id, and
 * whichever comes second calls loadData, once. The presenter answers through getProductEvaluate,
 * which builds the tabs; each tab position then gets a child fragment that is created on first
 * selection and afterwards only shown or hidden. Sort clicks store the sort type for children
 * created later and post it on the event bus.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.R;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as view for the comment presenter and as listener for its toolbar, its sort buttons and the
 * normal-list children, which it passes itself to.
 */
public class AllCommentFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, ProductDetailContract.CommentContract.ICommentView, CommentNormalFragment.ICommentNormalInteractionListener, View.OnClickListener {
    private MDToolbar toolbar;
    private TabLayout mTabArea;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mEvaluateRecyclerView;
    private LoadingLayout mLoadingLayout;

    private ImageView ivAd;
    private TextView mSortByTime;
    private TextView mSortByDefault;

    private ProductDetailCommentDataEntity mEvaluateDataEntity;

    private ProductDetailContract.CommentContract.ICommentPresenter mPresenter;

    /**
     * These codes go to the presenter, into each child's Bundle under BUNDLE_KEY_TYPE and serve as
     * child fragment tags; tab positions 0 to 4 map to "1" to "5" in order.
     */
    private static final String EVALUATE_TYPE_ALL = "1";
    private static final String EVALUATE_TYPE_POSITIVE = "2";
    private static final String EVALUATE_TYPE_GENERAL = "3";
    private static final String EVALUATE_TYPE_BAD = "4";
    private static final String EVALUATE_TYPE_IMAGE = "5";

    /**
     * The sort value is kept in mSortType, copied into child Bundles and posted as text in the
     * sort bus event, e.g. "1" for time.
     */
    public static final int SORT_TYPE_DEFAULT = 2;

    public static final int SORT_TYPE_BY_TIME = 1;

    public static final String BUNDLE_KEY_PROID = "proid";

    public static final String BUNDLE_KEY_TYPE = "type";

    public static final String BUNDLE_KEY_PPID = "ppid";

    public static final String BUNDLE_KEY_SORT_TYPE = "sortType";

    private String mPROID;
    private String mPPID;

    /**
     * Not changed in this class, so the one evaluate request in loadData always asks for page 1.
     */
    private int mCurrentPage=1;

    /**
     * Tab position of the child now shown, used as the key in mChildFragments to hide it when
     * another tab is picked.
     */
    private int mPreSelectdPosition = 0;

    /**
     * Set by setSelectTab and applied at the end of initTag, after the tabs exist.
     */
    private int mSelectIndex = 0;//选择第一个显示

    private boolean isFirstIn = true;

    /**
     * Maps tab position to child fragment; a child is put here only in the branch that creates it.
     */
    private SparseArray<Fragment> mChildFragments;

    private CommentNormalFragment mAllFragment;
    private CommentNormalFragment mPositiveFragment;
    private CommentNormalFragment mGeneralFragemnt;
    private CommentNormalFragment mBadFragment;
    private CommentImageFragment mImageFragment;

    private int mSortType = SORT_TYPE_DEFAULT;

    private ICommentFragmentInteractionListener mInteractionListener;

    private boolean onlyHasComment;

    public AllCommentFragment() {
        super();
    }

    /**
     * Used when the caller supplies the back-click listener directly instead of through the host
     * screen.
     */
    public AllCommentFragment(ICommentFragmentInteractionListener listener) {
        super();
        mInteractionListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A copy that the system restores has come through the no-arg constructor: its host
        // screen is the listener
        if (context instanceof ICommentFragmentInteractionListener) {
            mInteractionListener = (ICommentFragmentInteractionListener) context;
        }
    }

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept across view re-creation, so findView and setUp run again on
        // the same views each time onViewCreated is called.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_all_comment, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bus registration here is paired with unregister in onDestroyView. It happens before
        // setUp, which may start loading.
        BusProvider.getInstance().register(this);
        findView();
        setUp();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logs.Debug("testshow-->isVisibleToUser---allcommentfragment:"+isVisibleToUser);
        // Records the statistics event each time the page becomes visible; mPROID is still null if
        // no id has been delivered yet.
        if(isVisibleToUser){
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("productId", mPROID);
            Statistics.getInstance().recordOrderProcess(getClass(),extraParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logs.Debug("testshow-->onresume---allcommentfragment---isvisible:"+isVisible());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void loadData() {
        // Cleared first so that neither setUp nor deliverProductId requests again; the result
        // arrives in getProductEvaluate while the ad request runs alongside.
        isFirstIn = false;
        mPresenter.getEvaluate(mPROID, EVALUATE_TYPE_ALL, SORT_TYPE_DEFAULT, true, mCurrentPage);
        getAd();
    }

    @Override
    public void findView() {
        toolbar = mRootView.findViewById(R.id.base_toolbar);
        mTabArea = mRootView.findViewById(R.id.tab);
        mEvaluateRecyclerView = mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = mRootView.findViewById(R.id.swipe_load_layout);
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        ivAd = mRootView.findViewById(R.id.iv_ad);

        mSortByTime = mRootView.findViewById(R.id.tv_sort_by_time);
        mSortByDefault = mRootView.findViewById(R.id.tv_sort_by_default);

        mSortByTime.setOnClickListener(this);
        mSortByDefault.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("商品评价");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        toolbar.setOnMenuClickListener(this);
        // The loading layer stays up until getProductEvaluate switches to CONTENT.
        mLoadingLayout.prepare();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);


        // The presenter must exist before loadData, which is why loading is triggered only below
        // this line.
        mPresenter = new ProductDetailCommentPresenter(context, this, new ProductDetailCommentModel(context));

        mChildFragments = new SparseArray<>();

        // isFirstIn is true only until loadData runs. A view re-created later does not request
        // again; a page without its product id waits for deliverProductId.
        if (isFirstIn && mPROID != null) {
            loadData();
        }
    }

    /**
     * Builds the tab strip only while it has no tabs, so a later result does not add tabs twice;
     * needs mEvaluateDataEntity with a non-null label list.
     */
    private void initTag() {
        // A result can arrive after the fragment is detached, when the child fragment manager and
        // resources are not available.
        if (!isAdded()) {
            return;
        }

        final FragmentManager manager = getChildFragmentManager();

        if (mTabArea.getTabCount() == 0) {
            // One Bundle carries the product ids and sort type. Each branch writes its own
            // BUNDLE_KEY_TYPE into it just before a child may be created with a copy of it.
            final Bundle argument = new Bundle();
            argument.putString(BUNDLE_KEY_PROID, mPROID);
            argument.putString(BUNDLE_KEY_PPID, mPPID);
            argument.putInt(BUNDLE_KEY_SORT_TYPE, mSortType);

            mTabArea.setTabTextColors(getResources().getColor(R.color.font_dark), getResources().getColor(R.color.es_r));

            // The listener is attached before any tab is added: TabLayout selects the first tab
            // added, so adding it runs onTabSelected for position 0 and creates the All list.
            mTabArea.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The sort type may have changed since the Bundle was built, so it is
                    // refreshed before a child can copy it.
                    argument.putInt(BUNDLE_KEY_SORT_TYPE, mSortType);

                    if (tab.getPosition() == 0) {
                        argument.putString(BUNDLE_KEY_TYPE, EVALUATE_TYPE_ALL);

                        // Looks first at the field, then for a child already in the manager under
                        // this tag, and creates and adds one only when both are missing.
                        if (mAllFragment==null&&(mAllFragment = (CommentNormalFragment) (manager.findFragmentByTag(EVALUATE_TYPE_ALL)))==null) {
                            mAllFragment = new CommentNormalFragment(AllCommentFragment.this);
                            mAllFragment.setArguments(new Bundle(argument));
                            mChildFragments.put(0, mAllFragment);
                            transaction.add(R.id.frame, mAllFragment, EVALUATE_TYPE_ALL);
                        }
                        // On the first selection the previous position is 0, so the All list is
                        // hidden and shown in the same transaction and ends up shown.
                        if(mChildFragments.get(mPreSelectdPosition)!=null)
                        transaction.hide(mChildFragments.get(mPreSelectdPosition));
                        mPreSelectdPosition = 0;
                        transaction.show(mAllFragment);
                    } else if (tab.getPosition() == 1) {
                        argument.putString(BUNDLE_KEY_TYPE, EVALUATE_TYPE_POSITIVE);

                        if (mPositiveFragment == null&&( mPositiveFragment = (CommentNormalFragment) (manager.findFragmentByTag(EVALUATE_TYPE_POSITIVE)))==null) {
                            mPositiveFragment = new CommentNormalFragment(AllCommentFragment.this);
                            mPositiveFragment.setArguments(new Bundle(argument));
                            mChildFragments.put(1, mPositiveFragment);
                            transaction.add(R.id.frame, mPositiveFragment, EVALUATE_TYPE_POSITIVE);
                        }
                        // The previously shown position must have an entry in mChildFragments for
                        // this hide.
                        transaction.hide(mChildFragments.get(mPreSelectdPosition));
                        mPreSelectdPosition = 1;
                        transaction.show(mPositiveFragment);
                    } else if (tab.getPosition() == 2) {
                        argument.putString(BUNDLE_KEY_TYPE, EVALUATE_TYPE_GENERAL);

                        if (mGeneralFragemnt == null&&(mGeneralFragemnt = (CommentNormalFragment) (manager.findFragmentByTag(EVALUATE_TYPE_GENERAL)))==null) {
                            mGeneralFragemnt = new CommentNormalFragment(AllCommentFragment.this);
                            mGeneralFragemnt.setArguments(new Bundle(argument));
                            mChildFragments.put(2, mGeneralFragemnt);

                            transaction.add(R.id.frame, mGeneralFragemnt, EVALUATE_TYPE_GENERAL);
                        }

                        transaction.hide(mChildFragments.get(mPreSelectdPosition));
                        mPreSelectdPosition = 2;
                        transaction.show(mGeneralFragemnt);
                    } else if (tab.getPosition() == 3) {
                        argument.putString(BUNDLE_KEY_TYPE, EVALUATE_TYPE_BAD);

                        if (mBadFragment == null&&(mBadFragment = (CommentNormalFragment) (manager.findFragmentByTag(EVALUATE_TYPE_BAD)))==null) {
                            mBadFragment = new CommentNormalFragment(AllCommentFragment.this);
                            mBadFragment.setArguments(new Bundle(argument));
                            mChildFragments.put(3, mBadFragment);

                            transaction.add(R.id.frame, mBadFragment, EVALUATE_TYPE_BAD);
                        }
                        transaction.hide(mChildFragments.get(mPreSelectdPosition));
                        mPreSelectdPosition = 3;
                        transaction.show(mBadFragment);
                    } else if (tab.getPosition() == 4) {
                        // The image tab uses a separate child type, created without this fragment
                        // as its listener.
                        argument.putString(BUNDLE_KEY_TYPE, EVALUATE_TYPE_IMAGE);

                        if (mImageFragment == null&&( mImageFragment = (CommentImageFragment) (manager.findFragmentByTag(EVALUATE_TYPE_IMAGE)))==null) {
                            mImageFragment = new CommentImageFragment();
                            mImageFragment.setArguments(new Bundle(argument));
                            mChildFragments.put(4, mImageFragment);

                            transaction.add(R.id.frame, mImageFragment, EVALUATE_TYPE_IMAGE);
                        }
                        transaction.hide(mChildFragments.get(mPreSelectdPosition));
                        mPreSelectdPosition = 4;
                        transaction.show(mImageFragment);
                    }
                    // Hide, show and any add are committed together, so only the selected child is
                    // visible afterwards.
                    transaction.commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    //再次点击当前标签时，列表回到顶部
                    Fragment fragment = mChildFragments.get(mPreSelectdPosition);
                    if (fragment instanceof CommentNormalFragment) {
                        ((CommentNormalFragment) fragment).scrollToTop();
                    }
                    if (fragment instanceof CommentImageFragment) {
                        ((CommentImageFragment) fragment).scrollToTop();
                    }
                }
            });


            //添加tabLayout的文字
            List<ProductDetailCommentDataEntity.LabelBean> label = mEvaluateDataEntity.getLabel();

            String[] labels = new String[label.size()];
            for (int i = 0; i < label.size(); i++) {
                ProductDetailCommentDataEntity.LabelBean labelBean = label.get(i);
                // Two-line tab text, e.g. name "Good" with total 12 gives "Good\n(12)".
                labels[i] = labelBean.getName() + "\n" + "(" + labelBean.getTotal() + ")";
            }

            int len = labels.length;
            for (int i = 0; i < len; i++) {
                String s = labels[i];
                mTabArea.addTab(mTabArea.newTab().setText(s));
            }
            for (int i = 0; i < len; i++) {
                mTabArea.getTabAt(i).setText(labels[i]);
            }

        }


        // Zero needs no action because the first tab is already selected; an index past the last
        // tab is ignored.
        if (mSelectIndex != 0) {
            if (mSelectIndex < mTabArea.getTabCount()) {
                mTabArea.getTabAt(mSelectIndex).select();
            }
        }
    }


    @Override
    public void setPresenter(ProductDetailContract.CommentContract.ICommentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Lets the host hand over the id after creation; before setUp runs, only the id is stored and
     * setUp loads later.
     */
    public void deliverProductId(String proId) {
        mPROID = proId;
        // A page already set up loads once its id has come.
        if (isFirstIn && mPresenter != null) {
            loadData();
        }
    }


    public void setSelectTab(int tabIndex) {
        // The caller's index is shifted down by one: 0 and 1 both give tab 0, and 3 gives tab 2
        // (the general tab).
        mSelectIndex = tabIndex == 0 ? 0 : tabIndex - 1;
    }

    @Override
    public void getProductEvaluate(ProductDetailCommentDataEntity dataEntity, boolean isAll) {
        // Kept for initTag, which reads its label list to build the tabs.
        mEvaluateDataEntity = dataEntity;
        initTag();

        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);

    }


    private void getAd() {
        // Ads are handled here in the view; the presenter only runs the request with this
        // callback.
        mPresenter.getCommentAd(new ResultCallback<List<AdBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ivAd.setVisibility(View.GONE);
            }

            @Override
            public void onSucc(Object result, String message, String pageinfo, int code) {
                List<AdBean> adInfo = (List<AdBean>) result;
                // Any missing level in the ad data hides the banner rather than showing an empty
                // image.
                if (adInfo == null || adInfo.isEmpty() || adInfo.get(0).getInfo() == null || adInfo.get(0).getInfo().isEmpty()) {
                    ivAd.setVisibility(View.GONE);
                    return;
                }
                AdBean.InfoBean info = adInfo.get(0).getInfo().get(0);

                ViewGroup.LayoutParams params = ivAd.getLayoutParams();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // Height is 12.8% of screen width, e.g. 1080 px wide gives (int) 138.24 = 138 px.
                params.height = (int) (width * 0.128f);
                ivAd.setLayoutParams(params);

                AsynImageUtil.display(info.getImage(), ivAd);
                // Without a link the banner shows but gets no click handler.
                if (!TextUtils.isEmpty(info.getLink())) {
                    ivAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MDRouters.Builder().build(info.getLink()).create((Context) context).go();
                        }
                    });
                }
                ivAd.setVisibility(View.VISIBLE);
            }


        });
    }

    @Override
    public void onFail(String msg) {
        // Shows the failure message as a toast; the loading layer is left as it was.
        CustomMsgDialog.showToastDilaog(context, msg);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        // Back clicks do nothing when no listener came through the constructor or onAttach.
        if (mInteractionListener != null) {
            mInteractionListener.onCommentBackClick();
        }
    }


    @Override
    public void onRigthClick() {

    }

    public void changeTab(int position) {
        // Ignores calls before the view exists and positions with no tab.
        if (mTabArea != null) {
            if (mTabArea.getTabAt(position) == null)
                return;
            mTabArea.getTabAt(position).select();
        }
    }

    public interface ICommentFragmentInteractionListener {
        void onCommentBackClick();
    }

    @Override
    public void onTabUpdate(ProductDetailCommentDataEntity dataEntity,boolean onlyHasComment) {
        this.onlyHasComment = onlyHasComment;
        List<ProductDetailCommentDataEntity.LabelBean> label = dataEntity.getLabel();
        if(label!=null) {
            String[] labels = new String[label.size()];
            for (int i = 0; i < label.size(); i++) {
                ProductDetailCommentDataEntity.LabelBean labelBean = label.get(i);
                labels[i] = labelBean.getName() + "\n" + "(" + labelBean.getTotal() + ")";
            }

            int len = labels.length;
            for (int i = 0; i < len; i++) {
                mTabArea.getTabAt(i).setText(labels[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Highlights the chosen button and greys the other, then posts action 10070 with the sort
        // type as text; this fragment does not request data itself here.
        if(v.getId()==R.id.tv_sort_by_time){
            mSortType = SORT_TYPE_BY_TIME;
            mSortByTime.setTextColor(Color.parseColor("#000000"));
            mSortByDefault.setTextColor(Color.parseColor("#9C9C9C"));

            BusEvent busEvent = new BusEvent();
            busEvent.setAction(10070);
            busEvent.setContent(""+mSortType);
            BusProvider.getInstance().post(busEvent);

        }else if(v.getId()==R.id.tv_sort_by_default){
            mSortType = SORT_TYPE_DEFAULT;
            mSortByTime.setTextColor(Color.parseColor("#9C9C9C"));
            mSortByDefault.setTextColor(Color.parseColor("#000000"));

            BusEvent busEvent = new BusEvent();
            busEvent.setAction(10070);
            busEvent.setContent(""+mSortType);
            BusProvider.getInstance().post(busEvent);

        }
    }


    /**
     * Receives every BusEvent posted while registered, including the sort events this class posts,
     * and does nothing with them.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
    }

}
