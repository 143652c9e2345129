package net.melmelor.yueche.ui.activity;

import android.view.View;
import android.widget.TextView;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.InstantMapPresenter;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

// placeholder until branch screens
public abstract class InstantMapActivity extends BaseActivity<InstantMapPresenter> {
    SlideRightViewDragHelper li_slide;
    TextView tv_origin, tv_site, tv_status, tv_wait_btn, tv_wait;

    abstract void click(View v);
}
