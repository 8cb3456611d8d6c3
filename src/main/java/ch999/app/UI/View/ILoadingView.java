/*
 * Callbacks the start screen implements so LoadPresenter can hand back each result it gets: the
 * advert, the IM welcome text, the update and the policy.
 */
package ch999.app.UI.View;

import ch999.app.UI.Model.Bean.PolicyBean;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.model.UpdateBean;

/**
 * What LoadPresenter hands back to the start screen.
 */
public interface ILoadingView extends BaseView {

    void getAdv(String imgUrl, String jumpUrl, String jumpTxt, int time);

    void getWelcomeInfoSucc(String data);

    void getWelcomeInfoFail(String msg);

    void getUpdateInfo(boolean isShow, UpdateBean updateBean);

    void getPolicyInfo(boolean needPolicy, PolicyBean policyBean);
}
