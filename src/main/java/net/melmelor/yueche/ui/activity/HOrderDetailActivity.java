package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.presenter.HistoryDetailPresenter;

// placeholder until branch screens
public abstract class HOrderDetailActivity extends BaseActivity<HistoryDetailPresenter> {
}
