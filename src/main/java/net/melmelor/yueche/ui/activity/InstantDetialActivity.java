/*
 * Shows one order's details and lets the user act on it. initData reads the order id from the
 * intent extras and asks the presenter for the detail. The presenter reports back through
 * loadDetailData, which fills the text views and sets the main button's label and visibility from
 * the order's state and pay state, and through loadLocation, beginData and showErr. Depending on
 * the order, the main button opens the payment, end or map screen after a short delay, or asks the
 * presenter to begin an accepted order. After the first load, each onResume fetches the detail
 * again and re-enables the button.
 */
package net.melmelor.yueche.ui.activity;

import android.app.Dialog;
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
import net.melmelor.yueche.ui.contract.InstantDetialContract;
import net.melmelor.yueche.ui.presenter.InstantDetialPresenter;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.widget.PopupDialog;

public class InstantDetialActivity extends BaseActivity<InstantDetialPresenter> implements InstantDetialContract.View {

    @BindView(R.id.order_dettail_status)
    TextView tv_Status;
    @BindView(R.id.order_dettail_pay_status)
    TextView tv_pay_Status;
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
    @BindView(R.id.main_begin_btn)
    TextView tv_begin_btn;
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
     * Set only by loadDetailData; click's call and main-button cases do nothing while it is still
     * null.
     */
    OrderBean orderBean;
    Bundle data;

