/*
 * A Dagger factory that builds InstantPayPresenter with the MyApp and DriverApi from its
 * providers, then runs the members injector on the new instance. create is the static entry point
 * that wires the three dependencies together.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class InstantPayPresenter_Factory implements Factory<InstantPayPresenter> {
  private final MembersInjector<InstantPayPresenter> instantPayPresenterMembersInjector;
  private final Provider<MyApp> myAppProvider;
  private final Provider<DriverApi> driverApiProvider;

  public InstantPayPresenter_Factory(
      MembersInjector<InstantPayPresenter> instantPayPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert instantPayPresenterMembersInjector != null;
    this.instantPayPresenterMembersInjector = instantPayPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public InstantPayPresenter get() {
    // Each get call constructs a new presenter and asks both providers again, then applies member
    // injection before returning it.
    return MembersInjectors.injectMembers(
        instantPayPresenterMembersInjector,
        new InstantPayPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<InstantPayPresenter> create(
      MembersInjector<InstantPayPresenter> instantPayPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new InstantPayPresenter_Factory(
        instantPayPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
