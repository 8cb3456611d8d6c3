/*
 * Shows one TopciNearByStoreFragment in the shared fragment container and passes it a copy of the
 * route's extras as its arguments. A url ending in /local also sets START_INDEX to 0 and ISSEARCH
 * to false.
 */
package ch999.app.UI.View;

import android.os.Bundle;

import ch999.app.UI.R;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;
import com.github.mzule.activityrouter.router.Routers;

/**
 * The stores of the user's city (routes "City", "city", the stores url) with city choice and
 * search; the "local" url opens the plain list of nearby stores, without search.
 */
public class CityActivity extends PririlixBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        setUp();
    }

    @Override
    public void setUp() {
        // The extras are copied into a new Bundle so the additions below leave the intent's own
        // extras unchanged; with no extras, an empty Bundle is used.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // A route opened without a raw url gives an empty string, which matches no suffix, so the
        // fragment gets the extras unchanged.
        String url = args.getString(Routers.KEY_RAW_URL, "");
        if (url.endsWith("/local")) {
            args.putInt(TopciNearByStoreFragment.START_INDEX, 0);
            args.putBoolean(TopciNearByStoreFragment.ISSEARCH, false);
        }
        TopciNearByStoreFragment fragment = new TopciNearByStoreFragment();
        fragment.setArguments(args);
        // replace rather than add, so a second setUp swaps the fragment instead of stacking
        // another one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
