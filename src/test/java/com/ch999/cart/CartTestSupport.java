package com.ch999.cart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ch999.baseres.BaseAppliction;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;

import config.PreferencesProcess;

import com.ch999.cart.model.CartListData;
import com.ch999.cart.request.CartControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import io.realm.Realm;
import okhttp3.Call;
import server.ApiServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-in server, a signed-in user and a wait that runs the main looper, for the cart tests. */
final class CartTestSupport {
    private CartTestSupport() {
    }

    /** The stand-in server, and what the application sets up on start for the cart's screens. */
    static ApiServer startServer(Context context) throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        PreferencesProcess.init(context, "ch999_pre");
        Statistics.STATISTICS_SERVER_URL = server.baseUrl() + "/statistic";
        Statistics.getInstance().init(context);
        return server;
    }

    static void stopServer(ApiServer server) {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** The user the app keeps after signing in (the row BaseInfo reads). */
    static void signIn(Context context) {
        BaseData user = new BaseData();
        user.setUUID("test-device");
        user.setUserId("1001");
        user.setUserName("张三");
        user.setUserMobile("13800000000");
        user.setCityId(530102);
        user.setCityName("昆明市");
        user.setAuthorization("token-1001");
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
    }

    /** Puts a product into the server's cart through the app's own request. */
    static void addToCart(Context context, int ppid, int count) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        new CartControl().addCart(context, ppid, count, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                done.set("error " + e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                done.set("ok");
            }
        });
        waitFor(() -> done.get() != null);
        if (!"ok".equals(done.get())) {
            throw new AssertionError(done.get());
        }
    }

    /** The cart as the server now lists it. */
    static CartListData cartList(Context context) throws InterruptedException {
        AtomicReference<CartListData> list = new AtomicReference<>();
        new CartControl().getCartList(context, new ResultCallback<CartListData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                list.set((CartListData) response);
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /** The basket ids of the cart, comma-joined as the cart screen hands them to confirm order. */
    static String basketIds(Context context) throws InterruptedException {
        StringBuilder ids = new StringBuilder();
        for (CartListData.CartBean group : cartList(context).getCart()) {
            for (CartListData.CartBean.ProductBean p : group.getProduct()) {
                ids.append(ids.length() == 0 ? "" : ",").append(p.getBasketId());
            }
        }
        return ids.toString();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
