/*
 * The key of SelectFileViewModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class SelectFileViewModelKey {
  private SelectFileViewModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.SelectFileViewModel";
  }
}
