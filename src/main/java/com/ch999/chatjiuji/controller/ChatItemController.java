/*
 * Each handle method takes one message, reads its content extras and writes them into the given
 * ViewHolder, setting listeners that lead taps to playback, router links, the presenter or message
 * sending. The controller keeps state across rows: one MediaPlayer with the position it plays, the
 * rating picked per staff id, and one rotating animation shared by every sending row. Rows that
 * can be my own end with showSendState. The constructor registers a lifecycle callback that
 * releases the player when the activity it was built with is destroyed.
 */
package com.ch999.chatjiuji.controller;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.ch999.chatjiuji.Interface.DialogFragmentDataCallback;
import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.adapter.EvaluateAdapter;
import com.ch999.chatjiuji.database.OrderDataBean;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.fragment.CommentDialogFragment;
import com.ch999.chatjiuji.model.EvaluateTagBean;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.model.UserComment;
import com.ch999.chatjiuji.model.WelcomeInfoBean;
import com.ch999.chatjiuji.operation.OrderDataRealmOperation;
import com.ch999.chatjiuji.operation.ProductDataRealmOperation;
import com.ch999.chatjiuji.presenter.ConversationPresenter;
import com.ch999.chatjiuji.utils.EmotionUtils;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Fills one row of the chat list for each kind of message (the extra "type" of its text
 * content): text with emoticons, image, voice, order and product cards, notices, the rating card,
 * the bot's answer, the offline tip, the quick menu and business cards. Rows of my own messages
 * show whether they are being sent or failed (tap to resend).
 */
public class ChatItemController {
    /**
     * Matches a number in square brackets, such as "[12]"; each match is looked up as a classic
     * emoticon.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[\\d+\\]");
    /**
     * Label under the faces, indexed by rating minus one: rating 1 shows the first text and rating
     * 5 the last.
     */
    private static final String[] SPHIZ_TEXTS = {"很生气，差评！", "哎，不满意", "还凑合，需要继续改进", "还不错，挺满意的", "超级赞，非常完美"};

    private final ChattingListAdapter mAdapter;
    final Activity mContext;
    private final Conversation mConv;
    private final float mDensity;
    private final ChattingListAdapter.ContentLongClickListener mLongClickListener;
    /**
     * setmMsgList stores the caller's list itself, so later changes to that list show here too.
     */
    private List<Message> mMsgList = new ArrayList<>();
    /**
     * One player for every voice row, so starting one voice stops any other that is playing.
     */
    private final MediaPlayer mp = new MediaPlayer();
    /**
     * Adapter position of the voice now playing, -1 when none; it goes back to -1 on completion,
     * on stop and when the activity is destroyed.
     */
    private int mPlayingPosition = -1;
    /** The rating (1 to 5) picked on each staff member's rating card. */
    private final Map<Integer, Integer> mPosations = new HashMap<>();
    /**
     * Shared by all sending spinners: an endless, even turn of 1000 ms per round about the view's
     * centre.
     */
    public Animation mSendingAnim;

