/*
 * Gives typed access to the views of the stub_appointment_number layout: a ConstraintLayout root
 * with twelve child views. These include a FlowLayout for tags, a LinearLayout countdown area with
 * hour, minute and second TextViews, and several other text views. Each inflate overload builds
 * the tree and passes it to bind, which can also take a tree inflated elsewhere. bind finds each
 * required view in a fixed order and either builds the binding or throws, naming the first missing
 * one. The binding only holds references and writes no text or visibility.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;

/**
 *   预约
 */

public final class StubAppointmentNumberBinding implements ViewBinding {
    /**
     * Set to the view passed to bind and returned by getRoot. bind casts it to ConstraintLayout,
     * so the layout's top element must be one, or binding fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImg;

    /**
     * 预约标签区域
     */
    @NonNull
    public final FrameLayout flAppointmentTagArea;

    /**
     * A FlowLayout from com.ch999.jiujibase.view rather than an Android widget. The view at
     * R.id.layout_appointment_tag must be that class, or assigning the findViewById result throws
     * ClassCastException.
     */
    @NonNull
    public final FlowLayout layoutAppointmentTag;

    /**
     * 倒计时区域
     */
    @NonNull
    public final LinearLayout llProductCountDownArea;

    @NonNull
    public final TextView name;

    /**
     * 数字
     */
    @NonNull
    public final TextView num;

    /**
     * 倒计时:时
     */
    @NonNull
    public final TextView tvCountDownHour;

    /**
     * Minute and second parts of the countdown, beside tvCountDownHour. The binding only holds
     * them and computes no time values.
     */
    @NonNull
    public final TextView tvCountDownMinute;

    @NonNull
    public final TextView tvCountDownSecond;

    @NonNull
    public final TextView tvNumTitle;

    @NonNull
    public final TextView tvProductSaveMoney;

    @NonNull
    public final TextView tvProductType;

    /**
     * Private and called only from bind after every lookup succeeds, so no field of a built
     * instance is null.
     */
    private StubAppointmentNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
            @NonNull FrameLayout flAppointmentTagArea, @NonNull FlowLayout layoutAppointmentTag,
            @NonNull LinearLayout llProductCountDownArea, @NonNull TextView name, @NonNull TextView num,
            @NonNull TextView tvCountDownHour, @NonNull TextView tvCountDownMinute,
            @NonNull TextView tvCountDownSecond, @NonNull TextView tvNumTitle,
            @NonNull TextView tvProductSaveMoney, @NonNull TextView tvProductType) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.flAppointmentTagArea = flAppointmentTagArea;
        this.layoutAppointmentTag = layoutAppointmentTag;
        this.llProductCountDownArea = llProductCountDownArea;
        this.name = name;
        this.num = num;
        this.tvCountDownHour = tvCountDownHour;
        this.tvCountDownMinute = tvCountDownMinute;
        this.tvCountDownSecond = tvCountDownSecond;
        this.tvNumTitle = tvNumTitle;
        this.tvProductSaveMoney = tvProductSaveMoney;
        this.tvProductType = tvProductType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not attached
     * anywhere.
     */
    @NonNull
    public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create matching layout parameters, while attach
        // false keeps the returned view as this layout's root. With attachToParent true, parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.stub_appointment_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubAppointmentNumberBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step records a name in missingId and breaks out of this labeled block on null.
        // Steps run in field order, so if tvCountDownMinute and tvProductType were both absent,
        // only tvCountDownMinute would be named.
        missingId: {
            missingId = "backImg";
            ImageView backImg = rootView.findViewById(R.id.back_img);
            if (backImg == null) {
                break missingId;
            }

            missingId = "flAppointmentTagArea";
            FrameLayout flAppointmentTagArea = rootView.findViewById(R.id.fl_appointment_tag_area);
            if (flAppointmentTagArea == null) {
                break missingId;
            }

            missingId = "layoutAppointmentTag";
            FlowLayout layoutAppointmentTag = rootView.findViewById(R.id.layout_appointment_tag);
            if (layoutAppointmentTag == null) {
                break missingId;
            }

            missingId = "llProductCountDownArea";
            LinearLayout llProductCountDownArea = rootView.findViewById(R.id.ll_product_count_down_area);
            if (llProductCountDownArea == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "num";
            TextView num = rootView.findViewById(R.id.num);
            if (num == null) {
                break missingId;
            }

            missingId = "tvCountDownHour";
            // The recorded name is the field name tvCountDownHour, while the lookup uses
            // R.id.tv_count_down_hour.
            TextView tvCountDownHour = rootView.findViewById(R.id.tv_count_down_hour);
            if (tvCountDownHour == null) {
                break missingId;
            }

            missingId = "tvCountDownMinute";
            TextView tvCountDownMinute = rootView.findViewById(R.id.tv_count_down_minute);
            if (tvCountDownMinute == null) {
                break missingId;
            }

            missingId = "tvCountDownSecond";
            TextView tvCountDownSecond = rootView.findViewById(R.id.tv_count_down_second);
            if (tvCountDownSecond == null) {
                break missingId;
            }

            missingId = "tvNumTitle";
            TextView tvNumTitle = rootView.findViewById(R.id.tv_num_title);
            if (tvNumTitle == null) {
                break missingId;
            }

            missingId = "tvProductSaveMoney";
            TextView tvProductSaveMoney = rootView.findViewById(R.id.tv_product_save_money);
            if (tvProductSaveMoney == null) {
                break missingId;
            }

            missingId = "tvProductType";
            TextView tvProductType = rootView.findViewById(R.id.tv_product_type);
            if (tvProductType == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new StubAppointmentNumberBinding((ConstraintLayout) rootView, backImg, flAppointmentTagArea,
                    layoutAppointmentTag, llProductCountDownArea, name, num, tvCountDownHour, tvCountDownMinute,
                    tvCountDownSecond, tvNumTitle, tvProductSaveMoney, tvProductType);
        }
        // Reached only through a break, so missingId names the view whose lookup just returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
