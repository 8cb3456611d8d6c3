/*
 * Hosts the password step of registration: its own layout is inflated and the fl_register_password
 * container is filled with a new password fragment. Start and stop are reported to Statistics, and
 * requests tagged with this activity are cancelled when it is destroyed.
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
import com.ch999.user.view.RegisterPasswordFragment;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;

public class RegisterPasswordActivity extends PririlixBaseActivity {
	FrameLayout content;
	FragmentManager manager;


	/**
	 * 开启密码注册界面
	 * @param cont
	 */
	public static void startActivity(Context cont){
		Intent intent = new Intent(cont,RegisterPasswordActivity.class);
		// The UserPasswordRegister factory key goes in as the "tag" extra, alongside the other
		// launch helpers' keys.
		intent.putExtra("tag", LoginFragmentFactory.UserPasswordRegister);
		cont.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_password);
		manager = getSupportFragmentManager();
		findViewById();
		// findViewById runs before setUp, so the container field is set before the fragment
		// transaction starts.
		setUp();
	}

	@Override
	public void findViewById() {
		Logs.Debug("findViewById");
		content = (FrameLayout) findViewById(R.id.fl_register_password);


	}

	@Override
	public void setUp() {
		// replace puts a new fragment into the container on every onCreate, even after recreation.
		manager.beginTransaction().replace(
				R.id.fl_register_password, new RegisterPasswordFragment())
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
		okhttp.cancelTag(this);
	}


}
