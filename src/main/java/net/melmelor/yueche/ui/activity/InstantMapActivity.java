/*
 * initData reads the order and its state, sets the target point through drawOrderStatus and starts
 * location. Each fix refreshes the position fields that the slide's presenter calls send.
 * Releasing the slide chooses the presenter call by the current state. loadData then stores the
 * returned order and state, plays a sound and redraws, which moves the target from pickup to
 * destination. The navigation chooser either plans an in-app route from the first fix to the
 * target or hands the target to an installed map app.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.AppItem;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.InstantMapContract;
import net.melmelor.yueche.ui.presenter.InstantMapPresenter;
import net.melmelor.yueche.utils.GetAppInfo;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.MapNaviUtils;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.TimeUtils;
import net.melmelor.yueche.widget.LocationDialog;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

/**
 * 即时订单接驾地图: MapActivity's screen for an instant order ("ordersBean" = OrderBean, "status").
 * The slide moves the order 3 -> 4 (waiting for the passenger) -> 5 (departed) -> 6 (arrived), with
 * the wait and depart sounds; at 6 the fee screen opens. In state 5 the wait button times a mid-trip
 * wait into map_wait; the instant API has no call for it.
 */
public class InstantMapActivity extends BaseActivity<InstantMapPresenter> implements InstantMapContract.View {
    /**
     * Name of the folder under external storage that the navigation engine is given for its data.
     */
    private static final String APP_FOLDER_NAME = "driverDemo";
    private static final String TAG = "InstantMapActivity";
    OrderBean ordersBean;
    LocationDialog locationDialog;
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    TimeUtils timeUtils;
    String address, daddress;
    /**
     * dlat, dlon and daddress are the current target, set by drawOrderStatus; latitude, longitude
     * and address hold the latest fix and stay 0 and null until one arrives.
     */
    double dlat, dlon, latitude, longitude;
    /**
     * Node of the first fix, used as the start of every in-app route.
     */
    BNRoutePlanNode mStartNode;
    boolean isFirstLoc = true;
    private boolean isPause = false;
    private int firstClick = 0;
    /**
     * The order state that the slide and drawOrderStatus act on; loadData replaces it with the
     * server's value.
     */
    private int status = 0;
    @BindView(R.id.get_order_drag_helper)
    SlideRightViewDragHelper li_slide;
    @BindView(R.id.item_origin)
    TextView tv_origin;
    @BindView(R.id.item_site)
    TextView tv_site;
    @BindView(R.id.order_status)
    TextView tv_status;
    @BindView(R.id.map_wait_btn)
    TextView tv_wait_btn;
    @BindView(R.id.map_wait)
    TextView tv_wait;

