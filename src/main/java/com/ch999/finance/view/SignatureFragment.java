/*
 * Two-choice screen in the flow hosted by VerifyDetailInfoActivity. Tapping the rl_sOK row asks
 * the host to add a TextviewFragment. findView wires both rows to this fragment's onClick once
 * onCreateView has stored the layout root in inflateView.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;
import com.ch999.finance.activity.VerifyDetailInfoActivity;

public class SignatureFragment extends BaseFragment implements View.OnClickListener,MDToolbar.OnMenuClickListener  {
    private RelativeLayout rl_sOK,rl_sNO;
    public SignatureFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_signature, container, false);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so findView can search inflateView; setUp has nothing to
        // configure here.
        findView();
        setUp();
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
    public void findView() {
        // Both rows send their clicks to this fragment's onClick, which tells them apart by view
        // id.
        rl_sOK = (RelativeLayout) inflateView. findViewById(R.id.rl_sOK);
        rl_sNO = (RelativeLayout) inflateView. findViewById(R.id.rl_sNO);

        rl_sOK.setOnClickListener(this);
        rl_sNO.setOnClickListener(this);
    }

    @Override
    public void setUp() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackClick() {
        // The back callback finishes the host activity rather than popping this fragment.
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
    public void onClick(View v) {
        // Only the rl_sOK row navigates. It needs a VerifyDetailInfoActivity host, or the cast
        // throws ClassCastException.
        if (v.getId() == R.id.rl_sOK){
            ((VerifyDetailInfoActivity) getActivity()).onAddFragment(new TextviewFragment());
        }else if (v.getId() == R.id.rl_sNO){

        }
    }
}
