/*
 * Renders live-room chat messages in a RecyclerView, turning each IMessage whose content is a
 * Studio into styled text chosen by its studio type. onBindViewHolder dispatches on that type:
 * plain local and bot text, like notices, two notice styles built by getNoticeSpan, and ordinary
 * chat built by getMsgSpan with a member badge, an icon and a coloured sender name. Name colours
 * come from getColor, which advances the shared colorIndex on each call, so a colour follows bind
 * order rather than the sender. isFans decides whether an attention row shows its follow button,
 * whose clicks go to the LiveMsgCallBack.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.live.R;
import com.ch999.live.utils.LiveUtils;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

public class IMMessageListAdapter extends RecyclerView.Adapter<IMMessageListAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list don't
     * reach the rows.
     */
    private List<IMessage> data = new ArrayList<>();
    private Context mContext;
    private boolean isFans;
    private LiveUtils.LiveMsgCallBack mCallBack;

    /**
     * getColor cycles through these for sender names. All four entries hold the same value.
     */
    private String[] colors = {"#7DDFFF", "#7DDFFF", "#7DDFFF", "#7DDFFF"};
    /**
     * Badge fill colours, indexed by the current colorIndex, so a badge's colour follows the
     * name-colour cycle.
     */
    private String[] levelColors = {"#FED874", "#D4EEBB", "#FFD0D0", "#7DDFFF"};
    /**
     * Index 0 fills the plain notice label. Index 1 is both the fill and the text colour of the
     * icon notice.
     */
    private String[] noticeColors = {"#FEE700", "#F66F57"};

    private int[] diamondBg = {R.drawable.bg_live_diamond_yellow, R.drawable.bg_live_diamond_green
            , R.drawable.bg_live_diamond_pink, R.drawable.bg_live_diamond_blue};

    /**
     * Shared cursor into colors and levelColors. It starts at 0 and getColor keeps it within 0 to
     * 3.
     */
    private int colorIndex;

    public IMMessageListAdapter(Context context, LiveUtils.LiveMsgCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMessage iMessage = data.get(position);
        // Rows whose content is not a Studio are cleared so a recycled view shows nothing from an
        // earlier row.
        if (!(iMessage.content instanceof Studio)) {
            holder.tvMsg.setText("");
            holder.btnAttention.setVisibility(View.GONE);
            return;
        }
        Studio studio = (Studio) iMessage.content;
        SpannableStringBuilder builder;
        String sendName = LiveUtils.getName(iMessage);
        // The studio type alone selects the branch below. Unknown types fall through to ordinary
        // chat formatting.
        String msgType = studio.getStudioType();

        // localMsg and live_bot rows show their raw content with no spans or sender name.
        if ("localMsg".equals(msgType)) {
            holder.tvMsg.setText(studio.getContent());
        } else if ("clickLike".equals(msgType)) {
            String con = studio.getContent();
            // Content "3" renders as the sender's name followed by 送出了3个赞.
            builder = getMsgSpan(LiveUtils.getName(iMessage), "送出了" + con + "个赞", studio);
            holder.tvMsg.setText(builder);
        } else if ("live_bot".equals(msgType)) {
            holder.tvMsg.setText(studio.getContent());
        }
        // 公告
        else if ("notice1".equals(msgType)) {
            builder = getNoticeSpan(studio.getContent(), 1);
            holder.tvMsg.setText(builder);
        }
        // 带图标的公告
        else if ("notice2".equals(msgType)) {
            builder = getNoticeSpan(studio.getContent(), 2);
            holder.tvMsg.setText(builder);
        } else {
            // When isAnchor is "1", the fixed label 主播 replaces the sender's name.
            String name = "1".equals(studio.getIsAnchor()) ? "主播" : sendName;
            // "@target" is added only when the receiver uid is positive and the nickname is
            // non-empty. The target shows as 我 when it equals the currentUid stored in
            // IMSPManager, e.g. "A @我".
            if (studio.getReceiverUid() > 0 && !TextUtils.isEmpty(studio.getReceiverNickName())) {
                name = name + " @" + (studio.getReceiverUid() == IMSPManager.getLong("currentUid") ? "我" : studio.getReceiverNickName());
            }
            builder = getMsgSpan(name, studio.getContent(), studio);
            holder.tvMsg.setText(builder);
        }
        // The visibility is recomputed on every bind, so a change through setFans shows only after
        // rows are rebound.
        holder.btnAttention.setVisibility(!isFans && "attentionText".equals(msgType) ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind because holders are reused across rows.
        holder.btnAttention.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onClickAttention();
            }
        });
    }

    /**
     * Builds the label "公告", a space and the content. The label is drawn as a filled badge and the
     * content in a text colour; type 1 gets no icon and any other type gets an icon prefix.
     */
    private SpannableStringBuilder getNoticeSpan(String content, int type) {
        int start = 0;
        int color;
        int textColor;
        int resImgId;
        // 公告
        if (type == 1) {
            resImgId = 0;
            color = mContext.getResources().getColor(R.color.es_b);
            textColor = mContext.getResources().getColor(R.color.es_w);
            int bgColor = Color.parseColor(noticeColors[0]);
            // resImgId is 0 in this branch, so the icon block is skipped and start stays 0.
            SpannableStringBuilder builder = new SpannableStringBuilder((resImgId != 0 ? " image  " : "") + "公告" + " " + content);
            if (resImgId != 0) {
                Drawable drawable = mContext.getResources().getDrawable(resImgId);
                drawable.setBounds(0, 0, UITools.dip2px(mContext, 14), UITools.dip2px(mContext, 14));
                builder.setSpan(new CenterAlignImageSpan(drawable), 0, 7, 1);
                start = 8;
            }
            StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(mContext, 10f, 2f, 2f, 1f, color, 0f, 2f);
            strokeBackgroundSpan.setSolidColor(bgColor);
            // The badge covers start to start+2, which is exactly 公告, and the colour starts at
            // start+3, past the space. For "公告 hi" that is badge 0-2 and colour 3-5.
            builder.setSpan(strokeBackgroundSpan, start, start + 3 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(textColor), start + 3, start + 3 + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // 带图标的公告 " image  公告 " + content
        resImgId = R.mipmap.icon_live_notice;
        color = mContext.getResources().getColor(R.color.es_w);
        textColor = Color.parseColor(noticeColors[1]);
        int bgColor = Color.parseColor(noticeColors[1]);
        // The placeholder " image  " is 8 characters long. The image replaces characters 0-7, so
        // the label begins at 8.
        SpannableStringBuilder builder = new SpannableStringBuilder((resImgId != 0 ? " image  " : "") + "公告" + " " + content);
        if (resImgId != 0) {
            Drawable drawable = mContext.getResources().getDrawable(resImgId);
            drawable.setBounds(0, 0, UITools.dip2px(mContext, 14), UITools.dip2px(mContext, 14));
            builder.setSpan(new CenterAlignImageSpan(drawable), 0, 7, 1);
            start = 8;
        }
        StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(mContext, 10f, 2f, 2f, 1f, color, 0f, 2f);
        strokeBackgroundSpan.setSolidColor(bgColor);
        builder.setSpan(strokeBackgroundSpan, start, start + 3 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), start + 3, start + 3 + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Lays out the level text, an optional 8-character " image  " placeholder, the name, a space
     * and the message. For "钻石会员 image  Bob hi", the badge spans 0-4, the icon spans 5-11 and the
     * name starts at 12.
     */
    private SpannableStringBuilder getMsgSpan(String name, String msg, Studio studio) {
        String level = "";
        int resImgId = 0;
        int color = 0;
        // 主播不显示会员等级
        if (!"1".equals(studio.getIsAnchor())) {
            // An exception here is logged and the message is still built with whatever level and
            // colour were set before it.
            try {
                double userLevel = studio.getUserLevel();
                // Only levels 5 and 6 get a badge and icon. Any other level leaves level empty and
                // resImgId 0.
                if (userLevel == 5) {
                    level = "钻石会员";
                    resImgId = R.mipmap.ic_live_diamond;
                    // The index is read before getColor advances it for this message's name.
                    color = Color.parseColor(levelColors[colorIndex]);
                } else if (userLevel == 6) {
                    level = "双钻会员";
                    resImgId = R.mipmap.ic_live_double_diamond;
                    color = Color.parseColor(levelColors[colorIndex]);
                }
            } catch (Exception e) {
                Logs.Debug(e.toString());
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(level + (resImgId != 0 ? " image  " : "") + name + " " + msg);
        int start = 0;
        if (level.length() > 0) {
            StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(mContext, 10f, 2f, 2f, 1f, mContext.getResources().getColor(R.color.es_w), 0f, 2f);
            strokeBackgroundSpan.setSolidColor(color);
            builder.setSpan(strokeBackgroundSpan, 0, level.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (resImgId != 0) {
            Drawable drawable = mContext.getResources().getDrawable(resImgId);
            drawable.setBounds(0, 0, UITools.dip2px(mContext, 12), UITools.dip2px(mContext, 12));
            // The icon sits after the level text and its trailing space. start then becomes 8 so
            // the name offsets skip the placeholder.
            builder.setSpan(new CenterAlignImageSpan(drawable), start + level.length() + 1, start + 8 - 1 + level.length(), 1);
            start = 8;
        }
        // isAnchor "2" gets a fixed red. Otherwise getColor is called, which advances the shared
        // cycle for every later row.
        builder.setSpan(new ForegroundColorSpan("2".equals(studio.isAnchor) ? mContext.getResources().getColor(R.color.es_red1) : getColor()),
                start + level.length(), start + level.length() + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The index is incremented before the read and wraps from 3 to 0, so the first call after
     * construction returns colors[1].
     */
    private int getColor() {
        colorIndex++;
        if (colorIndex > colors.length - 1) {
            colorIndex = 0;
        }
        return Color.parseColor(colors[colorIndex]);
    }

    /**
     * Replaces every row and redraws the whole list.
     */
    public void setData(List<IMessage> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null message is ignored. An attentionText message redraws all rows instead of animating
     * one insertion.
     */
    public void addMsg(IMessage message) {
        if (message == null) {
            return;
        }
        data.add(message);
        String type = "";
        if (message.content instanceof Studio) {
            type = ((Studio) message.content).getStudioType();
        }
        if ("attentionText".equals(type)) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(data.size() - 1);
        }
    }

    /**
     * Rows are appended from the old size onward. A null list fails in addAll.
     */
    public void addMsg(List<IMessage> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMsg;
        TextView btnAttention;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            btnAttention = itemView.findViewById(R.id.btn_msg_attention);
        }
    }
}
