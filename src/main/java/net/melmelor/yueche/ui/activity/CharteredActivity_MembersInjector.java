/*
 * Supplies CharteredActivity with its presenter: create wraps a presenter provider, and
 * injectMembers passes that provider to BaseActivity_MembersInjector.injectMPresenter, which fills
 * the inherited mPresenter field the activity calls.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.CharteredPresenter;

public final class CharteredActivity_MembersInjector implements MembersInjector<CharteredActivity> {
  private final Provider<CharteredPresenter> mPresenterProvider;

  public CharteredActivity_MembersInjector(Provider<CharteredPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CharteredActivity> create(Provider<CharteredPresenter> mPresenterProvider) {
    return new CharteredActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CharteredActivity instance) {
    // A null instance is rejected at once rather than failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
