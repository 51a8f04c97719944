/*
 * Forwards selection events from a bridge message to a Channel callback, with the command id
 * choosing onSelected, onCancel or onShow.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.bridge.Message;
import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.Channel;

@Tag(ids = {0, 1, 1126, 72})
public class SelectionCallbackHandler implements Function<SparseArray<Object>, Object> {

    private final Channel target;

    public SelectionCallbackHandler(Channel callback) {
        target = callback;
    }

    @Override
    public Object apply(SparseArray<Object> input) {
        // Without a callback, messages are dropped before being decoded.
        if (target == null) {
            return null;
        }
        Message msg = Message.from(input);
        ValueSet values = msg.values();
        // key -99999987 carries the command id
        int cmd = values.intValue(-99999987);
        switch (cmd) {
            case 268013:
                // Value slot 0 supplies the selected int and slot 1 the description string, both
                // passed straight to onSelected.
                int selected = values.intValue(0);
                String eventDesc = values.stringValue(1);
                target.onSelected(selected, eventDesc);
                break;
            case 268014:
                target.onCancel();
                break;
            case 268015:
                target.onShow();
                break;
        }
        // Every path returns null, so callers get no result from this handler.
        return null;
    }
}
