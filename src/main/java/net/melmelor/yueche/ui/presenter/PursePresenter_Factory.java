/*
 * Supplies PursePresenter instances for Dagger. get creates a presenter with a DriverApi from the
 * provider, then runs the members injector on it before returning it. create is a static shortcut
 * for the constructor.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

public final class PursePresenter_Factory implements Factory<PursePresenter> {
  private final MembersInjector<PursePresenter> pursePresenterMembersInjector;

  private final Provider<DriverApi> driverApiProvider;

  public PursePresenter_Factory(
      MembersInjector<PursePresenter> pursePresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    // These null checks apply only when assertions are enabled.
    assert pursePresenterMembersInjector != null;
    this.pursePresenterMembersInjector = pursePresenterMembersInjector;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public PursePresenter get() {
    // The provider is asked for a DriverApi on every get.
    return MembersInjectors.injectMembers(
        pursePresenterMembersInjector, new PursePresenter(driverApiProvider.get()));
  }

  public static Factory<PursePresenter> create(
      MembersInjector<PursePresenter> pursePresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    return new PursePresenter_Factory(pursePresenterMembersInjector, driverApiProvider);
  }
}
