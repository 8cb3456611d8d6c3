package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBImage;
import com.beetle.bauhinia.db.message.EBOrder;
import com.beetle.bauhinia.db.message.EBProduct;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.EBVoice;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.realm.operation.IMFileDataRealmOperation;
import com.ch999.imjiuji.utils.TimeFormat;
import com.ch999.imjiuji.utils.ViewHolder;
import com.ch999.imjiuji.view.IMConversationListView;
import com.ch999.jiujibase.util.IMSPManager;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Conversation list rows with draft or last message preview, time, send failure mark, avatar and
 * unread badge.
 */
public class IMConversationListAdapter extends RecyclerView.Adapter<IMConversationListAdapter.MyViewHolder> {

    private Context mContext;

    private List<Conversation> mDatas;

    private long current_uid;

    private IMConversationListView mConversationListView;

    public IMConversationListAdapter(Context context, List<Conversation> subGroups, IMConversationListView mConversationListView, long currentUid) {
        mContext = context;
        mDatas = subGroups;
        this.mConversationListView = mConversationListView;
        current_uid = currentUid;
    }

    /**
     * The list is replaced by reference and fully redrawn.
     */
    public void setmDatas(List<Conversation> argConversations) {
        mDatas = argConversations;
        notifyDataSetChanged();
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListenersetOnItemListener) {
        onItemListener = onItemListenersetOnItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_im_conv_list, viewGroup, false);
        MyViewHolder h = new MyViewHolder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Conversation conv = mDatas.get(position);
        String draft = "";
        // Drafts are stored per conversation keyed by rowid as a string.
        Map<String, String> drafts = IMSPManager.getMap("draftForConv");

        if (drafts != null && drafts.containsKey(conv.rowid + "")) {
            draft = drafts.get(conv.rowid + "");
        }
        // A saved draft wins over the last message as preview, but the time still comes from the
        // message or lastMsgTime.
        if (!Tools.isEmpty(draft)) {
            String draftText = mContext.getString(R.string.draft) + " " + draft;
            SpannableStringBuilder style = new SpannableStringBuilder(draftText);
            // Only the first 4 characters are red; this assumes the draft label plus the space is
            // that length.
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(style);
            if (conv.message != null) {
                TimeFormat timeFormat = new TimeFormat(mContext, conv.message.timestamp, "");
                holder.datetime.setText(timeFormat.getTime());
            } else if (conv.lastMsgTime != 0) {
                TimeFormat timeFormat = new TimeFormat(mContext, conv.lastMsgTime, "");
                holder.datetime.setText(timeFormat.getTime());
            }
        } else if (conv.message != null) {
            TimeFormat timeFormat = new TimeFormat(mContext, conv.message.timestamp, "");
            holder.datetime.setText(timeFormat.getTime());
            if (Text.checkIsTextAndExtraNotNull(conv.message)) {
                Text.MsgBodyBean.ExtrasBean extrasBean = Text.parserExtras(conv.message);
                if (extrasBean instanceof EBText) {
                    holder.content.setText(((EBText) extrasBean).getContent());
                } else if (extrasBean instanceof EBImage) {
                    holder.content.setText("[图片]");
                } else if (extrasBean instanceof EBVoice) {
                    holder.content.setText("[语音]");
                } else if (extrasBean instanceof EBOrder) {
                    holder.content.setText("[订单]");
                } else if (extrasBean instanceof EBProduct) {
                    holder.content.setText("[商品]");
                }
            }
        } else {
            // Empty lastMsgContent or a zero lastMsgTime leaves the previous row's text or time in
            // place.
            if (!Tools.isEmpty(conv.lastMsgContent)) {
                holder.content.setText(conv.lastMsgContent);
            }
            if (conv.lastMsgTime != 0) {
                TimeFormat timeFormat = new TimeFormat(mContext, conv.lastMsgTime, "");
                holder.datetime.setText(timeFormat.getTime());
            }
        }
        String sendFail = "";

        Map<String, String> sendFails = IMSPManager.getMap("sendFailForConv");

        if (sendFails != null && sendFails.containsKey(conv.rowid + "")) {
            sendFail = sendFails.get(conv.rowid + "");
        }

        // The failure mark shows for a stored send failure, or when the conversation still has
        // pending files for the current user.
        if (!Tools.isEmpty(sendFail)) {
            holder.ivSendFail.setVisibility(View.VISIBLE);
        } else {
            if (IMFileDataRealmOperation.getInstance().getCurrentConFiles(current_uid + "",
                    conv.cid + "").size() > 0) {
                holder.ivSendFail.setVisibility(View.VISIBLE);
            } else {
                holder.ivSendFail.setVisibility(View.GONE);
            }
        }

