/*
 * Hosts UserSettingFragment full-screen in the user-center layout and reports start and stop to
 * Statistics. The static startActivity passes the Setting tag and the user bean as extras. When
 * the activity is destroyed it asks OkHttpUtils to cancel requests tagged with this activity.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.util.UserFragmentFactory;
import com.ch999.user.view.UserSettingFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

public class UserSettingActivity extends PririlixBaseActivity{

    FrameLayout content;
    FragmentManager manager;
    String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Full-screen is set after setContentView, so the fake status bar view can be found in the
        // inflated layout.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);

        // The manager must be set before setUp, which uses it for the fragment transaction.
        manager = getSupportFragmentManager();
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        content = findViewById(R.id.fl_user_center);
    }

    @Override
    public void setUp() {
        manager.beginTransaction().replace(R.id.fl_user_center,new UserSettingFragment()).commit();
    }

    @Override
    public void refreshView() {

    }

    public static void startActivity(Context context, String tag, NewUserCenterData.UserBean userBean){
        Intent intent =  new Intent(context, UserSettingActivity.class);
        intent.putExtra("tag", UserFragmentFactory.Setting);
        // The tag extra is always the Setting constant, and the bean goes under the "userData"
        // key.
        intent.putExtra("userData", userBean);
        context.startActivity(intent);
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
        // Passes this activity as the tag to cancel once it is destroyed.
        new OkHttpUtils().cancelTag(this);
    }
}
