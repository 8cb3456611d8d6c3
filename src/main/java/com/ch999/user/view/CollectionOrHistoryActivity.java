/*
 * Shows one paged list, either collected goods or browsing history, depending on what the subclass
 * returns from isCollection(). onCreate inflates the layout, binds views, runs setUp to wire
 * listeners and the adapter, and then calls loadData, which requests the cart count and the
 * current page from the view model. The on…Result callbacks update the adapter, the paging fields,
 * the empty view and the delete button. Edit mode, the select-all checkbox and the adapter's item
 * callbacks drive batch deletes; delete and clear both reload from page 1. Add-to-cart stores
 * pending state in fields that the next cart-count result consumes to run a fly-to-cart animation.
 */
package com.ch999.user.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.View.MDProgressDialog;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.adapter.CollectionOrHistoryAdapter;
import com.ch999.user.contract.ICollectionOrHistoryCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class CollectionOrHistoryActivity extends BaseAACActivity<CollectionsOrHistoriesViewModel> implements ICollectionOrHistoryCallback, View.OnClickListener, CollectionOrHistoryAdapter.RecordItemListener {

    /**
     * Page size sent with every list request, for both collections and history.
     */
    private static final int PAGE_SIZE = 20;
    private RecyclerView recyclerView;
    private ImageView ivBack,ivBackToTop;
    private TextView tvClear,tvEdit,tvComplete,tvEmpty,tvEmptyLink,tvTitle,tvCartNum;
    private CheckBox cbCheckAll;
    private LinearLayout llOperation, llCheckAll;
    private Button btnDelete;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Copied from isCollection() in setUp. It picks titles, empty texts and which view-model
     * endpoints are called.
     */
    private boolean isCollection = false;
    private CollectionOrHistoryAdapter mAdapter;
    private MDProgressDialog progressDialog;
    private ConstraintLayout clAddCart;
    /**
     * Page number to request, starting at 1. Load more increments it, refresh/delete/clear reset
     * it to 1, a successful response overwrites it with the server's current page, and a failed
     * load more rolls it back.
     */
    private int currPage = 1;
    /**
     * Total page count from the last successful response. Load more is disabled once currPage + 1
     * exceeds it.
     */
    private int pages;
    private RelativeLayout rlEmpty,rlContent,rlBottom;
    private View fakeStatebar;
    /**
     * Pending add-cart flag set in onAddCart. The next cart-count result clears it and uses the
     * stored image path and positions to start the animation instead of just setting the badge.
     */
    private boolean isAddingCart;
    private String addingCartImgPath;
    private Point ivCenterPosition,ivRightTopPosition;
    /**
     * Set just before code calls setChecked on the select-all box, so the listener skips its
     * chooseAll/clearChosen once. The callers check the current state first, so the listener does
     * fire and consumes the flag.
     */
    private boolean checkCbManually;
    protected abstract boolean isCollection();

    /**
     * Running sum of RecyclerView dy values, used as the list's scroll offset. For example,
     * scrolling down 300 and up 100 leaves 200.
     */
    private int scrollY;
    /**
     * True after the show animation ends and false after the hide animation ends. Both animation
     * methods check it so a state is not replayed on every scroll event.
     */
    private boolean isShowingBackIv;
    private AnimatorSet showBackIvAnimSet = new AnimatorSet(), hideBackIvAnimSet = new AnimatorSet();
    private RelativeLayout rlRoot;

    /**
     * Binds every view field. onCreate calls this before FullScreenUtils and setUp because both
     * use these fields.
     */
    @Override
    public void findViewById() {
        rlRoot = findViewById(R.id.rl_root);
        ivBack = findViewById(R.id.iv_back);
        llOperation = findViewById(R.id.ll_operation);
        tvClear = findViewById(R.id.tv_clear);
        tvEdit = findViewById(R.id.tv_edit);
        btnDelete = findViewById(R.id.btn_delete);
        tvComplete = findViewById(R.id.tv_complete);
        mSwipeToLoadLayout = findViewById(R.id.swipe_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        llCheckAll = findViewById(R.id.ll_check_all);
        cbCheckAll = findViewById(R.id.cb_check_all);
        rlBottom = findViewById(R.id.rl_bottom);
        clAddCart = findViewById(R.id.cl_add_cart);
        ivBackToTop = findViewById(R.id.iv_back_to_top);
        tvCartNum = findViewById(R.id.tv_cart_num);
        tvTitle = findViewById(R.id.tv_title);
        tvEmpty = findViewById(R.id.tv_empty);
        rlEmpty = findViewById(R.id.rl_empty);
        rlContent = findViewById(R.id.rl_content);
        tvEmptyLink = findViewById(R.id.tv_empty_link);
        fakeStatebar = findViewById(R.id.fake_status_bar);
        progressDialog = new MDProgressDialog(this);
    }

    @Override
    public void setUp() {
        // Must be read before anything below, since the adapter and title depend on it.
        isCollection = isCollection();
        if (isCollection) {
            tvTitle.setText("收藏记录");
        } else {
            tvTitle.setText("浏览记录");
        }
        ivBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        llCheckAll.setOnClickListener(this);
        ivBackToTop.setOnClickListener(this);
        clAddCart.setOnClickListener(this);
        // Only user-driven changes reach the chooseAll/clearChosen branch. Programmatic changes
        // from onItemCheckChanged are swallowed by checkCbManually.
        cbCheckAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (checkCbManually) {
                checkCbManually = false;
                return;
            }
            // Selecting all labels the button with the adapter's count, for example "删除(12)" for
            // 12 items.
            if (isChecked) {
                mAdapter.chooseAll();
                btnDelete.setText("删除(" + mAdapter.getChosenCount() + ")");
            } else {
                mAdapter.clearChosen();
                btnDelete.setText("删除");
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            // Re-enabled here because reaching the last page turned load more off.
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
            currPage = 1;
            loadData();
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            // Incremented before the request. onGetRecordsResult undoes this if the load fails.
            currPage++;
            loadData();
        });
        // Threshold in the same units as scrollY, past which the back-to-top button appears.
        double showHeight = PririlixUITools.getBackTopImageShowHeight(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY+=dy;
                if (scrollY >= showHeight) {
                    // The button may start GONE. It is made visible before the show animation
                    // fades its alpha from 0 to 1.
                    if (ivBackToTop.getVisibility() == View.GONE) {
                        ivBackToTop.setVisibility(View.VISIBLE);
                    }
                    showBackIvAnim();
                } else {
                    hideBackIvAnim();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed in as the item listener (onDelete, onAddCart,
        // onItemCheckChanged).
        mAdapter = new CollectionOrHistoryAdapter(this, isCollection,this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Order matters: layout, view binding, full-screen setup using the fake status bar view,
     * listener setup, then the first page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_or_history);
        findViewById();
        FullScreenUtils.setFullScreenDefault(this, fakeStatebar, true);
        setUp();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map=new HashMap<>();
        // Tags the statistics record with viewType "0" for collections and "1" for history.
        map.put("viewType",isCollection?"0":"1");
        Statistics.getInstance().recordOrderProcess(getClass(), map);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public Class<CollectionsOrHistoriesViewModel> getViewModelClass() {
        return CollectionsOrHistoriesViewModel.class;
    }

    /**
     * Handles a page response. The list is shown only when the server sends no empty-state name
     * and no link; otherwise the empty view is shown with them.
     */
    @Override
    public void onGetRecordsResult(BaseObserverData<CollectionsOrHistoriesData> baseData) {
        progressDialog.dismiss();
        if (baseData.isSucc()) {
            CollectionsOrHistoriesData data = baseData.getData();
            // Both the refresh and load-more indicators are stopped, whichever one triggered the
            // request.
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
            if (TextUtils.isEmpty(data.getName()) && TextUtils.isEmpty(data.getLinkUrl())) {
                toggleEmptyView(false, "", "");
                // Trusts the server's current page, so paging continues from what was actually
                // returned.
                this.currPage = data.getCurrent();
                // Page 1 replaces the list (initial load, refresh, after a delete); later pages
                // append.
                if (currPage == 1) {
                    mAdapter.setData(data.getRecords());
                } else {
                    mAdapter.addData(data.getRecords());
                }
                pages = data.getPages();
                // For example, current 3 of pages 3 gives 4 > 3, so load more is turned off.
                // Refresh turns it back on.
                if (currPage + 1 > pages) {
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                }
            } else {
                toggleEmptyView(true, data.getName(), data.getLinkUrl());
            }
            // Keeps the delete label consistent with the adapter's chosen count after the list
            // changes.
            setDeleteBtn(mAdapter.getChosenCount());
        } else {
            // Only a failed load more rolls the page back. For example, page 2 fails, currPage
            // returns to 1, and the next pull asks for page 2 again.
            if (mSwipeToLoadLayout.isLoadingMore() && currPage > 1) {
                currPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                CustomMsgDialog.showCustomToastDilaog(context, baseData.getMsg());
            }
        }
    }

    /**
     * Receives the count requested by loadData and also the one requested after a successful add
     * to cart. Both paths rely on this callback to dismiss the progress dialog.
     */
    @Override
    public void onGetCartCountResult(BaseObserverData<Integer> baseData) {
        progressDialog.dismiss();
        if (baseData.isSucc()) {
            // A count of 0 leaves the badge as it was.
            if (baseData.getData() > 0) {
                // During an add to cart, the badge is updated at the end of the animation rather
                // than immediately.
                if (isAddingCart) {
                    isAddingCart = false;
                    startAddCartAnim(addingCartImgPath,ivCenterPosition,ivRightTopPosition,baseData.getData());
                } else {
                    tvCartNum.setText(String.valueOf(baseData.getData()));
                    tvCartNum.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A failed count cancels the pending animation so a later count result does not start
            // it.
            if (isAddingCart) {
                isAddingCart = false;
            }
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                CustomMsgDialog.showCustomToastDilaog(context, baseData.getMsg());
            }
        }
    }

    @Override
    public void onAddCartResult(BaseObserverData<Boolean> baseData) {
        // On success the progress dialog stays up. It is dismissed by onGetCartCountResult, which
        // then runs the animation.
        if (baseData.isSucc()) {
            CustomMsgDialog.showToastDilaog(context,"添加成功");
            mViewModel.getCartCount(this);
        } else {
            // On failure nothing else will dismiss the dialog or clear the pending flag, so both
            // happen here.
            progressDialog.dismiss();
            isAddingCart=false;
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                CustomMsgDialog.showCustomToastDilaog(context, baseData.getMsg());
            }
        }
    }

    @Override
    public void onDeleteItemResult(BaseObserverData<Boolean> baseData) {
        progressDialog.dismiss();
        // Needs both a successful response and a true payload. Selections are dropped and the list
        // reloads from page 1.
        if (baseData.isSucc() && baseData.getData()) {
            CustomMsgDialog.showCustomToastDilaog(context, "删除成功");
            mAdapter.clearChosen();
            currPage = 1;
            loadData();
        } else {
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                CustomMsgDialog.showCustomToastDilaog(context, baseData.getMsg());
            }
        }
    }

    @Override
    public void onClearResult(BaseObserverData<Boolean> baseData) {
        progressDialog.dismiss();
        // Same handling as a delete: clear selections and reload from page 1.
        if (baseData.isSucc() && baseData.getData()) {
            CustomMsgDialog.showCustomToastDilaog(context, "删除成功");
            mAdapter.clearChosen();
            currPage = 1;
            loadData();
        } else {
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                CustomMsgDialog.showCustomToastDilaog(context, baseData.getMsg());
            }
        }
    }

    /**
     * Switches between the list and the empty view. In the empty state, the edit, operation and
     * bottom bars are hidden. The link text and its router click are set only when the server
     * supplied them, so empty values leave the previous text and listener in place.
     */
    public void toggleEmptyView(boolean isEmpty, String linkName, String linkUrl) {
        if (isEmpty) {
            rlContent.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
            llOperation.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            if (isCollection) {
                tvEmpty.setText("暂无收藏记录");
            } else {
                tvEmpty.setText("暂无浏览记录");
            }
            if (!TextUtils.isEmpty(linkName)) {
                tvEmptyLink.setText(linkName);
            }
            if (!TextUtils.isEmpty(linkUrl)) {
                tvEmptyLink.setOnClickListener(view -> new MDRouters.Builder().build(linkUrl).create(context).go());
            }
        } else {
            rlContent.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog and issues two requests, the cart count and the current page. Each
     * result callback dismisses the dialog.
     */
    @Override
    public void loadData() {
        progressDialog.show();
        mViewModel.getCartCount(this);
        if (isCollection) {
            mViewModel.getCollections(this, currPage, PAGE_SIZE);
        } else {
            mViewModel.getBrowsingHistory(this, currPage, PAGE_SIZE);
        }
    }

    /**
     * The ids string comes from the adapter's getChosenItemId for a batch delete.
     */
    private void deleteItems(String ids) {
        progressDialog.show();
        if (isCollection) {
            mViewModel.deleteCollection(context, ids);
        } else {
            mViewModel.deleteBrowsingHistories(context, ids);
        }
    }

    /**
     * Clears everything of the current kind. It is reached only after the confirm dialog in
     * onClick.
     */
    private void clearList() {
        progressDialog.show();
        if (isCollection) {
            mViewModel.clearCollection(context);
        } else {
            mViewModel.clearBrowsingHistory(context);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_clear) {
            // Builds the confirmation text for the current list kind. Only the confirm button
            // calls clearList.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("确认要清除全部");
            if (isCollection) {
                stringBuffer.append("收藏记录？");
            } else {
                stringBuffer.append("浏览记录？");
            }
            CustomMsgDialog.showMsgDialogClickTwo(context,
                    "温馨提示",
                    stringBuffer.toString(),
                    "确认",
                    "取消",
                    false,
                    (dialog, which) -> {
                                dialog.dismiss();
                                clearList();
                            },
                    (dialog, which) -> dialog.dismiss());
        } else if (view.getId() == R.id.tv_edit) {
            toggleEditMode(true);
        } else if (view.getId() == R.id.tv_complete) {
            toggleEditMode(false);
        } else if (view.getId() == R.id.btn_delete) {
            // An empty selection sends no request.
            String itemIds = mAdapter.getChosenItemId();
            if (!itemIds.isEmpty()) {
                deleteItems(itemIds);
            }
        } else if (view.getId() == R.id.ll_check_all) {
            // Toggling from the row is a user change, so the checkbox listener selects or clears
            // all.
            cbCheckAll.setChecked(!cbCheckAll.isChecked());
        } else if (view.getId() == R.id.iv_back_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (view.getId() == R.id.cl_add_cart) {
            // Opens the main screen with an "index" of 3 in the bundle.
            Bundle bundle=new Bundle();
            bundle.putInt("index",3);
            new MDRouters.Builder()
                    .bind(bundle)
                    .build(RoutersAction.MAIN)
                    .create(context).go();
        }
    }

    /**
     * The adapter switches its item mode. In edit mode the top operation bar is swapped for the
     * complete button and the bottom delete bar appears; leaving edit mode reverses this.
     */
    private void toggleEditMode(boolean isEdit) {
        mAdapter.toggleEditMode(isEdit);
        if (isEdit) {
            llOperation.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            llOperation.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Single-item delete from the adapter. History uses the singular deleteBrowsingHistory here,
     * while deleteItems uses the plural batch call.
     */
    @Override
    public void onDelete(String id) {
        progressDialog.show();
        if (isCollection) {
            mViewModel.deleteCollection(context, id);
        } else {
            mViewModel.deleteBrowsingHistory(context, id);
        }
    }

    /**
     * Skipped while already running or already shown. A running hide is ended first, so the
     * translations below start from its final offsets. The cart button moves up 51dp and the
     * back-to-top button moves up 68dp while fading in, over 200 ms.
     */
    public void showBackIvAnim() {
        if (!showBackIvAnimSet.isRunning()) {

            if (!isShowingBackIv) {
                if (hideBackIvAnimSet.isRunning()) {
                    hideBackIvAnimSet.end();
                }
                showBackIvAnimSet.playTogether(
                        ObjectAnimator.ofFloat(clAddCart, "translationY",
                                clAddCart.getTranslationY(),
                                clAddCart.getTranslationY() - UITools.dip2px(context, 51.0f)),

                        ObjectAnimator.ofFloat(ivBackToTop, "translationY",
                                ivBackToTop.getTranslationY(),
                                ivBackToTop.getTranslationY() - UITools.dip2px(context, 68.0f)),
                        ObjectAnimator.ofFloat(ivBackToTop,"alpha",new float[]{0f,1f}));

                showBackIvAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isShowingBackIv = true;
                    }
                });
                showBackIvAnimSet.setDuration(200).start();
            }
        }
    }

    /**
     * Mirror of showBackIvAnim: only when the button is shown and no hide is running. It ends any
     * running show, moves both views back down by 51dp and 68dp, and fades the button out.
     */
    public void hideBackIvAnim() {
        if (!hideBackIvAnimSet.isRunning()) {

            if (isShowingBackIv) {
                if (showBackIvAnimSet.isRunning()) {
                    showBackIvAnimSet.end();
                }
                hideBackIvAnimSet.playTogether(
                        ObjectAnimator.ofFloat(clAddCart, "translationY",
                                clAddCart.getTranslationY(),
                                clAddCart.getTranslationY() + UITools.dip2px(context, 51.0f)),
                        ObjectAnimator.ofFloat(ivBackToTop, "translationY",
                                ivBackToTop.getTranslationY(),
                                ivBackToTop.getTranslationY() + UITools.dip2px(context, 68.0f)),
                        ObjectAnimator.ofFloat(ivBackToTop,"alpha",new float[]{1f,0f}));
                hideBackIvAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isShowingBackIv = false;
                    }
                });
                hideBackIvAnimSet.setDuration(200).start();
            }
        }
    }

    /**
     * Stores the data the animation will need, then requests adding one unit. The chain continues
     * through onAddCartResult and then onGetCartCountResult.
     */
    @Override
    public void onAddCart(int goodsId, String imgPath, Point ivCenterPosition, Point ivRightTopPosition) {
        isAddingCart = true;
        addingCartImgPath = imgPath;
        this.ivCenterPosition=ivCenterPosition;
        this.ivRightTopPosition=ivRightTopPosition;
        progressDialog.show();
        mViewModel.addCart(context,goodsId,1);
    }

    /**
     * When every item is chosen, the select-all box is ticked without re-running chooseAll. For
     * example, 10 of 10 chosen ticks it. Any deselect unticks it without clearing the other
     * choices. The delete label is then refreshed.
     */
    @Override
    public void onItemCheckChanged(boolean isSelect,int chooseCount) {
        if (isSelect) {
            if (mAdapter.getItemCount() == chooseCount) {
                if (!cbCheckAll.isChecked()) {
                    checkCbManually=true;
                    cbCheckAll.setChecked(true);
                }
            }
        } else {
            if (cbCheckAll.isChecked()) {
                checkCbManually=true;
                cbCheckAll.setChecked(false);
            }
        }
        setDeleteBtn(chooseCount);
    }

    /**
     * Zero shows the plain label; otherwise the count is appended, for example "删除(3)".
     */
    private void setDeleteBtn(int size) {
        if (size == 0) {
            btnDelete.setText("删除");
        } else {
            btnDelete.setText("删除(" + size + ")");
        }
    }

    /**
     * 加入购物车动画
     *
     * @param imgPath             加入购物车图片地址
     * @param ivCenterPosition    图片中心坐标
     * @param ivRightTopPosition  图片右上角坐标
     * @param cartCount           购物车数量
     */
    private void startAddCartAnim(String imgPath, Point ivCenterPosition, Point ivRightTopPosition, int cartCount) {
        ImageView smallIv = new ImageView(context);
        smallIv.setBackgroundColor(Color.GRAY);
        if(TextUtils.isEmpty(imgPath)){
            smallIv.setImageResource(R.mipmap.default_log);
        }else{
            AsynImageUtil.display(imgPath,smallIv);
        }
        smallIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A 40dp square added to the root layout as a temporary overlay image.
        int size = UITools.dip2px(context, 40.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        rlRoot.addView(smallIv,layoutParams);

        // Centres the square on the item. For example, size 120px and centre (500, 800) give x 440
        // and y 740.
        smallIv.setX(ivCenterPosition.x - (float) size/2);
        smallIv.setY(ivCenterPosition.y - (float) size/2);

        Point targetPosition = new Point();
        // Offsets by half the size, so the square's centre lands on the item's top-right corner.
        targetPosition.set(ivRightTopPosition.x - (size / 2), ivRightTopPosition.y - (size / 2));

        //移动到右上角动画
        AnimatorSet smallAnimatorSet = new AnimatorSet();
        // Animates translation as an absolute position within rlRoot. The view was just added at
        // the parent's origin, so the setX/setY above are stored as translation.
        smallAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(smallIv, "translationX", smallIv.getTranslationX(), targetPosition.x),
                ObjectAnimator.ofFloat(smallIv, "translationY", smallIv.getTranslationY(), targetPosition.y)

        );
        smallAnimatorSet.setDuration(200).start();

        AnimatorSet scaleAnim=new AnimatorSet();
        smallAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleAnim.playTogether(
                        ObjectAnimator.ofFloat(smallIv, "scaleX", 1.0f, 0.7f, 1.0f),
                        ObjectAnimator.ofFloat(smallIv, "scaleY", 1.0f, 0.7f, 1.0f));
                scaleAnim.setDuration(300).start();
            }
        });
        // Cart button screen position, read once now. The status bar height is subtracted below to
        // convert it toward root-layout coordinates.
        int[] location = new int[2];
        clAddCart.getLocationOnScreen(location);
        //飞入购物车动画
        AnimatorSet transAnim2 = new AnimatorSet();
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                transAnim2.playTogether(
                        ObjectAnimator.ofFloat(smallIv, "translationX", smallIv.getTranslationX(), location[0]),
                        ObjectAnimator.ofFloat(smallIv, "translationY", smallIv.getTranslationY(), location[1]-StatusBarUtil.getStatusBarHeight(context)),
                        ObjectAnimator.ofFloat(smallIv, "alpha", 1.0f, 0.3f, 0.0f));
                transAnim2.setInterpolator(new AccelerateInterpolator());
                transAnim2.setDuration(700).start();
            }
        });
        AnimatorSet scaleAnim2 = new AnimatorSet();
        transAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //购物车数量更新，缩放动画
                if (cartCount > 0) {
                    tvCartNum.setText(String.valueOf(cartCount));
                    tvCartNum.setVisibility(View.VISIBLE);
                }
                scaleAnim2.playTogether(
                        ObjectAnimator.ofFloat(clAddCart, "scaleX", 1.2f, 0.7f, 1.2f, 0.7f, 1.0f),
                        ObjectAnimator.ofFloat(clAddCart, "scaleY", 1.2f, 0.7f, 1.2f, 0.7f, 1.0f));
                scaleAnim2.setDuration(500).start();
            }
        });

        scaleAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the temporary image once the cart bounce finishes.
                smallIv.setVisibility(View.GONE);

            }
        });
    }

}
