/*
 * Wires a fixed tree of components. One SingletonCImpl root creates builders for activity-retained
 * components, each of those creates activity components, and activities create fragment and view
 * model components. Every child keeps references to its ancestors so it can pass them to the
 * builders it creates, and no child holds the Activity, Fragment or SavedStateHandle it was built
 * with. View models come from SwitchingProvider objects selected by an integer id. That id
 * mapping, the key map in ViewModelCImpl.getHiltViewModelMap and the key set in ActivityCImpl.getViewModelKeys must
 * stay in step. Every inject method has an empty body.
 */
package com.cl.test.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cl.test.net.ApiServiceProvider;
import com.cl.test.ui.FileSelectActivity;
import com.cl.test.ui.GuideActivity;
import com.cl.test.ui.InstallApkActivity;
import com.cl.test.ui.MainActivity;
import com.cl.test.ui.OneKeySendActivity;
import com.cl.test.ui.QrCodeForScanActivity;
import com.cl.test.ui.ReceiveFileActivity;
import com.cl.test.ui.SplashActivity;
import com.cl.test.ui.UnregisterActivity;
import com.cl.test.ui.VipRechargeActivity;
import com.cl.test.ui.WxLoginActivity;
import com.cl.test.ui.fragment.HomeFragment;
import com.cl.test.ui.fragment.MineFragment;
import com.cl.test.ui.viewmodel.HomeFilesViewModel;
import com.cl.test.ui.viewmodel.HomeFilesViewModelKey;
import com.cl.test.ui.viewmodel.MainViewModel;
import com.cl.test.ui.viewmodel.MainViewModelKey;
import com.cl.test.ui.viewmodel.MineViewModel;
import com.cl.test.ui.viewmodel.MineViewModelKey;
import com.cl.test.ui.viewmodel.OneKeySendViewModel;
import com.cl.test.ui.viewmodel.OneKeySendViewModelKey;
import com.cl.test.ui.viewmodel.SelectFileViewModel;
import com.cl.test.ui.viewmodel.SelectFileViewModelKey;
import com.cl.test.ui.viewmodel.VipModel;
import com.cl.test.ui.viewmodel.VipModelKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

