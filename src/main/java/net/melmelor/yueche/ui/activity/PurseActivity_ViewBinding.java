/*
 * Fills PurseActivity's four text fields from the layout and makes the back view call the
 * activity's click method with debounced clicks. Any view absent from the layout makes the
 * constructor throw. unbind may run only once: it clears the fields and the back listener, then
 * the base binding clears the state view.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the four wallet texts and the back button of PurseActivity.
 */
public class PurseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurseActivity target;

  private View backView;

  @UiThread
  public PurseActivity_ViewBinding(PurseActivity target) {
    // The single-argument form binds against the window's decor view, that is, the whole inflated
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurseActivity_ViewBinding(final PurseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.purse_sum, "field 'tv_sum'", TextView.class);
    target.tv_sumAmount = Utils.findRequiredViewAsType(source, R.id.purse_sum_amount, "field 'tv_sumAmount'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.purse_income, "field 'tv_income'", TextView.class);
    target.tv_yesterdayIncome = Utils.findRequiredViewAsType(source, R.id.purse_yesterday_income, "field 'tv_yesterdayIncome'", TextView.class);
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
    PurseActivity target = this.target;
    // Setting target to null before clearing anything makes a repeated unbind throw here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum = null;
    target.tv_sumAmount = null;
    target.tv_income = null;
    target.tv_yesterdayIncome = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last and enforces its own once-only check.
    super.unbind();
  }
}
