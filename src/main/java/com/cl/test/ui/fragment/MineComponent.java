/*
 * Injection entry for MineFragment; Hilt_MineFragment casts its component to this type.
 */
package com.cl.test.ui.fragment;

public interface MineComponent {
    void injectMineFragment(MineFragment fragment);
}