public final class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder with no shared state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder() {
    }

    @Deprecated
    public Builder appModule(ApplicationContextModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns a new SingletonCImpl on every call, so calling build twice yields two independent
     * graphs.
     */
    public SingletonComponentBase build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Every build call makes a new ActivityRetainedCImpl, and all of them point at the one root
   * given to the constructor.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Filled in two steps: activity stores the activity, then build hands it on, so activity must be called before
   * build.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity is called; build passes whatever is stored here, with Activity.class, to
     * Preconditions.checkBuilderRequirement.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The same pattern one level down. It carries the root, the retained and the activity components
   * into each new FragmentCImpl, along with the fragment set through fragment.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs a SavedStateHandle through savedStateHandle and a ViewModelLifecycle through viewModelLifecycle before build.
   * Build passes each value with its class to Preconditions.checkBuilderRequirement and then hands both to a new ViewModelCImpl.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per builder run. Its six providers build view models for the string keys returned
   * by getHiltViewModelMap.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference kept so initialize can pass this component to each SwitchingProvider, in the
     * same way the ancestors are passed.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public Provider<HomeFilesViewModel> homeFilesViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<MineViewModel> mineViewModelProvider;

    public Provider<OneKeySendViewModel> oneKeySendViewModelProvider;

    public Provider<SelectFileViewModel> selectFileViewModelProvider;

    public Provider<VipModel> vipModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view model's fully qualified class name to its provider; the raw casts widen
      // each typed provider to Provider<ViewModel>. Adding a view model means adding an entry here
      // that matches its new id in initialize.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6).put("com.cl.test.ui.viewmodel.HomeFilesViewModel", ((Provider) homeFilesViewModelProvider)).put("com.cl.test.ui.viewmodel.MainViewModel", ((Provider) mainViewModelProvider)).put("com.cl.test.ui.viewmodel.MineViewModel", ((Provider) mineViewModelProvider)).put("com.cl.test.ui.viewmodel.OneKeySendViewModel", ((Provider) oneKeySendViewModelProvider)).put("com.cl.test.ui.viewmodel.SelectFileViewModel", ((Provider) selectFileViewModelProvider)).put("com.cl.test.ui.viewmodel.VipModel", ((Provider) vipModelProvider)).build();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id selects one case in SwitchingProvider.get: 0 is HomeFilesViewModel, 1
      // MainViewModel, and so on up to 5 for VipModel. A new view model needs a new id here, a new
      // case there, and new entries in getHiltViewModelMap and in getViewModelKeys.
      this.homeFilesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.oneKeySendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.selectFileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.vipModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    }

    /**
     * A single class serves as six providers by switching on id. Since these providers are stored
     * unwrapped, every get call builds a new instance.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.cl.test.ui.viewmodel.HomeFilesViewModel 
          return (T) new HomeFilesViewModel();

          case 1: // com.cl.test.ui.viewmodel.MainViewModel 
          return (T) new MainViewModel(ApiServiceProvider.createApiService());

          case 2: // com.cl.test.ui.viewmodel.MineViewModel 
          return (T) new MineViewModel(ApiServiceProvider.createApiService());

          case 3: // com.cl.test.ui.viewmodel.OneKeySendViewModel 
          return (T) new OneKeySendViewModel();

          case 4: // com.cl.test.ui.viewmodel.SelectFileViewModel 
          return (T) new SelectFileViewModel();

          case 5: // com.cl.test.ui.viewmodel.VipModel 
          return (T) new VipModel(ApiServiceProvider.createApiService());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component that shares its root and retained parent with every fragment and view
   * model builder it creates.
   */
  public static final class ActivityCImpl extends ActivityComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set from getViewModelKeys with a fresh ViewModelCBuilder bound to this
      // activity's retained component, and passes both to DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * This and the other activity inject methods below are empty, so no activity gets any field
     * set by this component.
     */
    @Override
    public void injectFileSelectActivity(FileSelectActivity fileSelectActivity) {
    }

    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
    }

    @Override
    public void injectInstallApkActivity(InstallApkActivity installApkActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectOneKeySendActivity(OneKeySendActivity oneKeySendActivity) {
    }

    @Override
    public void injectQrCodeForScanActivity(QrCodeForScanActivity qrCodeForScanActivity) {
    }

    @Override
    public void injectReceiveFileActivity(ReceiveFileActivity receiveFileActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectUnregisterActivity(UnregisterActivity unregisterActivity) {
    }

    @Override
    public void injectVipRechargeActivity(VipRechargeActivity vipRechargeActivity) {
    }

    @Override
    public void injectWxLoginActivity(WxLoginActivity wxLoginActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders carry this ActivityCImpl, so every fragment component reaches the same
      // activity and retained components.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Keys of the view models this activity's factory can create.
    public Set<String> getViewModelKeys() {
      // Six keys, one per view model mapped in ViewModelCImpl.getHiltViewModelMap; a key present in one place but
      // missing from the other leaves the two out of step.
      return SetBuilder.<String>newSetBuilder(6).add(HomeFilesViewModelKey.provide()).add(MainViewModelKey.provide())
          .add(MineViewModelKey.provide()).add(OneKeySendViewModelKey.provide())
          .add(SelectFileViewModelKey.provide()).add(VipModelKey.provide()).build();
    }
  }

  /**
   * Fragment component that adds no state of its own beyond its ancestors.
   */
  public static final class FragmentCImpl extends FragmentComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the enclosing activity component. A fragment's view models therefore use the
      // activity's key set and the activity's retained component, with nothing specific to the
      // fragment.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
    }
  }

  /**
   * Holds one lifecycle provider, set in initialize, and hands out activity builders bound to
   * itself.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Id 0 selects the only case in SwitchingProvider.get below, which returns
      // provideActivityRetainedLifecycle(); that provider is wrapped by DoubleCheck.provider before
      // being stored.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every call makes a new ActivityCBuilder, so each activity gets its own ActivityCImpl while
      // sharing this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is defined; any other id throws an AssertionError carrying it.
        switch (id) {
          case 0: // ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the graph. It keeps nothing but a self reference, so all other state lives in the
   * child components it creates.
   */
  public static final class SingletonCImpl extends SingletonComponentBase {
    public final SingletonCImpl singletonCImpl = this;

    public SingletonCImpl() {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new builder, and every ActivityRetainedCImpl it builds points back at
      // this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public void inject(AppApplication app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }
  }
}
