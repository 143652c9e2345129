package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.SettingPresenter;

// placeholder until branch screens
public abstract class SettingActivity extends BaseActivity<SettingPresenter> {
}
