/*
 * Hosts a HomeFragment in R.id.content and hands it the launching intent's extras, or an empty
 * Bundle, as its arguments. The base-class hooks have no body.
 */
package com.ch999.home.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ch999.home.R;
import com.ch999.jiujibase.view.PririlixBaseActivity;

public class HomeActivity extends PririlixBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.content);
        // After the activity is recreated, the FragmentManager restores the existing fragment.
        // Adding only when the container is empty keeps a second copy from being stacked on top.
        if (fragment == null) {
            fragment = new HomeFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            manager.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void setUp() {

    }

    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }
}
