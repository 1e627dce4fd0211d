/*
 * Implements AppComponent by wiring providers directly. builder().appModule(...).build() creates
 * the component, and its initialize chains the module's Context provider into one double-checked
 * SharedVariables provider. Both subcomponent classes are inner classes, so their members
 * injectors read that same provider from the enclosing instance. Every activity or fragment
 * injected through one component therefore receives the same SharedVariables object. Subcomponents
 * are created fresh on each plus call and wire their injectors in their constructors.
 */
package com.mibetec.antivirus.cleaner.virus.security.di.component;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables_Factory;
import com.mibetec.antivirus.cleaner.virus.security.di.module.ActivityModule;
import com.mibetec.antivirus.cleaner.virus.security.di.module.AppModule;
import com.mibetec.antivirus.cleaner.virus.security.di.module.AppModule_ProvideContextFactory;
import com.mibetec.antivirus.cleaner.virus.security.di.module.FragmentModule;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity_MembersInjector;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainFragment_MembersInjector;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Unscoped: each get calls AppModule.provideContext again, which returns the same Application.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedVariables> sharedVariablesProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must come first, because the SharedVariables factory below is created with this provider.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);

    // DoubleCheck keeps the first instance, as the @Singleton scope asks.
    this.sharedVariablesProvider =
        DoubleCheck.provider(SharedVariables_Factory.create(provideContextProvider));
  }

  @Override
  public AppComponent.FragmentComponent plus(FragmentModule fragmentModule) {
    // A new subcomponent per call; only its injectors are new, and the SharedVariables provider is
    // the parent's.
    return new FragmentComponentImpl(fragmentModule);
  }

  @Override
  public AppComponent.ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // appModule is the only required module; build without it throws, and appModule(null)
      // already throws in checkNotNull.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private final class FragmentComponentImpl implements AppComponent.FragmentComponent {
    private final FragmentModule fragmentModule;

    private MembersInjector<MainFragment> mainFragmentMembersInjector;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Reaching through DaggerAppComponent.this ties the fragment to the component-wide
      // SharedVariables instead of a new one.
      this.mainFragmentMembersInjector =
          MainFragment_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);
    }

    @Override
    public void inject(MainFragment fragment) {
      // Fills the members MainFragment marks for injection from the shared provider.
      mainFragmentMembersInjector.injectMembers(fragment);
    }
  }

  private final class ActivityComponentImpl implements AppComponent.ActivityComponent {
    private final ActivityModule activityModule;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<ScanActivity> scanActivityMembersInjector;

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);

      this.scanActivityMembersInjector =
          ScanActivity_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      // MainActivity and ScanActivity get injectors built from the same provider, so both see one
      // SharedVariables.
      mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ScanActivity activity) {
      scanActivityMembersInjector.injectMembers(activity);
    }
  }
}
