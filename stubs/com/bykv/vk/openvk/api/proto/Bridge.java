/*
 * Stand-in for the ads SDK's (Pangle/CSJ) Bridge: the interface its core and the app-side adapters
 * call each other through, a numeric code with numbered values (ValueSet).
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> cls);

    ValueSet values();
}
