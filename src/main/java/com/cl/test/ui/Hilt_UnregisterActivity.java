/*
 * Activity base that injects UnregisterActivity through UnregisterComponent when its context
 * becomes available. The listener registered by the constructor calls inject. inject reads the
 * component from a manager that is created once, on first use, and kept in
 * componentManagerInstance. Default view-model creation goes through Hilt's activity factory,
 * which wraps the BaseActivity factory.
 */
package com.cl.test.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.cl.test.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UnregisterActivity<DB extends ViewDataBinding> extends BaseActivity<DB> implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManagerInstance;

    public final Object lock = new Object();

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

    // 双重检查加锁，懒加载组件管理器
    public final ActivityComponentManager componentManager() {
        if(componentManagerInstance == null) {
            synchronized (lock) {
                // The second null check, inside the lock, keeps two threads that both saw null
                // from each building a manager.
                if(componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // 上下文可用时执行注入
    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public boolean injected = false;

    public Hilt_UnregisterActivity() {
        // Registered in the constructor so injection is hooked up before any context is delivered.
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Only the first call injects; the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((UnregisterComponent) generatedComponent())
                    .injectUnregisterActivity((UnregisterActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
