/*
 * Binds the back and online buttons of CharteredSideActivity to its click method through
 * debouncing listeners, assigning no fields, since the activity declares no view fields. unbind
 * detaches both listeners and throws if called a second time.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class CharteredSideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CharteredSideActivity target;

  private View backView;
  private View onlineBtnView;

  @UiThread
  public CharteredSideActivity_ViewBinding(CharteredSideActivity target) {
    // The decor view is the root, so both buttons are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredSideActivity_ViewBinding(final CharteredSideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_btn, "method 'click'");
    onlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked and nulled before the views are touched, so a repeated unbind fails
    // here rather than on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    onlineBtnView.setOnClickListener(null);
    onlineBtnView = null;

    super.unbind();
  }
}
