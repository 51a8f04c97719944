package com.braravik.wnwifi;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * GroMore's side of a custom adapter, as far as the adapter tests need it: calls by int key, the
 * loader callback of a slot (8011: 8127 gives the ad's bridge, 8107 success, 8108 failure) and the
 * ad's bridge (8128 names the ad object, any other key is an event).
 */
final class GroMoreDouble {
    final List<Object> loaded = new ArrayList<>();
    final List<Integer> events = new ArrayList<>();
    Object ad;
    Integer failure;

    final Function<SparseArray<Object>, Object> bridge = args -> {
        int id = (Integer) args.get(-99999987);
        if (id == 8128) {
            ad = args.get(8035);
        } else {
            events.add(id);
        }
        return null;
    };

    final Function<SparseArray<Object>, Object> loader = args -> {
        int id = (Integer) args.get(-99999987);
        if (id == 8127) {
            return bridge;
        }
        if (id == 8107) {
            loaded.addAll((List<?>) args.get(8303));
        } else if (id == 8108) {
            failure = (Integer) args.get(8014);
        }
        return null;
    };

    /** Calls target (an entry, factory, loader or ad) with key id and the given key/value pairs. */
    @SuppressWarnings("unchecked")
    static Object call(Object target, int id, Object... keysAndValues) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(-99999987, id);
        args.put(-99999985, Object.class);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return ((Function<SparseArray<Object>, Object>) target).apply(args);
    }

    /** Loads slotId, with more slot values, through the adapter that factory gives for type. */
    Object load(Object factory, int type, Context context, String slotId, Object... slotValues) {
        Object adapter = call(factory, type);
        SparseArray<Object> slot = new SparseArray<>();
        slot.put(8007, slotId);
        slot.put(8011, loader);
        for (int i = 0; i < slotValues.length; i += 2) {
            slot.put((Integer) slotValues[i], slotValues[i + 1]);
        }
        call(adapter, 8241, 8009, context, 8424, slot);
        return adapter;
    }
}
