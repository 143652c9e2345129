/*
 * Supplies MainPresenter instances through Dagger's Factory interface. Each get() builds a new
 * presenter from the current MyApp and DriverApi providers, then runs the members injector on it.
 * create is the static entry that wraps the three dependencies.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private final Provider<MyApp> myAppProvider;
  private final Provider<DriverApi> driverApiProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // These checks act only when JVM assertions are enabled; otherwise a null provider shows up
    // first when get() uses it.
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public MainPresenter get() {
    // A new presenter is made on each call, so the factory itself holds no presenter state.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
