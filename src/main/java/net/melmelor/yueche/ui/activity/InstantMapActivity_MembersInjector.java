/*
 * Fills an InstantMapActivity's presenter field. Dagger builds this injector through create with a
 * presenter provider, and injectMembers hands that provider to the BaseActivity helper, which sets
 * the field. Injection has to happen before the activity uses its presenter.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.InstantMapPresenter;

/**
 * Puts the instant map presenter into an InstantMapActivity through the shared BaseActivity field
 * injector.
 */
public final class InstantMapActivity_MembersInjector implements MembersInjector<InstantMapActivity> {
  /**
   * Kept for the injector's lifetime and passed on at each injection, so whether each activity
   * gets a new presenter is up to the provider.
   */
  private final Provider<InstantMapPresenter> mPresenterProvider;

  public InstantMapActivity_MembersInjector(Provider<InstantMapPresenter> mPresenterProvider) {
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored and fails only at injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InstantMapActivity> create(Provider<InstantMapPresenter> mPresenterProvider) {
    return new InstantMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InstantMapActivity instance) {
    // A null activity is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
