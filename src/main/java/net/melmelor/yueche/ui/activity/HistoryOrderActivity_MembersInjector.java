/*
 * Dagger members injector for HistoryOrderActivity. It keeps a HistoryPresenter provider, and
 * injectMembers passes the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.HistoryPresenter;

public final class HistoryOrderActivity_MembersInjector
    implements MembersInjector<HistoryOrderActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryOrderActivity_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryOrderActivity> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryOrderActivity instance) {
    // A null activity fails at once with a NullPointerException and never reaches the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
