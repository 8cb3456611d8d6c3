package com.gardevex.mylib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PositionUtilTest {

    @Test
    public void gpsPointInChinaIsShiftedForMapsAndConvertsBack() {
        Gps gcj = PositionUtil.gps84_To_Gcj02(25.04, 102.71);
        assertTrue(Math.abs(gcj.getWgLat() - 25.04) > 1e-4 && Math.abs(gcj.getWgLon() - 102.71) > 1e-4);
        Gps back = PositionUtil.gcj_To_Gps84(gcj.getWgLat(), gcj.getWgLon());
        assertEquals(25.04, back.getWgLat(), 1e-4);
        assertEquals(102.71, back.getWgLon(), 1e-4);
        Gps abroad = PositionUtil.gps84_To_Gcj02(48.85, 2.35);
        assertEquals(2.35, abroad.getWgLon(), 0);
    }
}
