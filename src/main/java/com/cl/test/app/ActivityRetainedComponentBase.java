/*
 * Combines the interfaces that DaggerAppComponent.ActivityRetainedCImpl must implement into one
 * abstract base.
 */
package com.cl.test.app;

@SuppressWarnings("deprecation")
public abstract class ActivityRetainedComponentBase implements z4.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d,
    g5.a_2 {
}
