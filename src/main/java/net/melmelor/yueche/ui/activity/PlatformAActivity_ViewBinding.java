/*
 * Connects PlatformAActivity's layout to the activity. The constructor finds the WebView and the
 * back view in the given root, throwing if either is absent, and routes back clicks to the
 * activity's click method. unbind undoes this once: it clears the field and the listener, then
 * lets the base binding clear the shared state view.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the agreement WebView and the back button of PlatformAActivity.
 */
public class PlatformAActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlatformAActivity target;

  private View backView;

  @UiThread
  public PlatformAActivity_ViewBinding(PlatformAActivity target) {
    // With no root given, it searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformAActivity_ViewBinding(final PlatformAActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.platform_webview, "field 'webView'", WebView.class);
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
    PlatformAActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
