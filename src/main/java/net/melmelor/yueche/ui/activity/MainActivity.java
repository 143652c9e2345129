package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.MainPresenter;

public abstract class MainActivity extends BaseActivity<MainPresenter> {
}
