/*
 * Binds WriteDrawActivity's two image views and its resume and save buttons. Both buttons are
 * fields and also send debounced clicks to the activity's click method. An absent id or a wrong
 * view type makes the constructor throw. unbind, allowed once, clears the four fields and the two
 * listeners, then calls the base unbind.
 */
package net.melmelor.yueche.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.melmelor.yueche.R;
import net.melmelor.yueche.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the drawing pad's images and buttons; save and clear go to click.
 */
public class WriteDrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteDrawActivity target;

  private View btnResumeView;

  private View btnSaveView;

  @UiThread
  public WriteDrawActivity_ViewBinding(WriteDrawActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDrawActivity_ViewBinding(final WriteDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // The button view is found once and then cast to Button for the field, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_resume, "field 'btn_resume' and method 'click'");
    target.btn_resume = Utils.castView(view, R.id.btn_resume, "field 'btn_resume'", Button.class);
    btnResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw before anything else is cleared.
    this.target = null;

    target.iv = null;
    target.iv2 = null;
    target.btn_resume = null;
    target.btn_save = null;

    // Detaching the listeners drops their references to the activity.
    btnResumeView.setOnClickListener(null);
    btnResumeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
