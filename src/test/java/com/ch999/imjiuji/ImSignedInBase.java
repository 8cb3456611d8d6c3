/*
 * Sets up tests that need a signed-in member with the IM running. Before each test it starts a
 * local ApiServer, points the app at it through a system property, resets the IM service and
 * stores the member in Realm. It then runs the app's SDK start and the IM start, and polls until
 * the conversation database is open and the IM uid has been recorded. Screens opened through open
 * are collected in opened, so the teardown can destroy them before it resets the IM service again,
 * removes the property and closes the server.
 */
package com.ch999.imjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ch999.app.UI.PririlixApplication;

import com.beetle.im.IMService;
import com.ch999.baseres.BaseAppliction;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.util.BaseData;

import config.PreferencesProcess;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/** Tests that start with the member signed in to the new IM against the stand-in server. */
public abstract class ImSignedInBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<ActivityController<?>> opened = new ArrayList<>();
    protected ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server bind any free port, and baseUrl reports the port actually bound,
        // which is why the property is set from it.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // The IM service is reset here and again in stop, so each test begins and ends with a
        // reset IM service.
        IMService.getInstance().resetStandIn();
        storeMember();
        // Consent given, the SDKs start as the splash starts them; then the member's sign-in
        // starts the IM, as the login screen does.
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        PririlixApplication.createInit(app, (PririlixApplication) app);
        IMPririlixHelper.getInstance().initIM();
        // Sign-in completes through asynchronous and posted work, so setup is finished only once
        // the database exists and the stored current uid reads 20001.
        waitFor(() -> ConversationDB.getInstance().getDb() != null
                && IMSPManager.getLong(IMSPManager.CURRENT_UID) == 20001);
    }

    /** The member signed in (user 1001, as the login screen stores it), with nothing else stored. */
    public static void storeMember() {
        // deleteAll runs in the same transaction as the insert, so the transaction leaves exactly
        // one BaseData record, holding the device id, user id 1001 and its token.
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(r -> {
            r.deleteAll();
            BaseData data = new BaseData();
            data.setUUID("test-device");
            data.setUserId("1001");
            data.setAuthorization("seed-token-1001");
            r.copyToRealm(data);
        });
    }

    @After
    public void stop() {
        // Each screen opened through open is torn down through pause, stop and destroy before the
        // IM service is reset and the server goes away.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        IMService.getInstance().resetStandIn();
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Polls up to 500 rounds, each idling the main looper and then sleeping 10 ms, which is about
     * 5 seconds of real time. A final idle and check always run, and the test fails with "timed
     * out" if the condition is still false.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The intent must exist and name the expected activity class. setup then drives the activity
     * through its create, start and resume steps, and the controller is kept so that stop can
     * destroy the activity.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
