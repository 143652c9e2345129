/*
 * Creates CharteredPresenter instances for dependency injection. get pulls a MyApp and a DriverApi
 * from their providers and passes them to the constructor in that order. It then runs the members
 * injector on the new presenter before returning it. Every get call yields a new presenter.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

@SuppressWarnings("all")
public final class CharteredPresenter_Factory implements Factory<CharteredPresenter> {
  private final MembersInjector<CharteredPresenter> charteredPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> DriverApiProvider;

  public CharteredPresenter_Factory(
      MembersInjector<CharteredPresenter> charteredPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    // These assertions take effect only when assertions are enabled at runtime.
    assert charteredPresenterMembersInjector != null;
    this.charteredPresenterMembersInjector = charteredPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert DriverApiProvider != null;
    this.DriverApiProvider = DriverApiProvider;
  }

  @Override
  public CharteredPresenter get() {
    return MembersInjectors.injectMembers(
        charteredPresenterMembersInjector,
        new CharteredPresenter(myAppProvider.get(), DriverApiProvider.get()));
  }

  /**
   * Static constructor that wires the injector and the two providers into a new factory.
   */
  public static Factory<CharteredPresenter> create(
      MembersInjector<CharteredPresenter> charteredPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    return new CharteredPresenter_Factory(
        charteredPresenterMembersInjector, myAppProvider, DriverApiProvider);
  }
}
