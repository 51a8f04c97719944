/*
 * Inflates the splash layout through its generated binding with the application context and checks
 * that the resources resolve: the progress bar has id pb_initial and a maximum of 100, and
 * app_name reads "WiFi".
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.braravik.wnwifi.databinding.ActivitySplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void splashLayoutInflatesFromTheResourceApk() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.pb_initial, binding.initialProgressBar.getId());
        assertEquals(100, binding.initialProgressBar.getMax());
        assertEquals("WiFi", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
