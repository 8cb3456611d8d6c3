/*
 * Shows and edits the write settings kept in WriteService's static fields: the path, the source
 * file size in megabytes and the write buffer size, which is held in bytes but shown in kilobytes.
 * onCreate binds the views and then fills their labels. onViewClicked opens a bottom popup whose
 * seek bar picks an entry from a string array. Confirming parses the chosen label back into a
 * number, writes it to WriteService and refreshes the labels.
 */
package com.js.pieces.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.js.pieces.R;
import com.js.pieces.receiver.WriteService;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {


    TextView mFilePath;
    TextView mWriteFileSizeTv;
    TextView mWriteBufferSizeTv;
    LinearLayout mSettingLl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initData and setData, because both dereference the view fields it
        // assigns.
        initView();
        initData();
        setData();
    }

    private void setData() {
        // mBuffer is divided by 1024 with integer division, so 8192 shows as "8K" and any
        // remainder below 1K is dropped.
        mWriteFileSizeTv.setText(WriteService.srcFileSize + "M");
        mWriteBufferSizeTv.setText(WriteService.mBuffer / 1024 + "K");
    }


    private void initView() {
        mSettingLl = findViewById(R.id.ll_setting);
        mFilePath = findViewById(R.id.tv_setting_path);
        mWriteFileSizeTv = findViewById(R.id.tv_setting_write_file);
        mWriteBufferSizeTv = findViewById(R.id.tv_setting_write_buffer);
    }

    private void initData() {
        mFilePath.setText(WriteService.path);
    }

    /**
     * Shows the value picker; flag 0 edits the write buffer size, otherwise the source file size.
     */
    private void showPopWindow(int flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_setting_tate, null, false);
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // The activity window is dimmed here, and the dismiss listener set below restores alpha 1
        // whether the popup closes by confirm, close or an outside touch.
        setWindowAlpha(0.5f);
        mPopupWindow.showAtLocation(mSettingLl, Gravity.BOTTOM, 0, 0);
        initPopLayout(flag, view, mPopupWindow);
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    private void initPopLayout(int flag, View view, PopupWindow mPopupWindow) {
        TextView minText = view.findViewById(R.id.tv_rate_min);
        TextView maxText = view.findViewById(R.id.tv_rate_max);
        TextView currentRate = view.findViewById(R.id.tv_rate_current);
        Button confirm = view.findViewById(R.id.btn_rate_confirm);
        SeekBar seekBar = view.findViewById(R.id.sb_rate_seek);
        ImageView close = view.findViewById(R.id.iv_rate_close);
        String[] values = getResources().getStringArray(R.array.buffer_values);
        String[] fileSrc = getResources().getStringArray(R.array.src_file_values);
        // Any nonzero flag switches the choices to the source file size array.
        if (flag != 0) {
            values = fileSrc;
        }
        // The label is built in the same format as the array entries so that indexOf can match it;
        // for example mBuffer 4096 gives "4K".
        String current = flag == 0 ? WriteService.mBuffer / 1024 + "K" : WriteService.srcFileSize + "M";
        currentRate.setText(current);
        List<String> arrys = arryToList(values);
        minText.setText(values[0]);
        maxText.setText(values[values.length - 1]);
        // Progress n selects entry n - 1; progress 0 keeps the shown value
        seekBar.setMax(values.length);
        // A current value that is not in the array gives indexOf -1 and so progress 0, which
        // leaves the shown value selected until the user moves the bar.
        seekBar.setProgress(arrys.indexOf(current) + 1);
        String[] finalValues = values;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping progress 0 keeps the lookup from reading index -1.
                if (progress >= 1)
                    currentRate.setText(finalValues[progress - 1]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        close.setOnClickListener(v -> mPopupWindow.dismiss());
        confirm.setOnClickListener(v -> {
            // Saves whatever label is on screen, so confirming without moving the bar writes the
            // current value back unchanged.
            saveData(flag, currentRate.getText().toString());
            mPopupWindow.dismiss();
        });
    }

    private void saveData(int flag, String current) {
        // Strips the unit suffix before parsing, so "16K" becomes 16 and is stored as 16384 bytes;
        // an entry with any other non-digit text makes parseInt throw NumberFormatException.
        current = current.replace(flag == 0 ? "K" : "M", "");
        if (flag == 0) {
            WriteService.mBuffer = Integer.parseInt(current) * 1024;
        } else {
            WriteService.srcFileSize = Integer.parseInt(current);
        }
        setData();
    }

    private List<String> arryToList(String[] values) {
        List<String> arrs = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            arrs.add(values[i]);
        }
        return arrs;
    }

    private void setWindowAlpha(float alpha) {
        // Alpha values outside 0 to 1 are ignored and leave the window unchanged.
        if (alpha < 0.0f || alpha > 1.0f) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.alpha = alpha;
        // Full opacity clears the dim-behind flag, and any lower alpha sets it.
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(p);
    }

    /**
     * Flag 1 edits the file size row and flag 0 the buffer row; any other view id does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_setting_back) {
            finish();
        } else if (view.getId() == R.id.rl_setting_write_file) {
            showPopWindow(1);
        } else if (view.getId() == R.id.rl_setting_write_buffer) {
            showPopWindow(0);
        }
    }
}
