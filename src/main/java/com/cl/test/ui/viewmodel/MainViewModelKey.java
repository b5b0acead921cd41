/*
 * The key of MainViewModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class MainViewModelKey {
  private MainViewModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.MainViewModel";
  }
}
