/*
 * Shows a screen where the user picks an identity from two options, inside a
 * VerifyDetailInfoActivity host. onViewCreated wires the views through findView and then
 * configures the toolbar in setUp. A tap on either option asks the host activity to push a
 * BankCardVerfiyFragment. The back button on the toolbar closes the whole host activity.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;
import com.ch999.finance.activity.VerifyDetailInfoActivity;

/**
 * 选择身份
 */

public class ChoseRoleFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener {

    private MDToolbar mdToolbar;
    private TextView tv_students, tv_social;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the inherited inflateView field, because findView looks up
        // every child view through it rather than through the view parameter.
        inflateView = inflater.inflate(R.layout.fragment_choserole, container, false);
        return inflateView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must run before setUp, since setUp calls methods on mdToolbar, which is only
        // assigned inside findView.
        findView();
        setUp();
    }


    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        tv_students = inflateView.findViewById(R.id.tv_students);
        tv_social = inflateView.findViewById(R.id.tv_social);
        tv_students.setOnClickListener(this);
        tv_social.setOnClickListener(this);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("选择身份");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        // This finishes the host activity, not just this fragment, so every fragment stacked in
        // that activity goes with it.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both choices add the same fragment type, so the selected identity does not reach the
        // next step. The cast assumes the host is a VerifyDetailInfoActivity and throws
        // ClassCastException under any other activity.
        if (id == R.id.tv_students) {
            ((VerifyDetailInfoActivity) getActivity()).onAddFragment(new BankCardVerfiyFragment());
        } else if (id == R.id.tv_social) {
            ((VerifyDetailInfoActivity) getActivity()).onAddFragment(new BankCardVerfiyFragment());
        }
    }
}
