// Stand-in for the Pangle bridge message reader (obfuscated SDK name com.lorradex.bridge.Message).
package com.lorradex.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class Message {
    private final ValueSet values;

    private Message(SparseArray<Object> input) {
        this.values = new ValueSet(input);
    }

    public static Message from(SparseArray<Object> input) {
        return new Message(input);
    }

    public ValueSet values() {
        return values;
    }
}
