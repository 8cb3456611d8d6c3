/*
 * Keeps one fragment per tab in mFragments, tagged "tab" plus its index. A tab is created the
 * first time it is shown, and the other tabs are hidden rather than removed, so switching keeps
 * each tab's state. onCreate and onNewIntent both go through showTab(Intent), and clicks on the
 * tab views go through showTab(int, Bundle) with no extras. After a restore, the array is refilled
 * from the fragment manager by those tags before the first showTab, so existing tabs are reused.
 * setUp then starts the update check, the device registration and, with consent, the beacon
 * service.
 */
package ch999.app.UI.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ch999.app.UI.Presenter.LoadPresenter;
import ch999.app.UI.R;
import ch999.app.UI.service.LocalBeaconService;

import cn.jpush.android.api.JPushInterface;

import com.ch999.cart.view.CartInfoFragment;
import com.ch999.home.view.HomeFragment;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;
import com.ch999.user.view.NewUserCenterFragment;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import config.PreferencesProcess;

import okhttp3.Call;

/**
 * The main screen: five tabs (home, categories, stores, cart, user centre) below one container.
 * The "main" route picks the tab by its "index" extra (0 to 4) and hands the route's extras
 * ("addorder", "openCamera", ...) on to that tab's fragment as its arguments.
 */
public class MainActivity extends PririlixBaseActivity implements View.OnClickListener {

    /** True while the main screen exists, so the splash is skipped when the app is reopened. */
    public static boolean isAppStarted = false;

    /**
     * The cart's index in TAB_IDS and in createTab; isCartPage and the isInMain argument depend on
     * it.
     */
    private static final int TAB_CART = 3;
    /**
     * A tab's position here is also its slot in mFragments, the number in its tag and its case in
     * createTab, so adding or moving a tab means changing all of them together.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_store, R.id.tab_cart, R.id.tab_user};

    /**
     * One slot per entry of TAB_IDS; a slot is null until that tab has been created.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 until the first showTab, so isCartPage is false before any tab is shown.
     */
    private int mCurrentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_main);
        // Static, so it is shared across instances; onDestroy sets it back to false.
        isAppStarted = true;
        // On a restore the fragment manager has already brought the tabs back. Without this
        // lookup, showTab would add a second fragment under the same tag.
        if (savedInstanceState != null) {
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        findViewById();
        showTab(getIntent());
        setUp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent first, so later getIntent calls see the new route's extras.
        setIntent(intent);
        showTab(intent);
    }

    @Override
    public void findViewById() {
        for (int id : TAB_IDS) {
            // Every tab view gets the same listener; onClick tells them apart by id.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void setUp() {
        // The update check, the device registration and the beacon start run on every onCreate,
        // including one after a restore.
        checkUpdate();
        // The push registration id goes to the IM server, once a start.
        new LoadPresenter(context, null).saveUserDevice(context, JPushInterface.getRegistrationID(context));
        // Store beacons are looked for once the user has consented, as the application's set-up.
        if (PreferencesProcess.getBoolean("AgreementAcceptance", false)) {
            // Calling startService again while the service runs reaches its onStartCommand instead
            // of creating a second service.
            startService(new Intent(this, LocalBeaconService.class));
        }
    }

    @Override
    public void onClick(View v) {
        // A click passes no extras, so an existing tab is reused with its state rather than
        // rebuilt.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i, null);
            }
        }
    }

    private void showTab(Intent intent) {
        // An intent without an index shows the home tab, index 0.
        Bundle extras = intent.getExtras();
        showTab(intent.getIntExtra("index", 0), extras);
    }

    /**
     * An index out of range shows the home tab. Extras other than "index" rebuild the tab's
     * fragment, so it reads them as its arguments.
     */
    private void showTab(int index, Bundle extras) {
        // An index of 7 or -1, for example, shows the home tab.
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Extras count as new when they hold anything besides index: {index=3} alone keeps the
        // existing cart, while {index=3, addorder=...} rebuilds it; null extras from a click never
        // rebuild.
        boolean newExtras = extras != null && (extras.size() > 1 || !extras.containsKey("index"));
        if (mFragments[index] != null && newExtras) {
            // The old fragment is dropped from the array now but removed from the container only
            // by the transaction committed at the end of this method.
            transaction.remove(mFragments[index]);
            mFragments[index] = null;
        }
        if (mFragments[index] == null) {
            // A new tab is added hidden and then shown below: the tabs load their data when they
            // are shown (onHiddenChanged), the first time too (the cart asks for its list there).
            mFragments[index] = createTab(index, extras);
            // This add is committed in its own transaction ahead of the main one, so the show
            // below acts on a fragment that is already added.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[index], "tab" + index)
                    .hide(mFragments[index]).commitAllowingStateLoss();
        }
        // Every created tab is shown or hidden in this one transaction, so only the chosen tab of
        // mFragments is left visible.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                continue;
            }
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            // The home tab's dialogs (birthday greeting, its pages' pop-up ads) show only while it is shown.
            if (mFragments[i] instanceof HomeFragment) {
                ((HomeFragment) mFragments[i]).showBirthdayDialog(i == index);
            }
        }
        // commitAllowingStateLoss does not throw when the state is already saved, as it can be
        // when onNewIntent arrives while the activity is in the background.
        transaction.commitAllowingStateLoss();
        // Recorded for isCartPage once the transaction is queued.
        mCurrentIndex = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Selected state marks the chosen tab view and clears it on the others.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    private Fragment createTab(int index, Bundle extras) {
        // A copy of the extras, so isInMain below is added only to the cart's arguments and not to
        // the intent.
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = new ProductCategoryFragment();
                break;
            case 2:
                fragment = new TopciNearByStoreFragment();
                break;
            case TAB_CART:
                args.putBoolean("isInMain", true);
                fragment = new CartInfoFragment();
                break;
            case 4:
                fragment = new NewUserCenterFragment();
                break;
            // Covers index 0, the home tab, since showTab has already turned any out-of-range
            // index into 0.
            default:
                fragment = new HomeFragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /** Whether the cart tab is showing; web pages opened from it are told so. */
    public boolean isCartPage() {
        // True only after showTab has chosen index 3, whether by a click or by a route.
        return mCurrentIndex == TAB_CART;
    }

    /**
     * A newer version with a download link opens the upgrade screen.
     */
    private void checkUpdate() {
        new PririlixBaseControl().checkUpdate(context, true, new ResultCallback<UpdateBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed check is only logged, and no upgrade screen is offered.
                e.printStackTrace();
            }

            @Override
            public void onSucc(Object result, String msg, String otherMsg, int id) {
                UpdateBean bean = (UpdateBean) result;
                // Both conditions are needed: a server version of 120 against an installed 118
                // with an empty link shows nothing, and neither does 118 against 118 with a link.
                if (bean.getVersionCode() > Tools.getVersionCode(context) && !TextUtils.isEmpty(bean.getLink())) {
                    PririlixUpgradeActivity.start(context, bean);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        isAppStarted = false;
        super.onDestroy();
    }
}
