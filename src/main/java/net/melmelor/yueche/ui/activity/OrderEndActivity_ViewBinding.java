/*
 * Connects OrderEndActivity to its layout. The constructor finds each bound TextView by id and
 * points the back, offline and through-check views at the activity's single click method. unbind
 * clears the fields and listeners before handing over to the base binding.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

public class OrderEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderEndActivity target;

  private View backView;

  private View offlineView;

  private View throughCheckView;

  @UiThread
  public OrderEndActivity_ViewBinding(OrderEndActivity target) {
    // The decor view is the search root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEndActivity_ViewBinding(OrderEndActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView. The text only names the field
    // in that error.
    target.tv_Paystatus = Utils.findRequiredViewAsType(source, R.id.order_end_paystatus, "field 'tv_Paystatus'", TextView.class);
    target.tv_Mobile = Utils.findRequiredViewAsType(source, R.id.order_end_mobile, "field 'tv_Mobile'", TextView.class);
    target.tv_text_Mobile = Utils.findRequiredViewAsType(source, R.id.text7, "field 'tv_text_Mobile'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_end_amount, "field 'tv_Amount'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.order_end_site, "field 'tv_site'", TextView.class);

    // One local is reused for the three click views, and each is also kept in its own field so
    // unbind can detach it.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // All three listeners debounce rapid taps and forward the view, letting click switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_end_Offline, "method 'click'");
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.through_check, "method 'click'");
    throughCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEndActivity target = this.target;
    // Because target is nulled next, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Paystatus = null;
    target.tv_Mobile = null;
    target.tv_text_Mobile = null;
    target.tv_Amount = null;
    target.tv_site = null;

    backView.setOnClickListener(null);
    backView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    throughCheckView.setOnClickListener(null);
    throughCheckView = null;

    super.unbind();
  }
}
