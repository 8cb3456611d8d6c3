/*
 * Collects a feedback text and a contact detail, then submits them through UserPresenter and gets
 * the outcome back through the centerSetting callbacks. onCreateView inflates the layout and wires
 * the fields in findView. onActivityCreated then styles the toolbar and creates the presenter in
 * setUp, so the presenter exists only from that point on. Two text watchers keep the submit button
 * enabled only while both fields hold text, and onClick checks the trimmed values again before
 * calling suggest. On success the fragment shows a toast, clears the cached "suggest" entry and
 * closes its activity two seconds later; on failure it only asks the user to retry.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.UserConnector;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;

public class UserSuggestFragment extends BaseFragment implements View.OnClickListener,UserConnector.centerSetting ,MDToolbar.OnMenuClickListener
{
    MDToolbar mdToolbar;
    EditText et_suggest_content;
    EditText et_suggest_contact;
    TextView btn_suggest_submit;
    /**
     * Assigned in setUp, not at construction; onClick and the submit flow depend on it being set
     * by then.
     */
    UserPresenter userPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view and context go into inherited fields; findView reads inflateView, and the
        // toasts use context.
        inflateView = inflater.inflate(R.layout.fragment_suggest, null);
        context = this.getContext();
        this.findView();
        return inflateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUp();
        refreshView();
    }

    @Override
    public void findView()
    {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        et_suggest_content = (EditText) inflateView.findViewById(R.id.et_suggest_content);
        et_suggest_contact = (EditText) inflateView.findViewById(R.id.et_suggest_contact);
        btn_suggest_submit = (TextView)inflateView.findViewById(R.id.btn_suggest_submit);
        btn_suggest_submit.setOnClickListener(this);
        // The hint is built at runtime so that it includes the app_name string.
        et_suggest_content.setHint("感谢您对"+getString(R.string.app_name)+"的支持，留下您的宝贵意见");
        // Each watcher checks its own new text and the other field's current text, so the button
        // follows the pair whichever field changes. For example, content "abc" with an empty
        // contact keeps the button disabled with the unselected background.
        et_suggest_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0&&!Tools.isEmpty(et_suggest_contact.getText().toString())){
                    btn_suggest_submit.setEnabled(true);
                    btn_suggest_submit.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile);
                }else{
                    btn_suggest_submit.setEnabled(false);
                    btn_suggest_submit.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_suggest_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0&&!Tools.isEmpty(et_suggest_content.getText().toString())){
                    btn_suggest_submit.setEnabled(true);
                    btn_suggest_submit.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile);
                }else{
                    btn_suggest_submit.setEnabled(false);
                    btn_suggest_submit.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While a finger is on the content box, the parent is told not to intercept, so a
        // scrolling container cannot take the gesture from the multi-line field. The hold is
        // released on ACTION_UP.
        et_suggest_content.setOnTouchListener((v, event)->
        {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // The action is masked so that pointer-index bits cannot hide ACTION_UP. Returning
            // false lets the EditText still handle the touch itself (cursor, selection,
            // scrolling).
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    @Override
    public void refreshView()
    {

    }

    @Override
    public void setUp()
    {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("意见反馈");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_suggest_submit) {
            // The button is disabled for 500 ms to absorb double taps. It re-enables after the
            // delay even when the validation below rejects the input.
            btn_suggest_submit.setEnabled(false);
            btn_suggest_submit.postDelayed(()->btn_suggest_submit.setEnabled(true),500);
            String content = et_suggest_content.getText().toString().trim();
            String contact = et_suggest_contact.getText().toString().trim();
            // The check runs on trimmed text, so whitespace-only input that the watchers allowed
            // through is still rejected here.
            if (content.equals("")) {
                CustomMsgDialog.showToastDilaog(context,"请输入您的建议！");
                return;
            }
            if (contact.equals("")) {
                CustomMsgDialog.showToastDilaog(context,"请输入您的联系方式！");
            }else{
                // The result arrives later through onSucc or onFail.
                userPresenter.suggest(getActivity(),content,contact);
            }
        }
    }
    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object object) {
        CustomMsgDialog.showToastWithoutWordCount(context,"提交成功，感谢您的宝贵意见！");
        // The 2 s delay keeps the toast visible before closing. The null check covers the fragment
        // being detached during the wait.
        btn_suggest_submit.postDelayed(()->{
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }
        },2000);
        // Overwrites the value cached under the "suggest" key with an empty string.
        ACache.get(context).put("suggest","");
    }

    @Override
    public void setListData(Object object) {

    }

    @Override
    public void onFail(String msg) {
        CustomMsgDialog.showToastDilaog(context,"提交失败,请重试!");
    }

    @Override
    public void onBackClick() {
        this.getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a page view each time the fragment starts, including returns from the
        // background.
        Statistics.getInstance().recordCustomView(getActivity(),"UserSuggestFragment");
    }
}
