/*
 * Wires AboutActivity's views at construction and undoes this in unbind. Three TextView fields are
 * looked up by id and stored on the activity, and four views get debouncing click listeners that
 * all pass the tapped view to the activity's click method. The base binding runs first in the
 * constructor and last in unbind, so the inherited views are bound before these and released after
 * them.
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
 * Binds AboutActivity's version texts and sends the clicks of back, feedback, update and the
 * platform agreement to click.
 */
public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; the activity holds no
   * field for them.
   */
  private View backView;

  private View settingFeedbackView;

  private View updateVersionView;

  private View aboutPlatformAView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or holds another view type, and the quoted text names
    // the field in that error.
    target.tv_update_btn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'tv_update_btn'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.versionname, "field 'tv_version'", TextView.class);
    target.tv_version2 = Utils.findRequiredViewAsType(source, R.id.version, "field 'tv_version2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // The debouncing listener drops a second click that comes before the first has been processed
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'click'");
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_version, "method 'click'");
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_platform_a, "method 'click'");
    aboutPlatformAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_update_btn = null;
    target.tv_version = null;
    target.tv_version2 = null;

    backView.setOnClickListener(null);
    backView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
    aboutPlatformAView.setOnClickListener(null);
    aboutPlatformAView = null;

    super.unbind();
  }
}
