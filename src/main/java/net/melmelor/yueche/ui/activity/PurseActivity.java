/*
 * Shows the driver's wallet summary. initData opens a loading dialog and asks the presenter for
 * today's figures. The presenter answers through either loadData or showErr, and each of them
 * closes the dialog first. loadData writes an order count and three money amounts, turning each
 * from fen into yuan by dividing by 100 and formatting it to two places.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.PurseBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.PurseContract;
import net.melmelor.yueche.ui.presenter.PursePresenter;
import net.melmelor.yueche.utils.DecimalUtils;

/**
 * 钱包: today's order count, turnover and income and yesterday's income of the driver (by driver
 * code); amounts come in fen.
 */
public class PurseActivity extends BaseActivity<PursePresenter> implements PurseContract.View {

    @BindView(R.id.purse_sum)
    TextView tv_sum;
    @BindView(R.id.purse_sum_amount)
    TextView tv_sumAmount;
    @BindView(R.id.purse_income)
    TextView tv_income;
    @BindView(R.id.purse_yesterday_income)
    TextView tv_yesterdayIncome;

    @OnClick(R.id.back)
    void click(View v) {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_purse;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // The date sent is today in the device's default time zone, written as year-month-day.
        // token and driverCode come from the base activity.
        mPresenter.getData(token, driverCode, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void loadData(PurseBean purseBean) {
        hideLoadingDialog();
        tv_sum.setText(purseBean.getSum() + "单");
        tv_sumAmount.setText(DecimalUtils.formatDecimalWithZero(purseBean.getSumAmount() / 100, 2) + "元");
        tv_income.setText(DecimalUtils.formatDecimalWithZero(purseBean.getIncome() / 100, 2) + "元");
        tv_yesterdayIncome.setText(DecimalUtils.formatDecimalWithZero(purseBean.getYesterdayIncome() / 100, 2) + "元");
    }

    @Override
    public void showErr(String err, int code) {
        hideLoadingDialog();
        switch (code) {
            // An expired login (401) closes this screen and opens login instead of showing a
            // message.
            case 401:
                finish();
                toLogin();
                break;
            // A gateway timeout (504) gets a fixed network-failure message. Any other code shows
            // the server's text as it is.
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
                break;
        }
    }
}
