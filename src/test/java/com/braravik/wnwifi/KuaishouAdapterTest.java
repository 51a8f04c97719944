package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GroMore's Kuaishou adapter, called as GroMore calls it: entry class by name, 9000, then loads. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdapterTest {

    @Test
    public void entryGivesTheFactoryAndEachMappedTypeLoadsItsAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object entry = Class.forName("a.b.c.d.e.f.kou.KouFunction").getDeclaredConstructor().newInstance();
        Object factory = GroMoreDouble.call(entry, 9000);
        assertEquals("kouimpl.AdapterImpl", factory.getClass().getName());
        // 20002 draw, 20004 interstitial, 20005 native, 20007 splash.
        for (int type : new int[] {20002, 20004, 20005, 20007}) {
            GroMoreDouble gromore = new GroMoreDouble();
            Object adapter = gromore.load(factory, type, activity, "4000" + type);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("type " + type, 1, gromore.loaded.size());
            assertTrue("type " + type, gromore.ad == adapter);
        }
    }
}