    @OnClick({R.id.map_wait_btn, R.id.map_navigation_btn, R.id.order_mobile, R.id.back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_mobile:
                // An order without a passenger has no number to dial.
                if (ordersBean.getPassenger() == null) {
                    break;
                }
                PhoneUtils.callPhone(this, ordersBean.getPassenger().getMobile());
                break;
            case R.id.map_navigation_btn:
                // The chooser is built in initData, so it exists once the screen is set up.
                locationDialog.show();
                break;
            // The first tap starts the wait timer; later taps pause and resume it.
            case R.id.map_wait_btn:
                if (firstClick == 0) {
                    timeUtils.startTimer();
                    firstClick++;
                } else {
                    timeUtils.pauseTimer();
                    isPause = !isPause;
                }
                // Label trace: tap 1 starts timing with isPause false, so the button shows 结束等待;
                // tap 2 pauses, isPause becomes true and it shows 中途等待; tap 3 flips back to 结束等待.
                tv_wait_btn.setText(isPause ? "中途等待" : "结束等待");
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_instant_map;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        ordersBean = (OrderBean) getIntent().getExtras().getSerializable("ordersBean");
        // Bundle.getInt yields 0 for a missing key, so 0 means no status was given and the order's
        // own state is used; a status of 4 in the extras wins over the order's state.
        status = getIntent().getExtras().getInt("status") != 0 ? getIntent().getExtras().getInt("status") : ordersBean.getState();
        // The wait timer is given tv_wait to show its time.
        timeUtils = new TimeUtils(tv_wait);
        // Sets the target and labels for the starting state; for state 6 it already opens the fee
        // screen here.
        drawOrderStatus(status);
        tv_origin.setText(ordersBean.getPreDepart().getTitle());
        tv_site.setText(ordersBean.getPreArrive().getTitle());
        initMap();
        // Navigation keeps its data in a folder on external storage, so it starts only when that
        // is mounted.
        String sdcardDir = getSdcardDir();
        if (sdcardDir != null) {
            // mkdir leaves an existing folder as it is.
            new File(sdcardDir, APP_FOLDER_NAME).mkdir();
            // The listener only logs; startNavi checks isInited itself before adding route nodes.
            BaiduNaviManagerFactory.getBaiduNaviManager().init(this, sdcardDir, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {
                public void onAuthResult(int status, String msg) {
                    L.d(TAG, "key校验 " + status + " " + msg);
                }

                public void initStart() {
                }

                public void initSuccess() {
                    L.d(TAG, "百度导航引擎初始化成功");
                }

                public void initFailed() {
                    L.d(TAG, "百度导航引擎初始化失败");
                }
            });
        }
        // GetAppInfo turns the installed package list into the AppItems that the chooser offers.
        List<AppItem> list = new GetAppInfo(this, getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)).getApps();
        locationDialog = new LocationDialog(this, R.style.CustomDialog, list);
        Window dialogWindow = locationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The chooser spans the full width and sits at the bottom, with its own animation.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        locationDialog.setMyOnClickListener(new LocationDialog.ClickListener() {
            @Override
            public void myMap() {
                showLoadingDialog();
                // The loading dialog stays up while the route is planned; startNavi's handler
                // hides it on failure.
                startNavi();
            }

            @Override
            public void outMap(String packageName) {
                locationDialog.dismiss();
                // Packages are matched by substring, and only the target is passed, with zero and
                // null start arguments; any other package just closes the chooser.
                if (packageName.contains("com.tencent.map")) {
                    MapNaviUtils.openTencentNavi(InstantMapActivity.this, 0, 0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.autonavi.minimap")) {
                    MapNaviUtils.openGaoDeNavi(InstantMapActivity.this, 0, 0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.baidu.BaiduMap")) {
                    MapNaviUtils.openBaiDuNavi(InstantMapActivity.this, 0, 0, null, dlat, dlon, daddress);
                }
            }

            @Override
            public void cancel() {
                locationDialog.dismiss();
            }
        });
        li_slide.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased() {
                // The dialog comes down in loadData or showErr.
                showLoadingDialog();
                // Each call sends the latest fix, and only the first step also sends driverCode:
                // state 3 calls waitPassenger, 4 calls depart and 5 calls arrive.
                switch (status) {
                    case config.ORDER_STATUS_DEPARTED:
                        mPresenter.waitPassenger(token, ordersBean.getOrderNo(), driverCode, latitude, longitude, address);
                        break;
                    case config.ORDER_STATUS_WAIT:
                        mPresenter.depart(token, ordersBean.getOrderNo(), latitude, longitude, address);
                        break;
                    case config.ORDER_STATUS_NOW:
                        mPresenter.arrive(token, ordersBean.getOrderNo(), latitude, longitude, address);
                        break;
                }
            }
        });
    }

