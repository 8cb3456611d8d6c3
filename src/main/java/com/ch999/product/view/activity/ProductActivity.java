/*
 * Shows a product category screen by putting a ProductCategoryFragment into product_main_frame,
 * with the action bar hidden and stops reported to statistics.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.statistics.Statistics;

public class ProductActivity extends PririlixBaseActivity {

    private ProductCategoryFragment mFragmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden only when the theme supplies one.
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();
        setContentView(R.layout.activity_product);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {
        // Reuse the fragment restored into the container after recreation; otherwise add a new one.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.product_main_frame) instanceof ProductCategoryFragment) {
            mFragmentView = (ProductCategoryFragment) fm.findFragmentById(R.id.product_main_frame);
            return;
        }
        mFragmentView = new ProductCategoryFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.product_main_frame, mFragmentView);
        // commit schedules the add, so the fragment is attached only after setUp returns.
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the statistics singleton.
        Statistics.getInstance().onStop(this);
    }
}
