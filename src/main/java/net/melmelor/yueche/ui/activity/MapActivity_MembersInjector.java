/*
 * Sets the OrderMapPresenter into a MapActivity for Dagger. create wraps the given provider in an
 * injector, and injectMembers hands the instance and provider on to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.OrderMapPresenter;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<OrderMapPresenter> mPresenterProvider;

  public MapActivity_MembersInjector(Provider<OrderMapPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<OrderMapPresenter> mPresenterProvider) {  
      return new MapActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is used.
   */
  @Override
  public void injectMembers(MapActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
