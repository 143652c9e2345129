/*
 * Shows one order's payment screen and carries it through payment. The order comes from the
 * launching intent, and the pay methods come from a JSON list cached in SPUtils under "PayType".
 * Once the driver picks a method, presenter.trade is called, and its reply reaches loadData.
 * loadData then runs an Alipay task on a worker thread, sends a WeChat pay request, or shows a QR
 * image to scan. A successful PayEvent, or error code 510000 in showErr, opens a popup that either
 * goes offline or returns to InstantSideActivity to keep taking orders. PayService is started with
 * the order's superNo in initData and stopped in onDestroy.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.PayBackBean;
import net.melmelor.yueche.bean.PayEvent;
import net.melmelor.yueche.bean.PayResult;
import net.melmelor.yueche.bean.PayTypeBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.service.MessageService;
import net.melmelor.yueche.service.PayService;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.InstantPayContract;
import net.melmelor.yueche.ui.presenter.InstantPayPresenter;
import net.melmelor.yueche.utils.ImageLoaderUtil;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.utils.WxUtils;
import net.melmelor.yueche.widget.PayPopup;
import net.melmelor.yueche.widget.PopupDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.widget.QuickPopup;

public class InstantPayActivity extends BaseActivity<InstantPayPresenter> implements InstantPayContract.View {


    @BindView(R.id.order_pay_status)
    TextView tv_Status;
    @BindView(R.id.order_pay_amount)
    TextView tv_Amount;
    @BindView(R.id.order_pay_time)
    TextView tv_Time;
    @BindView(R.id.order_pay_way)
    TextView tv_way;
    @BindView(R.id.order_pay_img)
    ImageView iv_img;
    @BindView(R.id.text1)
    TextView tv_text1;

    /**
     * The message "what" value that routes the Alipay result from the pay thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set only in initData from the "orderBean" extra; if that extra is missing the screen
     * finishes, so the pay button can read getSuperNo without a null check.
     */
    OrderBean orderBean;
    QuickPopup quickPopup;
    private Intent intent;

    /**
     * The pay button goes through two checks before the loading dialog and presenter.trade: a
     * method must be chosen, and the "WX" method needs the WeChat client installed. The reply
     * arrives in loadData or showErr, both of which hide the dialog.
     */
    @OnClick({R.id.back, R.id.order_pay_way, R.id.order_pay_check})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_pay_way:
                showPopup();
                break;
            case R.id.order_pay_check:
                // payType stays null until an item in the method popup is picked.
                if (StringUtil.isNullOrEmpty(payType)) {
                    T("选择支付方式");
                    return;
                }
                // Only the "WX" value needs the installed app; the QR and Alipay values go
                // straight on.
                if (WxUtils.isInstalled(this) == false && "WX".equals(payType)) {
                    T("您还未安装微信客户端");
                    return;
                }
                showLoadingDialog();
                mPresenter.trade(token, payType, orderBean.getSuperNo());
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_instant_pay;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder().applicationComponent(component).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Each array element is serialized again and parsed as a PayTypeBean. The list keeps the
        // cached order, which is also the popup's order, so a popup index maps straight back into
        // payTypeBeans.
        JSONArray objects = JSON.parseArray((String) SPUtils.getParam(this, "PayType", ""));
        for (int i = 0; i < objects.size(); i++) {
            JSONObject jsonObject = objects.getJSONObject(i);
            payTypeBeans.add(JSON.parseObject(jsonObject.toJSONString(), PayTypeBean.class));
        }
        // The presenter reports a position through loadLocation, and setOffline later uses that
        // position.
        mPresenter.init();
    }

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        if (b.getSerializable("orderBean") != null) {
            showLoadingDialog();
            // drawView hides the loading dialog shown just above, so on this path the dialog only
            // flickers.
            orderBean = (OrderBean) b.getSerializable("orderBean");
            drawView(orderBean);
        } else {
            // Without an order there is nothing to pay: the screen closes.
            T("数据错误");
            finish();
            return;
        }
        // The intent is kept in a field so that onDestroy stops the same PayService it started.
        intent = new Intent(this, PayService.class);
        intent.putExtra("superNo", orderBean.getSuperNo());
        //启动service
        startService(intent);
        // When the "isPlay" extra is true, the warnpay sound plays 1500 ms after the screen opens;
        // when it is false or absent, nothing plays.
        if (b.getBoolean("isPlay")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound(soundIDwarnpay);
                }
            }, 1500);
        }
    }

    /**
     * Runs on the main thread; both outcomes remove the loading dialog, but only a successful
     * event opens the completion popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        hideLoadingDialog();
        if (event.isSuccess()) {
            showPop();
        }
    }

    @Override
    public void showErr(String msg, int code) {
        hideLoadingDialog();
        // Code 510000 takes the same route as a successful PayEvent and opens the completion
        // popup; any code not listed shows the server's message as is.
        switch (code) {
            case 510000:
                showPop();
                break;
            case 401:
                // 登录失效
                finish();
                toLogin();
                T("登录失效");
                break;
            case 504:
                // 网络异常
                T("网络连接失败");
                break;
            default:
                T(msg);
                break;
        }
    }

    /**
     * Plays the pay sound 1000 ms after the dialog opens. "关闭" sends setOffline with the last
     * known coordinates, and the result comes back in showOnline. "继续接单" closes the other
     * activities and opens InstantSideActivity with setOnline true, so that screen goes online
     * once it has a location.
     */
    private void showPop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(soundIDpay);
            }
        }, 1000);
        PopupDialog.create(this, "提示", "订单已支付完成", "关闭", new View
                .OnClickListener() {
            @Override

            public void onClick(View view) {
                // 订单支付后调用下线
                showLoadingDialog();
                mPresenter.setOffline(token, latitude, longitude);
            }
        }, "继续接单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.finishOtherActivity();
                // setOnline为继续接单
                Bundle bundle = new Bundle();
                bundle.putSerializable("setOnline", true);
                toAB(InstantSideActivity.class, bundle);
            }
        }, true, true, false).show();
    }

    /**
     * Last position reported by loadLocation; both values stay 0.0 until the first fix arrives.
     */
    double latitude = 0.00, longitude = 0.00;

    @Override
    public void loadLocation(BDLocation bdLocation) {
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
    }

    /**
     * Called after the offline request from the popup: it stops MessageService, calls stopT and
     * closes the other activities, whatever msg and code hold.
     */
    @Override
    public void showOnline(String msg, int code) {
        hideLoadingDialog();
        stopService(new Intent(this, MessageService.class));
        stopT();
        MyApp.finishOtherActivity();
    }

    /**
     * A payState of 0 shows unpaid and any other value shows paid. The amount is divided by 100.0,
     * so 2550 shows as "￥：25.5元".
     */
    private void drawView(OrderBean orderBean) {
        hideLoadingDialog();
        tv_Status.setText(orderBean.getPayState() == 0 ? "未支付" : "已支付");
        tv_Amount.setText("￥：" + orderBean.getAmount() / 100.0 + "元");
        tv_Time.setText("预约出发时间：" + orderBean.getDepartTime());
    }

    private PayPopup payPopup;
    List<PayTypeBean> payTypeBeans = new ArrayList<>();

    /**
     * Builds a new popup on each tap, with labels added in payTypeBeans order. The clicked index
     * then selects the same bean: its label goes to tv_way and its value becomes payType.
     */
    private void showPopup() {
        PayPopup.Builder listPopup = new PayPopup.Builder(this);
        for (int i = 0; i < payTypeBeans.size(); i++) {
            listPopup.addItem(payTypeBeans.get(i).getLabel());
        }

        payPopup = listPopup.build();
        payPopup.showPopupWindow();
        payPopup.setOnListPopupItemClickListener(new PayPopup
                .OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int what) {
                tv_way.setText(payTypeBeans.get(what).getLabel());
                payType = payTypeBeans.get(what).getValue();
                payPopup.dismiss();
            }
        });
    }

    /**
     * Holds the chosen bean's value, not its label; loadData switches on it to pick the payment
     * route.
     */
    private String payType;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the PayService started in initData with the same intent, if one was started.
        if (intent != null) {
            stopService(intent);
        }
        // The presenter's location client ends with the screen, whether or not a location came.
        mPresenter.stop();
    }

    /**
     * A null reply is ignored, and a payType value outside the four cases does nothing. The branch
     * follows payType as it stands when the reply arrives.
     */
    @Override
    public void loadData(PayBackBean payBackBean) {
        hideLoadingDialog();
        if (payBackBean != null) {
            switch (payType) {
                case "ALIPAY":
                    // payV2 blocks until the user finishes in the Alipay flow. Its result map is
                    // posted through handler so that the toast runs on the main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(InstantPayActivity.this);
                            Map<String, String> result = alipay.payV2((String) payBackBean
                                            .getCredential().get("data"),
                                    true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    new Thread(payRunnable).start();
                    break;
                // The QR routes only load the image from the reply's url and reveal the text1
                // hint; nothing else happens here, and completion comes later through onEvent or
                // showErr.
                case "ALIPAY_QR":
                    ImageLoaderUtil.LoadImage(this, payBackBean.getUrl(), iv_img);
                    tv_text1.setVisibility(View.VISIBLE);
                    break;
                case "WX":
                    // The app is registered before sendReq, and each PayReq field is copied from
                    // the credential key of the same lower-case name.
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                    api.registerApp("YOUR_WX_APP_ID");
                    PayReq payReq = new PayReq();
                    payReq.appId = (String) payBackBean.getCredential().get("appid");
                    payReq.partnerId = (String) payBackBean.getCredential().get("partnerid");
                    payReq.prepayId = (String) payBackBean.getCredential().get("prepayid");
                    payReq.nonceStr = (String) payBackBean.getCredential().get("noncestr");
                    payReq.timeStamp = (String) payBackBean.getCredential().get("timestamp");
                    payReq.packageValue = (String) payBackBean.getCredential()
                            .get("package");
                    payReq.sign = (String) payBackBean.getCredential().get("sign");
                    api.sendReq(payReq);
                    break;
                case "WX_PUB_QR":
                    ImageLoaderUtil.LoadImage(this, payBackBean.getUrl(), iv_img);
                    tv_text1.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Static, and holds the activity only weakly, so a pending pay result does not keep a finished
     * screen alive; if the activity is gone, the result is dropped.
     */
    private static class mHandler extends Handler {
        private WeakReference<InstantPayActivity> mWeakReference;

        public mHandler(InstantPayActivity reference) {
            mWeakReference = new WeakReference<InstantPayActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            InstantPayActivity mActivity = mWeakReference.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case SDK_PAY_FLAG:

                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg
                                .obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要
                        // 验证的信息

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus
                        // 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            mActivity.T("支付成功");

                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            mActivity.T(payResult.getMemo());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so results posted from the pay
     * thread are handled there.
     */
    private final mHandler handler = new mHandler(this);
}
