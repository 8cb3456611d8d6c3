/*
 * Runs a password recovery screen: the user enters an 11-digit phone number, asks for a
 * verification code, then submits that code with a new password. findView binds the views and
 * click listeners in onCreateView, and setUp runs later in onActivityCreated, because it needs
 * those views to prefill from the host activity's intent and to create the LoginPresenter. The
 * presenter is built with this fragment as its LoginConnector, and the results of its requests are
 * handled in getCodeSucc, onSucc, onFail and onLoading, which cancel the shared progress dialog.
 * After a successful send, a 60-second CountDownTimer locks the get-code button, and onDestroy
 * cancels it.
 */
package com.ch999.user.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.ch999.View.MDToolbar
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.commonUI.UITools
import com.ch999.jiujibase.util.PririlixTools
import com.ch999.jiujibase.view.SwipeCaptchaDialog
import com.ch999.statistics.Statistics
import com.ch999.user.LoginActivity
import com.ch999.user.LoginResetPwdActivity
import com.ch999.user.R
import com.ch999.user.presenter.LoginPresenter
import com.ch999.user.request.LoginConnector
import com.ch999.user.util.LoginFragmentFactory
import com.jakewharton.rxbinding.widget.RxTextView
import com.gardevex.mylib.Tools.Tools
import com.gardevex.mylib.utils.KeyboardUtil

import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers

class LoginFindPwdFragment : BaseFragment(), View.OnClickListener, LoginConnector.LoginFindPwd, MDToolbar.OnMenuClickListener {
    /**
     * Both code and phoneOrEmail are read again from the input fields on every click and in
     * submit, so they hold the values from the last interaction.
     */
    private var code: String? = null
    private var presenter: LoginPresenter? = null
    private var et_account: EditText? = null
    private var et_code: EditText? = null
    private var tv_getcode: TextView? = null
    private var tv_reset_pwd: Button? = null
    private var tvCoustomHelp: TextView? = null
    private var phoneOrEmail: String? = null
    private var mCancelBtn: ImageView? = null
    private var btn_close: ImageView? = null
    private var tv_title: TextView? = null
    private var mPwdHideIv: ImageView? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * mVerify is cleared before each code request and after each failure, and it is passed as-is
     * when the swipe captcha retries.
     */
    private var mVerify: String = ""
    var action = 0
    /**
     * The layout is inflated with a null parent, so the root's layout params come from the host
     * container only after it is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView = inflater.inflate(R.layout.fragment_find_pwd, null)
        context = getContext()
        findView()
        return inflateView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUp()
        refreshView()
    }

    override fun findView() {
        btn_close = inflateView!!.findViewById(R.id.btn_close)
        tv_title = inflateView!!.findViewById(R.id.tv_find_pwd_title)
        et_account = inflateView!!.findViewById(R.id.et_account) as EditText
        et_code = inflateView!!.findViewById(R.id.et_code) as EditText
        tv_getcode = inflateView!!.findViewById(R.id.tv_getcode) as TextView
        tv_reset_pwd = inflateView!!.findViewById(R.id.tv_reset_pwd) as Button
        tvCoustomHelp = inflateView!!.findViewById(R.id.tv_coustom_help) as TextView
        mCancelBtn = inflateView!!.findViewById(R.id.iv_cancle) as ImageView
        mPwdHideIv = inflateView!!.findViewById(R.id.iv_password_hide) as ImageView
        btn_close?.setOnClickListener(this)
        tv_reset_pwd?.setOnClickListener(this)
        tv_getcode?.setOnClickListener(this)
        tvCoustomHelp?.setOnClickListener(this)
        mCancelBtn?.setOnClickListener(this)
        mPwdHideIv?.setOnClickListener(this)
    }

    /**
     * The phone extra is written into the field only if Tools.isMobile accepts it. If an action
     * extra is also present, its "str" extra overwrites the field, because that check runs second.
     */
    override fun setUp() {
        watchEdit(et_account!!)
        if (activity!!.intent.hasExtra("phone")) {
            if (Tools.isMobile(activity!!.intent.extras!!.getString("phone"))) et_account!!.setText(activity!!.intent.extras!!.getString("phone"))
        }
        if (activity!!.intent.hasExtra("action")) {
            action = activity!!.intent.extras!!.getInt("action")
            et_account!!.setText(activity!!.intent.extras!!.getString("str"))
        }
        // When action is 10025 the title reads "change password"; any other value, including the
        // default 0, shows "find password".
        if (action == 10025) {
            tv_title!!.setText("修改密码")
        } else {
            tv_title!!.setText("找回密码")
        }
        presenter = LoginPresenter(this)
        // buttontime only builds the timer here; it starts only when getCodeSucc gets a result
        // other than 2001.
        buttontime()
    }

