/*
 * Checks the launcher's static uninstall shortcut. The home screen is reached and stopped, the
 * shortcut's intent is read from the launcher activity's shortcuts XML, and its target activity is
 * built from that intent. That screen first shows a splash ad and holds back the question until 跳过
 * ends the ad. Confirming with 仍要卸载 must start ACTION_UNINSTALL_PACKAGE on the package URI of the
 * app itself.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class UninstallShortcutTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void theLaunchersUninstallShortcutAsksAfterItsSplashAdAndConfirmAsksTheSystemToUninstall() throws Exception {
        // Home is paused and stopped first, so the shortcut's activity starts over a backgrounded
        // app.
        Launch.toHome().pause().stop();
        Intent shortcut = launcherShortcut("uninstall");
        Activity screen = Robolectric.buildActivity(
                Class.forName(shortcut.getComponent().getClassName()).asSubclass(Activity.class), shortcut).setup().get();
        View decor = screen.getWindow().getDecorView();

        // Its splash ad comes first; the question shows once 跳过 ends it.
        assertTrue(Launch.showsWithin10s(screen, "广告"));
        // While the ad is up, the question text must not be found on screen.
        assertNull(Launch.shows(decor, "确定要卸载吗？"));
        Launch.shows(decor, "跳过").performClick();
        assertTrue(Launch.showsWithin10s(screen, "确定要卸载吗？"));

        Launch.shows(decor, "仍要卸载").performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + screen.getPackageName(), uninstall.getDataString());
    }

    /** The intent of the launcher activity's static shortcut id, read from its manifest meta-data as the system reads it. */
    private static Intent launcherShortcut(String id) throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo launcher = packages.getActivityInfo(packages.getLaunchIntentForPackage(
                RuntimeEnvironment.getApplication().getPackageName()).getComponent(), PackageManager.GET_META_DATA);
        XmlResourceParser xml = launcher.loadXmlMetaData(packages, "android.app.shortcuts");
        String shortcutId = null;
        // The loop keeps the id of the latest shortcut tag and parses an intent tag only under a
        // matching id; with shortcuts a and uninstall, an intent under a is passed over and the
        // first intent under uninstall is returned.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && "shortcut".equals(xml.getName())) {
                shortcutId = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "shortcutId");
            } else if (event == XmlPullParser.START_TAG && "intent".equals(xml.getName()) && id.equals(shortcutId)) {
                // The same parser serves as both the XmlPullParser and the AttributeSet, so
                // parseIntent reads the intent tag the parser stands on.
                return Intent.parseIntent(RuntimeEnvironment.getApplication().getResources(), xml, xml);
            }
        }
        // Reaching the end of the document with no matching intent fails the test.
        throw new AssertionError("no shortcut " + id);
    }
}
