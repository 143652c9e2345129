/*
 * Builds InstantDetialPresenter instances for Dagger. Each get call constructs a new presenter
 * from what the MyApp and DriverApi providers return at that moment. It then runs the members
 * injector on the presenter and returns it. create is the static entry point that wires the three
 * dependencies into a factory.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class InstantDetialPresenter_Factory implements Factory<InstantDetialPresenter> {
  private final MembersInjector<InstantDetialPresenter> instantDetialPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> driverApiProvider;

  public InstantDetialPresenter_Factory(
      MembersInjector<InstantDetialPresenter> instantDetialPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // These asserts reject null dependencies only when Java assertions are enabled. Otherwise the
    // values are stored unchecked.
    assert instantDetialPresenterMembersInjector != null;
    this.instantDetialPresenterMembersInjector = instantDetialPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public InstantDetialPresenter get() {
    // The providers are queried on every call, so each presenter gets whatever instances they hand
    // out at that time.
    return MembersInjectors.injectMembers(
        instantDetialPresenterMembersInjector,
        new InstantDetialPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<InstantDetialPresenter> create(
      MembersInjector<InstantDetialPresenter> instantDetialPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new InstantDetialPresenter_Factory(
        instantDetialPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
