/*
 * Declares the single entry point that injects an AppApplication instance.
 */
package com.cl.test.app;

/**
 * The injector for AppApplication.
 */
public interface AppApplicationInjector {
  void inject(AppApplication app);
}
