// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): ScrollLayout, the mode switch under the scanner: "二维码" (select 2)
// and "条形码" (select 3). A tap selects a mode and tells the IOnSelectChanged; setDefaultState /
// setBarCodeState select a mode from code without telling it.
package cn.bingoogolapple.qrcode.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollLayout extends LinearLayout {

    public interface IOnSelectChanged {
        void selectChanged(int select);
    }

    private static final int SELECT_QR_CODE = 2;
    private static final int SELECT_BAR_CODE = 3;

    private final TextView mQrCode;
    private final TextView mBarCode;
    private IOnSelectChanged mListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mQrCode = option(context, "二维码", SELECT_QR_CODE);
        mBarCode = option(context, "条形码", SELECT_BAR_CODE);
        setDefaultState();
    }

    private TextView option(Context context, String text, final int select) {
        TextView view = new TextView(context);
        view.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setOnClickListener(v -> {
            show(select);
            if (mListener != null) {
                mListener.selectChanged(select);
            }
        });
        addView(view);
        return view;
    }

    private void show(int select) {
        mQrCode.setTextColor(select == SELECT_QR_CODE ? Color.WHITE : Color.GRAY);
        mBarCode.setTextColor(select == SELECT_BAR_CODE ? Color.WHITE : Color.GRAY);
    }

    public void setOnSelectChangedListener(IOnSelectChanged listener) {
        mListener = listener;
    }

    public void setDefaultState() {
        show(SELECT_QR_CODE);
    }

    public void setBarCodeState() {
        show(SELECT_BAR_CODE);
    }
}
