/*
 * Stand-in for the ads SDK's (Pangle/CSJ) ValueSet: numbered values passed with a Bridge call.
 */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    <T> T objectValue(int key, Class<T> cls);
}
