package com.ch999.chatjiuji.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.adapter.AppsAdapter;
import com.ch999.chatjiuji.model.AppBean;

import java.util.ArrayList;

/**
 * The tools of the chat's "+" panel; AppsAdapter acts on each tool by its name.
 */
public class SimpleAppsGridView extends RelativeLayout {
    /**
     * Inflating with this as root attaches the layout to this view.
     */
    protected View view;
    private final Activity activity;

    public SimpleAppsGridView(Activity activity) {
        super(activity);
        this.activity = activity;
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);
        init();
    }

    /**
     * It runs from the constructor. A subclass override therefore runs before that subclass's own
     * fields are set.
     */
    protected void init() {
        GridView gvApps = view.findViewById(R.id.gv_apps);
        // The list order is the order of the cells in the grid. Changing a title here changes
        // which action the adapter takes for that cell.
        ArrayList<AppBean> appBeans = new ArrayList<>();
        appBeans.add(new AppBean(R.drawable.message_chat_photo_selector, "图片"));
        appBeans.add(new AppBean(R.drawable.message_chat_camera_selector, "相机"));
        appBeans.add(new AppBean(R.drawable.message_chat_order_selector, "我的订单"));
        appBeans.add(new AppBean(R.drawable.message_chat_scan_selector, "最近浏览"));
        appBeans.add(new AppBean(R.drawable.message_chat_after_sale_selector, "售后维修"));
        appBeans.add(new AppBean(R.drawable.message_chat_feedback_selector, "投诉建议"));
        gvApps.setAdapter(new AppsAdapter(activity, appBeans));
    }
}
