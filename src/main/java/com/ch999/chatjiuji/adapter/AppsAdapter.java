/*
 * Shows a list of AppBean entries as icon-and-name cells and turns a tap on a cell into an
 * ImageEvent posted on the shared Otto bus. getView inflates or recycles a cell, fills it from the
 * entry at that position and attaches a click listener for that entry. The listener picks a fixed
 * event code by matching the entry's function name exactly. Two of the names first request runtime
 * permissions through RxPermissions and post only after the grant. The other four post at once.
 */
package com.ch999.chatjiuji.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.model.AppBean;
import com.ch999.chatjiuji.utils.event.ImageEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 when the constructor is given null. A
     * non-null list is held by reference, so the caller's later changes show after the adapter is
     * notified.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<>();

    public AppsAdapter(Activity context, ArrayList<AppBean> mDdata) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        if (mDdata != null) {
            this.mDdata = mDdata;
        }

    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the data whenever entries are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A new cell is inflated once and its holder stored as the view tag. A recycled
        // convertView hands its holder back through getTag, so findViewById runs only on first
        // creation.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app, null);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final AppBean appBean = mDdata.get(position);
        if (appBean != null) {
            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());
            // Set again on every bind, which replaces the listener a recycled cell carried for its
            // previous entry. The closure captures this position's appBean.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matching is on the exact display string. A name that matches none of the six
                    // branches makes the tap do nothing.
                    if (appBean.getFuncName().equals("图片")) {
                        // The request emits a single boolean that is true only when every listed
                        // permission is granted. If either storage permission is denied, no event
                        // is posted.
                        new RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            if (aBoolean) {
                                ImageEvent imageEvent = new ImageEvent(1);
                                BusProvider.getInstance().post(imageEvent);
                            }
                        });
                    } else if (appBean.getFuncName().equals("相机")) {
                        // This branch needs four permissions, audio and camera on top of storage,
                        // before it posts code 2.
                        new RxPermissions(mContext).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            if (aBoolean) {
                                ImageEvent imageEvent = new ImageEvent(2);
                                BusProvider.getInstance().post(imageEvent);
                            }
                        });
                    } else if (appBean.getFuncName().equals("我的订单")) {
                        // This branch and the ones below need no permission and post their code
                        // directly on the bus.
                        ImageEvent imageEvent = new ImageEvent(3);
                        BusProvider.getInstance().post(imageEvent);
                    } else if (appBean.getFuncName().equals("最近浏览")) {
                        ImageEvent imageEvent = new ImageEvent(4);
                        BusProvider.getInstance().post(imageEvent);
                    } else if (appBean.getFuncName().equals("售后维修")) {
                        ImageEvent imageEvent = new ImageEvent(5);
                        BusProvider.getInstance().post(imageEvent);
                    } else if (appBean.getFuncName().equals("投诉建议")) {
                        ImageEvent imageEvent = new ImageEvent(6);
                        BusProvider.getInstance().post(imageEvent);
                    }

                }
            });
        }
        return view;
    }

    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }
}
