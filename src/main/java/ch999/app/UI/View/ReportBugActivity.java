/*
 * Reports a crash to a remote feedback endpoint and then reopens the app's main screen. onCreate
 * takes the error text from the launching intent and wires the single button. A click shows the
 * inherited progress dialog and calls postSuggest with a DataResponse callback. postSuggest builds
 * the request parameters and sends an HTTP GET, then passes the outcome back to that callback,
 * which either starts MainActivity or shows the failure text. onRestart and onStop forward to the
 * Statistics singleton.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ch999.app.UI.R;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

/**
 * 
 * 应用程序中断提交报错
 * 
 */
public class ReportBugActivity extends PririlixBaseActivity implements
		View.OnClickListener {


	Button btn_report;
	

	String error;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_bug);
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws. If the "error" key is absent, error is null and the report text shows the word
		// "null".
		error = getIntent().getExtras().getString("error");

		// This is the no-argument override below that wires the button, not the framework lookup.
		// It must run after setContentView so that R.id.btn_report resolves.
		findViewById();

	}

	@Override
	public void setUp() {

	}

	@Override
	public void findViewById() {
		btn_report = (Button) findViewById(R.id.btn_report);
		btn_report.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_report:
			// The progress dialog is dismissed on both success and failure.
			dialog.show();
			// The error passed here is the one read in onCreate, so every click sends the same
			// report again.
			postSuggest(ReportBugActivity.this, error, new DataResponse() {
				
				@Override
				public void onSucc(Object result) {
					dialog.dismiss();
					// The toast dialog is kept in the inherited mToastDialog field.
					mToastDialog =  CustomMsgDialog.showToastWithDilaog(ReportBugActivity.this, "正在重启...");
					
					// MainActivity is started before finish(), so the report screen leaves the
					// back stack and the user lands on the main screen.
					startActivity(new Intent(ReportBugActivity.this, MainActivity.class));
					
					finish();
				}
				
				@Override
				public void onFail(String error) {
					dialog.dismiss();
					// This text is the failure string from postSuggest, which is the Throwable's
					// toString().
					CustomMsgDialog.showToastWithDilaog(ReportBugActivity.this, error);
				}
			});
			break;
		default:
			break;
		}

	}
	

	public void postSuggest(Context context, String error,
			final DataResponse dataResponse) {
		
		RequestParams params = new RequestParams();
		// The city id is sent as a cookie, read from the BaseInfo singleton for the given context.
		params.setCookie("cityid= " + BaseInfo.getInstance(context).getInfo().getCityId());// 城市信息
		params.put("act", "opinions");
		params.put("clientType", "android");

		// Puts the error log, device brand, Android release, app version, IMEI and member ID on
		// separate lines of one Comment value.
		String str = "错误日志" + error + "\n品牌:" + android.os.Build.BRAND+ "\nAndroid 版本:"
				+ android.os.Build.VERSION.RELEASE+ "\nAPP版本:" +Tools.currentVersion(context) 
				+ "\nIMEI:" + Tools.getIMEI(this)+ "\n会员ID:" +  BaseInfo.getInstance(context).getInfo().getUserId() ;

		params.put("Comment", str);
		String id = BaseInfo.getInstance(context).getInfo().getUserId() ;
		params.put("userid", id + " ");
		params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket() + " ");
		// The handler ignores statusCode and passes the raw response text to onSucc. A failure is
		// turned into e.toString() for onFail.
		MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {

			@Override
			public void onSuccess(final int statusCode, final String response) {
				dataResponse.onSucc(response);

			}

			@Override
			public void onFailure(final Throwable e) {
				dataResponse.onFail(e.toString());
			}

		});
	}
	@Override
	public void refreshView() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Statistics.getInstance().onRestart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		Statistics.getInstance().onStop(this);
	}
}
