/*
 * Shows the driver one order group: its passengers' orders, checked and free seats, route ends and
 * a slider that moves the group from departure to arrival. The group number comes from the intent,
 * or from an unfinished-order error reply. The presenter fetches group detail and seats, and its
 * callbacks (loadOrderDetail, showSeats, loadDepartOrder, loadArriveOrder) fill the views and
 * replace the shared orderBean. Scanned codes go to the presenter's check call, and results return
 * through loadCheckData or CheckErr. Navigation either runs the embedded Baidu engine, started on
 * a background thread once a storage folder exists, or hands the first order's destination to an
 * installed map app picked in LocationDialog.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.AppItem;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.SeatsBean;
import net.melmelor.yueche.bean.StateLogBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.ui.adapter.ThroughSideA;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.ThroughContract;
import net.melmelor.yueche.ui.inter.ScreenView;
import net.melmelor.yueche.ui.presenter.ThroughPresenter;
import net.melmelor.yueche.utils.GetAppInfo;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.MapNaviUtils;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.widget.LocationDialog;
import net.melmelor.yueche.widget.PopupDialog;
import net.melmelor.yueche.widget.SlideRightViewDragHelper;

/**
 * Acts as the view for ThroughPresenter; every network result arrives through one of the contract
 * callbacks below, which also hide the loading dialog.
 */
