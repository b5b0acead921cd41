/*
 * The key of HomeFilesViewModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class HomeFilesViewModelKey {
  private HomeFilesViewModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.HomeFilesViewModel";
  }
}
