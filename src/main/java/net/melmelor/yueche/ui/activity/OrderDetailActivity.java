/*
 * Shows one order's details. initData reads a plate number and an order number from the launching
 * intent, shows a loading dialog and asks the injected presenter for the order. The presenter
 * answers through loadData, which fills the bound TextViews and hides the dialog, or through
 * showErr on failure. mPresenter is set in initInjector through the Dagger component, and the
 * TextView fields are filled by ButterKnife in onCreate.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.ThroughDetailContract;
import net.melmelor.yueche.ui.presenter.ThroughDetailPresenter;
import net.melmelor.yueche.utils.StringUtil;

public class OrderDetailActivity extends BaseActivity<ThroughDetailPresenter> implements ThroughDetailContract.View {

    @BindView(R.id.order_dettail_status)
    TextView tv_Status;

    @BindView(R.id.order_dettail_amount)
    TextView tv_Amount;

    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;

    @BindView(R.id.order_dettail_site)
    TextView tv_Site;

    @BindView(R.id.order_dettail_code)
    TextView tv_Code;

    @BindView(R.id.order_dettail_name)
    TextView tv_Name;

    @BindView(R.id.order_dettail_address)
    TextView tv_Address;

    @BindView(R.id.order_dettail_orderNo)
    TextView tv_OrderNo;

    @BindView(R.id.order_dettail_check_time)
    TextView tv_CheckTime;

    @BindView(R.id.order_dettail_pay_time)
    TextView tv_PayTime;

    @BindView(R.id.order_dettail_order_time)
    TextView tv_OrderTime;

    @BindView(R.id.order_dettail_count)
    TextView tv_Count;

    @BindView(R.id.order_dettail_money)
    TextView tv_Money;

    @BindView(R.id.order_dettail_source)
    TextView tv_Source;

    private String orderNo;

    private String plateNo;

    Bundle bundle;

    OrderBean listBean;

    /**
     * Only the back view is wired to this handler, and it just closes the screen.
     */
    @OnClick(R.id.back)
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // This dialog stays up until drawView hides it on success or showErr hides it on failure.
        showLoadingDialog();
        // The launching intent must carry extras. plateNo may be missing, and orderNo is passed to
        // the presenter unchecked.
        bundle = getIntent().getExtras();
        plateNo = bundle.getString("plateNo");
        orderNo = bundle.getString("orderNo");
        mPresenter.getOrderDetail(token, orderNo);
    }

    @Override
    public void onRetry() {

    }

    /**
     * A 401 closes this screen, opens login and shows a login-expired toast. A 504 shows a
     * network-failure toast, and any other code shows the server's own message.
     */
    @Override
    public void showErr(String err, int code) {
        hideLoadingDialog();
        switch (code) {
            case 401:
                finish();
                toLogin();
                T("登录失效");
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The required-view lookups throw if an id is not yet in the window, so binding follows
        // the base onCreate.
        ButterKnife.bind(this);
    }

    private void drawView(OrderBean listBean) {
        tv_Status.setText(StringUtil.getorderStatus(listBean.getState()));
        // The stored amount is read as hundredths, so an amount of 2350 is shown as 23.5 after the
        // currency prefix.
        tv_Amount.setText("￥：" + Double.valueOf(listBean.getAmount())/100.00 + "元");
        tv_Origin.setText(listBean.getPreDepart().getTitle());
        tv_Site.setText(listBean.getPreArrive().getTitle());
        // The plate number comes from the intent, not from the order, and a missing one shows as
        // empty text.
        tv_Code.setText(plateNo == null ? "" : plateNo);
        tv_Name.setText(listBean.getDriver().getName());
        // The address text is built by StringUtil from the whole order rather than from a single
        // field.
        tv_Address.setText(StringUtil.getOnAddress(listBean));
        tv_OrderNo.setText(listBean.getOrderNo());
        tv_CheckTime.setText(listBean.getCheckTime());
        tv_PayTime.setText(listBean.getPayTime());
        tv_OrderTime.setText(listBean.getBookTime());
        tv_Source.setText(listBean.getOrderSource());
        // This closes the dialog that initData opened before the request.
        hideLoadingDialog();
    }

    @Override
    public void loadData(OrderBean orderBean) {
        // The presenter calls this with the fetched order, and the work is handed straight to
        // drawView.
        drawView(orderBean);
    }
}
