/*
 * Dagger factory for HistoryPresenter. get takes a DriverApi and a Context from their providers,
 * passes both to the constructor, and runs the members injector on the new presenter before
 * returning it. Each get call therefore makes a new instance. create is the static way to build
 * the factory from the injector and both providers.
 */
package net.melmelor.yueche.ui.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> historyPresenterMembersInjector;

  private final Provider<DriverApi> driverApiProvider;

  private final Provider<Context> contextProvider;

  public HistoryPresenter_Factory(
      MembersInjector<HistoryPresenter> historyPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider,
      Provider<Context> contextProvider) {
    // Assertions are active only when enabled at runtime; without them null arguments pass through
    // unchecked.
    assert historyPresenterMembersInjector != null;
    this.historyPresenterMembersInjector = historyPresenterMembersInjector;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Both providers are queried on every get, and member injection runs only after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        historyPresenterMembersInjector,
        new HistoryPresenter(driverApiProvider.get(), contextProvider.get()));
  }

  /**
   * Takes the same three arguments as the constructor and simply forwards them.
   */
  public static Factory<HistoryPresenter> create(
      MembersInjector<HistoryPresenter> historyPresenterMembersInjector,
      Provider<DriverApi> driverApiProvider,
      Provider<Context> contextProvider) {
    return new HistoryPresenter_Factory(
        historyPresenterMembersInjector, driverApiProvider, contextProvider);
  }
}
