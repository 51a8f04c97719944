/*
 * Keeps the app's dynamic launcher shortcuts in step with the ShortcutManager system service, and
 * records in private shared preferences which shortcut ids it manages. updateShortcuts snapshots
 * the shortcut list under a lock, loads the previously managed ids, then takes one of two paths.
 * When the flag is false, it removes and disables every managed and requested id and stores that
 * union. When it is true, it checks limits, removes ids no longer wanted, attempts to publish, and
 * stores the requested ids only on full success; each outcome is built through ChargeStatus
 * factory calls.
 */
package app.shortcuts;

import ad.callback.AdCallbackBase;
import app.shortcuts.prefs.AdListener;
import ad.screenwatch.ChargeStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ShortcutPublisher
{
    public static final ShortcutPublisher DEFAULT = new ShortcutPublisher(
            new AdCallbackBase(15),
            new AdListener(15)
    );

    /**
     * Guards reads of shortcuts; updateShortcuts copies the list while holding it so the later
     * steps work on a snapshot.
     */
    public final Object lock = new Object();
    /**
     * Immutable empty list, so the snapshot taken in updateShortcuts is empty and every element
     * check passes.
     */
    public final List shortcuts = Collections.emptyList();

    public final AdCallbackBase idMapper;
    public final AdListener prefs;

    public ShortcutPublisher(AdCallbackBase idMapper, AdListener prefs)
    {
        this.idMapper = idMapper;
        this.prefs = prefs;
    }

    /**
     * The flag picks the path: false tears down every managed shortcut, true publishes the current
     * list. A null context makes the call a no-op.
     */
    public final void updateShortcuts(Context context, boolean empty) {
        if (context == null) return;
        Context appContext = context.getApplicationContext();
        // Prefers the application context, keeping the given one if getApplicationContext returns
        // null.
        if (appContext != null) context = appContext;

        List shortcutsCopy;
        synchronized (lock) {
            shortcutsCopy = new ArrayList(shortcuts);
        }

        Set requestedIds;
        // An empty snapshot yields an empty requested-id set without scanning.
        if (shortcutsCopy.isEmpty()) {
            requestedIds = Collections.emptySet();
        } else {
            LinkedHashSet ids = new LinkedHashSet();
            // Any non-null element fails the cast to the shortcut type.
            for (Object item : shortcutsCopy) {
                if (item != null) {
                    throw new ClassCastException();
                }
            }
            requestedIds = ids;
        }

        Set managedBefore;
        SharedPreferences prefs1;

        // getClass serves only as a null check: it throws NullPointerException if prefs is null,
        // and the same holds for mapper below.
        prefs.getClass();
        Context prefContext = context.getApplicationContext();
        if (prefContext == null) prefContext = context;

        // Any failure while reading the stored set falls back to an empty set, so no previously
        // managed id is removed on this run.
        try {
            prefs1 = prefContext.getSharedPreferences("com.fenrizo.ads.shortcuts", Context.MODE_PRIVATE);
            Set raw = prefs1.getStringSet("managed_system_ids", Collections.emptySet());
            managedBefore = AdListener.normalizeIds(raw);
        } catch (Throwable t) {
            managedBefore = Collections.emptySet();
        }

        AdCallbackBase mapper = idMapper;

        if (!empty) {

            // Insertion-ordered union of previously managed and requested ids; for example,
            // managed {a,b} and requested {b,c} give [a,b,c].
            Set extra = new LinkedHashSet();
            if (managedBefore != null) extra.addAll(managedBefore);
            if (requestedIds != null) extra.addAll(requestedIds);
            for (Object item : shortcutsCopy) {
                if (item != null) {
                    throw new ClassCastException();
                }
            }

            mapper.getClass();
            ArrayList toRemove = new ArrayList(extra);
            ShortcutManager sm = null;
            try {
                Object svc = context.getSystemService("shortcut");
                if (svc instanceof ShortcutManager) sm = (ShortcutManager) svc;
            } catch (Throwable t) {
            }

            // Without the service, the ids are reported as unsupported and nothing is removed, yet
            // the union is still saved below.
            if (sm == null) {
                ChargeStatus.ofNotFull("dynamic shortcuts are unsupported", toRemove);
            } else {
                try {
                    // Removal comes before disabling, and an empty list skips both system calls.
                    if (!toRemove.isEmpty()) {
                        sm.removeDynamicShortcuts(toRemove);
                        sm.disableShortcuts(toRemove, "This shortcut is unavailable.");
                    }
                    ChargeStatus.ofFull(0, "shortcuts removed", toRemove);
                } catch (Throwable t) {
                    String msg;
                    // The trimmed exception message becomes the status text; a null or blank
                    // message falls back to the fixed default.
                    if (t.getMessage() == null || (msg = t.getMessage().trim()).isEmpty()) {
                        msg = "shortcut removal failed";
                    }
                    ChargeStatus.ofNotFull(msg, toRemove);
                }
            }
            // Stores the union so that a later call knows which ids to clean up.
            AdListener.saveManagedSystemIds(context, extra);
            ChargeStatus.ofNotFull("shortcuts are blocked by ad switch", new ArrayList(extra));
        } else {
            mapper.getClass();
            ShortcutManager shortcutManager = null;
            try {
                Object svc = context.getSystemService("shortcut");
                if (svc instanceof ShortcutManager) shortcutManager = (ShortcutManager) svc;
            } catch (Throwable t) {
            }

            ChargeStatus result;
            if (shortcutManager == null) {
                result = ChargeStatus.ofNotFull("dynamic shortcuts are unsupported",
                        new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
            } else {
                // Three guards run in order: a missing service, more shortcuts than the
                // per-activity limit, then active rate limiting. Each one reports failure with the
                // requested ids and skips publishing.
                int max = shortcutManager.getMaxShortcutCountPerActivity();
                if (shortcutsCopy.size() > max) {
                    result = ChargeStatus.ofNotFull("shortcut count exceeds launcher limit",
                            new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
                } else if (shortcutManager.isRateLimitingActive()) {
                    result = ChargeStatus.ofNotFull("shortcut manager is rate limited",
                            new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
                } else {

                    ArrayList<ShortcutInfo> builtInfos = new ArrayList<>();
                    Iterator iterator = shortcutsCopy.iterator();
                    // Any element at all ends this branch: a non-null one throws, and a null one
                    // reports "shortcut == null".
                    if (iterator.hasNext()) {
                        if (iterator.next() != null) {
                            throw new ClassCastException();
                        }
                        result = ChargeStatus.ofNotFull("shortcut == null",
                                new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
                    } else {

                        Set desiredIds = AdCallbackBase.collectIds(shortcutsCopy);

                        // Stale ids are those managed before but not desired now; for example,
                        // managed {a,b} and desired {b} remove and disable only a.
                        Set toRemove = new LinkedHashSet();
                        if (managedBefore != null) {
                            toRemove.addAll(managedBefore);
                            toRemove.removeAll(desiredIds);
                        }

                        try {
                            if (!toRemove.isEmpty()) {
                                shortcutManager.removeDynamicShortcuts(new ArrayList(toRemove));
                                shortcutManager.disableShortcuts(new ArrayList(toRemove));
                            }

                            // Nothing is added to builtInfos above, so this check passes and the
                            // call counts as a successful clear with zero published.
                            if (builtInfos.isEmpty()) {
                                result = ChargeStatus.ofFull(0, "shortcuts cleared", Collections.emptyList());
                            } else if (!shortcutManager.addDynamicShortcuts(builtInfos)) {
                                result = ChargeStatus.ofNotFull("shortcut manager rejected shortcuts",
                                        new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
                            } else {
                                if (desiredIds != null && !desiredIds.isEmpty()) {
                                    // Enabling is best effort: a failure here leaves the published
                                    // result unchanged.
                                    try {
                                        shortcutManager.enableShortcuts(new ArrayList(desiredIds));
                                    } catch (Throwable t) {
                                    }
                                }

                                result = ChargeStatus.ofFull(builtInfos.size(), "shortcuts published", new ArrayList(desiredIds));
                            }
                        } catch (Throwable t) {

                            String msg;
                            if (t.getMessage() == null || (msg = t.getMessage().trim()).isEmpty()) {
                                msg = "shortcut publish failed";
                            }
                            result = ChargeStatus.ofNotFull(msg,
                                    new ArrayList(AdCallbackBase.collectIds(shortcutsCopy)));
                        }
                    }
                }
            }
            // Only a full success overwrites the stored ids with requestedIds. On failure the old
            // set stays, so its ids are again treated as managed on the next call.
            if (result.fullCharged) AdListener.saveManagedSystemIds(context, requestedIds);
        }
    }
}
