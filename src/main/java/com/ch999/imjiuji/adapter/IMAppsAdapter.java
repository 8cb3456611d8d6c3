/*
 * Backs an AdapterView of app shortcuts built from AppBean entries, showing each icon and name. A
 * tap is routed by the entry's function name to an ImageEvent with a code from 1 to 8, posted
 * through BusProvider. The entries for codes 1, 2 and 7 first request runtime permissions through
 * RxPermissions and post only if the result is true. Codes 3 to 6 and 8 post at once.
 */
package com.ch999.imjiuji.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.AppBean;
import com.ch999.imjiuji.utils.event.ImageEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.functions.Action1;

public class IMAppsAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * A null listData leaves this empty list, so getCount returns 0 instead of throwing.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<>();
    private LayoutInflater inflater;

    public IMAppsAdapter(Activity context, ArrayList<AppBean> listData) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        if (listData != null) {
            mDdata = listData;
        }
    }


    @Override
    public int getCount() {
        return mDdata.size();
    }


    @Override
    public Object getItem(int i) {
        return mDdata.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View itemView = convertView;

        // A recycled convertView already carries its ViewHolder in its tag, so only new rows
        // inflate and look up views.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied; the view is later attached by the AdapterView.
            itemView = inflater.inflate(R.layout.im_item_app, null);
            holder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            holder.tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AppBean appBean = mDdata.get(i);

        // A null entry keeps the recycled view's old icon, text and click listener, since nothing
        // is reset here.
        if (appBean != null) {

            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());

            // Set on every getView call so a recycled view always acts for the entry at position
            // i.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Labels are matched exactly with equals, except the last branch, which uses
                    // contains; a name matching none of them makes the tap do nothing.
                    if (appBean.getFuncName().equals("图片")) {
                        // Storage read and write are both requested; RxPermissions emits true only
                        // when every listed permission is granted, so a partial grant posts
                        // nothing.
                        new RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {

                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {                                                              //产生选择图片的的点击事件
                                    BusProvider.getInstance().post(new ImageEvent(1));
                                }
                            }
                        });
                    } else if (appBean.getFuncName().equals("相机")) {

                        // Camera code 2 also asks for audio and storage, so denying any one of the
                        // four blocks the event.
                        new RxPermissions(mContext).request(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    BusProvider.getInstance().post(new ImageEvent(2));
                                }
                            }
                        });

                    } else if (appBean.getFuncName().equals("我的订单")) {                /** 我的订单*/
                        // These entries need no runtime permission and post their codes, 3 to 6,
                        // directly on tap.
                        BusProvider.getInstance().post(new ImageEvent(3));
                    } else if (appBean.getFuncName().equals("最近浏览")) {
                        BusProvider.getInstance().post(new ImageEvent(4));
                    } else if (appBean.getFuncName().equals("售后维修")) {
                        BusProvider.getInstance().post(new ImageEvent(5));
                    } else if (appBean.getFuncName().equals("投诉建议")) {
                        BusProvider.getInstance().post(new ImageEvent(6));
                    } else if (appBean.getFuncName().equals("短视频")) {

                        // Uses the same four permissions as the camera branch and posts code 7
                        // only when all are granted.
                        new RxPermissions(mContext).request(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {

                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    BusProvider.getInstance().post(new ImageEvent(7));
                                }
                            }
                        });
                    } else if (appBean.getFuncName().contains("常用语")) {
                        BusProvider.getInstance().post(new ImageEvent(8));
                    }
                }
            });
        }
        return itemView;
    }


    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }

}
