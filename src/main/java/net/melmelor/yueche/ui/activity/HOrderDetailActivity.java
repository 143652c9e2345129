/*
 * initData shows the loading dialog and asks the presenter for one of two kinds of detail, chosen
 * by the type extra. The view then renders one of two results. A ZOrderListBean goes through
 * loadData, which sums its orders into one amount and lists them in the recycler. A
 * COrderDetailBean goes through loadCOrderDetail, which reads its state info and its first order.
 * Both renderers, and showErr, hide the loading dialog.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.adapter.HistoryOrderDetailA;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.HistoryDetailContract;
import net.melmelor.yueche.ui.presenter.HistoryDetailPresenter;
import net.melmelor.yueche.utils.DecimalUtils;
import net.melmelor.yueche.utils.StringUtil;

/**
 * 历史订单详情: extras "id" (groupNo) and "type". A shuttle group (PD01) shows its checked tickets;
 * any other type is read as a chartered or instant group.
 */
public class HOrderDetailActivity extends BaseActivity<HistoryDetailPresenter> implements HistoryDetailContract.View {

    @BindView(R.id.order_dettail_status)
    TextView tv_Status;
    @BindView(R.id.order_dettail_amount)
    TextView tv_Amount;
    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;
    @BindView(R.id.order_dettail_site)
    TextView tv_Site;
    @BindView(R.id.order_dettail_time)
    TextView tv_Time;
    @BindView(R.id.order_dettail_orderNo)
    TextView tv_OrderNo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Built in bindView with no data; loadData fills it.
     */
    HistoryOrderDetailA adapter;

    @OnClick(R.id.back)
    void click(View v) {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_history_detail;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        Bundle data = getIntent().getExtras();
        showLoadingDialog();
        // The constant sits on the left, so a missing type extra counts as not a shuttle and leads
        // to getCOrderDetail.
        if (config.T_ORDER_TYPE_T_new.equals(data.getString("type"))) {
            mPresenter.getDetail(token, data.getString("id"));
        } else {
            mPresenter.getCOrderDetail(token, data.getString("id"));
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryOrderDetailA(R.layout.item_history_detail, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(ZOrderListBean zOrderListBean) {
        hideLoadingDialog();
        tv_Status.setText(getGroupStatus(zOrderListBean.getState()));
        tv_OrderNo.setText(zOrderListBean.getGroupNo());
        // Amounts are summed over all orders. For example, 1250 and 800 give 2050, which divided
        // by 100 is 20.5 before DecimalUtils formats it to two places and 元 is added.
        double amount = 0;
        for (OrderBean orderBean : zOrderListBean.getOrderList()) {
            amount += orderBean.getAmount();
        }
        tv_Amount.setText(DecimalUtils.formatDecimalWithZero(amount / 100, 2) + "元");
        // Origin and destination come from the first order only, and stay unset for an empty list.
        if (zOrderListBean.getOrderList().size() > 0) {
            tv_Origin.setText(zOrderListBean.getOrderList().get(0).getPreDepart().getTitle());
            tv_Site.setText(zOrderListBean.getOrderList().get(0).getPreArrive().getTitle());
        }
        // The recycler gets the same order list, one row per order.
        adapter.setNewData(zOrderListBean.getOrderList());
    }

    @Override
    public void loadCOrderDetail(COrderDetailBean cOrderDetailBean) {
        hideLoadingDialog();
        COrderDetailBean.StateInfoBean stateInfo = cOrderDetailBean.getStateInfo();
        tv_Status.setText(StringUtil.getorderStatus(stateInfo.getState()));
        // Amount and order number are read from the first order, so the orders list must hold at
        // least one entry; state, places and time come from the state info.
        tv_Amount.setText(DecimalUtils.formatDecimalWithZero(cOrderDetailBean.getOrders().get(0).getEstimateAmount() / 100, 2) + "元");
        tv_Origin.setText(stateInfo.getPreDepart().getTitle());
        tv_Site.setText(stateInfo.getPreArrive().getTitle());
        tv_Time.setText(stateInfo.getDepartTime());
        tv_OrderNo.setText(cOrderDetailBean.getOrders().get(0).getOrderNo());
    }

    /**
     * Group states have their own labels in config (0 已开始, 1 已出发, 2 已到达, -1 已取消).
     */
    private String getGroupStatus(int state) {
        // Any state without a config label shows an empty text.
        switch (state) {
            case config.ORDERGROUP_STATUS_CLOSE:
                return config.T_ORDERGROUP_STATUS_CLOSE;
            case config.ORDERGROUP_STATUS_UNFINISH:
                return config.T_ORDERGROUP_STATUS_UNFINISH;
            case config.ORDERGROUP_STATUS_UNDERWAY:
                return config.T_ORDERGROUP_STATUS_UNDERWAY;
            case config.ORDERGROUP_STATUS_ARRIVED:
                return config.T_ORDERGROUP_STATUS_ARRIVED;
            default:
                return "";
        }
    }

    @Override
    public void showErr(String err, int code) {
        hideLoadingDialog();
        // 401 finishes this screen and opens login, 504 shows a network failure toast, and any
        // other code toasts the server's message.
        switch (code) {
            case 401:
                finish();
                toLogin();
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
                break;
        }
    }
}
