package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GroMore's Baidu adapter, called as GroMore calls it: entry class by name, 9000, then a load. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GroMoreDouble gromore = new GroMoreDouble();
    private final Object factory = GroMoreDouble.call(newEntry(), 9000);

    private static Object newEntry() {
        try {
            return Class.forName("a.b.c.d.e.f.bdu.BduFunction").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void showAndTap(View shown, View tapped) {
        activity.setContentView(shown);
        shadowOf(Looper.getMainLooper()).idle();
        tapped.performClick();
    }

    @Test
    public void feedBannerLoadsAndGivesItsViewWhichReportsShowAndClick() {
        gromore.load(factory, 20001, activity, "baidu-banner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gromore.loaded.size());
        View view = (View) GroMoreDouble.call(gromore.ad, 6081);
        showAndTap(view, view);
        assertEquals(Arrays.asList(1008, 1009), gromore.events);
    }

    @Test
    public void expressBannerRendersAndGivesItsViewWhichReportsShowAndClick() {
        gromore.load(factory, 20001, activity, "baidu-express", 8033, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gromore.loaded.size());
        View view = (View) GroMoreDouble.call(gromore.ad, 6081);
        showAndTap(view, view);
        assertEquals(Arrays.asList(1008, 1009), gromore.events);
    }

    @Test
    public void nativeFeedLoadsWithItsInfoAndReportsShowAndClickOnTheBoundViews() {
        gromore.load(factory, 20005, activity, "baidu-native");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gromore.loaded.size());
        assertEquals("广告", ((Bridge) gromore.ad).values().sparseArray().get(8045));
        assertEquals(3, ((Bridge) gromore.ad).values().sparseArray().get(8060));
        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        container.addView(button);
        GroMoreDouble.call(gromore.ad, 8159, 20033, activity, 8067, container, 8068, Collections.singletonList(button));
        showAndTap(container, button);
        assertEquals(Arrays.asList(1008, 1009), gromore.events);
    }
}
