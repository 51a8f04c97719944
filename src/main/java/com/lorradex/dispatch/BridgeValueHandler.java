/*
 * Answers property queries from a bridge message about a wrapped AdObject. The command id read
 * from the message's values selects what to return: a fixed default, a field of the target viewed
 * as AdCallbackHolder, or a new handler object.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.bridge.Message;
import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.AdCallbackHolder;
import ads.AdObject;

@Tag(ids = {0, 1, 1126, 11})
public class BridgeValueHandler implements Function<SparseArray<Object>, Object> {

    private final AdObject target;

    public BridgeValueHandler(AdObject target) {
        this.target = target;
    }

    @Override
    public Object apply(SparseArray<Object> input) {
        // With no target, every command yields null and the message is never decoded.
        if (target == null) {
            return null;
        }
        Message msg = Message.from(input);
        ValueSet values = msg.values();
        // key -99999987 carries the command id
        int cmd = values.intValue(-99999987);
        // This id is checked before the switch and returns the target object itself rather than
        // one of its fields.
        if (cmd == 8260031) {
            return target;
        }
        switch (cmd) {
            case 266001:
                return Boolean.FALSE;
            case 266002:
                return Boolean.FALSE;
            case 266003:
                // These casts require the target to be an AdCallbackHolder instance, otherwise a
                // ClassCastException is thrown.
                return ((AdCallbackHolder) target).shown;
            case 266004:
                return 0.0F;
            case 266005:
                return Boolean.FALSE;
            case 266006:
                return ((AdCallbackHolder) target).adData;
            case 266007:
                return Boolean.FALSE;
            case 266008:
                return null;
            case 266009:
                return ((AdCallbackHolder) target).ready;
            case 266010:
                return ((AdCallbackHolder) target).cpm;
            case 266011:
                return ((AdCallbackHolder) target).ctr;
            case 266012:
                return null;
            case 266101:
                return new AdStateHolderHandler(null);
            case 266102:
                return new StringValueHandler(null);
            case 266103:
                return ((AdCallbackHolder) target).extra;
            case 266104:
                return ((AdCallbackHolder) target).count;
        }
        // Ids not listed above fall through to here and yield null.
        return null;
    }
}
