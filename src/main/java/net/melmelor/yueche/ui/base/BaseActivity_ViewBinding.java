/*
 * Root of the binding chain: every screen binding calls this constructor first and this unbind
 * last. The SimpleMultiStateView is looked up as optional, so no exception is thrown when the
 * layout lacks it. unbind sets that field to null once and throws IllegalStateException if called
 * again.
 */
package net.melmelor.yueche.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.widget.SimpleMultiStateView;

/**
 * Binds the optional state view of every screen; a layout without SimpleMultiStateView leaves the
 * field null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mSimpleMultiStateView = Utils.findOptionalViewAsType(source, R.id.SimpleMultiStateView, "field 'mSimpleMultiStateView'", SimpleMultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleMultiStateView = null;
  }
}
