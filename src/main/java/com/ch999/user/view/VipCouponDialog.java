/*
 * Shows a centred dialog with a coupon notice and cancel and confirm buttons. newInstance stores
 * the text in the arguments bundle. onViewCreated reads that text, binds the views and sets it on
 * the label. Confirm dismisses the dialog and then calls couponPositive on the host activity, but
 * only when the host implements VipCouponPositiveListener.
 */
package com.ch999.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.user.R;

public class VipCouponDialog extends DialogFragment {

  private static final String PARAMS_COUPON_CONTENT = "coupon";
  private String couponAlertStr;

  private View rootView;

  private TextView tvCouonAlertContent;

  private VipCouponPositiveListener vipCouponPositiveListener;

  /**
   * Passing the text through arguments lets it survive the fragment being recreated by the
   * fragment manager.
   */
  public static VipCouponDialog newInstance(String coupon) {
    Bundle args = new Bundle();
    args.putString(PARAMS_COUPON_CONTENT, coupon);
    VipCouponDialog fragment = new VipCouponDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Any other host leaves the listener null, and confirm then only dismisses.
    if (context instanceof VipCouponPositiveListener) {
      vipCouponPositiveListener = (VipCouponPositiveListener) context;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics outMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
      // Width is 80% of the screen width, so a 1080 px wide screen gives an 864 px dialog; height
      // wraps the content.
      dialog.getWindow().setLayout((int) (0.8 * outMetrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.CENTER);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dialog_coupon_alert, container, false);
    // The title feature has to be requested here, before the dialog's content is set.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    // A transparent window background lets the inflated layout's own background show.
    if (getDialog().getWindow() != null)
      getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The arguments are read before the views are bound, and initView needs both.
    initData();
    findViewById();
    initView();
  }

  private void initData(){
    // Falls back to an empty string when the key is absent.
    couponAlertStr = getArguments().getString(PARAMS_COUPON_CONTENT,"");
  }

  private void findViewById(){
    tvCouonAlertContent = rootView.findViewById(R.id.tv_couon_alert_content);
    rootView.findViewById(R.id.btn_negative).setOnClickListener(view -> {
      dismissAllowingStateLoss();
    });

    rootView.findViewById(R.id.btn_positive).setOnClickListener(view -> {
      // Dismissed before the callback, so the dialog is gone even if the host starts a request.
      dismissAllowingStateLoss();
      if(vipCouponPositiveListener != null)
        vipCouponPositiveListener.couponPositive();
    });
  }

  private void initView(){
    tvCouonAlertContent.setText(couponAlertStr);
  }

  /**
   * Implemented by the host activity to run the coupon exchange when the user confirms.
   */
  public interface VipCouponPositiveListener{
    void couponPositive();
  }
}
