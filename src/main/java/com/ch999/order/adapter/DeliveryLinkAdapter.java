/*
 * Renders a vertical list of delivery action rows, each with an icon and a label, and runs an
 * action on tap chosen by the link's type code. Code "1" offers a call dialog for the phone
 * number. Code "2" routes to the link, first copying the order number and waiting two seconds when
 * one is present. Code "3" only copies the order number to the clipboard. setLinkList replaces the
 * data and returns the adapter for chaining, and the adapter installs its own vertical layout
 * manager when attached.
 */
package com.ch999.order.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class DeliveryLinkAdapter extends RecyclerView.Adapter<DeliveryLinkAdapter.ViewHolder> {

    private Activity activity;

    private RecyclerView recyclerView;

    /**
     * Null until set; getItemCount treats null as empty.
     */
    private List<DeliveryDetailData.Link> linkList;

    /**
     * Type codes are compared as strings in the tap handler; any other code does nothing on tap.
     */
    private final static String TYPE_SERVICE_PHONE = "1";

    private final static String TYPE_HOME_PAGE = "2";

    private final static String TYPE_COPY_ID = "3";

    public DeliveryLinkAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        this.recyclerView = recyclerView;
    }

    public DeliveryLinkAdapter setLinkList(List<DeliveryDetailData.Link> linkList) {
        this.linkList = linkList;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_order_detail_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeliveryDetailData.Link link = linkList.get(position);

        // A divider appears under every row except the last. E.g. with 3 rows, rows 0 and 1 get
        // one and row 2 does not; a single row gets none.
        if (getItemCount() > 1 && position != getItemCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        AsynImageUtil.display(link.getIcon(), holder.icon);
        holder.label.setText(link.getLabel());

        // The listener captures this binding's link, and rebinding replaces it, so recycled rows
        // act on their current link.
        holder.content.setOnClickListener(view -> {
            switch (link.getType()) {
                case TYPE_SERVICE_PHONE:
                    // With an empty phone number the tap does nothing.
                    if (!Tools.isEmpty(link.getPhone())) {
                        UITools.showCallDialog(activity, "温馨提示", link.getPhone(), "确定", "取消");
                    }
                    break;
                case TYPE_HOME_PAGE:
                    // Navigation is posted 2000 ms later, leaving the copy confirmation on screen
                    // first; without an order number it is posted with no delay.
                    if (!Tools.isEmpty(link.getOrderNo())) {
                        // 如果orderNo不为空的话，复制到剪切板，跳转到首页
                        copyID(link.getOrderNo());
                        jump(link.getLink(), 2000);
                    } else {
                        jump(link.getLink(), 0);
                    }
                    break;
                case TYPE_COPY_ID:
                    // Last case, so no break is needed.
                    copyID(link.getOrderNo());
            }
        });
    }

    private void copyID(String orderNo) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", orderNo);
        // Replaces whatever is on the primary clipboard, then confirms with a toast.
        cm.setPrimaryClip(clipData);
        CustomMsgDialog.showToastDilaog(activity, "快递单号复制成功");
    }

    private void jump(final String link, int delay) {
        // The Handler binds to the calling thread's looper; this runs from a click, so the route
        // opens on the main thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only an exact match of the shop home address binds an index of 0 to the route;
                // any other link, even the same address with a trailing slash, is routed bare.
                if (link.equals("https://m.shop.example")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    new MDRouters.Builder().build(link)
                            .bind(bundle)
                            .create(activity)
                            .go();
                } else {
                    new MDRouters.Builder().build(link).create(activity).go();
                }
            }
        }, delay);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so nothing is bound until then.
        return linkList != null ? linkList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout content;

        ImageView icon;

        TextView label;

        View divider;

        public ViewHolder(View view) {
            super(view);

            content = view.findViewById(R.id.content);
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.label);
            divider = view.findViewById(R.id.divider);
        }
    }

}
