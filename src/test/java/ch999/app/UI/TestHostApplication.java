/*
 * Runs after every test to settle what the host process keeps from one test to the next. It first
 * gives the shared OkHttp client up to three seconds to finish its calls, then drops the cookie
 * store, and finally empties both Otto buses' subscriber maps. The order matters: answers still
 * arriving are delivered while the old screens are still registered, and only then are those
 * registrations cleared.
 */
package ch999.app.UI;

import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.ottoBusProvider.MyBusProvide;
import com.squareup.otto.Bus;

import org.robolectric.TestLifecycleApplication;

import okhttp3.Dispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The application as the tests run it, one per test. A device's process ends with its screens, but
 * the host keeps static state from one test to the next: screens a test left open stay subscribed
 * to the app's event buses and would take the next test's events, and answers on their way would
 * reach them in the next test. After each test the answers arrive and the screens are let go.
 * Registered for every test and the launcher in robolectric.properties.
 */
public class TestHostApplication extends PririlixApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // answers still on their way are delivered in this test, not to the next test's screens
        Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        // At most 300 rounds of 10 ms each. A call that never ends therefore delays the next test
        // by about 3 s instead of hanging it. The loop stops as soon as the running and queued
        // counts together reach zero.
        for (int i = 0; i < 300 && http.runningCallsCount() + http.queuedCallsCount() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so it is not lost. Every later sleep then throws
                // at once, so the remaining rounds pass without waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Robolectric resets only its own shadows' state: the cookies go, as they did with its store
        ThreadSafeCookieManager.reset();
        // The private maps of each bus, keyed by event type, are cleared by reflection. This drops
        // every registered handler and producer at once, whichever screen registered them.
        for (Bus bus : new Bus[]{BusProvider.getInstance(), MyBusProvide.getInstance()}) {
            for (String subscribers : new String[]{"handlersByType", "producersByType"}) {
                try {
                    Field field = Bus.class.getDeclaredField(subscribers);
                    field.setAccessible(true);
                    ((Map<?, ?>) field.get(bus)).clear();
                } catch (ReflectiveOperationException e) {
                    // A renamed or missing field stops the run loudly instead of leaving
                    // subscribers behind for the next test.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
