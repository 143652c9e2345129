/*
 * Connects OrderDetailActivity to its layout. The constructor looks up every bound id in the given
 * view tree, stores each view in the matching activity field and attaches a click listener on the
 * back view that calls the activity's click method. unbind undoes all of this. The base binding is
 * set up first and torn down last.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView. The quoted field name
    // only labels that error message.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_status, "field 'tv_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_dettail_amount, "field 'tv_Amount'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_Code = Utils.findRequiredViewAsType(source, R.id.order_dettail_code, "field 'tv_Code'", TextView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.order_dettail_name, "field 'tv_Name'", TextView.class);
    target.tv_Address = Utils.findRequiredViewAsType(source, R.id.order_dettail_address, "field 'tv_Address'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.order_dettail_orderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_CheckTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_check_time, "field 'tv_CheckTime'", TextView.class);
    target.tv_PayTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_pay_time, "field 'tv_PayTime'", TextView.class);
    target.tv_OrderTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_order_time, "field 'tv_OrderTime'", TextView.class);
    target.tv_Count = Utils.findRequiredViewAsType(source, R.id.order_dettail_count, "field 'tv_Count'", TextView.class);
    target.tv_Money = Utils.findRequiredViewAsType(source, R.id.order_dettail_money, "field 'tv_Money'", TextView.class);
    target.tv_Source = Utils.findRequiredViewAsType(source, R.id.order_dettail_source, "field 'tv_Source'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to click, which
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Status = null;
    target.tv_Amount = null;
    target.tv_Origin = null;
    target.tv_Site = null;
    target.tv_Code = null;
    target.tv_Name = null;
    target.tv_Address = null;
    target.tv_OrderNo = null;
    target.tv_CheckTime = null;
    target.tv_PayTime = null;
    target.tv_OrderTime = null;
    target.tv_Count = null;
    target.tv_Money = null;
    target.tv_Source = null;

    // Removing the listener drops its reference to the activity held through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
