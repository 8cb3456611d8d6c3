/*
 * Shows a staff member's profile page for an order and lets the user chat with, tip, or complain
 * about that staff member. setUp reads the staff identity and order id from the host activity's
 * intent. StaffHomePresenter then loads the profile, either on each resume or when Otto bus
 * actions 10019 or 10021 arrive, each time 50 ms after posting. The presenter answers through
 * onSucc or onFail. onSucc stores the StaffData and refreshView rebuilds every section from it.
 * Clicks open chart or reward screens through OrderActivity's "cls" extra, the chat view, a
 * complaint page, an enlarged avatar, or a tip dialog that checks the amount and routes to
 * payment.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.StaffData;
import com.ch999.order.presenter.StaffHomePresenter;
import com.ch999.order.widget.BigViwesFragment;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class StaffHomeFragment extends BaseFragment implements View.OnClickListener, BaseView, MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {

    private View mRootView;
    private LinearLayout mDashboardView, mDashboardView2, mDashboardView3;
    private CircleImageView mStaffIcon;
    private MDToolbar mToolbar;
    private LinearLayout mChat;
    private LinearLayout mTousu;
    private TextView mPayBtn;
    private TagGroup mTagGroup;
    private LinearLayout mLevelContent;
    private LinearLayout mAreaRedContent;
    private TextView mPayinfoDesc;
    private LinearLayout mCharts;
    private LinearLayout mRewardListContent;
    private ScaleRatingBar mRatingBar;
    private TextView mStaffAddr;
    private TextView mStaffName;
    private TextView mDstitle;
    private TextView mRewardCount;
    private LoadingLayout mLoadingLayout;
    /**
     * Staff identity built in setUp from intent extras; its ch999 id and job feed every loadData
     * call, and it is passed on as the "data" extra to the chart and reward screens.
     */
    private OrderData.SubCh999UserListBean mBean;
    /**
     * Order id parsed from the "orderId" extra; it stays 0 when that extra is missing or empty.
     */
    private int mSubId;

    /**
     * Created in onCreateView after setUp, so mBean and mSubId are already filled when the first
     * load runs.
     */
    private StaffHomePresenter mPresenter;

    /**
     * Set only in onSucc; refreshView, the pay dialog and several click branches read it.
     */
    private StaffData mStaffData;

    /**
     * Otto delivers events here only between register in onCreateView and unregister in onDestroy;
     * only actions 10019 and 10021 trigger a reload, and all others are ignored.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        int action = event.getAction();
        switch (action) {
            case 10019:
            case 10021:
                if(null!=mPresenter){
                    // postDelayed runs the reload on the UI thread 50 ms later, not inside the bus
                    // dispatch.
                    mRootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.loadData(mSubId,mBean.getCh999_id(),mBean.getJob());
                        }
                    },50);
                }
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout attributes are not resolved
        // against the container.
        mRootView = inflater.inflate(R.layout.fragment_order_staff, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), mRootView.findViewById(R.id.fake_status_bar), false);
        // findView must run before setUp, because setUp writes the avatar and name into views that
        // findView binds.
        findView();
        setUp();
        mPresenter = new StaffHomePresenter(getActivity(), this);
        // Registration is paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is assigned in onCreateView, which the lifecycle runs before onResume; so
        // every resume, including a return from payment or chat, reloads the profile.
        if(null!=mPresenter){
            mRootView.postDelayed(()->{
                mPresenter.loadData(mSubId,mBean.getCh999_id(),mBean.getJob());
            },50);
        }
    }

    @Override
    public void findView() {
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mDashboardView = mRootView.findViewById(R.id.dash_view);
        mDashboardView2 = mRootView.findViewById(R.id.dash_view_2);
        mDashboardView3 = mRootView.findViewById(R.id.dash_view_3);

        mChat = mRootView.findViewById(R.id.ll_chat);
        mChat.setOnClickListener(this);
        mTousu = mRootView.findViewById(R.id.ll_tousu);
        mTousu.setOnClickListener(this);
        mStaffIcon = mRootView.findViewById(R.id.staff_icon);
        mStaffIcon.setOnClickListener(this);

        mRatingBar = mRootView.findViewById(R.id.rb_level);
        mPayBtn = mRootView.findViewById(R.id.tv_pay_other);
        mPayBtn.setOnClickListener(this);

        mTagGroup = mRootView.findViewById(R.id.tag_group);

        mStaffName = mRootView.findViewById(R.id.tv_name);
        mStaffAddr = mRootView.findViewById(R.id.tv_staff_addr);

        mPayinfoDesc = mRootView.findViewById(R.id.tv_payinfo_desc);
        mAreaRedContent = mRootView.findViewById(R.id.ll_area_red);

        mCharts = mRootView.findViewById(R.id.ll_charts);
        mCharts.setOnClickListener(this);

        mLevelContent = mRootView.findViewById(R.id.ll_level);
        mRewardListContent = mRootView.findViewById(R.id.ll_reward_list);

        mRewardCount = mRootView.findViewById(R.id.tv_reward_count);

        mDstitle = mRootView.findViewById(R.id.tv_dstitle);

        mToolbar = mRootView.findViewById(R.id.toolbar);
        // setCompoundDrawables draws nothing without explicit bounds, so the store icon is given a
        // 14dp square first.
        Drawable drawableTop = context.getResources().getDrawable(
                R.mipmap.guide_store);
        drawableTop.setBounds(0, 0, UITools.dip2px(context, 14), UITools.dip2px(context, 14));
        mStaffAddr.setCompoundDrawables(drawableTop, null, null, null);
        // The toolbar is overlaid on the header: empty titles, transparent background, white back
        // icon and the right menu hidden.
        mToolbar.setBackTitle("");
        mToolbar.setMainTitle("");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.es_w));
        mToolbar.findViewById(R.id.base_toolbar).setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setBackIcon(R.mipmap.icon_back_white);
        mToolbar.setOnMenuClickListener(this);
        mToolbar.setRightVisibility(View.GONE);

    }

    @Override
    public void refreshView() {
        AsynImageUtil.display(mStaffData.getHeadImg(),mStaffIcon);
        mStaffName.setText(mStaffData.getCh999_name());
        mStaffAddr.setText("  "+mStaffData.getAreaName());

        mToolbar.setMainTitle(mStaffData.getTitle());
        mToolbar.setMainTitle("");

        mLevelContent.removeAllViews();
        mAreaRedContent.removeAllViews();
        mRewardListContent.removeAllViews();

        // One cell per total entry; width 0 with weight 1 splits the row evenly, and the divider
        // is hidden on the last cell.
        for (int i = 0; i < mStaffData.getTotal().size(); i++) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.view_for_order_level, null);
            TextView tv_levle = v.findViewById(R.id.tv_levle);
            if (i == mStaffData.getTotal().size() - 1) {
                v.findViewById(R.id.line).setVisibility(View.GONE);
            }
            // The spans cover only the first line (number plus unit). For example, num 12 and unit
            // "h" give temp "12h", so indexes 0 to 3 become bold, colored and 16dp, while the
            // description after the newline keeps the default style.
            String temp = mStaffData.getTotal().get(i).getNum() + mStaffData.getTotal().get(i).getUnit();
            String mValues = temp + "\n" + mStaffData.getTotal().get(i).getDesc();
            SpannableString spannableString = new SpannableString(mValues);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_b)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The true flag makes 16 a dip size, not pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tv_levle.setText(spannableString);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.weight = 1;
            v.setLayoutParams(p);
            mLevelContent.addView(v);
        }


        mPayinfoDesc.setText(mStaffData.getRewardDescription());

        /**红包赋值
         */
        StaffData.RewardInfoBean rewardInfo = mStaffData.getRewardInfo();
        // Tipping is off when there is no reward id or canReward is anything other than 1; the
        // button is disabled and grayed.
        if (rewardInfo.getRewardId() == 0 || rewardInfo.getCanReward() != 1) {
            mPayBtn.setEnabled(false);
            mPayBtn.setTextColor(getResources().getColor(R.color.es_gr));
        }

        // One red-packet view per preset amount, with 5dp margins on each side.
        for (int i = 0; i < mStaffData.getRewardList().size(); i++) {

            View layout = getActivity().getLayoutInflater().inflate(R.layout.view_red_packet, null);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = UITools.dip2px(context, 5);
            p.rightMargin = UITools.dip2px(context, 5);
            layout.setLayoutParams(p);
            TextView tv_red_price = layout.findViewById(R.id.tv_red_price);
            // The leading newline pushes the amount onto the second line of the packet's text.
            tv_red_price.setText("\n" + String.valueOf(mStaffData.getRewardList().get(i)));

            ImageView iv_redpacket = layout.findViewById(R.id.iv_redpacket);
            StaffData.RewardInfoBean info = mStaffData.getRewardInfo();

            // When tipping is off, each packet gets the gray icon and is disabled. The title shows
            // a fixed text when rewardId is 0, otherwise the server's msg.
            if (info.getRewardId() == 0 ||  info.getCanReward() != 1) {
                iv_redpacket.setImageResource(R.mipmap.icon_redpacket_gray);
                layout.setEnabled(false);
                mPayBtn.setEnabled(false);
                mPayBtn.setTextColor(getResources().getColor(R.color.es_gr));

                mDstitle.setText(info.getRewardId() == 0 ? "不能给Ta打赏" : info.getMsg());
            }

            // j is an effectively final copy of i for the lambda; tapping a packet opens the
            // dialog prefilled with that amount.
            final int j = i;
            layout.setOnClickListener(v -> {
                showPayDialog(mStaffData.getRewardList().get(j));
            });

            mAreaRedContent.addView(layout);
        }


        /**
         * 积分赋值
         */
        ScoreView scoreView0;
        // A positive rank shows the rank and its percent parsed from a string, and Float.valueOf
        // throws NumberFormatException on non-numeric text. Zero or below shows a placeholder with
        // 0. The last argument differs per dashboard (1, 2, 3).
        if (mStaffData.getAreaSort() > 0) {
            scoreView0 = new ScoreView(context, mStaffData.getAreaSort() + "", Float.valueOf(mStaffData.getAreaScorePrecent()).floatValue(), 1);
        } else {
            scoreView0 = new ScoreView(context, "暂无", 0.00f, 1);
        }
        // Any ScoreView from an earlier load is removed before adding, so each container holds one.
        removeScoreViews(mDashboardView);
        mDashboardView.addView(scoreView0);
        // Tapping opens the charts screen at index 0, matching the onClick branch for dash_view.
        mDashboardView.setOnClickListener(this);

        ScoreView scoreView1;
        if (mStaffData.getAreaCodeSort() > 0) {
            scoreView1 = new ScoreView(context, mStaffData.getAreaCodeSort() + "", Float.valueOf(mStaffData.getAreaCodeScorePrecent()).floatValue(), 2);
        } else {
            scoreView1 = new ScoreView(context, "暂无", 0.00f, 2);
        }
        removeScoreViews(mDashboardView2);
        mDashboardView2.addView(scoreView1);
        mDashboardView2.setOnClickListener(this);

        ScoreView scoreView2;
        if (mStaffData.getAllSort() > 0) {
            scoreView2 = new ScoreView(context, mStaffData.getAllSort() + "", Float.valueOf(mStaffData.getAllSortPrecent()).floatValue(), 3);
        } else {
            scoreView2 = new ScoreView(context, "暂无", 0.00f, 3);
        }
        removeScoreViews(mDashboardView3);
        mDashboardView3.addView(scoreView2);
        mDashboardView3.setOnClickListener(this);


        /**
         * 标签
         */
        List<String> tags = new ArrayList<>();
        // Each tag reads as name plus count, e.g. name "Friendly" with count 3 becomes "Friendly
        // +3".
        for (int i = 0; i < mStaffData.getTags().size(); i++) {
            tags.add(mStaffData.getTags().get(i).getName() + " +" + mStaffData.getTags().get(i).getCount());
        }
        mTagGroup.setTags(tags);

        //设置评分

        Logs.Debug("rating:" + Float.parseFloat(mStaffData.getAvgPinFen()));
        // Float.parseFloat throws on a null or non-numeric average.
        mRatingBar.setRating(Float.parseFloat(mStaffData.getAvgPinFen()));

        // At most four thank-you avatars are shown: 6 entries give 4, and 2 entries give 2.
        int max = 4;
        if (mStaffData.getEPriceList().size() <= max) {
            max = mStaffData.getEPriceList().size();
        }

        mRewardCount.setText(mStaffData.getTotalReward() + "人答谢过");
        for (int i = 0; i < max; i++) {
            View e = getActivity().getLayoutInflater().inflate(R.layout.view_staff_eprice, null);
            CircleImageView iv = e.findViewById(R.id.civ_logo);
            AsynImageUtil.display(mStaffData.getEPriceList().get(i).getUserface(), iv);
            mRewardListContent.addView(e);
        }
        // The trailing arrow is added only when at least one avatar was added.
        if (mRewardListContent.getChildCount() > 0) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.item_arrow_right, null);
            mRewardListContent.addView(v);
        }
        mRewardListContent.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(v -> setUp());
        // A fresh bean each call, so values from an earlier run do not carry over.
        mBean = new OrderData.SubCh999UserListBean();


        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (intent.hasExtra("orderId")) {
            String id = intent.getStringExtra("orderId");
            if (!TextUtils.isEmpty(id)) {
                // Integer.parseInt throws NumberFormatException on a non-numeric id.
                mSubId = Integer.parseInt(id);
            }
        }
        if (intent.hasExtra("type")) {
            // hasExtra being true implies getExtras returned a non-null bundle, so bundle is read
            // only inside these checks.
            mBean.setJob(PririlixTools.parseToInt(bundle.getString("type")));
        }
        if (intent.hasExtra("ch999_id")) {
            mBean.setCh999_id(PririlixTools.parseToInt(bundle.getString("ch999_id")));
        }
        if (intent.hasExtra("headImg")) {
            mBean.setHeadImg(bundle.getString("headImg"));
            AsynImageUtil.display(mBean.getHeadImg(), mStaffIcon);
        }
        // A serialized "data" bean replaces the whole mBean, so it overrides job, id and headImg
        // set just above when both are present.
        if (getActivity().getIntent().hasExtra("data")) {
            mBean = (OrderData.SubCh999UserListBean) bundle.getSerializable("data");
            AsynImageUtil.display(mBean.getHeadImg(), mStaffIcon);
            mStaffName.setText(mBean.getCh999_name());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_other) {
            // 0.00 tells showPayDialog to leave the amount field empty.
            showPayDialog(0.00);
        }
        if (v.getId() == R.id.ll_charts) {
            // Unlike the dashboard branches, the charts row passes no "index" extra.
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("cls", StaffChartsFragment.class.getName());
            intent.putExtra("type", mStaffData.getUType());
            intent.putExtra("data", mBean);
            startActivity(intent);
        }

        if (v.getId() == R.id.dash_view) {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("cls", StaffChartsFragment.class.getName());
            intent.putExtra("data", mBean);
            intent.putExtra("type", mStaffData.getUType());
            intent.putExtra("index", 0);
            startActivity(intent);
        }

        if (v.getId() == R.id.dash_view_2) {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("cls", StaffChartsFragment.class.getName());
            intent.putExtra("data", mBean);
            intent.putExtra("type", mStaffData.getUType());
            intent.putExtra("index", 1);
            startActivity(intent);
        }

        if (v.getId() == R.id.dash_view_3) {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("cls", StaffChartsFragment.class.getName());
            intent.putExtra("data", mBean);
            intent.putExtra("type", mStaffData.getUType());
            intent.putExtra("index", 2);
            startActivity(intent);
        }

        // Opens the reward list screen through the same OrderActivity "cls" mechanism, passing
        // only the staff bean.
        if (v.getId() == R.id.ll_reward_list) {

            Intent intent = new Intent(getActivity(), OrderActivity.class);
            intent.putExtra("cls", SaffRewardFragment.class.getName());
            intent.putExtra("data", mBean);
            startActivity(intent);
        }

        if (v.getId() == R.id.ll_chat) {
            Bundle bundle = new Bundle();
            bundle.putString("conv_title", mStaffData.getCh999_name());//传给imactivity的标题
            // The chat target is "n_staff_" plus the staff id; for example, id 1024 gives
            // "n_staff_1024", which is used as both targetId and peer username.
            bundle.putString("targetId", "n_staff_" + mStaffData.getCh999_id());//传给imactivity的targetID
            bundle.putString("targetAppKey", AppKey.JPUSH_APPKEY_OA);
            bundle.putString(JGApplication.PEER_USERNAME, "n_staff_" + mStaffData.getCh999_id());
            bundle.putInt("orderId", mSubId);
            bundle.putInt("staffType", mBean.getJob());
            bundle.putBoolean("isFromStaffHome",true);
            JGApplication.gotoChatView(context, "", bundle,0);
        }
        // The complaint page opens through the router as a web URL.
        if (v.getId() == R.id.ll_tousu) {
            new MDRouters.Builder()
                    .build("https://m.shop.example/member/complaint#upimg")
                    .create(context).go();
        }
        // The enlarged avatar replaces android.R.id.content and is added to the back stack, so
        // Back returns here; the cast needs the host context to be a FragmentActivity.
        if (v.getId() == R.id.staff_icon) {
            Bundle bundle = new Bundle();
            bundle.putString("img",mBean.getHeadImg());
            bundle.putString("name",mBean.getCh999_name());
            BigViwesFragment mBigViwesFragment= BigViwesFragment.getInstance(bundle);
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content,mBigViwesFragment,"ViewPagerFragment")
                    .addToBackStack(null).commit();
        }
    }


    /**
     * Builds and shows the tip dialog. money prefills the field unless it is 0.00. Amounts are
     * limited in onTextChanged to a valid decimal with at most two places and checked against min
     * and max when Pay is tapped.
     */
    private void showPayDialog(Double money) {

        MDCoustomDialog mDialog = new MDCoustomDialog(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_staff_pay, null);
        mDialog.setCustomView(view);
        ImageView mColse = view.findViewById(R.id.iv_close);
        // Close and pay both dismiss through SafeDialogHandler.
        mColse.setOnClickListener(v -> SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog()));
        EditText mPayPrice = view.findViewById(R.id.et_pay_price);
        if(money!=0.00){
            mPayPrice.setText(String.valueOf(money));
        }
        mPayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each rewrite calls setText, which fires this watcher again. The rewritten text
            // passes every check, so the recursion stops after one extra pass.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //防止第一个值为0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().startsWith(".", 1)) {
                    // A leading zero followed by a digit is cut back to "0": "05" becomes "0",
                    // while "0." is left alone.
                    mPayPrice.setText(s.subSequence(0, 1));
                    mPayPrice.setSelection(1);
                    return;
                }
                //防止直接输入小数点不给提示
                if (s.toString().startsWith(".")) {
                    // A bare leading dot becomes "0." with the cursor after it.
                    mPayPrice.setText("0.");
                    mPayPrice.setSelection(2);
                    return;
                }
                if (s.toString().contains(".")) {
                    // Digits after the dot are capped at two. For "3.456", the dot is at index 1
                    // and length 5, so 5-1-1=3>2, and subSequence(0,4) keeps "3.45".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {//小数点后面等于两位，不准再输入数字
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        mPayPrice.setText(s);
                        mPayPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Button mPayBtn = view.findViewById(R.id.btn_pay);
        mPayBtn.setOnClickListener(v -> {
            // An empty field shows a toast and keeps the dialog open.
            if (Tools.isEmpty(mPayPrice.getText().toString().trim())) {
                CustomMsgDialog.showToastWithDilaog(context, "请输入打赏金额");
                return;
            } else {
                double price = PririlixTools.parseToDouble(mPayPrice.getText().toString().trim());
                // An out-of-range amount is replaced with the violated bound and a toast is shown;
                // the user must tap Pay again to continue.
                if (price < mStaffData.getMinReward()) {
                    mPayPrice.setText(mStaffData.getMinReward() + "");
                    CustomMsgDialog.showToastWithDilaog(context, "最少金额" + mStaffData.getMinReward() + "元");
                    return;
                }

                if (price > mStaffData.getMaxReward()) {
                    mPayPrice.setText(mStaffData.getMaxReward() + "");
                    CustomMsgDialog.showToastWithDilaog(context, "最多金额" + mStaffData.getMaxReward() + "元");
                    return;
                }

            }
            Bundle bundle = new Bundle();
            // The reward id serves as the payment orderNo, and type 5 and EntryPage tag this
            // payment as a tip from this page; price is sent as the raw field text.
            bundle.putString("orderNo", String.valueOf(mStaffData.getRewardInfo().getRewardId()));
            bundle.putString("StaffHeadImage",mBean.getHeadImg());
            bundle.putInt("type", 5);
            bundle.putString("price",mPayPrice.getText().toString());
            bundle.putString("EntryPage","StaffHome");
            bundle.putString("title",mStaffData.getTitle());
            // The dialog is dismissed before routing, so it does not remain behind the payment
            // screen.
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog.getDialog());
            MDRouters.Builder builder = new MDRouters.Builder();
            builder.bind(bundle)
                    .build(RoutersAction.PAYMENT)
                    .create(context)
                    .go();
        });
        // The hint shows the allowed range as min-max.
        mPayPrice.setHint(mStaffData.getMinReward() + "-" + mStaffData.getMaxReward());
        mColse.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        mDialog.setGravity(Gravity.CENTER);
        mDialog.setBackgroundColor(android.R.color.transparent);
        // The dialog is as wide as the width value less 64dp, leaving a 32dp gap on each side.
        mDialog.setDialog_width(width - UITools.dip2px(context, 64));
        // create must come before getDialog is shown.
        mDialog.create();
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog.getDialog());
    }

    /**
     * Removes only ScoreView children, leaving other children in the container. Walking from the
     * last index down means a removal never shifts a child not yet checked; with children [label,
     * ScoreView], index 1 is removed and index 0 is kept.
     */
    private void removeScoreViews(LinearLayout container) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ScoreView) {
                container.removeViewAt(i);
            }
        }
    }

    @Override
    public void onSucc(Object data) {
        mStaffData = (StaffData) data;
        refreshView();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onFail(String msg) {
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    @Override
    public void onRigthClick() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a page view under a fixed name each time the fragment starts.
        Statistics.getInstance().recordCustomView(getActivity(), "StaffHomeFragment");
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
