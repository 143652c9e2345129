/*
 * Supplies COrderDetailActivity's presenter: create or the constructor keeps a provider of
 * COrderDetailPresenter, and injectMembers passes it with the activity to
 * BaseActivity_MembersInjector, which does the field assignment.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.COrderDetailPresenter;

public final class COrderDetailActivity_MembersInjector implements MembersInjector<COrderDetailActivity> {
  private final Provider<COrderDetailPresenter> mPresenterProvider;

  public COrderDetailActivity_MembersInjector(Provider<COrderDetailPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; without them a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<COrderDetailActivity> create(
      Provider<COrderDetailPresenter> mPresenterProvider) {
    return new COrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(COrderDetailActivity instance) {
    // A null activity is rejected with an explicit message before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
