/*
 * Screen in a detail-entry flow hosted by VerifyDetailInfoActivity. It inflates its layout, styles
 * the toolbar, and when the next button is tapped it hands a new SocialVerfiyFragment to the
 * host's onAddFragment. onCreateView stores the inflated root in the inherited inflateView field,
 * and findView searches that field, so the view must exist before findView and setUp run.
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

public class SchoolVerfiyFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private TextView tv_scNext;
    private LinearLayout llContacts;
    private EditText etName;
    private EditText etIdcard;
    private EditText etContacts;

    public SchoolVerfiyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in inflateView so findView can find children in it. attachToRoot is
        // false because the fragment manager adds the view to container itself.
        inflateView = inflater.inflate(R.layout.fragment_schoolverfiy, container, false);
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
        // findView must run before setUp, because setUp uses mdToolbar and findView is what
        // assigns it.
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        // SocialVerfiyFragment looks up the same bt_svNext id, and onClick below matches on it.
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
        // The toolbar back action closes the whole host activity, not just this step.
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
        // The cast requires the host to be VerifyDetailInfoActivity; any other host throws
        // ClassCastException here. Each tap adds a fresh SocialVerfiyFragment instance.
        if (v.getId() == R.id.bt_svNext) {
            ((VerifyDetailInfoActivity)getActivity()).onAddFragment(new SocialVerfiyFragment());
        }
    }

    @Override
    public void refreshView() {

    }
}
