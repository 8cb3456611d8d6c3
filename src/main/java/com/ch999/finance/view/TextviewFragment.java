/*
 * Screen that shows the text of the fragment_textview layout under a toolbar with a fixed title.
 * onCreateView stores the layout root in inflateView, findView takes the toolbar from it, and
 * setUp styles the toolbar and makes this fragment its menu listener. Unlike the other screens in
 * this flow, toolbar back pops the fragment back stack instead of finishing the host activity.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;

public class TextviewFragment extends BaseFragment implements View.OnClickListener,MDToolbar.OnMenuClickListener  {
    private MDToolbar mdToolbar;

    public TextviewFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_textview, container, false);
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
        // The toolbar must be found before setUp calls its setters.
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("个人征信与信息使用授权书");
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
        // popBackStack is asynchronous and does nothing when the back stack is empty, in which
        // case the screen stays up.
        getFragmentManager().popBackStack();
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

    }

    @Override
    public void refreshView() {

    }
}
