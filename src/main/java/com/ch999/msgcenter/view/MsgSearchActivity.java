/*
 * Searches the message-center conversation list and local chat history as the user types, and
 * shows the matches in a list with two sections. setUp points mListData at the list cached in
 * NewMsgCenterFragment.mFinalCenterData. Each text change runs queryKeyStr, and its result becomes
 * mMatchList, which is handed to MsgSearchListAdapter. queryKeyStr also fills loadMoreList with
 * chat-record hits beyond the first three, which the load-more view appends later. Item clicks
 * read mMatchList by adapter position, so it must stay aligned with what the adapter shows.
 */
package com.ch999.msgcenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.ch999.chatjiuji.activity.GlobalDialogActivity;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.adapter.MsgSearchListAdapter;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.SoftKeyboardHelper;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgSearchActivity extends PririlixBaseActivity implements View.OnClickListener, MsgSearchListAdapter.ConversationItemClickListener {

    private TextView mBtnCancel;
    private EditText mCenterSearchEdit;
    private LinearLayout mEmptyView;
    private LinearLayout mSearchListLayout;
    private RecyclerView mSearchRecycle;
    private Context mContext;
    private MsgSearchListAdapter mMsgListItemAdapter;
    /**
     * The current result rows, section header items included; replaced on every non-empty text
     * change and indexed directly by click position.
     */
    private List<MsgCenterDataModel> mMatchList;
    /**
     * The source conversations to search; stays null unless the fragment's cached list was
     * non-empty when setUp ran, and while it is null every query returns null.
     */
    private List<MsgCenterDataModel> mListData;
    private ImageView mBtnClear;
    private LinearLayout mLoadMoreView;
    /**
     * Chat-record hits past the first three of the latest query; each queryKeyStr call clears and
     * refills it.
     */
    private List<MsgCenterDataModel> loadMoreList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘弹起时页面整体上移
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_msg_search);
        mContext = this;
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        // Views must be bound first, because setUp and initEditStatus dereference them.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mCenterSearchEdit = findViewById(R.id.center_search_edit);
        mBtnClear = findViewById(R.id.btn_clear);
        mBtnCancel = findViewById(R.id.cancel);
        mEmptyView = findViewById(R.id.empty_msg_hint_layout);
        mSearchRecycle = findViewById(R.id.search_recycle);
        mLoadMoreView = findViewById(R.id.load_more_container);

        mBtnClear.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mLoadMoreView.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // 未获取到当前用户信息时弹窗提示
        if (JMessageClient.getMyInfo() == null) {
            // 跳转提示另一个设备登录，跳转登录页面
            GlobalDialogActivity.start(mContext.getApplicationContext(), "温馨提示", "该账号已在其他地方登录，请重新登录", "重新登录", "我知道了", 1);
            finish();
        }
        initEditStatus();
        mSearchRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSearchRecycle.setItemAnimator(new DefaultItemAnimator());

        // Assigns the fragment's list itself, so each query searches whatever that list holds at
        // query time.
        if (NewMsgCenterFragment.mFinalCenterData != null && NewMsgCenterFragment.mFinalCenterData.size() > 0) {
            mListData = NewMsgCenterFragment.mFinalCenterData;
        }

    }

    private void initEditStatus() {

        // Runs 100 ms after posting: it gives the edit text focus, opens the soft keyboard on it,
        // and pivots the search layout at the screen's right edge and top, so any scaling of it
        // happens from the top-right corner.
        mCenterSearchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCenterSearchEdit.setSelected(true);
                mCenterSearchEdit.requestFocus();
                //自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager) mCenterSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCenterSearchEdit, 0);
                //设置缩放动画（右边
                View view = findViewById(R.id.layout_search);
                view.setPivotX(getResources().getDisplayMetrics().widthPixels);
                view.setPivotY(0);
            }
        }, 100);

        mCenterSearchEdit.setHint("搜索消息记录");

        mCenterSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text watcher already produces the results, so the search key only hides the
                // keyboard, and only when text is present; returning true consumes the search
                // action even for empty text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索按钮动作
                    String str = mCenterSearchEdit.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        hiddenKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });

        mCenterSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A whitespace-only entry such as "  " passes this check but trims to "", for
                // which queryKeyStr returns null, so the empty hint is shown instead of results.
                if (!TextUtils.isEmpty(s)) {
                    mBtnClear.setVisibility(View.VISIBLE);
                    mMatchList = queryKeyStr(s.toString().trim());
                    if (mMatchList == null || mMatchList.size() <= 0) {
                        mSearchRecycle.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mSearchRecycle.setVisibility(View.VISIBLE);
                        // The adapter is created once, with the first non-empty result; later
                        // queries pass the new list and the trimmed key to refreshList.
                        if (mMsgListItemAdapter == null) {
                            mMsgListItemAdapter = new MsgSearchListAdapter(mContext, mMatchList, s.toString().trim());
                            mMsgListItemAdapter.setConversationItemClickListener(MsgSearchActivity.this);
                            mSearchRecycle.setAdapter(mMsgListItemAdapter);
                        } else {
                            mMsgListItemAdapter.refreshList(mMatchList, s.toString().trim());
                        }
                    }
                } else {
                    // Clearing the text hides the clear button and the list, while mMatchList
                    // keeps the last results.
                    mBtnClear.setVisibility(View.GONE);
                    if (mSearchRecycle != null) {
                        mSearchRecycle.setVisibility(View.GONE);
                    }
                }
            }
        });

        mCenterSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the keyboard whenever the edit text loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) MsgSearchActivity.this.context.getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard from the search field's window; does nothing if the field isn't
     * bound yet.
     */
    private void hiddenKeyboard() {
        if (mCenterSearchEdit != null) {
            final InputMethodManager imm = (InputMethodManager) this.context.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCenterSearchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {
            mCenterSearchEdit.setText("");
        } else if (id == R.id.cancel) {
            hiddenKeyboard();
            finish();
        } else if (id == R.id.load_more_container) {
            // Load-more does something only once an adapter and a result list exist. It appends
            // the held chat-record hits to the end of mMatchList, where the chat-record section
            // sits because queryKeyStr puts it last, and then hides the button.
            if (mMsgListItemAdapter != null && mMatchList != null) {
                if (loadMoreList.size() > 0) {
                    mLoadMoreView.setVisibility(View.GONE);
                    mMatchList.addAll(loadMoreList);
                    mMsgListItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the rows for key: a "消息号" header followed by conversations whose nickname or content
     * contains key, then a "聊天记录" header followed by at most three chat-record hits. It returns
     * null for an empty key or when there is no source list, and an empty list when nothing
     * matches. It also resets the load-more view and loadMoreList before refilling them, so it
     * needs the views bound.
     */
    public List<MsgCenterDataModel> queryKeyStr(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mListData != null && mListData.size() > 0) {

            List<IMessage> searchList = new ArrayList<>();
            List<IMessage> groupHits = new ArrayList<>();
            // In the new IM mode, matching messages come from both the peer and the group message
            // databases; groupHits remembers which hits came from the group store, so each hit can
            // later be tied to the right kind of conversation.
            if (PririlixBaseApplication.IS_NEW_IM) {
                PeerMessageDB ptpDb = PeerMessageDB.getInstance();
                GroupMessageDB groupDb = GroupMessageDB.getInstance();
                List<IMessage> ptpList = ptpDb.keyMatch(key);
                List<IMessage> groupList = groupDb.keyMatch(key);
                searchList.addAll(ptpList);
                searchList.addAll(groupList);
                groupHits.addAll(groupList);
                Iterator<IMessage> iterator = searchList.iterator();
                while (iterator.hasNext()) {
                    IMessage item = iterator.next();
                    // Only messages whose getMsgStats() is 0 stay in searchList; groupHits keeps
                    // every group hit but is used only for membership checks on searchList items.
                    if (item.getMsgStats() != 0) {
                        iterator.remove();
                    }
                }
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG + "queryMsgList:" + searchList);
            }

            List<MsgCenterDataModel> matchList = new ArrayList<>();
            List<MsgCenterDataModel> resultList = new ArrayList<>();


            for (int i = 0; i < mListData.size(); i++) {
                MsgCenterDataModel msgCenterDataModel = mListData.get(i);
                if (msgCenterDataModel == null) {
                    continue;
                }
                // Search type 0 marks a nickname or content match for the "消息号" section. In the
                // old IM mode, a match in the last message's extras content instead tags the
                // conversation itself as type 1, a chat record. In the new IM mode, message hits
                // come from the database results below.
                String content = msgCenterDataModel.getContent();
                String targetId = msgCenterDataModel.getNickname();
                String lastContent = null;
                if (PririlixBaseApplication.IS_NEW_IM) {
                    if(msgCenterDataModel.getMessage() != null) {
                        lastContent = IMMyMessage.checkContent(context, msgCenterDataModel.getMessage(), false, null);
                    }
                } else {
                    if (msgCenterDataModel.getLastMsgContent() != null) {
                        if (msgCenterDataModel.getLastMsgContent().getExtras() != null) {
                            lastContent = msgCenterDataModel.getLastMsgContent().getExtras().getContent();
                        }
                    }
                }
                //对标题和消息盒子内容的过滤
                if (!TextUtils.isEmpty(targetId) && targetId.contains(key) || !TextUtils.isEmpty(content) && content.contains(key)) {
                    msgCenterDataModel.setSearchType(0);
                    matchList.add(msgCenterDataModel);
                } else if (!PririlixBaseApplication.IS_NEW_IM && !TextUtils.isEmpty(lastContent) && lastContent.contains(key)) {
                    //对消息内容的过滤
                    msgCenterDataModel.setSearchType(1);
                    matchList.add(msgCenterDataModel);
                }
                // A conversation with a non-zero cid can gain a separate type-1 row besides its
                // type-0 row, so the same chat may appear in both sections.
                if (PririlixBaseApplication.IS_NEW_IM && msgCenterDataModel.getCid() != 0) {
                    int count = 0;
                    IMessage searchMessage = null;
                    // 统计该会话的匹配条数，并记下最后一条匹配的消息
                    // Only messages of the conversation's kind count: a group message by its
                    // receiver (the group), a peer message by its sender or receiver.
                    for (IMessage item : searchList) {
                        // For example, a peer conversation with cid 42 counts a peer hit whose
                        // sender or receiver is 42. A group hit with receiver 42 is rejected
                        // because groupHit differs from isGroup(). The loop keeps overwriting
                        // searchMessage, so it ends as the last matching hit in searchList order,
                        // where peer hits come before group hits.
                        boolean groupHit = groupHits.contains(item);
                        if (groupHit == msgCenterDataModel.isGroup() && (msgCenterDataModel.getCid() == item.receiver
                                || !groupHit && msgCenterDataModel.getCid() == item.sender)) {
                            count++;
                            searchMessage = item;
                        }
                    }
                    // count > 0 means searchMessage is non-null here. The new row copies the
                    // conversation's identity and display fields and takes its time from the
                    // matched message. It also carries the match count and the message, so a click
                    // can either open the secondary search or jump to that message.
                    if (count > 0) {
                        MsgCenterDataModel searchItem = new MsgCenterDataModel();
                        searchItem.setCid(msgCenterDataModel.getCid());
                        searchItem.setRowid(msgCenterDataModel.getRowid());
                        searchItem.setLastMsgTime(searchMessage.timestamp);
                        searchItem.setLastIMsgContent(msgCenterDataModel.getLastIMsgContent());
                        searchItem.setNickname(msgCenterDataModel.getNickname());
                        searchItem.setAvatar(msgCenterDataModel.getAvatar());
                        searchItem.setGroup(msgCenterDataModel.isGroup());
                        searchItem.setHide(false);
                        searchItem.setType(0);
                        searchItem.setOffLine(false);
                        searchItem.setOrderId(0);
                        searchItem.setStaffType("");
                        searchItem.setTime(searchMessage.timestamp);
                        searchItem.setUnReadMsgCnt(msgCenterDataModel.getUnReadMsgCnt());

                        searchItem.setSearchType(1);
                        searchItem.setMatchCount(count);
                        searchItem.setMessage(searchMessage);
                        matchList.add(searchItem);
                    }
                }
            }

            List<MsgCenterDataModel> temp = new ArrayList<>();
            List<MsgCenterDataModel> tempAll = new ArrayList<>();
            // Each query resets the load-more state before deciding whether new overflow exists.
            mLoadMoreView.setVisibility(View.GONE);
            loadMoreList.clear();
            // 聊天记录最多先展示三条，其余放入查看更多
            int index = 1;
            for (int i = 0; i < matchList.size(); i++) {
                MsgCenterDataModel match = matchList.get(i);
                if (match.getSearchType() == 1) {
                    // index starts at 1, so the values 1 to 3 admit exactly three chat records.
                    // With five type-1 matches, the first three go to temp and the last two to
                    // loadMoreList, and the load-more view stays visible.
                    if(index < 4) {
                        index++;
                        temp.add(matchList.get(i));
                        mLoadMoreView.setVisibility(View.GONE);
                    }else{
                        mLoadMoreView.setVisibility(View.VISIBLE);
                        loadMoreList.add(matchList.get(i));
                    }
                } else {
                    // Type-0 rows keep their original order and have no limit.
                    tempAll.add(matchList.get(i));
                }
            }
            // Header rows are plain MsgCenterDataModel items with only headType and headTitle set.
            // A section and its header are added only when the section has rows, so with no
            // matches the result is an empty list.
            if (tempAll.size() > 0) {
                MsgCenterDataModel item = new MsgCenterDataModel();
                item.setHeadType("1");
                item.setHeadTitle("消息号");
                resultList.add(item);
                resultList.addAll(tempAll);
            }
            if (temp.size() > 0) {
                MsgCenterDataModel item = new MsgCenterDataModel();
                item.setHeadType("0");
                item.setHeadTitle("聊天记录");
                resultList.add(item);
                resultList.addAll(temp);
            }
            return resultList;
        }
        return null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void oneClickListener(int position) {
        // Hides the keyboard first and reads the row 100 ms later. position is an index into
        // mMatchList, header rows included, so it must match the adapter's positions.
        SoftKeyboardHelper.hideKeyboard(this);
        mSearchRecycle.postDelayed(() -> {
            MsgCenterDataModel dataModel = mMatchList.get(position);
            // More than one hit in the conversation opens the secondary search, scoped by the
            // trimmed key and the cid; otherwise the chat is opened directly.
            if (dataModel.getMatchCount() > 1) {
                Intent intent = new Intent(context, MsgSearchSecondaryActivity.class);
                intent.putExtra("key", mCenterSearchEdit.getText().toString().trim());
                intent.putExtra("cid", dataModel.getCid());
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                if (PririlixBaseApplication.IS_NEW_IM) {
                    IMessage message = dataModel.getMessage();
                    if (message != null) {
                        // Group conversations pass 0 as the peer uid, and locationMsgId lets the
                        // chat view position itself at the matched message. Without a message, a
                        // peer conversation's cid goes in as the last argument, and groups pass 0.
                        bundle.putLong(JGApplication.PEER_UID, dataModel.isGroup() ? 0 : dataModel.getCid());
                        bundle.putLong("locationMsgId", message.msgLocalID);
                        JGApplication.gotoChatView(context, "", bundle, 0);
                    } else {
                        JGApplication.gotoChatView(context, "", null, !dataModel.isGroup() ? dataModel.getCid() : 0);
                    }
                } else {
                    // The old IM mode passes the conversation details in the bundle. Groups need a
                    // numeric targetId, since Long.parseLong throws NumberFormatException
                    // otherwise.
                    bundle.putString("conv_title", dataModel.getNickname());
                    if (dataModel.isGroup()) {
                        bundle.putLong("groupId", Long.parseLong(dataModel.getTargetId()));
                        bundle.putString("localConvId", dataModel.getId());
                        bundle.putString("", "" + dataModel.getUnReadMsgCnt());
                    } else {
                        bundle.putString("targetId", dataModel.getTargetId());
                        bundle.putString("targetAppKey", dataModel.getAppKey());
                        bundle.putBoolean("offline", dataModel.isOffLine());
                        bundle.putString("localConvId", dataModel.getId());
                        bundle.putInt("orderId", dataModel.getOrderId());
                        bundle.putString("staffType", dataModel.getStaffType());
                    }
                    JGApplication.gotoChatView(context, "", bundle, 0);
                }
            }
        }, 100);
    }

    @Override
    public void longClickListener(int position) {

    }
}
