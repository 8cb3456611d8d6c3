/*
 * Drives a screen that sets, changes or recovers a payment password, with the mode taken from the
 * "flag" extra. onCreate inflates the layout and wires click listeners and text watchers in
 * findViewById. setUp then reads the extras, titles the toolbar, shows either the old-password row
 * or the SMS-code rows, and builds the presenter. Button clicks hand work to the presenter, which
 * answers through getCodeSucc, showRequestFailedMsg and updateUserSuccess. The flag, the presenter
 * and the countdown subscription are shared across these callbacks, and onDestroy cancels pending
 * requests and the countdown.
 */
package com.ch999.finance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ch999.View.MDToolbar
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.finance.R
import com.ch999.finance.contract.PayPwdSetBContract
import com.ch999.finance.model.PayPwdSetBModel
import com.ch999.finance.presenter.PayPwdSetBPresenter
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.JGApplication
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.statistics.Statistics
import com.ch999.util.FullScreenUtils
import com.jakewharton.rxbinding.widget.RxTextView
import com.gardevex.baselib.http.OkHttpUtils
import com.gardevex.mylib.Routers.MDRouters
import com.gardevex.mylib.Tools.Tools
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class PayPasswordActivity : PririlixBaseActivity(), View.OnClickListener, MDToolbar.OnMenuClickListener, PayPwdSetBContract.IPayPwdSetView {
    /**
     * Filled only through setPresenter; until then the presenter?. calls in onClick do nothing.
     */
    private var presenter: PayPwdSetBContract.IPayPwdSetPresenter? = null
    /**
     * Exposed as a plain Java field; updateUserSuccess reads it to decide whether to open the
     * credit detail page before finishing.
     */
    @JvmField
    var isBaitiao = false     //是否是白条支付
    /**
     * The watchers in watchEdit read this when they emit, not when they subscribe, so the Save
     * rule follows the mode that setUp assigns.
     */
    var flag = 0   //0为首次 1为修改 2是忘记 其他的为找回
    /**
     * Filled only in modes other than 1, from the stored user info, to show a masked number.
     */
    private var phone: String? = null
    /**
     * Holds the verification-code countdown so onDestroy can stop it.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypwd)
        FullScreenUtils.setFullScreenDefault(this, findViewById<View>(R.id.fake_status_bar), true)
        // Runs before setUp, which works because the watchers skip their first emission and only
        // read flag once the user types.
        findViewById()
        setUp()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child result of 10002, such as one from the forgot-password screen opened in
        // onClick, is passed up to this screen's caller, and this screen closes too.
        if (resultCode == 10002) {
            setResult(10002)
            finish()
        }
    }

    override fun findViewById() {
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_oldpwd_cancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_newpwd_cancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_findpwd_visibility_oldpwd).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_findpwd_visibility_newpwd).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_getcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_coustom_help).setOnClickListener(this)

        watchEdit(findViewById<EditText>(R.id.et_old_pwd), findViewById<ImageView>(R.id.iv_oldpwd_cancle))
        watchEdit(findViewById<EditText>(R.id.et_code), null)
        watchEdit(findViewById<EditText>(R.id.et_new_pwd), findViewById<ImageView>(R.id.iv_newpwd_cancle))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels HTTP requests tagged with this activity, then stops the countdown so it no
        // longer updates views.
        OkHttpUtils().cancelTag(this)
        subscription?.unsubscribe()
    }

    override fun loadData() {}

    override fun refreshView() {

    }

    override fun setUp() {
        // Both reads throw if the intent carries no extras; a missing key falls back to false and
        // to 0 (first-time set).
        isBaitiao = intent.extras!!.getBoolean("isBaitiao", false)
        flag = intent.extras!!.getInt("flag", 0)

        findViewById<MDToolbar>(R.id.toolbar).setBackTitle("")
        findViewById<MDToolbar>(R.id.toolbar).setBackIcon(R.mipmap.icon_back_black)
        // Any flag other than 0 or 1, including 2 for a forgotten password, gets the recover
        // title.
        findViewById<MDToolbar>(R.id.toolbar).setMainTitle(if (flag == 0) "设置支付密码" else if (flag == 1) "修改支付密码" else "找回支付密码")

        findViewById<MDToolbar>(R.id.toolbar).setMainTitleColor(resources.getColor(R.color.font_dark))
        findViewById<MDToolbar>(R.id.toolbar).setRightTitle("")
        findViewById<MDToolbar>(R.id.toolbar).setOnMenuClickListener(this)

        // The new presenter is not kept here; the presenter field is set only when setPresenter is
        // called.
        PayPwdSetBPresenter(this@PayPasswordActivity, PayPwdSetBModel())
        // Mode 1 verifies with the old password; every other mode verifies with an SMS code sent
        // to the stored phone.
        if (flag == 1) {
            findViewById<LinearLayout>(R.id.rl_update_oldpwd).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_code).visibility = View.GONE
            findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_coustom_help).visibility = View.GONE
            findViewById<View>(R.id.line_code).visibility = View.GONE
            findViewById<EditText>(R.id.et_new_pwd).hint = "请输入新支付密码"
        } else {
            findViewById<LinearLayout>(R.id.rl_update_oldpwd).visibility = View.GONE
            findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_coustom_help).visibility = View.VISIBLE
            findViewById<View>(R.id.line_code).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_new_pwd).hint = "请输入6位数密码"
            var baseInfo = BaseInfo.getInstance(context)
            phone = baseInfo.info.userMobile
            phone?.let {
                // Keeps the first three characters and everything from index 7 on, so an 11-digit
                // number shows 3 digits, three stars and its last 4. A number shorter than 7
                // characters makes substring throw.
                findViewById<TextView>(R.id.tv_phone).text = "设置前身份验证：" + it.substring(0, 3) + "***" + it.substring(7, it.length)
            }
        }
    }

    override fun onBackClick() {
        finish()
    }

    override fun onRigthClick() {

    }

    private fun watchEdit(editText: EditText, ivCancle: ImageView?) {
        // skip(1) drops the value RxTextView emits on subscribe, and debounce waits until typing
        // pauses for 200 ms. observeOn brings the result back to the main thread because debounce
        // delivers on a background scheduler.
        RxTextView.textChanges(editText).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any change hides this field's clear icon; the code field passes null, so
                    // nothing is hidden for it.
                    ivCancle?.visibility = View.GONE
                    // Mode 1 needs both the old and the new password filled; other modes need the
                    // new password and the code. Example: flag 0 with a new password but an empty
                    // code leaves Save disabled.
                    findViewById<Button>(R.id.btn_save).isEnabled = if (flag == 1) !Tools.isEmpty(findViewById<EditText>(R.id.et_old_pwd).text.toString()) && !Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString())
                    else !Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString()) && !Tools.isEmpty(findViewById<EditText>(R.id.et_code).text.toString())
                }) { }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so statistics track only the time the screen is visible.
        Statistics.getInstance().onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Statistics.getInstance().onStop(this)
    }

    override fun showProcessDialog() {}

    override fun dismissProcessDialog() {}

    fun onAddFragment(baseFragment: Fragment?) {
        val fragmentManager = supportFragmentManager
        // Swaps the fragment into verifyBaseInfo_frame and records it on the back stack under
        // "tag", so Back pops it instead of closing the activity. A null argument throws at the !!
        // check.
        fragmentManager.beginTransaction().replace(R.id.verifyBaseInfo_frame, baseFragment!!, "tag").addToBackStack("tag").commit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_getcode //手机验证码
            -> {
                // The dialog is closed in getCodeSucc, or in showRequestFailedMsg on failure.
                dialog.show()
                presenter?.getCode(context)
            }
            R.id.tv_coustom_help //客服
            -> JGApplication.gotoChatView(context, "", null, 0)
            R.id.tv_forget_pwd //忘记密码
            -> MDRouters.Builder().bind(Bundle().apply { putInt("flag", 2) }).build("payPassword").requestCode(10001).create(this@PayPasswordActivity).go()
            R.id.iv_findpwd_visibility_oldpwd //明暗文切换
            -> setPwdVisibility(findViewById<EditText>(R.id.et_old_pwd), findViewById<ImageView>(R.id.iv_findpwd_visibility_oldpwd))
            R.id.iv_findpwd_visibility_newpwd //明暗文切换
            -> setPwdVisibility(findViewById<EditText>(R.id.et_new_pwd), findViewById<ImageView>(R.id.iv_findpwd_visibility_newpwd))
            R.id.iv_oldpwd_cancle //旧密码清理
            -> findViewById<EditText>(R.id.et_old_pwd).setText("")
            R.id.iv_newpwd_cancle //新密码清理
            -> findViewById<EditText>(R.id.et_new_pwd).setText("")
            R.id.btn_save //保存
            -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
                // Only the new password is checked here, since watchEdit already gates Save. The
                // code and the old password are sent as they are, empty or not, whatever the mode.
                if (Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString())) {
                    CustomMsgDialog.showToastDilaog(context, "请输入密码")
                    return
                }
                presenter?.updtePayPassword(context, findViewById<EditText>(R.id.et_code).text.toString(), findViewById<EditText>(R.id.et_old_pwd).text.toString(), findViewById<EditText>(R.id.et_new_pwd).text.toString())
            }
        }
    }

    /**
     * 设置密码的明暗文
     */
    private fun setPwdVisibility(editText: EditText, imgSwitch: ImageView) {
        // Compares by identity against the shared singleton, so any other method, such as password
        // masking, counts as hidden and the tap reveals the text.
        if (editText.transformationMethod === HideReturnsTransformationMethod.getInstance()) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.selectAll()
            // The icon's selected state tracks whether the text is shown: false when masked, true
            // when visible.
            imgSwitch.isSelected = false
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText.selectAll()
            imgSwitch.isSelected = true
        }
    }

    /**
     * 修改成功
     */
    override fun updateUserSuccess(userMsg: String?) {
        CustomMsgDialog.showToastDilaog(context, userMsg)
        // Only the credit-payment flow dismisses the shared dialog and opens the credit detail
        // page; the screen finishes in either case.
        if (isBaitiao) {
            dialog.dismiss()
            MDRouters.Builder().build("https://credit.example/m/detail").create(context).go()
        }
        finish()
    }

    override fun setPresenter(presenter: PayPwdSetBContract.IPayPwdSetPresenter?) {
        this.presenter = presenter
    }

    override fun getCodeSucc(obj: Any?) {
        dialog.dismiss()
        // interval emits 0, 1, 2 and so on each second, starting at once. take(61) keeps 0 to 60
        // and map turns them into 60 down to 0, so the label counts from 60S to 0S over 60 seconds
        // before completing.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61).map {
                    60 - it
                }.doOnSubscribe {
                    // doOnSubscribe disables the button before the first tick, so no second code
                    // can be requested during the countdown.
                    findViewById<TextView>(R.id.tv_getcode).isSelected = false
                    findViewById<TextView>(R.id.tv_getcode).isEnabled = false
                }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                    override fun onNext(t: Long?) {
                        findViewById<TextView>(R.id.tv_getcode).text = "${t}S"
                        findViewById<TextView>(R.id.tv_getcode).isSelected = false
                        findViewById<TextView>(R.id.tv_getcode).isEnabled = false
                        findViewById<TextView>(R.id.tv_getcode).setTextColor(ContextCompat.getColor(context, R.color.es_9c))
                    }

                    override fun onCompleted() {
                        // After the last tick the button is enabled and selected again, with the
                        // highlight color, so the user can ask for a new code.
                        findViewById<TextView>(R.id.tv_getcode).text = "重新获取"
                        findViewById<TextView>(R.id.tv_getcode).isEnabled = true
                        findViewById<TextView>(R.id.tv_getcode).isSelected = true
                        findViewById<TextView>(R.id.tv_getcode).setTextColor(ContextCompat.getColor(context, R.color.es_r))
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                })
    }

    override fun showRequestFailedMsg(msg: String?) {
        // Closes the loading dialog shown in onClick for the code request before showing the
        // server message.
        dialog.dismiss()
        CustomMsgDialog.showToastWithoutWordCount(context, msg)
    }

}
