/*
 * Wires InstantDetialActivity to its layout. The constructor looks up each bound view by id in the
 * source view and stores it in the activity's field. It also gives the four clickable views a
 * debouncing listener that forwards to the activity's click method. unbind reverses this by
 * clearing the fields and listeners, then calls the base binding's unbind. It may run only once
 * per binding.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class InstantDetialActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private InstantDetialActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View mainBeginBtnView;

  private View backView;

  private View callView;

  private View orderDettailHelpView;

  @UiThread
  public InstantDetialActivity_ViewBinding(InstantDetialActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantDetialActivity_ViewBinding(final InstantDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not a TextView, so a layout
    // that drops one of these ids fails when the binding is built.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_status, "field 'tv_Status'", TextView.class);
    target.tv_pay_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_pay_status, "field 'tv_pay_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_dettail_amount, "field 'tv_Amount'", TextView.class);
    target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.order_dettail_estimate, "field 'tv_estimate'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.order_dettail_time, "field 'tv_Time'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.order_dettail_orderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.order_dettail_check_phone, "field 'tv_phone'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.main_begin_btn, "field 'tv_begin_btn' and method 'click'");
    target.tv_begin_btn = Utils.castView(view, R.id.main_begin_btn, "field 'tv_begin_btn'", TextView.class);
    mainBeginBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been dispatched, which helps keep click from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_OrderTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_order_time, "field 'tv_OrderTime'", TextView.class);
    target.tv_PayTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_pay_time, "field 'tv_PayTime'", TextView.class);
    target.tv_text_PayTime = Utils.findRequiredViewAsType(source, R.id.text8, "field 'tv_text_PayTime'", TextView.class);
    target.tv_Source = Utils.findRequiredViewAsType(source, R.id.order_dettail_source, "field 'tv_Source'", TextView.class);
    target.tv_Carinfo = Utils.findRequiredViewAsType(source, R.id.order_dettail_carinfo, "field 'tv_Carinfo'", TextView.class);
    // Back, call and help have no fields; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'click'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dettail_help, "method 'click'");
    orderDettailHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstantDetialActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Status = null;
    target.tv_pay_Status = null;
    target.tv_Amount = null;
    target.tv_estimate = null;
    target.tv_Time = null;
    target.tv_Origin = null;
    target.tv_Site = null;
    target.tv_OrderNo = null;
    target.tv_phone = null;
    target.tv_begin_btn = null;
    target.tv_OrderTime = null;
    target.tv_PayTime = null;
    target.tv_text_PayTime = null;
    target.tv_Source = null;
    target.tv_Carinfo = null;

    // Removing the listeners drops the references to the activity that their anonymous classes
    // hold.
    mainBeginBtnView.setOnClickListener(null);
    mainBeginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    orderDettailHelpView.setOnClickListener(null);
    orderDettailHelpView = null;

    super.unbind();
  }
}
