/*
 * Bottom dialog that lets the user pick one value from a list of allowed points amounts using a
 * SeekBar. The list and the starting index come in as arguments. The bar's progress is an index
 * into that list and is kept in position, while a label shows the matching amount. Confirm reports
 * the index and the amount to the hosting context if it implements the listener, then dismisses.
 */
package com.ch999.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ch999.cart.R;

import java.util.ArrayList;
import java.util.List;

public class JiFenChooseFragment extends DialogFragment {

    private TextView mJiFenConfirm;
    private ImageView mJifenCancel;
    private SeekBar mSeekBar;
    private List<Integer> enableItems;
    private TextView mJifenFirst;
    private TextView mJifenFinal;
    private TextView mJifenRefresh;
    private int position;
    private OnJiFenChooseListener listener;

    /**
     * The cast requires enableItems to be an ArrayList, and position must be a valid index into
     * it.
     */
    public static JiFenChooseFragment newInstance(List<Integer> enableItems, int position){
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("Enable", (ArrayList<Integer>) enableItems);
        bundle.putInt("Position", position);
        JiFenChooseFragment jiFenChooseFragment = new JiFenChooseFragment();
        jiFenChooseFragment.setArguments(bundle);
        return jiFenChooseFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener still gets the dialog, but confirm then
        // reports nothing.
        if (context instanceof OnJiFenChooseListener) {
            listener = (OnJiFenChooseListener) context;
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Pins the dialog to the bottom edge at full screen width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen_choose, container,false);
        // Called before the view is returned, so the title bar is removed before the dialog's
        // content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and arguments read before initSeekBar, because it needs both.
        findViewById(view);
        initData();
        initClickMethod();
        initSeekBar();
    }

    private void initData() {
        // Reads back the Bundle built in newInstance.
        enableItems = getArguments().getIntegerArrayList("Enable");
        position = getArguments().getInt("Position");
    }

    private void findViewById(View view) {
        mJifenCancel = view.findViewById(R.id.iv_jifen_cancel);
        mJiFenConfirm = view.findViewById(R.id.tv_jifen_confirm);
        mSeekBar = view.findViewById(R.id.seek_bar);
        mJifenFirst = view.findViewById(R.id.tv_jifen_first);
        mJifenFinal = view.findViewById(R.id.tv_jifen_final);
        mJifenRefresh = view.findViewById(R.id.tv_jifen_refresh);
    }

    private void initClickMethod() {
        mJiFenConfirm.setOnClickListener(view -> {
            if (listener != null) {
                // Sends the index and its value; for example, items [0, 100, 200] at position 2
                // report 2 and 200.
                listener.onJiFenChange(position, enableItems.get(position));
            }
            // dismissAllowingStateLoss still works after the host's state is saved, which plain
            // dismiss does not.
            dismissAllowingStateLoss();
        });
        mJifenCancel.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * Progress runs from 0 to size - 1 so that each step maps to one list entry; for example, five
     * items give a max of 4. At least one item is required, because get(0) runs first.
     */
    private void initSeekBar() {
        mJifenFirst.setText(Integer.toString(enableItems.get(0)));
        mJifenFinal.setText(Integer.toString(enableItems.get(enableItems.size() - 1)));
        mSeekBar.setMax(enableItems.size() - 1);
        mSeekBar.setProgress(position);
        mJifenRefresh.setText(Integer.toString(enableItems.get(position)));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the latest index so confirm reports where the user last moved the bar.
                position = i;
                mJifenRefresh.setText(Integer.toString(enableItems.get(i)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public interface OnJiFenChooseListener {
        void onJiFenChange(int position, int jiFen);
    }
}
