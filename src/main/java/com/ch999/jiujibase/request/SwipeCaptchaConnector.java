/*
 * Declares the four callbacks SwipeCaptchaPresenter uses to report captcha fetch and check
 * results.
 */
package com.ch999.jiujibase.request;

public class SwipeCaptchaConnector {
    public interface SwipeCaptchaView{
        void getCodeSuc(Object v);
        void getCodeFailed(Object v);

        void checkCodeSuc(Object v);
        void checkCodeFailed(Object v);
    }
}
