/*
 * Shows a four-character code as four boxes fed by one hidden EditText. The constructor chain
 * inflates the layout into this view, binds the boxes, focuses the field and asks for the
 * keyboard. Each text change copies the text into mInputContent, calls the listener once the
 * length reaches four, and redraws the boxes.
 */
package com.ch999.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.user.R;

public class VerificationCodeView extends RelativeLayout {

    private EditText mInputEt;//隐身输入框
    private TextView[] mCodeTvs;//设置密码数字所存放数组
    private static final int MAX = 4;//验证码位数
    private String mInputContent;//输入的内容
    private InputMethodManager imm;
    private Context mContext;
    private InputCompleteListener inputCompleteListener;//回调

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // loadView must run after the context is stored, because it takes the input service and
        // the inflater from mContext.
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as the root attaches the layout as children of this RelativeLayout.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_verification_code, this);
        initView(root);
        // initView must come first, because initEvent uses mInputEt.
        initEvent();
    }

    private void initEvent() {
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();
        showSoftInput();

        //监听内容改变的事件
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    mInputContent = s.toString();
                    // Because the test is >= MAX, the listener fires on reaching four characters
                    // and again on any later change that leaves four or more, for example deleting
                    // from five back to four.
                    if (inputCompleteListener != null && mInputContent.length() >= MAX) {
                        inputCompleteListener.inputComplete(mInputContent);
                    }
                    // Each box shows its character or "-". For "37" the boxes read "3", "7", "-",
                    // "-"; characters past the fourth are not shown.
                    for (int i = 0; i < MAX; i++) {
                        if (i < mInputContent.length()) {
                            mCodeTvs[i].setText(String.valueOf(mInputContent.charAt(i)));
                        } else {
                            mCodeTvs[i].setText("-");
                        }
                    }
                }
            }
        });
    }

    private void initView(View root) {
        mCodeTvs = new TextView[MAX];
        mCodeTvs[0] = (TextView) root.findViewById(R.id.tv_code_1);
        mCodeTvs[1] = (TextView) root.findViewById(R.id.tv_code_2);
        mCodeTvs[2] = (TextView) root.findViewById(R.id.tv_code_3);
        mCodeTvs[3] = (TextView) root.findViewById(R.id.tv_code_4);

        mInputEt = (EditText) root.findViewById(R.id.et_code_edit);
    }

    /**
     * Returns null until the text has changed at least once.
     */
    public String getEditContent() {
        return mInputContent;
    }

    interface InputCompleteListener{
        void inputComplete(String content);
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        if (imm != null && mInputEt != null) {
            // The request is posted 200 ms later rather than made at once; when reached from the
            // constructor, the field is not yet attached to a window.
            mInputEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(mInputEt, 0);
                }
            },200);//延时弹出键盘
        }
    }


    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
