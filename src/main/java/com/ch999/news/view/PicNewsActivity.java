/*
 * Shows a picture article as a full-screen, swipeable gallery with a caption and page counter
 * under each picture. onCreate asks DetailPresenter for page 1 of the article whose id is in the
 * intent. The presenter answers through two callbacks. setViewPager delivers a JSON array of
 * picture entries and a comment count, and fills the pager, caption and badge. onSucc delivers the
 * article's CommentsData. The caption and download read mJsonArray, while the cart, comment-list
 * and share actions read detailData, so each action works only once its own callback has run.
 */
package com.ch999.news.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.contract.IDetailView;
import com.ch999.news.model.CommentsData;
import com.ch999.news.presenter.DetailPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PicNewsActivity extends PririlixBaseActivity implements IDetailView, View.OnClickListener , MDToolbar.OnMenuClickListener {
    MDToolbar mdToolbar;
    DetailPresenter presenter;
    ViewPager viewpage;
    TextView tv_content,et_content;
    /**
     * page is only ever 1 here; id is read from the "id" extra and sent to the presenter as a
     * string.
     */
    int page = 1, id;
    ImageView goShopping;
    Context mContext;
    TextView hotCommentCount;
    RelativeLayout hotComment, bottom;
    View mFakerBar;
    CommentsData detailData;
    /**
     * Stays null until setViewPager runs, which is why the download button checks it before use.
     */
    private JSONArray mJsonArray;

    private ImageView mIvDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picpage);
        FullScreenUtils.setFullScreenDefault(this,mFakerBar,false);
        mContext = this;
        // The activity must be started with extras; a missing "id" int reads as 0.
        id = getIntent().getExtras().getInt("id");
        presenter = new DetailPresenter(mContext, this);
        presenter.loadData(id + "", page);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.toolbar);
        viewpage = findViewById(R.id.viewpage);
        tv_content = findViewById(R.id.tv_content);
        et_content = findViewById(R.id.et_content);
        hotComment = findViewById(R.id.rl_hot);
        hotCommentCount = findViewById(R.id.tv_item_count);
        goShopping = findViewById(R.id.iv_cart);
        bottom = findViewById(R.id.bottom);
        mIvDownload = findViewById(R.id.iv_download);
        mFakerBar = findViewById(R.id.fake_status_bar);
        mIvDownload.setOnClickListener(this);
        hotComment.setOnClickListener(this);
        goShopping.setOnClickListener(this);
        et_content.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mdToolbar.setToolbarBackgroud(Color.BLACK);
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.share_back);
        mdToolbar.setMainTitle("");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setRightIcon(R.mipmap.share_white);
        mdToolbar.setOnMenuClickListener(this);
    }

    @Override
    public void setViewPager(int commentNum, final String jsonStr) {
        // Each element must be an object with "picSrc" and "txtWord"; pager page i shows element
        // i.
        mJsonArray = JSON.parseArray(jsonStr);
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < mJsonArray.size(); i++) {
            // Builds every page up front, one per entry, and keeps them in pages so the adapter
            // hands out the same View for a position each time.
            View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pic);
            AsynImageUtil.display(mJsonArray.getJSONObject(i).getString("picSrc"), photoView);
            // A single tap anywhere on the photo closes the gallery; mContext is this activity, so
            // the cast holds.
            photoView.setOnPhotoTapListener((view1, v, v1) -> {
                ((PicNewsActivity) mContext).finish();
            });
            // Looks up the pager's current item at long-press time rather than capturing the loop
            // index. Returning false leaves the long press unconsumed.
            photoView.setOnLongClickListener(view1 -> {
                showSaveDialog(mJsonArray.getJSONObject(viewpage.getCurrentItem()).getString("picSrc"));
                return false;
            });
            pages.add(view);
        }
        viewpage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                try {
                    // Adding a view that already has a parent throws; the exception is swallowed
                    // and the same page view is still returned.
                    container.addView(pages.get(position));
                } catch (Exception e) {

                }
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object the pager passes back is pages.get(position) itself, so both calls
                // target the same view.
                container.removeView(pages.get(position));
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page View itself, so an identity check matches pages
                // to their keys.
                return view == o;
            }
        });
        viewpage.setCurrentItem(0);
        // Caption format is "current/total", two spaces, then the text. With 5 entries it starts
        // as "1/5  " plus entry 0's txtWord, so the array must not be empty.
        tv_content.setText("1/" + pages.size() + "  " + mJsonArray.getJSONObject(0).getString("txtWord"));
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions are zero-based. Selecting i = 1 of 5 pages shows "2/5  " plus entry
                // 1's txtWord.
                tv_content.setText((i + 1) + "/" + pages.size() + "  " + mJsonArray.getJSONObject(i).getString("txtWord"));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The badge is hidden for 0 or less, with INVISIBLE keeping its layout space. It shows the
        // exact number from 1 to 999, and "..." from 1000 up.
        if (commentNum > 0) {
            hotCommentCount.setVisibility(View.VISIBLE);
            if (commentNum <= 999) hotCommentCount.setText(commentNum + "");
            else
                hotCommentCount.setText("...");
        } else {
            hotCommentCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setReView(Object data) {

    }

    @Override
    public void onSuccMsgToNews(Object data, boolean isReply) {

    }

    @Override
    public void onSucc(Object data) {
        // Both click handlers and the share action read detailData; until this callback arrives
        // the cart and share taps do nothing, and the comment list gets no article.
        detailData = (CommentsData) data;
        //没有关联商品时隐藏购物入口
        if (detailData.getPpid() == 0) {
            // With the cart gone, the comment entry gets 8dp of right padding in its place.
            goShopping.setVisibility(View.GONE);
            hotComment.setPadding(0, 0, UITools.dip2px(mContext, 8), 0);
        }
    }

    @Override
    public void onSuccComment(int commentCount, int zanCount) {

    }

    @Override
    public void onFail(String msg) {

        CustomMsgDialog.showToastWithDilaog(mContext, msg);
    }

    @Override
    public void onSuccZan(int at, String commentId, String ids) {
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The hot-comment badge and the comment box both open the full comment list, passing the
        // article serialized as JSON under "data".
        if (viewId == R.id.rl_hot || viewId == R.id.et_content) {
            Intent intent = new Intent(mContext, SingleCommentsListActivity.class);
            intent.putExtra("data", JSON.toJSONString(detailData));
            startActivity(intent);
        } else if (viewId == R.id.iv_cart) {
            if (detailData == null) return;
            Bundle b = new Bundle();
            // The product route receives the linked product id as a string under "ppid".
            b.putString("ppid", detailData.getPpid() + "");
            new MDRouters.Builder().bind(b).build(RoutersAction.PRODUCT).create(mContext).go();
        } else if (viewId == R.id.iv_download) {
            if (mJsonArray == null) return;
            // Saves the picture of the page currently shown, not the one that was first loaded.
            ImageUtil.downloadAndSaveImg(this, mJsonArray.getJSONObject(viewpage.getCurrentItem()).getString("picSrc"));
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {
        if (detailData == null) return;
        Intent i = new Intent(mContext, MyShareActivity.class);
        Bundle b = new Bundle();
        // The share text, title and URL all come from the article's link fields.
        ShareData data = new ShareData(detailData.getLinkcontent(), 3);
        data.setTitle(detailData.getLinktitle());
        data.setUrl(detailData.getLinkurl());
        b.putSerializable("data", data);
        i.putExtras(b);
        startActivity(i);
        // The share screen slides in from the bottom, and this activity gets no exit animation.
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop statistics calls are paired with the activity's visible lifetime.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    /**
     * Bottom sheet for a long-pressed picture, with items matched by menu id. Save downloads the
     * URL, copy puts it on the clipboard, and cancel dismisses the sheet.
     */
    private void showSaveDialog(String url) {
        new BottomSheet.Builder(this).sheet(R.menu.news_sava_copy_img).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.ic_save) {
                    ImageUtil.downloadAndSaveImg(PicNewsActivity.this, url);
                } else if (which == R.id.ic_copy) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    Uri uri = Uri.parse(url);
                    // newUri uses the content resolver to fill in the clip's MIME types; the
                    // clip's label is "uri".
                    ClipData clipData = ClipData.newUri(getContentResolver(), "uri", uri);
                    cmb.setPrimaryClip(clipData);

                } else if (which == R.id.ic_cancel) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

}
