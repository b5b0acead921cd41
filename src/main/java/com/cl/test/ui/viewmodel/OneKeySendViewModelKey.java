/*
 * The key of OneKeySendViewModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class OneKeySendViewModelKey {
  private OneKeySendViewModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.OneKeySendViewModel";
  }
}
