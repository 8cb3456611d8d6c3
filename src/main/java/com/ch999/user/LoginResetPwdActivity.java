/*
 * Hosts the reset-password step: a full-screen register layout whose container is filled with a
 * new reset-password fragment. When a screen it started returns result code 10002, it sets the
 * same result and closes, which passes the code back to the screen that started it.
 */
package com.ch999.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.view.LoginResetPwdFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 找回密码-重置密码界面
 */
public class LoginResetPwdActivity extends PririlixBaseActivity {
	FrameLayout layout_2;
	FragmentManager manager;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
		manager = getSupportFragmentManager();
		findViewById();
		setUp();
		refreshView();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Here the result code is checked, not the request code. Setting 10002 before finish hands
		// that code to the caller's onActivityResult.
		if (resultCode == 10002) {
			setResult(10002);
			finish();
		}
	}

	@Override
	public void findViewById() {
		layout_2 = (FrameLayout) findViewById(R.id.fl_register);

	}

	@Override
	public void setUp() {
		// A new fragment replaces the container content on each onCreate, whether or not one was
		// restored.
		manager.beginTransaction().replace(
				R.id.fl_register, new LoginResetPwdFragment())
				.commit();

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
		okhttp.cancelTag(this);
	}

}