    public ChatItemController(ChattingListAdapter adapter, Activity context, Conversation conv, float density,
                              ChattingListAdapter.ContentLongClickListener longClickListener) {
        mAdapter = adapter;
        mContext = context;
        mConv = conv;
        mDensity = density;
        mLongClickListener = longClickListener;
        mSendingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mSendingAnim.setDuration(1000);
        mSendingAnim.setRepeatCount(Animation.INFINITE);
        mSendingAnim.setInterpolator(new LinearInterpolator());
        // Clearing the position on completion makes the next tap on that row start the voice again
        // instead of stopping it.
        mp.setOnCompletionListener(player -> mPlayingPosition = -1);
        // Registered on the application, so the player can be freed together with this activity;
        // the callback unregisters itself then.
        mContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The application reports every activity, but only the one this controller was
                // built with frees the player.
                if (activity == mContext) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    mPlayingPosition = -1;
                    mp.release();
                }
            }
        });
    }

    public void setmMsgList(List<Message> msgList) {
        mMsgList = msgList;
    }

    /**
     * Prefers the "content" extra, then falls back to a TextContent's own text; it never returns
     * null, so callers can build spans and parse from it directly.
     */
    private static String text(Message msg) {
        MessageContent content = msg.getContent();
        String text = content.getStringExtra("content");
        if (text == null && content instanceof TextContent) {
            text = ((TextContent) content).getText();
        }
        return text == null ? "" : text;
    }

    /** A number extra that may also come as a numeric string; 0 when missing. */
    private static long number(Message msg, String key) {
        // Example: a number extra 42 gives 42, a string "42" gives 42, and a missing or
        // non-numeric value gives 0, since parseLong throws NumberFormatException for both.
        Number number = msg.getContent().getNumberExtra(key);
        if (number != null) {
            return number.longValue();
        }
        try {
            return Long.parseLong(msg.getContent().getStringExtra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sending spinner, the resend button or nothing, by the message's status. */
    private void showSendState(final Message msg, final ChattingListAdapter.ViewHolder holder) {
        // Only my own messages show send state; received rows return here without touching either
        // view.
        if (msg.getDirect() != MessageDirect.send) {
            return;
        }
        // A message still in the created status counts as sending and gets the spinner; send_fail
        // shows the resend button; any other status hides both.
        boolean sending = msg.getStatus() == MessageStatus.created;
        boolean failed = msg.getStatus() == MessageStatus.send_fail;
        if (holder.sendingIv != null) {
            holder.sendingIv.setVisibility(sending ? View.VISIBLE : View.GONE);
            if (sending) {
                holder.sendingIv.startAnimation(mSendingAnim);
            } else {
                holder.sendingIv.clearAnimation();
            }
        }
        if (holder.resend != null) {
            holder.resend.setVisibility(failed ? View.VISIBLE : View.GONE);
            // The listener is set even while the button is hidden; it can only be tapped once a
            // failure shows it.
            holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, msg));
        }
    }

    /** Emoticon codes ("[3]") are drawn as their pictures. */
    private CharSequence withEmoticons(String text, TextView view) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOTICON.matcher(text);
        // Emoticons are drawn at 1.3 times the text size, e.g. 20 px text gives 26 px squares.
        int size = (int) (view.getTextSize() * 1.3f);
        while (matcher.find()) {
            int res = EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, matcher.group());
            // A code with no matching emoticon stays as plain text.
            if (res == -1) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, res);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // The picture covers exactly the matched characters, so the underlying text still
                // holds the code.
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void handleTextMsg(Message msg, ChattingListAdapter.ViewHolder holder, int position) {
        holder.txtContent.setText(withEmoticons(text(msg), holder.txtContent));
        // The tag carries the row position to the shared long-click listener.
        holder.txtContent.setTag(position);
        holder.txtContent.setOnLongClickListener(mLongClickListener);
        if (holder.displayName != null) {
            // The sender's name shows only on received messages in group chats, and only when the
            // sender is known.
            boolean showName = msg.getTargetType() == ConversationType.group && msg.getDirect() == MessageDirect.receive
                    && msg.getFromUser() != null;
            holder.displayName.setVisibility(showName ? View.VISIBLE : View.GONE);
            if (showName) {
                holder.displayName.setText(msg.getFromUser().getDisplayName());
            }
        }
        showSendState(msg, holder);
    }

    public void handleImgMsg(Message msg, ChattingListAdapter.ViewHolder holder, int position) {
        String src = msg.getContent().getStringExtra("src");
        if (!Tools.isEmpty(src)) {
            AsynImageUtil.display(src, holder.picture);
        }
        holder.picture.setTag(position);
        holder.picture.setOnLongClickListener(mLongClickListener);
        if (holder.progressTv != null) {
            // The progress text shows only on my own images still being sent.
            holder.progressTv.setVisibility(msg.getDirect() == MessageDirect.send && msg.getStatus() == MessageStatus.created
                    ? View.VISIBLE : View.GONE);
        }
        // Any image still in the created status is drawn at 75 % opacity.
        holder.picture.setAlpha(msg.getStatus() == MessageStatus.created ? 0.75f : 1.0f);
        showSendState(msg, holder);
    }

    public void handleVoiceMsg(final Message msg, ChattingListAdapter.ViewHolder holder, final int position) {
        long duration = number(msg, "duration");
        // Shown as the number followed by ″, e.g. 7 gives 7″; a missing extra gives 0″.
        holder.voiceLength.setText(duration + "″");
        if (holder.readStatus != null) {
            // Voice rows always hide the read status.
            holder.readStatus.setVisibility(View.GONE);
        }
        holder.voice.setOnClickListener(v -> playVoice(msg, position));
        showSendState(msg, holder);
    }

    /** Plays the voice message, or stops it when it is the one playing. */
    private void playVoice(Message msg, int position) {
        String src = msg.getContent().getStringExtra("src");
        if (Tools.isEmpty(src)) {
            return;
        }
        try {
            // Checked before reset, because reset stops playback and would make isPlaying false.
            boolean same = mPlayingPosition == position && mp.isPlaying();
            // Stops whatever was playing, in this row or another, before anything new starts.
            mp.reset();
            mPlayingPosition = -1;
            // A second tap on the row that is playing only stops it.
            if (same) {
                return;
            }
            mp.setDataSource(src);
            // Starts once preparation ends; until then isPlaying is false, so a tap on the same
            // row while it prepares restarts it rather than stopping it.
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
            mPlayingPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
            CustomMsgDialog.showToastWithDilaog(mContext, "语音播放失败");
        }
    }

    /** The order card: drawn from the stored order, which is fetched when it is not stored yet. */
    public void handleOrderMsg(Message msg, ChattingListAdapter.ViewHolder holder, int position,
                               ConversationPresenter presenter) {
        long orderId = number(msg, "orderId");
        // Looked up in the local store by id; a missing extra gives id 0.
        OrderDataBean order = OrderDataRealmOperation.getInstance().getOne(orderId);
        holder.tvOrderNumber.setText("订单号：" + orderId);
        // Not stored yet: the texts are blanked and the card gets no click listener here; the
        // fetch below needs the order type.
        if (order == null) {
            holder.tvOrderType.setText("");
            holder.tvOrderPrice.setText("");
            holder.tvOrderDate.setText("");
            String orderType = msg.getContent().getStringExtra("orderType");
            // Without an order type nothing is fetched, and the card keeps only its number.
            if (!Tools.isEmpty(orderType)) {
                presenter.getUserOrderByTypeAndIds(orderType, String.valueOf(orderId), true);
            }
        } else {
            holder.tvOrderType.setText(order.getOderName() == null ? "" : order.getOderName().getName());
            holder.tvOrderPrice.setText("¥" + order.getPrice());
            holder.tvOrderDate.setText(order.getTime());
            AsynImageUtil.display(order.getImagePath(), holder.imgOrderPic);
            // The tap follows the stored order's link through the router; an empty link does
            // nothing.
            holder.jmui_layout_order.setOnClickListener(v -> {
                if (!Tools.isEmpty(order.getLink())) {
                    new MDRouters.Builder().build(order.getLink()).create(mContext).go();
                }
            });
        }
        showSendState(msg, holder);
    }

    /** The product card: drawn from the stored product, which is fetched when it is not stored yet. */
    public void handleProductMsg(Message msg, ChattingListAdapter.ViewHolder holder, int position,
                                 ConversationPresenter presenter) {
        long ppid = number(msg, "ppid");
        ProductDataBean product = ProductDataRealmOperation.getInstance().getOne(ppid);
        holder.tvOrderRecordPpidRight.setText("商品编号：" + ppid);
        if (product == null) {
            holder.tvOrderRecordDetailRight.setText("");
            holder.tvOrderRecordPriceRight.setText("");
            // Unlike the order card, the product is fetched whenever it is not stored, with no
            // other extra needed.
            presenter.getProductInfo(String.valueOf(ppid), true);
        } else {
            holder.tvOrderRecordDetailRight.setText(product.getName());
            holder.tvOrderRecordPriceRight.setText("¥" + product.getPrice());
            AsynImageUtil.display(product.getImagePath(), holder.imgOrderRecordPicRight);
            holder.jmui_layout_product.setOnClickListener(v -> {
                if (!Tools.isEmpty(product.getLink())) {
                    new MDRouters.Builder().build(product.getLink()).create(mContext).go();
                }
            });
        }
        showSendState(msg, holder);
    }

    public void handleGroupChangeMsg(Message msg, ChattingListAdapter.ViewHolder holder) {
        // Notices show only their text, with no send state.
        holder.groupChange.setText(text(msg));
    }

    /**
     * The rating card of a dialogue (extras staffId, dialogueId): hidden until the user's ratings
     * are known, "thank you" once this dialogue is rated, else faces 1 to 5, the tags of the
     * picked rating, a comment and submit.
     */
    public void handleEvaluateMsg(Message msg, final ChattingListAdapter.ViewHolder holder,
                                  final ConversationPresenter presenter, final ChatActivity chatActivity) {
        // Both ids come from number extras; a missing dialogueId becomes the string "0".
        final int keFuId = (int) number(msg, "staffId");
        final String dialogueId = String.valueOf(number(msg, "dialogueId"));
        List<UserComment> comments = chatActivity.getUserComments();
        if (comments == null) {
            holder.ll_evaluate.setVisibility(View.GONE);
            holder.tvEvaluateSucc.setVisibility(View.GONE);
            return;
        }
        for (UserComment comment : comments) {
            // One stored comment for this dialogue is enough to show the thank-you note and skip
            // everything below.
            if (dialogueId.equals(String.valueOf(comment.getDialogueId()))) {
                holder.ll_evaluate.setVisibility(View.GONE);
                holder.tvEvaluateSucc.setVisibility(View.VISIBLE);
                return;
            }
        }
        holder.ll_evaluate.setVisibility(View.VISIBLE);
        holder.tvEvaluateSucc.setVisibility(View.GONE);
        // Tags are requested only while none are known for this staff member; until they arrive,
        // picking a face shows no tags.
        if (chatActivity.getEvaluateTag(keFuId) == null) {
            presenter.getKeFuComment(keFuId);
        }
        // The pick is kept per staff id rather than per row, so it survives rebinding and is
        // shared by that staff member's cards; a stored 1 to 5 becomes index 0 to 4.
        Integer picked = mPosations.get(keFuId);
        showSphiz(picked == null ? -1 : picked - 1, chatActivity, keFuId, holder);
        View[] faces = {holder.ivSphiz1, holder.ivSphiz2, holder.ivSphiz3, holder.ivSphiz4, holder.ivSphiz5};
        for (int i = 0; i < faces.length; i++) {
            final int which = i;
            // A tap stores rating which + 1, e.g. the third face stores 3, and redraws with index
            // which.
            faces[i].setOnClickListener(v -> {
                mPosations.put(keFuId, which + 1);
                showSphiz(which, chatActivity, keFuId, holder);
            });
        }
        holder.llContent.setOnClickListener(v -> {
            CommentDialogFragment dialogFragment = new CommentDialogFragment();
            dialogFragment.setDataCallback(new DialogFragmentDataCallback() {
                @Override
                public String getCommentText() {
                    // Reads the field's current text each time instead of keeping a copy.
                    return holder.etContent.getText().toString();
                }

                @Override
                public void setCommentText(String text) {
                    holder.etContent.setText(text);
                }
            });
            // The cast requires the hosting activity to be an AppCompatActivity.
            dialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "CommentDialogFragment");
        });
        holder.tvSubmit.setOnClickListener(v -> {
            Integer star = mPosations.get(keFuId);
            // No face picked yet: nothing is sent and only a prompt appears.
            if (star == null || star == 0) {
                CustomMsgDialog.showToastWithDilaog(mContext, "请您为客服满意度进行选择");
                return;
            }
            StringBuilder tagIds = new StringBuilder();
            List<EvaluateTagBean> tags = chatActivity.getEvaluateTag(keFuId);
            // Tags come from the list for this rating, index star - 1, and are sent only when the
            // grid holds an EvaluateAdapter and that rating has a list.
            if (holder.rvTags.getAdapter() instanceof EvaluateAdapter && tags != null && tags.size() >= star) {
                for (Integer key : ((EvaluateAdapter) holder.rvTags.getAdapter()).getSelectententer()) {
                    // Each selected key is an index into that rating's items; ids are joined with
                    // a trailing comma, e.g. "4,9,", and nothing selected sends an empty string.
                    tagIds.append(tags.get(star - 1).getItems().get(key).getId()).append(",");
                }
            }
            presenter.addKeFuComment(keFuId, star, tagIds.toString(), dialogueId, holder.etContent.getText().toString(),
                    new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure only the error text is shown; the row's views and the
                            // activity's comment list stay unchanged.
                            CustomMsgDialog.showToastWithDilaog(mContext, e.getLocalizedMessage());
                        }

                        @Override
                        public void onSucc(Object response, String extra, String extraMsg, int id) {
                            CustomMsgDialog.showMsgDialogClickOne(mContext, "评价成功", "感谢您的评价，我们会继续努力哒~", "确定", false, (dialog, which) -> dialog.dismiss());
                            // The success note appears and the rating controls are hidden.
                            holder.tvEvaluateSucc.setVisibility(View.VISIBLE);
                            holder.ll_evaluate.setVisibility(View.GONE);
                            UserComment comment = new UserComment();
                            // dialogueId must be a decimal integer string, or parseInt throws
                            // NumberFormatException after the dialog and views have already changed.
                            comment.setDialogueId(Integer.parseInt(dialogueId));
                            // Recording the comment in the activity lets the app tell that this
                            // dialogue has already been rated.
                            chatActivity.getUserComments().add(comment);
                        }
                    });
        });
    }

    /** Lights the faces up to the picked one (-1: none picked) and shows that rating's tags. */
    private void showSphiz(int which, ChatActivity chatActivity, int keFuId, ChattingListAdapter.ViewHolder holder) {
        // Five faces but four pictures in each state: the second and third entries use the same
        // drawable.
        int[] off = {R.drawable.icon_evaluate_sphiz1, R.drawable.icon_evaluate_sphiz2, R.drawable.icon_evaluate_sphiz2,
                R.drawable.icon_evaluate_sphiz3, R.drawable.icon_evaluate_sphiz4};
        int[] on = {R.drawable.icon_evaluate_sphiz5, R.drawable.icon_evaluate_sphiz6, R.drawable.icon_evaluate_sphiz6,
                R.drawable.icon_evaluate_sphiz7, R.drawable.icon_evaluate_sphiz8};
        android.widget.ImageView[] faces = {holder.ivSphiz1, holder.ivSphiz2, holder.ivSphiz3, holder.ivSphiz4, holder.ivSphiz5};
        for (int i = 0; i < faces.length; i++) {
            // Lit faces all take the picked face's picture: with index 3 picked, faces 0 to 3 draw
            // on[3] and face 4 draws off[4].
            faces[i].setImageResource(i <= which ? on[Math.min(which, on.length - 1)] : off[i]);
        }
        // Submit is enabled only once a face is picked.
        holder.tvSubmit.setEnabled(which >= 0);
        holder.tvSubmit.setBackgroundResource(which >= 0 ? R.drawable.btn_bg_evaluate_red : R.drawable.btn_bg_evaluate_gary);
        holder.tvSphizText.setVisibility(which >= 0 ? View.VISIBLE : View.GONE);
        List<EvaluateTagBean> tags = chatActivity.getEvaluateTag(keFuId);
        // With nothing picked the grid is hidden and the label keeps no new text.
        if (which < 0) {
            holder.rvTags.setVisibility(View.GONE);
            return;
        }
        holder.tvSphizText.setText(SPHIZ_TEXTS[which]);
        // The grid shows only when that rating has tags, and a new adapter replaces the old one on
        // every redraw, including a rebind of the row.
        if (tags != null && tags.size() > which) {
            holder.rvTags.setVisibility(View.VISIBLE);
            holder.rvTags.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.rvTags.setAdapter(new EvaluateAdapter(mContext, tags.get(which).getItems()));
        }
    }

    /** The bot's answer: its text, with its picture when it has one. */
    public void handleAIMsg(Message msg, ChattingListAdapter.ViewHolder holder) {
        holder.tvContentItem.setText(withEmoticons(text(msg), holder.tvContentItem));
        String src = msg.getContent().getStringExtra("src");
        // Rows without a picture hide the image view.
        holder.tvContentImg.setVisibility(Tools.isEmpty(src) ? View.GONE : View.VISIBLE);
        if (!Tools.isEmpty(src)) {
            AsynImageUtil.display(src, holder.tvContentImg);
        }
    }

    /** The offline tip; its last words "联系客服" open the online customer service when offered. */
    public void handleOfflineMsg(Message msg, ChattingListAdapter.ViewHolder holder) {
        String tip = text(msg);
        String link = "联系客服";
        // Becomes a link only when showContact is exactly "true" and the text ends with those
        // words; the span covers just their four characters.
        if ("true".equals(msg.getContent().getStringExtra("showContact")) && tip.endsWith(link)) {
            SpannableString spannable = new SpannableString(tip);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JGApplication.gotoChatView(mContext, "", null, 0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2F80ED"));
                    ds.setUnderlineText(false);
                }
            }, tip.length() - link.length(), tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvOfflineTip.setText(spannable);
            // LinkMovementMethod lets the span receive taps.
            holder.tvOfflineTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.tvOfflineTip.setText(tip);
        }
    }

    /** The welcome card's quick questions: a tap asks the question. */
    public void handleFastMenu(Message msg, ChattingListAdapter.ViewHolder holder) {
        // Cleared first so a reused row never keeps an earlier message's items.
        holder.llFastMenu.removeAllViews();
        // The text content is read as welcome-info JSON; a blank text gives null and leaves the
        // menu empty.
        WelcomeInfoBean info = new Gson().fromJson(text(msg), WelcomeInfoBean.class);
        if (info == null || info.getMainMenus() == null) {
            return;
        }
        // 8 dp of padding converted with the density, e.g. 8 × 3.0 gives 24 px.
        int pad = (int) (8 * mDensity);
        for (WelcomeInfoBean.MenuBean menu : info.getMainMenus()) {
            TextView item = new TextView(mContext);
            item.setText(menu.getText());
            item.setPadding(pad, pad, pad, pad);
            item.setTextColor(Color.parseColor("#2F80ED"));
            item.setOnClickListener(v -> {
                // The question is built in this conversation with the menu's text, id and type.
                Message question = MyMessage.createMessage(mContext, 0, menu.getText(), "", 0, 0, 0, 0, 0, "", 0,
                        mConv, menu.getId(), menu.getType());
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(question, options);
                // It is sent with a read receipt requested, then put into the list right away
                // through the adapter.
                mAdapter.addMsgFromReceiptToList(question);
            });
            holder.llFastMenu.addView(item);
        }
    }

    /**
     * A business card (extra "businessCard": a JSON object with userName, nickName and avatar);
     * a tap opens the staff member's card.
     */
    public void handleBusinessCard(Message msg, ChattingListAdapter.ViewHolder holder, int position) {
        // Parsed as a plain map, so values keep Gson's own types and are turned into text with
        // String.valueOf; a missing extra gives null and leaves the card unbound.
        Map<?, ?> card = new Gson().fromJson(msg.getContent().getStringExtra("businessCard"), Map.class);
        if (card == null) {
            return;
        }
        // Missing keys become empty text rather than "null".
        final String userName = card.get("userName") == null ? "" : String.valueOf(card.get("userName"));
        holder.tv_userName.setText(userName);
        holder.tv_nickUser.setText(card.get("nickName") == null ? "" : String.valueOf(card.get("nickName")));
        if (card.get("avatar") != null && !TextUtils.isEmpty(String.valueOf(card.get("avatar")))) {
            AsynImageUtil.display(String.valueOf(card.get("avatar")), holder.business_head);
        }
        holder.ll_businessCard.setOnClickListener(v -> {
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("userName", userName);
            // The card opens by route name with only the user name passed along.
            new MDRouters.Builder().build("myKeFu").bind(bundle).create(mContext).go();
        });
        showSendState(msg, holder);
    }
}
