/*
 * Finds the fourteen order-end views in a root view and stores them in InstantOrderEndActivity's
 * fields. It also routes clicks on the pay-check view and the back view to the activity's click
 * method. The base binding runs first, then the lookups; every lookup is required, so the layout
 * must contain each listed id. unbind undoes this in reverse order: activity fields, then
 * listeners, then the base binding.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class InstantOrderEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private InstantOrderEndActivity target;

  /**
   * Pay-check view, kept so unbind can detach its listener.
   */
  private View view2131689791;

  private View view2131689690;

  @UiThread
  public InstantOrderEndActivity_ViewBinding(InstantOrderEndActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantOrderEndActivity_ViewBinding(final InstantOrderEndActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field, if the id is missing or the view isn't
    // a TextView.
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.order_end_site, "field 'tv_site'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.order_end_pay_money, "field 'tv_money'", TextView.class);
    target.tv_money_pass = Utils.findRequiredViewAsType(source, R.id.order_end_pay_pass_money, "field 'tv_money_pass'", TextView.class);
    target.tv_Mileage = Utils.findRequiredViewAsType(source, R.id.order_end_discount, "field 'tv_Mileage'", TextView.class);
    target.tv_MileageAmount = Utils.findRequiredViewAsType(source, R.id.order_end_discount_amount, "field 'tv_MileageAmount'", TextView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.order_end_time, "field 'tv_EndTime'", TextView.class);
    target.tv_TimeAmount = Utils.findRequiredViewAsType(source, R.id.order_end_time_amount, "field 'tv_TimeAmount'", TextView.class);
    target.tv_LongDistance = Utils.findRequiredViewAsType(source, R.id.order_end_longDistance, "field 'tv_LongDistance'", TextView.class);
    target.tv_LongDistanceAmount = Utils.findRequiredViewAsType(source, R.id.order_end_longDistance_amount, "field 'tv_LongDistanceAmount'", TextView.class);
    target.tv_EndStart = Utils.findRequiredViewAsType(source, R.id.order_end_start, "field 'tv_EndStart'", TextView.class);
    target.tv_EndEnd = Utils.findRequiredViewAsType(source, R.id.order_end_end, "field 'tv_EndEnd'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.order_end_amount, "field 'tv_amount'", TextView.class);
    target.tv_startAmount = Utils.findRequiredViewAsType(source, R.id.order_end_start_amount, "field 'tv_startAmount'", TextView.class);
    // The pay-check view is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.order_end_pay_check, "field 'orderEndPayCheck' and method 'click'");
    target.orderEndPayCheck = Utils.castView(view, R.id.order_end_pay_check, "field 'orderEndPayCheck'", TextView.class);
    view2131689791 = view;
    // Debounced so a quick double tap sends one click; each pay-check click makes the activity
    // request payment info.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back has no activity field; this reference exists only so unbind can clear its listener.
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
    InstantOrderEndActivity target = this.target;
    // Calling unbind twice throws rather than touching fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_site = null;
    target.tv_money = null;
    target.tv_money_pass = null;
    target.tv_Mileage = null;
    target.tv_MileageAmount = null;
    target.tv_EndTime = null;
    target.tv_TimeAmount = null;
    target.tv_LongDistance = null;
    target.tv_LongDistanceAmount = null;
    target.tv_EndStart = null;
    target.tv_EndEnd = null;
    target.tv_amount = null;
    target.tv_startAmount = null;
    target.orderEndPayCheck = null;

    // Listeners are cleared because each one references the activity.
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    super.unbind();
  }
}
