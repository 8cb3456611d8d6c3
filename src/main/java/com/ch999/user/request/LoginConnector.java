/*
 * Declares the callback contracts that login screens implement so a presenter can report results
 * back: one for the phone-binding flow, one for the main login view and one for password recovery.
 * LoginView and LoginFindPwd build on BaseView. LoginBangding stands alone and reports phone-bind
 * status as a boolean plus the detailed CheckBindPhoneResult.
 */
package com.ch999.user.request;

import android.os.Bundle;

import com.ch999.baseres.BaseView;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.util.UserData;

public class LoginConnector {

    public interface LoginBangding {
        void askCodeFailure(String message);
        void showDynamicPWD();
        void bangdingSucc(Object object);
        void bangdingFailure(String message);
        void showCodeImage(String object);
        void isPhoneBind(boolean isBind, CheckBindPhoneResult checkBindPhoneResult);
    }

    public interface LoginView extends BaseView {
        void showLoginSuccess(UserData userData);

        void showCodeImage(String object);

        void showDynamicPWD();

        void showBangding(Object object, Bundle bundle);

        void showLoginFailed(String message);

        void showSafeDialog(String data, int type);
    }

    public interface LoginFindPwd extends BaseView {
        void getCodeSucc(Object object);
        void updatePwdSucc(Object object);
    }
}
