/*
 * Shows a page that only hosts the nearby-store fragment, placed into R.id.container from
 * onCreate. The fragment gets a start index of 0 and search mode turned off. The three base-class
 * hooks do nothing here, because all setup happens in onCreate.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;

public class NineJiMaintenanceActivity extends PririlixBaseActivity {
    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_maintenance);
        // The arguments must be attached with setArguments before the transaction commits, so the
        // fragment can read them when it is created.
        Bundle bundle = new Bundle();
        bundle.putInt(TopciNearByStoreFragment.START_INDEX,0);
        bundle.putBoolean(TopciNearByStoreFragment.ISSEARCH,false);
        TopciNearByStoreFragment topciNearByStoreFragment= new TopciNearByStoreFragment();
        topciNearByStoreFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,topciNearByStoreFragment).commit();
    }
}
