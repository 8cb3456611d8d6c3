/*
 * Hosts the find-password step: onCreate applies the full-screen setup to the register layout and
 * puts a new find-password fragment in its container. Start and stop are reported to Statistics,
 * requests tagged with this activity are cancelled on destroy, and the activity closes when a
 * result arrives for request code 10002.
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
import com.ch999.user.view.LoginFindPwdFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 找回密码界面
 * 
 */
public class LoginFindPwdActivity extends PririlixBaseActivity {
	FrameLayout layout_2;
	FragmentManager manager;


	/**
	 * 开启找回密码界面
	 * @param cont
	 */
	public static void startActivity(Context cont){
		Intent intent = new Intent(cont,LoginFindPwdActivity.class);
		// The FindPWD factory key goes in as the "tag" extra, as in the other launch helpers.
		intent.putExtra("tag", LoginFragmentFactory.FindPWD);
		cont.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Has to run after setContentView, so that fake_status_bar can be found in the layout.
		FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
		manager = getSupportFragmentManager();
		findViewById();
		setUp();
		refreshView();
	}

	@Override
	public void findViewById() {
		layout_2 = (FrameLayout) findViewById(R.id.fl_register);

	}

	@Override
	public void setUp() {
		// Called on every onCreate, so after recreation a new fragment replaces any restored one.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.fl_register, new LoginFindPwdFragment())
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


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked. A result for request 10002 of any resultCode,
		// including a cancel, finishes this screen.
		if (requestCode == 10002)
			finish();
	}
}
