/*
 * Fills the presenter field of an OrderDetailActivity from a Provider. The assignment itself is
 * delegated to the base activity's injector, so this class only holds the provider and checks the
 * target.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.ThroughDetailPresenter;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<ThroughDetailPresenter> mPresenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<ThroughDetailPresenter> mPresenterProvider) {
    // The assertion runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<ThroughDetailPresenter> mPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
