/*
 * Builds a request signature. Parameters are sorted by key and joined as key=value pairs with no
 * separator, the sign key is appended, and the Md5Utils result is lowercased. A map that MapUtils
 * reports as empty gives an empty string.
 */
package com.cl.test.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * sign签名工具类
 */
public class SignUtils {
    /**
     * sign的密钥
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * 生成sign
     */
    public static String signParams(Map<String, ?> params) {
        if (MapUtils.isEmpty(params)) {
            return "";
        }

        List<String> keyList = new ArrayList<>(params.keySet());
        // Sorting makes the result independent of map order: {b=2, a=1} becomes "a=1b=2", and a
        // null value contributes an empty string.
        Collections.sort(keyList);

        StringBuilder stringBuilder = new StringBuilder();
        for (String key : keyList) {
            stringBuilder.append(key).append("=").append(params.get(key) == null ? "" : params.get(key));
        }
        // The data is logged before the sign key is appended.
        Timber.d("sign data: %s", stringBuilder.toString());
        stringBuilder.append(SIGN_KEY);

        return Md5Utils.md5(stringBuilder.toString()).toLowerCase();
    }
}
