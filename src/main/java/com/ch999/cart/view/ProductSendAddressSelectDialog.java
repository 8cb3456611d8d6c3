/*
 * Shows a three-column wheel picker dialog for choosing an address and reports the choices through
 * a listener. create() builds the view in getSelectView, which binds the three wheels, so
 * setItemList, setItem2List, setItem3List and the setViewWheel methods need create() to have run
 * first. Each wheel's scroll callback stores its index in the matching selection field. Changes on
 * wheel 1 and wheel 2 are forwarded so the caller can supply dependent lists for the later
 * columns. The OK button reports all three stored indices.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ch999.cart.R;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.WheelView;

import java.util.List;

public class ProductSendAddressSelectDialog extends MDCoustomDialog
{
    WheelView wheelView1;
    WheelView wheelView2;
    WheelView wheelView3;

    List<String> mItem1List = null;
    List<String> mItem2List = null;
    List<String> mItem3List = null;

    Context mContext;

    ProductSendAddressSelectDialogListener mListener;

    /**
     * Selected position per column stays -1 until a wheel reports one or a setViewWheel method
     * sets it; OK passes the values as stored, so -1 can reach onBtnOkClicked.
     */
    int mView1SelectIndex = -1;
    int mView2SelectIndex = -1;
    int mView3SelectIndex = -1;

    public ProductSendAddressSelectDialog(Context context)
    {
        super(context);
        mContext = context;
    }

    public void setListener(ProductSendAddressSelectDialogListener listener)
    {
        mListener = listener;
    }

    public void setItemList(List<String> item1List, List<String> item2List, List<String> item3List)
    {
        mItem1List = item1List;
        wheelView1.setItems(mItem1List);
        mItem2List = item2List;
        wheelView2.setItems(mItem2List);
        mItem3List = item3List;
        wheelView3.setItems(item3List);
    }

    /**
     * Replaces the second column and resets both the wheel and mView2SelectIndex to the first
     * entry, so no index into the old list is kept.
     */
    public void setItem2List(List<String> item2List)
    {
        mItem2List = item2List;
        wheelView2.setItems(mItem2List);
        setViewWheel2Item(0);
    }

    /**
     * Replaces the third column and resets its selection to 0, in the same way as setItem2List.
     */
    public void setItem3List(List<String> item3List)
    {
        mItem3List = item3List;
        wheelView3.setItems(mItem3List);
        setViewWheel3Item(0);
    }

    /**
     * Takes an index and stores it unchanged, whereas the wheel callbacks subtract one from the
     * index they receive.
     */
    public void setViewWheel1Item(int index)
    {
        wheelView1.setSeletion(index);
        mView1SelectIndex = index;
    }

    public void setViewWheel2Item(int index)
    {
        wheelView2.setSeletion(index);
        mView2SelectIndex = index;
    }

    public void setViewWheel3Item(int index)
    {
        wheelView3.setSeletion(index);
        mView3SelectIndex = index;
    }

    public void create()
    {
        setCustomView(getSelectView());
        setDialog_width(android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        setDialog_height(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        super.create();
    }

    View getSelectView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.three_colunm_time_select, null);

        TextView title = (TextView) view.findViewById(R.id.three_select_tittle);
        wheelView1 = (WheelView) view.findViewById(R.id.wheelview1);
        wheelView2 = (WheelView) view.findViewById(R.id.wheelview2);
        wheelView3 = (WheelView) view.findViewById(R.id.wheelview3);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);

        title.setText("请选择地址：");
        title.setVisibility(View.VISIBLE);

        // Each wheel gets a third of the screen width; for example, a screen 1080 px wide gives
        // 360 px per wheel.
        int width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        wheelView1.setV_width(width);
        wheelView2.setV_width(width);
        wheelView3.setV_width(width);

        wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                // The reported index is stored minus one; for example, a report of 3 stores 2.
                mView1SelectIndex = selectedIndex - 1;
                if (mListener != null)
                {
                    mListener.onWheelView1Clicked(mView1SelectIndex);
                }
            }
        });

        wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                mView2SelectIndex = selectedIndex - 1;
                if (mListener != null)
                {
                    // Passes the current first-column index with the new second-column index, so
                    // the listener can locate the third-column list without keeping its own state.
                    mListener.onWheelView2Clicked(mView1SelectIndex, mView2SelectIndex);
                }
            }
        });

        wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                // Third-column changes are only stored, not forwarded; they reach the listener
                // only when OK is pressed.
                mView3SelectIndex = selectedIndex - 1;
            }
        });

        // Pressing OK only reports the indices; the dialog is not dismissed here.
        btnOk.setOnClickListener(v ->
        {
            if (mListener != null)
            {
                mListener.onBtnOkClicked(mView1SelectIndex, mView2SelectIndex, mView3SelectIndex);
            }
        });

        return view;
    }

    /**
     * onWheelView1Clicked and onWheelView2Clicked fire on every change of their wheel, and
     * onBtnOkClicked fires on OK.
     */
    interface ProductSendAddressSelectDialogListener
    {
        void onWheelView1Clicked(int view1Index);

        void onWheelView2Clicked(int view1Index, int view2Index);

        void onBtnOkClicked(int view1Index, int view2Index, int view3Index);
    }
}
