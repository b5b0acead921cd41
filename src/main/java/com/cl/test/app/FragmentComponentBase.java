/*
 * Joins the HomeComponent and MineComponent injectors with other interfaces;
 * DaggerAppComponent.FragmentCImpl implements all their methods.
 */
package com.cl.test.app;

import com.cl.test.ui.fragment.HomeComponent;
import com.cl.test.ui.fragment.MineComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

@SuppressWarnings("deprecation")
public abstract class FragmentComponentBase implements HomeComponent, MineComponent, FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
