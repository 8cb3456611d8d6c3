/*
 * Full-screen display check that steps through three backgrounds, each with its own text color and
 * label, then reports success. The arrays colors, textColors and texts are parallel and indexed by
 * num. onCreate binds the views and shows step 0 at once; each onClick on rl_color shows the next
 * step, and the click after the last step posts the screen-detect success event and finishes.
 */
package com.ch999.detect.View.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ch999.detect.R;
import com.ch999.detect.View.dialog.SelectParmsDialog;
import com.ch999.detect.mode.bean.GoodsBjgz;
import com.ch999.detect.utils.CommUtils;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.List;

/**
 * 全屏检测界面
 */
public class ScreenActivityApp extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout activityMain;
    TextView tvColorText;
    TextView tvChangeColor;
    RelativeLayout rlColor;
    /**
     * All three arrays must keep the same length; onChangeColorText indexes each with num, and its
     * num > 2 check assumes three entries.
     */
    int[] colors = new int[]{R.color.white, R.color.black,R.color.es_blue};
    int[] textColors = new int[]{R.color.black, R.color.white,R.color.white};
    int[] texts = new int[]{R.string.screen_text_0, R.string.screen_text_1,R.string.screen_text_2};
    public int num = 0;
    private SelectParmsDialog mScreenSelectDialog;
    private List<GoodsBjgz.AttrBean> mAttrBeen;
    private int posation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_layout);
        initView();
        // Must run before onChangeColorText, which writes to the views bound here.
        findView();
        StatusBarUtil.setColor(this, getResources().getColor(com.ch999.baseres.R.color.es_w),0);
        onChangeColorText();
    }


    public void initView() {

        mAttrBeen = CommUtils.mPhoneAttr;
        getIntent();
        // Restarting at 0 makes the first onChangeColorText call show the white step.
        num = 0;
    }


    /**
     * 设置标题参数
     *
     * @param textView
     */
    public void setTitel(TextView textView) {
        // Appends position and total, e.g. posation 0 with mAttrSize 5 adds "1/5" to the current
        // text.
        textView.setText(textView.getText().toString() + (posation + 1) + "/" + CommUtils.mAttrSize);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_color) {
            onChangeColorText();
        }
    }


    public void onChangeColorText() {
        // Trace: onCreate shows step 0 and leaves num at 1; two clicks show steps 1 and 2 and
        // leave num at 3; the third click takes this branch.
        if (num > 2) {
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(NewDetectActivity.BUSACTION_SCREENDETECT_SUCCESS);
            BusProvider.getInstance().post(busEvent);
            finish();
            return;
        }
        tvColorText.setText(texts[num]);
        tvColorText.setTextColor(ContextCompat.getColor(this, textColors[num]));
        tvChangeColor.setTextColor(ContextCompat.getColor(this, textColors[num]));
        rlColor.setBackgroundResource(colors[num]);
        // Recolors the status bar to match the background, replacing the color set in onCreate.
        StatusBarUtil.setColor(this, getResources().getColor(colors[num]),0);
        num++;
    }

    private void isStartContineDetect() {
        // When the "action" extra is true, builds the intent for the auto-detect step at posation
        // + 1 and starts it if one is returned.
        boolean isContinueDetect = getIntent().getBooleanExtra("action", false);
        if (isContinueDetect) {
            Intent intent = CommUtils.getInstance().getAutoDetectActivityIntent(this, posation + 1);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void findView() {
        activityMain = findViewById(R.id.activity_main);
        tvColorText = findViewById(R.id.tv_color_text);
        tvChangeColor = findViewById(R.id.tv_change_color);
        rlColor = findViewById(R.id.rl_color);
    }
}
