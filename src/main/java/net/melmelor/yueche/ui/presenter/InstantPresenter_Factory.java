/*
 * A Dagger factory that builds InstantPresenter with the MyApp and DriverApi from its providers,
 * then runs the members injector on the new instance. create is the static entry point that wires
 * the three dependencies together.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class InstantPresenter_Factory implements Factory<InstantPresenter> {
  private final MembersInjector<InstantPresenter> instantPresenterMembersInjector;
  private final Provider<MyApp> myAppProvider;
  private final Provider<DriverApi> driverApiProvider;

  public InstantPresenter_Factory(
      MembersInjector<InstantPresenter> instantPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert instantPresenterMembersInjector != null;
    this.instantPresenterMembersInjector = instantPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public InstantPresenter get() {
    // Each get call constructs a new presenter and fetches both dependencies again before applying
    // member injection.
    return MembersInjectors.injectMembers(
        instantPresenterMembersInjector,
        new InstantPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<InstantPresenter> create(
      MembersInjector<InstantPresenter> instantPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new InstantPresenter_Factory(
        instantPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
