/*
 * Declares the callbacks for the three registration screens: phone entry, SMS code and password.
 * None of them extends BaseView, and only RegisterPassword receives the created account, as
 * NewUserData.
 */
package com.ch999.user.request;

import com.ch999.util.NewUserData;

public class RegisterConnector {

    public interface RegisterPhone {
        void securitySuccess();
        void securityFailure(String message);
        void askFailure(String message);
        void showCodePage(Object object);
    }

    public interface RegisterCode {
        void securitySuccess();
        void securityFailure(String message);
        void showRegisterCode();
    }

    public interface RegisterPassword {
        void showRegisterSuccess(NewUserData newUserData);
        void showRegisterFailure(String message);
        void showSafeDialog(String data);
    }
}
