/*
 * Drives a ride order for the driver on a live map. It tracks the device location every second,
 * lets the driver move the order on by sliding a bar, start and pause a wait timer, call the
 * passenger, and start route guidance in the Baidu navigation SDK or in an installed map app.
 * initData reads the order from the intent, sets the target through drawOrderStatus, starts map,
 * location and navigation, and builds the app chooser. Each location fix updates the coordinates
 * and address that every presenter request sends. Presenter replies come back through loadData or
 * showErr, which redraw the status or report the error.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.AppItem;
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.OrderMapContract;
import net.melmelor.yueche.ui.inter.ScreenView;
import net.melmelor.yueche.ui.presenter.OrderMapPresenter;
import net.melmelor.yueche.utils.GetAppInfo;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.MapNaviUtils;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.TimeUtils;
import net.melmelor.yueche.widget.LocationDialog;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

/**
 * Acts as the view the OrderMapPresenter calls back. The presenter is set up by initInjector
 * through DaggerHttpComponent, and the activity registers itself for orientation sensor events in
 * onResume.
 */
public class MapActivity
        extends BaseActivity<OrderMapPresenter>
        implements SensorEventListener, OrderMapContract.View, ScreenView {
    /**
     * Folder name used under the external storage root: initDirs creates it, and both the
     * navigation engine and TTS are given it.
     */
    private static final String APP_FOLDER_NAME = "driverDemo";
    private static final String TAG = "MapActivity";
    /**
     * Registered with mLocClient in initMap, so it receives every location fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Order detail taken from the intent. getOrders().get(0) supplies the order number and
     * passenger phone for every request, so the detail needs at least one order.
     */
    COrderDetailBean ordersBean;
    LocationDialog locationDialog;
    MapView mMapView;
    private MyLocationData locData;
    BaiduMap mBaiduMap;
    TimeUtils timeUtils;
    LocationClient mLocClient;
    /**
     * address and saddress both hold the latest fix's address string. daddress is the title of the
     * current target point.
     */
    String address,saddress, daddress;
    /**
     * dlat and dlon are the target set by drawOrderStatus; latitude and longitude are the latest
     * fix sent with each request.
     */
    double dlat, dlon, latitude, longitude;
    BNRoutePlanNode sNode,eNode;
    /**
     * Set only from the first location fix and used as the route start by startNavi.
     */
    double slat, slon;
    private SensorManager mSensorManager;
    private String mSDCardPath = null;
    private BNRoutePlanNode mStartNode = null;
    private boolean hasInitSuccess = false;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Cleared by the first fix, so the camera is centred and slat and slon are set only once.
     */
    boolean isFirstLoc = true;
    private List<AppItem> list = new ArrayList<>();
    @BindView(R.id.item_origin)
    TextView tv_origin;
    @BindView(R.id.item_site)
    TextView tv_site;
    @BindView(R.id.get_order_drag_helper)
    SlideRightViewDragHelper li_slide;
    @BindView(R.id.order_status)
    TextView tv_status;
    private int slidCount = 0;
    /**
     * True while a wait is running; it decides which branch the wait button takes next.
     */
    private boolean isPause = false;
    private int firstClick = 0;
    /**
     * Current order state. initData chooses it, loadData replaces it, and the slide handler reads
     * it to pick the request.
     */
    private int status = 0;
    @BindView(R.id.map_wait_btn)
    TextView tv_wait_btn;
    static final String ROUTE_PLAN_NODE = "routePlanNode";
    private IBNTTSManager.IBNOuterTTSPlayerCallback mTTSCallback = new IBNTTSManager.IBNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
            Log.e("BNSDKDemo", "stopTTS");
        }

        @Override
        public int playTTSText(String speech, String utteranceId, int queueMode, String tag) {
            L.e("BNSDKDemo", "playTTSText:" + speech);
            return 0;
        }

        @Override
        public int getTTSState() {
            return 1;
        }
    };

    /**
     * Each button reads order 0 only when it needs the phone number or the order number.
     */
    @OnClick({R.id.back, R.id.order_mobile, R.id.map_navigation_btn, R.id.map_wait_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_mobile:
                PhoneUtils.callPhone(MapActivity.this, ordersBean.getOrders().get(0).getPassengerMobile());
                break;
            case R.id.map_navigation_btn:
                // Only opens the chooser; route planning or the external app starts from the
                // dialog callbacks set in initIncident.
                locationDialog.show();
                break;
            // Three-way toggle. The first click starts the timer. Later clicks alternate between
            // entering a wait (flag 0) and leaving it (flag 1), and both use pauseTimer. firstClick
            // keeps startTimer from running more than once.
            case R.id.map_wait_btn:
                if (!isPause && firstClick == 0) {
                    isPause = true;
                    timeUtils.startTimer();

                    // Every waitCar call sends the order number together with the latest fix and
                    // address from the location listener.
                    mPresenter.waitCar(token,ordersBean.getOrders().get(0).getOrderNo(),0,latitude,longitude,address);
                    firstClick++;


                } else if (!isPause) {
                    isPause = true;
                    timeUtils.pauseTimer();
                    mPresenter.waitCar(token,ordersBean.getOrders().get(0).getOrderNo(),0,latitude,longitude,address);


                } else {
                    timeUtils.pauseTimer();
                    isPause = false;
                    // TimeUtils writes into tv_wait_btn, so leaving a wait puts the button label
                    // back to its idle text.
                    tv_wait_btn.setText("中途等待");

                    mPresenter.waitCar(token,ordersBean.getOrders().get(0).getOrderNo(),1,latitude,longitude,address);


                }
                break;

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);

    }

    /**
     * startT runs on its own background thread. onDestroy calls stopT to pair with it.
     */
    @Override
    public void bindView(View view, final Bundle savedInstanceState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startT();
            }
        }).start();
    }

    @Override
    public void initData() {
        // Requires intent extras holding a serializable "ordersBean".
        ordersBean = (COrderDetailBean) getIntent().getExtras().getSerializable("ordersBean");
        // An explicit non-zero status extra wins. For example, with no "status" extra getInt gives
        // 0, so the state comes from ordersBean.getStateInfo().getState().
        status = getIntent().getExtras().getInt("status") != 0 ? getIntent().getExtras().getInt("status") : ordersBean.getStateInfo().getState();

        // Uses the detail bean, so this call sets the target and label but never leaves the
        // activity, even for a finished order.
        drawOrderStatus(status, null, ordersBean);
        tv_origin.setText(ordersBean.getStateInfo().getPreDepart().getTitle());
        tv_site.setText(ordersBean.getStateInfo().getPreArrive().getTitle());
        initMap();
        // The navigation engine is started only when external storage is mounted and the app
        // folder exists or was made.
        if (initDirs()) {
            initNavi();
        }

        // The installed packages go through GetAppInfo, and the resulting app list fills the
        // chooser dialog.
        List<PackageInfo> packageInfo = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        GetAppInfo getAppInfo = new GetAppInfo(this, packageInfo);
        list.clear();
        list = getAppInfo.getApps();
        locationDialog = new LocationDialog(this, R.style.CustomDialog, list);
        Window dialogWindow = locationDialog.getWindow();
        // Makes the chooser a full-width panel fixed to the bottom of the screen with its own
        // animation.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        initIncident();

        // Created last; the timer shows its progress in the wait button.
        timeUtils = new TimeUtils(tv_wait_btn);


    }

    /**
     * Must run after locationDialog and li_slide exist, since it attaches listeners to both.
     */
    private void initIncident() {
        locationDialog.setMyOnClickListener(new LocationDialog.ClickListener() {
            @Override
            public void myMap() {

                // The dialog stays open here; onResume dismisses it when the driver comes back
                // from guidance.
                showLoadingDialog();

                startNavi();


            }

            @Override
            public void outMap(String packageName) {
                // External apps get only the target from the current status; the start is passed
                // as 0, 0 and null. A package that matches none of the three names opens nothing.
                showLoadingDialog();
                locationDialog.dismiss();

                if (packageName.contains("com.tencent.map")) {
                    MapNaviUtils.openTencentNavi(MapActivity.this, 0, 0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.autonavi.minimap")) {
                    MapNaviUtils.openGaoDeNavi(MapActivity.this, 0, 0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.baidu.BaiduMap")) {
                    MapNaviUtils.openBaiDuNavi(MapActivity.this, 0, 0, null, dlat, dlon, daddress);
                }
            }

            @Override
            public void cancel() {
                locationDialog.dismiss();
            }
        });
        // Sliding the bar moves the order one step on. Only statuses 3, 4 and 5 send a request,
        // and the reply comes back through loadData; any other status hides the loading dialog
        // again.
        li_slide.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased() {
                showLoadingDialog();
                switch (status) {
                    case config.ORDER_STATUS_DEPARTED:
                        // For example, with status DEPARTED this sends waitPassenger; if the reply
                        // brings state WAIT, loadData stores it and the next slide sends
                        // aboardCar.
                        mPresenter.waitPassenger(token,ordersBean.getOrders().get(0).getOrderNo(),latitude,longitude,address);

                        break;
                    case config.ORDER_STATUS_WAIT:

                        mPresenter.aboardCar(token,ordersBean.getOrders().get(0).getOrderNo(),latitude,longitude,address);

                        break;
                    case config.ORDER_STATUS_NOW:
                        mPresenter.debusCar(token,ordersBean.getOrders().get(0).getOrderNo(), latitude,longitude,address);

                        break;
                    default:
                        hideLoadingDialog();
                        break;
                }
            }
        });


    }

    /**
     * Takes either the detail bean (from initData) or an OrderBean reply (from loadData), and
     * reads from whichever is non-null. DEPARTED targets the pick-up point, while WAIT and NOW
     * target the drop-off point. NOW also shows the wait button. PAST only changes the label for
     * the detail bean, but for a reply it opens OrderEndActivity and finishes. Any other status
     * leaves the target and label unchanged.
     */
    private void drawOrderStatus(int status, OrderBean ordersBean, COrderDetailBean detailBean) {
        if (detailBean != null) {
            switch (status) {
                case config.ORDER_STATUS_DEPARTED:
                    // getX is stored as latitude and getY as longitude. startNavi then passes them
                    // to BNRoutePlanNode as (lon, lat).
                    dlat = detailBean.getStateInfo().getPreDepart().getX();
                    dlon = detailBean.getStateInfo().getPreDepart().getY();
                    daddress = detailBean.getStateInfo().getPreDepart().getTitle();
                    tv_status.setText("已到达上车位置");
                    li_slide.setBackgroundColor(getResources().getColor(R.color.order_1));
                    break;
                case config.ORDER_STATUS_WAIT:
                    dlat = detailBean.getStateInfo().getPreArrive().getX();
                    dlon = detailBean.getStateInfo().getPreArrive().getY();
                    daddress = detailBean.getStateInfo().getPreArrive().getTitle();

                    tv_status.setText("乘客已上车");
                    li_slide.setBackgroundColor(getResources().getColor(R.color.order_2));
                    break;
                case config.ORDER_STATUS_NOW:
                    dlat = detailBean.getStateInfo().getPreArrive().getX();
                    dlon = detailBean.getStateInfo().getPreArrive().getY();
                    daddress = detailBean.getStateInfo().getPreArrive().getTitle();
                    tv_status.setText("到达目的地");
                    tv_wait_btn.setVisibility(View.VISIBLE);
                    li_slide.setBackgroundColor(getResources().getColor(R.color.order_3));
                    break;
                case config.ORDER_STATUS_PAST:
                    tv_status.setText("订单已完成");
                    break;
            }
        }else {
            // The bundle is used only by the PAST branch, to hand the finished order to
            // OrderEndActivity.
            Bundle bundle=new Bundle();
            bundle.putSerializable("ordersBean", ordersBean);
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
                    li_slide.setBackgroundColor(getResources().getColor(R.color.order_3));
                    break;
                case config.ORDER_STATUS_PAST:
                    tv_status.setText("订单已完成");
                    toActivity(OrderEndActivity.class, bundle);
                    finish();

                    break;
            }
        }

    }


    /**
     * onResume and onStop use mSensorManager, and onDestroy uses mLocClient and mBaiduMap, so all
     * of them are set here.
     */
    private void initMap() {
        mSensorManager = (SensorManager) this
                .getSystemService(SENSOR_SERVICE);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // One fix every 1000 ms, in bd09ll coordinates, with the address string that requests and
        // route nodes use.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // FOLLOWING mode keeps the map centred on the location marker as fixes arrive.
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
    }

    /**
     * Initialisation is asynchronous and reports only through these callbacks. Auth status 0 is
     * logged as success and any other value as failure with msg. TTS is set up only after
     * initSuccess.
     */
    private void initNavi() {

        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        L.d(TAG, result);
                    }

                    public void initStart() {
                        L.d(TAG, "百度导航引擎初始化开始");
                    }

                    public void initSuccess() {
                        L.d(TAG, "百度导航引擎初始化成功");
                        hasInitSuccess = true;
                        initTTS();
                    }

                    public void initFailed() {
                        L.d(TAG, "百度导航引擎初始化失败");
                    }
                });
    }

    /**
     * Returns false when storage is not mounted or mkdir throws. An existing folder is accepted as
     * it is.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Plans a route from the first location fix (slat, slon) to the current target. If the
     * navigator is not inited, sNode and eNode keep their previous values, and with none yet the
     * route fails at once.
     */
    private void startNavi() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {

            sNode=new BNRoutePlanNode(slon, slat, saddress, saddress, 3);
            eNode=new BNRoutePlanNode(dlon, dlat, daddress, daddress, 3);
        }
        if (sNode == null || eNode == null) {
            T("算路失败");
            hideLoadingDialog();
            return;
        }
        // Kept in a field so the route handler can pass the start node to the guide screen.
        mStartNode=sNode;
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode) ;
        list.add(eNode);
        // The node list order is start then target. The handler runs on the main looper, so the
        // toasts and the loading dialog are touched on the UI thread.
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(
                list,
                1,
                null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1000:
                                T("算路开始");
                                break;
                            case 1002:
                                T("算路成功");
                                break;

                            // Only a failure hides the loading dialog here; 1000 and 1002 just
                            // show progress toasts.
                            case 1003:
                                T("算路失败");
                                hideLoadingDialog();
                                break;
                            // Opens DemoGuideActivity with the start node stored under
                            // ROUTE_PLAN_NODE.
                            case 8000:
                                T("算路成功准备进入导航");

                                Intent intent = new Intent(MapActivity.this, DemoGuideActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ROUTE_PLAN_NODE, mStartNode);
                                intent.putExtras(bundle);
                                startActivity(intent);

                                break;
                            default:
                                break;
                        }
                    }
                });


    }

    /**
     * Returns the external storage root as a string only when its state equals MEDIA_MOUNTED,
     * ignoring case, and otherwise null. initDirs and initTTS both call it.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    private void initTTS() {
        // Uses the same storage root and folder as the navigation engine.
        BaiduNaviManagerFactory.getTTSManager().initTTS(getApplicationContext(), getSdcardDir(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID");
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String speechId) {
                L.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int code, String message) {
                L.e("BNSDKDemo", "ttsCallback.onPlayError");
            }
        });
        // Both the listener and the handler only log TTS play events and state messages.
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                L.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    @Override
    public void onRetry() {

    }

    /**
     * The new state replaces status, so the next slide sends the request for the following step;
     * drawOrderStatus then moves the target or ends the order.
     */
    @Override
    public void loadData(OrderBean ordersBean) {
        hideLoadingDialog();
        this.status = ordersBean.getState();
        drawOrderStatus(status, ordersBean, null);



    }

    /**
     * 401 finishes and sends the driver to login, 504 shows a network message, and any other code
     * shows the server text. Every case hides the loading dialog.
     */
    @Override
    public void showErr(String err, int errcode) {
        switch (errcode) {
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
                break;

        }
        hideLoadingDialog();

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Dismisses a chooser left open after built-in guidance. It registers for orientation events
     * at UI rate, and onStop removes the registration.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        if (locationDialog.isShowing()){
            locationDialog.dismiss();
        }
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Location stops before the map is torn down. mMapView is set to null so any late fix returns
     * early in the listener. The wait timer and the startT work are stopped after super.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

        slidCount = 0;
        timeUtils.stopTimer();
        stopT();


    }

    @Override
    public void showTipsView() {
        PhoneUtils.setLight(this,1);
    }

    /**
     * Each fix updates the request coordinates, the address and the map marker; the first fix also
     * fixes the route start.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // saddress later becomes the start title in startNavi's BNRoutePlanNode.
            saddress = location.getAddrStr();
            address = location.getAddrStr();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Later fixes never change slat and slon, so a route always starts where the activity
            // first located the device.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                slat=location.getLatitude();
                slon=location.getLongitude();
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 centres a close street view on the first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


}
