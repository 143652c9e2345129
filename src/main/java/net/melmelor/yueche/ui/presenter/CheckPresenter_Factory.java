/*
 * Dagger factory for CheckPresenter. get takes a MyApp and a DriverApi from their providers, calls
 * the constructor, and runs the members injector on the new object before returning it. Each call
 * to get therefore creates a new presenter. create is the static way to build the factory from the
 * injector and the two providers.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class CheckPresenter_Factory implements Factory<CheckPresenter> {
  private final MembersInjector<CheckPresenter> checkPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> driverApiProvider;

  public CheckPresenter_Factory(
      MembersInjector<CheckPresenter> checkPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // The asserts run only when the JVM enables assertions; otherwise null arguments are stored
    // unchecked.
    assert checkPresenterMembersInjector != null;
    this.checkPresenterMembersInjector = checkPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public CheckPresenter get() {
    // Construction comes before member injection, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        checkPresenterMembersInjector,
        new CheckPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<CheckPresenter> create(
      MembersInjector<CheckPresenter> checkPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new CheckPresenter_Factory(checkPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
