/*
 * Connects CharteredActivity to its layout by looking up each needed view under the given root and
 * assigning it to the matching field; Utils.findRequired* throws if an id is missing or has the
 * wrong type. Four views, the begin button, back, call and help, get debouncing listeners that all
 * forward to target.click, which tells them apart by id. unbind undoes this by clearing the
 * fields, detaching the listeners and then letting the base binding finish, and a second call
 * throws.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class CharteredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CharteredActivity target;

  private View beginBtnView;
  private View backView;
  private View callView;
  private View helpView;

  @UiThread
  public CharteredActivity_ViewBinding(CharteredActivity target) {
    // Uses the window's decor view as root, so the whole screen is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredActivity_ViewBinding(final CharteredActivity target, View source) {
    // The base binding runs first so the inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_status, "field 'tv_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_dettail_amount, "field 'tv_Amount'", TextView.class);
    target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.order_dettail_estimate, "field 'tv_estimate'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.order_dettail_time, "field 'tv_Time'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.order_dettail_orderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.order_dettail_check_phone, "field 'tv_phone'", TextView.class);
    View view;
    // The begin button is both a field and a click target, so it is found once, cast for the
    // field, and its View kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_begin_btn, "field 'tv_begin_btn' and method 'click'");
    target.tv_begin_btn = Utils.castView(view, R.id.main_begin_btn, "field 'tv_begin_btn'", TextView.class);
    beginBtnView = view;
    // Butter Knife's debouncing listener drops a rapid second click, so one tap on begin cannot
    // fire two begin requests.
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
    // Back, call and help are only click targets; their Views are kept just so unbind can detach
    // the listeners.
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
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second unbind then sees null and
    // throws.
    CharteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Status = null;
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

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // classes.
    beginBtnView.setOnClickListener(null);
    beginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    super.unbind();
  }
}
