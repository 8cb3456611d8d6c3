/*
 * Drives a login password screen in one of three modes, chosen by the integer "flag" extra. Flag 1
 * asks for the old and new password; any other value asks for a verification code and the new
 * password. Clicks go through onClick to UserPresenter (old-password change) or LoginPresenter
 * (code request and password set), and the results come back through the connector callbacks
 * onSucc, getCodeSucc and onFail. Debounced text watchers enable the save button only while the
 * fields needed for the current mode are filled. A successful code request starts a countdown on
 * the get-code label, held in subscription and cancelled in onDestroy.
 */
package com.ch999.user.view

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

import com.alibaba.fastjson.JSON
import com.ch999.View.MDToolbar
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.jiujibase.config.RoutersAction
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.JGApplication
import com.ch999.jiujibase.util.PririlixTools
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.user.LoginActivity
import com.ch999.user.R
import com.ch999.user.presenter.LoginPresenter
import com.ch999.user.presenter.UserPresenter
import com.ch999.user.request.LoginConnector
import com.ch999.user.request.UserConnector
import com.ch999.user.util.LoginFragmentFactory
import com.ch999.util.FullScreenUtils
import com.jakewharton.rxbinding.widget.RxTextView
import com.gardevex.mylib.Routers.MDRouters
import com.gardevex.mylib.Tools.Tools

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

//修改密码

