/*
 * Hosts one of several order or staff screens in a single container, choosing the fragment in
 * onCreate from the launching intent's extras. A "cls" extra names the screen. Without it, an
 * order id in either spelling selects the order detail screen. A routed raw URL that points at the
 * delivery-log page or names the order-state fragment overrides both. The choice is made by
 * substring match against fragment class names, tested in a fixed order, with the staff home
 * screen as fallback; back press finishes the activity, and onStart/onStop report to the
 * statistics tracker.
 */
package com.ch999.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.fragment.NewOrderDetailFragment;
import com.ch999.order.view.OrderStateFragment;
import com.ch999.order.view.SaffRewardFragment;
import com.ch999.order.view.StaffChartsFragment;
import com.ch999.order.view.StaffHomeFragment;
import com.ch999.statistics.Statistics;
import com.github.mzule.activityrouter.router.Routers;
import com.gardevex.mylib.Tools.Logs;

public class OrderActivity extends PririlixBaseActivity {
    /**
     * Defaults to this activity's own class name, which contains none of the fragment names tested
     * below, so an intent with no relevant extras ends on the staff home fragment.
     */
    private String mCls = OrderActivity.class.getName();
    private String raw_url;

    /**
     * Base-class hooks left empty; all setup happens in onCreate.
     */
    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        Logs.Debug("gg==========order==1" + getIntent().getStringExtra("cls"));
        // An explicit "cls" extra beats the order-id rule below, but the raw-URL rule can still
        // override it.
        if (getIntent().hasExtra("cls"))
            mCls = getIntent().getExtras().getString("cls");

        if (!getIntent().hasExtra("cls") && (getIntent().hasExtra("orderid") || getIntent().hasExtra("orderId"))) {
            mCls = NewOrderDetailFragment.class.getName();
        }
        // A missing raw URL becomes an empty string, which the next check skips.
        if (getIntent().hasExtra(Routers.KEY_RAW_URL)){
            raw_url = getIntent().getExtras().getString(Routers.KEY_RAW_URL);
        } else {
            raw_url ="";
        }
        // Substring match, so any URL under the delivery-log path, or one carrying the order-state
        // class name, selects the order-state screen.
        if (!TextUtils.isEmpty(raw_url)&&(raw_url.contains("https://m.shop.example/member/order/delivery/logs/")||raw_url.contains(OrderStateFragment.class.getName()))){
            mCls = OrderStateFragment.class.getName();
        }


        // Uses contains rather than equals, so a cls value that embeds a class name among other
        // text still matches; branches are tried in this order and the first hit wins.
        if (mCls.contains(StaffChartsFragment.class.getName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new StaffChartsFragment())
                    .commit();
        } else if (mCls.contains(NewOrderDetailFragment.class.getName())) {
               getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new NewOrderDetailFragment())
                    .commit();
        } else if (mCls.contains(SaffRewardFragment.class.getName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new SaffRewardFragment())
                    .commit();
        } else if (mCls.contains(OrderStateFragment.class.getName())) {
            OrderStateFragment orderStateFragment = new OrderStateFragment();
            Bundle bundle = new Bundle();
            // The order id in either spelling, as the order-id rule above takes it.
            String orderid = getIntent().hasExtra("orderId") ? getIntent().getStringExtra("orderId") : getIntent().getStringExtra("orderid");
            // When the id carries a repeated query part, only the text before it is kept, e.g.
            // "123&orderId=123" becomes "123".
            if(orderid.contains("&orderId=")){
                if(orderid.split("&orderId=").length>0){
                    orderid=orderid.split("&orderId=")[0];
                }

            }
            // Stored under the lower-case key whichever spelling the intent used.
            bundle.putString("orderid", orderid);
            if (getIntent().hasExtra("data")) {
                bundle.putSerializable("data", getIntent().getSerializableExtra("data"));
            }
            orderStateFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, orderStateFragment)
                    .commit();
        }
            else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new StaffHomeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press finishes the activity at once and consumes the event, so the base class never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                == KeyEvent.ACTION_DOWN) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the call in onStop so the statistics tracker sees the span while the
        // activity is visible.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }
}
