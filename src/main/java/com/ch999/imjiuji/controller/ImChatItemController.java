/*
 * Binds each kind of chat message from the list adapter onto its view holder, and handles taps on
 * those views, for one conversation in the chat activity. The adapter calls the handle method for
 * a row's type. That method reads the message extras, fills the holder, sets send-state indicators
 * on outgoing rows, and attaches click and long-click listeners. Taps pass through the row
 * listener class to galleries, router links, voice playback or dialogs. One MediaPlayer and a few
 * fields (loaded position, paused flag, auto-play queue, earpiece flag) hold voice state shared by
 * all rows. Text, image, video and voice rows also keep a per-conversation record of failed
 * outgoing ids in shared preferences.
 */
package com.ch999.imjiuji.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.jpush.im.android.api.model.Message;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBBot;
import com.beetle.bauhinia.db.message.EBEvaluate;
import com.beetle.bauhinia.db.message.EBFastMenu;
import com.beetle.bauhinia.db.message.EBImage;
import com.beetle.bauhinia.db.message.EBNotice;
import com.beetle.bauhinia.db.message.EBOffline;
import com.beetle.bauhinia.db.message.EBOrder;
import com.beetle.bauhinia.db.message.EBProduct;
import com.beetle.bauhinia.db.message.EBRebot;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.EBVideo;
import com.beetle.bauhinia.db.message.EBVoice;
import com.beetle.bauhinia.db.message.Notification;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.db.message.TimeBase;
import com.bumptech.glide.Glide;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.Interface.IMDialogFragmentDataCallback;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.IMEvaluateAdapter;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.fragment.IMCommentDialogFragment;
import com.ch999.imjiuji.model.IMEvaluateTagBean;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.imjiuji.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.object.IMOrderDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMOrderDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMProductDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.imjiuji.utils.FileHelper;
import com.ch999.imjiuji.utils.ImUtils;
import com.ch999.imjiuji.utils.ImageUtil;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.iface.DownLoadHandler;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 用于处理各种Item类型的点击事件和结合现有方法所需要连带改变的事件
 */
public class ImChatItemController {
    /**
     * 逻辑相关
     */
    ImChatActivity mContext;
    /**
     * Conversation id used as the key under which this chat's failed outgoing message ids are
     * stored in the "sendFailForConv" map.
     */
    private String localConvId;
    /**
     * The peer's nickname fills the recall tip, with "客服" used when the peer info is null. Both
     * user infos are attached to text messages sent from bot menu actions.
     */
    private IMUserInfo myUserInfo, peeUserInfo;
    /**
     * Group id passed into the text message built when a bot menu action of type "msg" is tapped.
     */
    private long group_id;
    /**
     * True after a clip was paused with its data still loaded, so a tap on the same row resumes
     * with start() instead of downloading and preparing again. Cleared when a clip finishes
     * playing.
     */
    private boolean mSetData = false;
    /**
     * One player shared by every voice row, so starting a clip on one row replaces the clip on
     * another. The field is final, so after releaseMediaPlayer this controller has no player it
     * can use.
     */
    private final MediaPlayer mp = new MediaPlayer();
    /**
     * Frame animation of the voice icon that is currently playing. Each new tap stops it first, so
     * only one row animates at a time.
     */
    private AnimationDrawable mVoiceAnimation;
    private ImChattingListAdapter mAdapter;
    private ImChattingListAdapter.ContentLongClickListener mLongClickListener;

    /**
     * Adapter position whose clip was last handed to the player; -1 until the first playback.
     * Resume checks compare the tapped position against it.
     */
    private int mPosition = -1;
    //语音自动播放相关
    private List<Integer> mIndexList = new ArrayList<Integer>();
    /**
     * Set when an unheard incoming clip is played. While true, each finished clip is removed from
     * the position queue and the list is refreshed, until the queue runs out.
     */
    private boolean autoPlay = false;
    /**
     * Picks the stream for the next clip that is prepared: voice-call stream when true, music
     * stream when false. Only setAudioPlayByEarPhone changes it.
     */
    private boolean mIsEarPhoneOn;
    /**
     * Stream and descriptor of the downloaded clip file. The descriptor is handed to the player as
     * its data source.
     */
    private FileInputStream mFIS;
    private FileDescriptor mFD;
    /**
     * True for a one-to-one chat. Bot messages show the sender's nickname only when this is false.
     */
    private boolean mIsSingle;

    /**
     * Screen density multiplier that turns the computed voice bubble width into pixels.
     */
    private float mDensity;

    //文字转链接相关
    String[] regexs = {
            "\\[[1-7]?\\d\\]",
            "((https|http|ftp|rtsp|mms)?://)?(([0-9a-zA-Z_!~*'().&=+$%-]+: )?[0-9a-zA-Z_!~*'().&=+$%-]+@)?(([0-9]{1,3}\\.){3}[0-9]{1,3}|([0-9a-zA-Z_!~*'()-]+\\.)*([0-9a-zA-Z][0-9a-zA-Z-]{0,61})?[0-9a-zA-Z]\\.[a-zA-Z]{2,6})(:[0-9]{1,4})?((/[0-9a-zA-Z_!~*'().;?:@&=+$,%#\\-]+)*/?)",
            "((\\+?86( |-)?)?[1][3,4,5,6,7,8,9][0-9]( |-)?[0-9]{4}( |-)?[0-9]{4})|((\\+?86( |-)?)?(\\d{2,4}|\\d{0})-?(\\d{3,4}-?\\d{4}))",
    };

    /**
     * 点击事件相关
     */
    Map<Integer, Integer> mPosations = new HashMap<>();
    /**
     * Text of the last tapped link-bearing TextView. A repeat tap on the same text is ignored
     * until a background thread clears this value one second later.
     */
    String lastClickStr = "";
    /**
     * Local id of the evaluate message whose faces were last reset. While the same message
     * rebinds, the user's current face choice is kept.
     */
    long lastEvaluateMsgId;

    /**
     * 动画相关
     */
    public Animation mSendingAnim;

