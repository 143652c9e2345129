/*
 * Fills the presenter field of an OrderEndActivity from a Provider. The assignment is delegated to
 * the base activity's injector, so this class only keeps the provider and checks the target.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.OrderEndPresenter;

public final class OrderEndActivity_MembersInjector implements MembersInjector<OrderEndActivity> {
  private final Provider<OrderEndPresenter> mPresenterProvider;

  public OrderEndActivity_MembersInjector(Provider<OrderEndPresenter> mPresenterProvider) {
    // This check runs only with JVM assertions enabled; otherwise a null provider is kept.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderEndActivity> create(
      Provider<OrderEndPresenter> mPresenterProvider) {
    return new OrderEndActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderEndActivity instance) {
    // A null activity is rejected before any presenter is requested from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
