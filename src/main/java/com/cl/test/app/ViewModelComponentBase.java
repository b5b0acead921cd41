/*
 * Abstract base of DaggerAppComponent.ViewModelCImpl, gathering the interfaces whose methods it
 * must implement.
 */
package com.cl.test.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

@SuppressWarnings("deprecation")
public abstract class ViewModelComponentBase implements z4.d,
    HiltViewModelFactory.b_2,
    g5.a_2 {
}
