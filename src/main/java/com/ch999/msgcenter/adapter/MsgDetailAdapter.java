/*
 * Binds a list of message-detail records to RecyclerView rows and turns each tap into a route
 * chosen by the record's kind ID. The screen-level kind string fixes one layout for every row. "2"
 * gives the plain message layout and any other value gives the activity layout. Both layouts show
 * title, time, content, image and a detail label. A shared click listener disables the row for two
 * seconds, records a statistics click, and then builds an MDRouters route. For kind ID 4 the route
 * comes from an app link of the form "key-value".
 */
package com.ch999.msgcenter.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDetailAdapter extends RecyclerView.Adapter {
    /**
     * The constructor overwrites this initial list with its argument and uses it directly;
     * getItemCount calls size() on it, so the argument must not be null.
     */
    List<MsgDetailData> list = new ArrayList<>();
    Context context;
    /**
     * Besides choosing the row layout, this string also changes where kind ID 9 records navigate.
     */
    String kind;
    public MsgDetailAdapter(Context context, List<MsgDetailData> list,String kind) {
        this.context = context;
        this.list = list;
        this.kind = kind;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 comes only from getItemViewType when kind is "2"; every other value inflates the
        // action layout.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_msgdetail_msg, viewGroup, false);
            MsgViewHoder holder = new MsgViewHoder(itemView);
            return holder;

        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_msgdetail_action, viewGroup, false);
            ActionViewHoder holder = new ActionViewHoder(itemView);
            return holder;

        }

    }
    @Override
    public int getItemViewType(int position) {
        int type;
        // The result does not depend on position, so all rows in one adapter share one layout.
        if(kind.equals("2")){
            type= 2;
        }else{
            type= 1;
        }
        return type;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position){

            final MsgDetailData data = list.get(position);
            if (holder instanceof MsgViewHoder) {
                final MsgViewHoder hoder = (MsgViewHoder) holder;
                hoder.tv_title.setText(data.getTitle());
                // Turns an ISO-style "yyyy-MM-ddTHH:mm:ss" timestamp into "yyyy-MM-dd HH:mm:ss"
                // for display.
                hoder.tv_time.setText(data.getAddTime().replace("T", " "));
                String text = data.getContent();
                // As in the other branch's rule, "http" at index 0 or not present leaves the
                // content as plain text and makes it non-clickable.
                int msgContentLinkIndex = text.indexOf("http");
                if (msgContentLinkIndex > 0) {
                    hoder.tv_content.setClickable(true);
                    final String url = text.substring(msgContentLinkIndex);
                    // Every occurrence of the URL text, which runs from the first "http" to the
                    // end, is wrapped in an anchor tag before Html.fromHtml renders it.
                    String content = text.replace(url, "<a href=" + url + "+ style=\"text-decoration:underline;color:#de3c3a;\">" + url + "</a>");
                    hoder.tv_content.setText(Html.fromHtml(content));
                    // Only the content text opens the URL; the row click listener set below still
                    // handles taps elsewhere on the row.
                    hoder.tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new MDRouters.Builder().build(url).create(context).go();
                        }
                    });

                }else{
                    hoder.tv_content.setClickable(false);
                    hoder.tv_content.setText(text);
                }
                if (Tools.isEmpty(data.getImg())) {
                    hoder.iv_pic.setVisibility(View.GONE);
                } else {
                    hoder.iv_pic.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(data.getImg(), hoder.iv_pic);
                }
                int kind = data.getKindID();
                // Records with kind ID 4 or 6 hide the detail label; all others show it.
                if (kind == 4  || kind == 6) {
                    hoder.tv_detail.setVisibility(View.GONE);
                }else{
                    hoder.tv_detail.setVisibility(View.VISIBLE);
                }


            } else {
                ActionViewHoder hoder = (ActionViewHoder) holder;
                hoder.tv_title.setText(data.getTitle());
                // Ended records show the end tip and the overlay image; both are hidden again for
                // other records, because recycled holders keep their last visibility.
                if(data.getIsEnd()){
                    hoder.tv_end_tips.setVisibility(View.VISIBLE);
                    hoder.img_over.setVisibility(View.VISIBLE);
                }else{
                    hoder.img_over.setVisibility(View.GONE);
                    hoder.tv_end_tips.setVisibility(View.GONE);
                }
                hoder.tv_time.setText(data.getAddTime().replace("T", " "));
                hoder.tv_content.setText(data.getContent()+"");
                if (Tools.isEmpty(data.getImg())) {
                    hoder.iv_pic.setVisibility(View.GONE);
                } else {
                    hoder.iv_pic.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(data.getImg(), hoder.iv_pic);
                }
                int kind = data.getKindID();
                if (kind == 4  || kind == 6) {
                    hoder.tv_detail.setVisibility(View.GONE);
                }else{
                    hoder.tv_detail.setVisibility(View.VISIBLE);
                }
            }

            // Set for both holder types, so every row routes by kind ID regardless of layout.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // block repeated taps for two seconds
                    view.setEnabled(false);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 2000);
                    // Reads the record again by the position captured at bind time.
                    MsgDetailData clickedData = list.get(position);

                    Map<String, String> map = new HashMap<>();
                    map.put("tag", "msgCenter");
                    map.put("name", "消息中心点击");
                    map.put("value", clickedData.getLink());
                    Statistics.getInstance().recordClickView(context, clickedData.getLink(), map);

                    Bundle bundle = new Bundle();
                    // Kind IDs 3 and 5 treat the link as a numeric id; link text that is not a
                    // number makes parseInt throw.
                    if(clickedData.getKindID() == 3 || clickedData.getKindID() == 5){
                        bundle.putInt("ppid",Integer.parseInt(clickedData.getLink()));
                        new MDRouters.Builder()
                                .build(RoutersAction.MSGCENTER)
                                .bind(bundle)
                                .create(context)
                                .go();                    }else if(clickedData.getKindID() == 7){
                        // Kind ID 7 opens the link itself, with the webview key passed in the
                        // bundle.
                        bundle.putString("webview_key", RoutersAction.WEBVIEW_CA);
                        new MDRouters.Builder()
                                .build(clickedData.getLink())
                                .bind(bundle)
                                .create(context)
                                .go();
                    }else if(clickedData.getKindID() == 4){
                        // The app link needs a "-". The key is its first character only, and the
                        // value is the part after the first "-", defaulting to "0". For example,
                        // "1-12345" opens order detail with orderId "12345", while "2-" splits to
                        // ["2"] and keeps value "0".
                        if (!Tools.isEmpty(clickedData.getAppLink()) && clickedData.getAppLink().contains("-")) {

                            String key = clickedData.getAppLink().substring(0, 1);
                            String values  [] = clickedData.getAppLink().split("-");
                            String value = "0";
                            if(values.length>1)value = values[1];
                            // A first character that is not a digit makes parseInt throw; keys
                            // outside 0 to 6 match no case, so nothing happens.
                            switch (Integer.parseInt(key)) {
                                case 0:
                                    new MDRouters.Builder()
                                            .build(RoutersAction.MPRODUCT)
                                            .create(context)
                                            .go();
                                    break;
                                case 1:
                                    bundle.putString("orderId", String.valueOf(value));
                                    new MDRouters.Builder()
                                            .build(RoutersAction.ORDERDETAIL)
                                            .bind(bundle)
                                            .create(context)
                                            .go();
                                    break;
                                case 2:
                                case 6:
                                    // Keys 2 and 6 share the goods-detail route, and the value
                                    // must parse as an integer.
                                    bundle.putInt("homeGoodsId", Integer.parseInt(value));
                                    new MDRouters.Builder()
                                            .build(RoutersAction.GoodsDetail)
                                            .bind(bundle)
                                            .create(context)
                                            .go();
                                    break;
                                case 3:
                                    bundle.putInt("biaoshi", 3);
                                    bundle.putInt("orderId", Integer.parseInt(value));
                                    new MDRouters.Builder()
                                            .build(RoutersAction.EVALUATION)
                                            .bind(bundle)
                                            .create(context)
                                            .go();
                                    break;
                                case 4:
                                    bundle.putString("orderId",value);
                                    new MDRouters.Builder()
                                            .build(RoutersAction.REFUND)
                                            .bind(bundle)
                                            .create(context)
                                            .go();
                                    break;
                                case 5:
                                    bundle.putInt("id",Integer.parseInt(value));
                                    new MDRouters.Builder()
                                            .build(RoutersAction.CHECKREPORT)
                                            .bind(bundle)
                                            .create(context)
                                            .go();
                                    break;
                            }
                        }

                    }else if(clickedData.getKindID() == 11){
                        // Kind ID 11 always opens the order screen with the link as the order id.
                        bundle.putString("orderid",String.valueOf(clickedData.getLink()));
                        new MDRouters.Builder().build(RoutersAction.ORDER).bind(bundle).create(context).go();


                    }else if(clickedData.getKindID() == 9){
                        // Kind ID 9 goes to the order screen only when the adapter kind is "2";
                        // otherwise it opens the link in a webview.
                        if(kind.equals("2")){
                            bundle.putString("orderid",clickedData.getLink());
                            new MDRouters.Builder().build(RoutersAction.ORDER).bind(bundle).create(context).go();
                        }else{
                            bundle.putString("webview_key", RoutersAction.WEBVIEW_CA);
                            new MDRouters.Builder()
                                    .build(clickedData.getLink())
                                    .bind(bundle)
                                    .create(context)
                                    .go();
                        }

                    }else{
                        // This check uses the record captured at bind time, not clickedData. Ended
                        // records of kind ID 1 do not navigate, though the click was already
                        // recorded above.
                        if(data.getIsEnd() && data.getKindID() == 1){
                            return;
                        }
                        new MDRouters.Builder().build(clickedData.getLink()).create(context).go();
                    }



                }
            });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of the plain message layout used when kind is "2".
     */
    class MsgViewHoder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_time;
        TextView tv_content;
        TextView tv_detail;
        public MsgViewHoder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the views of the activity layout, including the end tip and overlay shown for ended
     * records.
     */
    class ActionViewHoder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_time;
        TextView tv_content;
        TextView tv_detail;
        ImageView img_over;
        TextView tv_end_tips;
        public ActionViewHoder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            img_over = (ImageView) itemView.findViewById(R.id.img_over);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_end_tips = (TextView) itemView.findViewById(R.id.tv_end_tips);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }

    private void interceptHyperLink(final TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                String urlr = url.getURL();
                if (urlr.indexOf("http://") == 0 || urlr.indexOf("https://") == 0) {
                    CustomUrlSpan myURLSpan = new CustomUrlSpan(context, urlr);
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(style);
        }
    }
    /**
     * Stores a context and URL; its onClick body is empty, so a tap on its range runs no code of
     * its own.
     */
    public class CustomUrlSpan extends ClickableSpan {
        private String url;
        private Context context;
        public CustomUrlSpan(Context context, String url) {
           this.context =context;
            this.url = url;
        }
        @Override
        public void onClick(View widget)  {
        }
    }
}
