/*
 * Looks up the two start-node TextViews and the back button on construction, and sends back clicks
 * through a debouncing listener to the activity's click method. unbind clears the fields and the
 * listener, then runs the base binding's unbind.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the start-node texts and the back button of DemoGuideActivity.
 */
public class DemoGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DemoGuideActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public DemoGuideActivity_ViewBinding(DemoGuideActivity target) {
    // The decor view is the lookup root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoGuideActivity_ViewBinding(final DemoGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.guide_start, "field 'tv_start'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.guide_point, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemoGuideActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;
    target.tv_point = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