class UpdatePwdActivity : PririlixBaseActivity(), View.OnClickListener,
    LoginConnector.LoginFindPwd, MDToolbar.OnMenuClickListener, UserConnector.UpdatePwd {
    /**
     * Mode read from the intent extras in setUp. It is 1 for the old-password form and anything
     * else for the code form. onClick, the text watchers and the toolbar title all branch on it.
     */
    private var flag = 0
    /**
     * Set in onCreate before setUp, so it is non-null by the time btn_save passes it to updatePwd.
     */
    private var mContext: Context? = null
    private var mPresenter: UserPresenter? = null
    private var mLoginPresenter: LoginPresenter? = null
    /**
     * Only assigned in the non-1 branch of setUp; it stays null in flag 1 mode.
     */
    private var phone: String? = null
    /**
     * Countdown started by getCodeSucc. It is kept so onDestroy can stop ticks that would
     * otherwise keep writing to this activity's views.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById() and setUp, since both look up views by id.
        setContentView(R.layout.activity_update_pwd)
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true)
        mContext = this
        // Listeners and watchers are registered here, before setUp reads flag. This order works
        // because the watcher lambdas read flag only when a debounced text event fires.
        findViewById()
        setUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (subscription != null) subscription!!.unsubscribe()
    }

    override fun findViewById() {
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_oldpwd_cancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_newpwd_cancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_findpwd_visibility_oldpwd)
            .setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_findpwd_visibility_newpwd)
            .setOnClickListener(this)
        findViewById<TextView>(R.id.tv_getcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_coustom_help).setOnClickListener(this)
        watchEdit(findViewById(R.id.et_old_pwd), findViewById(R.id.iv_oldpwd_cancle))
        watchEdit(findViewById(R.id.et_code), null)
        watchEdit(findViewById(R.id.et_new_pwd), findViewById(R.id.iv_newpwd_cancle))
    }

    override fun setUp() {
        // Uses the !! operator, so the activity requires extras to be present. A missing "flag"
        // key defaults to 0, which selects the code form.
        flag = intent.extras!!.getInt("flag", 0)
        findViewById<MDToolbar>(R.id.toolbar).setBackTitle("")
        findViewById<MDToolbar>(R.id.toolbar).setBackIcon(R.mipmap.icon_back_black)
        // Flag 0 and flag 1 each get their own title; every other value, such as the 2 sent by
        // tv_forget_pwd, gets the third title.
        findViewById<MDToolbar>(R.id.toolbar).setMainTitle(
            if (flag == 0) "设置登录密码" else if (flag
                == 1
            ) "修改登录密码" else "找回登录密码"
        )
        findViewById<MDToolbar>(R.id.toolbar).setMainTitleColor(
            resources.getColor(
                R.color.font_dark
            )
        )
        findViewById<MDToolbar>(R.id.toolbar).setRightTitle("")
        findViewById<MDToolbar>(R.id.toolbar).setOnMenuClickListener(this)
        mPresenter = UserPresenter(this)
        mLoginPresenter = LoginPresenter(this)
        // Toggles the two forms. Flag 1 shows the old-password row and the forget link, and hides
        // the code row, masked phone and help link; other values do the reverse.
        if (flag == 1) {
            findViewById<LinearLayout>(R.id.rl_update_oldpwd).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_code).visibility = View.GONE
            findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_coustom_help).visibility = View.GONE
            findViewById<View>(R.id.line_code).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.rl_update_oldpwd).visibility = View.GONE
            findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_coustom_help).visibility = View.VISIBLE
            findViewById<View>(R.id.line_code).visibility = View.VISIBLE
            var phone = BaseInfo.getInstance(context).info.userMobile
            if (phone != null) {
                // Masks the middle of the mobile number by keeping the first three characters and
                // everything from index 7. For example, "12345678901" becomes "123***8901".
                findViewById<TextView>(R.id.tv_phone).text = ("设置前身份验证："
                        + phone.substring(0, 3) + "***" + phone.substring(7, phone.length))
            }
            this.phone = phone
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0)
                // Only the new password is checked here. The other required field is covered by
                // the save button being disabled until the watchers see it filled.
                if (Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString())) {
                    CustomMsgDialog.showToastDilaog(context, "请输入密码")
                    return
                } else {
                    if (flag == 1 && mPresenter != null) {
                        mPresenter!!.updatePwd(
                            1, mContext, findViewById<EditText>(R.id.et_old_pwd).text.toString(),
                            findViewById<EditText>(R.id.et_new_pwd).text.toString(), ""
                        )
                    } else if (flag != 1 && mLoginPresenter != null) {
                        // In code mode the new password is set with the entered code through
                        // LoginPresenter, not UserPresenter.
                        mLoginPresenter?.setPwd(
                            context, "", findViewById<EditText>(R.id.et_code).text.toString(),
                            findViewById<EditText>(R.id.et_new_pwd).text.toString()
                        )
                    }
                }
            }

            R.id.iv_oldpwd_cancle -> {
                findViewById<EditText>(R.id.et_old_pwd).setText("")
            }

            R.id.iv_newpwd_cancle -> {
                findViewById<EditText>(R.id.et_new_pwd)
                    .setText("")
            }

            R.id.iv_findpwd_visibility_oldpwd -> {
                setPwdVisibility(
                    findViewById<EditText>(R.id.et_old_pwd),
                    findViewById(R.id.iv_findpwd_visibility_oldpwd)
                )
            }

            R.id.iv_findpwd_visibility_newpwd -> {
                setPwdVisibility(
                    findViewById<EditText>(R.id.et_new_pwd),
                    findViewById<ImageView>(R.id.iv_findpwd_visibility_newpwd)
                )
            }

            // Opens the "updatepwd" route with flag 2 and request code CHECK_CODE. When it
            // returns, onActivityResult closes this screen as well.
            R.id.tv_forget_pwd -> {
                val bundle = Bundle()
                bundle.putInt("flag", 2)
                MDRouters.Builder()
                    .bind(bundle)
                    .build("updatepwd")
                    .requestCode(CHECK_CODE)
                    .create(this)
                    .go()
            }

            R.id.tv_coustom_help -> JGApplication.gotoChatView(context, "", null, 0)
            R.id.tv_getcode -> {
                // The dialog shown here is dismissed in getCodeSucc, or in onFail when the request
                // fails.
                dialog.show()
                if (mLoginPresenter != null) mLoginPresenter!!.getCode(context, "", "")
            }
        }
    }

    private fun setPwdVisibility(editText: EditText, imageView: ImageView) {
        // Compares against the shared instance returned by getInstance(). Any other
        // transformation, including the default password masking, takes the "show" branch.
        if (editText.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            //隐藏密码
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.selectAll()
            // The icon's selected state mirrors visibility: true while the password is shown as
            // plain text.
            imageView.isSelected = false
        } else {
            //显示密码
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText.selectAll()
            imageView.isSelected = true
        }
    }

    override fun refreshView() {}
    override fun onBackClick() {
        finish()
    }

    override fun onRigthClick() {}
    /**
     * Unlike onFail(msg), this overload does not dismiss the dialog.
     */
    override fun onFail(what: Int, msg: String) {
        CustomMsgDialog.showToastWithoutWordCount(context, msg)
    }

    override fun onSucc(what: Int, `object`: Any) {
        // Ignores results that arrive after the activity is no longer alive, so no views are
        // touched after it goes away.
        if (!isAlive) return
        val jsonObject = JSON.parseObject(`object`.toString())
        when (what) {
            // Result 0x0: a true "data" hides the old-password row, and false shows it.
            0x0 -> findViewById<LinearLayout>(R.id.rl_update_oldpwd).visibility =
                if (jsonObject.getBoolean("data")) View.GONE else View.VISIBLE


            0x1 -> {
                // Result 0x1 counts as success only when "code" is present, non-null and equal to
                // 0. Any other response shows the server's "userMsg" text instead.
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") != null
                    && jsonObject.getInteger("code") == 0
                ) {
                    CustomMsgDialog.showToastDilaog(context, "修改成功")
                    // After a successful change the user is logged out and sent to the account
                    // login route, so the new password must be used to sign in again.
                    PririlixTools.loginOut(context)
                    MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context)
                        .go()
                    finish()
                } else {
                    CustomMsgDialog.showToastDilaog(
                        context,
                        jsonObject.getString("userMsg")
                    )
                }
            }
        }
    }

    override fun updatePwdSucc(`object`: Any) {}
    private fun watchEdit(editText: EditText, ivCancle: ImageView?) {
        // textChanges emits the current text on subscribe, and skip(1) drops that first value.
        // debounce(200 ms) waits for a pause in typing, and observeOn moves the handler back to
        // the main thread before it touches views.
        RxTextView.textChanges(editText)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any change to this field hides its clear icon.
                if (ivCancle != null) ivCancle.visibility = View.GONE
                val savePwd = findViewById<Button>(R.id.btn_save)
                var isEnable = false
                // Flag 1 needs both old and new passwords; other modes need the new password and
                // the code. Each of the three watchers recomputes this from all fields, not only
                // its own.
                isEnable = if (flag == 1) {
                    (!Tools.isEmpty(findViewById<EditText>(R.id.et_old_pwd).text.toString())
                            && (!Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString())))
                } else {
                    (!Tools.isEmpty(findViewById<EditText>(R.id.et_new_pwd).text.toString())
                            && (!Tools.isEmpty(findViewById<EditText>(R.id.et_code).text.toString())))
                }
                savePwd.isEnabled = isEnable
            }
            ) { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes on any result for the CHECK_CODE request, or on result code 10002, which
        // onSucc(object) sets after a successful reset.
        if (requestCode == CHECK_CODE || resultCode == 10002) {
            finish()
        }
    }

    override fun getCodeSucc(`object`: Any) {
        dialog.dismiss()
        // interval(0, 1 s) ticks immediately and then every second. take(61) keeps ticks 0..60,
        // and map turns them into 60 - n. The label therefore reads "60S", "59S", … "0S" before
        // onCompleted runs.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map { aLong -> 60 - aLong }
            .doOnSubscribe {
                // Runs on subscription, so the label is disabled before the first tick reaches the
                // main thread, and a second code request cannot start meanwhile.
                findViewById<TextView>(R.id.tv_getcode).isSelected = false
                findViewById<TextView>(R.id.tv_getcode).isEnabled = false
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any?> {
                override fun onCompleted() {
                    // When the countdown ends, the label is re-enabled and switched to the "fetch
                    // again" text and colour.
                    findViewById<TextView>(R.id.tv_getcode).text = "重新获取"
                    findViewById<TextView>(R.id.tv_getcode).isEnabled = true
                    findViewById<TextView>(R.id.tv_getcode).isSelected = true
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.es_r
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(o: Any?) {
                    // Each tick arrives as a Long from map but is typed Any? here, hence the cast
                    // through Number.
                    val aLong = (o as Number).toLong()
                    findViewById<TextView>(R.id.tv_getcode).text = "$aLong" + "S"
                    findViewById<TextView>(R.id.tv_getcode).isSelected = false
                    findViewById<TextView>(R.id.tv_getcode).isEnabled = false
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.es_9c
                        )
                    )
                }
            })
    }

    override fun onSucc(`object`: Any) {
        // A successful password set shows a toast and opens LoginActivity on the user-login tab,
        // with FLAG_ACTIVITY_CLEAR_TOP.
        CustomMsgDialog.showToastDilaog(context, "密码重置成功")
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("tag", LoginFragmentFactory.UserLogin)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        // Result 10002 tells an opener waiting on onActivityResult to finish too, so the whole
        // recovery chain closes.
        setResult(10002)
        finish()
    }

    override fun onFail(msg: String) {
        // Dismisses the dialog that tv_getcode showed, so a failed request does not leave it on
        // screen.
        dialog.dismiss()
        CustomMsgDialog.showToastWithoutWordCount(context, msg)
    }

    override fun onLoading() {}

    companion object {
        /**
         * Request code for the forget-password screen. 10002, used with it in onActivityResult, is
         * the matching success result code.
         */
        private const val CHECK_CODE = 10001
    }
}
