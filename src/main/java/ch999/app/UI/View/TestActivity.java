/*
 * A debug screen whose buttons open app pages, either through MDRouters URLs or through Intents.
 * The @ViewInject fields are bound by FinalActivity.initInjectedView in onCreate, and each names
 * onClick as its handler. onClick either routes at once or fills an Intent that is started at the
 * end. setUp logs the user name when checkLogin emits true, and the static start method launches
 * the screen with a "from" extra.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ch999.app.UI.R;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.view.activity.ProductActivity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.FinalActivity;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.ViewInject;

import rx.functions.Action1;

public class TestActivity extends PririlixBaseActivity implements View.OnClickListener {

    /**
     * Each annotation gives the view id and the name of the click method. The binding happens only
     * when initInjectedView runs after setContentView.
     */
    @ViewInject(id = R.id.activity_test, click = "onClick")
    LinearLayout activityTest;
    @ViewInject(id = R.id.btn_home, click = "onClick")
    Button btnHome;
    @ViewInject(id = R.id.btn_cart, click = "onClick")
    Button btnCart;
    @ViewInject(id = R.id.btn_order, click = "onClick")
    Button btnOrder;
    @ViewInject(id = R.id.btn_user, click = "onClick")
    Button btnUser;
    @ViewInject(id = R.id.btn_product, click = "onClick")
    Button btnProduct;
    @ViewInject(id = R.id.btn_topic, click = "onClick")
    Button btnTopic;
    @ViewInject(id = R.id.btn_msgcenter,click = "onClick")
    Button btnMsgcenter;
    @ViewInject(id = R.id.btn_login,click = "onClick")
    Button btnLogin;
    @ViewInject(id = R.id.btn_push,click = "onClick")
    Button btnPush;
    @ViewInject(id = R.id.btn_payment,click = "onClick")
    Button btnPayment;

    @Override
    public void setUp() {
        // checkLogin is subscribed with a single Action1, which handles emitted values only. The
        // user name is logged only when true is emitted.
        BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Logs.Debug("baseInfo===" + BaseInfo.getInstance(context).getInfo().getUserName());

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        // Injection must follow setContentView so that the annotated ids are found in the inflated
        // layout.
        FinalActivity.initInjectedView(this);
        // The inherited context field is assigned here and used by the router calls in onClick.
        context = this;
        refreshView();
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        // Only the cart and product cases assign an Intent. The order and message-center cases,
        // and ids without a case such as btn_payment, do nothing.
        Intent i = null;
        switch (v.getId()) {
            case R.id.btn_home:
                MDRouters.Builder builder = new MDRouters.Builder();
                builder.build("https://m.shop.example/home")
                        .create(context).go();
                break;
            case R.id.btn_cart:
                // The action comes from a string resource and the data is the login URI, so the
                // target is whichever activity's intent filter matches both.
                i = new Intent(getString(R.string.intent_action_9ji), Uri.parse("https://m.shop.example/login"));
                break;
            case R.id.btn_order:

                break;
            case R.id.btn_user:
                new MDRouters.Builder().build("https://m.shop.example/hottopic/")
                        .create(context).go();
                break;
            case R.id.btn_product:
                i = new Intent(context, ProductActivity.class);
                break;
            case R.id.btn_topic:
                new MDRouters.Builder().build("https://m.shop.example/store")
                        .create(context).go();
                break;
            case R.id.btn_msgcenter:
                break;
            case R.id.btn_login:
                // The name and pwd values travel as query parameters in the route URL.
                new MDRouters.Builder().build("https://m.shop.example/login?name=111&pwd=222")
                        .create(context).go();
                break;
            case R.id.btn_push:
                Log.e("xbl", "onClick: " );
                new MDRouters.Builder().build("https://m.shop.example/push")
                        .create(context).go();
                break;
        }
        // routed clicks leave no intent to start
        if (i != null) {
            startActivity(i);
        }
    }

    /**
     * Wraps the caller's iBeaconData as the "from" extra and starts the screen from the given
     * context.
     */
    public static void start(Context context, String iBeaconData) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("from", iBeaconData);
        context.startActivity(intent);
    }

}
