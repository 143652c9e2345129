/*
 * Builds COrderDetailPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the DriverApi provider, applies the members injector to it, and returns the
 * injected instance.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

@SuppressWarnings("all")
public final class COrderDetailPresenter_Factory implements Factory<COrderDetailPresenter> {
  private final MembersInjector<COrderDetailPresenter> cOrderDetailPresenterMembersInjector;

  private final Provider<DriverApi> DriverApiProvider;

  public COrderDetailPresenter_Factory(
      MembersInjector<COrderDetailPresenter> cOrderDetailPresenterMembersInjector,
      Provider<DriverApi> DriverApiProvider) {
    // These assertions guard against null dependencies only when the JVM runs with assertions
    // enabled.
    assert cOrderDetailPresenterMembersInjector != null;
    this.cOrderDetailPresenterMembersInjector = cOrderDetailPresenterMembersInjector;
    assert DriverApiProvider != null;
    this.DriverApiProvider = DriverApiProvider;
  }

  @Override
  public COrderDetailPresenter get() {
    return MembersInjectors.injectMembers(
        cOrderDetailPresenterMembersInjector,
        new COrderDetailPresenter(DriverApiProvider.get()));
  }

  /**
   * Static factory method that returns a new factory over the given injector and provider; no
   * presenter is created until get is called.
   */
  public static Factory<COrderDetailPresenter> create(
      MembersInjector<COrderDetailPresenter> cOrderDetailPresenterMembersInjector,
      Provider<DriverApi> DriverApiProvider) {
    return new COrderDetailPresenter_Factory(
        cOrderDetailPresenterMembersInjector, DriverApiProvider);
  }
}
