/*
 * Builds the chat's input bar entirely in code: the quick-menu row, the input row, and a
 * FuncLayout panel below them. The face and "+" keys toggle that panel's emoticon and tools views
 * after closing the soft keyboard. The text watcher swaps "+" and send. setVideoText swaps typing
 * for hold-to-talk. showNeedMenu fills the quick menu and sends a message when an item is tapped.
 * The activity supplies the emoticon adapter, the tools view and key listeners, and gets at the
 * inner views through the getters.
 */
package com.ch999.chatjiuji.utils.keyboard;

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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.model.WelcomeInfoBean;
import com.ch999.chatjiuji.utils.keyboard.adapter.EmoticonsAdapter;
import com.ch999.chatjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.ch999.chatjiuji.utils.keyboard.widget.EmoticonsEditText;
import com.ch999.chatjiuji.utils.keyboard.widget.FuncLayout;
import com.ch999.chatjiuji.view.RecordVoiceButton;

import java.util.List;

/**
 * The chat's input bar: a voice/text switch, the text input (or the hold-to-talk button), the
 * emoticon key, the tools key ("+", shown while the input is empty) and the send button (shown
 * while there is text); under it the panel with the emoticons or the tools; above it the quick
 * menu of the online customer service.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    /**
     * Keys under which views are registered in and toggled on mLyKvml. The grid is registered in
     * the constructor, the tools view later through addFuncView.
     */
    private static final int FUNC_TYPE_EMOTICON = -1;
    private static final int FUNC_TYPE_APPS = -2;

    /**
     * Its parent is the HorizontalScrollView made in the constructor; showNeedMenu shows or hides
     * that parent, not this row.
     */
    private final LinearLayout mMenuBar;
    private final LinearLayout mInputBar;
    private final ImageView mBtnVoiceOrText;
    private final EmoticonsEditText mEtChat;
    private final RecordVoiceButton mBtnVoice;
    private final ImageView mBtnFace;
    private final ImageView mBtnMultimedia;
    private final Button mBtnSend;
    /**
     * Holds the emoticon grid and the tools view. Only the view whose key is toggled is shown, and
     * it reports whether the keyboard or a panel is open.
     */
    private final FuncLayout mLyKvml;
    private final GridView mEmoticonGrid;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Six dp of padding around the input row; on a density-3 screen this is 18 px.
        int pad = dp(6);

        mMenuBar = new LinearLayout(context);
        mMenuBar.setOrientation(HORIZONTAL);
        HorizontalScrollView menuScroll = new HorizontalScrollView(context);
        menuScroll.addView(mMenuBar);
        // The menu row stays hidden until showNeedMenu gets a non-empty list.
        menuScroll.setVisibility(GONE);
        addView(menuScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInputBar = new LinearLayout(context);
        mInputBar.setOrientation(HORIZONTAL);
        mInputBar.setGravity(Gravity.CENTER_VERTICAL);
        mInputBar.setPadding(pad, pad, pad, pad);
        addView(mInputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mBtnVoiceOrText = new ImageView(context);
        mBtnVoiceOrText.setId(R.id.btn_voice_or_text);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
        mBtnVoiceOrText.setContentDescription("语音");
        mInputBar.addView(mBtnVoiceOrText, new LayoutParams(dp(36), dp(36)));

        mEtChat = new EmoticonsEditText(context);
        mEtChat.setHint("请输入消息");
        mEtChat.setMaxLines(4);
        // Weight 1 with zero width lets the input fill whatever the icons leave. The voice button
        // below takes the same slot, and setVideoText keeps exactly one of the two visible.
        mInputBar.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mBtnVoice = new RecordVoiceButton(context);
        mBtnVoice.setText("按住 说话");
        mBtnVoice.setVisibility(GONE);
        mInputBar.addView(mBtnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mBtnFace = new ImageView(context);
        mBtnFace.setImageResource(R.drawable.e1);
        mBtnFace.setContentDescription("表情");
        mInputBar.addView(mBtnFace, new LayoutParams(dp(36), dp(36)));

        mBtnMultimedia = new ImageView(context);
        mBtnMultimedia.setImageResource(android.R.drawable.ic_input_add);
        mBtnMultimedia.setContentDescription("更多");
        mInputBar.addView(mBtnMultimedia, new LayoutParams(dp(36), dp(36)));

        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        // Starts hidden because the input starts empty; the text watcher shows it once there is
        // text.
        mBtnSend.setVisibility(GONE);
        mInputBar.addView(mBtnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLyKvml = new FuncLayout(context);
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEmoticonGrid = new GridView(context);
        mEmoticonGrid.setNumColumns(7);
        // Seven columns of emoticons; the adapter comes later through setAdapter.
        mLyKvml.addFuncView(FUNC_TYPE_EMOTICON, mEmoticonGrid);

        mBtnFace.setOnClickListener(v -> toggleFuncView(FUNC_TYPE_EMOTICON));
        mBtnMultimedia.setOnClickListener(v -> toggleFuncView(FUNC_TYPE_APPS));
        // Tapping the input closes any open panel, so the soft keyboard does not stack on top of
        // it.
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
                // Send and "+" are swapped on every change, so exactly one of them is visible:
                // typing "a" shows send, and clearing the text brings "+" back.
                boolean empty = TextUtils.isEmpty(s);
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density, truncating: 36 dp at density 2.75 gives 99
     * px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * In voice mode the text input is brought back first. setVideoText opens the soft keyboard, so
     * the close right after it is needed before the panel is toggled; otherwise the keyboard and
     * the panel would both show.
     */
    private void toggleFuncView(int key) {
        if (!isText()) {
            setVideoText();
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        mLyKvml.toggleFuncView(key);
    }

    /**
     * The grid shows nothing until an adapter is set here.
     */
    public void setAdapter(EmoticonsAdapter adapter) {
        mEmoticonGrid.setAdapter(adapter);
    }

    /**
     * The listener is handed to the FuncLayout, which reports when panels open and close.
     */
    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    /** The view the tools key ("+") shows. */
    public void addFuncView(View view) {
        // Registers the view that the "+" key toggles. Until this is called, toggling
        // FUNC_TYPE_APPS has no view to show.
        mLyKvml.addFuncView(FUNC_TYPE_APPS, view);
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
        mLyKvml.hideAllFuncView();
    }

    /** Back closes an open panel first. */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // While the keyboard or a panel is open, both the down and the up of Back are consumed,
        // and the panels close only on the up. When nothing is open, false lets the caller handle
        // Back as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLyKvml.isOnSoftKeyboardOrFunc()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return false;
    }

    public boolean isText() {
        // Text mode is read from the input's visibility, so only setVideoText should change that
        // visibility.
        return mEtChat.getVisibility() == VISIBLE;
    }

    /** Switches between typing and the hold-to-talk button. */
    public void setVideoText() {
        // Going to voice mode closes the keyboard and panels first, because they belong to the
        // input that is about to be hidden.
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
            // Going back to text focuses the input and opens the soft keyboard at once.
            EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
        }
    }

    /** The whole input goes away (the staff member is offline). */
    public void hideBottomView() {
        // reset runs first so the soft keyboard does not stay up for a view that is gone.
        reset();
        setVisibility(GONE);
    }

    /** The quick menu: a tap sends the menu's question to the customer service. */
    public void showNeedMenu(List<WelcomeInfoBean.MenuBean> menus, Conversation conversation, ChattingListAdapter adapter) {
        // Old items are removed first, so a repeated call replaces the menu instead of adding to
        // it.
        mMenuBar.removeAllViews();
        for (WelcomeInfoBean.MenuBean menu : menus) {
            TextView item = new TextView(getContext());
            item.setText(menu.getText());
            item.setPadding(dp(10), dp(4), dp(10), dp(4));
            item.setOnClickListener(v -> {
                // Each tap builds a new text message from the item's text, id and type in the
                // given conversation. It is sent with a read receipt requested and added to the
                // chat list right away, without waiting for the send to finish.
                Message message = MyMessage.createMessage(getContext(), 0, menu.getText(), "", 0, 0, 0, 0, 0,
                        "", 0, conversation, menu.getId(), menu.getType());
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(message, options);
                adapter.addMsgFromReceiptToList(message);
            });
            mMenuBar.addView(item);
        }
        ((View) mMenuBar.getParent()).setVisibility(menus.isEmpty() ? GONE : VISIBLE);
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public RecordVoiceButton getBtnVoice() {
        return mBtnVoice;
    }

    public View getVoiceOrText() {
        return mBtnVoiceOrText;
    }
}