    /**
     * After a reset, LoginActivity is reopened on the user login tab with FLAG_ACTIVITY_CLEAR_TOP,
     * so activities above it on the back stack are cleared, and the host returns result 10002.
     */
    override fun onSucc(obj: Any) {
        CustomMsgDialog.showToastDilaog(context, "密码重置成功")
        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra("tag", LoginFragmentFactory.UserLogin)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
        activity!!.setResult(10002)
        activity!!.finish()
    }

    override fun onFail(msg: String) {
        dialog.cancel()
        CustomMsgDialog.showToastDilaog(context, msg)
        mVerify = ""
    }

    /**
     * Forwards the entered account and code to LoginResetPwdActivity, then finishes the host with
     * result 10001, so the new password screen replaces this one.
     */
    override fun onLoading() {
        val intent = Intent(context, LoginResetPwdActivity::class.java)
        intent.putExtra("name", phoneOrEmail)
        intent.putExtra("code", code)
        startActivityForResult(intent, 10002)
        activity!!.setResult(10001)
        activity!!.finish()
    }

    override fun getCodeSucc(obj: Any?) {
        dialog.cancel()
        // The payload is turned into a string and parsed as JSON, so a null obj becomes the text
        // "null" rather than raising an error here.
        val o = JSON.parseObject("" + obj)
        val code = o.getInteger("code")
        when (code) {
            // 2001: the code was not sent; the server may ask for a captcha check first
            2001 -> {
                tv_reset_pwd!!.isEnabled = false
                // When data holds needVerify set to false, no captcha opens and no message is
                // shown; the userMsg toast appears only when data or needVerify is missing.
                if (o.getJSONObject("data") != null && !Tools.isEmpty(o.getJSONObject("data").toString())
                    && o.getJSONObject("data").containsKey("needVerify")
                ) {
                    val isNeedVerify = o.getJSONObject("data").getBoolean("needVerify")
                    if (isNeedVerify) {
                        showSwipeCaptcha()
                    }
                } else {
                    CustomMsgDialog.showToastDilaog(context, o.getString("userMsg"))
                }
            }
            else -> {
                // Any code other than 2001 counts as sent: the reset button follows whether the
                // account field has text, and the countdown starts, rebuilt first if it was
                // cleared.
                tv_reset_pwd!!.isEnabled = !Tools.isEmpty(et_account!!.text.toString())
                if (mCountDownTimer != null) {
                    mCountDownTimer!!.start()
                } else {
                    buttontime()
                    mCountDownTimer!!.start()
                }
                et_code!!.requestFocus()
                KeyboardUtil.showKeyboard(context, et_code)
            }
        }
    }

