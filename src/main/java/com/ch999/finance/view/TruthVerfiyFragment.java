/*
 * Screen in the detail-entry flow that inflates fragment_truthverfiy into the inherited
 * inflateView and styles the toolbar with the same title as the earlier steps. findView looks up
 * only the toolbar, and setUp, which must run after it, registers this fragment as the toolbar's
 * menu listener. The toolbar back action ends the host activity.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;

public class TruthVerfiyFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private TextView tv_scNext;
    private LinearLayout llContacts;
    private EditText etName;
    private EditText etIdcard;
    private EditText etContacts;

    public TruthVerfiyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        inflateView = inflater.inflate(R.layout.fragment_truthverfiy, container, false);
        return inflateView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is required: setUp uses mdToolbar, which findView assigns.
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("填写详细资料");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackClick() {
        // Finishes the host activity instead of popping back to the previous step.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void refreshView() {

    }
}
