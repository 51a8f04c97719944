package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Kuaishou adapter as GroMore runs it: KouFunction's factory, and a load of each type it maps. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdapterTest {

    @Test
    public void entryGivesTheFactoryAndEachMappedTypeLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterExample.GroMore kuaishou = new AdapterExample.GroMore("a.b.c.d.e.f.kou.KouFunction", "Kuaishou");
        assertEquals("kouimpl.AdapterImpl", kuaishou.factory.getClass().getName());
        // 20002 draw, 20004 interstitial, 20005 native, 20007 splash; Kuaishou slot ids are numbers.
        for (int type : new int[] {20002, 20004, 20005, 20007}) {
            kuaishou.events.clear();
            assertNotNull("type " + type, kuaishou.load(type, "type " + type, "4000" + type, false, activity));
            assertTrue("type " + type + " " + kuaishou.events, kuaishou.events.contains("load success"));
        }
    }
}
