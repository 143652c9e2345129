/*
 * Dagger members injector for InstantDetialActivity. It stores an InstantDetialPresenter provider
 * given to create or to the constructor, and injectMembers passes the activity with that provider
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.InstantDetialPresenter;

public final class InstantDetialActivity_MembersInjector
    implements MembersInjector<InstantDetialActivity> {
  private final Provider<InstantDetialPresenter> mPresenterProvider;

  public InstantDetialActivity_MembersInjector(
      Provider<InstantDetialPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InstantDetialActivity> create(
      Provider<InstantDetialPresenter> mPresenterProvider) {
    return new InstantDetialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InstantDetialActivity instance) {
    // A null activity fails here with a NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
