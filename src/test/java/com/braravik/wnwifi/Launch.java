package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity;
import com.fenrizo.backend.BackendStub;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app the way the launcher does, with the backend stand-in where the manifest points. */
final class Launch {

    private Launch() {
    }

    static String setting(String name) throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(name);
    }

    /** The backend stand-in, listening where the manifest's GROMORE_BACKEND_URL points, for one test. */
    static final class Backend extends ExternalResource {
        final BackendStub stub = new BackendStub();

        @Override
        protected void before() throws Exception {
            stub.start(Uri.parse(setting("GROMORE_BACKEND_URL")).getPort());
        }

        @Override
        protected void after() {
            stub.stop();
        }
    }

    private static boolean providersCreated;

    static ActivityController<? extends Activity> launcher() throws Exception {
        // Android creates the manifest's providers (androidx.startup, which starts ProcessLifecycleOwner)
        // when the process starts; Robolectric leaves that to the test.
        if (!providersCreated) {
            providersCreated = true;
            Robolectric.setupContentProvider(InitializationProvider.class, "com.braravik.wnwifi.androidx-startup");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    /** Runs the main looper for about ms milliseconds of clock, letting background threads work too. */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the looper until a view showing text is on the activity's screen, or 10 s have passed. */
    static boolean showsWithin10s(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (shows(activity.getWindow().getDecorView(), text) != null) {
                return true;
            }
            run(50);
        }
        return false;
    }

    /** The shown view under view that shows text, or null. */
    static View shows(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View shown = shows(((ViewGroup) view).getChildAt(i), text);
                if (shown != null) {
                    return shown;
                }
            }
        }
        return null;
    }

    /** Taps 跳过 on each splash ad that splash shows, until it finishes (within 30 s). */
    static void skipSplashAds(Activity splash) throws InterruptedException {
        for (int i = 0; i < 600 && !splash.isFinishing(); i++) {
            View skip = shows(splash.getWindow().getDecorView(), "跳过");
            if (skip != null) {
                skip.performClick();
            }
            run(50);
        }
    }

    /** First start with the agreement accepted, run through the splash chain into home. */
    static ActivityController<HomeActivity> toHome() throws Exception {
        ActivityController<? extends Activity> splash = launcher();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        skipSplashAds(splash.get());
        ActivityController<HomeActivity> home = next(splash.get(), HomeActivity.class);
        splash.pause().stop().destroy();
        return home;
    }

    /**
     * A first start of the xiaomi channel's build (the channel that sets the ad-dialog config) into home,
     * then the calculator's enter ad shown and closed until the ad-feedback popup shows: the fifth shown
     * ad, after home's two splash ads. The calculator that the popup shows on.
     */
    static Coxk2EvnCxbjqAcctivity toAdFeedbackPopup() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putString("MARKET_CHANNEL", "xiaomi");
        HomeActivity home = toHome().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_tools);
        run(500);
        for (int enterAds = 1; ; enterAds++) {
            home.findViewById(R.id.card_calculator).performClick();
            Coxk2EvnCxbjqAcctivity calculator = next(home, Coxk2EvnCxbjqAcctivity.class).get();
            assertTrue(showsWithin10s(calculator, "广告"));
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals(enterAds == 3, popup != null && popup.isShowing());
            if (enterAds == 3) {
                return calculator;
            }
            shows(calculator.getWindow().getDecorView(), "×").performClick();
            calculator.finish();
            run(500);
        }
    }

    /** The activity that from starts next (within 30 s), which must be of the expected class, created and resumed. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (int i = 0; next == null && i < 600; i++) {
            run(50);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Answers the activity's open permission request as the system does when the user allows it. */
    static void allow(Activity activity) throws InterruptedException {
        // Earlier starts are in the same record; the request is the latest start for a result.
        ShadowActivity.IntentForResult request = null;
        for (int i = 0; i < 100 && (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())); i++) {
            request = shadowOf(activity).getNextStartedActivityForResult();
            if (request == null) {
                run(50);
            }
        }
        assertNotNull("no permission request", request);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        run(200);
    }
}
