/*
 * Supplies OrderMapPresenter instances for Dagger. get builds a presenter from a DriverApi taken
 * from the provider, then lets the members injector fill its injected fields before returning it.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

public final class OrderMapPresenter_Factory implements Factory<OrderMapPresenter> {
  private final MembersInjector<OrderMapPresenter> orderMapPresenterMembersInjector;

  private final Provider<DriverApi> driverApiProvider;

  public OrderMapPresenter_Factory(
      MembersInjector<OrderMapPresenter> orderMapPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    // These null checks run only when assertions are enabled.
    assert orderMapPresenterMembersInjector != null;
    this.orderMapPresenterMembersInjector = orderMapPresenterMembersInjector;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public OrderMapPresenter get() {
    // The provider is asked again on each get, so its scoping decides whether presenters share one
    // DriverApi.
    return MembersInjectors.injectMembers(
        orderMapPresenterMembersInjector, new OrderMapPresenter(driverApiProvider.get()));
  }

  public static Factory<OrderMapPresenter> create(
      MembersInjector<OrderMapPresenter> orderMapPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    return new OrderMapPresenter_Factory(orderMapPresenterMembersInjector, driverApiProvider);
  }
}
