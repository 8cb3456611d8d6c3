/*
 * Shows a delivery's log entries in a vertical list, one row per entry with its label, time and a
 * divider, and lets a row that has a logistics number fetch the carrier's tracking logs and show
 * them in a centred dialog. The adapter sets up its own layout manager and animator when it is
 * attached, and keeps the RecyclerView so that replacing the list can replay the layout animation.
 * Phone numbers in a label are highlighted and dial through Tools.tel when tapped. The tracking
 * request goes through OrderControl, with a progress dialog shown until either callback fires.
 */
package com.ch999.order.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.commonUI.autolinktextview.AutoLinkMode;
import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.R;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.request.OrderControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

import okhttp3.Call;

public class DeliveryLogAdapter extends RecyclerView.Adapter<DeliveryLogAdapter.ViewHolder> {

    /**
     * Entries from the latest setOrderLogisticsList call; null until then, which getItemCount
     * reports as zero rows.
     */
    private List<DeliveryDetailData.Log> logList;

    private Activity activity;
    /**
     * Captured in onAttachedToRecyclerView and used by setOrderLogisticsList, so that method must
     * only be called after the adapter has been attached.
     */
    private RecyclerView recyclerView;

    public DeliveryLogAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter sets its own layout manager, so any manager the caller put on the view
        // before attaching is replaced by a vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces the whole list, redraws every row, then replays the RecyclerView's layout
     * animation; returns this so calls can be chained.
     */
    public DeliveryLogAdapter setOrderLogisticsList(List<DeliveryDetailData.Log> list) {
        logList = list;
        notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swap_views = LayoutInflater.from(activity).inflate(R.layout.list_order_detail_log, parent, false);
        return new ViewHolder(swap_views);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeliveryDetailData.Log log = logList.get(position);

        // The divider shows under every row but the last. For example, with 3 entries rows 0 and 1
        // show it and row 2 hides it, and a single entry shows none.
        if (getItemCount() > 1 && position != getItemCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.logContent.setText(log.getLabel());

        //电话号码拨打
        holder.logContent.setAutoLinkOnClickListener((modelType, matchedText) -> {
            if (modelType == AutoLinkMode.MODE_PHONE) {
                Tools.tel(activity, matchedText);
            }
        });
        Spannable spannable;
        if (holder.logContent == null || !(holder.logContent.getText() instanceof Spannable)) {
            spannable = null;
        } else {
            spannable = (Spannable) holder.logContent.getText();
        }
        //查看物流信息
        if (log.getLogisticsDetailLink() != null && log.getLogisticsDetailLink().getLogisticsNo() != null) {
            holder.llViewWuliu.setVisibility(View.VISIBLE);
            holder.llViewWuliu.setOnClickListener(
                    v -> getWuliuLogs(log.getLogisticsDetailLink().getCompany(), log.getLogisticsDetailLink().getLogisticsNo())
            );
        } else {
            holder.llViewWuliu.setVisibility(View.GONE);
        }
        holder.time.setText(log.getTime());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinkTextView logContent;
        LinearLayout llViewWuliu;
        TextView time;
        TextView divider;

        public ViewHolder(View itemView) {
            super(itemView);
            logContent = itemView.findViewById(R.id.log_content);
            llViewWuliu = itemView.findViewById(R.id.ll_viewWuliu);
            // Phone mode and colours are set once per holder, before any text is bound, so every
            // later setText highlights numbers in the same red.
            logContent.addAutoLinkMode(AutoLinkMode.MODE_PHONE);
            logContent.setPhoneModeColor(Color.parseColor("#f21c1c"));

            logContent.setSelectedStateColor(Color.parseColor("#f21c1c"));
            time = itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.divider);

        }
    }

    /**
     * Shows a progress dialog, asks OrderControl for the tracking logs of this company and number,
     * and dismisses the dialog in both callbacks before showing either the error message or the
     * result.
     */
    private void getWuliuLogs(String company, String no) {
        MDProgressDialog progressDialog = new MDProgressDialog(activity);
        progressDialog.show();
        new OrderControl().getWuliuLog(activity, company, no, new ResultCallback<WuliuLogs>(activity, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                UITools.showMsg(activity, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String isAlert, int status) {
                progressDialog.dismiss();
                WuliuLogs wuliuLog = (WuliuLogs) data;

                // A null result, a null list or an empty list all fall back to the no-information
                // message, so the dialog only opens with at least one entry.
                if (wuliuLog != null && wuliuLog.getLogs() != null && wuliuLog.getLogs().size() > 0) {
                    showWuliuInfoDialog(wuliuLog.getLogs());
                } else {
                    UITools.showMsg(activity, "暂无物流信息");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return logList != null ? logList.size() : 0;
    }

    /**
     * 弹窗显示物流信息
     */
    private void showWuliuInfoDialog(List<WuliuLogs.LogsBean> wuliuLogs) {
        MDCoustomDialog dialog = new MDCoustomDialog(activity);
        LinearLayout dialog_content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_wuliulogs, null);
        RecyclerView rv_msgs = (RecyclerView) dialog_content.findViewById(R.id.rv_msgs);
        TextView btn_ok = (TextView) dialog_content.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(view -> dialog.dismiss());
        rv_msgs.setLayoutManager(new LinearLayoutManager(activity));
        rv_msgs.setAdapter(new WuliuLogsAdapter(wuliuLogs, activity));

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        dialog.setCustomView(dialog_content);
        // The dialog is 70% of the screen width wide and 1.2 times that tall. For example, a
        // 1080-pixel-wide screen gives 756 by 907 pixels after int truncation.
        dialog.setDialog_width((int) (w_screen * 0.7));
        dialog.setDialog_height((int) (w_screen * 0.7 * 1.2));
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setAnim(false);
        dialog.create();
        // setCancelable(false) is applied to the dialog built by create(), so the back key and
        // outside taps do not close it and only the OK button does.
        dialog.getDialog().setCancelable(false);
        dialog.show();
    }

}
