/*
 * Supplies AboutPresenter instances to the dependency graph. get builds a new presenter with the
 * DriverApi taken from its provider, then runs the members injector on that presenter before
 * returning it.
 */
package net.melmelor.yueche.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.melmelor.yueche.http.DriverApi;

@SuppressWarnings("all")
public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private final Provider<DriverApi> DriverApiProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<DriverApi> DriverApiProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert aboutPresenterMembersInjector != null;
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    assert DriverApiProvider != null;
    this.DriverApiProvider = DriverApiProvider;
  }

  @Override
  public AboutPresenter get() {
    return MembersInjectors.injectMembers(
        aboutPresenterMembersInjector, new AboutPresenter(DriverApiProvider.get()));
  }

  /**
   * Static entry point that wraps the injector and provider in a new factory; each get call on
   * that factory builds a fresh presenter.
   */
  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<DriverApi> DriverApiProvider) {
    return new AboutPresenter_Factory(aboutPresenterMembersInjector, DriverApiProvider);
  }
}
