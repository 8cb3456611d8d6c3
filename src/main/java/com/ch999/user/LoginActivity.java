/*
 * Hosts the login screen: a main login fragment and a quick-login fragment share one container,
 * and the login type last saved in preferences decides which one appears first. onCreate registers
 * the activity on the Otto bus, reads the redirect extra, then setUp builds the fragments or picks
 * up ones the fragment manager restored. Calls from the quick-login fragment (changeLogin,
 * doLogin) and bus action 10054 are all routed to the main login fragment. onDestroy unregisters
 * from the bus and cancels HTTP requests tagged with this activity.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.util.LoginFragmentFactory;
import com.ch999.user.view.NewLoginFragment;
import com.ch999.user.view.QuickLoginFragment;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.SharePrefUtil;
import com.squareup.otto.Subscribe;

/**
 * Implements the quick-login listener so the quick-login fragment can switch back to the main
 * login fragment or start a quick login through it.
 */
public class LoginActivity extends PririlixBaseActivity implements QuickLoginFragment.QuickLoginInteractionListener{


	private FrameLayout content;
	private FragmentManager manager;

	NewLoginFragment mLoginFragment;
	QuickLoginFragment mQuickLoginFragment;
	/**
	 * Holds the redirect passed to the login fragment. It is "" rather than null when the intent
	 * has no such extra.
	 */
	private String mRedirect = "";


	/**
	 * 开启登录界面
	 * @param cont
	 */
	public static void startActivity(Context cont){
		// Only the UserLogin "tag" extra is set here, so a login opened this way runs with an
		// empty redirect.
		Intent intent = new Intent(cont,LoginActivity.class);
		intent.putExtra("tag", LoginFragmentFactory.UserLogin);
		cont.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		manager = getSupportFragmentManager();
		// Paired with unregister in onDestroy, so onPostEvent gets events only between these two
		// calls.
		BusProvider.getInstance().register(this);
		findViewById();
		// 需在setUp之前读取，setUp会把它传给登录Fragment
		String redirect = getIntent().getStringExtra("redirect");
		mRedirect = redirect != null ? redirect : "";
		setUp();

	}

	@Override
	public void findViewById() {
		Logs.Debug("findViewById");
		content = (FrameLayout) findViewById(R.id.login_content);
	}

	@Override
	public void setUp() {
		// The saved type decides below whether quick login is added and shown. It is also handed
		// to the quick-login fragment as its "type" argument.
		String mLastLoginType = SharePrefUtil.getString("last_login_type");
		// After recreation the manager already holds the fragments it restored, so they are picked
		// up here instead of adding second copies.
		for (Fragment f : manager.getFragments()) {
			if (f instanceof NewLoginFragment) {
				mLoginFragment = (NewLoginFragment) f;
			} else if (f instanceof QuickLoginFragment) {
				mQuickLoginFragment = (QuickLoginFragment) f;
			}
		}
		// In the restored case setUp returns without a transaction. If no quick-login fragment was
		// recovered, a new one is only built with the saved type as its argument.
		if (mLoginFragment != null) {
			if (mQuickLoginFragment == null) {
				mQuickLoginFragment = new QuickLoginFragment();
				Bundle restoredArgs = new Bundle();
				restoredArgs.putString("type", mLastLoginType);
				mQuickLoginFragment.setArguments(restoredArgs);
			}
			return;
		}
		FragmentTransaction ft = manager.beginTransaction();
		mLoginFragment = new NewLoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("redirect", mRedirect);
		mLoginFragment.setArguments(bundle);
		ft.add(R.id.login_content, mLoginFragment);
		mQuickLoginFragment = new QuickLoginFragment();
		Bundle quickLoginArgs = new Bundle();
		quickLoginArgs.putString("type",mLastLoginType);
		mQuickLoginFragment.setArguments(quickLoginArgs);
		// Example: if the saved type equals LoginPresenter.QQ or WEICHAT, both fragments are added
		// and quick login is shown. Any other value adds only the login fragment.
		if (LoginPresenter.QQ.equals(mLastLoginType) || LoginPresenter.WEICHAT.equals(mLastLoginType)){
			ft.add(R.id.login_content, mQuickLoginFragment);
			ft.show(mQuickLoginFragment);
		}else {
			ft.show(mLoginFragment);
		}

		// commitAllowingStateLoss still commits after state has been saved. Any exception is only
		// logged.
		try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Logs.Debug(e.toString());
        }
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
		BusProvider.getInstance().unregister(this);
		// Cancels the requests tagged with this activity once it is destroyed.
		OkHttpUtils okhttp = new OkHttpUtils();
		okhttp.cancelTag(this);

	}



	@Override
	public void changeLogin(boolean isClean) {
		if (mLoginFragment!=null){
			FragmentTransaction ft = manager.beginTransaction();
			hideFragment(ft);
			ft.show(mLoginFragment);
			if (isClean) {
				mLoginFragment.clearInput();
			}

            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                Logs.Debug(e.toString());
            }
		}

	}

	@Override
	public void doLogin(String type) {
		if (mLoginFragment != null) {
			// The quick login itself runs in the login fragment. The call is dropped if that
			// fragment is null.
			mLoginFragment.doQuickLogin(type);
		}
	}

	/**
	 * 隐藏所有Fragment
	 * @param ft
	 */
	private void hideFragment(FragmentTransaction ft) {
		if (mLoginFragment!=null) {
			ft.hide(mQuickLoginFragment);
		}
		if (mQuickLoginFragment!=null) {
			ft.hide(mQuickLoginFragment);
		}
	}

	@Subscribe
	public void onPostEvent(BusEvent busEvent){

		switch (busEvent.getAction()){
			// Action 10054 brings the login fragment forward and passes the event content to
			// switchToPhoneLogin. Any other action matches no case and is ignored.
			case 10054:
				if (mLoginFragment!=null){
					FragmentTransaction ft = manager.beginTransaction();
					hideFragment(ft);
					ft.show(mLoginFragment);
                    try {
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {
                        Logs.Debug(e.toString());
                    }
					// Runs right after the commit is queued. A fragment transaction commit runs
					// asynchronously, so the show may not have taken effect yet.
					mLoginFragment.switchToPhoneLogin(busEvent.getContent());
				}
		}
	}
}
