/*
 * Runs the Baidu family through AdapterExample.GroMore, which plays GroMore's side. Each test
 * loads one ad type by its type code and checks that the load reported success and gave an ad
 * object. It then shows that object on a plain Robolectric activity and taps it, expecting a show
 * event followed by a click.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Baidu adapter as GroMore runs it: BduFunction's banner (feed and express) and native feed. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {

    private Activity activity;
    private AdapterExample.GroMore baidu;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No init call is made, so each test loads straight after the factory is built from the
        // entry class.
        baidu = new AdapterExample.GroMore("a.b.c.d.e.f.bdu.BduFunction", "Baidu");
    }

    /** Loads type with a slot id: success comes first; returns the ad object. */
    private Object loads(int type, boolean express) {
        Object ad = baidu.load(type, "type " + type, "baidu-slot", express, activity);
        // The event list is the failure message, so a failed load prints what the adapter did
        // report.
        assertTrue(baidu.events.toString(), baidu.events.contains("load success"));
        assertNotNull(ad);
        // Clearing here makes show and click the first two events, the indexes that showsAndClicks
        // checks.
        baidu.events.clear();
        return ad;
    }

    /** Shows the ad as GroMore does and taps it: it reports its show, then the click. */
    private void showsAndClicks(Object ad) {
        AdapterExample.GroMore.show(ad, activity);
        AdapterExample.tapAndClose(activity);
        // Index 0 must be show and index 1 click, so a click reported before its show fails.
        assertEquals(baidu.events.toString(), "show", baidu.events.get(0));
        assertEquals(baidu.events.toString(), "click", baidu.events.get(1));
    }

    @Test
    public void feedBannerLoadsAndGivesItsView() {
        Object ad = loads(20001, false);
        // Call 6081 asks the ad object for its view. Because a View comes back, GroMore.show adds
        // it directly instead of sending 8159 with a container.
        assertTrue(AdapterExample.GroMore.apply(ad, AdapterExample.GroMore.call(6081)) instanceof View);
        showsAndClicks(ad);
    }

    @Test
    public void expressBannerLoadsAndGivesItsView() {
        Object ad = loads(20001, true);
        assertTrue(AdapterExample.GroMore.apply(ad, AdapterExample.GroMore.call(6081)) instanceof View);
        showsAndClicks(ad);
    }

    @Test
    public void nativeFeedLoadsAndGivesItsInfo() {
        Object ad = loads(20005, false);
        // The native feed exposes its info as the Bridge's value set. Key 8045 is what
        // AdapterExample prints as the title, and 8060 is the material type, here 3.
        SparseArray<Object> info = ((Bridge) ad).values().sparseArray();
        assertEquals("广告", info.get(8045));
        assertEquals(3, info.get(8060));
        showsAndClicks(ad);
    }
}
