/*
 * Builds one dialog on first use and refills it on every show call, so repeated calls reuse the
 * same window and views.
 */
package com.ch999.detect.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ch999.detect.R;

/** Shows the picture and description that explain one answer of a check item. */
public class ShowMiaoShuPic {
    private final Context context;
    private Dialog dialog;

    public ShowMiaoShuPic(Context context) {
        this.context = context;
    }

    /** Shows pic (a URL; hidden when empty) above the description text. */
    public void show(String pic, String miaoshu) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_show_miaoshu_pic);
            // Wired once, together with the dialog. Closing only hides the dialog, so the next
            // show reuses it.
            dialog.findViewById(R.id.btn_miaoshu_close).setOnClickListener(v -> dialog.dismiss());
        }
        ImageView image = dialog.findViewById(R.id.img_miaoshu_pic);
        // TextUtils.isEmpty treats null as empty, so a missing URL also hides the image.
        if (TextUtils.isEmpty(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously into the view, tied to the context given at
            // construction.
            Glide.with(context).load(pic).into(image);
        }
        ((TextView) dialog.findViewById(R.id.tv_miaoshu)).setText(miaoshu);
        dialog.show();
    }
}
