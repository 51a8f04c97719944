/*
 * Launches the app and checks its service start: AppManager is initialized, AdUtils has its
 * key-value store, and exactly one app-state listener with a ForegroundAction of kind 2 is
 * registered. A second initServices call must then add no process-lifecycle observer and keep the
 * same store.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.util2.AdUtils;
import appmanager.AppManager;
import app.wifi.ui.ForegroundAction;
import appstate.AppStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsItsServicesOnce() throws Exception {
        Launch.launcher();
        App app = (App) RuntimeEnvironment.getApplication();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The observer count is taken after launch so that the repeated start can be compared
        // against it.
        int observers = process.getObserverCount();
        assertTrue(AppManager.INSTANCE.isInitialized());
        assertNotNull(AdUtils.kvStore);
        assertEquals(1, AppManager.INSTANCE.getAppStateListeners().size());
        AppStateListener listener = AppManager.INSTANCE.getAppStateListeners().iterator().next();
        assertEquals(2, ((ForegroundAction) listener.action).getKind());

        // A repeat keeps the one observer and the one store.
        Object store = AdUtils.kvStore;
        app.initServices();
        assertEquals(observers, process.getObserverCount());
        // Identity comparison, not equals, shows the store object was not rebuilt.
        assertTrue(store == AdUtils.kvStore);
    }
}
