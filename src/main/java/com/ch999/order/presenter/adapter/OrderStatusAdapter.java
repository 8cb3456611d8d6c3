/*
 * Binds a list of WuLiuData entries to RecyclerView rows drawn as a timeline. The first row gets a
 * highlight colour and line state 3, and later rows use gray, state 2 and a hidden top view. An
 * entry whose InUser is "PIC" holds a JSON array in its comment; the inner grid adapter shows that
 * array as base64 images, each a square one fifth of the screen width. Other entries show the time
 * and the comment parsed as HTML. Taps on the content text or on the whole row can open a call
 * dialog for a number found in the comment. The adapter keeps the list reference it was given, and
 * each position indexes that list directly.
 */
package com.ch999.order.presenter.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ch999.View.LineView;
import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.WuLiuData;
import com.joanzapata.android.BaseAdapterHelper;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.myViewHolder> {
    List<WuLiuData> wuLiuData;
    Activity mContext;

    public OrderStatusAdapter(Activity context, List<WuLiuData> wuLiuData) {
        mContext = context;
        this.wuLiuData = wuLiuData;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView does not apply the layout width
        // and height set on the XML root.
        View view = View.inflate(mContext, R.layout.item_orderstatefragment_status, null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        if (getItemCount() != 0) {
            if (position == 0) {
                holder.item_tv_content.setTextColor(mContext.getResources().getColor(R.color.es_g));
                holder.iten_tv_time.setTextColor(mContext.getResources().getColor(R.color.es_g));
            } else {
                holder.item_tv_content.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                holder.iten_tv_time.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            }
            // A single entry and the first row both get state 3. Every other row gets state 2 and
            // also loses its top view.
            if (wuLiuData.size() == 1) {
                holder.item_lineView.setState(3);
            } else if (position == 0) {
                holder.item_lineView.setState(3);
            } else {
                holder.view_top.setVisibility(View.GONE);
                holder.item_lineView.setState(2);
            }
            if (wuLiuData.get(position).getInUser().equals("PIC")){//为签收照片
                // Each element of the array is an object whose "pic" field the grid adapter reads
                // as base64 image data.
                JSONArray array = JSON.parseArray(wuLiuData.get(position).getComment());
                // The grid is shown only when there are photos and hidden otherwise, because
                // holders are reused.
                if(array.size()>0){
                    holder.item_gv.setVisibility(View.VISIBLE);
                } else {
                    holder.item_gv.setVisibility(View.GONE);
                }
                // A new grid adapter is built on every bind, so a reused holder always shows the
                // photos of its current entry.
                holder.item_gv.setAdapter(new GridAdpter(array));
                holder.item_tv_content.setText("签收照片");
            }else {

                holder.item_gv.setVisibility(View.GONE);
                // The time text is set only on non-photo rows.
                holder.iten_tv_time.setText(wuLiuData.get(position).getDTime());
                String phone = wuLiuData.get(position).getPhone();
                // If the comment contains the entry's phone, the content text also opens a call
                // dialog. A null phone never matches, and an empty phone always matches.
                if (phone != null && wuLiuData.get(position).getComment().contains(phone)) {

                    String comment = wuLiuData.get(position).getComment();
                    holder.item_tv_content.setText(Html.fromHtml(comment));
                    holder.item_tv_content.setOnClickListener(view -> {
                        if (!Tools.isEmpty(phone))
                            UITools.showCallDialog(mContext, "温馨提示", phone, "确定", "取消");
                    });
                } else {
                    holder.item_tv_content.setText(Html.fromHtml(wuLiuData.get(position).getComment()));
                }
            }
            // A tap on the whole row calls the text between the first full-width "（" and "）" if
            // that text is numeric. An opening bracket with no closing one after it is ignored.
            holder.itemView.setOnClickListener((v)->{
                String comment = wuLiuData.get(position).getComment();
                if(comment.contains("（") && comment.indexOf("）", comment.indexOf("（")) >= 0){
                    // For example, a comment "联系（12345）" has its first "（" at index 2 and the next
                    // "）" at index 8. The substring from 3 to 8 gives "12345", which passes the
                    // numeric check.
                    String phone = comment.substring(comment.indexOf("（")+1,comment.indexOf("）", comment.indexOf("（")));
                    if(Tools.isNumeric(phone)){
                        UITools.showCallDialog(mContext, "温馨提示", phone, "确定", "取消");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so nothing is bound.
        return wuLiuData != null ? wuLiuData.size() : 0;
    }
    /**
     * Produces one image cell per element of the photo array. getItem returns null and getItemId
     * returns 0, so the GridView gets no item data or ids from it.
     */
    private class GridAdpter extends BaseAdapter {
        JSONArray jsonArray;
        public GridAdpter(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }
        @Override
        public int getCount() {
            return jsonArray.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseAdapterHelper helper = BaseAdapterHelper.get(mContext, convertView, parent, R.layout.item_view_for_review_img);
            ImageView imageView = helper.getView(R.id.pic);
            int i = mContext.getResources().getDisplayMetrics().widthPixels;
            // Each image is square, one fifth of the screen width. On a screen 1080 pixels wide
            // that is 216 by 216 pixels.
            i = i / 5;
            imageView.setLayoutParams(new FrameLayout.LayoutParams(i,i));
            AsynImageUtil.displayBase64(imageView,jsonArray.getJSONObject(position).getString("pic"),mContext);
            return helper.getView();
        }
    }


    /**
     * Looks up the row's views once so that later binds do not call findViewById again.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        LineView item_lineView;
        TextView item_tv_content;
        TextView iten_tv_time;
        GridView item_gv;
        View view_top;

        public myViewHolder(View view) {
            super(view);
            item_lineView = (LineView) view.findViewById(R.id.item_lineView);
            item_tv_content = (TextView) view.findViewById(R.id.item_tv_content);
            iten_tv_time = (TextView) view.findViewById(R.id.iten_tv_time);
            item_gv = view.findViewById(R.id.item_gv);
            view_top = view.findViewById(R.id.view_top);
        }
    }

}
