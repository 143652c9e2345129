/*
 * Shows one order's detail to the driver and lets them call the passenger, reach support, or start
 * or continue the trip. bindView starts a one-shot location request whose result fills latitude,
 * longitude and address; initData reads the token and id extras and asks the presenter for the
 * detail, which comes back through loadData or showErr. loadData fills the views and keeps the
 * detail that the call and begin buttons depend on. An accepted order is started on the server via
 * beginOrder and reaches MapActivity through beginData; other states go straight to MapActivity.
 * onResume reloads the detail after the first load, and onDestroy stops the location client.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.COrderDetailContract;
import net.melmelor.yueche.ui.presenter.COrderDetailPresenter;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.widget.LoadDialog;
import net.melmelor.yueche.widget.PopupDialog;

public class COrderDetailActivity extends BaseActivity<COrderDetailPresenter> implements COrderDetailContract.View {


    @BindView(R.id.order_dettail_status)
    TextView tv_Status;

    @BindView(R.id.order_dettail_amount)
    TextView tv_Amount;

    @BindView(R.id.order_dettail_time)
    TextView tv_Time;

    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;

    @BindView(R.id.order_dettail_site)
    TextView tv_Site;

    @BindView(R.id.order_dettail_orderNo)
    TextView tv_OrderNo;


    @BindView(R.id.order_dettail_order_time)
    TextView tv_OrderTime;

    @BindView(R.id.order_dettail_pay_time)
    TextView tv_PayTime;

    @BindView(R.id.text8)
    TextView tv_PayTime_text;

    @BindView(R.id.order_dettail_end_time)
    TextView tv_EndTime;

    @BindView(R.id.order_dettail_source)
    TextView tv_Source;

    @BindView(R.id.order_dettail_carinfo)
    TextView tv_Carinfo;
    @BindView(R.id.text12)
    TextView tv_Carinfo_text;
    @BindView(R.id.order_dettail_check_phone)
    TextView tv_phone;


    @BindView(R.id.main_begin_btn)
    TextView tv_begin_btn;

    COrderDetailBean ordersDetailBean;
    Bundle data;
    LoadDialog loadDialog;
    /**
     * Cleared by the first loadData, so onResume refetches only on later returns and not while
     * initData's request is still pending.
     */
    boolean firstIn = true;
    /**
     * The driver's position from a single fix, sent when the order starts; 0, 0 and no address
     * until it arrives.
     */
    double latitude = 0, longitude = 0;
    String address = null;
    LocationClient locationClient;
    @Override
    public int getContentLayout() {
        return R.layout.activity_corder_detail;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent( appComponent )
                .build()
                .inject( this );
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                address = bdLocation.getAddrStr();
            }
        });
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates, GPS allowed and address lookup on so getAddrStr has a value; a scan
        // span of 0 asks for a single fix rather than periodic updates.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void initData() {
        loadDialog = new LoadDialog(this,R.style.CustomDialog2);
        // The extras must carry token and id; both are read again in onResume and in the begin
        // flow.
        data = getIntent().getExtras();
        showLoadingDialog();
        mPresenter.getDetail(data.getString("token"), data.getString("id"));
    }

    @OnClick({R.id.back, R.id.call, R.id.order_dettail_help, R.id.main_begin_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // Needs ordersDetailBean from loadData, with at least one order in it; until the
                // detail has come (or when it failed) the tap does nothing.
                if (ordersDetailBean == null) {
                    break;
                }
                PhoneUtils.callPhone(this, ordersDetailBean.getOrders().get(0).getPassengerMobile());
                break;
            case R.id.order_dettail_help:
                // Confirm dials the same support number the dialog shows; the cancel listener is
                // empty.
                PopupDialog.create(this, "咨询客服", "0000-55501234", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.callPhone(COrderDetailActivity.this, "0000-55501234");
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
                showLoadingDialog();
                // State 2 starts the order on the server with the driver's position, and beginData
                // opens the map. Every other state closes this screen after 300 ms and passes the
                // full detail to MapActivity under "ordersBean".
                if (ordersDetailBean.getStateInfo().getState() == config.ORDER_STATUS_ACCEPTED) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Latitude, longitude and address are read when the delay ends, so a
                            // fix that arrives during the 500 ms is still sent.
                            mPresenter.beginOrder(data.getString("token"), ordersDetailBean.getOrders().get(0).getOrderNo(), driverid, latitude, longitude, address);
                        }
                    }, 500);

                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // finish runs before toActivity, so going back from MapActivity does
                            // not return to this screen.
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ordersBean", ordersDetailBean);

                            toActivity(MapActivity.class, bundle);
                        }
                    }, 300);


                }
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showErr(String err, int errCode) {
        hideLoadingDialog();
        // A 400 shows only the text before the first full-width comma, e.g. "A，B" shows A; a 401
        // closes the screen and sends the user to login.
        switch (errCode) {
            case 400:
                T(err.split("，")[0]);
                break;
            case 401:
                finish();
                toLogin();
                break;
            default:
                T(err);
                break;

        }
    }


    @Override
    public void beginData(OrderBean detailBean) {
        // Passes the full detail together with the state from the server's reply, so MapActivity
        // gets the order's new state rather than the one loaded earlier.
        finish();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ordersBean", ordersDetailBean);
        bundle.putInt("status", detailBean.getState());
        toActivity(MapActivity.class, bundle);

    }

    @Override
    public void loadData(COrderDetailBean data) {
        firstIn = false;
        // Only the first order in the list is shown, and it is the one the call and begin buttons
        // use.
        COrderDetailBean.OrdersBean ordersBean = data.getOrders().get(0);

        ordersDetailBean = data;
        // A null pay time hides both the value and its label so no empty row is left; the car row
        // below works the same way with the vehicle.
        if (ordersBean.getPayTime() == null) {
            tv_PayTime.setVisibility(View.GONE);
            tv_PayTime_text.setVisibility(View.GONE);
        } else {
            tv_PayTime.setText(ordersBean.getPayTime());
        }
        if (data.getStateInfo().getVehicle() == null) {
            tv_Carinfo.setVisibility(View.GONE);
            tv_Carinfo_text.setVisibility(View.GONE);
        } else {
            tv_Carinfo.setText(data.getStateInfo().getVehicle().getLevel());

        }
        // Departed, wait and now relabel the button to continue the order, past hides it, and any
        // other state keeps the layout's text.
        if (data.getStateInfo().getState() == config.ORDER_STATUS_DEPARTED ||
                data.getStateInfo().getState() == config.ORDER_STATUS_WAIT ||
                data.getStateInfo().getState() == config.ORDER_STATUS_NOW) {
            tv_begin_btn.setText("继续订单");

        } else if (data.getStateInfo().getState() == config.ORDER_STATUS_PAST) {
            tv_begin_btn.setVisibility(View.GONE);

        }
        tv_Status.setText(StringUtil.getorderStatus(data.getStateInfo().getState()));
        // The estimate is divided by 100 before it is shown between the currency sign and 元.
        tv_Amount.setText("￥：" + data.getOrders().get(0).getEstimateAmount() / 100 + "元");

        tv_Time.setText("预约出发时间：" + data.getStateInfo().getDepartTime());
        tv_Origin.setText(data.getStateInfo().getPreDepart().getTitle());
        tv_Site.setText(data.getStateInfo().getPreArrive().getTitle());
        tv_OrderNo.setText(ordersBean.getOrderNo());
        tv_phone.setText(ordersBean.getPassengerMobile());
        tv_OrderTime.setText(ordersBean.getCreateTime());
        tv_Source.setText(ordersBean.getOrderSource());
        hideLoadingDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's annotated views and click handler through its view binding class.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail on each return to the screen once the first load has finished, so the
        // status and button follow changes to the order.
        if(!firstIn) {
            mPresenter.getDetail(data.getString("token"), data.getString("id"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client started in bindView so it no longer delivers fixes to this activity.
        locationClient.stop();
    }

}
