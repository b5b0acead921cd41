/*
 * The key of MineViewModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class MineViewModelKey {
  private MineViewModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.MineViewModel";
  }
}
