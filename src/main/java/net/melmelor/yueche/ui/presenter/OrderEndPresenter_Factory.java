/*
 * Supplies OrderEndPresenter instances through Dagger's Factory interface. The constructor stores
 * the members injector and the MyApp and DriverApi providers. Each get() creates a fresh presenter
 * from the providers' current values and passes it through the members injector before returning
 * it. create is the static way to build the factory.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class OrderEndPresenter_Factory implements Factory<OrderEndPresenter> {
  private final MembersInjector<OrderEndPresenter> orderEndPresenterMembersInjector;
  private final Provider<MyApp> myAppProvider;
  private final Provider<DriverApi> driverApiProvider;

  public OrderEndPresenter_Factory(
      MembersInjector<OrderEndPresenter> orderEndPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // The null checks run only with JVM assertions enabled; otherwise a null argument is stored
    // and fails later, in get().
    assert orderEndPresenterMembersInjector != null;
    this.orderEndPresenterMembersInjector = orderEndPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public OrderEndPresenter get() {
    // A fresh presenter is built on each call, so presenters share no state through this factory.
    return MembersInjectors.injectMembers(
        orderEndPresenterMembersInjector,
        new OrderEndPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  /**
   * Builds a new factory each time it is called; it keeps no cached instance.
   */
  public static Factory<OrderEndPresenter> create(
      MembersInjector<OrderEndPresenter> orderEndPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new OrderEndPresenter_Factory(
        orderEndPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
