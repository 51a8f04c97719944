/*
 * Answers string queries from a bridge message. Commands 267001 to 267004 each return an empty
 * string, and any other command id returns null.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.bridge.Message;
import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.AdQueryTask;

@Tag(ids = {0, 1, 1126, 30})
public class StringValueHandler implements Function<SparseArray<Object>, Object> {

    private AdQueryTask wrapped;

    public StringValueHandler(AdQueryTask wrapped) {
    }

    @Override
    public Object apply(SparseArray<Object> input) {
        // The input is decoded on every call, because no answer here depends on a wrapped object.
        Message msg = Message.from(input);
        ValueSet values = msg.values();
        // key -99999987 carries the command id
        int cmd = values.intValue(-99999987);
        switch (cmd) {
            case 267001:
                return "";
            case 267002:
                return "";
            case 267003:
                return "";
            case 267004:
                return "";
        }
        return null;
    }
}
