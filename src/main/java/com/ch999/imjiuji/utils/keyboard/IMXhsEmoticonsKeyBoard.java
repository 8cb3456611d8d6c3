/*
 * Lays out the whole chat input in code as three stacked rows. At the top is a horizontally
 * scrolling strip of quick menus or common words, hidden until filled. In the middle is the input
 * bar. At the bottom is a FuncLayout holding panels keyed by negative ints. A TextWatcher swaps
 * the "+" key for the send button as text appears and disappears. setParams must be called before
 * any quick message can be sent, since sendText and the menu taps need the activity. The host
 * supplies the emoticon adapter through setAdapter and the tools view through addFuncView, and
 * wires the send and voice buttons through the getters.
 */
package com.ch999.imjiuji.utils.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.CommonWordsAdapter;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.model.IMCommonWordsBean;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.utils.keyboard.adapter.EmoticonsAdapter;
import com.ch999.imjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.ch999.imjiuji.utils.keyboard.widget.EmoticonsEditText;
import com.ch999.imjiuji.utils.keyboard.widget.FuncLayout;
import com.ch999.imjiuji.view.IMRecordVoiceButton;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM chat's input bar: a voice/text switch, the text input (or the hold-to-talk button), the
 * emoticon key, the tools key ("+", shown while the input is empty) and the send button (shown
 * while there is text); under it the panel with the emoticons, the tools or the common words;
 * above it the quick menus of the online customer service and the common words strip.
 */
public class IMXhsEmoticonsKeyBoard extends LinearLayout {
    /**
     * Keys under which the panels are registered in mLyKvml; toggleFuncView and addFuncView must
     * use these same values.
     */
    private static final int FUNC_TYPE_EMOTICON = -1;
    private static final int FUNC_TYPE_APPS = -2;
    private static final int FUNC_TYPE_WORDS = -3;

    /**
     * Sits inside a HorizontalScrollView; showing and hiding the strip is done through
     * mMenuBar.getParent().
     */
    private final LinearLayout mMenuBar;
    private final ImageView mBtnVoiceOrText;
    private final EmoticonsEditText mEtChat;
    private final IMRecordVoiceButton mBtnVoice;
    private final ImageView mBtnMultimedia;
    private final Button mBtnSend;
    private final FuncLayout mLyKvml;
    private final GridView mEmoticonGrid;
    /**
     * Shared by the common-words panel and the strip above the input. setCommonWords replaces it
     * and setPririlixKuaWords appends to it.
     */
    private final List<IMCommonWordsBean> mWords = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so each change to mWords needs
     * notifyDataSetChanged to appear.
     */
    private final CommonWordsAdapter mWordsAdapter = new CommonWordsAdapter(mWords);

    /**
     * These four are null or 0 until setParams; sendText and the menu taps check mActivity before
     * use.
     */
    private ImChatActivity mActivity;
    private IMUserInfo mPeerUserInfo;
    private IMUserInfo mMyUserInfo;
    private long mGroupId;

    public IMXhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public IMXhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // dp(6) at a density of 3.0 gives 18 px of padding on every side of the input bar.
        int pad = dp(6);

        mMenuBar = new LinearLayout(context);
        mMenuBar.setOrientation(HORIZONTAL);
        HorizontalScrollView menuScroll = new HorizontalScrollView(context);
        menuScroll.addView(mMenuBar);
        // Hidden at first; showNeedMenu, or setCommonWords with show, makes it visible.
        menuScroll.setVisibility(GONE);
        addView(menuScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad, pad, pad);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mBtnVoiceOrText = new ImageView(context);
        mBtnVoiceOrText.setId(R.id.btn_voice_or_text);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
        mBtnVoiceOrText.setContentDescription("语音");
        inputBar.addView(mBtnVoiceOrText, new LayoutParams(dp(36), dp(36)));

