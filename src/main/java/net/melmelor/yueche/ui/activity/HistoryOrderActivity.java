package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.HistoryPresenter;

// placeholder until branch screens
public abstract class HistoryOrderActivity extends BaseActivity<HistoryPresenter> {
}
