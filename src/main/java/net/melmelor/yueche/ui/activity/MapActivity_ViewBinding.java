/*
 * Wires MapActivity's views once its layout is set. The constructor finds the origin, site,
 * status, slide and wait-button fields by id, failing on any missing or mistyped view. It attaches
 * debounced listeners to four clickable views, each passing the tapped view to the activity's
 * click method. unbind nulls the fields and listeners in one pass and throws if called again.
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

/**
 * Binds MapActivity's route, status and slide views and sends the clicks of back, phone,
 * navigation and the wait button to click.
 */
public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; null means the bindings are already released.
   */
  private MapActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View mapWaitBtnView;

  private View backView;

  private View orderMobileView;

  private View mapNavigationBtnView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    // The base class binds BaseActivity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.item_origin, "field 'tv_origin'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.item_site, "field 'tv_site'", TextView.class);
    target.li_slide = Utils.findRequiredViewAsType(source, R.id.get_order_drag_helper, "field 'li_slide'", SlideRightViewDragHelper.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tv_status'", TextView.class);
    // The wait button is both a field and a click source, so it is looked up once and then cast to
    // TextView with its type checked.
    view = Utils.findRequiredView(source, R.id.map_wait_btn, "field 'tv_wait_btn' and method 'click'");
    target.tv_wait_btn = Utils.castView(view, R.id.map_wait_btn, "field 'tv_wait_btn'", TextView.class);
    mapWaitBtnView = view;
    // The debounced listener ignores a repeat tap that comes before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, phone and navigation views send their clicks to the same click method as the wait
    // button, each passing the view that was tapped.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_mobile, "method 'click'");
    orderMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_navigation_btn, "method 'click'");
    mapNavigationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_origin = null;
    target.tv_site = null;
    target.li_slide = null;
    target.tv_status = null;
    target.tv_wait_btn = null;

    // Detaching the listeners drops the views' references to the activity.
    mapWaitBtnView.setOnClickListener(null);
    mapWaitBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderMobileView.setOnClickListener(null);
    orderMobileView = null;
    mapNavigationBtnView.setOnClickListener(null);
    mapNavigationBtnView = null;

    super.unbind();
  }
}