        mEtChat = new EmoticonsEditText(context);
        mEtChat.setHint("请输入消息");
        mEtChat.setMaxLines(4);
        // Width 0 with weight 1 gives the input all width the fixed-size keys leave. mBtnVoice
        // takes the same slot, and setVideoText keeps exactly one of the two visible.
        inputBar.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mBtnVoice = new IMRecordVoiceButton(context, null);
        mBtnVoice.setText("按住 说话");
        mBtnVoice.setGravity(Gravity.CENTER);
        mBtnVoice.setVisibility(GONE);
        inputBar.addView(mBtnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView btnFace = new TextView(context);
        btnFace.setText("☺");
        btnFace.setTextSize(22);
        btnFace.setGravity(Gravity.CENTER);
        btnFace.setContentDescription("表情");
        inputBar.addView(btnFace, new LayoutParams(dp(36), dp(36)));

        mBtnMultimedia = new ImageView(context);
        mBtnMultimedia.setImageResource(android.R.drawable.ic_input_add);
        mBtnMultimedia.setContentDescription("更多");
        inputBar.addView(mBtnMultimedia, new LayoutParams(dp(36), dp(36)));

        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        // Hidden until the TextWatcher sees text; the click handling is attached by the caller
        // through getBtnSend.
        mBtnSend.setVisibility(GONE);
        inputBar.addView(mBtnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLyKvml = new FuncLayout(context);
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEmoticonGrid = new GridView(context);
        mEmoticonGrid.setNumColumns(7);
        // The grid's adapter is not set here; it comes from setAdapter, and seven columns are
        // used.
        mLyKvml.addFuncView(FUNC_TYPE_EMOTICON, mEmoticonGrid);
        RecyclerView words = new RecyclerView(context);
        words.setLayoutManager(new LinearLayoutManager(context));
        words.setAdapter(mWordsAdapter);
        // A tap sends the word at once. position indexes mWords, which is also the adapter's list,
        // so the two stay in step.
        mWordsAdapter.setOnItemClickListener((adapter, view, position) -> sendText(mWords.get(position).getContent()));
        mLyKvml.addFuncView(FUNC_TYPE_WORDS, words);

        btnFace.setOnClickListener(v -> toggleFuncView(FUNC_TYPE_EMOTICON, true));
        // The view for FUNC_TYPE_APPS is not created here; it comes from addFuncView.
        mBtnMultimedia.setOnClickListener(v -> toggleFuncView(FUNC_TYPE_APPS, true));
        // Tapping the input closes any open panel, so the soft keyboard that opens for the input
        // does not appear together with a panel.
        mEtChat.setOnClickListener(v -> mLyKvml.hideAllFuncView());
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isEmpty is true only for zero length, so whitespace alone still shows the send
                // button and hides "+".
                boolean empty = TextUtils.isEmpty(s);
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    private int dp(int value) {
        // Truncates instead of rounding: dp(6) at a density of 2.75 is 16.5 and gives 16 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The chat and the parties its quick messages go between. */
    public void setParams(ImChatActivity activity, IMUserInfo peerUserInfo, IMUserInfo myUserInfo, long groupId) {
        mActivity = activity;
        mPeerUserInfo = peerUserInfo;
        mMyUserInfo = myUserInfo;
        mGroupId = groupId;
    }

    /** Sends the text as a message of the chat (a common word or a quick menu). */
    private void sendText(String text) {
        // Does nothing before setParams has supplied the activity, or when the text is null or
        // empty.
        if (mActivity == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Builds a type-0 text message for the stored peer, self and group. The activity sends it
        // and then adds the returned message to the chat list.
        mActivity.addMsgToList(mActivity.sendMessageContent(IMMyMessage.createTextMessage(mActivity, 0, text,
                "", "", 0, 0, 0, 0, 0, "", 0, "", 0, "", mPeerUserInfo, mMyUserInfo, mGroupId)));
    }

    /** Shows the panel of that key (or hides it when shown); the emoticons and tools close the soft keyboard. */
    public void toggleFuncView(int key, boolean closeSoftKeyboard) {
        // In voice mode this first switches back to text. setVideoText opens the soft keyboard on
        // that path, so when closeSoftKeyboard is true the next step closes it again before the
        // panel shows.
        if (!isText()) {
            setVideoText();
        }
        if (closeSoftKeyboard) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        }
        // Whether the key's panel opens or closes is decided by FuncLayout from its current state.
        mLyKvml.toggleFuncView(key);
    }

    public void setAdapter(EmoticonsAdapter adapter) {
        // For example the adapter from SimpleCommonUtils.getCommonAdapter.
        mEmoticonGrid.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    /** The view the tools key ("+") shows. */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPS, view);
    }

    /** The common words of the panel; with show they also stand above the input, one tap away. */
    public void setCommonWords(List<IMCommonWordsBean> words, boolean show) {
        // Clearing first means each call also drops praise words added earlier, so
        // setPririlixKuaWords must come after this call.
        mWords.clear();
        if (words != null) {
            mWords.addAll(words);
        }
        mWordsAdapter.notifyDataSetChanged();
        // The strip is rebuilt only when show is true and words exist; otherwise the strip keeps
        // whatever it showed before, including quick menus.
        if (show && !mWords.isEmpty()) {
            mMenuBar.removeAllViews();
            for (IMCommonWordsBean word : mWords) {
                // Each lambda captures its own word, so every strip item sends its own text.
                addMenuItem(word.getContent(), v -> sendText(word.getContent()));
            }
            ((View) mMenuBar.getParent()).setVisibility(VISIBLE);
        }
    }

    /** The praise words ("夸一夸"), after the common words of the panel. */
    public void setPririlixKuaWords(List<IMCommonWordsBean> words) {
        // Appended only to the panel list, never to the strip; a null list leaves everything
        // unchanged.
        if (words != null) {
            mWords.addAll(words);
            mWordsAdapter.notifyDataSetChanged();
        }
    }

    /** The quick menus of the online customer service: a tap sends the menu's text or opens its link. */
    public void showNeedMenu(List<IMWelcomeInfoBean.MainMenusBean> menus, Conversation conversation,
                             ImChattingListAdapter adapter) {
        // Clears the strip first, which also removes any common-word items put there by
        // setCommonWords.
        mMenuBar.removeAllViews();
        for (IMWelcomeInfoBean.MainMenusBean menu : menus) {
            addMenuItem(menu.getText(), v -> {
                // A menu with a non-empty murl opens that route. Otherwise, if setParams has been
                // called, it sends a type-5 message carrying the menu id and text. Without either,
                // the tap does nothing.
                if (!TextUtils.isEmpty(menu.getMurl())) {
                    new MDRouters.Builder().build(menu.getMurl()).create(getContext()).go();
                } else if (mActivity != null) {
                    mActivity.addMsgToList(mActivity.sendMessageContent(IMMyMessage.createTextMessage(mActivity, 5,
                            "", "", "", 0, 0, 0, 0, 0, "", 0, "", menu.getId(), menu.getText(),
                            mPeerUserInfo, mMyUserInfo, mGroupId)));
                    // The passed chat list adapter is refreshed after the message is added to the
                    // list.
                    adapter.notifyDataSetChanged();
                }
            });
        }
        ((View) mMenuBar.getParent()).setVisibility(menus.isEmpty() ? GONE : VISIBLE);
    }

    private void addMenuItem(String text, OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setPadding(dp(10), dp(4), dp(10), dp(4));
        item.setOnClickListener(listener);
        mMenuBar.addView(item);
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        // Closes the soft keyboard and then hides every panel; toggleFuncView and setVideoText
        // rely on this to clear the input area.
        EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        mLyKvml.hideAllFuncView();
    }

    /** Back closes an open panel first. */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // While the keyboard or a panel shows, both the down and up events of Back are consumed,
        // but reset runs only on up. One press therefore closes the input area once and does not
        // reach the activity. Otherwise false leaves the event to normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLyKvml.isOnSoftKeyboardOrFunc()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return false;
    }

    public boolean isText() {
        // Text mode has no flag of its own; it is read from the input's visibility, which
        // setVideoText switches.
        return mEtChat.getVisibility() == VISIBLE;
    }

    /** Switches between typing and the hold-to-talk button. */
    public void setVideoText() {
        // Text to voice first resets, so no panel or keyboard stays open over the talk button.
        // Voice to text opens the soft keyboard on the input.
        if (isText()) {
            reset();
            mEtChat.setVisibility(GONE);
            mBtnVoice.setVisibility(VISIBLE);
            mBtnVoiceOrText.setImageResource(android.R.drawable.ic_menu_edit);
            mBtnVoiceOrText.setContentDescription("键盘");
        } else {
            mBtnVoice.setVisibility(GONE);
            mEtChat.setVisibility(VISIBLE);
            mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
            mBtnVoiceOrText.setContentDescription("语音");
            EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
        }
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public IMRecordVoiceButton getBtnVoice() {
        return mBtnVoice;
    }

    public View getVoiceOrText() {
        return mBtnVoiceOrText;
    }
}
