/*
 * Wraps the views of the conversation list screen. The constructor only stores the inflated root
 * view, the context and the fragment. initModule then looks up the refresh layout, the list, the
 * header and the empty-state text. The other methods show or hide these views, scroll the list or
 * start a refresh. initModule must run before any other method, because every other method except
 * setItemListeners reads the fields it fills, and those fields stay null until it runs.
 */
package com.ch999.imjiuji.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.adapter.IMConversationListAdapter;
import com.ch999.imjiuji.fragment.ImConversationListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 该类主要用于处理Conversation列表对应的UI
 */
public class IMConversationListView {
    /**
     * 界面相关
     */
    private LinearLayout mHeader;
    protected SmartRefreshLayout refreshLayout;
    private RecyclerView mConvListView;
    private TextView mNull_conversation;

    private ImConversationListFragment mFragment;
    private View mConvListFragment;
    private Context mContext;

    public IMConversationListView(View view, Context context, ImConversationListFragment fragment) {
        mConvListFragment = view;
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Finds each child of the root view by its id, so the root must already contain the
     * conversation list layout.
     */
    public void initModule(){
        refreshLayout = mConvListFragment.findViewById(R.id.content_ptr_frame);
        mConvListView = mConvListFragment.findViewById(R.id.conv_list_view);
        mHeader = mConvListFragment.findViewById(R.id.conv_list_header);
        mNull_conversation = mConvListFragment.findViewById(R.id.null_conversation);
    }

    /**
     * Sets the adapter first and then attaches a new vertical LinearLayoutManager built from the
     * stored context, so each call replaces the previous manager.
     */
    public void setConvListAdapter(RecyclerView.Adapter adapter){
        mConvListView.setAdapter(adapter);
        mConvListView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Only forwards the listener to the given adapter; the list view itself is not touched.
     */
    public void setItemListeners(IMConversationListAdapter adapter, IMConversationListAdapter.OnItemListener listener ){
        adapter.setOnItemListener(listener);
    }


    public SmartRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }

    public void showHeaderView(){
        mHeader.setVisibility(View.VISIBLE);
    }

    public void dismissHeaderView(){
        mHeader.setVisibility(View.GONE);
    }

    /**
     * A true value means there are conversations, so the empty-state text is hidden; false shows
     * it.
     */
    public void setNullConversation(boolean has){
        if(has) mNull_conversation.setVisibility(View.GONE);
        else mNull_conversation.setVisibility(View.VISIBLE);
    }

    public void scrollToPosition(int position, boolean top){
        //top参数目前未使用
        mConvListView.smoothScrollToPosition(position);
    }

    public void autoRefresh(){
        // Starts the pull-to-refresh animation and its refresh callback after a 100 ms delay, as
        // if the user had pulled.
        refreshLayout.autoRefresh(100);
    }
}
