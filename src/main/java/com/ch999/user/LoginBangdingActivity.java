/*
 * Shows the login-binding screen: the register layout's container gets one new binding fragment,
 * after the weixinInfo extra is read and made available through getWenxinInfo. Back presses go to
 * that fragment instead of the activity. Start and stop are reported to Statistics, and requests
 * tagged with this activity are cancelled on destroy.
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
import com.ch999.user.view.NewLoginBangdingFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 类似于注册的登录绑定
 * 
 */
public class LoginBangdingActivity extends PririlixBaseActivity {
	FrameLayout layout_2;
	FragmentManager manager;
	/**
	 * Stays "" only when getIntent returns null. An intent without the extra sets it to null.
	 */
	private String mWeixinInfo ="";

	NewLoginBangdingFragment mBangdingFragment;

	/**
	 * 开启登录绑定界面
	 * 
	 * @param cont
	 */
	public static void startActivity(Context cont) {
		Intent intent = new Intent(cont, LoginBangdingActivity.class);
		intent.putExtra("tag", LoginFragmentFactory.BangDing);
		cont.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
		manager = getSupportFragmentManager();
		// The extra is read before setUp creates the fragment, so the value is already in place
		// when the fragment attaches.
		getIntentData();
		findViewById();
		setUp();
	}

	public void getIntentData() {
		Intent i = getIntent();
		if (i != null) {
			mWeixinInfo = i.getStringExtra("weixinInfo");
		}
	}

	public String getWenxinInfo() {
		return mWeixinInfo;
	}

	@Override
	public void findViewById() {
		layout_2 = (FrameLayout) findViewById(R.id.fl_register);
	}

	@Override
	public void setUp() {
		mBangdingFragment = new NewLoginBangdingFragment();
		// replace swaps out whatever the container holds, including a fragment the manager
		// restored after recreation.
		manager.beginTransaction().replace(R.id.fl_register, mBangdingFragment).commit();

	}

	@Override
	public void refreshView() {
	}

	@Override
	public void onBackPressed() {
		// setUp assigns the fragment during onCreate, so afterwards the fragment handles back
		// itself. super runs only if the field is null.
		if (mBangdingFragment!=null){
			mBangdingFragment.onBackPress();
		}else {
			super.onBackPressed();
		}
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
