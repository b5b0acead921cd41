/*
 * Wires a fixed tree of components. One SingletonCImpl root creates builders for activity-retained
 * components, each of those creates activity components, and activities create fragment and view
 * model components. Every child keeps references to its ancestors so it can pass them to the
 * builders it creates, and no child holds the Activity, Fragment or SavedStateHandle it was built
 * with. View models come from SwitchingProvider objects selected by an integer id. That id
 * mapping, the key map in ViewModelCImpl.a and the key set in ActivityCImpl.getViewModelKeys must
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
    public Builder appModule(e5.a_2 appModule) {
      h5.d.b(appModule);
      return this;
    }

    /**
     * Returns a new SingletonCImpl on every call, so calling build twice yields two independent
     * graphs.
     */
    public ViewWithFragmentComponentBase build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Every build call makes a new ActivityRetainedCImpl, and all of them point at the one root
   * given to the constructor.
   */
  public static final class ActivityRetainedCBuilder implements c5.b_2 {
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
   * Filled in two steps: a stores the activity, then build hands it on, so a must be called before
   * build.
   */
  public static final class ActivityCBuilder implements c5.a_2 {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until a is called; build passes whatever is stored here, with Activity.class, to
     * h5.d.a.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder a(Activity activity) {
      this.activity = h5.d.b(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      h5.d.a(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The same pattern one level down. It carries the root, the retained and the activity components
   * into each new FragmentCImpl, along with the fragment set through a.
   */
  public static final class FragmentCBuilder implements c5.c_2 {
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
    public FragmentCBuilder a(Fragment fragment) {
      this.fragment = h5.d.b(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      h5.d.a(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs a SavedStateHandle through a and a y4.b_2 through b before build. Build passes each
   * value with its class to h5.d.a and then hands both to a new ViewModelCImpl.
   */
  public static final class ViewModelCBuilder implements c5.d {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public y4.b_2 viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = h5.d.b(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder b(y4.b_2 viewModelLifecycle) {
      this.viewModelLifecycle = h5.d.b(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      h5.d.a(savedStateHandle, SavedStateHandle.class);
      h5.d.a(viewModelLifecycle, y4.b_2.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per builder run. Its six providers build view models for the string keys returned
   * by a.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference kept so initialize can pass this component to each SwitchingProvider, in the
     * same way the ancestors are passed.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public x5.a_2<HomeFilesViewModel> homeFilesViewModelProvider;

    public x5.a_2<MainViewModel> mainViewModelProvider;

    public x5.a_2<MineViewModel> mineViewModelProvider;

    public x5.a_2<OneKeySendViewModel> oneKeySendViewModelProvider;

    public x5.a_2<SelectFileViewModel> selectFileViewModelProvider;

    public x5.a_2<VipModel> vipModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        y4.b_2 viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The provider fields are assigned during construction, so a never reads them before they
      // are set.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @Override
    public Map<String, x5.a_2<ViewModel>> a() {
      // Maps each view model's fully qualified class name to its provider; the raw casts widen
      // each typed provider to x5.a_2<ViewModel>. Adding a view model means adding an entry here
      // that matches its new id in initialize.
      return h5.c_2.<String, x5.a_2<ViewModel>>b(6).c("com.cl.test.ui.viewmodel.HomeFilesViewModel", ((x5.a_2) homeFilesViewModelProvider)).c("com.cl.test.ui.viewmodel.MainViewModel", ((x5.a_2) mainViewModelProvider)).c("com.cl.test.ui.viewmodel.MineViewModel", ((x5.a_2) mineViewModelProvider)).c("com.cl.test.ui.viewmodel.OneKeySendViewModel", ((x5.a_2) oneKeySendViewModelProvider)).c("com.cl.test.ui.viewmodel.SelectFileViewModel", ((x5.a_2) selectFileViewModelProvider)).c("com.cl.test.ui.viewmodel.VipModel", ((x5.a_2) vipModelProvider)).a();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final y4.b_2 viewModelLifecycleParam) {
      // Each id selects one case in SwitchingProvider.get: 0 is HomeFilesViewModel, 1
      // MainViewModel, and so on up to 5 for VipModel. A new view model needs a new id here, a new
      // case there, and new entries in a and in getViewModelKeys.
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
    public static final class SwitchingProvider<T> implements x5.a_2<T> {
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
        // For example, the provider made with id 1 returns new
        // MainViewModel(ApiServiceProvider.createApiService()) on each call. MineViewModel and
        // VipModel likewise each get the result of their own createApiService call.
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

          // An id outside 0 to 5 throws an AssertionError carrying that id, instead of returning
          // null.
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
    public d5.a_2.c_2 a() {
      // Pairs the key set from getViewModelKeys with a fresh ViewModelCBuilder bound to this
      // activity's retained component, and passes both to d5.b_2.a.
      return d5.b_2.a(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * This and the other activity inject methods below are empty, so no activity gets any field
     * set by this component.
     */
    @Override
    public void injectFileSelect(FileSelectActivity fileSelectActivity) {
    }

    @Override
    public void injectGuide(GuideActivity guideActivity) {
    }

    @Override
    public void injectInstallApk(InstallApkActivity installApkActivity) {
    }

    @Override
    public void injectMain(MainActivity mainActivity) {
    }

    @Override
    public void injectOneKeySend(OneKeySendActivity oneKeySendActivity) {
    }

    @Override
    public void injectQrCodeForScan(QrCodeForScanActivity qrCodeForScanActivity) {
    }

    @Override
    public void injectReceiveFile(ReceiveFileActivity receiveFileActivity) {
    }

    @Override
    public void injectSplash(SplashActivity splashActivity) {
    }

    @Override
    public void injectUnregister(UnregisterActivity unregisterActivity) {
    }

    @Override
    public void injectVipRecharge(VipRechargeActivity vipRechargeActivity) {
    }

    @Override
    public void injectWxLogin(WxLoginActivity wxLoginActivity) {
    }

    @Override
    public c5.c_2 m() {
      // Fragment builders carry this ActivityCImpl, so every fragment component reaches the same
      // activity and retained components.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Keys of the view models this activity's factory can create.
    public Set<String> getViewModelKeys() {
      // Six keys, one per view model mapped in ViewModelCImpl.a; a key present in one place but
      // missing from the other leaves the two out of step.
      return h5.e_2.<String>c(6).a(HomeFilesViewModelKey.provide()).a(MainViewModelKey.provide())
          .a(MineViewModelKey.provide()).a(OneKeySendViewModelKey.provide())
          .a(SelectFileViewModelKey.provide()).a(VipModelKey.provide()).b();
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
    public d5.a_2.c_2 a() {
      // Delegates to the enclosing activity component. A fragment's view models therefore use the
      // activity's key set and the activity's retained component, with nothing specific to the
      // fragment.
      return activityCImpl.a();
    }

    @Override
    public void injectHome(HomeFragment homeFragment) {
    }

    @Override
    public void injectMine(MineFragment mineFragment) {
    }
  }

  /**
   * Holds one lifecycle provider, set in initialize, and hands out activity builders bound to
   * itself.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public x5.a_2<y4.a_2> activityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Id 0 selects the only case in SwitchingProvider.get below, which returns
      // dagger.hilt.android.internal.managers.c_2.a(); that provider is wrapped by h5.b_2.a before
      // being stored.
      this.activityRetainedLifecycleProvider = h5.b_2.a(new SwitchingProvider<y4.a_2>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public y4.a_2 a() {
      // Reads through the provider field, which the constructor sets before any caller can reach
      // this method.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public c5.a_2 b() {
      // Every call makes a new ActivityCBuilder, so each activity gets its own ActivityCImpl while
      // sharing this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    public static final class SwitchingProvider<T> implements x5.a_2<T> {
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
          case 0: // y4.a_2 
          return (T) dagger.hilt.android.internal.managers.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the graph. It keeps nothing but a self reference, so all other state lives in the
   * child components it creates.
   */
  public static final class SingletonCImpl extends ViewWithFragmentComponentBase {
    public final SingletonCImpl singletonCImpl = this;

    public SingletonCImpl() {
    }

    @Override
    public c5.b_2 c() {
      // Each call yields a new builder, and every ActivityRetainedCImpl it builds points back at
      // this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public void inject(AppApplication app) {
    }

    @Override
    public Set<Boolean> b() {
      // Always returns the shared immutable empty set from Collections, so callers cannot add
      // elements to it.
      return Collections.<Boolean>emptySet();
    }
  }
}
