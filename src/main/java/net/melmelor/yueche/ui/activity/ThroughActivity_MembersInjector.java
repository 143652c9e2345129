/*
 * Sets ThroughActivity's presenter field, declared in BaseActivity, by calling
 * BaseActivity_MembersInjector.injectMPresenter with the stored provider, after failing fast on a
 * null activity. Each injection takes a single get() from the provider, so whether two activities
 * share a ThroughPresenter depends on how that provider is bound. The constructor's null check is
 * an assert.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.ThroughPresenter;

/**
 * Puts the ThroughPresenter from the provider into ThroughActivity through the shared BaseActivity field
 * injector.
 */
public final class ThroughActivity_MembersInjector implements MembersInjector<ThroughActivity> {
  private final Provider<ThroughPresenter> mPresenterProvider;

  public ThroughActivity_MembersInjector(Provider<ThroughPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThroughActivity> create(Provider<ThroughPresenter> mPresenterProvider) {
    return new ThroughActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThroughActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
