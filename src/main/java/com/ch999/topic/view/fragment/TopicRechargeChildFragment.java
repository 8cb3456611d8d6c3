/*
 * Sets up one tab of the recharge screen in a fixed order: onCreateView inflates the layout,
 * findView looks up the number field and the grid, and setUp reads the intent, fills the field,
 * adds the text watcher and the item listener, then calls refreshView. Two fields carry state
 * between calls: mPhone, the last number seen, and mSelIndex, the tapped cell. refreshView
 * rebuilds the grid's adapter from mFrameData with that index. price and payable read parallel
 * lists at the same position, and getType picks the lists, so a subclass can switch them.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ch999.baseres.BaseFragment;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicFrameAdapter;
import com.ch999.topic.model.FrameData;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.List;

/**
 * The call-credit tab of the recharge screen: the number to top up and the amounts for it, read
 * from the host's intent ("mPhone", "mFragmeData"). Picking an amount posts event 10025 with
 * "index,price,phone,payable"; each edit posts event 10027 with the number as typed, and an
 * edited 11-digit number event 10026 with the number.
 */
public class TopicRechargeChildFragment extends BaseFragment {
    private EditText mEtPhone;
    private GridView mGridView;
    private FrameData mFrameData;
    /**
     * Last number seen, compared in afterTextChanged so 10026 fires only for an 11-digit number
     * different from it, and sent with 10025.
     */
    private String mPhone = "";
    /**
     * -1 until a cell is tapped; handed to the adapter on every refresh to mark the chosen cell.
     */
    private int mSelIndex = -1;

    /** 0: call credit (phonePay), 1: mobile data (flowlist), as TopicFrameAdapter takes them. */
    protected int getType() {
        // Subclasses override this to switch the grid and both price lists together.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.topic_recharge_child, container, false);
        // findView must run before setUp, since setUp and refreshView use the views it looks up.
        findView();
        setUp();
        return inflateView;
    }

    @Override
    protected void findView() {
        mEtPhone = inflateView.findViewById(R.id.et_recharge_phone);
        mGridView = inflateView.findViewById(R.id.grid_recharge);
    }

    @Override
    protected void setUp() {
        // Without the extra, mPhone stays empty and the field starts blank.
        if (getActivity().getIntent().hasExtra("mPhone")) {
            mPhone = getActivity().getIntent().getStringExtra("mPhone");
        }
        // Null when the extra is absent; refreshView then sets no adapter, so the grid stays empty
        // and no cell can be tapped.
        mFrameData = (FrameData) getActivity().getIntent().getSerializableExtra("mFragmeData");
        // Set before the watcher is added, so the starting number posts no events.
        mEtPhone.setText(mPhone);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                BusProvider.getInstance().post(event(10027, phone));
                // Example: typing the eleventh digit of a new number posts 10027 then 10026;
                // deleting a digit and typing it back posts 10026 again, because mPhone then holds
                // the 10-digit text.
                if (phone.length() == 11 && !phone.equals(mPhone)) {
                    BusProvider.getInstance().post(event(10026, phone));
                }
                // Updated on every edit, partial numbers included, so a cell tapped mid-edit sends
                // whatever is in the field.
                mPhone = phone;
            }
        });
        refreshView();
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            mSelIndex = position;
            // Refresh before posting so the new selection is drawn; each tap replaces the adapter.
            refreshView();
            // Example: tapping the third cell sends "2,<face value>,<number>,<payable>", with
            // price and payable read at position 2 of their lists.
            BusProvider.getInstance().post(event(10025, position + "," + price(position) + "," + mPhone + "," + payable(position)));
        });
    }

    @Override
    protected void refreshView() {
        if (mFrameData != null) {
            // A fresh adapter each time, carrying the current mSelIndex.
            mGridView.setAdapter(new TopicFrameAdapter(mFrameData, context, getType(), true, mSelIndex));
        }
    }

    /** The face value sent with the order. */
    private String price(int position) {
        // The position must exist in both lists of the pair; the subclass reads the data-plan
        // lists with no other change.
        List<String> prices = getType() == 0 ? mFrameData.getPhonePay() : mFrameData.getPriselist();
        return prices.get(position);
    }

    /** What the user pays. */
    private String payable(int position) {
        List<String> prices = getType() == 0 ? mFrameData.getPhonePayPrice() : mFrameData.getPaypriselist();
        return prices.get(position);
    }

    /**
     * Wraps an action code and a payload for BusProvider's bus; every post builds a new event.
     */
    private static BusEvent event(int action, Object object) {
        BusEvent event = new BusEvent();
        event.setAction(action);
        event.setObject(object);
        return event;
    }
}
