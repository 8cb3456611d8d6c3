/*
 * Reads the route's raw url, tests it for a series of substrings and creates the first matching
 * fragment. That fragment gets a copy of the intent's extras and replaces whatever the container
 * holds. Afterwards isCartPage lets other code ask which kind was chosen.
 */
package ch999.app.UI.View;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch999.app.UI.R;

import com.ch999.cart.view.CartInfoFragment;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.order.view.OrderEvaluateFragment;
import com.ch999.order.view.StaffHomeFragment;
import com.ch999.topic.view.fragment.NewShopPositionFragment;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;
import com.ch999.topic.view.fragment.TopicPririlixBuyFragment;
import com.ch999.topic.view.fragment.TopicRechargeFragmentNew;
import com.github.mzule.activityrouter.router.Routers;

/**
 * Hosts one fragment chosen by the url its route was opened with (staff page, comments,
 * recharge, hot topics, a store or the store list, the cart). The route's extras become the
 * fragment's arguments. A url none of these match closes the screen.
 */
public class LoadFragment extends PririlixBaseActivity {

    /**
     * Null until setUp finds a match; it stays null when an unknown url closes the screen, and
     * isCartPage then returns false.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        setUp();
    }

    @Override
    public void setUp() {
        // A route without a raw url gives an empty string, which matches none of the tests and
        // closes the screen.
        String url = getIntent().hasExtra(Routers.KEY_RAW_URL) ? getIntent().getStringExtra(Routers.KEY_RAW_URL) : "";
        // A copy, so the fragment's arguments are separate from the intent's extras.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // Checked in this order: a staff or comment url may also hold words of the later ones.
        if (url.contains("/staff/")) {
            mFragment = new StaffHomeFragment();
        } else if (url.contains("guestComments.aspx") || url.contains("member/comment")) {
            mFragment = new OrderEvaluateFragment();
        } else if (url.contains("operator/Recharge")) {
            mFragment = new TopicRechargeFragmentNew();
        } else if (url.contains("hottopic")) {
            mFragment = new TopicPririlixBuyFragment();
        } else if (url.contains("m.store.example/store")) {
            // A store id opens that store, otherwise the list of stores.
            boolean oneStore = args.containsKey("storeData") || args.containsKey("id") || args.containsKey("shopId");
            // Extras holding shopId, for example, give the single-store fragment; extras with none
            // of the three keys give the list.
            mFragment = oneStore ? new NewShopPositionFragment() : new TopciNearByStoreFragment();
        } else if (url.contains("cart")) {
            // Tested after the store url, so a store url that also contains "cart" opens the
            // store.
            mFragment = new CartInfoFragment();
        } else {
            // The return skips setArguments, so the null fragment is never used.
            finish();
            return;
        }
        mFragment.setArguments(args);
        // replace, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commit();
    }

    /** Whether this screen shows the cart; web pages opened from it are told so. */
    public boolean isCartPage() {
        return mFragment instanceof CartInfoFragment;
    }
}
