/*
 * Injects an InstantOrderEndActivity by handing it and the presenter provider to the base
 * activity's injector, which sets mPresenter. create only wraps the constructor.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.OrderEndPresenter;

public final class InstantOrderEndActivity_MembersInjector implements MembersInjector<InstantOrderEndActivity> {
  private final Provider<OrderEndPresenter> mPresenterProvider;

  public InstantOrderEndActivity_MembersInjector(Provider<OrderEndPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InstantOrderEndActivity> create(Provider<OrderEndPresenter> mPresenterProvider) {
    return new InstantOrderEndActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InstantOrderEndActivity instance) {
    // A null activity is rejected with a message before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
