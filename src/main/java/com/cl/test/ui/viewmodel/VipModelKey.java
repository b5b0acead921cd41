/*
 * The key of VipModel in the graph's view-model map and key set (DaggerAppComponent).
 */
package com.cl.test.ui.viewmodel;

public final class VipModelKey {
  private VipModelKey() {
  }

  public static String provide() {
    return "com.cl.test.ui.viewmodel.VipModel";
  }
}
