/*
 * Runs an ad adapter, created by class name, through AdapterExample.GroMore, which records the
 * adapter's callbacks as strings in its events list. setUp gives each test a fresh plain activity
 * and a fresh harness, so events never carry over between tests. loadsAndShows loads one type
 * code, requires a "load success" event and a non-null ad, clears the events, then shows the ad
 * and requires a "show" event. One test covers init; the others each cover one type code, 20001
 * through 20007.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GDT adapter as GroMore runs it: GngFunction's init, then each ad type loaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {

    private Activity activity;
    private AdapterExample.GroMore gdt;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gdt = new AdapterExample.GroMore("a.b.c.d.e.f.gng.GngFunction", "GDT");
    }

    /** Loads type with a slot id and shows it: success comes first, the show follows. */
    private Object loadsAndShows(int type, boolean express) {
        Object ad = gdt.load(type, "type " + type, "slot", express, activity);
        // The events list is the failure message, so a failing assert prints every callback the
        // adapter made.
        assertTrue(gdt.events.toString(), gdt.events.contains("load success"));
        assertNotNull(ad);
        // Clearing here makes the "show" check below count only events raised by the show call,
        // not by the load.
        gdt.events.clear();
        AdapterExample.GroMore.show(ad, activity);
        assertTrue(gdt.events.toString(), gdt.events.contains("show"));
        return ad;
    }

    @Test
    public void initStartsTheSdkAndReportsSuccess() {
        gdt.init(activity);
        assertTrue(gdt.events.toString(), gdt.events.contains("init success"));
    }

    @Test
    public void bannerLoadsAndShows() {
        loadsAndShows(20001, false);
    }

    @Test
    public void selfRenderLoadsAndShowsThenAnswersGdtsInstallDialog() {
        Object ad = loadsAndShows(20002, false);
        // Code 8212 is applied to the shown ad and must return 1; the looper is then idled so the
        // dialog's button 0 can be pressed and recorded as an event.
        assertEquals(1, AdapterExample.GroMore.apply(ad, AdapterExample.GroMore.call(8212)));
        AdapterExample.GroMore.idle();
        assertTrue(gdt.events.toString(), gdt.events.contains("dialog button 0"));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        loadsAndShows(20003, false);
    }

    @Test
    public void interstitialLoadsAndShows() {
        loadsAndShows(20004, false);
    }

    @Test
    public void nativeExpressLoadsAndShows() {
        loadsAndShows(20005, true);
    }

    @Test
    public void rewardVideoLoadsAndShows() {
        loadsAndShows(20006, false);
    }

    @Test
    public void splashLoadsAndShows() {
        loadsAndShows(20007, false);
    }
}
