// Stand-in for the GroMore/Pangle bridge protocol interface (com.bykv.vk.openvk.api.proto.Bridge):
// a numbered call with its values and the expected result class.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> resultType);

    ValueSet values();
}
