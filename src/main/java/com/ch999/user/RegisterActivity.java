/*
 * Hosts registration: after the full-screen setup of the register layout, its container is filled
 * with a new registration fragment. The activity itself only reports start and stop to Statistics
 * and cancels requests tagged with it when destroyed.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.util.LoginFragmentFactory;
import com.ch999.user.view.RegisterFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

public class RegisterActivity extends PririlixBaseActivity {
	FrameLayout content;
	FragmentManager manager;
	int resid;
	FragmentTransaction ft;


	/**
	 * 开启注册界面
	 * @param cont
	 */
	public static void startActivity(Context cont){
		Intent intent = new Intent(cont,RegisterActivity.class);
		// The UserRegister factory key is set as the "tag" extra on the launch intent.
		intent.putExtra("tag", LoginFragmentFactory.UserRegister);
		cont.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Needs setContentView to have run first, or fake_status_bar would not be found.
		FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
		manager = getSupportFragmentManager();
		findViewById();
		setUp();

	}

	@Override
	public void findViewById() {
		content = (FrameLayout) findViewById(R.id.fl_register);

	}

	@Override
	public void setUp() {
		// Same manager as the manager field. The replace puts a new fragment in place even after
		// recreation.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.fl_register, new RegisterFragment()).commit();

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
		// The tag is this activity, so only requests tagged with it are cancelled.
		OkHttpUtils okhttp = new OkHttpUtils();
		okhttp.cancelTag(this);

	}

}
