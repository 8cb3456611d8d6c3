/*
 * Wraps an already inflated conversation-list root view: initModule finds its children and gives
 * the RecyclerView a vertical linear layout manager, and it must run before the other methods. The
 * adapter and item-click listener are attached together. A scroll listener reports each scroll
 * delta and the first visible row's top offset to the fragment callback, and toggles a transparent
 * overlay by scroll direction.
 */
package com.ch999.chatjiuji.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.ConversationListAdapter;
import com.ch999.chatjiuji.fragment.ConversationListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConversationListView {

    private RecyclerView mConvListView;
    private TextView mNull_conversation;
    private View mConvListFragment;
    private Context mContext;
    private View transparentView;
    /**刷新的layout *****/
    protected SmartRefreshLayout refreshLayout;

    public ConversationListView(View view, Context context) {
        mConvListFragment = view;
        mContext = context;
    }

   public void initModule() {
       transparentView=mConvListFragment.findViewById(R.id.msg_transparent_view);
       refreshLayout = mConvListFragment.findViewById(R.id.content_ptr_frame);
       mConvListView = (RecyclerView) mConvListFragment.findViewById(R.id.conv_list_view);
       mNull_conversation = (TextView) mConvListFragment.findViewById(R.id.null_conversation);
      mConvListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
   }

   public void setConvListAdapter(ConversationListAdapter adapter, ConversationListAdapter.ItemClickListener listener) {
      mConvListView.setAdapter(adapter);
      adapter.setItemClickListener(listener);
   }

     /**
      * Adds a listener rather than replacing one, so calling this twice reports every scroll
      * twice.
      */
     public void initScrollListener( ConversationListFragment.ConversationListCllback conversationListCllback) {
        mConvListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              // Top stays 0 when the list has no children or no callback is given; otherwise it is
              // the first attached row's top edge, which goes negative as it scrolls off.
              int top=0;
              if (recyclerView != null && recyclerView.getChildCount() != 0) {
                 View firstItem = recyclerView.getChildAt(0);
                 if (conversationListCllback!=null){
                    top= firstItem.getTop();
                 }
              }
              if (conversationListCllback!=null)
                 conversationListCllback.callbackScrolled(dy,top);
              // Positive dy shows the overlay; zero or negative hides it. For dy=12 it appears,
              // for dy=-5 or 0 it goes away.
              if (dy>0){
                 transparentView.setVisibility(View.VISIBLE);
              }else {
                 transparentView.setVisibility(View.GONE);
              }
           }
        });
      }

  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  public void setNullConversation(boolean isNull) {
      if (isNull) {
         mNull_conversation.setVisibility(View.GONE);
      } else {
         mNull_conversation.setVisibility(View.VISIBLE);
      }
   }

    /**
     * Animated scrolling moves through the rows; otherwise the list jumps straight to the
     * position.
     */
    public void scrollToPosition(int positon, boolean ifNeedAnim) {
      if (ifNeedAnim) {
         mConvListView.smoothScrollToPosition(positon);
      } else {
         mConvListView.scrollToPosition(positon);
      }
   }

  public void autoRefresh() {
    // Starts the pull-to-refresh animation after a 100 ms delay, as if the user had pulled.
    refreshLayout.autoRefresh(100);
  }

  public void showTransparentView(){
    transparentView.setVisibility(View.VISIBLE);
  }
}
