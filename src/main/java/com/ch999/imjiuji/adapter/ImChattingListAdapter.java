/*
 * Feeds a RecyclerView with the chat messages held by ImChatActivity, and reads that list from the
 * activity on every count, type and bind call instead of keeping its own copy. getItemViewType
 * sorts each message into a numbered row type from its recall state, its parsed text extras and
 * its direction. onCreateViewHolder then inflates the matching layout into one of the nested
 * holder classes. onBindViewHolder fills the shared parts (loading spinners, avatar, sender name,
 * flash highlight, read receipt) and hands the type-specific content to ImChatItemController. The
 * adapter also owns the one-shot flash timer for a located message, the head and foot loading
 * flags, and the resend flow, which sends text again directly or sends stored file data again
 * through the presenter; after changing the activity's list, callers must use the notify or
 * updateData methods so the view stays in step.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Notification;
import com.beetle.bauhinia.db.message.Text;
import com.beetle.bauhinia.db.message.TimeBase;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.controller.ImChatItemController;
import com.ch999.imjiuji.presenter.IMConversationPresenter;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMFileDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMStaffInfoRealmOperation;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.jiujibase.config.RoutersAction;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.xuexiang.xutil.XUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImChattingListAdapter extends RecyclerView.Adapter<ImChattingListAdapter.ImViewHolder> {
    private Context mContext;
    /**
     * Row view types shared by getItemViewType and onCreateViewHolder, so each value must stay
     * unique. getItemViewType never returns types 4, 5, 8, 9, 13 and 19, and any type without its
     * own case in onCreateViewHolder falls to the notification layout.
     */
    private final int TYPE_SEND_TXT = 0;
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_FILE = 4;
    private final int TYPE_RECEIVE_FILE = 5;
    private final int TYPE_SEND_VOICE = 6;
    private final int TYPE_RECEIVER_VOICE = 7;
    private final int TYPE_SEND_LOCATION = 8;
    private final int TYPE_RECEIVER_LOCATION = 9;
    private final int TYPE_NOTIFICATION = 10;
    private final int TYPE_SEND_VIDEO = 11;
    private final int TYPE_RECEIVE_VIDEO = 12;
    private final int TYPE_CUSTOM_TXT = 13;
    private final int TYPE_SEND_ORDER = 14;
    private final int TYPE_RECEIVER_ORDER = 15;
    private final int TYPE_SEND_PRODUCT = 16;
    private final int TYPE_RECEIVER_PRODUCT = 17;
    private final int TYPE_EVALUATE = 18;
    private final int TYPE_HIDE_MSG = 19;
    private final int TYPE_AI_MSG = 20;
    private final int TYPE_OFFLINE_TIP = 21;
    private final int TYPE_FAST_MENU = 22;
    private final int TYPE_TIME_BASE = 23;
    private final int TYPE_RECALL_MSG = 24;
    private LayoutInflater mInflater;
    /**
     * Together with flashTask this holds the single flash running for the located message;
     * cancelTimer stops both, and onBindViewHolder replaces both when a flash starts.
     */
    private Timer flashTimer;
    private TimerTask flashTask;
    /**
     * Built in the constructor; it fills the type-specific content of each row and owns
     * mSendingAnim, which the resend methods start on the sending icon.
     */
    private ImChatItemController mController;
    private long group_id;
    /**
     * The peer info passed to the constructor; the single-chat avatar tap reads it, and it is also
     * handed to the controller.
     */
    private IMUserInfo peeUserInfo;

    public ImChatItemController getItemController() {
        return mController;
    }

    private ImChatActivity mActivity;

    public boolean isLoadEarliering;   //头部loading是否显示
    public boolean isLoadLatering;       //底部loading是否显示
    private boolean currentIsTransparent;       //定位消息闪烁时，当前是否透明
    private int flashCount;                     //闪烁次数

    /**
     * Returns whatever list the activity hands out; every position used by this adapter indexes
     * that same list.
     */
    public List<IMessage> getmMsgList() {
        return mActivity.getMsgList();
    }

    private IMConversationPresenter presenter;

    public IMConversationPresenter getPresenter() {
        return presenter;
    }

    private boolean mIsSingle;//是否单聊
    /**
     * Local id of the message to highlight. 0 means no row flashes, and it is tested before the id
     * comparison in onBindViewHolder.
     */
    private long locationMsgId = 0;

    /**
     * Cleared the first time the located row binds, so the flash runs at most once per adapter
     * even when that row is bound again after scrolling.
     */
    private boolean needFlash = true;

    /**
     * @param context        上下文
     * @param clickListener  消息内容的长按事件处理
     * @param senderUserName 发送方的用户名
     * @param peeUserInfo    单聊时，对方用户的用户信息，包含用户名，昵称，头像的地址
     * @param myUserInfo     单聊时，当前用户的信息，包含用户名，昵称，头像的地址
     * @param group_id       群聊时，群组的id
     */
    public ImChattingListAdapter(ImChatActivity context, ImChattingListAdapter.ContentLongClickListener clickListener,
                                 IMConversationPresenter presenter, String senderUserName, IMUserInfo peeUserInfo, IMUserInfo myUserInfo, long group_id,
                                 boolean ismSingle, long locationMsgId) {
        this.mContext = context;
        this.group_id = group_id;
        mActivity = context;
        this.presenter = presenter;
        mIsSingle = ismSingle;
        // locationMsgId is stored as given; a nonzero value makes the matching row flash on its
        // first bind.
        this.locationMsgId = locationMsgId;
        this.peeUserInfo = peeUserInfo;
        // checkAndShowDeleteBtn runs here and after each updateData call, so the activity checks
        // its delete button against the list as it stands.
        mActivity.checkAndShowDeleteBtn();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        // The screen density is read from the activity's default display and passed to
        // ImChatItemController, along with the long-click listener and the user info.
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mInflater = LayoutInflater.from(mContext);
        Logs.Debug("jchat->mMsgList:" + mActivity.getMsgList());
        mController = new ImChatItemController(this, mActivity, outMetrics.density,
                clickListener, senderUserName, peeUserInfo, myUserInfo, group_id, ismSingle);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the activity's list, so messages added or removed there
        // without a notify call leave the RecyclerView out of step with its data.
        return mActivity.getMsgList().size();
    }

    /**
     * Full refresh, then the activity's delete-button check; the overload below does the same for
     * itemCount rows starting at position.
     */
    public void updateData() {
        notifyDataSetChanged();
        mActivity.checkAndShowDeleteBtn();
    }

    public void updateData(int position, int itemCount) {
        notifyItemRangeChanged(position, itemCount);
        mActivity.checkAndShowDeleteBtn();
    }

    /**
     * location must lie in 0..size-1 of the activity's list; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public IMessage getMessage(int location) {
        return mActivity.getMsgList().get(location);
    }

    @Override
    public ImChattingListAdapter.ImViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sent and received variants of a kind share one holder class and differ only in layout.
        // Which holder fields end up non-null depends on the ids present in the inflated layout.
        switch (viewType) {
            case TYPE_SEND_TXT:
                return new ImChattingListAdapter.TextViewHolder(mInflater.inflate(R.layout.im_chat_item_send_text, viewGroup, false));
            case TYPE_RECEIVE_TXT:
                return new ImChattingListAdapter.TextViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_text, viewGroup, false));
            case TYPE_SEND_IMAGE:
                return new ImChattingListAdapter.ImageViewHolder(mInflater.inflate(R.layout.im_chat_item_send_image, viewGroup, false));
            case TYPE_RECEIVER_IMAGE:
                return new ImChattingListAdapter.ImageViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_image, viewGroup, false));
            case TYPE_SEND_VOICE:
                return new ImChattingListAdapter.VoiceViewHolder(mInflater.inflate(R.layout.im_chat_item_send_voice, viewGroup, false));
            case TYPE_RECEIVER_VOICE:
                return new ImChattingListAdapter.VoiceViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_voice, viewGroup, false));
            case TYPE_NOTIFICATION:
                return new ImChattingListAdapter.NoticationViewHolder(mInflater.inflate(R.layout.im_chat_item_notification, viewGroup, false));
            case TYPE_SEND_VIDEO:
                return new ImChattingListAdapter.VideoViewHolder(mInflater.inflate(R.layout.im_chat_item_send_video, viewGroup, false));
            case TYPE_RECEIVE_VIDEO:
                return new ImChattingListAdapter.VideoViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_video, viewGroup, false));
            case TYPE_SEND_ORDER:
                return new ImChattingListAdapter.OrderViewHolder(mInflater.inflate(R.layout.im_chat_item_send_order, viewGroup, false));
            case TYPE_RECEIVER_ORDER:
                return new ImChattingListAdapter.OrderViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_order, viewGroup, false));
            case TYPE_SEND_PRODUCT:
                return new ImChattingListAdapter.ProductViewHolder(mInflater.inflate(R.layout.im_chat_item_send_product, viewGroup, false));
            case TYPE_RECEIVER_PRODUCT:
                return new ImChattingListAdapter.ProductViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_product, viewGroup, false));
            case TYPE_EVALUATE:
                return new ImChattingListAdapter.EvaluateViewHolder(mInflater.inflate(R.layout.im_chat_item_evaluate, viewGroup, false));
            case TYPE_AI_MSG:
                return new ImChattingListAdapter.AIMsgViewHolder(mInflater.inflate(R.layout.im_chat_item_receive_aimsg, viewGroup, false));
            case TYPE_OFFLINE_TIP:
                return new  ImChattingListAdapter.OfflineTipViewHolder(mInflater.inflate(R.layout.im_chat_item_offlinetip, viewGroup, false));
            case TYPE_FAST_MENU:
                return new  ImChattingListAdapter.FastMenuViewHolder(mInflater.inflate(R.layout.im_chat_item_fastmenu, viewGroup, false));
            case TYPE_TIME_BASE:
                return new ImChattingListAdapter.TimeBaseViewHolder(mInflater.inflate(R.layout.im_chat_item_timebase, viewGroup, false));
            case TYPE_RECALL_MSG:
                return new  RecallMsgViewHolder(mInflater.inflate(R.layout.im_chat_item_recall_msg, viewGroup, false));
            default:
                // 文件、位置、自定义等未单独处理的类型按通知布局显示
                return new ImChattingListAdapter.NoticationViewHolder(mInflater.inflate(R.layout.im_chat_item_notification, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(final ImChattingListAdapter.ImViewHolder holder, final int position) {
        // Reads the message at this position from the activity's list, the same list
        // getItemViewType used to pick this holder's type.
        final IMessage message = mActivity.getMsgList().get(position);

        // The head spinner follows isLoadEarlier and the foot spinner follows isLoadLater; both
        // flags are set and cleared by the add and remove load methods. Holders whose layout lacks
        // a spinner hold null and are skipped.
        if (holder.pbLoadingHead != null) {
            holder.pbLoadingHead.setVisibility(message.isLoadEarlier ? View.VISIBLE : View.GONE);
        }
        if (holder.pbLoadingFoot != null) {
            holder.pbLoadingFoot.setVisibility(message.isLoadLater ? View.VISIBLE : View.GONE);
        }

        if (holder.headIcon != null) {
            //头像：优先使用消息自带头像，其次用户信息头像，再次员工信息头像，否则默认头像
            if (!Tools.isEmpty(message.getSenderAvatar())) {
                AsynImageUtil.display(message.getSenderAvatar(), holder.headIcon);
            } else {
                // Used only when the message carries no avatar of its own: outgoing rows take the
                // current user's avatar and incoming rows take the peer's.
                IMUserInfo myUserInfo = mActivity.getMyUserInfo();
                IMUserInfo peerUserInfo = mActivity.getPeerUserInfo();
                if (message.isOutgoing && myUserInfo != null && !Tools.isEmpty(myUserInfo.getAvatar())) {
                    AsynImageUtil.display(myUserInfo.getAvatar(), holder.headIcon);
                } else if (!message.isOutgoing && peerUserInfo != null && !Tools.isEmpty(peerUserInfo.getAvatar())) {
                    AsynImageUtil.display(peerUserInfo.getAvatar(), holder.headIcon);
                } else if (!message.isOutgoing) {
                    // Incoming text messages with no avatar on either side look up the staff
                    // record for the parsed from_id: once to test it and once to read the avatar.
                    // Outgoing messages without an avatar of the user's own fall to the default
                    // icon below.
                    if (Text.checkIsTextAndExtraNotNull(message) && IMStaffInfoRealmOperation.getInstance().getOneByUserName(Text.parseText(message).getFrom_id()) != null) {
                        AsynImageUtil.display(IMStaffInfoRealmOperation.getInstance().getOneByUserName(Text.parseText(message).getFrom_id()).getAvatar(), holder.headIcon);
                    } else {
                        holder.headIcon.setImageResource(R.mipmap.icon_user_default);
                    }
                } else {
                    holder.headIcon.setImageResource(R.mipmap.icon_user_default);
                }
            }
            // A group-chat tap on another person's avatar reloads that user's record by
            // message.sender, shows its avatar and routes to "myKeFu" with the username. A
            // single-chat tap routes to RoutersAction.ORDER. Taps on the user's own avatar do
            // nothing.
            holder.headIcon.setOnClickListener(v -> {
                //点击对方头像进行跳转
                if (!mIsSingle && !message.isOutgoing) {
                    IMUserInfo userInfo = IMUserInfoRealmOperation.getInstance().getOneByUidOrUserName(message.sender, "");
                    if (userInfo != null) {
                        AsynImageUtil.display(userInfo.getAvatar(), holder.headIcon);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", userInfo.getUsername());
                        new MDRouters.Builder().build("myKeFu").bind(bundle)
                                .create(mContext).go();

                    }
                } else if (mIsSingle && !message.isOutgoing) {//别人发的,点击会话进去
                    Bundle bundle = new Bundle();
                    String ch999_id = "";
                    // Uses the constructor's peeUserInfo, not the activity's current peer. When
                    // the username contains "n_staff", the id is the part after the first
                    // "_staff_": for example, "an_staff_42" splits into ["an", "42"] and gives
                    // "42". Any other username sends an empty id.
                    if (!Tools.isEmpty(peeUserInfo.getUsername()) && peeUserInfo.getUsername().contains("n_staff")) {
                        String[] split = peeUserInfo.getUsername().split("_staff_");
                        ch999_id = split[1];
                    }
                    bundle.putString("ch999_id", ch999_id);
                    bundle.putString("headImg", peeUserInfo.getAvatar());
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDER).create(mContext).go();
                }
            });
        }

        //群聊中对方消息显示昵称
        if (holder.displayName != null && !mIsSingle && ! message.isOutgoing) {
            holder.displayName.setVisibility(View.VISIBLE);
            if (!Tools.isEmpty(message.getSenderName())) {
                holder.displayName.setText(message.getSenderName());
            } else if (Text.checkIsTextAndExtraNotNull(message) && IMStaffInfoRealmOperation.getInstance().getOneByUserName(Text.parseText(message).getFrom_id()) != null) {
                IMStaffInfo staffInfo = IMStaffInfoRealmOperation.getInstance().getOneByUserName(Text.parseText(message).getFrom_id());
                holder.displayName.setText(Tools.isEmpty(staffInfo.getNickname()) ? staffInfo.getName() : staffInfo.getNickname());
            } else {
                holder.displayName.setText("");
            }
        }

        if (holder.im_chat_item_bg != null) {
            // A row flashes only when a locationMsgId was given, this message's msgLocalID matches
            // it, and no flash has run yet. Every other row is set transparent, which also clears
            // a tint left on a recycled view.
            if (locationMsgId != 0 && locationMsgId == message.msgLocalID && needFlash) {
                needFlash = false;
                //闪烁效果
                currentIsTransparent = true;
                //闪烁次数
                flashCount = 4;
                //定时器开始
                flashTask = new TimerTask() {
                    @Override
                    public void run() {
                        //闪烁
                        XUtil.runOnUiThread(() -> {
                            // Each tick flips the background: while currentIsTransparent is true
                            // the row gets the tint colour, otherwise it goes back to transparent.
                            if (currentIsTransparent) {
                                holder.im_chat_item_bg.setBackgroundColor(Color.parseColor("#1AF21C1C"));
                                currentIsTransparent = false;
                            } else {
                                holder.im_chat_item_bg.setBackgroundResource(R.color.transparent);
                                currentIsTransparent = true;
                            }
                        });
                        //减少次数
                        flashCount = flashCount - 1;
                        // flashCount starts at 4 and currentIsTransparent at true, so the ticks go
                        // tint, clear, tint, clear. After the fourth tick the count is 0 and both
                        // task and timer are cancelled, which leaves the row transparent.
                        if (0 == flashCount) {
                            flashTask.cancel();
                            flashTimer.cancel();
                        }
                    }
                };

                flashTimer = new Timer();
                // The first tick comes after 100 ms and the rest every 500 ms, so the four ticks
                // fall at about 100, 600, 1100 and 1600 ms. A fresh Timer is created because a
                // cancelled Timer cannot be scheduled again.
                flashTimer.schedule(flashTask, 100, 500);
            } else {
                holder.im_chat_item_bg.setBackgroundResource(R.color.transparent);
            }
        }

        // Content is dispatched by holder class. Each holder class extends ImViewHolder directly,
        // so the order of these checks does not change which branch runs.
        if (holder instanceof ImChattingListAdapter.TextViewHolder) {
            mController.handleTextMsg(message, holder, position);
        } else if (holder instanceof ImChattingListAdapter.VoiceViewHolder) {
            mController.handleVoiceMsg(message, holder, position);
        } else if (holder instanceof ImChattingListAdapter.ImageViewHolder) {
            mController.handleImgMsg(message, holder, position);
        } else if (holder instanceof ImChattingListAdapter.VideoViewHolder) {
            mController.handleVideoMsg(message, holder, position);
        } else if (holder instanceof ImChattingListAdapter.NoticationViewHolder) {
            mController.handleNotificationMsg(message, (ImChattingListAdapter.NoticationViewHolder) holder);
        }  else if (holder instanceof ImChattingListAdapter.TimeBaseViewHolder) {
            mController.handleTimeBaseMsg(message, (ImChattingListAdapter.TimeBaseViewHolder) holder);
        } else if (holder instanceof ImChattingListAdapter.OrderViewHolder) {
            mController.handleOrderMsg(message, (ImChattingListAdapter.OrderViewHolder) holder, position, presenter);
        } else if (holder instanceof ImChattingListAdapter.ProductViewHolder) {
            mController.handleProductMsg(message, (ImChattingListAdapter.ProductViewHolder) holder, position, presenter);
        } else if (holder instanceof ImChattingListAdapter.EvaluateViewHolder) {
            mController.handleEvaluateMsg(message, (ImChattingListAdapter.EvaluateViewHolder) holder, presenter, (ImChatActivity) mContext);
        } else if (holder instanceof AIMsgViewHolder) {
            mController.handleAIMsg(message, (AIMsgViewHolder) holder);
        } else if (holder instanceof ImChattingListAdapter.OfflineTipViewHolder) {
            mController.handleOfflineMsg(message, (ImChattingListAdapter.OfflineTipViewHolder) holder);
        } else if (holder instanceof ImChattingListAdapter.FastMenuViewHolder) {
            mController.handleFastMenu(message, (ImChattingListAdapter.FastMenuViewHolder) holder);
        } else if (holder instanceof WelcomeTipViewHolder) {
            // Welcome-tip holders are filled with the same text handler as ordinary text rows.
            mController.handleTextMsg(message, holder, position);
            //撤回消息
        } else if (holder instanceof RecallMsgViewHolder) {
            mController.handleRecallMsg(message, (RecallMsgViewHolder) holder);
        }

        // Receipts appear only on outgoing rows whose layout has the view. readStats 0 shows
        // unread in es_r; any other value shows read in es_gr.
        if (message.isOutgoing && holder.text_receipt != null) {
            //本人发的消息显示已读未读
            if (message.readStats == 0) {
                holder.text_receipt.setTextColor(mContext.getResources().getColor(R.color.es_r));
                holder.text_receipt.setText("未读");
            } else {
                holder.text_receipt.setTextColor(mContext.getResources().getColor(R.color.es_gr));
                holder.text_receipt.setText("已读");
            }
        }
    }

    /**
     * Stops the flash started in onBindViewHolder. The null checks let it run before any flash has
     * started, and calling cancel again on an already finished task or timer has no further
     * effect.
     */
    public void cancelTimer() {
        if (flashTask != null) {
            flashTask.cancel();
        }

        if (flashTimer != null) {
            flashTimer.cancel();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Recalled messages (msgStats 2) are checked before the content, so a recalled image or
        // order still gets the recall row.
        IMessage message = mActivity.getMsgList().get(position);

        //撤回消息
        if (message.msgStats == 2) {
            return TYPE_RECALL_MSG;
        }
        // Text messages with extras are sorted by extras type. Directional kinds pick the send or
        // receive type by isOutgoing, while notice, evaluate, bot, offline and fast-menu rows have
        // a single type. MSG_TYPE_REBOT and any unlisted type fall back to the plain text rows.
        if (Text.checkIsTextAndExtraNotNull(message)) { //文字,文件消息
            Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(message);
            if (Text.MSG_TYPE_TEXT.equals(extras.getType())) {  //文字
                return message.isOutgoing ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
            } else if (Text.MSG_TYPE_IMAGE.equals(extras.getType())) { //图片
                return message.isOutgoing ? TYPE_SEND_IMAGE : TYPE_RECEIVER_IMAGE;
            } else if (Text.MSG_TYPE_VOICE.equals(extras.getType())) { //录音
                return message.isOutgoing ? TYPE_SEND_VOICE : TYPE_RECEIVER_VOICE;
            } else if (Text.MSG_TYPE_VIDEO.equals(extras.getType())) { //视频
                return message.isOutgoing ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
            } else if (Text.MSG_TYPE_ORDER.equals(extras.getType())) {
                //订单和商品
                return message.isOutgoing ? TYPE_SEND_ORDER : TYPE_RECEIVER_ORDER;
            } else if (Text.MSG_TYPE_PRODUCT.equals(extras.getType())) {
                return message.isOutgoing ? TYPE_SEND_PRODUCT : TYPE_RECEIVER_PRODUCT;
            } else if (Text.MSG_TYPE_NOTICE.equals(extras.getType())) { //通知消息
                return TYPE_NOTIFICATION;
            } else if (Text.MSG_TYPE_EVALUATE.equals(extras.getType())) { //评价消息
                return TYPE_EVALUATE;
            } else if (Text.MSG_TYPE_BOT.equals(extras.getType())) { //AI回复消息
                return TYPE_AI_MSG;
            } else if (Text.MSG_TYPE_REBOT.equals(extras.getType())) { //AI回复消息(自定义和文本混合)
                return message.isOutgoing ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
            } else if (Text.MSG_TYPE_OFFLINE.equals(extras.getType())) { //离线消息
                return TYPE_OFFLINE_TIP;
            } else if (Text.MSG_TYPE_FAST_MENU.equals(extras.getType())) { //快捷菜单
                return TYPE_FAST_MENU;
            } else {
                return message.isOutgoing ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
            }
        } else {//通知、时间
            // Without text extras, only Notification content gets a non-text row, and the TimeBase
            // test inside it picks the time row. Anything else shows as plain text by direction.
            if (message.content instanceof Notification) {
                if (message.content instanceof TimeBase){
                    return TYPE_TIME_BASE;
                }
                return TYPE_NOTIFICATION;
            }
            return message.isOutgoing ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
        }
    }

    /**
     * The evaluation of that dialogue was sent: the row shows the thank-you state and the
     * dialogue counts as evaluated.
     */
    public void updateEvaluate(EvaluateViewHolder holder, String dialogueId) {
        // The form is hidden and the success text shown before the id is parsed. dialogueId must
        // be a decimal integer; otherwise Integer.parseInt throws after the views have already
        // changed, and no comment is added to the activity's list.
        holder.tvEvaluateSucc.setVisibility(View.VISIBLE);
        holder.ll_evaluate.setVisibility(View.GONE);
        IMUserComment comment = new IMUserComment();
        comment.setDialogueId(Integer.parseInt(dialogueId));
        mActivity.getUserComments().add(comment);
    }

    /**
     * Does nothing on an empty list. Otherwise it flags the message at the last index, whose bound
     * row then shows pbLoadingHead, refreshes every row, and sets isLoadEarliering to record that
     * the head spinner is up.
     */
    public void addLoadEarlierItem() {

        if (mActivity.getMsgList().size() == 0) {
            return;
        }
        IMessage foot = mActivity.getMsgList().get(mActivity.getMsgList().size() - 1);
        foot.isLoadEarlier = true;
        notifyDataSetChanged();
        isLoadEarliering = true;
    }

    public void removeLoadEarlierItem() {
        // Clears isLoadEarlier on every message, not just the one flagged, so the spinner goes
        // away even if the list gained or lost messages since the flag was set.
        Iterator<IMessage> iterator = mActivity.getMsgList().iterator();
        while (iterator.hasNext()) {
            iterator.next().isLoadEarlier = false;
        }
        notifyDataSetChanged();
        isLoadEarliering = false;
    }

    /**
     * Counterpart of addLoadEarlierItem for the other end: it flags index 0 with isLoadLater so
     * that row shows pbLoadingFoot, and does nothing on an empty list.
     */
    public void addLoadLaterItem() {

        if (mActivity.getMsgList().size() == 0) {
            return;
        }
        IMessage foot = mActivity.getMsgList().get(0);
        foot.isLoadLater = true;
        notifyDataSetChanged();
        isLoadLatering = true;
    }

    public void removeLoadLaterItem() {
        // Clears isLoadLater on every message for the same reason as removeLoadEarlierItem, then
        // refreshes all rows.
        Iterator<IMessage> iterator = mActivity.getMsgList().iterator();
        while (iterator.hasNext()) {
            iterator.next().isLoadLater = false;
        }
        notifyDataSetChanged();
        isLoadLatering = false;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id names a slot rather than a message, and a message's
        // id changes when others are inserted before it.
        return position;
    }

    /**
     * 消息重发提示
     *
     * @param viewHolder
     * @param message
     */
    public void showResendDialog(final ImViewHolder viewHolder, final IMessage message) {
        // The positive button dismisses the dialog, then acts only on text messages with extras;
        // other messages are left as they are. The holder must match the extras type: "image"
        // needs an ImageViewHolder, "voice" a VoiceViewHolder and "video" a VideoViewHolder, or
        // the cast throws ClassCastException.
        UITools.showMsgAndClick(mContext, "重发消息", "确定要重发此条消息吗?", "重发", "取消", false, (dialog, which) -> {
            dialog.dismiss();
            if (Text.checkIsTextAndExtraNotNull(message)) {     //图片，录音，视频
                Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(message);
                if ("image".equals(extras.getType())) {
                    //如果是图片消息
                    resendImage((ImageViewHolder) viewHolder, message);
                } else if ("voice".equals(extras.getType())) {
                    //如果是录音消息
                    resendVoice((VoiceViewHolder) viewHolder, message);
                } else if ("video".equals(extras.getType())) { //视频消息
                    resendVideo((VideoViewHolder) viewHolder, message);
                } else {                                            //文本消息
                    resendText(viewHolder, message);
                }
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Swaps the failure button for the sending icon, starts the controller's animation on it, and
     * sends the same IMessage again through the activity.
     */
    private void resendText(final ImViewHolder viewHolder, final IMessage message) {
        viewHolder.resend.setVisibility(View.GONE);
        viewHolder.sendingIv.setVisibility(View.VISIBLE);
        viewHolder.sendingIv.startAnimation(mController.mSendingAnim);
        mActivity.sendMessage(message);
    }

    private void resendVoice(final VoiceViewHolder viewHolder, final IMessage message) {
        viewHolder.resend.setVisibility(View.GONE);
        viewHolder.sendingIv.setVisibility(View.VISIBLE);
        viewHolder.sendingIv.startAnimation(mController.mSendingAnim);
        // fid 0 means the message has no stored file record, so the message itself is sent again.
        // Otherwise the file data saved under fid goes to the presenter, together with the
        // activity's current peer, the user's own info and group_id.
        if (message.fid == 0) {
            mActivity.sendMessage(message);
        } else {
            presenter.sendVoiceToService(IMFileDataRealmOperation.getInstance().getOne(message.fid),
                    mActivity.getPeerUserInfo(), mActivity.getMyUserInfo(), group_id);
        }
    }

    /**
     * Same as resendVoice, except the thumbnail is also dimmed to 0.75 alpha while sending.
     */
    private void resendVideo(final VideoViewHolder viewHolder, final IMessage message) {
        viewHolder.sendingIv.setVisibility(View.VISIBLE);
        viewHolder.sendingIv.startAnimation(mController.mSendingAnim);
        viewHolder.picture.setAlpha(0.75f);
        viewHolder.resend.setVisibility(View.GONE);
        if (message.fid == 0) {
            mActivity.sendMessage(message);
        } else {
            presenter.sendVideoToService(IMFileDataRealmOperation.getInstance().getOne(message.fid),
                    mActivity.getPeerUserInfo(), mActivity.getMyUserInfo(), group_id);
        }
    }

    /**
     * Same as resendVideo, and it also reveals progressTv for the upload progress.
     */
    private void resendImage(final ImageViewHolder viewHolder, final IMessage message) {
        viewHolder.sendingIv.setVisibility(View.VISIBLE);
        viewHolder.sendingIv.startAnimation(mController.mSendingAnim);
        viewHolder.picture.setAlpha(0.75f);
        viewHolder.resend.setVisibility(View.GONE);
        viewHolder.progressTv.setVisibility(View.VISIBLE);
        if (message.fid == 0) {
            mActivity.sendMessage(message);
        } else {
            presenter.sendImageToService(IMFileDataRealmOperation.getInstance().getOne(message.fid),
                    mActivity.getPeerUserInfo(), mActivity.getMyUserInfo(), group_id);
        }
    }

    /**
     * Base for long presses on message content. The pressed view's tag must hold its Integer
     * position, or the cast or unboxing throws. Returning true consumes the press, so no click
     * follows it.
     */
    public static abstract class ContentLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View v) {
            int position = (Integer) v.getTag();
            onContentLongClick(position, v);
            return true;
        }

        public abstract void onContentLongClick(final int position, final View v);
    }

    /**
     * Shared by every row type. findViewById returns null for ids the inflated layout lacks, which
     * is why onBindViewHolder null-checks each of these fields before use.
     */
    public class ImViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headIcon;
        public TextView displayName;
        public TextView txtContent;
        public RelativeLayout im_chat_item_bg;
        public ImageView sendingIv;
        public ImageButton resend;
        public TextView text_receipt;
        public ProgressBar pbLoadingHead;
        public ProgressBar pbLoadingFoot;

        public ImViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.jmui_avatar_iv);
            displayName = itemView.findViewById(R.id.jmui_display_name_tv);
            txtContent = itemView.findViewById(R.id.jmui_msg_content);
            sendingIv = itemView.findViewById(R.id.jmui_sending_iv);
            resend = itemView.findViewById(R.id.jmui_fail_resend_ib);
            text_receipt = itemView.findViewById(R.id.text_receipt);
            pbLoadingHead = itemView.findViewById(R.id.head_view_progressbar);
            pbLoadingFoot = itemView.findViewById(R.id.foot_view_progressbar);
            im_chat_item_bg = itemView.findViewById(R.id.im_chat_item_bg);
        }
    }

    public class TextViewHolder extends ImViewHolder {
        public TextView tv_userName;

        public TextViewHolder(View itemView) {
            super(itemView);
            tv_userName = itemView.findViewById(R.id.tv_userName);
        }
    }

    /**
     * picture and progressTv are the views resendImage dims and reveals while a failed image is
     * sent again.
     */
    public class ImageViewHolder extends ImViewHolder {
        public TextView progressTv;
        public RCImageView picture;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.jmui_picture_iv);
            progressTv = itemView.findViewById(R.id.jmui_progress_tv);
        }
    }

    /**
     * picture is the thumbnail that resendVideo dims to 0.75 alpha.
     */
    public class VideoViewHolder extends ImViewHolder {
        public RCImageView picture;
        public TextView duration;

        public VideoViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.jmui_video_iv);
            duration = view.findViewById(R.id.jmui_video_tvDuration);
        }
    }

    /*
     * 声音
     * */
    public class VoiceViewHolder extends ImViewHolder {
        /**
         * Holds the voice icon, the length text and the read-status icon that handleVoiceMsg
         * fills.
         */
        public ImageView voice;
        public TextView voiceLength;
        public ImageView readStatus;

        public VoiceViewHolder(View view) {
            super(view);
            voice = view.findViewById(R.id.jmui_voice_iv);
            voiceLength = view.findViewById(R.id.jmui_voice_length_tv);
            readStatus = view.findViewById(R.id.jmui_read_status_iv);
        }
    }

    /**
     * Used for both the send and the receive order layout; fields whose id the layout lacks stay
     * null.
     */
    public class OrderViewHolder extends ImViewHolder {
        public TextView tvOrderType;
        public FrameLayout jmui_layout_order;
        public TextView tvOrderNumber;
        public TextView tvOrderPrice;
        public TextView tvOrderDate;
        public ImageView imgOrderPic;

        public OrderViewHolder(View itemView) {
            super(itemView);
            jmui_layout_order = itemView.findViewById(R.id.jmui_layout_order);
            tvOrderType = itemView.findViewById(R.id.tv_order_type_right);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number_right);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price_right);
            tvOrderDate = itemView.findViewById(R.id.tv_order_date_right);
            imgOrderPic = itemView.findViewById(R.id.img_order_pic_right);
        }
    }

    public class ProductViewHolder extends ImViewHolder {
        public TextView tvOrderRecordPriceRight;
        public TextView tvOrderRecordDetailRight;
        public FrameLayout jmui_layout_product;
        public TextView tvOrderRecordPpidRight;
        public ImageView imgOrderRecordPicRight;

        public ProductViewHolder(View itemView) {
            super(itemView);
            jmui_layout_product = itemView.findViewById(R.id.jmui_layout_product);
            tvOrderRecordPriceRight = itemView.findViewById(R.id.tv_order_record_price_right);
            tvOrderRecordDetailRight = itemView.findViewById(R.id.tv_order_record_detail_right);
            tvOrderRecordPpidRight = itemView.findViewById(R.id.tv_order_record_ppid_right);
            imgOrderRecordPicRight = itemView.findViewById(R.id.img_order_record_pic_right);
        }
    }

    /**
     * Used for notice rows and, through the default case, for every view type without a layout of
     * its own.
     */
    public class NoticationViewHolder extends ImViewHolder {
        public TextView notification;

        public NoticationViewHolder(View itemView) {
            super(itemView);
            notification = itemView.findViewById(R.id.im_notification_content);
        }
    }

    public class TimeBaseViewHolder extends ImViewHolder {
        public TextView timeBase;

        public TimeBaseViewHolder(View itemView) {
            super(itemView);
            timeBase = itemView.findViewById(R.id.im_time_base);
        }
    }

    /**
     * ll_evaluate holds the rating form; tvEvaluateSucc holds the thank-you text that
     * updateEvaluate swaps in for it.
     */
    public class EvaluateViewHolder extends ImViewHolder {
        public LinearLayout ll_evaluate;
        public TextView tvEvaluateSucc;
        public ImageView ivSphiz1;
        public ImageView ivSphiz2;
        public ImageView ivSphiz3;
        public ImageView ivSphiz4;
        public ImageView ivSphiz5;
        public TextView tvSphizText;
        public RecyclerView rvTags;
        public LinearLayout llContent;
        public TextView etContent;
        public TextView tvSubmit;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            ll_evaluate = itemView.findViewById(R.id.ll_evaluate);
            tvEvaluateSucc = itemView.findViewById(R.id.tvEvaluateSucc);
            ivSphiz1 = itemView.findViewById(R.id.ivSphiz1);
            ivSphiz2 = itemView.findViewById(R.id.ivSphiz2);
            ivSphiz3 = itemView.findViewById(R.id.ivSphiz3);
            ivSphiz4 = itemView.findViewById(R.id.ivSphiz4);
            ivSphiz5 = itemView.findViewById(R.id.ivSphiz5);
            tvSphizText = itemView.findViewById(R.id.tvSphizText);
            rvTags = itemView.findViewById(R.id.rvTags);
            llContent = itemView.findViewById(R.id.llContent);
            etContent = itemView.findViewById(R.id.etContent);
            tvSubmit = itemView.findViewById(R.id.tvSubmit);
        }
    }

    public class LoadingViewHolder extends ImViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.foot_view_progressbar);
        }

        /**
         * Hiding shrinks the layout params to zero as well as setting GONE, so the row takes no
         * space; showing restores wrap-content height and full width. The params are written back
         * with setLayoutParams so the change is applied.
         */
        public void setVisibility(boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /*AI消息*/
    public class AIMsgViewHolder extends ImViewHolder {
        /**
         * Holds the image and item views that handleAIMsg fills for bot replies.
         */
        public ImageView tvContentImg;
        public TextView tvContentItem;

        public AIMsgViewHolder(View itemView) {
            super(itemView);
            tvContentImg = itemView.findViewById(R.id.jmui_msg_content_aiimg);
            tvContentItem = itemView.findViewById(R.id.jmui_msg_content_aiitem);
        }
    }

    /*离线*/
    public class OfflineTipViewHolder extends ImViewHolder {
        /**
         * Text for the offline tip row, filled by handleOfflineMsg.
         */
        public TextView tvOfflineTip;

        public OfflineTipViewHolder(View itemView) {
            super(itemView);
            tvOfflineTip = itemView.findViewById(R.id.tvOfflineTip);
        }
    }

    /*快捷菜单*/
    public class FastMenuViewHolder extends ImViewHolder {
        /**
         * Container that handleFastMenu fills with the quick menu entries.
         */
        public LinearLayout llFastMenu;

        public FastMenuViewHolder(View itemView) {
            super(itemView);
            llFastMenu = itemView.findViewById(R.id.ll_fast_menu);
        }
    }

    /*初始提示欢迎话术*/
    public class WelcomeTipViewHolder extends ImViewHolder {
        /**
         * Reads the same content id as the notification layout, but onBindViewHolder routes this
         * holder to handleTextMsg.
         */
        public TextView notification;

        public WelcomeTipViewHolder(View itemView) {
            super(itemView);
            notification = itemView.findViewById(R.id.im_notification_content);
        }
    }

    /*撤回消息*/
    public class RecallMsgViewHolder extends ImViewHolder {

        /**
         * Text for the recalled message notice, filled by handleRecallMsg.
         */
        public TextView tvRecallTip;
        public RecallMsgViewHolder(View itemView) {
            super(itemView);
            tvRecallTip = itemView.findViewById(R.id.tvRecallTip);
        }
    }
}