    /**
     * State 3 targets the pickup point, 4 and 5 the destination (x is the latitude, y the
     * longitude); at 6 the fee screen opens with the arrival sound and this screen closes.
     */
    private void drawOrderStatus(int status) {
        // Example: state 3 sets the target to the pickup place with the first slide colour. When
        // loadData returns state 4, the target moves to the destination. At 5, the wait button and
        // the timer text also appear.
        switch (status) {
            case config.ORDER_STATUS_DEPARTED:
                dlat = ordersBean.getPreDepart().getX();
                dlon = ordersBean.getPreDepart().getY();
                daddress = ordersBean.getPreDepart().getTitle();
                tv_status.setText("已到达上车位置");
                li_slide.setBackgroundColor(getResources().getColor(R.color.order_1));
                break;
            case config.ORDER_STATUS_WAIT:
                dlat = ordersBean.getPreArrive().getX();
                dlon = ordersBean.getPreArrive().getY();
                daddress = ordersBean.getPreArrive().getTitle();
                tv_status.setText("乘客已上车");
                li_slide.setBackgroundColor(getResources().getColor(R.color.order_2));
                break;
            case config.ORDER_STATUS_NOW:
                dlat = ordersBean.getPreArrive().getX();
                dlon = ordersBean.getPreArrive().getY();
                daddress = ordersBean.getPreArrive().getTitle();
                tv_status.setText("到达目的地");
                tv_wait_btn.setVisibility(View.VISIBLE);
                tv_wait.setVisibility(View.VISIBLE);
                li_slide.setBackgroundColor(getResources().getColor(R.color.order_3));
                break;
            case config.ORDER_STATUS_PAST:
                tv_status.setText("订单已完成");
                Bundle bundle = new Bundle();
                bundle.putSerializable("ordersBean", ordersBean);
                bundle.putBoolean("isPlay", true);
                toAB(InstantOrderEndActivity.class, bundle);
                break;
        }
    }

    private void initMap() {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes can still arrive after onDestroy has nulled the map view; these, and null
                // fixes, are dropped.
                if (location == null || mMapView == null)
                    return;
                address = location.getAddrStr();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Accuracy and direction are fixed at 0 for the drawn marker.
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(0).direction(0)
                        .latitude(latitude).longitude(longitude).build());
                // The first fix centres the map and is the start of an in-app route.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // The node takes longitude before latitude, the same order startNavi uses for
                    // the target.
                    mStartNode = new BNRoutePlanNode(longitude, latitude, address, address, 3);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's coordinate type, matching the map the position is drawn on; fixes are
        // requested at a 1000 ms span, with an address.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // FOLLOWING keeps the map centred on the position as it moves.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
    }

    /**
     * Plans a route from the first fix to the current target; once it is ready the guidance
     * screen opens with the start node.
     */
    private void startNavi() {
        List<BNRoutePlanNode> list = new ArrayList<>();
        // Nodes are added only after the engine has finished init, and mStartNode is set only once
        // a first fix has arrived.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            list.add(mStartNode);
            list.add(new BNRoutePlanNode(dlon, dlat, daddress, daddress, 3));
        }
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The handler runs on the main looper, so it may touch views. Code 1003
                        // hides the dialog and toasts 算路失败, and 8000 opens the guidance screen.
                        switch (msg.what) {
                            case 1000:
                                T("算路开始");
                                break;
                            case 1003:
                                hideLoadingDialog();
                                T("算路失败");
                                break;
                            case 8000:
                                Intent intent = new Intent(InstantMapActivity.this, DemoGuideActivity.class);
                                // The guidance screen gets only the start node, under the key it
                                // reads.
                                intent.putExtra(MapActivity.ROUTE_PLAN_NODE, mStartNode);
                                startActivity(intent);
                                break;
                        }
                    }
                });
    }

    private String getSdcardDir() {
        // Only a mounted external storage gives a path; otherwise navigation init is skipped.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    public void loadData(OrderBean orderBean) {
        hideLoadingDialog();
        // The server's order replaces the local one, so later slide steps act on its state.
        ordersBean = orderBean;
        status = orderBean.getState();
        // Sounds mark the step just reached: 4 plays the wait sound and 5 the depart sound. State
        // 6 plays none here and goes on to the fee screen through drawOrderStatus.
        if (status == config.ORDER_STATUS_WAIT) {
            playSound(soundIDwait);
        } else if (status == config.ORDER_STATUS_NOW) {
            playSound(soundIDdepart);
        }
        drawOrderStatus(status);
    }

    @Override
    public void showOnline(String msg, int code) {

    }

    @Override
    public void showErr(String err, int errcode) {
        hideLoadingDialog();
        // 401 closes this screen and opens login, 504 toasts a network failure, and other codes
        // toast the message.
        switch (errcode) {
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

    @Override
    protected void onPause() {
        // MapView needs the activity's pause and resume forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // Coming back from navigation must not leave the chooser open.
        if (locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location stops before the map view is released, so no fix is drawn on a destroyed map.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        timeUtils.stopTimer();
    }
}
