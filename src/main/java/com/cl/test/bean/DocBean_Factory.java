/*
 * Provider for DocBean. create() returns one shared factory, and each get() or newInstance() call
 * builds a separate DocBean.
 */
package com.cl.test.bean;

import javax.inject.Provider;

public final class DocBean_Factory implements Provider<DocBean> {
  @Override
  public DocBean get() {
    return newInstance();
  }

  public static DocBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocBean newInstance() {
    return new DocBean();
  }

  private static final class InstanceHolder {
    private static final DocBean_Factory INSTANCE = new DocBean_Factory();
  }
}