    /**
     * Stores the adapter, activity and session data. Loads the rotate animation for sending
     * indicators with a linear interpolator, so the spinner turns at a constant speed instead of
     * easing in and out. Puts the audio manager in normal mode, then sets the shared player's
     * stream and error listener. Returning false from onError lets MediaPlayer go on to call the
     * completion listener that playVoice installs.
     */
    public ImChatItemController(ImChattingListAdapter adapter, ImChatActivity context, float density,
                                ImChattingListAdapter.ContentLongClickListener listener,
                                String conversationId, IMUserInfo peerUserInfo, IMUserInfo userInfo,
                                long consumerGroupId, boolean isSingle) {
        mAdapter = adapter;
        mContext = context;
        localConvId = conversationId;
        peeUserInfo = peerUserInfo;
        myUserInfo = userInfo;
        group_id = consumerGroupId;
        mIsSingle = isSingle;
        mLongClickListener = listener;
        mDensity = density;
        //初始化旋转动画
        mSendingAnim = AnimationUtils.loadAnimation(context, R.anim.jmui_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        mSendingAnim.setInterpolator(lin);

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int what, int extra) {
                return false;
            }
        });
    }

    /**
     * 文本消息点击事件
     *
     * @param message
     * @param holder
     * @param position
     */
    public void handleTextMsg(final IMessage message, final ImChattingListAdapter.ImViewHolder holder, final int position) {
        holder.txtContent.setVisibility(View.VISIBLE);
        // Text comes from plain-text extras or bot-text extras. Any other extras type shows a
        // fixed unsupported-type placeholder.
        String content;
        if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBText) {
            content = ((EBText) Text.parserExtras(message)).getContent();
        } else if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBRebot) {
            content = ((EBRebot) Text.parserExtras(message)).getContent();
        } else {
            content = "[暂不支持此类型]";
        }
        // Empty content returns before the text, listeners or send state are set on this holder.
        if (Tools.isEmpty(content)) return;
        // getSpannableString marks links and phone numbers as clickable spans. Selectable text
        // with LinkMovementMethod lets those spans receive taps, and the transparent highlight
        // hides the pressed-span background.
        SpannableStringBuilder spannableString = getSpannableString(content);
        holder.txtContent.setText(spannableString);
        holder.txtContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        holder.txtContent.setTextIsSelectable(true);
        holder.txtContent.setClickable(true);
        holder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The position tag lets the shared long-click listener find which row was pressed.
        holder.txtContent.setTag(position);
        //设置长按事件监听器
        holder.txtContent.setOnLongClickListener(mLongClickListener);
        //设置已发送标志
        if (message.isOutgoing) {
            // Send state of an outgoing row. Flags equal to 2 shows the receipt mark and removes
            // the id from the stored failure list. Flags equal to 8 shows the resend button and
            // records the id. Any other value shows the spinning indicator. Image, video and voice
            // rows repeat this three-way split.
            if (message.flags == 2) {
                checkAndRemoveSendFail(message.msgLocalID + "");
                holder.text_receipt.setVisibility(View.VISIBLE);
                holder.sendingIv.clearAnimation();
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.GONE);
            } else if (message.flags == 8) {
                checkAndSaveSendFail(message.msgLocalID + "");
                holder.text_receipt.setVisibility(View.GONE);
                holder.sendingIv.clearAnimation();
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.VISIBLE);
            } else {
                holder.text_receipt.setVisibility(View.GONE);
                holder.resend.setVisibility(View.GONE);
                holder.sendingIv.setVisibility(View.VISIBLE);
                holder.sendingIv.startAnimation(mSendingAnim);
            }
        }
        if (holder.resend != null) {
            holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
        }
    }

    /**
     * 处理撤回消息
     *
     * @param message
     * @param recallMsgViewHolder
     */
    public void handleRecallMsg(IMessage message, ImChattingListAdapter.RecallMsgViewHolder recallMsgViewHolder) {
        // Only your own recalled text messages offer re-editing. The tip has 13 characters: eight,
        // a space at index 8, then "重新编辑" at indexes 9 to 12, so range 9–13 colors just those
        // four. Tapping the tip copies the recalled content into the input box and puts the cursor
        // after it.
        if (message.isOutgoing) {
            if (Text.checkIsTextAndExtraNotNull(message) && Text.MSG_TYPE_TEXT.equals(Text.getMsgType(message))) {
                EBText ebText = (EBText) Text.parserExtras(message);
                SpannableString spna = PririlixUITools.changeTextColor("您撤回了一条消息 重新编辑",
                        Color.parseColor("#576B95"), 9, 13);
                recallMsgViewHolder.tvRecallTip.setText(spna);
                recallMsgViewHolder.tvRecallTip.setOnClickListener((View v) -> {
                    mContext.ekBar.getEtChat().setText(ebText.getContent());
                    mContext.ekBar.getEtChat().setSelection(ebText.getContent().length());
                });
            } else {
                recallMsgViewHolder.tvRecallTip.setText("您撤回了一条消息");
            }
        } else {
            // A recall by the other side names the peer in quotes, or says "客服" when no peer info
            // was supplied.
            recallMsgViewHolder.tvRecallTip.setText((peeUserInfo != null ? "\"" + peeUserInfo.getNickname() + "\"" : "客服") + "撤回了一条消息");
        }

    }

    /**
     * 图片消息点击事件
     *
     * @param message
     * @param baseHolder
     * @param position
     */
    public void handleImgMsg(final IMessage message, final ImChattingListAdapter.ImViewHolder baseHolder, final int position) {
        // The caller must pass an image holder for image rows; any other holder type makes this
        // cast throw.
        ImChattingListAdapter.ImageViewHolder holder = (ImChattingListAdapter.ImageViewHolder) baseHolder;
        if (Text.checkIsTextAndExtraNotNull(message) &&
                Text.MSG_TYPE_IMAGE.equals(Text.getMsgType(message))) {

            EBImage extras = (EBImage) Text.parserExtras(message);
            final String path = extras.getSrc();
            double width = PririlixTools.parseToDouble(extras.getWidth()), height = PririlixTools.parseToDouble(extras.getHeight());
            // A message without a source path returns before any loading, sizing or listener
            // setup.
            if (path == null) return;
            // The fitted size is passed as the source size to setDensity, which sets the view's
            // layout params. Glide then loads into that resized view. Paths starting with "http"
            // are loaded as URLs and everything else as a local file.
            ImageUtil.ImageSize imgSize = calculeImageWidthAndHeight(width, height);

            if (path.startsWith("http")) {
                Glide.with(mContext).load(path).into(setDensity(null, null, imgSize.width, imgSize.height, holder.picture));
            } else {
                Glide.with(mContext).load(new File(path)).into(setDensity(null, null, imgSize.width, imgSize.height, holder.picture));
            }

            if (message.isOutgoing) {
                if (message.flags == 2) {
                    checkAndRemoveSendFail(message.msgLocalID + "");
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.text_receipt.setVisibility(View.VISIBLE);
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.picture.setAlpha(1f);
                    holder.progressTv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                } else if (message.flags == 8) {
                    checkAndSaveSendFail(message.msgLocalID + "");
                    holder.resend.setEnabled(true);
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.picture.setAlpha(1f);
                    holder.progressTv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                } else {
                    // While sending, the picture is dimmed to 0.75 alpha and disabled, so taps
                    // cannot open the gallery. The progress text is cleared.
                    holder.picture.setAlpha((float) 0.75);
                    holder.picture.setEnabled(false);
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.sendingIv.startAnimation(mSendingAnim);
                    holder.progressTv.setVisibility(View.VISIBLE);
                    holder.progressTv.setText("");
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                }
            }

            if (holder.picture != null) {
                // A tap goes through BtnOrTxtListener, which opens the gallery at this image. The
                // position tag serves the shared long-click listener.
                holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder));
                holder.picture.setTag(position);
                holder.picture.setOnLongClickListener(mLongClickListener);
            }
            if (holder.resend != null) {
                holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
            }

        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * Fits the image inside a 135dp square and keeps its aspect ratio. Only the longer side is
     * checked, and an image already inside the square keeps its size. A zero width or height
     * returns the full square. Example, with 135dp = 270px: 540×360 is wider and 540 > 270, so
     * height = 360 / 540 × 270 = 180 and width = 270. A square image takes the height branch.
     */
    private ImageUtil.ImageSize calculeImageWidthAndHeight(double realImgWidth, double realImgHeight) {
        int imgMaxWidth = UITools.dip2px(mContext, 135);
        int imgMaxHeight = UITools.dip2px(mContext, 135);
        if (realImgWidth == 0 || realImgHeight == 0) {
            return new ImageUtil.ImageSize(imgMaxWidth, imgMaxHeight);
        }
        if (realImgWidth > realImgHeight) {
            if (realImgWidth > imgMaxWidth) {
                realImgHeight = realImgHeight / realImgWidth * imgMaxWidth;
                realImgWidth = imgMaxWidth;
            }
        } else {
            if (realImgHeight > imgMaxHeight) {
                realImgWidth = realImgWidth / realImgHeight * imgMaxHeight;
                realImgHeight = imgMaxHeight;
            }
        }
        return new ImageUtil.ImageSize((int) realImgWidth, (int) realImgHeight);
    }

    /**
     * 视频消息点击事件
     *
     * @param message
     * @param viewHolder
     * @param position
     */
    public void handleVideoMsg(IMessage message, ImChattingListAdapter.ImViewHolder viewHolder, int position) {
        // Same holder-type rule as image rows, but for video. The poster URL or path is the
        // thumbnail, and the duration is a count of seconds passed to secondToMinuteStr.
        ImChattingListAdapter.VideoViewHolder holder = (ImChattingListAdapter.VideoViewHolder) viewHolder;
        if (Text.checkIsTextAndExtraNotNull(message) &&
                Text.MSG_TYPE_VIDEO.equals(Text.getMsgType(message))) {

            EBVideo extras = (EBVideo) Text.parserExtras(message);
            final String path = extras.getPoster();
            double width = PririlixTools.parseToDouble(extras.getWidth());
            double height = PririlixTools.parseToDouble(extras.getHeight());
            double duration = PririlixTools.parseToDouble(extras.getDuration());
            if (path == null) return;
            ImageUtil.ImageSize imgSize = calculeImageWidthAndHeight(width, height);

            if (path.startsWith("http")) {
                Glide.with(mContext).load(path).into(setDensity(null, null, imgSize.width, imgSize.height, holder.picture));
            } else {
                Glide.with(mContext).load(new File(path)).into(setDensity(null, null, imgSize.width, imgSize.height, holder.picture));
            }

            holder.duration.setText(ImUtils.secondToMinuteStr((int) duration));

            if (message.isOutgoing) {
                if (message.flags == 2) {
                    checkAndRemoveSendFail(message.msgLocalID + "");
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.text_receipt.setVisibility(View.VISIBLE);
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.picture.setAlpha(1f);
                    holder.resend.setVisibility(View.GONE);
                } else if (message.flags == 8) {
                    checkAndSaveSendFail(message.msgLocalID + "");
                    holder.resend.setEnabled(true);
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.picture.setAlpha(1f);
                    holder.resend.setVisibility(View.VISIBLE);
                } else {
                    // While sending, the poster is dimmed and disabled, so the video cannot be
                    // opened until the send succeeds or fails.
                    holder.picture.setAlpha((float) 0.75);
                    holder.picture.setEnabled(false);
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.sendingIv.startAnimation(mSendingAnim);
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                }
            }

            if (holder.picture != null) {
                holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder));
                holder.picture.setTag(position);
                holder.picture.setOnLongClickListener(mLongClickListener);
            }
            if (holder.resend != null) {
                holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
            }

        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * 语音消息点击事件
     *
     * @param message
     * @param holder
     * @param position
     */
    public void handleVoiceMsg(IMessage message, ImChattingListAdapter.ImViewHolder holder, int position) {
        //语音消息
        if (Text.checkIsTextAndExtraNotNull(message)
                && Text.MSG_TYPE_VOICE.equals(Text.getMsgType(message))) {
            // The duration string from the voice extras is parsed as whole seconds and shown with
            // the localized seconds symbol.
            int duration = PririlixTools.parseToInt(((EBVoice) Text.parserExtras(message)).getDuration());
            String durationStr = duration + mContext.getString(R.string.im_symbol_second);
            ImChattingListAdapter.VoiceViewHolder voiceHolder = (ImChattingListAdapter.VoiceViewHolder) holder;
            voiceHolder.voiceLength.setText(durationStr);
            //根据语音时间计算语音布局显示宽度
            double l = (double) duration;
            // Bubble width is a quadratic in seconds, scaled by density. 0 s gives 75, 10 s gives
            // 45.26 − 4 + 75.214 ≈ 116, and 60 s gives 271.56 − 144 + 75.214 ≈ 202. The curve
            // peaks near 56.6 s (4.526 / 0.08) and shrinks slowly after that.
            int width = (int) (4.526 * l - 0.04 * l * l + 75.214);
            holder.txtContent.setWidth((int) (width * mDensity));
            holder.txtContent.setTag(position);
            holder.txtContent.setOnLongClickListener(mLongClickListener);
            if (message.isOutgoing) {
                // Outgoing and incoming bubbles start from the still last frame of their own icon
                // set. clickVoice later swaps in the animated drawables.
                voiceHolder.voice.setImageResource(R.drawable.send_3);
                if (message.flags == 2) {
                    checkAndRemoveSendFail(message.msgLocalID + "");
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.VISIBLE);
                } else if (message.flags == 8) {
                    checkAndSaveSendFail(message.msgLocalID + "");
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                } else {
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                }
            } else {
                voiceHolder.voice.setImageResource(R.drawable.jmui_receive_3);
                // Incoming clips not yet heard show the unread dot. playVoice hides it once
                // auto-play marks the clip listened.
                if (!message.isListened()) {
                    voiceHolder.readStatus.setVisibility(View.VISIBLE);
                } else if (message.isListened()) {
                    voiceHolder.readStatus.setVisibility(View.GONE);
                }
            }

            if (holder.resend != null) {
                holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
            }
            //设置监听器。
            holder.txtContent.setOnClickListener(new BtnOrTxtListener(position, holder));
        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * 订单消息点击事件
     *
     * @param message
     * @param holder
     * @param position
     */
    public void handleOrderMsg(IMessage message, ImChattingListAdapter.OrderViewHolder holder,
                               final int position, IMConversationPresenter mPresenter) {
        // A message that is not an order, or has no extras, leaves the holder untouched.
        if (!Text.checkIsTextAndExtraNotNull(message) ||
                !Text.MSG_TYPE_ORDER.equals(Text.getMsgType(message))) {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
            return;
        }

        long orderId = PririlixTools.parseToLong(((EBOrder) Text.parserExtras(message)).getOrderId());

        // Order details come from the local Realm store by order id. When the order is absent, the
        // row shows a "加载中" title and clears the other fields and the image. A zero price hides
        // the price view, although its text is still set.
        IMOrderDataBean order = IMOrderDataRealmOperation.getInstance().getOne(orderId);
        if (order != null) {
            holder.tvOrderType.setText(order.getOderName().getName());
            holder.tvOrderNumber.setText("订单号：" + order.getId());
            holder.tvOrderPrice.setVisibility(order.getPrice() == 0 ? View.GONE : View.VISIBLE);
            holder.tvOrderPrice.setText("¥" + order.getPrice());
            holder.tvOrderDate.setText(order.getName());
            AsynImageUtil.display(order.getImagePath(), holder.imgOrderPic);
        } else {
            holder.tvOrderType.setText("加载中");
            holder.tvOrderNumber.setText("");
            holder.tvOrderPrice.setText("");
            holder.tvOrderDate.setText("");
            holder.imgOrderPic.setImageResource(R.color.transparent);
        }

        // Same three-way send-state split as text rows, but order rows do not touch the stored
        // failure list.
        if (message.isOutgoing) {
            if (message.flags == 2) {
                holder.text_receipt.setVisibility(View.VISIBLE);
                holder.sendingIv.clearAnimation();
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.GONE);
            } else if (message.flags == 8) {
                holder.sendingIv.clearAnimation();
                holder.text_receipt.setVisibility(View.GONE);
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.VISIBLE);
            } else {
                holder.sendingIv.setVisibility(View.VISIBLE);
                holder.resend.setVisibility(View.GONE);
                holder.text_receipt.setVisibility(View.GONE);
            }
        }

        if (holder.resend != null) {
            holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
        }
        holder.jmui_layout_order.setTag(position);
        holder.jmui_layout_order.setOnLongClickListener(mLongClickListener);
        // A tap opens the stored order's link through BtnOrTxtListener. Nothing happens if the
        // order is not in the store yet.
        holder.jmui_layout_order.setOnClickListener(new BtnOrTxtListener(position, holder));
    }

    /**
     * 商品消息点击事件
     *
     * @param message
     * @param holder
     * @param position
     */
    public void handleProductMsg(IMessage message, ImChattingListAdapter.ProductViewHolder holder,
                                 final int position, IMConversationPresenter mPresenter) {
        if (!Text.checkIsTextAndExtraNotNull(message) ||
                !Text.MSG_TYPE_PRODUCT.equals(Text.getMsgType(message))) {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
            return;
        }
        EBProduct ebProduct = (EBProduct) Text.parserExtras(message);
        long ppid = PririlixTools.parseToLong(ebProduct.getPpid());
        String productType = ebProduct.getProductType();

        // Product details are looked up by ppid together with product type. A price of exactly
        // 1234567 shows "¥ 待发布" instead of the formatted price.
        IMProductDataBean product = IMProductDataRealmOperation.getInstance().getOne(ppid, productType);
        if (product != null) {
            holder.tvOrderRecordPpidRight.setText(product.getName());
            holder.tvOrderRecordDetailRight.setText(product.getDescription());
            holder.tvOrderRecordPriceRight.setText(1234567d == product.getPrice() ? "¥ 待发布" : "¥ " + PririlixTools.formatPrice(product.getPrice() + ""));
            AsynImageUtil.display(product.getImagePath(), holder.imgOrderRecordPicRight);
        } else {
            holder.tvOrderRecordPpidRight.setText("加载中");
            holder.tvOrderRecordDetailRight.setText("");
            holder.tvOrderRecordPriceRight.setText("");
            holder.imgOrderRecordPicRight.setImageResource(R.color.transparent);
        }

        if (message.isOutgoing) {
            if (message.flags == 2) {
                holder.text_receipt.setVisibility(View.VISIBLE);
                holder.sendingIv.clearAnimation();
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.GONE);
            } else if (message.flags == 8) {
                holder.sendingIv.clearAnimation();
                holder.text_receipt.setVisibility(View.GONE);
                holder.sendingIv.setVisibility(View.GONE);
                holder.resend.setVisibility(View.VISIBLE);
            } else {
                holder.sendingIv.setVisibility(View.VISIBLE);
                holder.resend.setVisibility(View.GONE);
                holder.text_receipt.setVisibility(View.GONE);
            }
        }

        if (holder.resend != null) {
            holder.resend.setOnClickListener(v -> mAdapter.showResendDialog(holder, message));
        }
        holder.jmui_layout_product.setTag(position);
        holder.jmui_layout_product.setOnLongClickListener(mLongClickListener);
        // A tap opens the stored product's link through BtnOrTxtListener, and only when the
        // product exists locally.
        holder.jmui_layout_product.setOnClickListener(new BtnOrTxtListener(position, holder));
    }

    /**
     * 处理评价消息
     *
     * @param message
     * @param viewHolder
     */
    public void handleEvaluateMsg(IMessage message, ImChattingListAdapter.EvaluateViewHolder viewHolder,
                                  IMConversationPresenter mPresenter, ImChatActivity context) {
        // Shows either the evaluated label or the rating panel for one evaluation card. The
        // decision depends on whether the activity's comment list already holds this card's
        // dialogue id.
        if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBEvaluate) {
            EBEvaluate ebEvaluate = (EBEvaluate) Text.parserExtras(message);
            int keFuId = ebEvaluate.getStaffId();
            String dialogueId = ebEvaluate.getDialogueId();
            List<IMUserComment> commentList = context.getUserComments();//已评论的列表
            // Until the activity has loaded the comment list, both the panel and the success label
            // stay hidden.
            if (commentList == null) {
                viewHolder.ll_evaluate.setVisibility(View.GONE);
                viewHolder.tvEvaluateSucc.setVisibility(View.GONE);
                return;
            }
            int filPosition = -1;
            // Compares this card's dialogue id with each comment's id turned into a string. An
            // empty dialogue id never matches, so such a card always shows the panel.
            for (int i = 0; i < commentList.size(); i++) {
                IMUserComment userComment = commentList.get(i);
                if (!Tools.isEmpty(dialogueId) && dialogueId.equals(userComment.getDialogueId() + "")) {//该留言已评论
                    filPosition = i;
                    break;
                }
            }
            if (filPosition != -1) {
                viewHolder.ll_evaluate.setVisibility(View.GONE);
                viewHolder.tvEvaluateSucc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_evaluate.setVisibility(View.VISIBLE);
                viewHolder.tvEvaluateSucc.setVisibility(View.GONE);
                // Each bind of an unevaluated card asks the presenter for this staff member's
                // comment data.
                mPresenter.getKeFuComment(keFuId);
                // Faces are reset only when a different evaluate message binds. Rebinding the same
                // card keeps the face and tags the user already picked.
                if (message.msgLocalID != lastEvaluateMsgId) {//不重复初始化表情
                    initSphiz(viewHolder);
                }
                lastEvaluateMsgId = message.msgLocalID;
                viewHolder.ivSphiz1.setOnClickListener((View v) -> {
                    // The rating is stored 1–5 in a map keyed by staff id, while sphizClickEvent
                    // receives the 0-based face index. Cards for the same staff member share one
                    // stored rating.
                    mPosations.put(keFuId, 1);
                    sphizClickEvent(0, context, keFuId, viewHolder);
                });
                viewHolder.ivSphiz2.setOnClickListener((View v) -> {
                    mPosations.put(keFuId, 2);
                    sphizClickEvent(1, context, keFuId, viewHolder);
                });
                viewHolder.ivSphiz3.setOnClickListener((View v) -> {
                    mPosations.put(keFuId, 3);
                    sphizClickEvent(2, context, keFuId, viewHolder);
                });
                viewHolder.ivSphiz4.setOnClickListener((View v) -> {
                    mPosations.put(keFuId, 4);
                    sphizClickEvent(3, context, keFuId, viewHolder);
                });
                viewHolder.ivSphiz5.setOnClickListener((View v) -> {
                    mPosations.put(keFuId, 5);
                    sphizClickEvent(4, context, keFuId, viewHolder);
                });
                viewHolder.llContent.setOnClickListener((View v) -> {//文本输入
                    // The comment dialog hands the typed text back, and it is written into the
                    // card's text field.
                    IMCommentDialogFragment imCommentDialogFragment = new IMCommentDialogFragment((String content) -> {
                        viewHolder.etContent.setText(content);
                    });
                    imCommentDialogFragment.show(mContext.getFragmentManager(), "CommentDialogFragment");
                });
                viewHolder.tvSubmit.setOnClickListener((View v) -> {
                    // Submitting needs a chosen face; otherwise a toast asks for a satisfaction
                    // choice and nothing is sent.
                    if (mPosations.get(keFuId) == 0) {
                        CustomMsgDialog.showToastWithDilaog(mContext, "请您为客服满意度进行选择");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Selected tag positions map to ids through the tag group at rating − 1 and
                    // the item at each position. The ids are joined with a trailing comma.
                    // Example: positions 0 and 2 with item ids 11 and 14 give "11,14,", in the
                    // set's iteration order. With no tag adapter the string stays empty.
                    IMEvaluateAdapter evAdapter = (IMEvaluateAdapter) viewHolder.rvTags.getAdapter();
                    if (evAdapter != null) {
                        Set<Integer> selectententer = evAdapter.getSelectententer();
                        Logs.Error(selectententer.toString());
                        for (Integer key : selectententer) {
                            IMEvaluateTagBean.ItemsBean itemsBean = context
                                    .getEvaluateTag(keFuId).get(mPosations.get(keFuId) - 1).getItems().get(key);
                            String id = itemsBean.getId();
                            sb.append(id).append(",");
                        }
                    }
                    // On success the adapter switches this card to the evaluated state and the
                    // activity is told about the staff id. Errors are ignored here.
                    mPresenter.addKeFuComment(keFuId, mPosations.get(keFuId), sb.toString(), dialogueId,
                            viewHolder.etContent.getText().toString(), new ResultCallback<Boolean>(mContext, new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onSucc(Object response, String extra, String extraMsg, int id) {
                                    mAdapter.updateEvaluate(viewHolder, dialogueId);
                                    context.submitEvaluateSuccess(keFuId);
                                }
                            });
                });
            }

        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * Resets the card to its unchosen state: default faces, tags and label hidden, comment text
     * cleared, and a grey, disabled submit button that only sphizClickEvent enables again.
     */
    private void initSphiz(ImChattingListAdapter.EvaluateViewHolder viewHolder) {
        viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz1);
        viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz2);
        viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz2);
        viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz3);
        viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz4);
        viewHolder.rvTags.setVisibility(View.GONE);
        viewHolder.tvSphizText.setVisibility(View.GONE);
        viewHolder.etContent.setText("");
        viewHolder.tvSubmit.setBackgroundResource(R.drawable.btn_bg_evaluate_gary);
        viewHolder.tvSubmit.setEnabled(false);
    }

    //-------------评论相关方法
    private void sphizClickEvent(int whichSphiz, ImChatActivity context, int keFuId, ImChattingListAdapter.EvaluateViewHolder viewHolder) {
        // Highlights faces up to the chosen one and sets the label for that level. The tag groups
        // list is indexed by the 0-based face, so it needs one entry per face that can be picked.
        // Each tap builds a new three-column tag adapter, which drops any tags picked under the
        // previous face. The tap also enables submit.
        List<IMEvaluateTagBean> tags = context.getEvaluateTag(keFuId);
        if (whichSphiz == 0) {
            viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz5);
            viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz2);
            viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz2);
            viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz3);
            viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz4);
            viewHolder.tvSphizText.setText("很生气，差评！");
        } else if (whichSphiz == 1) {
            viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz6);
            viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz6);
            viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz2);
            viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz3);
            viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz4);
            viewHolder.tvSphizText.setText("哎，不满意");
        } else if (whichSphiz == 2) {
            viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz6);
            viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz6);
            viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz6);
            viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz3);
            viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz4);
            viewHolder.tvSphizText.setText("还凑合，需要继续改进");
        } else if (whichSphiz == 3) {
            viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz7);
            viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz7);
            viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz7);
            viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz7);
            viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz4);
            viewHolder.tvSphizText.setText("还不错，挺满意的");
        } else if (whichSphiz == 4) {
            viewHolder.ivSphiz1.setImageResource(R.drawable.icon_evaluate_sphiz8);
            viewHolder.ivSphiz2.setImageResource(R.drawable.icon_evaluate_sphiz8);
            viewHolder.ivSphiz3.setImageResource(R.drawable.icon_evaluate_sphiz8);
            viewHolder.ivSphiz4.setImageResource(R.drawable.icon_evaluate_sphiz8);
            viewHolder.ivSphiz5.setImageResource(R.drawable.icon_evaluate_sphiz8);
            viewHolder.tvSphizText.setText("超级赞，非常完美");
        }
        // Without tag groups for this staff member, the tag grid is left as it was, and only the
        // label and submit button change.
        if (tags != null) {
            viewHolder.rvTags.setVisibility(View.VISIBLE);
            IMEvaluateAdapter evAdapter = new IMEvaluateAdapter(mContext, tags.get(whichSphiz).getItems());
            viewHolder.rvTags.setLayoutManager(new GridLayoutManager(mContext, 3));
            viewHolder.rvTags.setAdapter(evAdapter);
        }
        viewHolder.tvSphizText.setVisibility(View.VISIBLE);
        viewHolder.tvSubmit.setBackgroundResource(R.drawable.btn_bg_evaluate_red);
        viewHolder.tvSubmit.setEnabled(true);
    }

    /**
     * 显示ai消息
     *
     * @param message
     * @param holder
     */
    public void handleAIMsg(IMessage message, ImChattingListAdapter.AIMsgViewHolder holder) {
        // Fills a bot reply. The text gets the same link and phone spans as chat text, an optional
        // image is shown, and the actions become tappable lines below.
        if (Text.checkIsTextAndExtraNotNull(message)) {

            if (Text.parserExtras(message) instanceof EBBot) {
                EBBot ebBot = (EBBot) Text.parserExtras(message);
                String txt = ebBot.getContent();
                String image_url = ebBot.getImage();
                // The action field is a JSON array decoded into ActionBean objects, each a menu
                // line with its own text, type, id and link.
                List<EBBot.ActionBean> actions = new Gson().fromJson(ebBot.getAction(), new TypeToken<ArrayList<EBBot.ActionBean>>() {
                }.getType());
                String image_m_link = ebBot.getImage_m_link();
                SpannableStringBuilder spannableString = getSpannableString(txt);
                holder.txtContent.setText(spannableString);
                holder.txtContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
                holder.txtContent.setTextIsSelectable(true);
                holder.txtContent.setClickable(true);
                holder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());

                if (Tools.isEmpty(image_url)) {
                    holder.tvContentImg.setVisibility(View.GONE);
                } else {
                    holder.tvContentImg.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(image_url, holder.tvContentImg);
                }
                // A tapped bot image opens its m-link route when one is set. Otherwise it opens
                // the gallery with just this image.
                holder.tvContentImg.setOnClickListener((View v) -> {
                    if (!Tools.isEmpty(image_m_link)) {
                        new MDRouters.Builder().build(image_m_link).create(mContext).go();
                    } else {
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        imgUrlList.add(image_url);
                        ImageGalleryActivity.startActivity(mContext, imgUrlList, 1, 0, "");
                    }

                });

                SpannableStringBuilder textType = new SpannableStringBuilder();
                // Each action is appended on its own line, and its span covers the appended
                // segment including the leading line break. Any exception, such as an undecodable
                // action list, stops the loop and keeps the lines built so far.
                try {
                    for (int i = 0; i < actions.size(); i++) {
                        EBBot.ActionBean actionBean = actions.get(i);
                        String text = (i == 0 ? "" : "\n") + actionBean.getText();
                        textType.append(text);
                        MenuClickableSpan clickTypeText = new MenuClickableSpan(actionBean);
                        textType.setSpan(clickTypeText, textType.length() - text.length(), textType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvContentItem.setText(textType);
                holder.tvContentItem.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
                holder.tvContentItem.setTextIsSelectable(true);
                holder.tvContentItem.setClickable(true);
                holder.tvContentItem.setMovementMethod(LinkMovementMethod.getInstance());
                // Incoming bot messages in a non-single chat show the sender's nickname from the
                // local user store. The name is not changed when no user is found.
                if (!message.isOutgoing && !mIsSingle) {
                    holder.displayName.setVisibility(View.VISIBLE);
                    IMUserInfo userInfo = IMUserInfoRealmOperation.getInstance().getOneByUidOrUserName(message.sender, "");
                    if (userInfo != null) {
                        holder.displayName.setText(userInfo.getNickname());
                    }
                }
            } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    //----------------
    class MenuClickableSpan extends ClickableSpan {
        /**
         * The bot action this span triggers when its line is tapped.
         */
        private EBBot.ActionBean action;


        public MenuClickableSpan(EBBot.ActionBean action) {
            this.action = action;

        }

        @Override
        public void onClick(View v) {
            // Type "msg" builds a text message carrying the action id and text, sends it through
            // the activity, and adds it to the list. Type "jump" opens the action's URL through
            // the router. Any other type does nothing.
            if ("msg".equals(action.getType())) {
                mContext.addMsgToList(mContext.sendMessageContent(IMMyMessage.createTextMessage(mContext,
                        5, "", "", "", 0, 0, 0, 0, 0,
                        "", 0, "", action.getId(), action.getText(), peeUserInfo, myUserInfo, group_id)));
            } else if ("jump".equals(action.getType())) {
                new MDRouters.Builder().build(action.getMUrl()).create(mContext).go();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints bot menu lines in the es_bl2 color without an underline, so they look like
            // tappable menu entries.
            ds.setColor(mContext.getResources().getColor(R.color.es_bl2));//设置字体颜色
            ds.setUnderlineText(false); //去除超链接的下划线
        }

    }

    /**
     * 上线提示消息点击事件
     *
     * @param message
     * @param holder
     */
    public void handleOfflineMsg(IMessage message, ImChattingListAdapter.OfflineTipViewHolder holder) {
        // Shows the offline tip. When jumping is enabled, the tip also becomes a way to reopen the
        // chat.
        if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBOffline) {
            EBOffline ebOffline = (EBOffline) Text.parserExtras(message);
            String offlineText = ebOffline.getOfflineText();
            boolean needJump = ebOffline.isNeedJump();
            String jumpTextColor = ebOffline.getJumpTextColor();
            // The last four characters are recolored with the color string from the extras, so the
            // text must have at least four characters and the color must parse. A tap closes this
            // chat and opens the chat view again with "needReport" set to true.
            if (needJump) {
                SpannableString spna = PririlixUITools.changeTextColor(offlineText, Color.parseColor(jumpTextColor),
                        offlineText.length() - 4, offlineText.length());
                holder.tvOfflineTip.setText(spna);
                holder.tvOfflineTip.setOnClickListener((View v) -> {
                    mContext.finish();
                    Bundle extras = new Bundle();
                    extras.putBoolean("needReport", true);
                    JGApplication.gotoChatView(mContext, "", extras, 0);
                });
            } else {
                holder.tvOfflineTip.setText(offlineText);
            }
        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * 功能菜单消息
     *
     * @param message
     * @param holder
     */
    public void handleFastMenu(IMessage message, ImChattingListAdapter.FastMenuViewHolder holder) {
        if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBFastMenu) {
            EBFastMenu ebFastMenu = (EBFastMenu) Text.parserExtras(message);
            String active = ebFastMenu.getActivityConfigs();
            String actions = ebFastMenu.getActions();
            String recommends = ebFastMenu.getRecommends();
            // The recycled holder may already contain menu views from an earlier bind, so they are
            // removed before the three sections are added again in order: recommendations,
            // activities, then other actions.
            holder.llFastMenu.removeAllViews();
            //推荐菜单
            List<IMWelcomeInfoBean.MainMenusBean> recommendMenus = new Gson().fromJson(recommends, new TypeToken<List<IMWelcomeInfoBean.MainMenusBean>>() {
            }.getType());
            if (recommendMenus != null && !recommendMenus.isEmpty()) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.im_item_chat_fastmenu_recommand, holder.llFastMenu, false);
                LinearLayout layout = inflate.findViewById(R.id.icfo_recommand_items);
                int padding = UITools.dip2px(mContext, 10);
                int endPadding = UITools.dip2px(mContext, 5);
                int height = UITools.dip2px(mContext, 25);

                for (IMWelcomeInfoBean.MainMenusBean menu : recommendMenus) {
                    TextView view = new TextView(mContext);
                    view.setText(menu.getText());
                    view.setTextColor(mContext.getResources().getColor(R.color.dark));
                    view.setTextSize(10);
                    view.setSingleLine(true);
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    view.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(mContext, R.mipmap.ic_new_arrow_right, 14), null);
                    view.setPadding(padding, 0, endPadding, 0);
                    view.setOnClickListener((v) -> {
                        new MDRouters.Builder().build(menu.getMurl()).create(mContext).go();
                    });
                    layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                holder.llFastMenu.addView(inflate);
            }
            //活动
            List<IMWelcomeInfoBean.ActivityConfigsBean> activeInfo = new Gson().fromJson(active, new TypeToken<List<IMWelcomeInfoBean.ActivityConfigsBean>>() {
            }.getType());
            // The activity and action lists are skipped when their JSON fields do not parse to
            // arrays.
            if (activeInfo != null) for (IMWelcomeInfoBean.ActivityConfigsBean actInfo : activeInfo) {
                // Each activity becomes an image row that opens the activity link when its image
                // is tapped.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.im_item_chat_fastmenu_one, holder.llFastMenu, false);
                ImageView imageView = inflate.findViewById(R.id.icfo_image);
                AsynImageUtil.display(actInfo.getImage(), imageView);
                imageView.setOnClickListener(v -> {
                    new MDRouters.Builder().build(actInfo.getLink()).create(mContext).go();
                });
                holder.llFastMenu.addView(inflate);
            }
            //其它
            List<IMWelcomeInfoBean.ActionsBean> actionList = new Gson().fromJson(actions, new TypeToken<List<IMWelcomeInfoBean.ActionsBean>>() {
            }.getType());
            if (actionList != null) for (IMWelcomeInfoBean.ActionsBean action : actionList) {
                // Each action becomes a card with image, title and description. A tap anywhere on
                // the card opens its link.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.im_item_chat_fastmenu_two, holder.llFastMenu, false);
                ImageView imageView = inflate.findViewById(R.id.icft_image);
                TextView titleView = inflate.findViewById(R.id.icft_tv1);
                TextView descriptionView = inflate.findViewById(R.id.icft_tv2);
                AsynImageUtil.display(action.getImage(), imageView);
                titleView.setText(action.getTitle());
                descriptionView.setText(action.getDescription());
                inflate.setOnClickListener((View v) -> {
                    new MDRouters.Builder().build(action.getLink()).create(mContext).go();
                });
                holder.llFastMenu.addView(inflate);
            }
        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
    }

    /**
     * Makes a blocking HTTP GET for a 160×90 static map centred on the given longitude and
     * latitude at zoom 18, with a 5000 ms connect timeout. It returns null when the response is
     * not 200 or any exception occurs. Because Android rejects network calls on the main thread,
     * it has to be called from a background thread.
     */
    private Bitmap createLocationBitmap(Number lng, Number lat) {
        String urlPath = "http://api.map.baidu.com/staticimage?" +
                "width=160&height=90&center=" + lng + "," + lat + "&zoom=18";
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 处理通知类消息的点击事件
     *
     * @param message
     */
    public void handleNotificationMsg(IMessage message, ImChattingListAdapter.NoticationViewHolder holder) {
        // The text defaults to empty and comes either from notification content or from notice
        // extras. Anything else is logged and leaves the view as it was.
        String des = "";
        if (message.content instanceof Notification) {
            Notification content = (Notification) message.content;
            des = content.getDescription();
        } else if (Text.checkIsTextAndExtraNotNull(message) && Text.parserExtras(message) instanceof EBNotice) {
            EBNotice ebNotice = (EBNotice) Text.parserExtras(message);
            des = ebNotice.getContent();
            //处理针对放到消息盒子的通知
            if (ebNotice.isNeed_popup()) {
                holder.notification.setVisibility(View.GONE);
                return;
            } else {
                holder.notification.setVisibility(View.VISIBLE);
            }
        } else {
            Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");
            return;
        }
        holder.notification.setText(des);
    }

    /**
     * 处理时间类消息的点击事件
     *
     * @param message
     */
    public void handleTimeBaseMsg(IMessage message, ImChattingListAdapter.TimeBaseViewHolder holder) {
        // Time-divider rows show the description of the time-base content. Other content leaves
        // the view as it was.
        if (message.content instanceof TimeBase) {
            TimeBase content = (TimeBase) message.content;
            String date = content.getDescription();
            holder.timeBase.setText(date);
        } else Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "消息体缺失");

    }


    //--------------语音
    private void clickVoice(final IMessage msg, final ImChattingListAdapter.VoiceViewHolder holder, final int position) {
        // Entry point for a voice tap. Without external storage it shows a toast and stops,
        // because playback needs a downloaded file.
        if (!FileHelper.isSdCardExist()) {
            Toast.makeText(mContext, R.string.im_sdcard_not_exist_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        // The previous row's animation is stopped first, so a new clip never animates two bubbles.
        if (mVoiceAnimation != null) {
            mVoiceAnimation.stop();
        }

        // A tap on the row that is currently playing pauses it. The animated drawable is set only
        // so pauseVoice has a current animation, and pauseVoice then puts back the still icon.
        if (mp.isPlaying() && mPosition == position) {
            if (msg.isOutgoing) {
                holder.voice.setImageResource(R.drawable.jmui_voice_send);
            } else {
                holder.voice.setImageResource(R.drawable.jmui_voice_receive);
            }
            mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
            pauseVoice(msg, holder.voice);
        } else if (msg.isOutgoing) {
            holder.voice.setImageResource(R.drawable.jmui_voice_send);
            AnimationDrawable mAnimationSend = (AnimationDrawable) holder.voice.getDrawable();
            mVoiceAnimation = mAnimationSend;
            // Own clips resume when this row was paused with data loaded. Otherwise they are
            // downloaded and played fresh. Incoming clips go through playRecAnim, which also
            // handles the unheard case.
            if (mSetData && mPosition == position) {
                mAnimationSend.start();
                mp.start();
            } else {
                playVoice(position, holder, true);
            }
        } else {
            playRecAnim(msg, position, holder);
        }

    }


    /**
     * Shows the still icon, pauses the player, and records that the data stays loaded, so the next
     * tap on the same position resumes instead of reloading.
     */
    private void pauseVoice(IMessage msg, ImageView voice) {
        if (msg.isOutgoing) {
            voice.setImageResource(R.drawable.send_3);
        } else {
            voice.setImageResource(R.drawable.jmui_receive_3);
        }
        mp.pause();
        mSetData = true;
    }

    /**
     * Loads the message at the given position from the adapter's current list, so the position
     * must still point at the clip that was tapped. It records the position for later resume
     * checks.
     */
    public void playVoice(int position, final ImChattingListAdapter.VoiceViewHolder holder, final boolean isSender) {
        mPosition = position;
        IMessage msg = mAdapter.getmMsgList().get(mPosition);
        // Auto-play marks the clip listened, persists that, sends a read receipt of the form
        // "<uuid>,", hides the unread dot, and switches the icon to the animated receive drawable.
        if (autoPlay) {
            msg.setListened(true);
            mContext.markMessageListened(msg);
            mContext.sendReadRtMsg(new StringBuilder(msg.getUUID()).append(","));

            holder.readStatus.setVisibility(View.GONE);
            if (mVoiceAnimation != null) {
                mVoiceAnimation.stop();
                mVoiceAnimation = null;
            }
            holder.voice.setImageResource(R.drawable.jmui_voice_receive);
            mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
        }
        // The player is reset to idle before the download, because a new data source can only be
        // set in that state.
        mp.reset();
        if (Text.checkIsTextAndExtraNotNull(msg)) {
            // The clip is downloaded into the app data directory as "<uuid>.amr". The success
            // callback gets the saved file's path.
            MyHttp.download(((EBVoice) Text.parserExtras(msg)).getSrc(),
                    FileUtil.appDataPath(mContext) + msg.getUUID() + ".amr", new DownLoadHandler() {
                @Override
                public void onSuccess(String result) {
                    try {
                        mFIS = new FileInputStream(result);
                        mFD = mFIS.getFD();
                        mp.setDataSource(mFD);
                        // The stream follows the earpiece choice from setAudioPlayByEarPhone:
                        // voice-call stream for the earpiece, music stream for the speaker.
                        if (mIsEarPhoneOn) {
                            mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        } else {
                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        }
                        mp.prepare();

                        mp.setOnPreparedListener((MediaPlayer mp) -> {
                            mVoiceAnimation.start();
                            mp.start();
                        });

                        // When the clip ends, the animation stops, the player resets, the paused
                        // flag clears and the still icon returns. The sender flag picks the send
                        // or receive icon.
                        mp.setOnCompletionListener((MediaPlayer mp1) -> {
                            try {
                                mVoiceAnimation.stop();
                                mp1.reset();
                                mSetData = false;
                                if (isSender) {
                                    holder.voice.setImageResource(R.drawable.send_3);
                                } else {
                                    holder.voice.setImageResource(R.drawable.jmui_receive_3);
                                }
                                // Auto-play queue step. Example with queue [3,5,8] and finished
                                // position 5: index is 1, and 2 < 3, so the list refreshes and the
                                // entry at index 1 is removed, leaving [3,8]. With queue [8] and
                                // finished 8, index 0 gives 1 ≥ 1, so auto-play stops. remove(int)
                                // removes by index, not by value.
                                if (autoPlay) {
                                    int index = mIndexList.indexOf(position);
                                    if ((index + 1) >= mIndexList.size()) {
                                        autoPlay = false;
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    if (index < 0) {
                                        return;
                                    }
                                    mIndexList.remove(index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed download only shows a toast. The player stays reset and the icon
                    // stays animated.
                    UITools.toastShowShort(mContext, "语音下载失败");
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }

    /**
     * Incoming-clip playback. A paused clip on the same row resumes. An unheard clip turns
     * auto-play on before playing, and a heard clip gets the animated drawable here, because only
     * auto-play sets it inside playVoice.
     */
    private void playRecAnim(final IMessage message, final int position, final ImChattingListAdapter.VoiceViewHolder holder) {
        try {
            if (mSetData && mPosition == position) {
                if (mVoiceAnimation != null) {
                    mVoiceAnimation.start();
                }
                mp.start();
            } else {
                if (!message.isListened()) {
                    autoPlay = true;
                    playVoice(position, holder, false);
                } else {
                    holder.voice.setImageResource(R.drawable.jmui_voice_receive);
                    mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
                    playVoice(position, holder, false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Click listener shared by voice, image, video, order and product rows. It stores the
     * bind-time position and holder and branches on the holder's type when clicked.
     */
    public class BtnOrTxtListener implements View.OnClickListener {

        private int position;
        private ImChattingListAdapter.ImViewHolder holder;

        public BtnOrTxtListener(int position, ImChattingListAdapter.ImViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The message is read from the adapter's list at click time, so the list must not have
            // shifted since this row was bound.
            IMessage msg = (mAdapter.getmMsgList().get(position));
            if (holder instanceof ImChattingListAdapter.VoiceViewHolder) {
                clickVoice(msg, (ImChattingListAdapter.VoiceViewHolder) holder, position);
            } else if (holder instanceof ImChattingListAdapter.ImageViewHolder) {
                if (((ImChattingListAdapter.ImageViewHolder) holder).picture != null && v.getId()
                        == ((ImChattingListAdapter.ImageViewHolder) this.holder).picture.getId()) {
                    if (Text.checkIsTextAndExtraNotNull(msg)) {
                        // The gallery gets every image source in the chat, in reverse list order.
                        // The start index is the last entry equal to this image's source, and it
                        // is 0 if none matches.
                        ArrayList<String> urlList = getImgUrlList();
                        int index = 0;
                        for (int i = 0; i < urlList.size(); i++) {
                            if (urlList.get(i).equals(((EBImage) Text.parserExtras(msg)).getSrc())) {
                                index = i;
                            }
                        }
                        ImageGalleryActivity.startActivity(mContext, urlList, 0, index, "");
                    }
                }
            } else if (holder instanceof ImChattingListAdapter.VideoViewHolder) {
                // Videos open the gallery with the poster as the only image and the video source
                // passed separately.
                if (Text.checkIsTextAndExtraNotNull(msg)) {
                    EBVideo ebVideo = (EBVideo) Text.parserExtras(msg);
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(ebVideo.getPoster());
                    ImageGalleryActivity.startActivity(mContext, urlList, 3, 0, ebVideo.getSrc());
                }
            } else if (holder instanceof ImChattingListAdapter.OrderViewHolder) {
                // Order and product taps look the item up again in the local store and open its
                // link. A missing item makes the tap do nothing.
                if (Text.checkIsTextAndExtraNotNull(msg)) {
                    EBOrder ebOrder = (EBOrder) Text.parserExtras(msg);
                    IMOrderDataBean order = IMOrderDataRealmOperation.getInstance().getOne(PririlixTools.parseToLong(ebOrder.getOrderId()));
                    if (order != null) {
                        new MDRouters.Builder().build(order.getLink()).create(mContext).go();
                    }
                }
            } else if (holder instanceof ImChattingListAdapter.ProductViewHolder) {
                if (Text.checkIsTextAndExtraNotNull(msg)) {
                    EBProduct ebProduct = (EBProduct) Text.parserExtras(msg);
                    IMProductDataBean product = IMProductDataRealmOperation.getInstance().getOne(PririlixTools.parseToLong(ebProduct.getPpid()), ebProduct.getProductType());
                    if (product != null) {
                        new MDRouters.Builder().build(product.getLink()).create(mContext).go();
                    }
                }
            }
        }
    }

    /**
     * Puts audio into in-call mode. State 0 turns the speaker on and raises voice-call volume to
     * its maximum. Any other state routes audio to the earpiece and keeps the volume it read
     * first. The earpiece flag set here only affects clips prepared after the call.
     */
    public void setAudioPlayByEarPhone(int state) {
        Context context = mContext;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (state == 0) {
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0);
        } else {
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    currVolume,
                    0);
        }
    }

    /**
     * Frees the player's resources. Since the field is final, no voice can be played by this
     * controller afterwards.
     */
    public void releaseMediaPlayer() {
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Returns the player to idle, so the next playVoice can set a new data source.
     */
    public void initMediaPlayer() {
        mp.reset();
    }

    /**
     * Stops playback only while a clip is playing. A paused or idle player is left alone.
     */
    public void stopMediaPlayer() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
    }

    /**
     * 给所有的图片加上Density密度,满足图片尽量清晰,session描绘的key为空的时候是私聊,不为空是群聊
     */
    private ImageView setPictureScale(String session, Message msg, String path, ImageView imageView) {
        // Decoding with inJustDecodeBounds reads only the image's width and height without
        // allocating pixels. The sizes then go to setDensity.
        BitmapFactory.Options op = new BitmapFactory.Options();
        //只解析图片边沿，获取W,H
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);//获取尺寸信息
        return setDensity(session, msg, op.outWidth, op.outHeight, imageView);
    }

    /**
     * Sets the view's layout width and height in pixels. A non-null session gives 200×200.
     * Otherwise, width > 350 gives width 550 with proportional height, e.g. 700×350 → 550×275.
     * Height > 450 gives width 300. A side between 20 and 50 gives width 200. A side under 20
     * gives width 100. Otherwise width is 300, e.g. 270×180 → 300×200.
     */
    private ImageView setDensity(String session, Message msg, double px, double py, ImageView imageView) {
        double valueX = 100;
        double valueY = 200;
        if (session != null) {//这边用作群聊图片
            valueX = 200;
        } else {//用作私聊图片
            if (px > 350) {
                valueX = 550;
                py = (valueX / px) * py;
                valueY = py;
            } else if (py > 450) {
                valueX = 300;
                py = (valueX / px) * py;
                valueY = py;
            } else if (px < 50 && px > 20 || py < 50 && py > 20) {
                valueX = 200;
                py = (valueX / px) * py;
                valueY = py;
            } else if (px < 20 || py < 20) {
                py = (100 / px) * py;
                valueY = py;
            } else {
                py = (300 / px) * py;
                valueY = py;
                valueX = 300;
            }
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        //x轴
        params.width = (int) valueX;
        //y轴
        params.height = (int) valueY;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * item点击事件,判断是项目资料,还是固定词语
     */
    class MyClickableSpan extends ClickableSpan {

        /**
         * Types 1 and 2 match the indexes of the link and phone patterns used by
         * getSpannableString, which creates spans only with those two values.
         */
        public static final int TYPE_EMOJI = 0;
        public static final int TYPE_URL = 1;
        public static final int TYPE_PHONENUMBER = 2;
        public static final int TYPE_NUMBER = 3;

        int type = 0;

        public MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // Repeat taps on the same text within one second are dropped. A background thread
            // sleeps for one second and then clears the stored text.
            final TextView textView = (TextView) widget;
            final String text = textView.getText().toString();
            if (lastClickStr.equals(text)) return;
            lastClickStr = text;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        lastClickStr = "";
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // The tapped substring is taken from the TextView's current selection, which the link
            // movement method places on the tapped span.
            final String selection = text.substring(textView.getSelectionStart(), textView.getSelectionEnd());
            // A link opens through the router. Anything else opens a dialog with copy and cancel.
            // Phone numbers also get a title and a call row, and the dialog is 220dp tall instead
            // of 100dp.
            if (type == TYPE_URL) {
                new MDRouters.Builder().build(selection).create(mContext).go();
            } else {
                final MDCoustomDialog dialog = new MDCoustomDialog(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chat_menu, null);
                TextView tvCall = view.findViewById(R.id.tvCall), tvCopy = view.findViewById(R.id.tvCopy);
                TextView tvCancel = view.findViewById(R.id.tvCancel);
                if (type == TYPE_PHONENUMBER) {
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    tvTitle.setText(selection + "\n" + "可能是一个电话号码，您可以");
                    view.findViewById(R.id.layout_for_call).setVisibility(View.VISIBLE);
                    dialog.setDialog_height(UITools.dip2px(mContext, 220));
                } else {
                    dialog.setDialog_height(UITools.dip2px(mContext, 100));
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Call dials the selection, copy puts it on the clipboard and confirms
                        // with a toast, and every choice closes the dialog.
                        int id = v.getId();
                        if (id == R.id.tvCall) {
                            Tools.tel(mContext, selection);
                            dialog.dismiss();
                        } else if (id == R.id.tvCopy) {
                            //复制
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("", selection));
                            CustomMsgDialog.showToastWithDilaog(mContext, "复制成功！：" + selection);
                            dialog.dismiss();
                        } else if (id == R.id.tvCancel) {
                            dialog.dismiss();
                        }
                    }
                };
                tvCall.setOnClickListener(onClickListener);
                tvCopy.setOnClickListener(onClickListener);
                tvCancel.setOnClickListener(onClickListener);
                dialog.setCustomView(view);
                dialog.create();
                dialog.show();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints link and phone spans in the es_bl color without an underline.
            ds.setColor(mContext.getResources().getColor(R.color.es_bl)); //设置字体颜色
            ds.setUnderlineText(false);//去除超链接的下划线
        }
    }

    /**
     * 此方法在绑定内容的时候使用,每次设置的时候,进行分割文字
     *
     * @param msg
     * @return
     */

    private SpannableStringBuilder getSpannableString(String msg) {
        // Uses three patterns: 0 is a bracketed number from 0 to 79, 1 is a link with optional
        // scheme and port, and 2 is a mobile or landline number with optional +86 and space or
        // hyphen separators. At each step the earliest-matching pattern wins. Only patterns 1 and
        // 2 get clickable spans. Pattern 0 matches are only skipped over.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(msg);
        int index = getMatherRegx(regexs, msg);
        //index为-1的时候,相当于当前并没有匹配的字段,直接返回
        if (index == -1) return spannableStr;
        int offset = 0;
        Matcher m = Pattern.compile(regexs[index]).matcher(msg);
        String valueStr = msg;
        // offset is always the position in msg where valueStr begins. Example "ab [12] cd":
        // pattern 0 matches "[12]" at 3 (start 3, length 4, no span), offset becomes 7 and
        // valueStr " cd". The leading space moves offset to 8, and "cd" matches nothing, so the
        // loop ends.
        while (m.find()) {
            String matrchStr = m.group();
            //根据匹配到的字符在原字符串中首次出现的索引就是截取的字段该有的长度,并设置事件
            String trueStr = matrchStr;
            int lenth = valueStr.indexOf(trueStr);
            int endT = trueStr.length();
            int start = lenth + offset;
            if (index == 2 || index == 1) {
                MyClickableSpan span = new MyClickableSpan(index);
                spannableStr.setSpan(span, start, start + endT, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Moves past the matched text, so later searches run only on the remainder and spans
            // are placed at their absolute positions in msg.
            offset += lenth + endT;
            //原字符串被分割成连个,一份是剩下的字段,一份是已经过过滤过的字段
            //剩下的字段在次检查是否存在有匹配的字段
            valueStr = msg.substring(offset);
            // Stops when only whitespace is left.
            if (valueStr.trim().length() <= 0) {
                break;
            }
            //去除头部的空字段
            if (valueStr.startsWith(" ")) {
                String trim = valueStr.trim();
                offset += valueStr.indexOf(trim);
                valueStr = msg.substring(offset);
            }
            // The remainder is scanned with all three patterns again, because the next earliest
            // match may use a different one.
            index = getMatherRegx(regexs, valueStr);
            if (index == -1) {
                break;
            }
            m = Pattern.compile(regexs[index]).matcher(valueStr);
        }
        return spannableStr;
    }

    /**
     * 获取各个字段在原字符串中首次出现的位置,并确定最开始出现位置的index
     */
    private int getMatherRegx(String[] regexs, String valueStr) {
        // Finds each pattern's first match in the text and returns the index of the pattern whose
        // match starts earliest. On a tie the lower index is kept, because the comparison is
        // strict. It returns -1 when no pattern matches.
        int fa = -1;
        int index = -1;
        for (int i = 0; i < regexs.length; i++) {
            Matcher m = Pattern.compile(regexs[i]).matcher(valueStr);
            if (m.find()) {
                if (fa == -1 || fa > valueStr.indexOf(m.group())) {
                    fa = valueStr.indexOf(m.group());
                    index = i;
                }
            }
        }
        return index;
    }


    //-------------语音自动连续播放相关

    private void addToListAndSort(int position) {
        // Keeps queued voice positions ascending, so the auto-play queue follows list order.
        mIndexList.add(position);
        Collections.sort(mIndexList);
    }


    //-------------图片浏览相关
    private ArrayList<String> getImgUrlList() {
        // Inserting at the front reverses list order. Images with an empty source are skipped, so
        // the result holds only non-empty image sources.
        ArrayList<String> fileList = new ArrayList<>();
        for (IMessage message : mAdapter.getmMsgList()) {
            if (Text.checkIsTextAndExtraNotNull(message) && Text.MSG_TYPE_IMAGE.equals(Text.getMsgType(message))
                    && !Tools.isEmpty(((EBImage) Text.parserExtras(message)).getSrc())) {
                fileList.add(0, ((EBImage) Text.parserExtras(message)).getSrc());
            }
        }
        return fileList;
    }

    //---------------------发送失败msg数据缓存
    private void checkAndSaveSendFail(String msgId) {
        // Adds a failed id to this conversation's comma-separated entry, each id followed by a
        // comma, and ignores id "0". Example: nothing stored → "17,", then 23 → "17,23,". Adding
        // 17 again leaves "17,23," unchanged because duplicates are checked first.
        if ("0".equals(msgId)) return;
        Map<String, String> sendMsgMap = IMSPManager.getMap("sendFailForConv");
        if (sendMsgMap == null) sendMsgMap = new HashMap<>();
        String oldMsgIds = sendMsgMap.get(localConvId);
        if (Tools.isEmpty(oldMsgIds)) {
            oldMsgIds = msgId + ",";
        } else {
            String[] split = oldMsgIds.split(",");
            boolean isExit = false;
            for (String oldMsgId : split) {
                if (msgId.equals(oldMsgId)) {
                    isExit = true;
                }
            }
            if (!isExit) oldMsgIds += msgId + ",";
        }
        sendMsgMap.put(localConvId, oldMsgIds);
        IMSPManager.putMap("sendFailForConv", sendMsgMap);
    }

    /**
     * Removes an id from this conversation's entry and drops the key once nothing is left.
     * Example: "17,23," without 17 becomes "23,". Removing 23 then empties the entry and removes
     * the key. Java's split drops the trailing empty piece, so no stray comma builds up.
     */
    private void checkAndRemoveSendFail(String msgId) {
        if ("0".equals(msgId)) return;
        Map<String, String> sendMsgMap = IMSPManager.getMap("sendFailForConv");
        if (sendMsgMap != null) {
            if (sendMsgMap.containsKey(localConvId)) {
                String oldMsgIds = sendMsgMap.get(localConvId);
                if (Tools.isEmpty(oldMsgIds)) {
                    sendMsgMap.remove(localConvId);
                } else {
                    String[] split = oldMsgIds.split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String oldMsgId : split) {
                        if (!msgId.equals(oldMsgId)) {
                            sb.append(oldMsgId).append(",");
                        }
                    }
                    if (Tools.isEmpty(sb.toString())) {
                        sendMsgMap.remove(localConvId);
                    } else {
                        sendMsgMap.put(localConvId, sb.toString());
                    }
                }
                IMSPManager.putMap("sendFailForConv", sendMsgMap);
            }
        }
    }

    /**
     * Lets the comment dialog read and write the evaluation card's comment text field directly.
     */
    class CommentTextCallback implements IMDialogFragmentDataCallback {
        final ImChattingListAdapter.EvaluateViewHolder holder;

        CommentTextCallback(ImChattingListAdapter.EvaluateViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public String getCommentText() {
            return holder.etContent.getText().toString();
        }

        @Override
        public void setCommentText(String inputStr) {
            holder.etContent.setText(inputStr);
        }

    }

    /**
     * Callback for submitting an evaluation. On success it thanks the user in a dialog, switches
     * the card to the evaluated state, and appends a comment with this dialogue id to the
     * activity's list, so later binds of the card are treated as evaluated.
     */
    class EvaluateResultCallback extends ResultCallback<String> {
        final ImChattingListAdapter.EvaluateViewHolder holder;
        final String dialogueId;
        final ImChatActivity chatActivity;

        EvaluateResultCallback(Context context, JsonGenericsSerializator serialize,
                               ImChattingListAdapter.EvaluateViewHolder holder,
                               String dialogueId, ImChatActivity imChatActivity) {
            super(context, serialize);
            this.holder = holder;
            this.dialogueId = dialogueId;
            this.chatActivity = imChatActivity;
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Errors are shown as a toast with the exception's localized message.
            CustomMsgDialog.showToastWithDilaog(mContext, e.getLocalizedMessage());
        }

        @Override
        public void onSucc(Object object, String id, String server_time, int i) {
            CustomMsgDialog.showMsgDialogClickOne(mContext, "评价成功", "感谢您的评价，我们会继续努力哒~", "确定", false, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            //修改状态
            holder.tvEvaluateSucc.setVisibility(View.VISIBLE);
            holder.ll_evaluate.setVisibility(View.GONE);
            IMUserComment comment = new IMUserComment();
            // The dialogue id must be a numeric string, because parsing it throws otherwise.
            // handleEvaluateMsg finds the comment again by comparing this number as text.
            comment.setDialogueId(Integer.parseInt(dialogueId));
            chatActivity.getUserComments().add(comment);

        }
    }
}
