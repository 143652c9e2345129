/*
 * Binds views from an InstantSideActivity layout to the activity's fields and routes clicks to it.
 * The constructor finds the views by id and assigns the online button, radar and linear layout to
 * the target. It sends clicks on the online button and the back view to target.click through
 * debouncing listeners. unbind undoes this work and then lets the superclass release its own
 * bindings, so it may run only once.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;
import net.melmelor.yueche.widget.RadarView;

public class InstantSideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstantSideActivity target;

  private View onlineBtnView;
  private View backView;

  @UiThread
  public InstantSideActivity_ViewBinding(InstantSideActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantSideActivity_ViewBinding(InstantSideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.online_btn, "field 'tv_online' and method 'click'");
      target.tv_online = Utils.castView(view, R.id.online_btn, "field 'tv_online'", TextView.class);
      // Keeping the view lets unbind detach its listener later.
      onlineBtnView = view;
      // The Butterknife debouncing listener drops rapid repeat clicks before they reach
      // target.click.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.click(view);
          }
      });
      target.RadarView = Utils.findRequiredViewAsType(source, R.id.RadarView, "field 'RadarView'", RadarView.class);
    target.lin_1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.click(view);
          }
      });
  }

  @Override
  public void unbind() {
    InstantSideActivity target = this.target;
    // Because target is set to null below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_online = null;
    target.RadarView = null;
    target.lin_1 = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    onlineBtnView.setOnClickListener(null);
    onlineBtnView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
