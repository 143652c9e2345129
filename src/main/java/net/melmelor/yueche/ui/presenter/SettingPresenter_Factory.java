/*
 * Supplies SettingPresenter instances for Dagger. get builds a presenter from the MyApp and
 * DriverApi providers, then lets the members injector fill its injected fields before returning
 * it. create wraps the constructor.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private final Provider<MyApp> myAppProvider;

  private final Provider<DriverApi> driverApiProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    // Each dependency is checked for null only when assertions are enabled.
    assert settingPresenterMembersInjector != null;
    this.settingPresenterMembersInjector = settingPresenterMembersInjector;
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public SettingPresenter get() {
    // The arguments are passed in the constructor's order, app first and then API. Both providers
    // are asked again on every get.
    return MembersInjectors.injectMembers(
        settingPresenterMembersInjector,
        new SettingPresenter(myAppProvider.get(), driverApiProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<MyApp> myAppProvider,
      Provider<DriverApi> driverApiProvider) {
    return new SettingPresenter_Factory(
        settingPresenterMembersInjector, myAppProvider, driverApiProvider);
  }
}
