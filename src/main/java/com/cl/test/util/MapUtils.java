/*
 * Treats a null map and a map without entries alike as empty.
 */
package com.cl.test.util;

import java.util.Map;

public class MapUtils {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
