/*
 * Injection entry for HomeFragment; Hilt_HomeFragment casts its component to this type.
 */
package com.cl.test.ui.fragment;

public interface HomeComponent {
    void injectHomeFragment(HomeFragment fragment);
}
