package com.ch999.product.view.activity;

import android.os.Bundle;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.view.fragment.AllCommentFragment;

/**
 * All comments of one product on their own screen (route product/comment/:productId): the comment
 * fragment of the detail page, opened on the tab given by the int extra "type".
 */
public class AllCommentActivity extends PririlixBaseActivity implements AllCommentFragment.ICommentFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllCommentFragment fragment = new AllCommentFragment(this);
        fragment.deliverProductId(getIntent().getStringExtra("productId"));
        if (getIntent().hasExtra("type")) {
            fragment.setSelectTab(getIntent().getIntExtra("type", 0));
        }
        // replace: a copy restored after recreation has lost its product id, so it
        // gives way to this one rather than lying under it
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onCommentBackClick() {
        finish();
    }
}
