/*
 * Shows the work-information verification step: it inflates its layout, sets up a toolbar whose
 * back action closes the host activity, and wires a next button. The next button asks the host
 * activity to add a SocialVerfiyFragment. findView and setUp run from onViewCreated, after
 * onCreateView has stored the inflated root in inflateView.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;
import com.ch999.finance.activity.VerifyDetailInfoActivity;

public class WorkInfoVerfiyFragment extends BaseFragment implements View.OnClickListener, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private EditText etName, etIdcard, etContacts;
    private LinearLayout llContacts;
    private TextView bt_wivNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView is kept because findView looks up child views through it rather than through
        // getView.
        inflateView = inflater.inflate(R.layout.fragment_socialverfiy, container, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    @Override
    public void findView() {
        // Works only after onCreateView has run, since inflateView is null before then.
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        bt_wivNext = inflateView.findViewById(R.id.bt_wivNext);
        bt_wivNext.setOnClickListener(this);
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
        // Back closes the whole host activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }


    @Override
    public void refreshView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be VerifyDetailInfoActivity; any other host throws
        // ClassCastException on this click.
        if (v.getId() == R.id.bt_wivNext) {
            ((VerifyDetailInfoActivity) getActivity()).onAddFragment(new SocialVerfiyFragment());
        }
    }
}
