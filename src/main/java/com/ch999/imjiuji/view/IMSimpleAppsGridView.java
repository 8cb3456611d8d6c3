/*
 * A RelativeLayout that inflates the chat apps panel into itself and fills its grid with action
 * entries, each an icon resource paired with a label. The constructor stores the activity and the
 * single flag before inflating and calling init, because init reads both of them. Seven entries
 * are always added. An eighth entry for common phrases and praise is added only when the single
 * flag is true. Subclasses can override init and reuse the protected view and flag.
 */
package com.ch999.imjiuji.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.adapter.IMAppsAdapter;
import com.ch999.imjiuji.model.AppBean;

import java.util.ArrayList;

public class IMSimpleAppsGridView extends RelativeLayout {

    protected View view;
    private Activity activity;
    protected boolean mIsSingle;

    public IMSimpleAppsGridView(Activity activity, boolean isSingle) {
        this(activity, null, isSingle);
    }

    public IMSimpleAppsGridView(Activity activity, AttributeSet attrs, boolean isSingle) {
        super(activity, attrs);
        this.activity = activity;
        mIsSingle = isSingle;
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so view ends up as the same object as this.
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);
        init();
    }

    protected void init() {
        GridView gv_apps = (GridView) view.findViewById(R.id.gv_apps);

        ArrayList<AppBean> appBeens = new ArrayList<>();
        appBeens.add(new AppBean(R.drawable.im_message_chat_photo_selector, "图片"));
        appBeens.add(new AppBean(R.drawable.im_message_chat_camera_selector, "相机"));
        appBeens.add(new AppBean(R.drawable.im_message_chat_order_selector, "我的订单"));
        appBeens.add(new AppBean(R.drawable.im_message_chat_scan_selector, "最近浏览"));
        appBeens.add(new AppBean(R.drawable.im_message_chat_after_sale_selector, "售后维修"));
        appBeens.add(new AppBean(R.drawable.im_message_chat_feedback_selector, "投诉建议"));
        appBeens.add(new AppBean(R.mipmap.icon_chat_short_video, "短视频"));
        // The order of adds sets grid position, so this entry is always last when present.
        if(mIsSingle) {
            appBeens.add(new AppBean(R.mipmap.icon_chat_common_words, "常用语/" + "夸一夸"));
        }
        // The adapter gets the list of seven or eight entries built above.
        IMAppsAdapter imAppsAdapter = new IMAppsAdapter(activity, appBeens);
        gv_apps.setAdapter(imAppsAdapter);

    }
}
