/*
 * Root component type; its AppApplicationInjector parent lets Hilt_AppApplication cast the built
 * graph to inject the application.
 */
package com.cl.test.app;

@SuppressWarnings("deprecation")
public abstract class ViewWithFragmentComponentBase implements
    AppApplicationInjector,
    a5.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.b_3,
    g5.a_2 {
}
