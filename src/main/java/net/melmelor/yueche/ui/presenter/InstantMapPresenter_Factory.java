/*
 * Creates InstantMapPresenter instances for Dagger. get builds a presenter from the DriverApi
 * provider, passes it through the members injector and returns a new presenter on each call.
 * create wires the two dependencies into a factory.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

public final class InstantMapPresenter_Factory implements Factory<InstantMapPresenter> {
  private final MembersInjector<InstantMapPresenter> instantMapPresenterMembersInjector;

  private final Provider<DriverApi> driverApiProvider;

  public InstantMapPresenter_Factory(
      MembersInjector<InstantMapPresenter> instantMapPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    // The asserts check for null only when Java assertions are enabled.
    assert instantMapPresenterMembersInjector != null;
    this.instantMapPresenterMembersInjector = instantMapPresenterMembersInjector;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public InstantMapPresenter get() {
    // injectMembers returns the presenter after injection, so callers receive it already injected.
    return MembersInjectors.injectMembers(
        instantMapPresenterMembersInjector, new InstantMapPresenter(driverApiProvider.get()));
  }

  public static Factory<InstantMapPresenter> create(
      MembersInjector<InstantMapPresenter> instantMapPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    return new InstantMapPresenter_Factory(instantMapPresenterMembersInjector, driverApiProvider);
  }
}
