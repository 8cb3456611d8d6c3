/*
 * Hosts NewUserCenterFragment in a single frame and reports start and stop to Statistics. The
 * static startActivity launches the screen with the user-center tag extra. The manager is set
 * before setUp because setUp uses it to place the fragment.
 */
package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.util.UserFragmentFactory;
import com.ch999.user.view.NewUserCenterFragment;
import com.gardevex.mylib.Tools.Logs;

public class UserCenterActivity extends PririlixBaseActivity{

    FrameLayout content;
    FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        manager = getSupportFragmentManager();
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        Logs.Debug("findViewById");
        content = findViewById(R.id.fl_user_center);
    }

    @Override
    public void setUp() {
        // replace puts a new fragment in the container; since this runs in every onCreate,
        // recreating the activity also creates a new fragment.
        manager.beginTransaction().replace(R.id.fl_user_center,new NewUserCenterFragment()).commit();
    }

    @Override
    public void refreshView() {

    }

    public static void startActivity(Context context){
        Intent intent =  new Intent(context, UserCenterActivity.class);
        // The tag extra carries the UserCenter constant from UserFragmentFactory; this activity
        // does not read it itself.
        intent.putExtra("tag", UserFragmentFactory.UserCenter);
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
}
