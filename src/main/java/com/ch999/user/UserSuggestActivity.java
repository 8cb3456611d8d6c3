/*
 * Hosts UserSuggestFragment in the suggestion layout's frame and reports start and stop to
 * Statistics. The static startActivity launches it with the Feedback tag extra, and onDestroy asks
 * OkHttpUtils to cancel requests tagged with this activity.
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
import com.ch999.user.view.UserSuggestFragment;
import com.gardevex.baselib.http.OkHttpUtils;

public class UserSuggestActivity extends PririlixBaseActivity{

    FrameLayout layout;
    FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // The manager must be set before setUp, which uses it for the fragment transaction.
        manager = getSupportFragmentManager();
        findViewById();
        setUp();
        // refreshView does nothing here, so this call has no effect.
        refreshView();

    }

    @Override
    public void findViewById() {
        layout = findViewById(R.id.fl_suggest);
    }

    @Override
    public void setUp() {
        manager.beginTransaction().replace(R.id.fl_suggest,new UserSuggestFragment()).commit();
    }

    @Override
    public void refreshView() {

    }

    public static void startActivity(Context context, String tag){
        Intent intent =  new Intent(context, UserSuggestActivity.class);
        // The tag extra is always the Feedback constant, whatever tag argument is passed.
        intent.putExtra("tag", UserFragmentFactory.Feedback);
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
