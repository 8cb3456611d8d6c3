package com.gardevex.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.cookie.AddCookiesInterceptor;
import com.gardevex.mylib.http.cookie.ReceivedCookiesInterceptor;
import com.gardevex.mylib.http.iface.ObjectHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class MyHttpTest {

    static class Item {
        String name;
        int count;
    }

    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();
    private final AtomicReference<String> cookie = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // only this test's requests: a screen an earlier test left open may still ask for its own
            if (exchange.getRequestURI().getPath().matches(".*/(fail|UserCenter\\.aspx)")) {
                seen.set(exchange.getRequestHeaders().getFirst("X-Original-Host") + " " + exchange.getRequestURI());
                cookie.set(exchange.getRequestHeaders().getFirst("Cookie"));
            }
            exchange.getResponseHeaders().add("Set-Cookie", "token=abc");
            String body = exchange.getRequestURI().getPath().endsWith("/fail")
                    ? "{\"code\":5,\"userMsg\":\"sold out\"}"
                    : "{\"stats\":1,\"data\":[{\"name\":\"phone\",\"count\":2}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("shop.api.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.stop(0);
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void myHttpRequestOnExampleHostReachesLocalServerAndIsParsed() throws Exception {
        AtomicReference<List<Item>> answer = new AtomicReference<>();
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("page", 1);
        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params, new ObjectHandler<List<Item>>("data") {
            @Override
            public void onSuccess(int code, List<Item> response) {
                answer.set(response);
            }

            @Override
            public void onFailur(String errMsg, Exception e) {
                throw new AssertionError(errMsg, e);
            }
        });
        List<Item> items = await(answer);
        assertNotNull(items);
        assertEquals("phone", items.get(0).name);
        assertEquals(2, items.get(0).count);
        assertEquals("m.shop.example /app/2_0/UserCenter.aspx?act=list&page=1", seen.get());
    }

    @Test
    public void okHttpUtilsRejectionReachesOnErrorAndReceivedCookieIsSentBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new OkHttpUtils().initClient(new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(app))
                .addInterceptor(new AddCookiesInterceptor(app)).build(), app, false);
        for (int call = 0; call < 2; call++) {
            assertEquals("sold out", await(failingGet()));
        }
        assertEquals("m.mall.example /web/api/fail?id=7", seen.get());
        assertEquals("token=abc", cookie.get());
    }

    private AtomicReference<String> failingGet() {
        AtomicReference<String> error = new AtomicReference<>();
        new OkHttpUtils().get().url("https://m.mall.example/web/api/fail").param("id", 7).build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public String validateReponse(String response, int id) {
                        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        return json.getIntValue("code") == 0 ? "" : json.getString("userMsg");
                    }

                    @Override
                    public void onSucc(Object response, String extraData, String extraMsg, int requestCode) {
                        throw new AssertionError("accepted " + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error.set(e.getMessage());
                    }
                });
        return error;
    }
}
