/*
 * Shows the outcome screen after the sign-up checks. onCreateView inflates the layout, then
 * onViewCreated fills the toolbar and three text rows from the fragment arguments and wires the
 * exits. Both the Done button and the toolbar back arrow finish the hosting activity instead of
 * popping the fragment.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;

/**
 * The result of the sign-up checks: the title and tips the opener passes ("title", "tips",
 * "tipsHint"); flag 1 means submitted, 2 means refused. Done closes the screen.
 */
public class InitialInfoVerfiyResultFragment extends BaseFragment implements MDToolbar.OnMenuClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_verfiyresult, container, false);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty Bundle, so the reads below yield 0 or null instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        MDToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        // Any flag other than 2 picks the submitted title, including an absent flag, for which
        // getInt gives 0.
        toolbar.setMainTitle(args.getInt("flag") == 2 ? "审核未通过" : "提交成功");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        ((TextView) view.findViewById(R.id.tv_resultTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_resultTips)).setText(args.getString("tips"));
        ((TextView) view.findViewById(R.id.tv_resultTipsHint)).setText(args.getString("tipsHint"));
        view.findViewById(R.id.bt_resultDone).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void onBackClick() {
        // This is the same exit as Done, so back leaves the whole activity.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {
    }
}
