/*
 * Builds ThroughDetailPresenter instances for dependency injection. Each get() pulls a MyApp and a
 * DriverApi from their providers, builds a new presenter with them and passes it through the
 * members injector. No instance is kept here, so any sharing depends on how this factory is
 * wrapped. create is the static entry point and does no more than the constructor.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

/**
 * Creates each ThroughDetailPresenter from the MyApp and DriverApi providers, in that constructor
 * order, then runs member injection on it. The null checks are assert statements and are skipped
 * unless assertions are enabled at runtime.
 */
@SuppressWarnings("all")
public final class ThroughDetailPresenter_Factory implements Factory<ThroughDetailPresenter> {
  private final MembersInjector<ThroughDetailPresenter> throughDetailPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> DriverApiProvider;

  public ThroughDetailPresenter_Factory(
      MembersInjector<ThroughDetailPresenter> throughDetailPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    assert throughDetailPresenterMembersInjector != null;
    this.throughDetailPresenterMembersInjector = throughDetailPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert DriverApiProvider != null;
    this.DriverApiProvider = DriverApiProvider;
  }

  @Override
  public ThroughDetailPresenter get() {
    // MembersInjectors.injectMembers returns the presenter it was given once injection is done, so
    // its result can be returned directly.
    return MembersInjectors.injectMembers(
        throughDetailPresenterMembersInjector,
        new ThroughDetailPresenter(myAppProvider.get(), DriverApiProvider.get()));
  }

  public static Factory<ThroughDetailPresenter> create(
      MembersInjector<ThroughDetailPresenter> throughDetailPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> DriverApiProvider) {
    // create only forwards to the constructor. It performs no checks of its own beyond the asserts
    // there.
    return new ThroughDetailPresenter_Factory(
        throughDetailPresenterMembersInjector, myAppProvider, DriverApiProvider);
  }
}
