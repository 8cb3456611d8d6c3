/*
 * Checks that RxLocation.locate hands its subscriber a successful fix, converted into WGS-84 from
 * the position the location client reports. The system property fixes that reported position. The
 * subscriber stores the fix it receives, and the test converts the fix back to compare it with the
 * input.
 */
package com.ch999.jiujibase.RxTools.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RxLocationTest {

    @Test
    public void locateHandsTheClientsPositionOverInWgs84() {
        // Cleared in finally, so the fixed position does not reach other tests in the same JVM
        // even if an assertion fails.
        System.setProperty("amap.stub.location", "30.5,114.3");
        try {
            // A one-element array lets the anonymous subscriber pass its result out of the
            // callback.
            Gps[] result = new Gps[1];
            RxLocation.get().locate(RuntimeEnvironment.getApplication()).subscribe(new LocationSubscriber() {
                @Override
                public void onLocatedSucc(Gps gps) {
                    result[0] = gps;
                }

                @Override
                public void onLocatedFail(Throwable e) {
                    fail(e.toString());
                }
            });
            ShadowLooper.idleMainLooper();

            assertNotNull(result[0]);
            assertEquals(0, result[0].getState());
            // The client reports GCJ-02, which inside China is shifted from WGS-84.
            assertTrue(Math.abs(result[0].getWgLat() - 30.5) > 1e-4);
            // Converting the fix back with gps84_To_Gcj02 must return 30.5 and 114.3 to within
            // 1e-4. This shows that the change applied was the inverse of that conversion, not
            // some other shift.
            Gps back = PositionUtil.gps84_To_Gcj02(result[0].getWgLat(), result[0].getWgLon());
            assertEquals(30.5, back.getWgLat(), 1e-4);
            assertEquals(114.3, back.getWgLon(), 1e-4);
        } finally {
            System.clearProperty("amap.stub.location");
        }
    }
}
