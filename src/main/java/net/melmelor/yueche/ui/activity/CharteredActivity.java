/*
 * Shows the detail of one chartered order and lets the driver call the passenger, call a help
 * line, or start or continue the trip. initData reads "type" and "id" from the intent extras and
 * asks the presenter for the detail. loadData receives it, fills the upper fields, sets the start
 * button by state and at once requests a second record, which loadDetailData shows before closing
 * the loading dialog. loadLocation keeps the latest address and coordinates for beginOrder, and
 * beginData or a non-accepted state hands the detail to MapActivity. onResume reloads the detail
 * after the first load, and onDestroy stops the presenter.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.CharteredContract;
import net.melmelor.yueche.ui.presenter.CharteredPresenter;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.widget.PopupDialog;

/**
 * @description: 这是一个包车订单页面
 */
public class CharteredActivity extends BaseActivity<CharteredPresenter> implements CharteredContract.View {

    @BindView(R.id.main_begin_btn)
    TextView tv_begin_btn;

    @BindView(R.id.order_dettail_status)
    TextView tv_Status;
    @BindView(R.id.order_dettail_amount)
    TextView tv_Amount;
    @BindView(R.id.order_dettail_estimate)
    TextView tv_estimate;
    @BindView(R.id.order_dettail_time)
    TextView tv_Time;
    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;
    @BindView(R.id.order_dettail_site)
    TextView tv_Site;
    @BindView(R.id.order_dettail_orderNo)
    TextView tv_OrderNo;
    @BindView(R.id.order_dettail_check_phone)
    TextView tv_phone;
    @BindView(R.id.order_dettail_order_time)
    TextView tv_OrderTime;
    @BindView(R.id.order_dettail_pay_time)
    TextView tv_PayTime;
    @BindView(R.id.text8)
    TextView tv_text_PayTime;
    @BindView(R.id.order_dettail_source)
    TextView tv_Source;
    @BindView(R.id.order_dettail_carinfo)
    TextView tv_Carinfo;

    /**
     * Stays true until the first loadData, so onResume skips a reload while the request from
     * initData is still pending.
     */
    boolean firstIn = true;
    COrderDetailBean ordersDetailBean;//订单详情
    OrderBean orderBean;//订单数据
    /**
     * Zero and null until loadLocation runs; beginOrder sends whatever is held at tap time, so a
     * tap before any location arrives sends 0, 0 and a null address.
     */
    double latitude = 0, longitude = 0;
    String address = null;
    String type;
    /**
     * Intent extras kept so onResume can request the same "id" again; initData reads them with no
     * null check, so the screen must be started with extras.
     */
    Bundle data;
    @Override
    public int getContentLayout() {
        return R.layout.activity_chartered;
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
        mPresenter.init();
    }

    @Override
    public void initData() {
        // The dialog opened here stays up through both requests and is closed by loadDetailData or
        // showErr.
        showLoadingDialog();
        data = getIntent().getExtras();
        type = data.getString("type");
        mPresenter.getDetail(token, data.getString("id"));
    }

