/*
 * Starts LocationHelper with a position given through the yzb.location system property and checks
 * the location its callback receives. The singleton is initialised, given a callback and started.
 * The test waits for the success callback, stops the helper, and compares latitude, longitude,
 * city and address.
 */
package com.base.library.help;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.yzb.com.yzb_hemei.Screens;

import com.baidu.location.BDLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationHelper reports the location that the location stand-in gives. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @After
    public void tearDown() {
        // Clearing the property keeps this position from leaking into later tests in the same JVM.
        System.clearProperty("yzb.location");
    }

    @Test
    public void reportsTheDevicesLocation() {
        // Latitude first, then longitude, separated by a comma, matching the order the assertions
        // read them back.
        System.setProperty("yzb.location", "30.6540,104.0810");
        Context context = RuntimeEnvironment.getApplication();
        BDLocation[] found = new BDLocation[1];
        LocationHelper helper = LocationHelper.getInstance(context).initLocation(context)
                .setCallBack(new LocationHelper.LocationCallBack() {
                    @Override
                    public void callBackFailed() {
                    }

                    @Override
                    public void callBackSuccend(BDLocation location) {
                        found[0] = location;
                    }
                });
        helper.startLocation();
        Screens.waitUntil(() -> found[0] != null);
        helper.stop();

        assertEquals(30.6540, found[0].getLatitude(), 1e-9);
        assertEquals(104.0810, found[0].getLongitude(), 1e-9);
        assertEquals("成都市", found[0].getCity());
        assertEquals("四川省成都市锦江区春熙路", found[0].getAddrStr());
    }
}
