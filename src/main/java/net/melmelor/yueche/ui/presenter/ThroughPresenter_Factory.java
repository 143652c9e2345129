package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

/**
 * Creates each ThroughPresenter from the MyApp and DriverApi providers, in that constructor
 * order, then runs member injection on it. The null checks are assert statements and are skipped
 * unless assertions are enabled at runtime.
 */
@SuppressWarnings("all")
public final class ThroughPresenter_Factory implements Factory<ThroughPresenter> {
  private final MembersInjector<ThroughPresenter> throughPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> DriverApiProvider;

  public ThroughPresenter_Factory(
      MembersInjector<ThroughPresenter> throughPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    assert throughPresenterMembersInjector != null;
    this.throughPresenterMembersInjector = throughPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert DriverApiProvider != null;
    this.DriverApiProvider = DriverApiProvider;
  }

  @Override
  public ThroughPresenter get() {
    return MembersInjectors.injectMembers(
        throughPresenterMembersInjector,
        new ThroughPresenter(myAppProvider.get(), DriverApiProvider.get()));
  }

  public static Factory<ThroughPresenter> create(
      MembersInjector<ThroughPresenter> throughPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    return new ThroughPresenter_Factory(
        throughPresenterMembersInjector, myAppProvider, DriverApiProvider);
  }
}
