/*
 * Provider for MediaBean that keeps one factory object in a nested holder class, which create()
 * returns. get() delegates to newInstance(), which constructs a fresh MediaBean.
 */
package com.cl.test.bean;

import javax.inject.Provider;

public final class MediaBean_Factory implements Provider<MediaBean> {
  @Override
  public MediaBean get() {
    return newInstance();
  }

  public static MediaBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaBean newInstance() {
    return new MediaBean();
  }

  private static final class InstanceHolder {
    private static final MediaBean_Factory INSTANCE = new MediaBean_Factory();
  }
}
