package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.PursePresenter;

// placeholder until branch screens
public abstract class PurseActivity extends BaseActivity<PursePresenter> {
}
