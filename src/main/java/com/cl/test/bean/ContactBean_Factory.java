/*
 * Provider for ContactBean. create() always returns the single factory object, while get() and
 * newInstance() each construct a new ContactBean rather than reusing one.
 */
package com.cl.test.bean;

import javax.inject.Provider;

public final class ContactBean_Factory implements Provider<ContactBean> {
  @Override
  public ContactBean get() {
    return newInstance();
  }

  public static ContactBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactBean newInstance() {
    return new ContactBean();
  }

  private static final class InstanceHolder {
    private static final ContactBean_Factory INSTANCE = new ContactBean_Factory();
  }
}
