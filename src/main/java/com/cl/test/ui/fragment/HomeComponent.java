package com.cl.test.ui.fragment;

public interface HomeComponent {
    void injectHome(HomeFragment fragment);
}
