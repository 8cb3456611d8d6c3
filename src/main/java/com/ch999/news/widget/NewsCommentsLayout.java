/*
 * Wraps a RecyclerView of article comments backed by a NewsCommentsAdapter and forwards data,
 * header, footer and praise updates to that adapter. It implements RvScrollBottomJudge by checking
 * whether the last item is fully visible, so an enclosing swipe layout can wait for the end of the
 * list. The scroll position of each article is saved to and restored from shared preferences,
 * keyed by the article id taken from its URL.
 */
package com.ch999.news.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.news.R;
import com.ch999.news.adapter.NewsCommentsAdapter;
import com.ch999.news.model.CommentsData;

import java.util.List;

public class NewsCommentsLayout extends LinearLayout implements RvScrollBottomJudge {

    /**
     * Read from the showFooterView attribute and true when the attribute is absent; setNoMoreData
     * shows the footer only when this flag is also true.
     */
    private boolean bShowFooterView;
    private RecyclerView mRecyclerView;
    private NewsCommentsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Preferences file holding an "<id>_lastOffset" and "<id>_lastPosition" pair for each article.
     */
    private SharedPreferences hotHisSp;

    public NewsCommentsLayout(Context context) {
        this(context, null);
    }

    public NewsCommentsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCommentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_news_comments, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewsCommentsLayout);
        bShowFooterView = ta.getBoolean(R.styleable.NewsCommentsLayout_showFooterView, true);
        ta.recycle();
        if (hotHisSp==null){
            hotHisSp = context.getSharedPreferences("TOU_SCAN_HIS", Context.MODE_PRIVATE);
        }
    }
    //缓存当前第一个可见条目的位置和偏移，以便之后恢复
    public void saveCurrentScrollY(String newsId) {
        // The id is the text after "/article/" up to any query, e.g. ".../article/123?from=list"
        // gives "123"; URLs without "/article/" are ignored.
        if (mRecyclerView == null||TextUtils.isEmpty(newsId)||!newsId.contains("/article/"))return;
        String id=newsId.split("/article/")[1];
        int queryStart=id.indexOf("?");
        if (queryStart>=0) id=id.substring(0,queryStart);
        LinearLayoutManager layoutManager= (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // The first laid-out child is the topmost visible row, and its top is negative when it is
        // partly scrolled off. commit writes synchronously.
        View topView=layoutManager.getChildAt(0);
        if (hotHisSp != null && topView!=null) {
            int top = topView.getTop();
            int position = layoutManager.getPosition(topView);
            SharedPreferences.Editor edit = hotHisSp.edit();
            edit.putInt(id+"_lastOffset",top);
            edit.putInt(id+"_lastPosition",position);
            edit.commit();
        }
    }
    //恢复到上次缓存的位置
    public void resetToLastScrollY(String newsId){
        if (TextUtils.isEmpty(newsId)||!newsId.contains("/article/"))return;
        String id=newsId.split("/article/")[1];
        int queryStart=id.indexOf("?");
        if (queryStart>=0) id=id.substring(0,queryStart);
        // Nothing is restored until saveCurrentScrollY has stored an offset for this article.
        if (mRecyclerView==null||hotHisSp==null||!hotHisSp.contains(id+"_lastOffset"))return;
        // Scrolling to the saved position with the saved offset puts that row back at the same
        // pixel, e.g. an offset of -40 leaves 40 px of it above the top.
        int lastOffset=hotHisSp.getInt(id+"_lastOffset",0);
        int lastPosition=hotHisSp.getInt(id+"_lastPosition",0);
        if (mRecyclerView.getLayoutManager()==null||Math.abs(lastPosition)<0)return;
        ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition,lastOffset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is created only once, even if inflation finishes again.
        if (mAdapter == null) {
            mAdapter = new NewsCommentsAdapter(getContext());
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    public boolean isScrollToBottom() {
        // True when the last adapter item is completely visible. With an empty adapter both sides
        // are -1, so the result is also true.
        return mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1;
    }

    /**
     * Negative positions are ignored and positions past the end clamp to the last item, e.g. pos
     * 15 with 10 items scrolls to 9, aligned to the top.
     */
    public void scrollToPosition(int pos) {
        if (pos < 0) {
            return;
        }

        if (pos >= mAdapter.getItemCount()) {
            pos = mAdapter.getItemCount() - 1;
        }
        mLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    public int getFirstPosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    public void setHeader(View header) {
        if (mAdapter != null) {
            mAdapter.setHeaderView(header);
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        if (mAdapter != null) {
            mAdapter.setShowFooter(bShowFooterView && noMoreData);
        }
    }

    public void setCommentsData(List<CommentsData.ReviewsBean.ListBean> data) {
        mAdapter.refreshData(data);
    }


    public List<CommentsData.ReviewsBean.ListBean> getCommentsData() {
        return mAdapter.getData();
    }

    /**
     * Accepts an "item" or "item,child" index, e.g. "3,1" passes (3, 1) and "3" passes (3, -1); a
     * non-numeric part throws NumberFormatException.
     */
    public void setItemPraised(String index) {
        if (index.contains(",")) {
            String[] indexs = index.split(",");
            mAdapter.setItemPraised(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]));
        } else {
            mAdapter.setItemPraised(Integer.parseInt(index), -1);
        }
    }

    public void setCommentsCallback(NewsCommentsAdapter.CommentCallback callback) {
        if(mAdapter!=null) {
            mAdapter.setCallback(callback);
        }
    }
}
