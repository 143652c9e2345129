/*
 * Fills MainActivity's presenter field. Dagger makes this injector through create with a
 * MainPresenter provider, and injectMembers passes the provider to the BaseActivity helper, which
 * sets the field that the activity's requests go through.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.MainPresenter;

/**
 * Puts the MainPresenter from the provider into MainActivity through the shared BaseActivity field
 * injector.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Kept and handed on at each injection; the provider decides whether presenters are shared.
   */
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      // A null activity fails here, before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
