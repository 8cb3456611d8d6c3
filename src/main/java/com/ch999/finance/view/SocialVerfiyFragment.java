/*
 * Next screen of the same detail-entry flow, built like SchoolVerfiyFragment. It inflates
 * fragment_socialverfiy into the inherited inflateView, styles the toolbar in setUp, and when
 * bt_svNext is tapped it asks the host VerifyDetailInfoActivity to add a TruthVerfiyFragment.
 * findView has to run after onCreateView and before setUp, because each step uses the field the
 * previous one set.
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
import com.ch999.finance.activity.VerifyDetailInfoActivity;

public class SocialVerfiyFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private TextView tv_scNext;
    private LinearLayout llContacts;
    private EditText etName;
    private EditText etIdcard;
    private EditText etContacts;

    public SocialVerfiyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        inflateView = inflater.inflate(R.layout.fragment_socialverfiy, container, false);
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
        // The order matters: setUp calls methods on mdToolbar, which stays null until findView
        // runs.
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        // The same bt_svNext id as in the previous screen's layout; onClick matches on it.
        tv_scNext = inflateView.findViewById(R.id.bt_svNext);
        tv_scNext.setOnClickListener(this);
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
        // Toolbar back finishes the whole host activity, leaving the flow entirely.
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
        // Adds a new TruthVerfiyFragment through the host, which must be a
        // VerifyDetailInfoActivity or the cast throws ClassCastException.
        if (v.getId() == R.id.bt_svNext) {
            ((VerifyDetailInfoActivity)getActivity()).onAddFragment(new TruthVerfiyFragment());
        }
    }

    @Override
    public void refreshView() {

    }
}
