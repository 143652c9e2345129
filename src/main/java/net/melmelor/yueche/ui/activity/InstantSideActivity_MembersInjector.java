/*
 * Sets InstantSideActivity's presenter from a Provider. create wraps the provider, and
 * injectMembers passes the activity and the provider to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the field that the base class
 * declares.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.InstantPresenter;

public final class InstantSideActivity_MembersInjector implements MembersInjector<InstantSideActivity> {
  private final Provider<InstantPresenter> mPresenterProvider;

  public InstantSideActivity_MembersInjector(
      Provider<InstantPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InstantSideActivity> create(
      Provider<InstantPresenter> mPresenterProvider) {
    return new InstantSideActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InstantSideActivity instance) {
    // A null activity fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
