/*
 * Shows a window-filling advertisement dialog with a tappable image and a close button, and
 * records each showing in preferences per tab. The caller builds it with a tab code, calls
 * setImageAndLink to load the image and set the link and duration, then calls show(). show()
 * writes the duration, the image path and the current time under the three key prefixes plus the
 * tab code. Tapping the image opens the link through the router when the link is non-empty, and
 * both the image and the close button dismiss the dialog.
 */
package com.ch999.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.home.R;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import config.PreferencesProcess;

public class AdvDialog extends Dialog implements View.OnClickListener {
    /**
     * Key prefixes for preferences; the tab code is appended, so each tab keeps its own duration,
     * image and last show time.
     */
    public static final String HOME_ADV_DURATION = "home_adv_duration_";
    public static final String LAST_ADV_IMG = "last_adv_img_";
    public static final String LAST_SHOW_TIME = "last_show_time_";
    private ImageButton mImbClose;
    private ImageView mIvAdv;
    private View mRootView;
    private String mLinkUrl = "";
    private long mDuration;
    private String mImgPath = "";
    private String mTabId = "";

    public AdvDialog(Context context, String tabCode) {
        super(context, R.style.MyAlertDialog);
        mTabId = tabCode;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mRootView = View.inflate(context, R.layout.dialog_adv, null);
        setContentView(mRootView);

        mImbClose = mRootView.findViewById(R.id.imb_close_adv);
        mIvAdv = mRootView.findViewById(R.id.iv_adv);
        // Truncated to int: on a 1080 px wide screen 1080 × 0.8083 = 872.96 gives 872 px, while
        // the height wraps the image.
        int width = (int)( context.getResources().getDisplayMetrics().widthPixels*0.8083F);// 定义宽度为屏幕宽度的0.8083
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mIvAdv.setLayoutParams(layoutParams);
        mImbClose.setOnClickListener(this);
        mIvAdv.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为全屏
        p.height = d.getHeight();   //高度设置为全屏
        dialogWindow.setAttributes(p); //设置生效
    }

    public void setImageAndLink(String imagePath,String linkUrl,long mHour){
        AsynImageUtil.display(imagePath,mIvAdv);
        mLinkUrl = linkUrl;
        mImgPath = imagePath;
        // mHour is a long, so the product stays in long arithmetic; 2 hours becomes 7,200,000 ms.
        mDuration = mHour * 60 * 60 * 1000;
    }
    @Override
    public void show() {
        super.show();
        // If setImageAndLink was not called before show(), the fields still hold their defaults, 0
        // and an empty path, and those are what get stored.
        PreferencesProcess.putLong(HOME_ADV_DURATION + mTabId,mDuration);
        PreferencesProcess.putString(LAST_ADV_IMG + mTabId,mImgPath);
        // 缓存上次弹窗的时间；
        PreferencesProcess.putLong(LAST_SHOW_TIME + mTabId,System.currentTimeMillis());
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.imb_close_adv){
            dismiss();
        } else if(view.getId() == R.id.iv_adv){
            if(!TextUtils.isEmpty(mLinkUrl)){
                new MDRouters.Builder().build(mLinkUrl).create(getContext()).go();
            }
            dismiss();
        }
    }
}
