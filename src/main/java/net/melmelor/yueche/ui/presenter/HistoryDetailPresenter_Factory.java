/*
 * Dagger factory for HistoryDetailPresenter. get takes a DriverApi from its provider, constructs
 * the presenter, and passes it through the members injector before returning it, so each call
 * yields a new instance. create is the static way to build the factory from the injector and the
 * provider.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

public final class HistoryDetailPresenter_Factory implements Factory<HistoryDetailPresenter> {
  private final MembersInjector<HistoryDetailPresenter> historyDetailPresenterMembersInjector;

  private final Provider<DriverApi> driverApiProvider;

  public HistoryDetailPresenter_Factory(
      MembersInjector<HistoryDetailPresenter> historyDetailPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    // These checks take effect only when assertions are enabled; otherwise null arguments are
    // stored as given.
    assert historyDetailPresenterMembersInjector != null;
    this.historyDetailPresenterMembersInjector = historyDetailPresenterMembersInjector;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public HistoryDetailPresenter get() {
    // The constructor runs first, and member injection is applied to the finished instance.
    return MembersInjectors.injectMembers(
        historyDetailPresenterMembersInjector, new HistoryDetailPresenter(driverApiProvider.get()));
  }

  public static Factory<HistoryDetailPresenter> create(
      MembersInjector<HistoryDetailPresenter> historyDetailPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider) {
    return new HistoryDetailPresenter_Factory(historyDetailPresenterMembersInjector, driverApiProvider);
  }
}
