/*
 * Hosts the cart screen as one CartInfoFragment inside the cart_content_fragment container, and
 * passes the launching intent's extras to it as arguments. onCreate sets the layout, then runs
 * findViewById, setUp and loadData in that order; loadData and refreshView do nothing.
 */
package com.ch999.cart;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.cart.view.CartInfoFragment;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;

public class CartActivity extends PririlixBaseActivity{


    LinearLayout    mCartContentFragmentContainer;

    CartInfoFragment mCartContentFragment;
    FragmentManager mFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {

        mCartContentFragmentContainer = (LinearLayout) findViewById(R.id.cart_content_fragment);

    }

    @Override
    public void setUp() {
        mFragmentManager = getSupportFragmentManager();
        // Looking up the fragment by its tag first reuses one the manager restored, so a second
        // copy is not stacked over it.
        mCartContentFragment = (CartInfoFragment) mFragmentManager.findFragmentByTag("CartActivityContentFragment");
        if (mCartContentFragment != null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        mCartContentFragment = new CartInfoFragment();
        mCartContentFragment.setArguments(getIntent().getExtras());
        // The fragment is added only when none was restored after a configuration change.
        ft.add(R.id.cart_content_fragment,mCartContentFragment,"CartActivityContentFragment")
                                                .commit();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the statistics singleton after the framework's own onStop has run.
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void loadData() {}

    @Override
    public void refreshView() {}


}
