/*
 * Two-column wheel dialog for choosing a pickup time. Moving the first wheel notifies the
 * listener, so the host can supply a matching second column through setItem2List. OK hands both
 * selected indices to the listener. The wheels exist only after create has inflated the view, so
 * setItemList, setItem2List and the setViewWheel methods must run after create.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.cart.R;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.WheelView;

import java.util.List;

public class ProductGetTimeSelectDialog extends MDCoustomDialog {

    Context mContext;

    WheelView wheelView1;
    WheelView wheelView2;

    List<String> mItem1List = null;
    List<String> mItem2List = null;


    ProductGetTimeSelectDialogListener mListener;

    /**
     * -1 means nothing has been selected yet; OK reports -1 for a wheel that was never moved or
     * preset.
     */
    int mView1SelectIndex = -1;
    int mView2SelectIndex = -1;

    public ProductGetTimeSelectDialog(final Context context) {
        super(context);
        mContext = context;
    }

    public interface ProductGetTimeSelectDialogListener {
        public void onBtnOkClicked(int j, int k);

        void onWheelView1Clicked(int j);
    }

    public void setListener(ProductGetTimeSelectDialogListener listener) {
        mListener = listener;
    }

    public void setItemList(List<String> s1, List<String> s2) {
        mItem1List = s1;
        wheelView1.setItems(mItem1List);
        mItem2List = s2;
        wheelView2.setItems(mItem2List);
    }

    public void setItem2List(List<String> s2) {
        mItem2List = s2;
        wheelView2.setItems(mItem2List);
    }

    public void setViewWheel1Item(int index) {
        wheelView1.setSeletion(index);
        mView1SelectIndex = index;
    }

    public void setViewWheel2Item(int index) {
        wheelView2.setSeletion(index);
        mView2SelectIndex = index;
    }

    @Override
    public void create() {
        setCustomView(getSelectView());
        setDialog_width(ViewGroup.LayoutParams.MATCH_PARENT);
        setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.create();
    }

    View getSelectView() {
        // Inflated with no parent; the dialog's size comes from setDialog_width and
        // setDialog_height in create instead.
        View selectView = LayoutInflater.from(mContext).inflate(R.layout.two_column_time_select, null);
        TextView textView = (TextView) selectView.findViewById(R.id.two_select_tittle);
        wheelView1 = (WheelView) selectView.findViewById(R.id.wheelview1);
        wheelView2 = (WheelView) selectView.findViewById(R.id.wheelview2);

        Button btnOk = (Button) selectView.findViewById(R.id.btn_ok);
        textView.setText("请选择时间：");
        textView.setVisibility(View.VISIBLE);

        // Each wheel gets half the screen width, so the two columns share one row; on a 1080-pixel
        // screen each wheel is 540.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int w = width / 2;

        wheelView1.setV_width(w);
        wheelView2.setV_width(w);

        wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel's index is shifted down by one before it is stored and reported; a
                // selectedIndex of 3 becomes 2.
                mView1SelectIndex = selectedIndex - 1;
                if (mListener != null) {
                    mListener.onWheelView1Clicked(mView1SelectIndex);
                }
            }
        });

        wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Applies the same shift to the second wheel but calls no listener; the value is
                // read only when OK is pressed.
                mView2SelectIndex = selectedIndex - 1;
            }
        });

        // This handler does not dismiss the dialog.
        btnOk.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.onBtnOkClicked(mView1SelectIndex, mView2SelectIndex);
            }
        });

        return selectView;
    }
}
