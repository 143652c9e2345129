/*
 * Binds messageActivity's ListView and SmartRefreshLayout fields and sends debounced back clicks
 * to the activity's click method. Both lookups throw if the id is absent or the view type differs.
 * unbind clears the two fields and the back listener exactly once, then lets the base binding
 * clear the state view.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the message list and its refresh layout; back goes to click.
 */
public class messageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private messageActivity target;

  private View backView;

  @UiThread
  public messageActivity_ViewBinding(messageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public messageActivity_ViewBinding(final messageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // The refresh layout is checked against the library's SmartRefreshLayout class, so the layout
    // must use that view type under this id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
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
    messageActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