    @OnClick({R.id.back, R.id.call, R.id.main_begin_btn, R.id.order_dettail_help})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // Needs loadData to have run, since ordersDetailBean stays null until then; before
                // that the tap does nothing. Dials the first order's passenger mobile.
                if (ordersDetailBean == null) {
                    break;
                }
                PhoneUtils.callPhone(CharteredActivity.this, ordersDetailBean.getOrders().get(0).getPassengerMobile());
                break;
            case R.id.order_dettail_help://联系我们
                // The confirm button dials the help line; the cancel listener runs nothing of its
                // own.
                PopupDialog.create(CharteredActivity.this, "咨询客服", "000-0000-0000", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.callPhone(CharteredActivity.this, "000-0000-0000");
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true, true, false).show();
                break;
            case R.id.main_begin_btn:
                // Without the detail there is nothing to start or continue.
                if (ordersDetailBean == null) {
                    break;
                }
                // Shown in both branches below; on the map branch it is not hidden before finish.
                showLoadingDialog();
                // Any state other than accepted goes to the map after 100 ms with the detail
                // already held and no "status" extra; only an accepted order calls beginOrder,
                // whose answer arrives in beginData.
                if (ordersDetailBean.getStateInfo().getState() != config.ORDER_STATUS_ACCEPTED) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ordersBean", ordersDetailBean);
                            toActivity(MapActivity.class, bundle);
                        }
                    }, 100);
                    break;
                }
                mPresenter.beginOrder(token, ordersDetailBean.getOrders().get(0).getOrderNo(), driverid, latitude, longitude, address);
                break;
        }
    }

    @Override
    public void loadData(COrderDetailBean data) {
        // Asks for the second record, whose answer fills payment, vehicle, amount, passenger and
        // source in loadDetailData; clearing firstIn lets later onResume calls reload.
        mPresenter.getOrderDetail(token, data.getOrders().get(0).getOrderNo());
        firstIn = false;
        COrderDetailBean.OrdersBean ordersBean = data.getOrders().get(0);
        ordersDetailBean = data;
        // Departed, waiting or now relabels the button as continue; past or closed hides it, and
        // nothing here shows it again on a later reload; other states keep the layout's text.
        if (data.getStateInfo().getState() == config.ORDER_STATUS_DEPARTED || data.getStateInfo().getState() == config.ORDER_STATUS_WAIT || data.getStateInfo().getState() == config.ORDER_STATUS_NOW) {
            tv_begin_btn.setText("继续订单");
        } else if (data.getStateInfo().getState() == config.ORDER_STATUS_PAST || data.getStateInfo().getState() == config.ORDER_STATUS_CLOSE) {
            tv_begin_btn.setVisibility(View.GONE);
        }
        tv_Status.setText(StringUtil.getorderStatus(data.getStateInfo().getState()));
        tv_Time.setText("预约出发时间：" + data.getStateInfo().getDepartTime());
        tv_Origin.setText(data.getStateInfo().getPreDepart().getTitle());
        // The arrival point may be null and then shows empty; the departure point is read without
        // a check.
        tv_Site.setText(data.getStateInfo().getPreArrive() == null ? "" : data.getStateInfo().getPreArrive().getTitle());
        tv_OrderNo.setText(ordersBean.getOrderNo());
        tv_OrderTime.setText(ordersBean.getCreateTime());
        // The amount is divided by 100 for display, so 12345 shows as "123.45元".
        tv_estimate.setText(Double.valueOf(ordersBean.getEstimateAmount()) / 100 + "元");
    }

    @Override
    public void beginData(OrderBean detailBean) {
        // Carries the held detail plus the state returned by the begin request as "status", then
        // finishes so back does not return here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ordersBean", ordersDetailBean);
        bundle.putInt("status", detailBean.getState());
        toActivity(MapActivity.class, bundle);
        finish();
    }

    @Override
    public void loadDetailData(OrderBean data) {
        orderBean = data;
        // A null pay time hides both the label and the value; once hidden they stay hidden on
        // reloads.
        if (data.getPayTime() == null) {
            tv_text_PayTime.setVisibility(View.GONE);
            tv_PayTime.setVisibility(View.GONE);
        } else {
            tv_PayTime.setText(data.getPayTime());
        }
        tv_Carinfo.setText(data.getVehicle() == null ? "" : data.getVehicle().getPlateNo());
        // Same division by 100 as the estimate: 5000 shows as "￥：50.0元".
        tv_Amount.setText("￥：" + Double.valueOf(data.getAmount()) / 100 + "元");
        tv_phone.setText(data.getPassenger().getMobile());
        tv_Source.setText(orderBean.getOrderSource());
        // Closes the dialog opened in initData or by the begin button.
        hideLoadingDialog();
    }

    @Override
    public void loadLocation(BDLocation bdLocation) {
        // Only stores the values for the next beginOrder; nothing on screen changes.
        address = bdLocation.getAddrStr();
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
    }


    @Override
    public void showErr(String err, int code) {
        // For 400 the message is split on commas: part 0 is the text, part 1 a code, part 2 a
        // group number. Only text containing "未完成" gets a dialog, whose confirm acts on the code:
        // PD01 opens ThroughActivity with groupNo from part 2, PD02 toasts the text, PD03 does
        // nothing. Example: "X未完成,PD01,G1" shows "X未完成" and confirm opens ThroughActivity with
        // groupNo "G1". Other 400 texts are shown whole as a toast.
        hideLoadingDialog();
        switch (code) {
            case 401:
                finish();
                toLogin();
                break;
            case 400:
                if (err.split(",")[0].contains("未完成")) {
                    PopupDialog.create(CharteredActivity.this, "提示", err.split(",")[0], "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (err.split(",")[1]) {
                                case "PD01":
                                    Bundle bundle = new Bundle();
                                    bundle.putString("groupNo", err.split(",")[2]);
                                    toAB(ThroughActivity.class, bundle);
                                    break;
                                case "PD02":
                                    T(err.split(",")[0]);
                                    break;
                                case "PD03":
                                    break;
                            }
                        }
                    }, null, null, true, false, false).show();
                } else {
                    hideLoadingDialog();
                    T(err);
                }
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the detail each time the screen returns to the front after the first load, for
        // example when coming back from another screen.
        if (!firstIn) {
            mPresenter.getDetail(token, data.getString("id"));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's location updates end with the screen, whether or not a location came.
        mPresenter.stop();
    }
}
