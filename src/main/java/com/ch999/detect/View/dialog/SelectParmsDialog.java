/*
 * Shows a title and one button per option value. Each button can be paired with an icon that opens
 * a picture-and-description popup through ShowMiaoShuPic. showDialog shows the dialog first so
 * that onCreate has built the views, then fills llMainRoot. Option-button clicks go through this
 * class's onClick to the listener, which identifies the option by the button's Integer tag, its
 * index in values.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;
import com.ch999.detect.mode.bean.GoodsBjgz;

import java.util.List;

public class SelectParmsDialog extends SelectStartDialog implements View.OnClickListener {

    LinearLayout llMainRoot;
    ShowMiaoShuPic mShowMiaoShuPic;
    private TextView tvTitle;

    public SelectParmsDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen_layout);
        llMainRoot = findViewById(R.id.ll_mian_root);
        mShowMiaoShuPic = new ShowMiaoShuPic(mContent);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    public void showDialog(List<GoodsBjgz.AttrBean.ValuesBean> values, String title) {

        // show() comes first so that onCreate has created llMainRoot, tvTitle and mShowMiaoShuPic
        // before they are used.
        show();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A null list leaves any buttons already present unchanged.
        if (values != null) {

            // Option buttons are only added once
            if (llMainRoot.getChildCount() > 1) {
                // More than one child is taken to mean an earlier call already added buttons.
                // Later calls therefore keep the first set even when given different values.
                return;
            }

            for (int i = 0; i < values.size(); i++) {
                View itemView = View.inflate(mContent, R.layout.item_dialog_button_layout, null);
                Button button = itemView.findViewById(R.id.btn);
                ImageView imgMiaoshu = itemView.findViewById(R.id.img_miaoshu);
                GoodsBjgz.AttrBean.ValuesBean valuesBean = values.get(i);
                // The info icon appears when the value has a picture or a description. For
                // example, a value with only a description still shows it.
                if (!TextUtils.isEmpty(valuesBean.getPic()) || !TextUtils.isEmpty(valuesBean.getMiaoshu())) {
                    imgMiaoshu.setVisibility(View.VISIBLE);
                    imgMiaoshu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // valuesBean is captured per iteration, so each icon opens its own
                            // value's picture and text.
                            mShowMiaoShuPic.show(valuesBean.getPic(), valuesBean.getMiaoshu());
                        }
                    });
                } else {
                    imgMiaoshu.setVisibility(View.GONE);
                }
                button.setText(valuesBean.getName());
                // The tag is the list index, so the second value's button carries 1. This lets the
                // listener map the click back to values.
                button.setTag(i);
                button.setOnClickListener(this);
                llMainRoot.addView(itemView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Does not dismiss the dialog; the listener decides whether to close it.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
