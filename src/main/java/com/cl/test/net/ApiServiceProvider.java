/*
 * Returns the ApiService that NetworkModule.INSTANCE provides, passed through Preconditions.checkNotNullFromProvides first.
 */
package com.cl.test.net;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 提供 {@link NetworkModule} 中创建的 ApiService 实例。
 */
public final class ApiServiceProvider implements Provider<ApiService> {

    @Override
    public ApiService get() {
        return createApiService();
    }

    public static ApiService createApiService() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService());
    }
}
