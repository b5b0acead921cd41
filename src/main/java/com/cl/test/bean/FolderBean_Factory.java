/*
 * Provider for FolderBean. create() always returns the same lazily built factory, while get() and
 * newInstance() return a new FolderBean each time.
 */
package com.cl.test.bean;

import javax.inject.Provider;

public final class FolderBean_Factory implements Provider<FolderBean> {
  @Override
  public FolderBean get() {
    return newInstance();
  }

  public static FolderBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderBean newInstance() {
    return new FolderBean();
  }

  private static final class InstanceHolder {
    private static final FolderBean_Factory INSTANCE = new FolderBean_Factory();
  }
}
