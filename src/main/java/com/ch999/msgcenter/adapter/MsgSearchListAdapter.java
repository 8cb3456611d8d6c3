/*
 * Shows message-center search results in a RecyclerView as three kinds of row: section headers,
 * conversation rows and message or notification rows. getItemViewType picks the kind for each
 * MsgCenterDataModel, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. It calls showIMData for time and preview text and matcherSearchText to colour keyword hits
 * red. The list and keyword are always replaced together, through the constructor or refreshList.
 * Clicks go to the listener set by setConversationItemClickListener, or for non-IM message rows to
 * the message list route.
 */
package com.ch999.msgcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.model.ExtrasBean;
import com.ch999.chatjiuji.model.LastMsgContentBean;
import com.ch999.chatjiuji.utils.TimeFormat;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * the conversation and message codes as a header.
     */
    private static final int TYPE_CONVERSATION = 0;
    private static final int TYPE_MSG = 1;
    private static final int TYPE_GROUP = 2;

    private Context mContext;
    private List<MsgCenterDataModel> mList;
    private ConversationItemClickListener itemClickListener;
    /**
     * Selection state changed only by message-row clicks; lastSelect starts at -1, which
     * notiItemChange ignores because it is out of range.
     */
    private int currentSelect = 0;
    private int lastSelect = -1;
    //搜索关键字
    private String mKeyWord;

    /**
     * The list may be null, in which case getItemCount reports 0 and no row is bound.
     */
    public MsgSearchListAdapter(Context context, List<MsgCenterDataModel> list, String keyWord) {
        this.mContext = context;
        this.mList = list;
        this.mKeyWord = keyWord;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so highlights are redrawn for the new
     * keyword as well as the new data.
     */
    public void refreshList(List<MsgCenterDataModel> list, String keyWord) {
        this.mList = list;
        this.mKeyWord = keyWord;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout; conversation rows use the chat module's layout,
        // the other two use this module's layouts.
        if (viewType == TYPE_CONVERSATION) {
            return new ConversationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_conv_list, parent, false));

        }else if (viewType == TYPE_MSG) {
            return new MsgItemViewHolder(LayoutInflater.from(mContext).inflate(com.ch999.msgcenter.R.layout.msg_search_list_item_layout, parent, false));
        } else {
            return new GroupItemViewHolder(LayoutInflater.from(mContext).inflate(com.ch999.msgcenter.R.layout.msg_list_item_group_ayout, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same model is read by whichever holder branch matches, so the holder type must agree
        // with getItemViewType for this position.
        MsgCenterDataModel dataModel = mList.get(position);
        if (holder instanceof GroupItemViewHolder){
            ((GroupItemViewHolder) holder).groupTitle.setText(dataModel.getHeadTitle());
        }else if (holder instanceof ConversationViewHolder){
            ConversationViewHolder convHolder = (ConversationViewHolder) holder ;
            // Offline contacts get a grey name, a visible offline label and a cover over the
            // avatar; the preview text is grey in both branches.
            if (dataModel.isOffLine()) {
                convHolder.tvOffline.setVisibility(View.VISIBLE);
                convHolder.convName.setTextColor(mContext.getResources().getColor(R.color.es_gr));
                convHolder.content.setTextColor(mContext.getResources().getColor(R.color.es_gr));
                convHolder.coverageHead.setVisibility(View.VISIBLE);
            } else {
                convHolder.tvOffline.setVisibility(View.GONE);
                convHolder.convName.setTextColor(mContext.getResources().getColor(R.color.es_b));
                convHolder.content.setTextColor(mContext.getResources().getColor(R.color.es_gr));
                convHolder.coverageHead.setVisibility(View.GONE);
            }

            // Set on every bind because holders are recycled and may carry a previous row's state.
            convHolder.groupLine.setVisibility(View.VISIBLE);
            convHolder.msg_item_ll.setBackgroundColor(mContext.getResources().getColor(com.ch999.msgcenter.R.color.es_w));

                //展示IM中的数据
                showIMData(dataModel,convHolder.datetime,convHolder.content);
                // showIMData leaves the preview empty when there is neither a message nor stored
                // content, and the empty line is then hidden instead of left blank.
                if (TextUtils.isEmpty(convHolder.content.getText())) {
                    convHolder.content.setVisibility(View.GONE);
                }else {
                    convHolder.content.setVisibility(View.VISIBLE);
                }

            convHolder.groupBlocked.setVisibility(View.GONE);
            convHolder.convName.setText(dataModel.getNickname());

            //搜索处理
            if (!TextUtils.isEmpty(mKeyWord) && dataModel.getMatchCount() <=1 && !TextUtils.isEmpty(convHolder.content.getText())){
                // Only a single-match row is highlighted; for more than one match showIMData has
                // already put a match-count summary in the view.
                String contentStr = convHolder.content.getText().toString();
                int searchKeyIndex = contentStr.indexOf(mKeyWord);
                // Long previews are cut so the keyword stays visible: a keyword at index 15 gives
                // startInt 6, and the text becomes "..." plus the rest from index 6, putting the
                // keyword at index 12. An index of 10 or less, or -1 when the keyword is absent,
                // leaves the text whole.
                if (searchKeyIndex > 10) {
                    int startInt = searchKeyIndex - 9;
                    contentStr = "..." + contentStr.substring(startInt);
                }
                 SpannableString ss = matcherSearchText(contentStr, mKeyWord);
                convHolder.content.setText(ss);
            }
            // Falls back to the default user icon so a recycled holder does not keep another
            // contact's avatar.
            if (!Tools.isEmpty(dataModel.getAvatar())) {
                AsynImageUtil.display(dataModel.getAvatar(), convHolder.headIcon);
            } else {
                convHolder.headIcon.setImageResource(R.mipmap.icon_user_default);
            }

        }else if (holder instanceof MsgItemViewHolder){
            MsgItemViewHolder msgItemViewHolder = (MsgItemViewHolder) holder;
            // Message rows load the avatar with no empty check, unlike conversation rows.
            AsynImageUtil.display(dataModel.getAvatar(),msgItemViewHolder.ivIcon);
            msgItemViewHolder.tvTitle.setText(dataModel.getNickname());
            // Type 0 rows take time and preview from the IM data; other types use the model's own
            // content and time fields.
            if (dataModel.getType() == 0) {
                //展示IM中的数据
                showIMData(dataModel,msgItemViewHolder.tvTime,msgItemViewHolder.tvDes);
                msgItemViewHolder.tvDes.setVisibility(View.VISIBLE);
            }else {
                if (TextUtils.isEmpty(dataModel.getContent())) {
                    msgItemViewHolder.tvDes.setVisibility(View.GONE);
                } else {
                    msgItemViewHolder.tvDes.setText(dataModel.getContent());
                    msgItemViewHolder.tvDes.setVisibility(View.VISIBLE);
                }

                long time = dataModel.getTime();
                // A zero time means none was stored, so the last message's time string is parsed
                // instead; a non-numeric string makes Long.parseLong throw NumberFormatException.
                if (time == 0 && dataModel.getLastMsg() != null) {
                    time = Long.parseLong(dataModel.getLastMsg().getTime());
                }
                msgItemViewHolder.tvTime.setText(new TimeFormat(mContext,time,"").getTime());
            }

            //最后一个把分割线干掉
            if (position == mList.size() -1) {
                msgItemViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                msgItemViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // The title is highlighted on every message row whatever its match count, unlike the
            // preview in conversation rows.
            if (!TextUtils.isEmpty(mKeyWord) && !TextUtils.isEmpty(msgItemViewHolder.tvTitle.getText())){
                SpannableString ss = matcherSearchText( msgItemViewHolder.tvTitle.getText().toString(), mKeyWord);
                msgItemViewHolder.tvTitle.setText(ss);
            }

            // The lambda captures the position and model of this bind, so each rebind replaces the
            // listener.
            msgItemViewHolder.itemView.setOnClickListener(v->{
                // The old and new selected rows are both rebound; notiItemChange skips -1 or any
                // index past the end.
                lastSelect = currentSelect;
                currentSelect = position;
                notiItemChange(lastSelect);
                notiItemChange(currentSelect);
                int type = dataModel.getType();

                // Type 4 rows respond only when the chat service is enabled; every other type
                // always responds.
                if (type != 4 || PririlixTools.isChatServiceEnable(mContext)) {

                    // IM rows are handed to the listener by position; other types open the message
                    // list route with the type, name, avatar and no-disturb flag in the bundle.
                    if (type == 0) {
                        if (itemClickListener != null) {
                            itemClickListener.oneClickListener(position);
                        }
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("itemType",type);
                        bundle.putString("itemName",dataModel.getNickname());
                        bundle.putString("avatar",dataModel.getAvatar());
                        bundle.putBoolean("noDisturb",dataModel.isNoDisturb());
                        new MDRouters.Builder().build(RoutersAction.MSGCENTER_LIST).bind(bundle).create(mContext).go();
                    }
                }
            });
        }

    }

    /**
     * 展示IM内的数据
     */
    private void showIMData(MsgCenterDataModel dataModel, TextView datetime, TextView content) {
        // The global flag chooses the source: the new IM message object, or the older last-message
        // bean.
        if (PririlixBaseApplication.IS_NEW_IM) {
            IMessage msg = dataModel.getMessage();
            String tiemStr = "";
            String contentStr = "";
            // With a message, the time comes from its timestamp and the preview only from text
            // messages with extras; other message kinds leave the preview empty.
            if (msg != null) {
                com.ch999.imjiuji.utils.TimeFormat format = new com.ch999.imjiuji.utils.TimeFormat(mContext,msg.timestamp,"");
                tiemStr = format.getTime();
                if (Text.checkIsTextAndExtraNotNull(msg)){
                    contentStr = IMMyMessage.checkContentForMsgBody(Text.parserExtras(msg));
                }
            }else {
                // Without a message, stored content and time are used; a last-message time of 0
                // means no time is shown.
                if (!Tools.isEmpty(dataModel.getLastIMsgContent())) {
                    contentStr = dataModel.getLastIMsgContent();
                }
                if (dataModel.getLastMsgTime() != 0) {
                    com.ch999.imjiuji.utils.TimeFormat format = new com.ch999.imjiuji.utils.TimeFormat(mContext,dataModel.getLastMsgTime(),"");
                    tiemStr = format.getTime();
                }
            }
            // Several matches replace the preview with a count, for example 3 gives "3条相关的聊天记录",
            // and the time is cleared.
            if (dataModel.getMatchCount() > 1) {
                content.setText(dataModel.getMatchCount()+ "条相关的聊天记录");
                datetime.setText("");
            }else {
                content.setText(contentStr);
                datetime.setText(tiemStr);
            }
        } else {
            LastMsgContentBean lastMsgContent = dataModel.getLastMsgContent();
            // With no bean or no extras, only the time is shown and the preview is cleared so a
            // recycled view keeps no old text.
            if (lastMsgContent == null || lastMsgContent.getExtras() == null) {
                datetime.setText(new TimeFormat(mContext, dataModel.getTime(), "").getTime());
                content.setText("");
                return;
            }
            ExtrasBean extras = lastMsgContent.getExtras();
            datetime.setText(new TimeFormat(mContext, dataModel.getTime(), "").getTime());
            // Default label for an empty or unlisted extras type; text, notice, bot and rebot show
            // raw content, while media and card types show a short tag.
            String contentStr = "[不支持消息类型]";
            if (!Tools.isEmpty(extras.getType())) {
                switch (extras.getType()) {
                    case "text":
                        contentStr = extras.getContent();
                        break;
                    case "image":
                        contentStr = mContext.getString(R.string.type_picture);
                        break;
                    case "notice":
                    case "bot":
                    case "rebot":
                        contentStr = extras.getContent();
                        break;
                    case "voice":
                        contentStr = mContext.getString(R.string.type_voice);
                        break;
                    case "eventNotification":
                        contentStr = "[提示]";
                        break;
                    case "order":
                        contentStr = "[订单]";
                        break;
                    case "product":
                        contentStr = "[商品]";
                        break;
                    case "evaluate":
                        contentStr = "[评价]";
                        break;
                }
            }
            content.setText(contentStr);
        }
    }

    @Override
                    public int getItemCount() {
                        // A null list counts as empty, so RecyclerView never asks to bind a row.
                        return mList != null ? mList.size() : 0;
                    }

                                                                                    /**
     * 区分不同的viewtype
     * @return 联系人，列表item类型
     */
                                                    @Override
                                                    public int getItemViewType(int position) {
                                                        // A non-empty head type wins over search type, so a
                                                        // model with both becomes a header.
                                                        MsgCenterDataModel model = mList.get(position);
                                                        if (!TextUtils.isEmpty(model.getHeadType())){
                                                            return TYPE_GROUP;
                                                        }else if (model.getSearchType() == 1){
                                                            return TYPE_CONVERSATION;
                                                        }else {
                                                            return TYPE_MSG;
                                                        }
                                                    }

                                                    private void notiItemChange(int position) {
                                                        // Valid indices are 0 to getItemCount() - 1; with an
                                                        // empty list no index passes.
                                                        if (position >= 0 && position <= getItemCount() -1) {
                                                            notifyItemChanged(position);
                                                        }
                                                    }

    /**
     * Callback for row clicks: one-click comes from conversation rows and IM message rows,
     * long-click only from conversation rows.
     */
    public interface ConversationItemClickListener {
        void oneClickListener(int position);

        void longClickListener(int position);
    }


    /**
     * Header row holding only the section title text.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder {
        private TextView groupTitle;

        public GroupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(com.ch999.msgcenter.R.id.tv_group_title);
        }
    }

    /**
     * Holder for message and notification rows; the divider is hidden on the last row during
     * binding.
     */
    public class MsgItemViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout itemRoot;
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvDes;
        private TextView tvTime;
        private View dividerView;

        public MsgItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(com.ch999.msgcenter.R.id.item_root);
            ivIcon = itemView.findViewById(com.ch999.msgcenter.R.id.msg_item_img);
            tvTitle = itemView.findViewById(com.ch999.msgcenter.R.id.tv_msg_title);
            tvDes = itemView.findViewById(com.ch999.msgcenter.R.id.tv_msg_content);
            tvTime = itemView.findViewById(com.ch999.msgcenter.R.id.tv_msg_time);
            dividerView = itemView.findViewById(com.ch999.msgcenter.R.id.msg_divider);
        }
    }

    /**
     * Holder for conversation rows; its click handlers are set once here and read the adapter
     * position at click time, not bind time.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        /**
         * 每个item上面的头像
         */
        CircleImageView headIcon;
        /**
         * 每个item的主题
         */
        TextView convName;
        /**
         * 每个item的内容
         */
        TextView content;
        /**
         * 消息最后的发送时间
         */
        TextView datetime;
        ImageView groupBlocked;
        TextView groupLine;

        RelativeLayout msg_item_ll;

        //离线时显示的头像遮罩
        TextView coverageHead;
        RelativeLayout rlContent;

        TextView tvOffline;

        ImageView ivSendFail;


        public ConversationViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.msg_item_head_icon);
            convName = itemView.findViewById(R.id.conv_item_name);
            content = itemView.findViewById(R.id.msg_item_content);
            datetime = itemView.findViewById(R.id.msg_item_date);
            groupBlocked = itemView.findViewById(R.id.iv_groupBlocked);
            groupLine = itemView.findViewById(R.id.groupLine);
            msg_item_ll = itemView.findViewById(R.id.msg_item_ll);
            tvOffline = itemView.findViewById(R.id.conv_item_offline);
            coverageHead = itemView.findViewById(R.id.coverageHead);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivSendFail = itemView.findViewById(R.id.msg_item_sendFail);
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Nothing happens on click until a listener has been set.
                    itemClickListener.oneClickListener(getAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.longClickListener(getAdapterPosition());
                }
                // Returning false reports the long press as not consumed.
                return false;

            });
        }

        /**
         * 切换item的显示与隐藏
         */
        public void setVisibility(boolean isVisible) {
            // Collapses the row to zero size or restores wrap-content height and full width; the
            // cast relies on the row's layout params being RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    /**
     * 高亮文本中与关键字匹配的部分
     */
    private SpannableString matcherSearchText(String allString, String key) {
        // 关键字按字面匹配
        String regex = Pattern.quote(key);

        //编译正则表达式
        Pattern pattern = Pattern.compile(regex);

        // Spans are attached to a copy of the text, so the caller must set the returned value back
        // on the view.
        SpannableString ss = new SpannableString(allString);

        //获取指定文本的模式匹配器对象
        Matcher matcher = pattern.matcher(ss);

        int start = 0; //子区间开始的索引
        int end = 0; //子区间结束的索引


        // find() walks non-overlapping literal matches from left to right, so every occurrence is
        // coloured, not just the first; in "abab" with key "ab", spans cover 0-2 and 2-4.
        while (matcher.find()) {

            //获取匹配到的子区间的左边界索引
            start = matcher.start();

            //获取匹配到的子区间的右边界索引
            end = matcher.end();
            //利用SpannableString对象对子区间进行特殊化操作
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F21C1C")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }
        // If nothing matches, the text comes back unchanged with no spans.
        return ss;
    }


    /**
     * Passing null turns click callbacks off, since every call site checks for null first.
     */
    public void setConversationItemClickListener(ConversationItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
