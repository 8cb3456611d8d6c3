/*
 * Groups the view callbacks for the personal-info, user-center, settings, image-upload, code-check
 * and password-update screens. Several of them report results with an int selector (function or
 * fun), so one pair of success and failure methods can serve several requests. centerSetting
 * redeclares onFail and onSucc from BaseView.
 */
package com.ch999.user.request;

import com.ch999.baseres.BaseView;
import com.ch999.user.model.ServiceStaffBean;

import java.util.List;

public class UserConnector {

    public interface peosonInfoView{
        void askSucc(int function, Object object);
        void askFail(int function, String message);
        void failure(String message);
        void postUplodImageSuccess(Object object);
    }

    public interface centerPort extends BaseView {

        void showUserInfo(Object object);

        void onFailToken(String msg);

        void onSuccToken(String token);

        void isPayPwdSet(Boolean isSet);

        void onGetServiceStaffs(boolean isNull, List<ServiceStaffBean> data);

    }

    public interface centerSetting extends BaseView{

        void setListData(Object object);
        @Override
        void onFail(String message);
        @Override
        void onSucc(Object object);

    }

    public interface imgPort{

        void postUplodImageSuccess(Object object);
        void failure(String message);
    }

    public interface CheckCodeView {
        void onSucc(int fun, Object object);

        void onFail(int fun, String message);
    }

    public interface UpdatePwd {
        void onSucc(int fun, Object object);

        void onFail(int fun, String message);
    }
}