public class ThroughActivity extends BaseActivity<ThroughPresenter> implements ThroughContract.View, ScreenView {
    @BindView(R.id.re1)
    RelativeLayout re_re1;
    @BindView(R.id.re2)
    RelativeLayout re_re2;
    @BindView(R.id.lin1)
    LinearLayout li_lin1;
    @BindView(R.id.get_order_drag_helper)
    SlideRightViewDragHelper li_slide;
    @BindView(R.id.get_order_ll_slide)
    RelativeLayout re_slide;
    @BindView(R.id.Slide_text)
    TextView tv_slide;
    @BindView(R.id.check_scan)
    ImageView iv_check;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.check_amount)
    TextView tv_Amount;
    @BindView(R.id.check_havetickets)
    TextView tv_tickets;
    @BindView(R.id.check_seat)
    TextView tv_Seat;
    @BindView(R.id.check_plateNo)
    TextView tv_PlateNo;
    @BindView(R.id.check_navigation)
    TextView tv_navigation;
    @BindView(R.id.text6)
    TextView tv_count;
    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;
    @BindView(R.id.order_dettail_site)
    TextView tv_Site;
    /**
     * Log tag used by the navigation engine's init callbacks.
     */
    private static final String TAG = "ThroughActivity";
    BaseQuickAdapter adapter;
    List<OrderBean> listBeans = new ArrayList<>();
    /**
     * Current position, zero until the presenter's first loadLocation; it is sent with each check,
     * depart and arrive request and is the start node for embedded navigation.
     */
    double latitude = 0.00f;
    double longitude = 0.00f;
    LocationDialog locationDialog;
    String address = null;
    /**
     * Installed apps, handed to LocationDialog so it can offer external map apps.
     */
    private List<AppItem> list = new ArrayList<AppItem>();
    List<String> strings = new ArrayList<>();
    /**
     * Order whose row was tapped most recently.
     */
    OrderBean listBean;
    /**
     * Latest group from any presenter callback; the slider decides between depart and arrive from
     * its state, and it may be null after an empty reply.
     */
    ZOrderListBean orderBean;
    ZOrderListBean orderListBean1;
    /**
     * Group used by every request; it is set to "" after arrival so onResume stops refetching a
     * finished group.
     */
    private String groupNo;
    private Boolean endOrder = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_through;
    }

    /**
     * Back closes the screen, the scan icon opens the scanner, and the navigation text opens the
     * map chooser built in bindView.
     */
    @OnClick({R.id.back, R.id.check_scan, R.id.check_navigation})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_scan:
                start();
                break;
            case R.id.check_navigation:
                locationDialog.show();
                break;
        }
    }

    @Override
    public void initInjector(final ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The loading dialog stays up until a presenter callback such as loadOrderDetail or
        // showErr hides it.
        showLoadingDialog();
        groupNo = getIntent().getStringExtra("groupNo");
        mPresenter.init();
        //获取系统中所有的应用信息(包括安装的以及系统的app)，通过flags过滤
        List<PackageInfo> packageInfo = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        //获取包含app信息的对象对
        GetAppInfo getAppInfo = new GetAppInfo(ThroughActivity.this, packageInfo);
        // getApps returns a new list that replaces the field, so clear only empties the old list.
        list.clear();
        list = getAppInfo.getApps();
        // The dialog must exist before initIncident, which attaches its click listener.
        locationDialog = new LocationDialog(this, R.style.CustomDialog, list);
        Window dialogWindow = locationDialog.getWindow();
        // Makes the dialog a full-width sheet of content height pinned to the bottom of the
        // screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        initAdapter();
        initIncident();
        // Folder creation and engine init run off the main thread; init is skipped when external
        // storage is not mounted or mkdir throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (initDirs()) {
                    initNavi();
                }
            }
        }).start();
    }

    @Override
    public void initData() {
        // The intent must carry extras, because getExtras() returns null otherwise and this line
        // then throws.
        groupNo = getIntent().getExtras().getString("groupNo");
        mPresenter.getOrderDetail(token, groupNo);
    }

    private void initAdapter() {
        for (int i = 0; i < 10; i++) {
            strings.add("1");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on listBeans and later gets the group's list through setNewData in
        // loadOrderDetail.
        adapter = new ThroughSideA(R.layout.item_through_check, listBeans);
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter skips its load animation for the first five items.
        adapter.setNotDoAnimationCount(5);
        // A child click inside a row dials that passenger's mobile number.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = (OrderBean) adapter.getData().get(position);
                PhoneUtils.callPhone(ThroughActivity.this, orderBean.getPassenger().getMobile());
            }
        });
        // A row tap opens the order detail screen for that order number.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listBean = (OrderBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", listBean.getOrderNo());
                // This orderBean is the activity field, so the plate comes from the group's
                // vehicle, not from the tapped order; a group without a vehicle passes "".
                bundle.putString("plateNo", orderBean.getVehicle() == null ? "" : orderBean.getVehicle().getPlateNo());
                toActivity(OrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showErr(final String err, int code) {
        hideLoadingDialog();
        // Only code 400 gets parsing; 401 sends the user to log in, 504 reports a network failure,
        // and others toast the message.
        switch (code) {
            case 400:
                // An unfinished-order message has comma parts text,code,id, so it must have at
                // least three parts; "…未完成,PD01,X" sets groupNo to X and refetches that group.
                if (err.split(",")[0].contains("未完成")) {
                    switch (err.split(",")[1]) {
                        case "PD01":
                            groupNo = err.split(",")[2];
                            mPresenter.getOrderDetail(token, groupNo);
                            break;
                        case "PD02":
                            hideLoadingDialog();
                            // After confirming, the dialog opens CharteredActivity with the id and
                            // type taken from the message and the token.
                            PopupDialog dialog = PopupDialog.create(this,
                                    "提示", "还有订单未完成", "确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showLoadingDialog();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", err.split(",")[2]);
                                            bundle.putString("token", token);
                                            bundle.putString("type", err.split(",")[1]);
                                            toAB(CharteredActivity.class, bundle);
                                        }
                                    }, null, null, true, false, false);
                            dialog.show();
                            break;
                        // PD03 is accepted with no action.
                        case "PD03":
                            break;
                    }
                } else {
                    hideLoadingDialog();
                    T(err);
                }
                break;
            case 401:
                // An expired login closes this screen before the login screen opens.
                finish();
                toLogin();
                T("登录失效");
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                // Messages containing 未找到 are dropped silently; all others are toasted.
                if (!err.contains("未找到")) {
                    T(err);
                }
                break;
        }
    }

    @Override
    public void loadData(ZOrderListBean orderListBean) {
        hideLoadingDialog();
        orderBean = orderListBean;
        groupNo = orderBean.getGroupNo();
        re_slide.setVisibility(View.VISIBLE);
        iv_check.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadLocation(BDLocation location) {
        address = location.getAddrStr();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void loadOrderDetail(ZOrderListBean orderListBean) {
        // The reply is stored before the null check, so a null group also clears orderBean and the
        // slider then sends nothing.
        orderBean = orderListBean;
        // Seat counts are requested on every refresh; showSeats later overwrites the
        // checked-tickets text set below.
        mPresenter.getSeats(token, groupNo);
        re_slide.setVisibility(View.VISIBLE);
        // startT runs on its own thread each time detail arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startT();
            }
        }).start();
        if (orderListBean == null) {
            showEmpty();
        } else if (orderListBean.getOrderList().size() == 0) {
            iv_check.setVisibility(View.VISIBLE);
            if (orderListBean.getState() == config.ORDERGROUP_STATUS_UNDERWAY) {
                tv_navigation.setVisibility(View.VISIBLE);
                tv_slide.setText("全部已送达");
            }
        } else {
            tv_tickets.setText("已检票：" + orderListBean.getOrderList().size());
            // Amounts are summed and divided by 100 for display: orders of 1200 and 800 show
            // "金额：20.0".
            Double amount = 0.00d;
            for (int i = 0; i < orderListBean.getOrderList().size(); i++) {
                amount = orderListBean.getOrderList().get(i).getAmount() + amount;
            }
            tv_Amount.setText("金额：" + amount / 100);
            tv_PlateNo.setText(orderListBean.getVehicle() == null ? "" : orderListBean.getVehicle().getPlateNo());
            // The first order's pickup and drop-off titles stand for the whole group.
            tv_Origin.setText(orderListBean.getOrderList().get(0).getPreDepart().getTitle());
            tv_Site.setText(orderListBean.getOrderList().get(0).getPreArrive().getTitle());
            tv_count.setText(orderListBean.getOrderList().size() + "人");
            iv_check.setVisibility(View.VISIBLE);
            li_lin1.setVisibility(View.VISIBLE);
            re_re1.setVisibility(View.VISIBLE);
            re_re2.setVisibility(View.VISIBLE);
            listBeans = orderBean.getOrderList();
            adapter.setNewData(listBeans);
            // An underway group switches the slider text to arrival and shows navigation.
            if (orderListBean.getState() == config.ORDERGROUP_STATUS_UNDERWAY) {
                tv_navigation.setVisibility(View.VISIBLE);
                tv_slide.setText("全部已送达");
            }
            // The point's Y is read as longitude and X as latitude; this first drop-off becomes
            // the destination for both navigation paths.
            dlon = orderListBean.getOrderList().get(0).getPreArrive().getY();
            dlat = orderListBean.getOrderList().get(0).getPreArrive().getX();
            daddress = orderListBean.getOrderList().get(0).getPreArrive().getTitle();
            showSuccess();
        }
    }

    @Override
    public void loadDepartOrder(ZOrderListBean orderListBean) {
        hideLoadingDialog();
        if (orderListBean == null) {
            T("错误");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startT();
                }
            }).start();
            orderBean = orderListBean;
            tv_slide.setText("全部已送达");
            li_lin1.setVisibility(View.VISIBLE);
            re_re1.setVisibility(View.VISIBLE);
            re_re2.setVisibility(View.VISIBLE);
            tv_navigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadArriveOrder(ZOrderListBean orderListBean) {
        hideLoadingDialog();
        if (orderListBean == null) {
            T("错误");
        } else {
            orderBean = orderListBean;
            Bundle bundle = new Bundle();
            // With no orders the end screen still opens, but with an empty bundle.
            if (orderBean.getOrderList() != null && orderBean.getOrderList().size() > 0) {
                bundle.putSerializable("ordersBean", orderBean.getOrderList().get(0));
                // Total is the sum of the orders' amounts, as loadOrderDetail shows it; orders of
                // 1500 and 1050 give 2550, passed as "25.5".
                Double amount = 0.00d;
                for (int i = 0; i < orderListBean.getOrderList().size(); i++) {
                    amount = orderListBean.getOrderList().get(i).getAmount() + amount;
                }
                bundle.putString("ordersAmount", amount / 100 + "");
                String stateLog = orderBean.getStateLog();
                // The state log is a JSON array of one-key objects whose key is a state code; only
                // keys "1" (start time) and "2" (end time) are copied, and the first key of each
                // object is the only one read.
                JSONArray objects = JSON.parseArray(stateLog);
                for (int i = 0; i < objects.size(); i++) {
                    JSONObject jsonObject = objects.getJSONObject(i);
                    JSONObject data = (JSONObject) jsonObject.get(jsonObject.keySet().iterator().next());
                    StateLogBean logBean = JSON.parseObject(data.toJSONString(), StateLogBean.class);
                    switch (jsonObject.keySet().iterator().next()) {
                        case "1":
                            bundle.putString("startTime", logBean.getTime());
                            break;
                        case "2":
                            bundle.putString("endTime", logBean.getTime());
                            break;
                    }
                }
            }
            toAB(OrderEndActivity.class, bundle);
            // Clearing groupNo stops onResume and the close button of the check dialog from
            // reloading the finished group.
            groupNo = "";
            endOrder = true;
        }
    }

    @Override
    public void showOnline(String msg, int code) {

    }

    @Override
    public void showSeats(SeatsBean seatsBean) {
        hideLoadingDialog();
        if (seatsBean != null) {
            tv_tickets.setText("已检票： " + seatsBean.getCheckedSeats());
            tv_Seat.setText("余座： " + seatsBean.getSurplusSeats());
        }
    }

    /**
     * Opens the scanner; each scanned text goes to the presenter's check call with the group
     * number and the current location and address.
     */
    private void start() {
        QrConfig options = new QrConfig.Builder()
                .setDesText("将二维码/条码放入框内，即可自动扫描")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示灯光按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//是否显示从相册选择图片
                .setCornerColor(getResources().getColor(R.color.bg_header))//设置扫描框颜色
                .setLineColor(getResources().getColor(R.color.bg_header))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
                .setTitleText("扫描二维码")//设置Tilte文字，用于替代XML中
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .create();
        QrManager.getInstance().init(options).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                mPresenter.check(token, result, groupNo, latitude, longitude, address);
            }
        });
    }

    @Override
    public void loadCheckData(OrderBean orderBean) {
        hideLoadingDialog();
        String message = orderBean != null ? "订单号：" + orderBean.getOrderNo() + "\n乘客信息：" + orderBean.getPassenger().getMobile() + "\n检票时间：" + orderBean.getCheckTime()
                + "\n上车位置：" + orderBean.getPreDepart().getTitle() : "";
        showCheckInfo(orderBean != null ? "检票成功" : "检票失败", message);
    }

    @Override
    public void CheckErr(String msg, int code) {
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
                showCheckInfo("检票失败", msg);
                break;
        }
    }

    /**
     * 弹框提示
     */
    private void showCheckInfo(String title, String msg) {
        // "继续检票" reopens the scanner, while "关闭" refetches the group so the list and counts show
        // the new check.
        PopupDialog.create(this, title, msg, "继续检票", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        }, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getOrderDetail(token, groupNo);
            }
        }, true, true, false).show();
    }


    /**
     * Destination taken from loadOrderDetail; a value of exactly zero is treated as "no
     * destination", and both map choices then toast 空订单.
     */
    double dlat = 0.00f;
    double dlon = 0.00f;

    /**
     * 监听事件
     */
    private void initIncident() {
        locationDialog.setMyOnClickListener(new LocationDialog.ClickListener() {
            @Override
            public void myMap() {
                locationDialog.dismiss();
                if (dlat == 0.00f) {
                    T("空订单");
                } else {
                    showLoadingDialog();
                    startNavi();
                }
            }

            @Override
            public void outMap(String packageName) {
                locationDialog.dismiss();
                if (dlat == 0.00f) {
                    T("空订单");
                } else {
                    showLoadingDialog();
                    if (packageName.contains("com.tencent.map")) {
                        MapNaviUtils.openTencentNavi(getApplicationContext(), 0.00f, 0.00f, null, dlat, dlon, daddress);
                    } else if (packageName.contains("com.autonavi.minimap")) {
                        MapNaviUtils.openGaoDeNavi(getApplicationContext(), 0.00f, 0.00f, null, dlat, dlon, daddress);
                    } else if (packageName.contains("com.baidu.BaiduMap")) {
                        MapNaviUtils.openBaiDuNavi(getApplicationContext(), 0, 0, null, dlat, dlon, daddress);
                    }
                }
            }

            @Override
            public void cancel() {
                locationDialog.dismiss();
            }
        });
        // Releasing the slider acts on the group state: 0 sends depart, 1 sends arrive. The slider
        // is also shown after an empty group reply; with no group, or in any other state, nothing
        // is sent and the loading dialog goes again.
        li_slide.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased() {
                showLoadingDialog();
                if (orderBean == null) {
                    hideLoadingDialog();
                } else if (orderBean.getState() == config.ORDERGROUP_STATUS_UNFINISH) {
                    mPresenter.OrderDepart(token, orderBean.getGroupNo(), latitude, longitude, address);
                } else if (orderBean.getState() == config.ORDERGROUP_STATUS_UNDERWAY) {
                    mPresenter.OrderArrive(token, orderBean.getGroupNo(), latitude, longitude, address);
                } else {
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Folder created under external storage and given to both the navigation engine and TTS init.
     */
    private static final String APP_FOLDER_NAME = "driverDemo";
    private String mSDCardPath = null;
    static final String ROUTE_PLAN_NODE = "routePlanNode";
    String daddress;

    /**
     * 导航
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
                        initTTS();
                    }

                    public void initFailed() {
                        L.d(TAG, "百度导航引擎初始化失败");
                    }
                });
    }

    /**
     * Returns false when storage is not mounted or mkdir throws; a folder that already exists
     * passes, and mkdir returning false is not checked.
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
     * Route nodes are fields, so nodes built on an earlier call stay set even if a later call
     * finds the engine not inited.
     */
    BNRoutePlanNode sNode;
    BNRoutePlanNode eNode;
    private BNRoutePlanNode mStartNode = null;

    /**
     * Builds a route from the current position to the destination, longitude first in each node,
     * and starts route planning; results come back as messages on the main thread.
     */
    private void startNavi() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            sNode = new BNRoutePlanNode(longitude, latitude, address,
                    address, 3);
            eNode = new BNRoutePlanNode(dlon, dlat, daddress,
                    daddress, 3);
        }
        // Before the engine has started there are no nodes: the route fails at once.
        if (sNode == null || eNode == null) {
            T("算路失败");
            hideLoadingDialog();
            return;
        }
        mStartNode = sNode;
        List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
        list.add(sNode);
        list.add(eNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(
                list,
                1,
                null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // 算路状态消息：1000 开始，1002 成功，1003 失败，8000 进入导航
                        switch (msg.what) {
                            case 1000:
                                T("算路开始");
                                break;
                            case 1002:
                                T("算路成功");
                                break;
                            case 1003:
                                T("算路失败");
                                hideLoadingDialog();
                                break;
                            // When the route is ready, the guidance screen opens with the start
                            // node under ROUTE_PLAN_NODE.
                            case 8000:
                                T("算路成功准备进入导航");
                                Intent intent = new Intent(ThroughActivity.this,
                                        DemoGuideActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ROUTE_PLAN_NODE, mStartNode);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                        }
                    }
                });
    }

    private String getSdcardDir() {
        // Returns null unless external storage is mounted, which makes initDirs give up.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Outer TTS callback: it only logs the speech, reports success from playTTSText and returns 1
     * as its state.
     */
    private IBNTTSManager.IBNOuterTTSPlayerCallback mTTSCallback = new IBNTTSManager.IBNOuterTTSPlayerCallback() {
        @Override
        public void stopTTS() {
            Log.e("BNSDKDemo", "stopTTS");
        }

        @Override
        public int playTTSText(String speech, String speechId, int preemptStrategy, String utteranceId) {
            L.e("BNSDKDemo", "playTTSText:" + speech);
            return 0;
        }

        @Override
        public int getTTSState() {
            return 1;
        }
    };

    /**
     * Called from initSuccess, so TTS is set up only after the engine has started; its state
     * listener and handler only log.
     */
    private void initTTS() {
        BaiduNaviManagerFactory.getTTSManager().initTTS(this, getSdcardDir(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID");
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(
                new IBNTTSManager.IOnTTSPlayStateChangedListener() {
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
                }
        );

        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        L.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isNullOrEmpty(groupNo))
            mPresenter.getOrderDetail(token, groupNo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's location updates end with the screen, whether or not a location came.
        mPresenter.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showTipsView() {
        PhoneUtils.setLight(ThroughActivity.this, 1);
    }
}
