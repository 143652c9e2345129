/*
 * Fills the seven view fields of HOrderDetailActivity by id at construction, and hooks the back
 * button to its click method through a debouncing listener. unbind undoes this: it clears the
 * target, the fields and the listener, then hands over to the base binding, which had run first in
 * the constructor.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the detail texts, the ticket list and the back button of HOrderDetailActivity.
 */
public class HOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HOrderDetailActivity target;

  private View backView;

  @UiThread
  public HOrderDetailActivity_ViewBinding(HOrderDetailActivity target) {
    // The decor view is used as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HOrderDetailActivity_ViewBinding(final HOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or holds another view type; the quoted text names
    // the field in that error.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.order_dettail_status, "field 'tv_Status'", TextView.class);
    target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.order_dettail_amount, "field 'tv_Amount'", TextView.class);
    target.tv_Origin = Utils.findRequiredViewAsType(source, R.id.order_dettail_origin, "field 'tv_Origin'", TextView.class);
    target.tv_Site = Utils.findRequiredViewAsType(source, R.id.order_dettail_site, "field 'tv_Site'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.order_dettail_time, "field 'tv_Time'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.order_dettail_orderNo, "field 'tv_OrderNo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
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
    HOrderDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Status = null;
    target.tv_Amount = null;
    target.tv_Origin = null;
    target.tv_Site = null;
    target.tv_Time = null;
    target.tv_OrderNo = null;
    target.recyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
