/*
 * Searches the locally stored chat messages of one conversation for a typed key and lists each hit
 * as its own row. setUp finds the conversation whose cid matches the "cid" extra in
 * NewMsgCenterFragment.mFinalCenterData, and closes the page if there is none. It then puts the
 * "key" extra into the search box, whose text watcher calls queryKeyStr and fills or refreshes the
 * adapter. Tapping a row opens the chat view with that message's local id. The current user's
 * profile, loaded from Realm or the network, supplies the name and avatar for messages that user
 * sent.
 */
package com.ch999.msgcenter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.ch999.imjiuji.helper.IMPririlixControl;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.adapter.MsgSearchListAdapter;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.SoftKeyboardHelper;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class MsgSearchSecondaryActivity extends PririlixBaseActivity implements View.OnClickListener, MsgSearchListAdapter.ConversationItemClickListener {
    private Context mContext;
    private TextView mCenterSearchText;
    private EditText mCenterSearchEdit;
    private ImageView mBtnClear;
    private TextView mBtnCancel;
    private RecyclerView mSearchRecycle;
    private LinearLayout mEmptyView, mSearchListLayout,mLoadMoreView;
    private MsgSearchListAdapter mMsgListItemAdapter;
    private MsgCenterDataModel msgCenterDataModel;
    /**
     * Rows shown by the adapter. Every non-empty text change replaces it, and oneClickListener
     * reads from it by position, so positions always refer to the latest search.
     */
    private List<MsgCenterDataModel> mMatchList;
    /**
     * Rows appended to mMatchList by the load-more click; that click does nothing while this list
     * is empty.
     */
    private List<MsgCenterDataModel> loadMoreList=new ArrayList<>();
    private String keyStr;
    private IMPririlixControl imOaControl;
    /**
     * Current user's profile. It stays null until found in Realm or returned by the network, and
     * until then rows fall back to the conversation's name and avatar.
     */
    private IMUserInfo myUserInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_msg_search_secondary);
        mContext=this;
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mCenterSearchText=findViewById(R.id.center_search_text);
        mCenterSearchEdit=findViewById(R.id.center_search_edit);
        mBtnClear=findViewById(R.id.btn_clear);
        mBtnCancel=findViewById(R.id.cancel);
        mEmptyView=findViewById(R.id.empty_msg_hint_layout);
        mSearchRecycle=findViewById(R.id.search_recycle);
        mLoadMoreView=findViewById(R.id.load_more_container);
        mBtnClear.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mLoadMoreView.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        imOaControl=new IMPririlixControl(context);
        initMyUserInfo();
        keyStr=getIntent().getStringExtra("key");
        long cid=getIntent().getLongExtra("cid",0);
        // The conversation comes from the list NewMsgCenterFragment already holds. The first entry
        // whose cid equals the extra wins, and a missing extra gives cid 0.
        if (NewMsgCenterFragment.mFinalCenterData!=null&&
                NewMsgCenterFragment.mFinalCenterData.size()>0){
            for (MsgCenterDataModel model:NewMsgCenterFragment.mFinalCenterData){
                if (model.getCid()==cid){
                    msgCenterDataModel=model;
                    break;
                }
            }
        }
        // Without a matching conversation the page closes, and the return keeps the rest of setUp
        // from dereferencing the null model.
        if (msgCenterDataModel==null){
            finish();
            return;
        }
        // The text watcher is registered here, before the key is set two lines below, so setting
        // the passed key already runs the first search and shows its results.
        initEditStatus();
        mCenterSearchText.setText(msgCenterDataModel.getNickname());
        mCenterSearchEdit.setText(keyStr);
        mCenterSearchEdit.setSelection(keyStr.length());
        mSearchRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSearchRecycle.setItemAnimator(new DefaultItemAnimator());
    }

    private void initEditStatus() {
        // Delayed by 100 ms so focus and the soft keyboard are requested after the layout is up.
        // The search bar's pivot is set to the screen width and the top, the point any later scale
        // or rotation of it would use.
        mCenterSearchEdit.postDelayed(() -> {
                mCenterSearchEdit.setSelected(true);
                mCenterSearchEdit.requestFocus();
                InputMethodManager imm =  (InputMethodManager) mCenterSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mCenterSearchEdit, InputMethodManager.SHOW_IMPLICIT);
                View searchLayoutView = findViewById(R.id.layout_search);
                searchLayoutView.setPivotX(getResources().getDisplayMetrics().widthPixels);
                searchLayoutView.setPivotY(0);
        }, 100);
        mCenterSearchEdit.setHint("搜索消息记录");
        mCenterSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, and only when there is text, because the
            // search already ran in the text watcher. Returning true consumes the search action;
            // other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(!TextUtils.isEmpty(mCenterSearchEdit.getText().toString())){
                    hiddenKeyboard();
                }
                return true;
            }
            return false;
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
                // Runs the search on every edit with the trimmed text as the key. For example,
                // with "  " the text is not empty, so the clear button shows, but queryKeyStr gets
                // "" and returns null, and the empty hint appears.
                if (!TextUtils.isEmpty(s)){
                    mBtnClear.setVisibility(View.VISIBLE);
                    mMatchList=queryKeyStr(s.toString().trim());
                    if (mMatchList != null && mMatchList.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSearchRecycle.setVisibility(View.VISIBLE);
                        // The adapter is built on the first hit and reused afterwards, getting
                        // each new list and key through refreshList.
                        if(mMsgListItemAdapter == null) {
                            mMsgListItemAdapter = new MsgSearchListAdapter(mContext, mMatchList, s.toString().trim());
                            mMsgListItemAdapter.setConversationItemClickListener(MsgSearchSecondaryActivity.this);
                            mSearchRecycle.setAdapter(mMsgListItemAdapter);
                        } else {
                            mMsgListItemAdapter.refreshList(mMatchList,s.toString().trim());
                        }
                    }else{
                        mSearchRecycle.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Empty text hides the results but leaves the empty hint as it was.
                    mBtnClear.setVisibility(View.GONE);
                    if (mSearchRecycle!=null){
                        mSearchRecycle.setVisibility(View.GONE);
                    }
                }
            }
        });
        mCenterSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    private void hiddenKeyboard() {
        if (mCenterSearchEdit!=null){
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCenterSearchEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing sets empty text, which the watcher turns into hidden results and a hidden clear
        // button.
        if (id == R.id.btn_clear) {
            mCenterSearchEdit.setText("");
        } else if (id == R.id.cancel) {
            hiddenKeyboard();
            finish();
        } else if (id == R.id.load_more_container) {
            // Load more appends the extra rows and hides its container. The adapter is then
            // notified that the whole list changed.
            if (mMsgListItemAdapter!=null&&mMatchList!=null&&loadMoreList.size()>0){
                mLoadMoreView.setVisibility(View.GONE);
                mMatchList.addAll(loadMoreList);
                mMsgListItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据字符串查找消息
     * */
    public List<MsgCenterDataModel> queryKeyStr(String key) {
        // Returns null rather than an empty list for no key; the watcher treats both as no
        // results.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<IMessage> msgList = new ArrayList<>();
        PeerMessageDB p = PeerMessageDB.getInstance();
        GroupMessageDB g = GroupMessageDB.getInstance();
        // keyMatch searches the whole group or peer store, not just this conversation; the cid
        // test below drops rows from other conversations.
        if (msgCenterDataModel.isGroup()) {
            msgList.addAll(g.keyMatch(key));
        } else {
            msgList.addAll(p.keyMatch(key));
        }
        // Removing through the iterator avoids a ConcurrentModificationException. Only messages
        // whose getMsgStats() is 0 stay.
        Iterator<IMessage> ito = msgList.iterator();
        while (ito.hasNext()) {
            IMessage msgLocal = ito.next();
            if (msgLocal.getMsgStats() != 0) {
                ito.remove();
            }
        }
        Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG + "queryMsgList:" + msgList);
        List<MsgCenterDataModel> sqlList=new ArrayList<>();
        for (IMessage im:msgList){
            // Only results of this conversation's kind are in the list. A group message is kept
            // when its receiver is this cid, a peer message when its sender or receiver is.
            if (msgCenterDataModel.isGroup()?msgCenterDataModel.getCid()==im.receiver:(msgCenterDataModel.getCid()==im.sender||msgCenterDataModel.getCid()==im.receiver)){
                // Each matching message becomes its own row. Conversation fields (cid, rowid, last
                // content, unread count) are copied, while the time and the attached message come
                // from the hit, with matchCount 1. For example, two hits in one chat give two rows
                // with their own timestamps.
                MsgCenterDataModel messageRow=new MsgCenterDataModel();
                messageRow.setCid(msgCenterDataModel.getCid());
                messageRow.setRowid(msgCenterDataModel.getRowid());
                messageRow.setLastMsgTime(im.timestamp);
                messageRow.setLastIMsgContent(msgCenterDataModel.getLastIMsgContent());
                // Messages sent by the current user show that user's name and avatar. All others,
                // and every message while myUserInfo is null, show the conversation's.
                messageRow.setNickname(myUserInfo!=null&&myUserInfo.getUid()==im.sender?myUserInfo.getNickname():msgCenterDataModel.getNickname());
                messageRow.setAvatar(myUserInfo!=null&&myUserInfo.getUid()==im.sender?myUserInfo.getAvatar():msgCenterDataModel.getAvatar());
                messageRow.setGroup(msgCenterDataModel.isGroup());
                messageRow.setHide(false);
                messageRow.setType(0);
                messageRow.setSearchType(1);
                messageRow.setOffLine(false);
                messageRow.setOrderId(0);
                messageRow.setStaffType("");
                messageRow.setTime(im.timestamp);
                messageRow.setUnReadMsgCnt(msgCenterDataModel.getUnReadMsgCnt());
                messageRow.setMatchCount(1);
                messageRow.setMessage(im);
                sqlList.add(messageRow);
            }
        }
        return sqlList;
    }
    @Override
    public void oneClickListener(int position) {
        // The keyboard is hidden first and the chat opens 100 ms later. The row is read from
        // mMatchList when the delay ends.
        SoftKeyboardHelper.hideKeyboard(MsgSearchSecondaryActivity.this);
        mSearchRecycle.postDelayed(() -> {
                Bundle bundle = new Bundle();
                MsgCenterDataModel userContent = mMatchList.get(position);
                IMessage message = userContent.getMessage();
                // With a message, the bundle carries the peer uid (0 for a group) and the
                // message's local id under "locationMsgId". Without one, no bundle is built and
                // the uid, again 0 for a group, is passed directly.
                if (message != null) {
                    bundle.putLong(JGApplication.PEER_UID, userContent.isGroup() ? 0 : userContent.getCid());
                    bundle.putLong("locationMsgId", message.msgLocalID);
                    JGApplication.gotoChatView(context, "", bundle, 0);
                } else {
                    JGApplication.gotoChatView(context, "", null, userContent.isGroup() ? 0 : userContent.getCid());
                }
        }, 100);
    }

    @Override
    public void longClickListener(int position) {

    }

    @Override
    public void refreshView() {

    }

    private void initMyUserInfo() {
        // The cached profile is looked up by the uid stored under "currentUid", with an empty user
        // name. Only if none is found is it fetched by that uid as text and then saved to Realm.
        long currentUid = IMSPManager.getLong("currentUid");
        this.myUserInfo = IMUserInfoRealmOperation.getInstance().getOneByUidOrUserName(currentUid, "");
        if (this.myUserInfo == null) {
            imOaControl.getUserInfoByUsername(context, "", currentUid + "", new ResultCallback<IMUserInfo>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // On failure only a log line is written, so myUserInfo stays null.
                    Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                }

                @Override
                public void onSucc(Object response, String text, String url, int i) {
                    Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + text);
                    // Set asynchronously, so rows built before this callback keep the fallback
                    // name and avatar until the next search.
                    myUserInfo = (IMUserInfo) response;
                    IMUserInfoRealmOperation.getInstance().insertOrUpdate(myUserInfo);
                }
            });
        }
    }
}
