/*
 * Wires MainActivity's views once its layout is set. The constructor looks up three fields and two
 * clickable views by id, failing if any is missing, and keeps the clickable views so unbind can
 * clear their listeners. unbind may run only once; a second call throws.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds MainActivity's drawer, menu list and order list and sends the clicks of the menu and
 * scan buttons to click.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; null there means the bindings are already released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View mainMenuView;

  private View mainScanView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first and binds BaseActivity's own views.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.main_menu_list, "field 'lv_menu'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'click'");
    mainMenuView = view;
    // The debouncing listener drops a second click that arrives before the first is done, so a
    // double tap doesn't open the drawer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan, "method 'click'");
    mainScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.lv_menu = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    mainScanView.setOnClickListener(null);
    mainScanView = null;

    super.unbind();
  }
}