        holder.groupBlocked.setVisibility(View.GONE);

        String name = conv.getName();
        // Falls back to the cid when the conversation has no name.
        holder.convName.setText(Tools.isEmpty(name) ? conv.cid + "" : name);

        String avatarUrl = conv.getAvatar();

        if (!Tools.isEmpty(avatarUrl)) {
            AsynImageUtil.display(avatarUrl, holder.headIcon);
        } else {
            holder.headIcon.setImageResource(R.mipmap.icon_user_default);
        }


        if (conv.getUnreadCount() > 0) {

            holder.newGroupMsgDisturb.setVisibility(View.GONE);
            holder.newMsgDisturb.setVisibility(View.GONE);
            holder.newGroupMsgNumber.setVisibility(View.GONE);
            holder.newMsgNumber.setVisibility(View.VISIBLE);
            // Counts of 100 or more show as "99+", for example 100 and 250 both read "99+".
            if (conv.getUnreadCount() < 100) {
                holder.newMsgNumber.setText(String.valueOf(conv.getUnreadCount()));
            } else {
                holder.newMsgNumber.setText("99+");
            }

        } else {
            holder.newGroupMsgDisturb.setVisibility(View.GONE);
            holder.newMsgDisturb.setVisibility(View.GONE);
            holder.newGroupMsgNumber.setVisibility(View.GONE);
            holder.newMsgNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts at the top and redraws the whole list.
     */
    public void addNewConversation(Conversation conv) {
        mDatas.add(0, conv);
        // The size is always above 0 right after an add, so only the true branch can run.
        if (mDatas.size() > 0) {
            mConversationListView.setNullConversation(true);
        } else {
            mConversationListView.setNullConversation(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and does no sorting.
     */
    public void addAndSort(Conversation conversation) {
        mDatas.add(conversation);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Ids equal positions, so they are not stable across insertions or removals.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes by equals on Conversation.
     */
    public void deleteConversation(Conversation conversation) {
        mDatas.remove(conversation);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headIcon;
        TextView convName;
        TextView content;
        TextView datetime;
        TextView newGroupMsgNumber;
        TextView newMsgNumber;
        ImageView groupBlocked;//群不允许发言提示
        ImageView newMsgDisturb;//免打扰
        ImageView newGroupMsgDisturb;//免打扰
        RelativeLayout msg_item_ll;
        ImageView ivSendFail;
        TextView tvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            headIcon = (CircleImageView) ViewHolder.get(itemView, R.id.msg_item_head_icon);
            convName = (TextView) ViewHolder.get(itemView, R.id.conv_item_name);
            content = (TextView) ViewHolder.get(itemView, R.id.msg_item_content);
            datetime = (TextView) ViewHolder.get(itemView, R.id.msg_item_date);
            newGroupMsgNumber = (TextView) ViewHolder.get(itemView, R.id.new_group_msg_number);
            newMsgNumber = (TextView) ViewHolder.get(itemView, R.id.new_msg_number);
            groupBlocked = (ImageView) ViewHolder.get(itemView, R.id.iv_groupBlocked);
            // The disturb fields are crossed with the ids (group field uses new_msg_disturb and
            // the reverse); both are hidden on every bind, so it shows no difference now.
            newMsgDisturb = (ImageView) ViewHolder.get(itemView, R.id.new_group_msg_disturb);
            newGroupMsgDisturb = (ImageView) ViewHolder.get(itemView, R.id.new_msg_disturb);
            msg_item_ll = (RelativeLayout) ViewHolder.get(itemView, R.id.msg_item_ll);
            ivSendFail = (ImageView) ViewHolder.get(itemView, R.id.msg_item_sendFail);
            tvDelete = (TextView) ViewHolder.get(itemView, R.id.cart_trash);
            // Listeners are set once per holder and read the row at click time through
            // getAdapterPosition, which is -1 during a pending layout change and makes get throw.
            msg_item_ll.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.itemClick(mDatas.get(getAdapterPosition()));
                }
            });
            msg_item_ll.setOnLongClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.itemLongClick(mDatas.get(getAdapterPosition()));
                }
                return true;
            });
            tvDelete.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.itemDelete(mDatas.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemListener {
        void itemClick(Conversation conv);

        void itemLongClick(Conversation conv);

        void itemDelete(Conversation conv);
    }

}
