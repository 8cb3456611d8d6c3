package com.ch999.chatjiuji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.Conversation;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.model.ExtrasBean;
import com.ch999.chatjiuji.model.LastMsgContentBean;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.utils.SortMyConvList;
import com.ch999.chatjiuji.utils.SortTopMyConvList;
import com.ch999.chatjiuji.utils.TimeFormat;
import com.ch999.chatjiuji.view.ConversationListView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over the caller's conversation list; it edits that list in place, so the
 * caller's list and what is shown stay the same object.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.MyViewHolder> {


    private static final int REFRESH_CONVERSATION_LIST = 0x3003;
    private static final int SET_NULL_CONVERSATION = 0x3004;

    private List<MyConversation> mDatas;
    private Context mContext;
    private UIHandler mUIHandler;
    private HashMap<MyConversation, Integer> mAtConvMap = new HashMap<>();
    private HashMap<MyConversation, Integer> mAtAllConv = new HashMap<>();
    private ConversationListView mConversationListView;
    List<MyConversation> topConv = new ArrayList<>();
    List<MyConversation> forCurrent = new ArrayList<>();

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ConversationListAdapter(Context mContext, List<MyConversation> mDatas, ConversationListView mConversationListView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mConversationListView = mConversationListView;
        mUIHandler = new UIHandler(this, mConversationListView);
    }


    /**
     * Moves or inserts a conversation near the top, then asks the handler to refresh 200 ms later
     * rather than notifying at once.
     */
    public void setToTop(MyConversation conv) {
        // Flags the list view as having conversations before the list is changed.
        mUIHandler.sendEmptyMessage(SET_NULL_CONVERSATION);
        for (MyConversation conversation : mDatas) {
            boolean isGroup = conv.isIsGroup();
            boolean judge;
            // Group conversations match on target id alone; single ones must also match on app
            // key.
            if (isGroup) {
                judge = conv.getTargetId().equals(conversation.getTargetId());
            } else {
                judge = conv.getTargetId().equals(conversation.getTargetId())
                        && conv.getAppKey().equals(conversation.getAppKey());
            }
            if (judge) {

                // A conversation with an extra is left where it is; only the delayed refresh is
                // sent.
                if (!TextUtils.isEmpty(conv.getExtra())) {
                    //如果当前扩展会话
                    mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                    return;
                }

                // For groups, the stored nickname and avatar replace those on the incoming object
                // before it is reinserted.
                if (conv.isIsGroup()) {
                    conv.setNickname(conversation.getNickname());
                    conv.setAvatar(conversation.getAvatar());
                }
                mDatas.remove(conversation);
                int size = mDatas.size();
                int index = 0;
                // Walks back from the end while the new update time is later, stopping at the last
                // entry that is not older. Example: times [50, 40, 10] with new time 30 stop at
                // size 2, so index is 2.
                while (size > 0) {
                    if (conv.getLastMsgUpdateTime() > mDatas.get(size - 1).getLastMsgUpdateTime()) {
                        size--;
                    } else {
                        index = size;
                        break;
                    }
                }
                //如果当前不是扩展会话
                mDatas.add(conv.isIsGroup() ? 0 : (mDatas.size() > 0) ? index + 1 : index, conv);
                mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                return;
            }
        }
        // No match was found: the conversation is appended to an empty list, otherwise put at 0
        // for groups and at 1 for others.
        if (mDatas.size() == 0) {
            mDatas.add(conv);
        } else {
            mDatas.add(conv.isIsGroup() ? 0 : (mDatas.size() > 0) ? 1 : 0, conv);
        }
        mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_conv_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyConversation conversation = mDatas.get(position);
        if (conversation.isOffline()) {
            holder.tvOffline.setVisibility(View.VISIBLE);
            holder.convName.setTextColor(mContext.getResources().getColor(R.color.es_gr));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.es_gr));
            holder.coverageHead.setVisibility(View.VISIBLE);
        } else {
            holder.tvOffline.setVisibility(View.GONE);
            holder.convName.setTextColor(mContext.getResources().getColor(R.color.es_b));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.es_gr));
            holder.coverageHead.setVisibility(View.GONE);
        }
        holder.groupLine.setVisibility(View.VISIBLE);
        holder.msg_item_ll.setBackgroundColor(mContext.getResources().getColor(R.color.es_w));
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.rlContent.getLayoutParams();
        rlp.topMargin = UITools.dip2px(mContext, 8);
        holder.rlContent.setLayoutParams(rlp);
        // Drafts are kept per conversation id in preferences under draftForConv; a draft takes the
        // place of the last message preview.
        Map<String, String> stringStringMap = SharePreferenceManager.getMap("draftForConv");
        String draftMsg = "";
        if (stringStringMap != null && stringStringMap.containsKey(conversation.getId())) {
            draftMsg = stringStringMap.get(conversation.getId());
        }
        if (!com.gardevex.mylib.Tools.Tools.isEmpty(draftMsg)) {
            String draft = mContext.getString(R.string.draft);
            draftMsg = draft + " " + draftMsg;
            SpannableStringBuilder ssb = new SpannableStringBuilder(draftMsg);
            // Only the first four characters are painted red, so the label from R.string.draft is
            // expected to fill them.
            ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(ssb);
        }

        LastMsgContentBean lastMessageContent = conversation.getLastMsgContent();
        if (lastMessageContent != null && lastMessageContent.getExtras() != null) {
            ExtrasBean extras = lastMessageContent.getExtras();
            holder.datetime.setText(new TimeFormat(mContext, conversation.getLastMsgUpdateTime(), "").getTime());
            if (com.gardevex.mylib.Tools.Tools.isEmpty(draftMsg)) {

                // Shown for a type outside the cases below; an empty type also keeps this text.
                String contentToShown = "[不支持消息类型]";

                if (!Tools.isEmpty(extras.getType())) {

                    switch (extras.getType()) {
                        case "image":
                            contentToShown = mContext.getString(R.string.type_picture);
                            break;
                        case "voice":
                            contentToShown = mContext.getString(R.string.type_voice);
                            break;
                        case "text":
                            contentToShown = extras.getContent();
                            break;
                        case "notice":
                            contentToShown = extras.getContent();
                            break;
                        case "bot":
                            contentToShown = extras.getContent();
                            break;
                        case "rebot":
                            contentToShown = extras.getContent();
                            break;
                        case "order":
                            contentToShown = "[订单]";
                            break;
                        case "product":
                            contentToShown = "[商品]";
                            break;
                        case "evaluate":
                            contentToShown = "[评价]";
                            break;
                        case "eventNotification":
                            contentToShown = "[提示]";
                            break;
                        default:
                            break;

                    }
                }
                holder.content.setText(contentToShown);
            }
        } else {
            holder.datetime.setText(new TimeFormat(mContext, conversation.getLastMsgUpdateTime(), "").getTime());
            if (com.gardevex.mylib.Tools.Tools.isEmpty(draftMsg)) {
                holder.content.setText("");
            }
        }
        holder.groupBlocked.setVisibility(View.GONE);
        holder.convName.setText(conversation.getNickname());
        if (!Tools.isEmpty(conversation.getAvatar())) {
            AsynImageUtil.display(conversation.getAvatar(), holder.headIcon);
        } else {
            holder.headIcon.setImageResource(R.mipmap.icon_user_default);
        }
        // Every badge is hidden first, then only the single-chat count is shown; counts of 100 and
        // above read 99+.
        if (conversation.getUnReadMsgCnt() > 0) {
            holder.newGroupMsgDisturb.setVisibility(View.GONE);
            holder.newMsgDisturb.setVisibility(View.GONE);
            holder.newGroupMsgNumber.setVisibility(View.GONE);
            holder.newMsgNumber.setVisibility(View.GONE);
            holder.newMsgNumber.setVisibility(View.VISIBLE);
            if (conversation.getUnReadMsgCnt() < 100) {
                holder.newMsgNumber.setText(String.valueOf(conversation.getUnReadMsgCnt()));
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

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    /**
     * Sorts the whole list, then moves every conversation with an extra to the front, ordered by
     * its own comparator, keeping the rest in sorted order.
     */
    public void sortConvList() {
        forCurrent.clear();
        topConv.clear();
        Comparator comp = new SortMyConvList();
        //首先对之前list排序
        Collections.sort(mDatas, comp);

        for (MyConversation conversation : mDatas) {

            if (!TextUtils.isEmpty(conversation.getExtra())) forCurrent.add(conversation);
        }
        topConv.addAll(forCurrent);
        // removeAll takes out every entry equal to one in forCurrent, so duplicates leave
        // together.
        mDatas.removeAll(forCurrent);
        if (topConv != null && topConv.size() > 0) {
            Comparator comparator = new SortTopMyConvList();
            Collections.sort(topConv, comparator);
            int index = 0;
            for (MyConversation pinned : topConv) {
                mDatas.add(index++, pinned);
            }
        }
        notifyDataSetChanged();
    }

    public void addNewConversation(MyConversation conversation) {
        mDatas.add(0, conversation);
        // The list was just added to, so its size is always above zero here and the empty state is
        // always turned off.
        if (mDatas.size() > 0) {
            mConversationListView.setNullConversation(true);
        } else {
            mConversationListView.setNullConversation(false);
        }
        notifyDataSetChanged();
    }

    public void addAndSort(MyConversation conv) {
        mDatas.add(conv);
        Comparator comp = new SortMyConvList();
        //首先对list排序
        Collections.sort(mDatas, comp);
        notifyDataSetChanged();

    }

    public void deleteConversation(Conversation conversation) {
        // Takes a Conversation while the list holds MyConversation, so removal depends on how
        // MyConversation's equals treats it.
        mDatas.remove(conversation);
        notifyDataSetChanged();
    }

    public boolean includeAtMsg(MyConversation con) {
        if (mAtConvMap.size() > 0) {

            for (Map.Entry entry : mAtConvMap.entrySet()) {
                // Compares by reference, not equals, so only the same object that was put in is
                // found.
                if (con == entry.getKey()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean includeAtAllMsg(MyConversation con) {
        if (mAtAllConv.size() > 0) {
            for (Map.Entry entry : mAtAllConv.entrySet()) {
                if (con == entry.getKey()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getAtMsgId(MyConversation con) {
        // Unboxing throws a NullPointerException when the conversation is not in the map; check
        // includeAtMsg first.
        return mAtConvMap.get(con);
    }

    public int getatAllMsgId(MyConversation con) {
        // Same as getAtMsgId: call includeAtAllMsg first or unboxing a missing value throws.
        return mAtAllConv.get(con);
    }

    public void putAtConv(MyConversation con, int msgId) {
        mAtConvMap.put(con, msgId);
    }

    public void putAtAllConv(MyConversation con, int msgId) {
        mAtAllConv.put(con, msgId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        CircleImageView headIcon;
        TextView convName;
        TextView content;
        TextView datetime;
        TextView newGroupMsgNumber;//群未读消息数
        TextView newMsgNumber;//单人未读消息数
        ImageView groupBlocked;//群消息阻塞
        ImageView newMsgDisturb;
        ImageView newGroupMsgDisturb;
        TextView groupLine;
        RelativeLayout msg_item_ll;
        TextView tvOffline;
        TextView coverageHead;//覆盖头像
        RelativeLayout rlContent;

        public MyViewHolder(View view) {
            super(view);
            headIcon = (CircleImageView) view.findViewById(R.id.msg_item_head_icon);
            convName = (TextView) view.findViewById(R.id.conv_item_name);
            content = (TextView) view.findViewById(R.id.msg_item_content);
            datetime = (TextView) view.findViewById(R.id.msg_item_date);
            newGroupMsgNumber = (TextView) view.findViewById(R.id.new_group_msg_number);
            newMsgNumber = (TextView) view.findViewById(R.id.new_msg_number);
            groupBlocked = (ImageView) view.findViewById(R.id.iv_groupBlocked);
            newMsgDisturb = (ImageView) view.findViewById(R.id.new_group_msg_disturb);
            newGroupMsgDisturb = (ImageView) view.findViewById(R.id.new_msg_disturb);
            groupLine = (TextView) view.findViewById(R.id.groupLine);
            msg_item_ll = (RelativeLayout) view.findViewById(R.id.msg_item_ll);
            tvOffline = (TextView) view.findViewById(R.id.conv_item_offline);
            coverageHead = (TextView) view.findViewById(R.id.coverageHead);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConversationListAdapter.this.itemClickListener != null) {
                        ConversationListAdapter.this.itemClickListener.oneClickListener(getAdapterPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (ConversationListAdapter.this.itemClickListener != null) {
                        ConversationListAdapter.this.itemClickListener.longClickListener(getAdapterPosition());
                    }
                    return false;
                }
            });
        }

        /**
         * Hides a row by shrinking it to zero size rather than removing it from the data.
         */
        public void setVisibility(boolean isShow) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (isShow){
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
            }else{
                layoutParams.height =0;
                layoutParams.width=0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the adapter and view only weakly, so pending delayed refreshes do not keep them alive;
     * a message whose target was collected is dropped.
     */
    @SuppressLint("HandlerLeak")
    private static class UIHandler extends Handler {
        private final WeakReference<ConversationListAdapter> mAdapter;
        private final WeakReference<ConversationListView> mListView;

        public UIHandler(ConversationListAdapter adapter, ConversationListView listView) {
            mAdapter = new WeakReference<ConversationListAdapter>(adapter);
            mListView = new WeakReference<ConversationListView>(listView);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_CONVERSATION_LIST:
                    ConversationListAdapter adapter = mAdapter.get();
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case SET_NULL_CONVERSATION:
                    ConversationListView listView = mListView.get();
                    if (null != listView) {
                        listView.setNullConversation(true);
                    }
            }
        }
    }

    public interface ItemClickListener {
        void oneClickListener(int position);

        void longClickListener(int position);
    }
}
