package com.ch999.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ch999.topic.view.fragment.StoreSearchActivity;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
// Statistics is a process-wide singleton: a sandbox of its own gives this test a fresh one. Its first
// test binds it to that test's application, so the test that reads the store runs first.
@Config(instrumentedPackages = "com.ch999.statistics.sandbox")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StatisticsTest {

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

    /** The application sends statistics to the shop's server; the API setting takes them to the stand-in. */
    @Test
    public void recordedEventIsSentToTheServerAndLeavesTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("productId", "42");
        Statistics.getInstance().recordEvent("product_detail", 1, "https://m.shop.example/product/42", "2026-12-14 08:00:00", data);

        StatisticsStore store = new StatisticsStore(app);
        for (int i = 0; i < 100 && !store.isEmptyConnections(); i++) {
            Thread.sleep(100);
        }
        assertEquals(0, store.connections().length);
        // The processor logs the server's answer (a 404 would empty the store as well): the stand-in
        // kept the batch and counts the events of its AccessLog.
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("response");
        String answer = answers.isEmpty() ? "" : answers.get(answers.size() - 1).msg;
        assertTrue(answer, answer.matches("(?s).*\"code\":0.*\"data\":[1-9].*"));
    }

    /** A screen that names its view (the store search records itself as AddressSearchActivity) is sent under that name. */
    @Test
    public void screenNamingItsViewIsSentUnderThatName() throws Exception {
        Statistics.getInstance().setLoggingEnabled(true);
        Robolectric.buildActivity(StoreSearchActivity.class).setup();

        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Statistics")) {
                sent |= item.msg.contains("\"pathCode\":\"AddressSearchActivity\"");
            }
        }
        assertTrue(sent);
    }
}
