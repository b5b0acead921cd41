/*
 * Returns the ApiService that NetworkModule.INSTANCE provides, passed through d.d first.
 */
package com.cl.test.net;

import h5.d;

import x5.a_2;

/**
 * 提供 {@link NetworkModule} 中创建的 ApiService 实例。
 */
public final class ApiServiceProvider implements a_2 {

    public static ApiService createApiService() {
        return d.d(NetworkModule.INSTANCE.provideApiService());
    }
}
