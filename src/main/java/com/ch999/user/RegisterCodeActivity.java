/*
 * Hosts the verification-code step of registration with its own layout and container. It runs
 * annotation-based view injection, then fills the container with a new verification-code fragment.
 * Start and stop are reported to Statistics, and requests tagged with this activity are cancelled
 * on destroy.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.util.LoginFragmentFactory;
import com.ch999.user.view.RegisterCodeFragment;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.FinalActivity;
import com.gardevex.mylib.Tools.Logs;

public class RegisterCodeActivity extends PririlixBaseActivity {
	FrameLayout content;
	FragmentManager manager;


	/**
	 * 开启注册验证界面
	 * @param cont
	 */
	public static void startActivity(Context cont,String fromFlag){
		// Only the UserCodeRegister "tag" extra goes on the intent. The fromFlag argument is not
		// passed on.
		Intent intent = new Intent(cont,RegisterCodeActivity.class);
		intent.putExtra("tag", LoginFragmentFactory.UserCodeRegister);
		cont.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_code);
		// Injection runs after setContentView, so the annotated views can be found in the inflated
		// layout.
		FinalActivity.initInjectedView(this);//初始化注解
		manager = getSupportFragmentManager();
		findViewById();
		setUp();
	}

	@Override
	public void findViewById() {
		Logs.Debug("findViewById");
		content = (FrameLayout) findViewById(R.id.fl_register_code);


	}

	@Override
	public void setUp() {
		// Each onCreate puts a new fragment into fl_register_code, replacing any fragment that was
		// restored.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.fl_register_code, new RegisterCodeFragment())
				.commit();
	}

	@Override
	public void loadData() {

	}

	@Override
	public void refreshView() {

	}
	@Override
	protected void onStart() {
		super.onStart();
		Statistics.getInstance().onStart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		Statistics.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils okhttp = new OkHttpUtils();
		// Only requests tagged with this activity are cancelled when it is destroyed.
		okhttp.cancelTag(this);
	}


}
