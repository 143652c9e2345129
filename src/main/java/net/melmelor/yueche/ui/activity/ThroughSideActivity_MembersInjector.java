/*
 * Dagger members injector for the through-side screen: the provider given to create is kept, and
 * each injectMembers call hands it to the shared injector, so the screen's presenter is whatever
 * that provider supplies.
 */
package net.melmelor.yueche.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.melmelor.yueche.ui.base.BaseActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.ThroughPresenter;

/**
 * Puts the ThroughPresenter from the provider into ThroughSideActivity through the shared BaseActivity field
 * injector.
 */
public final class ThroughSideActivity_MembersInjector implements MembersInjector<ThroughSideActivity> {
  private final Provider<ThroughPresenter> mPresenterProvider;

  public ThroughSideActivity_MembersInjector(Provider<ThroughPresenter> mPresenterProvider) {
    // The assert is skipped unless assertions are enabled at runtime, so a null provider can be
    // stored unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThroughSideActivity> create(Provider<ThroughPresenter> mPresenterProvider) {
    return new ThroughSideActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThroughSideActivity instance) {
    // A null screen fails here with this message, before the shared injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
