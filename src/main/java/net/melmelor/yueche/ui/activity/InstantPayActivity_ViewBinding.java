/*
 * Connects InstantPayActivity's annotated fields and its click method to the views of a layout.
 * The constructor finds each required view by ID, casts it, and stores it in the activity. It also
 * attaches debouncing listeners to order_pay_way, back and order_pay_check, each of which calls
 * click. unbind undoes all of this: it clears the fields, removes the three listeners, and then
 * lets the base binding unbind.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class InstantPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstantPayActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners: this
   * one is order_pay_way, and the next two are back and order_pay_check.
   */
  private View view2131689795;

  private View view2131689690;

  private View view2131689796;

  @UiThread
  public InstantPayActivity_ViewBinding(InstantPayActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantPayActivity_ViewBinding(final InstantPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of the wrong type, and the quoted
    // text names the field in that error.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_pay_status, "field 'tv_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_pay_amount, "field 'tv_Amount'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'tv_Time'", TextView.class);
    // order_pay_way is both a bound field and a click target, so it is looked up once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.order_pay_way, "field 'tv_way' and method 'click'");
    target.tv_way = Utils.castView(view, R.id.order_pay_way, "field 'tv_way'", TextView.class);
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.order_pay_img, "field 'iv_img'", ImageView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tv_text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_check, "method 'click'");
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstantPayActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Status = null;
    target.tv_Amount = null;
    target.tv_Time = null;
    target.tv_way = null;
    target.iv_img = null;
    target.tv_text1 = null;

    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;

    super.unbind();
  }
}
