package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The home endpoints answer from server/home.json and the reminders set since. */
public class HomeEndpointsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void floorsComeByPageWithTheirProductsFilledIn() throws Exception {
        JsonObject first = call("GET", "/web/api/floors/v2?cityId=0&label=1&page=1").getAsJsonObject("data");
        JsonObject container = first.getAsJsonObject("container");
        assertEquals(4, container.getAsJsonArray("floor").size());
        assertEquals(2, container.get("totalPage").getAsInt());
        JsonObject entry = container.getAsJsonArray("floor").get(0).getAsJsonObject()
                .getAsJsonArray("content").get(1).getAsJsonObject();
        assertEquals("示例品牌A 手机 X1 Pro", entry.get("title").getAsString());
        assertEquals("https://m.store.example/product/1002", entry.get("link").getAsString());

        JsonObject second = call("GET", "/web/api/floors/v2?cityId=0&label=1&page=2").getAsJsonObject("data");
        assertEquals(3, second.getAsJsonObject("container").getAsJsonArray("floor").size());
        assertEquals(1, call("GET", "/web/api/floors/v2?label=9&page=1").get("code").getAsInt());
    }

    @Test
    public void aReminderShowsInTheFlashSaleUntilCancelled() throws Exception {
        assertEquals(0, call("POST", "/web/api/querecord/remindSnap/v2?id=9003").get("code").getAsInt());
        JsonObject item = laterSlotFirstItem();
        assertTrue(item.get("appointRemind").getAsBoolean());
        assertEquals("取消提醒", item.get("statusName").getAsString());

        call("POST", "/web/api/querecord/cancelRemind/v1?id=9003");
        assertFalse(laterSlotFirstItem().get("appointRemind").getAsBoolean());
        assertEquals(1, call("POST", "/web/api/querecord/remindSnap/v2?id=1").get("code").getAsInt());
    }

    private JsonObject laterSlotFirstItem() throws Exception {
        JsonArray floors = call("GET", "/web/api/floors/v2?label=2&page=1").getAsJsonObject("data")
                .getAsJsonObject("container").getAsJsonArray("floor");
        return floors.get(0).getAsJsonObject().getAsJsonObject("content").getAsJsonArray("product")
                .get(1).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private JsonObject call(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Original-Host", "m.shop.example");
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new byte[0]);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
