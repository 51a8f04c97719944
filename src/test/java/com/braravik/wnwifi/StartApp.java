/*
 * Reads the backend URL from the application's meta-data and serves a BackendStub on that URL's
 * port. It builds the launcher activity from the package's launch intent and then, for 5 s,
 * follows each activity the current one starts. Afterwards it draws the final decor and every
 * other window onto one bitmap. printTexts walks each window's view tree on the same pass.
 */
package com.braravik.wnwifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.fenrizo.backend.BackendStub;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the backend stand-in, the App from
 * the manifest, then the launcher activity; runs the main looper for a few seconds, prints the
 * activity shown and the texts on screen and writes target/start.png. Not a test: run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend stand-in listens where the manifest's GROMORE_BACKEND_URL setting points.
        String backendUrl = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("GROMORE_BACKEND_URL");
        BackendStub backend = new BackendStub();
        // Only the port is taken from the URL, so the app's requests to that address reach the
        // stub; the finally block stops the stub even when a step throws.
        backend.start(Uri.parse(backendUrl).getPort());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Fifty rounds of 100 ms make 5 s; each round sleeps the real thread as well as idling
            // the main looper by the same amount, so threads off the looper also get wall-clock
            // time.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // getNextStartedActivity consumes the recorded intent, so each started activity is
                // built once; an intent without a component is passed over and the current
                // activity stays.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            System.out.println("Activity shown: " + activity.getClass().getName());
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor's laid-out size; under the w360dp-h640dp-xhdpi qualifier,
            // at 2 pixels per dp, a full-screen decor gives 720 by 1280 pixels.
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            decor.draw(canvas);
            printTexts(decor);
            // Dialogs and popups are windows of their own, above the activity's.
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window == decor) {
                    continue;
                }
                printTexts(window);
                canvas.save();
                // Each other window is centred on the bitmap, e.g. a 600-pixel-wide dialog on the
                // 720-pixel bitmap shifts right by (720 - 600) / 2 = 60; save and restore drop the
                // shift before the next window.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality value 100 has no effect on the file.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window written to target/start.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * Depth-first over the tree; a view that is INVISIBLE or GONE is skipped together with all its
     * children, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text on screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
