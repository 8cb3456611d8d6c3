package com.ch999.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Statistics is a process-wide singleton: a sandbox of its own gives this test a fresh one.
@Config(instrumentedPackages = "com.ch999.statistics.sandbox")
public class StatisticsTest {

    @Test
    public void recordedEventIsSentToTheServerAndLeavesTheStore() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The application has initialised statistics with the shop's server; its queue is
            // pointed at this test's server instead.
            Application app = RuntimeEnvironment.getApplication();
            Statistics statistics = Statistics.getInstance().init(app);
            Field queue = Statistics.class.getDeclaredField("connectionQueue_");
            queue.setAccessible(true);
            ((ConnectionQueue) queue.get(statistics)).setServerURL("http://127.0.0.1:" + server.getAddress().getPort() + "/statistic");
            Map<String, String> data = new HashMap<>();
            data.put("productId", "42");
            statistics.recordEvent("product_detail", 1, "https://m.shop.example/product/42", "2026-12-14 08:00:00", data);

            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.contains("product_detail") && body.contains("AccessLog"));
            StatisticsStore store = new StatisticsStore(app);
            for (int i = 0; i < 50 && !store.isEmptyConnections(); i++) {
                Thread.sleep(100);
            }
            assertEquals(0, store.connections().length);
        } finally {
            server.stop(0);
        }
    }
}
