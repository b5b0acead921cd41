/*
 * Builds the application's dependency graph lazily and injects the application into it once,
 * before the base class's own startup runs. The component manager holds a supplier that creates
 * the graph through DaggerAppComponent's builder. Both generatedComponent and hiltInternalInject
 * reach the graph through that manager, so the graph is created on first use.
 */
package com.cl.test.app;

import androidx.annotation.CallSuper;

import com.elvofen.mvvm.base.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppApplication extends BaseApp implements GeneratedComponentManagerHolder {

  /**
   * Per-instance guard that makes hiltInternalInject run its injector at most once, however often
   * it is called.
   */
  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .appModule(new ApplicationContextModule(Hilt_AppApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppApplicationInjector) generatedComponent()).inject(((AppApplication) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so anything the base class does at startup already
    // runs on an injected application.
    hiltInternalInject();
    super.onCreate();
  }
}
