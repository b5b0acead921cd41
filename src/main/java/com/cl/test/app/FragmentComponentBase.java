/*
 * Joins the HomeComponent and MineComponent injectors with other interfaces;
 * DaggerAppComponent.FragmentCImpl implements all their methods.
 */
package com.cl.test.app;

import com.cl.test.ui.fragment.HomeComponent;
import com.cl.test.ui.fragment.MineComponent;

@SuppressWarnings("deprecation")
public abstract class FragmentComponentBase implements HomeComponent, MineComponent, z4.c_2,
    d5.a_2.b_2,
    g5.a_2 {
}
