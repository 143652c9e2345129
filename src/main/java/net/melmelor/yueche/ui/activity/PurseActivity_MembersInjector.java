/*
 * Supplies PurseActivity with its presenter. create wraps a provider. injectMembers rejects a null
 * activity, then asks BaseActivity_MembersInjector to set the inherited presenter field from one
 * get() on that provider. The provider's null check is an assert, so it only runs when assertions
 * are enabled.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.PursePresenter;

/**
 * Puts the wallet presenter into a PurseActivity through the shared BaseActivity field injector.
 */
public final class PurseActivity_MembersInjector implements MembersInjector<PurseActivity> {
  private final Provider<PursePresenter> mPresenterProvider;

  public PurseActivity_MembersInjector(Provider<PursePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PurseActivity> create(Provider<PursePresenter> mPresenterProvider) {
    return new PurseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PurseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
