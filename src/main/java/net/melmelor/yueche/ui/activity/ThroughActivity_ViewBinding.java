/*
 * Connects ThroughActivity's layout to the activity. The constructor looks up every field by id in
 * the root view and throws if any is absent or of the wrong type. It also attaches debounced
 * listeners to the scan, navigation and back views, and all three call the activity's single click
 * method. unbind clears the same fields and listeners, once only, before the base binding clears
 * the state view.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

/**
 * Binds ThroughActivity's group views and sends the clicks of back, scan and navigation to
 * click.
 */
public class ThroughActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThroughActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Scan and navigation are also
   * stored as fields on the activity.
   */
  private View checkScanView;

  private View checkNavigationView;

  private View backView;

  @UiThread
  public ThroughActivity_ViewBinding(ThroughActivity target) {
    // Binds against the decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughActivity_ViewBinding(final ThroughActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.re_re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're_re1'", RelativeLayout.class);
    target.re_re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're_re2'", RelativeLayout.class);
    target.li_lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'li_lin1'", LinearLayout.class);
    // The drag helper is cast to the app's SlideRightViewDragHelper type. A layout with a
    // different view under this id fails the type check.
    target.li_slide = Utils.findRequiredViewAsType(source, R.id.get_order_drag_helper, "field 'li_slide'", SlideRightViewDragHelper.class);
    target.re_slide = Utils.findRequiredViewAsType(source, R.id.get_order_ll_slide, "field 're_slide'", RelativeLayout.class);
    target.tv_slide = Utils.findRequiredViewAsType(source, R.id.Slide_text, "field 'tv_slide'", TextView.class);
    // Scan is both a field and a click target. The view is found once and then cast for the field,
    // and the description string names both uses in any error message.
    view = Utils.findRequiredView(source, R.id.check_scan, "field 'iv_check' and method 'click'");
    target.iv_check = Utils.castView(view, R.id.check_scan, "field 'iv_check'", ImageView.class);
    checkScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.check_amount, "field 'tv_Amount'", TextView.class);
    target.tv_tickets = Utils.findRequiredViewAsType(source, R.id.check_havetickets, "field 'tv_tickets'", TextView.class);
    target.tv_Seat = Utils.findRequiredViewAsType(source, R.id.check_seat, "field 'tv_Seat'", TextView.class);
    target.tv_PlateNo = Utils.findRequiredViewAsType(source, R.id.check_plateNo, "field 'tv_PlateNo'", TextView.class);
    // Navigation follows the same pattern as scan: it is bound as a TextView field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.check_navigation, "field 'tv_navigation' and method 'click'");
    target.tv_navigation = Utils.castView(view, R.id.check_navigation, "field 'tv_navigation'", TextView.class);
    checkNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.text6, "field 'tv_count'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    // Back is only a click target and gets no field.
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
    ThroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.re_re1 = null;
    target.re_re2 = null;
    target.li_lin1 = null;
    target.li_slide = null;
    target.re_slide = null;
    target.tv_slide = null;
    target.iv_check = null;
    target.recyclerView = null;
    target.tv_Amount = null;
    target.tv_tickets = null;
    target.tv_Seat = null;
    target.tv_PlateNo = null;
    target.tv_navigation = null;
    target.tv_count = null;
    target.tv_Origin = null;
    target.tv_Site = null;

    // The listeners are removed so the views stop holding the activity through the anonymous
    // listeners, which capture target.
    checkScanView.setOnClickListener(null);
    checkScanView = null;
    checkNavigationView.setOnClickListener(null);
    checkNavigationView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last and clears mSimpleMultiStateView.
    super.unbind();
  }
}
