/*
 * Shows a centred dialog with a privilege title and an HTML body, both passed through the
 * arguments bundle by newInstance. onViewCreated reads the arguments, binds the views and sets the
 * text, in that order. Phone numbers in the body become coloured links that start a call through
 * Tools.tel, and the single button dismisses the dialog.
 */
package com.ch999.user.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import com.ch999.commonUI.autolinktextview.AutoLinkMode;
import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.user.R;
import com.gardevex.mylib.Tools.Tools;

public class VipPrivilegeDialog extends DialogFragment {

  private static final String PARAMS_TITLE = "Title";
  private static final String PARAMS_CONTENT = "Privilege";
  private String privilegeTitle;

  private String privilegeStr;

  private View rootView;
  private TextView tvVipTitle;
  private AutoLinkTextView tvVipContent;

  /**
   * Title and body go into arguments so they survive the fragment being recreated.
   */
  public static VipPrivilegeDialog newInstance(String title, String privilege) {
    Bundle args = new Bundle();
    args.putString(PARAMS_TITLE, title);
    args.putString(PARAMS_CONTENT, privilege);
    VipPrivilegeDialog fragment = new VipPrivilegeDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics outMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
      // Width is 80% of the screen width, so a 1080 px screen gives 864 px; the dialog is centred
      // and wraps its height.
      dialog.getWindow().setLayout((int) (0.8 * outMetrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.CENTER);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dialog_vip_content, container, false);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    if (getDialog().getWindow() != null)
      getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Arguments are read before the views are bound, and initView needs both.
    initData();
    findViewById();
    initView();
  }

  private void initData(){
    privilegeTitle = getArguments().getString(PARAMS_TITLE,"");
    // Each missing key falls back to an empty string.
    privilegeStr = getArguments().getString(PARAMS_CONTENT,"");
  }

  private void findViewById(){
    tvVipTitle = rootView.findViewById(R.id.tv_vip_title);
    tvVipContent = rootView.findViewById(R.id.tv_vip_content);

    // Phone link mode is set before any text, so numbers are matched when initView sets the body.
    tvVipContent.addAutoLinkMode(AutoLinkMode.MODE_PHONE);
    tvVipContent.setPhoneModeColor(Color.parseColor("#6679b3"));
    tvVipContent.setSelectedStateColor(Color.parseColor("#6679b3"));
    // Only phone matches are handled, and the matched text is passed as the number to dial.
    tvVipContent.setAutoLinkOnClickListener((autoLinkMode, matchedText) -> {
      if(autoLinkMode == AutoLinkMode.MODE_PHONE){
        Tools.tel(getContext(), matchedText);
      }
    });


    rootView.findViewById(R.id.btn_vip_content).setOnClickListener(view -> {
      dismissAllowingStateLoss();
    });
  }

  private void initView(){
    tvVipTitle.setText(privilegeTitle);
    // The body is parsed as HTML, so markup is rendered; the title is set as plain text.
    tvVipContent.setText(Html.fromHtml(privilegeStr));
  }
}
