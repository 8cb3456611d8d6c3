/*
 * Renders live-chat messages as styled text rows. onBindViewHolder picks a layout from the message
 * content's "type" extra: local and bot messages as plain text, likes and chat lines through
 * getMsgSpan (member badge, icon, coloured name), and notices through getNoticeSpan. getMsgSpan
 * and getColor share colorIndex, which advances each time a name takes the rotating colour, so
 * colours depend on binding order. The attention button shows only on the host side for
 * "attentionText" messages and passes taps to the callback. setData replaces all rows, while
 * addMsg appends with insert notifications.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.live.R;
import com.ch999.live.utils.LiveUtils;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private Context mContext;

    private List<Message> data = new ArrayList<>();
    /**
     * getColor cycles through this palette; all four entries are equal, so names get the same
     * colour at any index.
     */
    private String[] colors = {"#7DDFFF", "#7DDFFF", "#7DDFFF", "#7DDFFF",};
    private String[] levelColors = {"#FED874", "#D4EEBB", "#FFD0D0", "#7DDFFF"};
    /**
     * Index 0 serves type 1 notices and index 1 serves the other type.
     */
    private String[] noticeColors = {"#FEE700", "#F66F57"};
    private int[] diamondBg = {R.drawable.bg_live_diamond_yellow,R.drawable.bg_live_diamond_green,R.drawable.bg_live_diamond_pink,R.drawable.bg_live_diamond_blue};
    /**
     * Starts at 0 and stays within 0..3 because getColor wraps it. getMsgSpan reads it to pick a
     * badge colour before getColor advances it for the same message.
     */
    private int colorIndex;
    private LiveUtils.LiveMsgCallBack mCallBack;
    /**
     * True on the viewer side, where the attention button is always hidden.
     */
    private boolean isFans;

    public MessageListAdapter(Context context, LiveUtils.LiveMsgCallBack callBack) {
        this.mContext = context;
        mCallBack = callBack;
    }

    public void setFans(boolean isFans) {
        this.isFans = isFans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message data = this.data.get(position);
        UserInfo userInfo = data.getFromUser();
        String userName = LiveUtils.getName(data.getFromUser());
        // The type string chooses the rendering. A missing type equals none of the literals, so
        // such a message falls to the chat branch.
        String msgType = data.getContent().getStringExtra("type");
        if ("localMsg".equals(msgType)) {
            holder.tvMsg.setText(data.getContent().getStringExtra("content"));
        } else if ("clickLike".equals(msgType)) {
            String clickCount = data.getContent().getStringExtra("content");
            // Passing "0" lets the member badge apply and gives the name the rotating colour; a
            // count of "5" reads "送出了5个赞".
            SpannableStringBuilder spannableStringBuilder = getMsgSpan("0"
                    , LiveUtils.getName(userInfo), "送出了" + clickCount + "个赞", userInfo);
            holder.tvMsg.setText(spannableStringBuilder);
        } else if ("live_bot".equals(msgType)) {
            holder.tvMsg.setText(data.getContent().getStringExtra("content"));
        } else if ("notice1".equals(msgType)) {
            SpannableStringBuilder spannableStringBuilder = getNoticeSpan(data.getContent().getStringExtra("content"), 1);
            holder.tvMsg.setText(spannableStringBuilder);
        } else if ("notice2".equals(msgType)) {
            SpannableStringBuilder spannableStringBuilder = getNoticeSpan(data.getContent().getStringExtra("content"), 2);
            holder.tvMsg.setText(spannableStringBuilder);
        } else {
            // "1" shows "主播" instead of the user name and skips the level lookup in getMsgSpan;
            // "2" colours the name red.
            String isAnchor = data.getContent().getStringExtra("isAnchor");
            String name = "1".equals(isAnchor) ? "主播" : userName;
            //粉丝端不显示"关注"
            holder.btnAttention.setVisibility(isFans ? View.GONE : View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = getMsgSpan(isAnchor, name, data.getContent().getStringExtra("content")
                    , userInfo);
            holder.tvMsg.setText(spannableStringBuilder);
        }
        //粉丝端不显示"关注"
        holder.btnAttention.setVisibility(isFans || !"attentionText".equals(msgType)?View.GONE:View.VISIBLE);
        // The listener is reset on every bind, so a recycled holder always calls the current
        // callback, and a null callback ignores taps.
        holder.btnAttention.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onClickAttention();
            }
        });
    }

    /**
     * Type 1 gives a plain badge with es_w notice text. Any other type adds a leading icon and
     * colours the text with noticeColors[1]. For type 2 and notice "abc", the text is " image  公告
     * abc": the icon covers 0..7, the badge 8..10 and "abc" 11..14. For type 1 the text is "公告
     * abc", with the badge at 0..2 and "abc" at 3..6.
     */
    private SpannableStringBuilder getNoticeSpan(String notice, int type) {
        int index = 0;
        int textColor;
        int bgColor;
        int icon = 0;
        if (type == 1) {
            index = 0;
            bgColor = mContext.getResources().getColor(R.color.es_b);
            textColor = mContext.getResources().getColor(R.color.es_w);
            icon = 0;
        } else {
            index = 1;
            bgColor = mContext.getResources().getColor(R.color.es_w);
            textColor = Color.parseColor(noticeColors[index]);
            icon = R.mipmap.icon_live_notice;
        }
        String content = (icon != 0 ? " image  " : "") + "公告 " + notice;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int end = 0;
        if (icon != 0) {
            Drawable drawable = mContext.getResources().getDrawable(icon);
            // The icon is drawn as a 14dp square in place of the placeholder characters.
            drawable.setBounds(0, 0, UITools.dip2px(mContext, 14), UITools.dip2px(mContext, 14));
            spannableStringBuilder.setSpan(new CenterAlignImageSpan(drawable),
                    0, 7, 1);
            end = 8;
        }

        //绑定边角圆弧、描边属性
        StrokeBackgroundSpan span = new StrokeBackgroundSpan(mContext, 10f, 2f, 2f,
                1f, bgColor, 0f, 2f);
        //单独设置背景色
        span.setSolidColor(Color.parseColor(noticeColors[index]));
        // The badge covers only the two characters of "公告", starting after the icon placeholder
        // when there is one.
        spannableStringBuilder.setSpan(span,
                end, end + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor),
                end + 3, end + 3 + notice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The level lookup runs only when concernType is not "1". A userLevel of 5.0 or 6.0 adds a
     * badge and icon, and any other value adds none. Any exception, such as a missing extra or
     * null userInfo, is logged and leaves the message without a badge.
     */
    private SpannableStringBuilder getMsgSpan(String concernType, String name, String content, UserInfo userInfo) {
        String level = "";
        int bgColor = 0;
        int icon = 0;
        if (!"1".equals(concernType)) {
            try {
                double userLevel = Double.parseDouble(userInfo.getExtra("userLevel"));
                if (userLevel == 5.0) {
                    level = "钻石会员";
                    icon = R.mipmap.ic_live_diamond;
                    bgColor = Color.parseColor(levelColors[colorIndex]);
                } else if (userLevel == 6.0) {
                    level = "双钻会员";
                    icon = R.mipmap.ic_live_double_diamond;
                    bgColor = Color.parseColor(levelColors[colorIndex]);
                }
            } catch (Exception e) {
                Logs.Debug(e.toString());
            }
        }
        // With a level of "钻石会员", name "Tom" and content "hi", the text is "钻石会员 image  Tom hi".
        // The badge covers 0..4, the image 5..11 and the name 12..15. Without a level, the name
        // starts at 0.
        String textContent = level + (icon != 0 ? " image  " : "") + name + " " + content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textContent);
        int end = 0;
        if (level.length() > 0) {
            //绑定边角圆弧、描边属性
            StrokeBackgroundSpan span = new StrokeBackgroundSpan(mContext, 10f, 2f, 2f, 1f, mContext.getResources().getColor(R.color.es_w), 0f, 2f);
            //单独设置背景色
            span.setSolidColor(bgColor);
            spannableStringBuilder.setSpan(span,
                    0, level.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            end = level.length();
        }
        if (icon != 0) {
            Drawable drawable = mContext.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, UITools.dip2px(mContext, 12), UITools.dip2px(mContext, 12));
            // The image replaces "image " after the space that follows the badge. Skipping 8
            // characters (space, placeholder, two spaces) moves end to the name's first character.
            spannableStringBuilder.setSpan(new CenterAlignImageSpan(drawable),
                    end + 1, end + 7, 1);
            end = end + 8;
        }
        // getColor runs, and advances colorIndex, only when concernType is not "2".
        spannableStringBuilder.setSpan(new ForegroundColorSpan("2".equals(concernType) ? mContext.getResources().getColor(R.color.es_red1) : getColor()),
                end, end + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Increments first, then wraps: from 3 it goes to 4 and resets to 0, so the first call ever
     * returns colors[1].
     */
    private int getColor() {
        colorIndex++;
        if (colorIndex > colors.length - 1)
            colorIndex = 0;
        int color = Color.parseColor(colors[colorIndex]);
        return color;
    }

    /**
     * Unlike addMsg(Message), this has no null check, so the list must be non-null.
     */
    public void setData(List<Message> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A single insert notification at the end lets the view animate the new row instead of
     * redrawing everything.
     */
    public void addMsg(Message text) {
        if (text == null) {
            return;
        }
        data.add(text);
        notifyItemInserted(data.size() - 1);
    }

    public void addMsg(List<Message> texts) {
        // The old size is taken before adding, so the range starts at the first new message; 10
        // existing plus 3 new notifies positions 10 to 12.
        int pos = data.size();
        data.addAll(texts);
        notifyItemRangeInserted(pos, texts.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMsg, btnAttention;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            btnAttention = itemView.findViewById(R.id.btn_msg_attention);
        }
    }

}
