/*
 * Provider for ApkBean. create() returns one shared factory, held in a nested class that is
 * initialised on first use, while get() and newInstance() build a fresh ApkBean on every call.
 */
package com.cl.test.bean;

import javax.inject.Provider;

public final class ApkBean_Factory implements Provider<ApkBean> {
  @Override
  public ApkBean get() {
    return newInstance();
  }

  public static ApkBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApkBean newInstance() {
    return new ApkBean();
  }

  private static final class InstanceHolder {
    private static final ApkBean_Factory INSTANCE = new ApkBean_Factory();
  }
}