    /**
     * Stays true until the first detail arrives, so onResume does not repeat the request that
     * initData has already made.
     */
    boolean firstIn=true;
    COrderDetailBean ordersDetailBean;
    /**
     * Latitude, longitude and address stay at 0.0, 0.0 and null until loadLocation runs, and
     * beginOrder sends whatever is stored when the button is tapped.
     */
    double latitude=0.0d;
    double longitude=0.0d;
    String address=null;
    Dialog dialog=null;
    String type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_instant_detail;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this activity
        // through it.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPresenter.init();
    }

    @Override
    public void initData() {
        // The loading dialog is hidden again only in loadDetailData, beginData or showErr.
        showLoadingDialog();
        data=getIntent().getExtras();
        type=data.getString("type");
        // The "id" extra is the key for every detail request, both here and in onResume.
        mPresenter.getDetail(token,data.getString("id"));
    }

    @OnClick({R.id.back,R.id.main_begin_btn,R.id.call,R.id.order_dettail_help})
    void click(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // Nothing to dial before the detail has come or for an order without a passenger.
                if(orderBean==null||orderBean.getPassenger()==null){
                    break;
                }
                PhoneUtils.callPhone(this,orderBean.getPassenger().getMobile());
                break;
            case R.id.order_dettail_help:
                // The dialog's confirm listener dials the number it shows; its cancel listener is
                // empty.
                PopupDialog.create(this,"咨询客服", "000-0000-0000", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.callPhone(InstantDetialActivity.this, "000-0000-0000");
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true, true, false).show();
                break;
                case R.id.main_begin_btn:
                    // Without the detail there is nothing to start, continue or pay.
                    if(orderBean==null){
                        break;
                    }
                    // For the navigation branches nothing here hides this dialog; the next
                    // loadDetailData does, for example after onResume's refetch.
                    showLoadingDialog();
                    // Declared final so the delayed Runnables can read it. "ordersBean" is set in
                    // every branch, and the payment branch also puts the same bean under
                    // "orderBean".
                    final Bundle bundle=new Bundle();
                    bundle.putSerializable("ordersBean", orderBean);
                    // Branch choice: pay state 0 with ORDER_STATUS_PAST opens InstantPayActivity,
                    // and pay state -1 with ORDER_STATUS_PAST opens InstantOrderEndActivity.
                    // Otherwise ORDER_STATUS_ACCEPTED begins the order through the presenter, and
                    // any other state opens InstantMapActivity.
                    if(orderBean.getPayState()==0&&orderBean.getState()==config.ORDER_STATUS_PAST) {
                        bundle.putSerializable("orderBean", orderBean);
                        // Navigation waits 500 ms on a Handler bound to the current thread's
                        // looper. Disabling the button right away stops a second tap from queuing
                        // another screen, and onResume enables it again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toActivity(InstantPayActivity.class, bundle);
                            }
                        },500);
                        tv_begin_btn.setEnabled(false);
                    }else if(orderBean.getPayState()==-1&&orderBean.getState()==config.ORDER_STATUS_PAST){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toActivity(InstantOrderEndActivity.class, bundle);
                            }
                        },500);
                      tv_begin_btn.setEnabled(false);
                    }else {
                    if(orderBean.getState()==config.ORDER_STATUS_ACCEPTED) {
                        // For this case the screen change is made by beginData rather than here,
                        // and the button stays enabled.
                        mPresenter.beginOrder(token, orderBean.getOrderNo(), driverCode, latitude, longitude, address);
                    }else {
                        // The map screen receives the order's state under "status" along with the
                        // bean.
                        bundle.putInt("status", orderBean.getState());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toActivity(InstantMapActivity.class, bundle);
                            }
                        },500);
                      tv_begin_btn.setEnabled(false);
                    }
                }

                break;
        }
    }

    @Override
    public void loadDetailData(OrderBean orderBean) {
        this.orderBean =orderBean;
        L.d("订单详情",orderBean.toString());
        // Clearing firstIn lets each later onResume refresh the detail.
        firstIn=false;
        // Button rules: closed orders and paid ones (pay state 1) hide the button. Departed,
        // waiting and now states get the continue text, and pay state 0 or -1 with
        // ORDER_STATUS_PAST gets the pay text.
        if(orderBean.getState()==config.ORDER_STATUS_CLOSE){
            tv_begin_btn.setVisibility(View.GONE);
        }
        if(orderBean.getPayState()==1){
            tv_begin_btn.setVisibility(View.GONE);
        }
        if(orderBean.getState()==config.ORDER_STATUS_DEPARTED||orderBean.getState()==config.ORDER_STATUS_WAIT||orderBean.getState()==config.ORDER_STATUS_NOW){
             tv_begin_btn.setText("继续订单");
        }
        if((orderBean.getPayState()==0||orderBean.getPayState()==-1)&&orderBean.getState()==config.ORDER_STATUS_PAST){
               tv_begin_btn.setText("支付订单");
        }
        // The paid/unpaid label appears only for ORDER_STATUS_PAST orders, and any pay state other
        // than 1 shows as unpaid.
        if(orderBean.getState()==config.ORDER_STATUS_PAST){
            tv_pay_Status.setVisibility(View.VISIBLE);
            if(orderBean.getPayState()==1){
                tv_pay_Status.setText("(已支付)");
            }else {
                tv_pay_Status.setText("(未支付)");
            }
            }

        tv_Status.setText(StringUtil.getorderStatus(orderBean.getState()));
        tv_Time.setText("预约出发时间："+orderBean.getDepartTime());
        tv_Origin.setText(orderBean.getPreDepart().getTitle());
        // Destination, plate number and passenger phone fall back to an empty string when their
        // objects are null.
        tv_Site.setText(orderBean.getPreArrive()==null?"":orderBean.getPreArrive().getTitle());
        tv_OrderNo.setText(orderBean.getOrderNo());
        tv_OrderTime.setText(orderBean.getCreateTime());
        // Amounts are divided by 100 as doubles before the unit is appended: an estimate of 2350
        // shows "23.5元" and 2300 shows "23.0元".
        tv_estimate.setText((Double.valueOf(orderBean.getEstimateAmount())/100)+"元");
        // Without a pay time, both its caption and its value are hidden.
        if(orderBean.getPayTime()==null){
            tv_text_PayTime.setVisibility(View.GONE);
            tv_PayTime.setVisibility(View.GONE);
        }else {
            tv_PayTime.setText(orderBean.getPayTime());
        }
        tv_Carinfo.setText(orderBean.getVehicle()==null?"":orderBean.getVehicle().getPlateNo());
        tv_Amount.setText("￥："+(Double.valueOf(orderBean.getAmount())/100)+"元");
        tv_phone.setText(orderBean.getPassenger()==null?"":orderBean.getPassenger().getMobile());
        tv_Source.setText(orderBean.getOrderSource());
        // Closes the dialog opened by initData or by the main button.
        hideLoadingDialog();
    }

    @Override
    public void loadLocation(BDLocation location) {
        // Stored for beginOrder.
        address=location.getAddrStr();
        latitude=location.getLatitude();
        longitude=location.getLongitude();
    }

    @Override
    public void beginData(OrderBean detailBean) {
        // The dialog from click's begin case closes first, whether or not data came back.
        hideLoadingDialog();
        if (detailBean==null){
            T("数据错误");
        }else {
            // Uses the same keys as click's map branch, but opens the screen at once with the bean
            // the presenter returned.
            Bundle bundle=new Bundle();
            bundle.putSerializable("ordersBean",detailBean);
            bundle.putInt("status",detailBean.getState());
            toActivity(InstantMapActivity.class,bundle);

        }
    }

    @Override
    public void showErr(final String err, int code) {
        hideLoadingDialog();
        switch (code){
            // 401 closes this screen before going to login; 504 and unmatched codes only show a
            // toast.
            case 401:
                finish();
                toLogin();
                break;
            case 504:
                T("网络连接失败");
                break;
            case 400:
                // For 400 the error text is split on commas into message, code and group number.
                // Example: "X未完成,PD01,G7" shows a dialog with "X未完成", and confirming opens
                // ThroughActivity with groupNo "G7". With PD02 the message is toasted, and PD03
                // does nothing.
                if(err.split(",")[0].contains("未完成")){
                    PopupDialog.create(InstantDetialActivity.this , "提示", err.split(",")[0], "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (err.split(",")[1]) {
                                case "PD01":
                                    Bundle bundle=new Bundle();
                                    bundle.putString("groupNo",err.split(",")[2]);
                                     toAB(ThroughActivity.class,bundle);
                                    break;
                                case "PD02":
                                    T(err.split(",")[0]);
                                    break;
                                case "PD03":
                                    break;
                            }
                        }
                    }, null, null, true, false, false).show();
                }else {
                    hideLoadingDialog();
                    T(err);
                }
                break;
            default:
                T(err);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Skips the fetch on the first resume, since initData has already requested the detail.
        if(!firstIn){
            mPresenter.getDetail(token,data.getString("id"));
        }
        // Re-enables the main button that click disables before its delayed navigation.
        tv_begin_btn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's location client ends with the screen, whether or not a location came.
        mPresenter.stop();
    }
}
