/*
 * Connects COrderDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks each id up in the source view, casts it to TextView and stores it in the
 * matching field, then routes clicks on the begin, back, call and help views to the activity's
 * click method. Those four views are kept so unbind can remove their listeners; unbind also clears
 * every field and then calls the base class's unbind. The one-argument constructor binds against
 * the window's decor view.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class COrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private COrderDetailActivity target;

  private View view2131689727;

  private View view2131689690;

  private View view2131689713;

  private View view2131689726;

  @UiThread
  public COrderDetailActivity_ViewBinding(COrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public COrderDetailActivity_ViewBinding(final COrderDetailActivity target, View source) {
    // The base binding runs first, for the views it handles.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_status, "field 'tv_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_dettail_amount, "field 'tv_Amount'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.order_dettail_time, "field 'tv_Time'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.order_dettail_orderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_OrderTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_order_time, "field 'tv_OrderTime'", TextView.class);
    target.tv_PayTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_pay_time, "field 'tv_PayTime'", TextView.class);
    target.tv_PayTime_text = Utils.findRequiredViewAsType(source, R.id.text8, "field 'tv_PayTime_text'", TextView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.order_dettail_end_time, "field 'tv_EndTime'", TextView.class);
    target.tv_Source = Utils.findRequiredViewAsType(source, R.id.order_dettail_source, "field 'tv_Source'", TextView.class);
    target.tv_Carinfo = Utils.findRequiredViewAsType(source, R.id.order_dettail_carinfo, "field 'tv_Carinfo'", TextView.class);
    target.tv_Carinfo_text = Utils.findRequiredViewAsType(source, R.id.text12, "field 'tv_Carinfo_text'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.order_dettail_check_phone, "field 'tv_phone'", TextView.class);
    // The begin button is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_begin_btn, "field 'tv_begin_btn' and method 'click'");
    target.tv_begin_btn = Utils.castView(view, R.id.main_begin_btn, "field 'tv_begin_btn'", TextView.class);
    view2131689727 = view;
    // DebouncingOnClickListener drops a tap that comes before the previous tap's posted reset, so
    // a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back, call and help have no field; they are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'click'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_dettail_help, "method 'click'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    COrderDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tv_Status = null;
    target.tv_Amount = null;
    target.tv_Time = null;
    target.tv_Origin = null;
    target.tv_Site = null;
    target.tv_OrderNo = null;
    target.tv_OrderTime = null;
    target.tv_PayTime = null;
    target.tv_PayTime_text = null;
    target.tv_EndTime = null;
    target.tv_Source = null;
    target.tv_Carinfo = null;
    target.tv_Carinfo_text = null;
    target.tv_phone = null;
    target.tv_begin_btn = null;

    // Each stored view loses its listener, which reaches the activity through target.
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;

    // The base binding is released last.
    super.unbind();
  }
}
