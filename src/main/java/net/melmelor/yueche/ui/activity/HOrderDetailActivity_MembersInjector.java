/*
 * Holds a provider of the history detail presenter. On each injection it hands the activity and
 * that provider to BaseActivity's injector helper, which sets the activity's mPresenter.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.HistoryDetailPresenter;

/**
 * Puts the history detail presenter into an HOrderDetailActivity through the shared BaseActivity
 * field injector.
 */
public final class HOrderDetailActivity_MembersInjector implements MembersInjector<HOrderDetailActivity> {
  private final Provider<HistoryDetailPresenter> mPresenterProvider;

  public HOrderDetailActivity_MembersInjector(Provider<HistoryDetailPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HOrderDetailActivity> create(Provider<HistoryDetailPresenter> mPresenterProvider) {
    return new HOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HOrderDetailActivity instance) {
    // A null activity fails here with a clear message rather than later inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
