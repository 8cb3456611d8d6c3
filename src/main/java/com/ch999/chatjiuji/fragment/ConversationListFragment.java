package com.ch999.chatjiuji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.ConversationListAdapter;
import com.ch999.chatjiuji.entity.Event;
import com.ch999.chatjiuji.entity.EventType;
import com.ch999.chatjiuji.helper.MyConversationType;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.operation.MyConversationRealmOperation;
import com.ch999.chatjiuji.presenter.ConversationListPresenter;
import com.ch999.chatjiuji.view.ConversationListView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations with the customer service, newest first with their unread counts.
 * The stored list shows at once; the server's list then replaces it (kept locally for next time).
 * An incoming message moves its conversation up; leaving a chat clears its count (bus 110043).
 * A tap opens the chat (route "chat"; the group is the online customer service), a long press
 * hides the conversation.
 */
public class ConversationListFragment extends BaseFragment implements ConversationListPresenter.ICLView,
        ConversationListAdapter.ItemClickListener {
    /** Bus action posted when a chat was left: its conversation has no unread messages now. */
    public static final int ACTION_RESET_UNREAD = 110043;

    private View mRootView;
    private ConversationListView mConvListView;
    private ConversationListAdapter mAdapter;
    private ConversationListPresenter mPresenter;
    private final List<MyConversation> mDatas = new ArrayList<>();
    private ConversationListCllback conversationListCllback;

    public interface ConversationListCllback {
        void callbackScrolled(int offsetY, int index);

        void requestMsgUnread();
    }

    public void setConversationListCllback(ConversationListCllback conversationListCllback) {
        this.conversationListCllback = conversationListCllback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_conv_list, null);
        mConvListView = new ConversationListView(mRootView, getActivity());
        mConvListView.initModule();
        mAdapter = new ConversationListAdapter(getActivity(), mDatas, mConvListView);
        mConvListView.setConvListAdapter(mAdapter, this);
        mConvListView.initScrollListener(conversationListCllback);
        mConvListView.getRefreshLayout().setOnRefreshListener(refreshLayout -> loadConversations(false));
        mPresenter = new ConversationListPresenter(getActivity(), this);
        loadConversations(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a chat: its last message and draft show
        loadConversations(true);
    }

    private String loginUserName() {
        UserInfo myInfo = JMessageClient.getMyInfo();
        return myInfo == null ? null : myInfo.getUserName();
    }

    private void loadConversations(boolean onlyLocal) {
        String userName = loginUserName();
        if (userName == null) {
            showData(new ArrayList<>());
            mConvListView.getRefreshLayout().finishRefresh();
            return;
        }
        mPresenter.getConversationList(onlyLocal, userName);
    }

    @Override
    public void showData(List<MyConversation> list) {
        mDatas.clear();
        for (MyConversation conversation : list) {
            if (conversation.getHideState() == 0) {
                mDatas.add(MyConversation.copyObject(conversation));
            }
        }
        mAdapter.sortConvList();
        mConvListView.setNullConversation(!mDatas.isEmpty());
    }

    /**
     * The server's list is stored under the login user; a stored conversation with a newer last
     * message than the server knows keeps its last message and unread count.
     */
    @Override
    public void getClSucc(List<MyConversation> list) {
        mConvListView.getRefreshLayout().finishRefresh();
        String userName = loginUserName();
        if (list == null || userName == null) {
            return;
        }
        MyConversationRealmOperation operation = MyConversationRealmOperation.getInstance();
        List<MyConversation> stored = operation.getAllServiceConversation(userName);
        List<MyConversation> merged = new ArrayList<>();
        for (MyConversation conversation : list) {
            conversation.setLoginUserID(userName);
            conversation.setType(MyConversationType.MEMBER);
            conversation.setUniqueID(conversation.isIsGroup() ? conversation.getTargetId()
                    : conversation.getTargetId() + conversation.getAppKey());
            for (MyConversation local : stored) {
                if (conversation.getUniqueID().equals(local.getUniqueID())) {
                    conversation.setHideState(local.getHideState());
                    if (local.getLastMsgUpdateTime() > conversation.getLastMsgUpdateTime()) {
                        conversation.setLastMsgUpdateTime(local.getLastMsgUpdateTime());
                        conversation.setLastMsgContent(local.getLastMsgContent());
                        conversation.setUnReadMsgCnt(local.getUnReadMsgCnt());
                    }
                }
            }
            merged.add(conversation);
        }
        operation.insertAll(merged);
        showData(operation.getAllServiceConversation(userName));
        if (conversationListCllback != null) {
            conversationListCllback.requestMsgUnread();
        }
    }

    @Override
    public void getCLFail(String errorMsg) {
        mConvListView.getRefreshLayout().finishRefresh();
    }

    @Override
    public void updateHideSucc(String source, String hidden) {
        MyConversationRealmOperation.getInstance().updateHideState(source, 1);
        for (MyConversation conversation : new ArrayList<>(mDatas)) {
            if (source.equals(conversation.getId())) {
                mDatas.remove(conversation);
            }
        }
        mAdapter.notifyDataSetChanged();
        mConvListView.setNullConversation(!mDatas.isEmpty());
    }

    @Override
    public void updateHideFail(String errorMsg) {
        CustomMsgDialog.showToastWithDilaog(getActivity(), errorMsg);
    }

    @Override
    public void getGroupConvSucc(MyConversation myConversation) {
        myConversation.setLoginUserID(loginUserName());
        myConversation.setType(MyConversationType.MEMBER);
        myConversation.setUniqueID(myConversation.getTargetId());
        mAdapter.setToTop(myConversation);
    }

    @Override
    public void getGroupConvFail(String errorMsg) {
        mConvListView.setNullConversation(!mDatas.isEmpty());
    }

    @Override
    public void oneClickListener(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        MyConversation conversation = mDatas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("targetAppKey", conversation.getAppKey());
        bundle.putString("conv_title", conversation.getNickname());
        bundle.putString("localConvId", conversation.getId());
        bundle.putString("offline", String.valueOf(conversation.isOffline()));
        bundle.putString("orderId", String.valueOf(conversation.getOrderId()));
        bundle.putString("staffType", conversation.getStaffType());
        bundle.putString("", String.valueOf(conversation.getUnReadMsgCnt()));
        if (!conversation.isIsGroup()) {
            bundle.putString("targetId", conversation.getTargetId());
        }
        new MDRouters.Builder().bind(bundle).build("chat").create(getActivity()).go();
    }

    @Override
    public void longClickListener(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        MyConversation conversation = mDatas.get(position);
        UITools.showMsgAndClick(getActivity(), "温馨提示", "确定删除该会话吗？", "确定", "取消", false,
                (dialog, which) -> mPresenter.updateHideStatus(conversation.getId(), true),
                (dialog, which) -> dialog.dismiss());
    }

    /** A message came in: its conversation moves up with the new count. */
    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        Conversation conversation = msg.getTargetType() == ConversationType.group
                ? JMessageClient.getGroupConversation(Long.parseLong(msg.getTargetID()))
                : JMessageClient.getSingleConversation(msg.getFromUser().getUserName(), msg.getFromAppKey());
        if (conversation == null || loginUserName() == null) {
            return;
        }
        MyConversation origin = null;
        for (MyConversation item : mDatas) {
            if (conversation.getTargetId().equals(item.getTargetId())) {
                origin = item;
            }
        }
        MyConversation myConversation = MyConversationRealmOperation.parseCoversation(conversation, origin);
        myConversation.setLoginUserID(loginUserName());
        myConversation.setType(MyConversationType.MEMBER);
        if (origin != null) {
            myConversation.setNickname(origin.getNickname());
            myConversation.setAvatar(origin.getAvatar());
            myConversation.setId(origin.getId());
        }
        mAdapter.setToTop(myConversation);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == ACTION_RESET_UNREAD && event.getObject() instanceof Conversation) {
            Conversation conversation = (Conversation) event.getObject();
            for (MyConversation item : mDatas) {
                if (conversation.getTargetId().equals(item.getTargetId())) {
                    item.setUnReadMsgCnt(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The chat was left with a draft: the row shows it. */
    @Subscribe
    public void onDraftEvent(Event event) {
        if (event.getType() == EventType.draft) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
