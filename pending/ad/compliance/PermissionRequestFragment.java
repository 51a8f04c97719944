/*
 * Opens a settings screen for a list of permission entries and waits for the matching result.
 * launchSettings resolves the intents for the list, launches the first one together with a
 * DispatchRunnable, and records the list. onSettingsResult compares each incoming code with the
 * fragment's "request_code" argument. Matching results first use up the pendingRequests counter.
 * Once the counter is zero, the next match removes the code from the shared PendingRequests list
 * and calls complete().
 */
package ad.compliance;

import app.ads.util.AdUtils;
import app.ads.util2.IntentLauncher;

import app.fragment.FragmentHost;
import app.fragment.FragmentHostCallbacks;

import fragmenthost.FragmentHostBase;

import tracking.PendingRequests;
import tracking.PermissionRecorder;

import android.app.Activity;
import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestFragment extends AdCallback {
    /**
     * Matching results still to absorb before completion. For example, a value of 2 makes the
     * third matching result complete.
     */
    public int pendingRequests = 0;

    public PermissionRequestFragment(FragmentHostCallbacks fragmentHostCallbacks) {
        super(fragmentHostCallbacks);
    }

    @Override
    public final void launchSettings(Activity activity, ArrayList arrayList, int i) {
        List resolveSettingsIntents = AdUtils.resolveSettingsIntents(activity, arrayList, false);
        // The fragment must be a FragmentHostBase, or this cast throws ClassCastException.
        IntentLauncher.launchFirstIntent(activity, (FragmentHostBase) this.fragment, resolveSettingsIntents, i, new DispatchRunnable(1, this));
        PermissionRecorder.record(arrayList);
    }

    @Override
    public final void onSettingsResult(int i) {
        boolean matches;
        int expectedCode;
        BaseBundle arguments = ((FragmentHost) this.fragment).getArguments();
        if (arguments == null) {
            // With no arguments the expected code is 0, so only a result code of 0 counts as a
            // match.
            expectedCode = 0;
        } else {
            expectedCode = arguments.getInt("request_code");
        }
        if (i == expectedCode) {
            matches = true;
        } else {
            matches = false;
        }
        if (matches) {
            int pending = this.pendingRequests;
            // Trace with pending 1: the first match sets it to 0 and returns, and the second match
            // completes.
            if (pending > 0) {
                this.pendingRequests = pending - 1;
                return;
            }
            ArrayList requestCodes = PendingRequests.requestCodes;
            // Integer.valueOf makes List.remove(Object) drop the value rather than the element at
            // index i. The class lock guards the shared static list.
            synchronized (PendingRequests.class) {
                PendingRequests.requestCodes.remove(Integer.valueOf(i));
            }
            complete();
        }
    }
}
