package com.lanvaren.jiangnanbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.mvvm.v.activity.DeviceCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theAppStartsTheWaterSdkAndItsDeviceScreenOpens() {
        assertSame(RuntimeEnvironment.getApplication(), WaterSDK.getApplication());
        assertNotNull(WaterSDK.getWaterApi());
        // the SDK's screen builds its view models from the SDK's application; with no customer
        // handed over it says so and closes, before anything reaches for the device
        DeviceCameraActivity screen = Robolectric.buildActivity(DeviceCameraActivity.class).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
