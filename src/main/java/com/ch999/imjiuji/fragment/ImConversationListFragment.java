/*
 * Keeps a conversation list screen built from a pre-inflated root view, an IMConversationListView
 * and an ImConversationListController, and feeds incoming IM peer and group messages to the
 * controller. onCreate reads the current uid and the "type" extra and shows a no-network header
 * when offline. It registers a connectivity receiver, the Otto bus and the IMService observers,
 * and after one second starts IMChatService to process unread and recall status. onDestroy undoes
 * those registrations and quits the handler thread. Hidden state from onHiddenChanged gates
 * scrolling and auto refresh.
 */
package com.ch999.imjiuji.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beetle.im.GroupMessageObserver;
import com.beetle.im.IMMessage;
import com.beetle.im.IMService;
import com.beetle.im.PeerMessageObserver;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.controller.ImConversationListController;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.view.IMConversationListView;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ImConversationListFragment extends ImBaseFragment implements PeerMessageObserver, GroupMessageObserver {
	/**
	 * Read once in onCreate from IMSPManager's "currentUid" and passed to the controller.
	 */
	private long current_uid;
	private View mRootView;
	private ImConversationListController mConvListController;
	private IMConversationListView mConvListView;
	/**
	 * Stays 0 when the intent has no extras. It selects which first-in flag onCreate clears.
	 */
	private int type;

	public void setConversationListCllback(ConversationListCllback conversationListCllback) {
		this.conversationListCllback = conversationListCllback;
	}

	private ConversationListCllback conversationListCllback;

	protected boolean isCreate = false;

	private Activity mContext;

	/**
	 * Started in onCreate, and its looper is quit in onDestroy.
	 */
	private HandlerThread mThread;
	private NetworkReceiver mReceiver;

	/**
	 * These flags are static, so they are shared by all instances for the life of the process.
	 * Each is cleared at most once, on the first online onCreate for its type.
	 */
	private static boolean isPririlixServiceFirstIn = true;

	private static boolean isStaffChatFirstIn = true;

	public void scrollToPosition(int position, boolean smooth) {
		// Scrolling is ignored while the fragment is hidden.
		if (!hidden) {
			mConvListView.scrollToPosition(position, smooth);
		}
	}

	public interface ConversationListCllback {
		void callbackScrolled(int offsetY, int index);

		void requestMsgUnread();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreate = true;

		mContext = getActivity();

		current_uid = IMSPManager.getLong("currentUid");
		if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null){
			type = getActivity().getIntent().getExtras().getInt("type");
		}

		// The root view is inflated in onCreate, not in onCreateView, so the same view instance is
		// reused whenever the fragment's view is recreated.
		mRootView = getActivity().getLayoutInflater().inflate(R.layout.im_fragment_conv_list, null);
		mConvListView = new IMConversationListView(mRootView, getActivity(), this);
		mConvListView.initModule();
		mThread = new HandlerThread("MainActivity");
		mThread.start();

		// The controller is built after the list view so the next line can wire the view's item
		// listeners to it.
		mConvListController = new ImConversationListController(mConvListView, mContext, current_uid);
		mConvListView.setItemListeners(mConvListController.getAdapter(), mConvListController);

		ConnectivityManager connectMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		// A null active network means offline, which shows the header. Otherwise the header is
		// dismissed.
		if (mNetworkInfo == null) {
			mConvListView.showHeaderView();
		} else {
			mConvListView.dismissHeaderView();
			// Type 0 clears the staff flag and any other type clears the service flag, each only
			// while it is still true.
			if (isStaffChatFirstIn && type == 0) {
				isStaffChatFirstIn = false;
			} else if (isPririlixServiceFirstIn && type != 0) {
				isPririlixServiceFirstIn = false;
			}
		}

		// Every registration here is matched by a removal in onDestroy.
		initReceiver();
		BusProvider.getInstance().register(this);
		IMService.getInstance().addPeerObserver(this);
		IMService.getInstance().addGroupObserver(this);
		// Posted through the refresh layout with a 1000 ms delay.
		mConvListView.getRefreshLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				IMChatService.startService(mContext, IMChatService.Control.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
			}
		}, 1000);

	}

	private void initReceiver() {
		mReceiver = new NetworkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(mReceiver, filter);
	}

	@Override
	public void onPeerMessage(IMMessage message, boolean online) {
		// Messages sent by the current user are ignored. The uid is read again from IMSPManager
		// here, not taken from current_uid.
		if (message.sender == IMSPManager.getLong("currentUid")) {
			return;
		}
		Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "on peer message:" + message.content);
		// The controller receives 1 for peer messages and 2 for group messages.
		mConvListController.peerMsgUpdate(message, 1);
	}

	@Override
	public void onPeerSecretMessage(IMMessage message) {
	}

	@Override
	public void onPeerMessageFailure(IMMessage msg) {
	}

	@Override
	public void onPeerMessageACK(IMMessage msg) {
	}

	@Override
	public void onGroupMessages(List<IMMessage> list, boolean online) {
		// Each message in a batch goes through onGroupMessage in list order.
		for (int i = 0; i < list.size(); i++) {
			IMMessage msg = list.get(i);
			onGroupMessage(msg);
		}
	}

    public void onGroupMessage(IMMessage message) {
		Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "on group message:" + message.content);
		mConvListController.peerMsgUpdate(message, 2);
	}

	@Override
	public void onGroupMessageFailure(IMMessage message) {
	}

	@Override
	public void onGroupMessageACK(IMMessage message) {
	}

	@Override
	public void onGroupNotification(String nt) {
	}
	
	public void refreshData() {
		mConvListController.loadConversations();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A view can have only one parent, so the reused root view is detached first. This removes
		// all of the old parent's children, not just mRootView.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mRootView;
	}

	/**
	 * Lets the first onResume, right after creation, skip the reload, while later resumes call
	 * loadConversations.
	 */
	private boolean isFirst = true;
	private boolean hidden = false;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isFirst) {
			mConvListController.loadConversations();
		} else {
			isFirst = false;
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters on the same activity context that initReceiver used for registration.
		mContext.unregisterReceiver(mReceiver);
		mThread.getLooper().quit();
		BusProvider.getInstance().unregister(this);

		IMService.getInstance().removePeerObserver(this);
		IMService.getInstance().removeGroupObserver(this);

		super.onDestroy();
	}
	@Subscribe
	public void onPostEvent(BusEvent event) {
		// Only action 110043 is handled, and its event object is cast to Conversation.
		if (event.getAction() == 110043) {
			mConvListController.resetUnreadCount((Conversation) event.getObject());
		}
	}

	private class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Applies the same rule as onCreate: the header is shown when there is no active
			// network and dismissed otherwise.
			if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
				if (mNetworkInfo == null) {
					mConvListView.showHeaderView();
				} else {
					mConvListView.dismissHeaderView();
				}
			}
		}
	}

	public void autoRefresh() {
		// The refresh is skipped while hidden. hidden starts false and follows onHiddenChanged.
		if (!hidden && mConvListView != null) {
			mConvListView.autoRefresh();
		}
	}
}
