/*
 * Finds the map screen's views inside a root view and stores them in an InstantMapActivity's
 * fields. It also routes clicks on four views (wait button, navigation button, order mobile view
 * and back button) to the activity's single click method. Every lookup is required, so the
 * constructor fails if an id is missing; it must therefore run after the activity's content view
 * is set. unbind reverses all of this once: it nulls the activity's fields, detaches the
 * listeners, then delegates to the base binding.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

public class InstantMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which uses a null value to detect that the bindings were already
   * cleared.
   */
  private InstantMapActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the wait button.
   */
  private View view2131689773;

  private View view2131689770;

  private View view2131689768;

  private View view2131689690;

  @UiThread
  public InstantMapActivity_ViewBinding(InstantMapActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantMapActivity_ViewBinding(final InstantMapActivity target, View source) {
    // The base binding runs first and binds what the base activity declares, before this class
    // fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.li_slide = Utils.findRequiredViewAsType(source, R.id.get_order_drag_helper, "field 'li_slide'", SlideRightViewDragHelper.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.item_origin, "field 'tv_origin'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.item_site, "field 'tv_site'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tv_status'", TextView.class);
    // The wait button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.map_wait_btn, "field 'tv_wait_btn' and method 'click'");
    target.tv_wait_btn = Utils.castView(view, R.id.map_wait_btn, "field 'tv_wait_btn'", TextView.class);
    view2131689773 = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_wait = Utils.findRequiredViewAsType(source, R.id.map_wait, "field 'tv_wait'", TextView.class);
    // Navigation, order mobile and back are click targets only; no activity field holds them, so
    // these local fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.map_navigation_btn, "method 'click'");
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_mobile, "method 'click'");
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstantMapActivity target = this.target;
    // A second unbind throws here instead of nulling fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_slide = null;
    target.tv_origin = null;
    target.tv_site = null;
    target.tv_status = null;
    target.tv_wait_btn = null;
    target.tv_wait = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    // Base cleanup runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
