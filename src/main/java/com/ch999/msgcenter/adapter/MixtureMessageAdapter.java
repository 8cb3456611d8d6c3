/*
 * Shows a mixed list of message-center items in a RecyclerView, using an order-status card for
 * items whose type is 5 and an action card for every other item. The caller must call
 * setMsgDetailDataList before addMsgDetailDataList, because appending works on the stored list.
 * getItemViewType picks the card from each item's type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder sends the holder to the bind method for its class. Tapping a card
 * opens its link through MDRouters. Action cards also record a statistics click when they open the
 * item's own URL.
 */
package com.ch999.msgcenter.adapter;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixtureMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so addMsgDetailDataList also grows the caller's list; it stays null until
     * the first set, and getItemCount reports 0 in that case.
     */
    private List<NewEditionMsgCenterData.MsgItemData> msgList;
    private Context context;
    /**
     * Passed to the layout manager and also decides which position gets the extra top padding in
     * onBindActionViewHolder.
     */
    private boolean reverseLayout;
    private final int VIEW_TYPE_NORMAL = 1;
    /**
     * Compared directly with each item's getType(); every other type value maps to
     * VIEW_TYPE_NORMAL.
     */
    private final int VIEW_TYPE_ORDER = 5;

    public MixtureMessageAdapter(Context context,boolean reverseLayout){
        this.context = context;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter installs its own layout manager when attached, replacing any already set, so
        // the reverseLayout value from the constructor decides the item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setMsgDetailDataList(List<NewEditionMsgCenterData.MsgItemData> list){
        msgList = list;
        notifyDataSetChanged();
    }

    /**
     * Requires a prior setMsgDetailDataList call, since addAll runs on the stored list.
     */
    public void addMsgDetailDataList(List<NewEditionMsgCenterData.MsgItemData> list){
        msgList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ORDER) {
            return new OrderStateHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_order_state, parent, false));
        }else {
            return new ActionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msgdetail_action, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 3 gives VIEW_TYPE_NORMAL (1) and gets an action card, while
        // type 5 gives an order card.
        int viewType = msgList.get(position).getType() != VIEW_TYPE_ORDER ? VIEW_TYPE_NORMAL : VIEW_TYPE_ORDER;
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position){
        if (holder instanceof ActionViewHolder) {
            onBindActionViewHolder((ActionViewHolder) holder, position);
        }else if (holder instanceof OrderStateHolder) {
            onBindOrderStateViewHolder((OrderStateHolder) holder, position);
        }
    }

    private void onBindOrderStateViewHolder(OrderStateHolder holder, int position) {
        NewEditionMsgCenterData.MsgItemData data = msgList.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Position 0 gets a 20dp bottom margin and every other position 12dp; only the last
        // position (size - 1) gets a 12dp top margin.
        layoutParams.bottomMargin = UITools.dip2px(context, position != 0 ? 12 : 20);
        layoutParams.topMargin = UITools.dip2px(context, position >= msgList.size() - 1 ? 12 : 0);
        holder.mTvOrderState.setText(data.getTitle());
        holder.mTvOrderTime.setText(data.getReleaseTime());
        holder.mTvOrderDesc.setText(data.getContent());
        AsynImageUtil.display(data.getProductImg(),holder.mIvProduct);
        holder.itemView.setOnClickListener(view -> {
            new MDRouters.Builder().build(data.getUrl()).create(context).go();
        });
    }

    private void onBindActionViewHolder(ActionViewHolder holder, final int position){
        NewEditionMsgCenterData.MsgItemData data = msgList.get(position);
        // The padded row is index 0 normally, or the last index when reversed, because a reversed
        // layout draws the last index at the top.
        int topPadding = position == (reverseLayout ? getItemCount() - 1 : 0) ?  UITools.dip2px(context, 10) : 0;
        holder.itemView.setPadding(0, topPadding, 0, 0);
        holder.tv_title.setText(data.getTitle());
        if(data.isIsend()){
            holder.tv_end_tips.setVisibility(View.VISIBLE);
            holder.img_over.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.es_gr));
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.es_gr4));
            holder.tv_detail.setTextColor(context.getResources().getColor(R.color.es_gr));
        }else{
            holder.img_over.setVisibility(View.GONE);
            holder.tv_end_tips.setVisibility(View.GONE);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.font_dark));
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.font_sub));
            holder.tv_detail.setTextColor(context.getResources().getColor(R.color.font_dark));

        }
        holder.tv_time.setText(data.getReleaseTime() + "");
        String text = data.getContent();
        // A link counts only when "http" appears after at least one character. Content that starts
        // with "http" (index 0) or has none (-1) takes the plain-text branch.
        int msgContentLinkIndex = text.indexOf("http");
        if (msgContentLinkIndex > 0) {
            final String url = text.substring(msgContentLinkIndex);
            // Every occurrence of the URL text is wrapped in an anchor tag, and Html.fromHtml
            // turns the result into styled text.
            String content = text.replace(url, "<a href=" + url + "+ style=\"text-decoration:underline;color:#de3c3a;\">" + url + "</a>");
            holder.tv_content.setText(Html.fromHtml(content));
            // With a link in the content, a tap anywhere on the card opens that URL. The item's
            // own getUrl() and its ended state are not checked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MDRouters.Builder().build(url).create(context).go();
                }
            });
        }else{
            holder.tv_content.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ended items and items with an empty URL do nothing when tapped; other taps
                    // are recorded in Statistics before routing.
                    if(data.isIsend()){
                        return;
                    }
                    String link = data.getUrl();
                    if (Tools.isEmpty(link)){
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("tag", "msgCenter");
                    map.put("name", "消息中心点击");
                    map.put("value", link);
                    Statistics.getInstance().recordClickView(context, link, map);
                    new MDRouters.Builder().build(link).create(context).go();
                }
            });

        }
        // The whole picture frame is hidden when there is no image, so no empty space stays in the
        // card.
        if (Tools.isEmpty(data.getImg())) {
            holder.pic_area.setVisibility(View.GONE);
        } else {
            holder.pic_area.setVisibility(View.VISIBLE);
            AsynImageUtil.display(data.getImg(), holder.iv_pic);
        }
        // Type 3 items get the "read full text" label, and all others the "view details" label.
        if (data.getType() == 3) {
            holder.tv_detail.setText("阅读全文");
        }else{
            holder.tv_detail.setText("查看详情");
        }
    }


    @Override
    public int getItemCount() {
        return msgList != null ? msgList.size() : 0;
    }

    class OrderStateHolder extends RecyclerView.ViewHolder{
        TextView mTvOrderState;
        TextView mTvOrderTime;
        TextView mTvOrderDesc;
        ImageView mIvProduct;
        public OrderStateHolder(View itemView){
            super(itemView);
            mTvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            mTvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            mTvOrderDesc = (TextView) itemView.findViewById(R.id.tv_order_state_desc);
            mIvProduct = (ImageView) itemView.findViewById(R.id.iv_order_product);
        }
    }

    class ActionViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_time;
        TextView tv_content;
        TextView tv_detail;
        ImageView img_over;
        TextView tv_end_tips;
        FrameLayout pic_area;
        public ActionViewHolder(View itemView){
            super(itemView);
            pic_area = itemView.findViewById(R.id.pic_area);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            img_over = (ImageView) itemView.findViewById(R.id.img_over);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_end_tips = (TextView) itemView.findViewById(R.id.tv_end_tips);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            // The picture height follows from the screen width minus 20dp: at 1080px width and
            // density 3 it is (int)(0.37333 × (1080 − 60)) = 380px.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            double density = metrics.density;
            // picture height is a fixed ratio of the screen width minus 20dp
            ViewGroup.LayoutParams params = pic_area.getLayoutParams();
            params.height =  (int)(0.37333 * (width - (int)(20.0 * density)));
            pic_area.setLayoutParams(params);
        }
    }
}
