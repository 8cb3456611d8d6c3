/*
 * Shows one category's news in a RecyclerView and drives paging from scrolling. A full load
 * replaces the list, while each further page is appended to it. mPage counts the pages received
 * after the first one, and mHasMore prevents asking twice. The adapter is handed mList at creation
 * and again on each refresh.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsRecyclerAdapter;
import com.ch999.news.contract.INewsView;
import com.ch999.news.model.HNewsData;
import com.ch999.news.presenter.NewsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The news of one category tab ("cid" argument): the top news and the list, page 0 first; the
 * next page is loaded when the list is scrolled to its end.
 */
public class NewsFragment extends BaseFragment implements INewsView {
    private NewsPresenter mPresenter;
    private NewsRecyclerAdapter mAdapter;
    private final List<HNewsData.PagelistEntity.ListEntity> mList = new ArrayList<>();
    private int mCid;
    private int mPage = 0;
    private boolean mHasMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsRecyclerAdapter(getContext(), mList, new ArrayList<HNewsData.ToplistEntity>());
        // The adapter gets mList and an empty top list. With one header row, 21 adapter items and
        // 20 news, a tap at adapter position 1 maps to mList.get(0) in the listener set next.
        recyclerView.setAdapter(mAdapter);
        // The adapter hands on its own position, the top news header counted.
        mAdapter.setOnItemClickListener(position -> openNews(mList.get(position - (mAdapter.getItemCount() - mList.size()))));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (mHasMore && !rv.canScrollVertically(1)) {
                    // Cleared before asking, so repeated scroll callbacks at the bottom send only
                    // one request. addPage sets it again from the reply; if no reply arrives, it
                    // stays false.
                    mHasMore = false;
                    // After the first load mPage is 0, so page 1 is requested; each onSuccMore
                    // then raises mPage by one.
                    mPresenter.getNewsList(mCid, mPage + 1);
                }
            }
        });
        // Without arguments the category id falls back to 0. It must be set before the first
        // request below uses it.
        mCid = getArguments() != null ? getArguments().getInt("cid") : 0;
        mPresenter = new NewsPresenter(getContext(), this);
        mPresenter.getNewsList(mCid, 0);
        return view;
    }

    @Override
    public void onSucc(HNewsData data) {
        // A full load resets the count and empties the list first, so rows from earlier pages
        // never remain.
        mPage = 0;
        mList.clear();
        addPage(data);
        if (data.getToplist() != null) {
            mAdapter.changeTopData(data.getToplist());
        }
        mAdapter.refresh(mList);
    }

    @Override
    public void onSuccMore(HNewsData hNewsData) {
        mPage++;
        addPage(hNewsData);
        mAdapter.refresh(mList);
    }

    /** Opens a row's news as its type asks (1 article, 2 pictures, 3 video), with its reading count. */
    private void openNews(HNewsData.PagelistEntity.ListEntity news) {
        // Any type other than 1, 2 or 3 gives null, and the tap then opens nothing.
        Class<?> screen = news.getType() == 1 ? NewsDetailActivity.class
                : news.getType() == 2 ? PicNewsActivity.class : news.getType() == 3 ? VideoNewsActivity.class : null;
        if (screen != null) {
            Intent intent = new Intent(getContext(), screen);
            intent.putExtra("id", news.getId());
            // review and zan are added as ints before the empty string turns the result into text:
            // 120 and 5 give "125", not "1205".
            intent.putExtra("readNum", news.getReview() + news.getZan() + "");
            startActivity(intent);
        }
    }

    private void addPage(HNewsData data) {
        HNewsData.PagelistEntity page = data.getPagelist();
        if (page != null && page.getList() != null) {
            mList.addAll(page.getList());
        }
        // With currentPage 2 and totalPage 2, no more pages are requested; a null page also ends
        // paging.
        mHasMore = page != null && page.getCurrentPage() < page.getTotalPage();
    }
}
