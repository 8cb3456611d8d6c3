/*
 * Receives responses from the IWXAPI SDK and turns them into bus events. onCreate hands the
 * launching intent to handleIntent with this activity as handler; onResp then posts an event by
 * error code and always finishes, so the activity only lives for one response.
 */
package ch999.app.UI.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ch999.app.UI.View.ExtrasActivity;

import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.order.view.HongBaoActivity;
import com.ch999.user.AccountManagerActivity;
import com.ch999.user.view.NewLoginFragment;
import com.ch999.user.view.UserUpImgActivity;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Reused for auth success; the cancel and default branches replace it with a new instance
     * before posting.
     */
    private BusEvent event = new BusEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppKey.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is stored but not passed to handleIntent; the activity just closes.
        setIntent(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                break;
            case BaseResp.ErrCode.ERR_COMM:
                break;
            case BaseResp.ErrCode.ERR_OK:
                if(resp instanceof SendAuth.Resp) {
                    SendAuth.Resp temp = (SendAuth.Resp) resp;
                    // The code is posted only when the state matches one of the five known request
                    // states; any other state finishes without an event.
                    if(temp.state.equals(NewLoginFragment.WX_LOGIN) || temp.state.equals(UserUpImgActivity.GET_WX_USER_ICON) ||
                            temp.state.equals(AccountManagerActivity.BING_WX) ||
                            temp.state.equals(HongBaoActivity.GET_WX_INFO) ||
                            temp.state.equals(ExtrasActivity.GET_WX_INFO)) {
                        event.setAction(BusAction.LOGIN_WX);
                        // Carries the auth code string in the event content for subscribers to
                        // exchange.
                        event.setContent(temp.code);
                        BusProvider.getInstance().post(event);
                    }
                }else if(resp instanceof SendMessageToWX.Resp){

                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                event = new BusEvent();
                // Cancel posts action 10014 with object "0", while unlisted error codes post 10015
                // with "1".
                event.setAction(10014);
                event.setObject("0");
                BusProvider.getInstance().post(event);
                break;
            default:
                event = new BusEvent();
                event.setAction(10015);
                event.setObject("1");
                BusProvider.getInstance().post(event);
                finish();
            break;
        }
        // Runs for every code, so even branches that only break close the activity.
        finish();
    }
}
