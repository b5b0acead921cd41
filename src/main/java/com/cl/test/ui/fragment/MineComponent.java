package com.cl.test.ui.fragment;

public interface MineComponent {
    void injectMine(MineFragment fragment);
}
