/*
 * Backs the splash screen. Each public method fires one request through LoadControl or
 * PririlixBaseControl and either forwards the result to ILoadingView or only logs it. getPolicy
 * falls back to the bundled policy.json when the request fails. getPrivatePolicyData stores one
 * policy title and link in preferences for later use. Context and view are fixed at construction;
 * saveUserDevice, checkUpdate, getPolicy and getPrivatePolicyData take their own context for the
 * request.
 */
package ch999.app.UI.Presenter;

import android.content.Context;
import android.text.TextUtils;

import ch999.app.UI.Model.Bean.PolicyBean;
import ch999.app.UI.Model.Bean.SplashDataBean;
import ch999.app.UI.Request.LoadControl;
import ch999.app.UI.View.ILoadingView;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ModelMachineRecordHelper;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.PrivateServiceInfo;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;

import config.PreferencesProcess;

import java.util.List;

import okhttp3.Call;

public class LoadPresenter {

	private ILoadingView view;
	private LoadControl control;
	private Context context;
	private PririlixBaseControl mBaseControl;
	boolean mAdLoadOnce;
	public LoadPresenter(Context context, ILoadingView view) {
		this.context = context;
		this.view = view;
		control = new LoadControl();
		mBaseControl = new PririlixBaseControl();
		mAdLoadOnce = true;
	}
	
	public void requestSplash(){
		control.requestSplash(context, new DataResponse() {
			
			@Override
			public void onSucc(Object obj) {
				SplashDataBean bean = (SplashDataBean) obj;
				view.getAdv(bean.getImg(), bean.getVideo(), bean.getLink(), bean.getCountDown());
			}
			
			@Override
			public void onFail(String msg) {
			}
		});
	}
	
	public void saveUserDevice(Context context,String JPush){
		control.saveUserDevice(context, JPush, new ResultCallback<String>(context,new JsonGenericsSerializator()) {

			@Override
			public void onError(Call call, Exception e, int id) {
				Logs.Debug(e.getMessage());
			}

			@Override
			public void onSucc(Object result, String msg, String otherMsg, int id) {
				// Registration results are only logged; the view is not told.
				Logs.Debug(msg);
			}
		});
	}

	public void getIMWelcomeInfo() {
		control.getWelcomeInfo(context, new ResultCallback<String>(context,new JsonGenericsSerializator()) {
			@Override
			public void onError(Call call, Exception e, int id) {
				Logs.Debug("jchat->getWelcomeInfoFail:"+e.getLocalizedMessage());
				view.getWelcomeInfoFail(e.getLocalizedMessage());
			}

			@Override
			public void onSucc(Object result, String msg, String otherMsg, int id) {
				Logs.Debug("jchat->getWelcomeInfoSucc:"+msg);
				// The result is cast to String, so the callback's type parameter must stay String.
				view.getWelcomeInfoSucc((String) result);
			}
		});
	}

	public void modelMachineRecord(String machineId, String locationImei, String wifi, String brightness, String playtime) {
		control.modelMachineRecord(context, machineId, locationImei, wifi, brightness, playtime, new ResultCallback<String>(context,new JsonGenericsSerializator()) {
			@Override
			public void onError(Call call, Exception e, int id) {
				Logs.Debug("演示机统计："+e.getLocalizedMessage());
			}

			@Override
			public void onSucc(Object result, String msg, String otherMsg, int id) {
				Logs.Debug("演示机统计："+msg);
				// The local record for this machineId and playtime is deleted only after the
				// server accepts it; on error it stays.
				ModelMachineRecordHelper.getInstance().deleteRecord(machineId, playtime);
			}
		});
	}

	public void checkUpdate(Context context) {
		mBaseControl.checkUpdate(context, true, new ResultCallback<UpdateBean>(context,new JsonGenericsSerializator()) {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				// On error the view gets false with no update info, so it must treat a null bean
				// as "nothing to show".
				view.getUpdateInfo(false, null);
			}

			@Override
			public void onSucc(Object result, String msg, String otherMsg, int id) {
				UpdateBean info = (UpdateBean) result;
				view.getUpdateInfo(true, info);
			}
		});
	}

	public void getPolicy(Context context) {
		// The try also covers an exception thrown while the request is built or sent, so both that
		// case and an async error fall back to the bundled policy.
		try {
			control.getPolicy(context, new ResultCallback<PolicyBean>(context, new JsonGenericsSerializator()) {
				@Override
				public void onError(Call call, Exception e, int id) {
					handlePolicyRequestFailed();
				}

				@Override
				public void onSucc(Object result, String msg, String extra, int id) {
					view.getPolicyInfo(true, (PolicyBean) result);
				}
			});
		} catch (Exception e) {
			handlePolicyRequestFailed();
		}
	}

	/** 查询隐私服务信息 */
	public void getPrivatePolicyData(Context context) {
		// Without context or control there is nothing to request, so the method returns and no
		// preference is written.
		if (context == null || control == null) {
			return;
		}
		control.getPrivatePolicyData(context,new ResultCallback<PrivateServiceInfo>(context, new JsonGenericsSerializator()) {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onSucc(Object result, String msg, String otherMsg, int id) {
				PrivateServiceInfo info = (PrivateServiceInfo) result;
				List<PrivateServiceInfo.PrivateServiceBean> itmes = info.getItems();
				int index = 0;
				// Scans the groups for the one whose id equals the fixed string and stores the
				// title and link of its first item. A matching group with no items is skipped and
				// the scan goes on. The first match with items ends the loop. Errors are ignored,
				// so the stored values stay as they were.
				while (itmes != null && index < itmes.size()) {
					if (itmes.get(index) != null) {
						if (TextUtils.equals(itmes.get(index).getId(), "1242666290092625922")){
							if (itmes.get(index).getItems() != null && itmes.get(index).getItems().size() != 0){
								//默认取名字为隐私政策的第一条
								String title = itmes.get(index).getItems().get(0).getTitle();
								String link = itmes.get(index).getItems().get(0).getLink();
								PreferencesProcess.putString("private_policy_title",title);
								PreferencesProcess.putString("private_policy_link",link);
								break;
							}
						}
					}
					index ++;
				}
			}
		});
	}

	/**
	 * Reads the stored AgreementVersion (default 0) and the acceptance flag (default false), then
	 * loads the bundled policy. Example: stored 3, accepted, bundled 3 gives (false, null), so no
	 * dialog. With bundled 4, or with no acceptance, the view gets (true, bean) and shows the
	 * bundled dialogs. This uses the constructor's context, not the one passed to getPolicy.
	 */
	public void handlePolicyRequestFailed() {
		int AgreementVersion = PreferencesProcess.getInt("AgreementVersion", 0);
		boolean AgreementAcceptance = PreferencesProcess.getBoolean("AgreementAcceptance", false);
		String policyJson = Tools.getJsonForAssets(context, "policy.json");
		PolicyBean bean = JSON.parseObject(policyJson, PolicyBean.class);
		if (AgreementVersion >= bean.getVersion() && AgreementAcceptance){
			view.getPolicyInfo(false, null);
		} else {
			view.getPolicyInfo(true, bean);
		}
	}
}
