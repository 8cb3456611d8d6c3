package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.TextHandler;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartEndpointsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    /** The local service request of LocalServiceControl: stores nearest to lat/lng first. */
    @Test
    public void localServiceListsSeededStoresNearestFirstAndProductsBySales() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        RequestParams params = new RequestParams();
        params.put("lat", "25.49");
        params.put("lng", "103.79");
        MyHttp.get("https://m.shop.example/web/api/localService/localShopAndTopGoods/v1", params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                answer.set(String.valueOf(throwable));
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        JSONObject json = JSON.parseObject(answer.get());
        assertEquals(0, json.getIntValue("code"));
        JSONObject data = json.getJSONObject("data");
        assertEquals("示例三店", data.getJSONArray("nearStore").getJSONObject(0).getString("name"));
        assertEquals("0m", data.getJSONArray("nearStore").getJSONObject(0).getString("distance"));
        assertEquals(71002, data.getJSONArray("productRank").getJSONObject(0).getIntValue("ppid"));
    }
}
