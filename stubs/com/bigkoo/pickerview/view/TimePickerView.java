// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): TimePickerView, a panel shown at the bottom of
// the activity with one WheelView per shown date field (year 1900-2100, month, day, hour, minute, second),
// starting at now; "确定" hands the picked Date to the OnTimeSelectListener and closes it, "取消" or a tap
// outside (when cancelable) closes it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final WheelView[] mWheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        float density = builder.context.getResources().getDisplayMetrics().density;
        mRootView = new FrameLayout(builder.context);
        mRootView.setBackgroundColor(0x60000000);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(v -> {
            if (mBuilder.cancelable) {
                dismiss();
            }
        });
        mContentContainer = new LinearLayout(builder.context);
        mContentContainer.setClickable(true);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mRootView.addView(mContentContainer, containerLp);

        LinearLayout picker = new LinearLayout(builder.context);
        picker.setOrientation(LinearLayout.VERTICAL);
        picker.setBackgroundColor(Color.WHITE);
        mContentContainer.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        TextView cancel = barText("取消", builder.textSizeSubmitCancel, builder.textColorCancel, pad);
        TextView title = barText(builder.textContentTitle, builder.textSizeTitle, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", builder.textSizeSubmitCancel, builder.textColorConfirm, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        picker.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(v -> dismiss());
        // The listener always gets null as its view here, while the library passes the view that
        // was handed to show(View).
        submit.setOnClickListener(v -> {
            if (mBuilder.timeSelectListener != null) {
                mBuilder.timeSelectListener.onTimeSelect(getTime(), null);
            }
            dismiss();
        });

        LinearLayout wheels = new LinearLayout(builder.context);
        picker.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(builder.context);
            wheel.setCyclic(builder.cyclic);
            wheel.setTextSize(builder.textSizeContent);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            mWheels[i] = wheel;
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        mWheels[0].setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
        mWheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        mWheels[1].setCurrentItem(now.get(Calendar.MONTH));
        updateDays();
        mWheels[2].setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        mWheels[3].setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        mWheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        mWheels[4].setCurrentItem(now.get(Calendar.MINUTE));
        mWheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        mWheels[5].setCurrentItem(now.get(Calendar.SECOND));
        mWheels[0].setOnItemSelectedListener(index -> updateDays());
        mWheels[1].setOnItemSelectedListener(index -> updateDays());
    }

    private TextView barText(String text, int size, int color, int pad) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = mWheels[2].getAdapter() == null ? 0 : mWheels[2].getCurrentItem();
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        mWheels[2].setCurrentItem(Math.min(current, days - 1));
    }

    /** The date the wheels show. */
    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int[] values = {START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                mWheels[2].getCurrentItem() + 1, mWheels[3].getCurrentItem(), mWheels[4].getCurrentItem(),
                mWheels[5].getCurrentItem()};
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = mBuilder.type != null && i < mBuilder.type.length && mBuilder.type[i];
            if (shown || i < 3) {
                c.set(FIELDS[i], values[i]);
            }
        }
        return c.getTime();
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    /**
     * The panel is added and removed at once, with no slide animation, unlike the library, which
     * animates it in from the bottom.
     */
    public void show() {
        if (!(mBuilder.context instanceof Activity) || mRootView.getParent() != null) {
            return;
        }
        ViewGroup decor = ((Activity) mBuilder.context).findViewById(android.R.id.content);
        decor.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
