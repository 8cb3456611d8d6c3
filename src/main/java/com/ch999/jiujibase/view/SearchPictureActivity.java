/*
 * Flattens the comments into two parallel lists, one entry per picture together with that
 * picture's comment text, then feeds a ViewPager from them. setUp installs an adapter that builds
 * a fresh ImageView for each page and a page listener that updates the counter and text, then
 * jumps to the clamped start index. Both lists are filled before the views are set up and do not
 * change afterwards.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages through the pictures of comments. The "bundle" extra holds the comments
 * ("IMAGE_COMMENT_LIST") and the index of the picture to start at ("COMMENT_POSITION"), counted
 * over the pictures of all comments in order. Each page shows its comment's text and "n/total".
 */
public class SearchPictureActivity extends PririlixBaseActivity {

    private ViewPager mViewPager;
    private TextView mIndexText;
    private TextView mContentText;

    /**
     * mFiles and mContents share indices: entry i of mContents is the text of the comment that
     * owns picture i.
     */
    private final List<FilesBean> mFiles = new ArrayList<>();
    private final List<String> mContents = new ArrayList<>();
    private int mStartPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_picture);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            List<CommentDataListBean> comments = (List<CommentDataListBean>) bundle.getSerializable("IMAGE_COMMENT_LIST");
            mStartPosition = bundle.getInt("COMMENT_POSITION", 0);
            if (comments != null) {
                for (CommentDataListBean comment : comments) {
                    // Null comments and comments without files add nothing, so positions count
                    // only pictures that exist; comments A with 2 pictures and B with 1 give [A1,
                    // A2, B1] and texts [a, a, b].
                    if (comment == null || comment.getFiles() == null) {
                        continue;
                    }
                    for (FilesBean file : comment.getFiles()) {
                        mFiles.add(file);
                        mContents.add(comment.getContent());
                    }
                }
            }
        }
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mViewPager = findViewById(R.id.vp_pictures);
        mIndexText = findViewById(R.id.tv_index);
        mContentText = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void setUp() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView that instantiateItem returned for it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AsynImageUtil.display(mFiles.get(position).getImage(), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page's view; a page scrolled back into range is built anew by
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // With no pictures the counter is blanked and showPosition is skipped, since it would
        // index an empty list.
        if (mFiles.isEmpty()) {
            mIndexText.setText("");
            return;
        }
        // Clamps the requested index into range: 5 with 3 pictures gives 2, and a negative value
        // gives 0. With the example lists, 2 opens B1 and shows 3/3.
        int start = Math.max(0, Math.min(mStartPosition, mFiles.size() - 1));
        mViewPager.setCurrentItem(start, false);
        // Called directly because setting the current item reports no page selection when the
        // pager is already at that index, such as 0.
        showPosition(start);
    }

    private void showPosition(int position) {
        mIndexText.setText((position + 1) + "/" + mFiles.size());
        mContentText.setText(mContents.get(position));
    }
}
