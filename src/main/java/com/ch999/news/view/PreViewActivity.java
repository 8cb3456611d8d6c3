/*
 * Previews a list of image URLs full screen, starting at a chosen one. The caller passes the URLs
 * as the "imgs" string list and a zero-based "index". setUp reads these extras and wires a
 * one-based page counter. refreshView then installs an adapter that builds a PhotoView for each
 * position on demand and jumps to the start index. A long press on an image offers to save it, and
 * the download button saves the image on screen.
 */
package com.ch999.news.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.news.R;
import com.ch999.util.ImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;

public class PreViewActivity extends PririlixBaseActivity implements View.OnClickListener {
    private MDToolbar mdToolbar;
    private ViewPager mViewPager;
    private ArrayList<String> imgs;
    /**
     * Zero-based position of the image to open first.
     */
    private int index;
    private TextView mTvIndex;
    private ImageView mIvDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById();
    }

    @Override
    public void findViewById() {
        mdToolbar = findViewById(R.id.mdtoolbar);
        mViewPager = findViewById(R.id.viewpager);
        mTvIndex = findViewById(R.id.tv_index);
        mIvDownload = findViewById(R.id.iv_download);
        mIvDownload.setOnClickListener(this);
        // onCreate only calls findViewById, so setUp runs from here, after every view is bound.
        setUp();
    }

    @Override
    public void setUp() {
        mdToolbar.setMainTitle("");
        mdToolbar.setToolbarBackgroud(Color.BLACK);
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_white);
        mdToolbar.setRightVisibility(View.GONE);
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        index = getIntent().getExtras().getInt("index");
        imgs = getIntent().getExtras().getStringArrayList("imgs");
        // Java evaluates this left to right, so index + 1 is added as ints before concatenation.
        // Starting at index 2 of 5 images shows "3/5".
        mTvIndex.setText(index + 1 + "/" + imgs.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter one-based, so selecting page 0 shows "1/…".
                mTvIndex.setText(i + 1 + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page listener is registered before the adapter and start position are set.
        refreshView();
    }

    @Override
    public void refreshView() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each instantiated position gets a new PhotoView, which destroyItem removes
                // again, so pages far from the current one are rebuilt when revisited.
                PhotoView photoView = new PhotoView(context);
                AsynImageUtil.display(imgs.get(position), photoView);
                container.addView(photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // position is captured per page, so the sheet always offers the image that
                        // was long-pressed.
                        showSaveDialog(imgs.get(position));
                        // Returning true consumes the long press.
                        return true;
                    }
                });
                return photoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_download) {
            // Saves whichever image the pager is currently showing.
            ImageUtil.downloadAndSaveImg(this, imgs.get(mViewPager.getCurrentItem()));
        }
    }

    private void showSaveDialog(String url) {
        // Unlike the article gallery, this sheet offers only save and cancel.
        new BottomSheet.Builder(this).sheet(R.menu.save_img).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.ic_save) {
                    ImageUtil.downloadAndSaveImg(PreViewActivity.this, url);
                } else if (which == R.id.ic_cancel) {
                    dialog.dismiss();
                }
            }
        }).show();
    }


}
