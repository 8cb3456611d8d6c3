package com.ch999.xpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ch999.jiujibase.jpush.receiver.CustomPushReceiver;
import com.ch999.xpush.request.PushReportControl;
import com.ch999.xpush.util.PririlixPush;
import com.ch999.xpush.util.SettingSPUtils;
import com.xuexiang.xutil.XUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {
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

    /** The set-up PririlixApplication runs: the push token is reported and the gateway's id kept. */
    @Test
    public void registeringReportsTheTokenAndKeepsTheGatewaysReferenceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushReportControl.setBaseUrl("https://m.mall.example");
        XUtil.init(app);
        PririlixPush.getInstance().initPushClient(app, 1000, 1003, CustomPushReceiver.class);
        PririlixPush.getInstance().register();
        for (int i = 0; i < 300 && SettingSPUtils.getInstance().getPushRefId().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ref1", SettingSPUtils.getInstance().getPushRefId());
    }
}
