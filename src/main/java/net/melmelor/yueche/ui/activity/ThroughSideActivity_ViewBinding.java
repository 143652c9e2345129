/*
 * Connects the activity's view fields to views found under a root view, and sends clicks on four
 * views to the activity's single click method. The constructor looks up and casts each required
 * view by id. It keeps the four clickable views in their own fields so that unbind can detach
 * their listeners. It must be used once: construct it, then unbind it a single time, because a
 * second unbind throws.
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

public class ThroughSideActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ThroughSideActivity target;

  /**
   * Holds the check_scan view so unbind can remove its click listener. The next three fields do
   * the same for their own clickable views.
   */
  private View view2131689729;

  private View view2131689883;

  private View view2131689880;

  private View view2131689690;

  @UiThread
  public ThroughSideActivity_ViewBinding(ThroughSideActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughSideActivity_ViewBinding(final ThroughSideActivity target, View source) {
    // Runs first so the base class binds its own fields before this class binds the activity's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is not found under source or the view is not of the given class. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.li_slide = Utils.findRequiredViewAsType(source, R.id.get_order_drag_helper, "field 'li_slide'", SlideRightViewDragHelper.class);
    target.tv_slide = Utils.findRequiredViewAsType(source, R.id.Slide_text, "field 'tv_slide'", TextView.class);
    target.re_slide = Utils.findRequiredViewAsType(source, R.id.get_order_ll_slide, "field 're_slide'", RelativeLayout.class);
    // The view is fetched uncast first so the same instance can be cast into the field, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.check_scan, "field 'iv_check' and method 'click'");
    target.iv_check = Utils.castView(view, R.id.check_scan, "field 'iv_check'", ImageView.class);
    view2131689729 = view;
    // All four listeners call the same click method, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.through_begin_btn, "field 'tv_begin' and method 'click'");
    target.tv_begin = Utils.castView(view, R.id.through_begin_btn, "field 'tv_begin'", TextView.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_begin_no = Utils.findRequiredViewAsType(source, R.id.through_begin_btn_no, "field 'tv_begin_no'", TextView.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'iv_img1'", ImageView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tv_text1'", TextView.class);
    target.li_lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'li_lin1'", LinearLayout.class);
    target.re_re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're_re1'", RelativeLayout.class);
    target.re_re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're_re2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_navigation, "field 'tv_navigation' and method 'click'");
    target.tv_navigation = Utils.castView(view, R.id.check_navigation, "field 'tv_navigation'", TextView.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_tickets = Utils.findRequiredViewAsType(source, R.id.check_havetickets, "field 'tv_tickets'", TextView.class);
    target.tv_Seat = Utils.findRequiredViewAsType(source, R.id.check_seat, "field 'tv_Seat'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.check_amount, "field 'tv_Amount'", TextView.class);
    target.tv_PlateNo = Utils.findRequiredViewAsType(source, R.id.check_plateNo, "field 'tv_PlateNo'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.text6, "field 'tv_count'", TextView.class);
    // The back view only gets a listener and no activity field, so its one reference is the stored
    // view field.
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
    ThroughSideActivity target = this.target;
    // Second and later calls fail here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.li_slide = null;
    target.tv_slide = null;
    target.re_slide = null;
    target.iv_check = null;
    target.tv_begin = null;
    target.tv_begin_no = null;
    target.iv_img1 = null;
    target.tv_text1 = null;
    target.li_lin1 = null;
    target.re_re1 = null;
    target.re_re2 = null;
    target.tv_navigation = null;
    target.tv_tickets = null;
    target.tv_Seat = null;
    target.tv_Amount = null;
    target.tv_PlateNo = null;
    target.tv_Origin = null;
    target.tv_Site = null;
    target.tv_count = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    // Runs last, so the base class's fields are cleared after this class's own fields.
    super.unbind();
  }
}