    override fun onClick(v: View) {
        phoneOrEmail = et_account!!.text.toString()
        code = et_code!!.text.toString()
        when (v.id) {
            R.id.tv_reset_pwd -> {
                submit()
            }
            R.id.tv_getcode -> {
                // The progress dialog opens before the phone check, so the invalid-input path must
                // dismiss it itself.
                dialog.show()

                // The only format check is length: "1380013800" (10 digits) is rejected, while any
                // 11-character string is sent.
                if (!Tools.isEmpty(phoneOrEmail) && phoneOrEmail!!.length == 11) {
                    mVerify = ""
                    presenter!!.getCode(context, phoneOrEmail, mVerify)
                } else {
                    CustomMsgDialog.showToastDilaog(context, "请输入正确的手机号")
                    dialog.dismiss()
                    tv_reset_pwd!!.isEnabled = false
                }
            }
            R.id.tv_coustom_help -> {
                UITools.showCallDialog(
                    getContext(), "温馨提示", PririlixTools.getServiceNumber(
                        context
                    ), "确定", "取消"
                )
            }
            R.id.iv_cancle -> {
                et_account!!.setText("")
            }
            R.id.btn_close -> {
                activity!!.finish()
            }
            // The password field is looked up again on each toggle. If its text is currently shown
            // (HideReturns), it is masked and the invisible icon is set; otherwise it is unmasked.
            R.id.iv_password_hide -> {
                if (view!!.findViewById<EditText>(R.id.et_password)
                        .transformationMethod == HideReturnsTransformationMethod.getInstance()
                ) {
                    view!!.findViewById<EditText>(R.id.et_password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    view!!.findViewById<EditText>(R.id.et_password).selectAll()
                    mPwdHideIv?.setImageResource(R.mipmap.ic_invisible_new)
                } else {
                    view!!.findViewById<EditText>(R.id.et_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    view!!.findViewById<EditText>(R.id.et_password).selectAll()
                    mPwdHideIv?.setImageResource(R.mipmap.ic_visible_new)
                }
            }
        }
    }

    private fun submit() {
        phoneOrEmail = et_account!!.text.toString()
        code = et_code!!.text.toString()
        val newPwd = view!!.findViewById<EditText>(R.id.et_password).text.toString()
        // toggleSoftInput flips the keyboard state instead of forcing it closed, and it runs
        // before validation, so it also happens when input is rejected.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

        if (Tools.isEmpty(phoneOrEmail)) {
            CustomMsgDialog.showToastWithoutWordCount(context, "手机号为空，请重新输入")
            return
        }
        if (Tools.isEmpty(code)) {
            CustomMsgDialog.showToastWithoutWordCount(context, "验证码为空，请重新输入")
            return
        }
        // Checks run in the order phone, code, password, and only the first failure is reported;
        // for example, "12345" is rejected because 5 < 6.
        if (newPwd.length < 6) {
            CustomMsgDialog.showToastDilaog(context, "密码长度至少6位")
            return
        }


        dialog.show()
        presenter!!.setPwd(context, phoneOrEmail, code, newPwd)
    }

    override fun onRigthClick() {

    }

    override fun onBackClick() {
        activity!!.finish()
    }

    override fun refreshView() {}
    override fun updatePwdSucc(obj: Any) {}
    private fun watchEdit(editText: EditText) {
        // skip(1) drops the value RxTextView emits on subscribe, so prefilled text from setUp does
        // not trigger this handler. debounce waits for a 200 ms pause in typing, and observeOn
        // brings the result back to the main thread before views are touched.
        RxTextView.textChanges(editText).skip(1).debounce(
            200,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ charSequence ->
            if (charSequence.isNotEmpty()) {
                // Non-empty text shows the clear icon and enables the reset button with the active
                // background; empty text hides the icon and disables the button.
                mCancelBtn!!.visibility = View.VISIBLE
                tv_reset_pwd?.isEnabled = true
                tv_reset_pwd?.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile)
                tv_reset_pwd?.setTextColor(resources.getColor(R.color.es_w))
            } else {
                mCancelBtn!!.visibility = View.GONE
                tv_reset_pwd!!.isEnabled = false
                tv_reset_pwd!!.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected)
                tv_reset_pwd!!.setTextColor(resources.getColor(R.color.es_w))
            }
        }) { throwable: Throwable? -> }
    }

    private fun buttontime() {
        // The timer ticks every 1000 ms for 60000 ms, and the label shows whole seconds left:
        // 59999 / 1000 gives "59S".
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The activity null check stops ticks that arrive after the fragment detaches from
                // touching its views.
                if (activity != null) {
                    tv_getcode!!.text = Html.fromHtml((millisUntilFinished / 1000).toString() + "S")
                    tv_getcode!!.isSelected = false
                    tv_getcode!!.isEnabled = false
                    tv_getcode!!.setTextColor(ContextCompat.getColor(context, R.color.es_9c))
                }
            }

            override fun onFinish() {
                if (activity != null) {
                    // When the countdown ends, the button is re-enabled, turns red and shows the
                    // "get again" label.
                    tv_getcode!!.text = "重新获取"
                    tv_getcode!!.isEnabled = true
                    tv_getcode!!.isSelected = true
                    tv_getcode!!.setTextColor(ContextCompat.getColor(context, R.color.es_r))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Statistics.getInstance().recordCustomView(activity, "LoginFindPwdFragment")
    }

    /**
     * A fresh captcha dialog is created each time. Passing the check re-requests the code with the
     * same phone number and the current mVerify, and the result goes back to getCodeSucc.
     */
    private fun showSwipeCaptcha() {
        val captchaDialog = SwipeCaptchaDialog.newInstance()
        captchaDialog.setResultListener(object : SwipeCaptchaDialog.CheckSucListener {
            override fun onCheckSuc() {
                presenter!!.getCode(context, phoneOrEmail, mVerify)
            }

        })
        captchaDialog.show(fragmentManager!!, SwipeCaptchaDialog::class.java.name)
    }

    override fun onDestroy() {
        // Cancelling here stops tick and finish callbacks from running after the fragment is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        super.onDestroy()
    }
}
