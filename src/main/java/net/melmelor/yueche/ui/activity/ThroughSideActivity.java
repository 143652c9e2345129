/*
 * Runs a driver's screen for one order group: it asks the presenter for group data, lists the
 * group's checked-in orders, scans passenger codes to check tickets, and uses a slide gesture to
 * depart or arrive. Presenter replies come back through the contract callbacks, which update the
 * views and the shared fields orderBean and groupNo. Each location from loadLocation is kept in
 * latitude, longitude and address, and every server request and the navigation start point reuse
 * them. loadOrderDetail takes the destination from the first order's arrival point, and the
 * navigation dialog hands it either to Baidu's built-in navigation, set up on a background thread,
 * or to an external map app.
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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
 * mPresenter, token, driverid, T, toActivity, toAB, toLogin and the loading-dialog calls are not
 * declared here and are inherited through BaseActivity.
 */
public class ThroughSideActivity extends BaseActivity<ThroughPresenter> implements ThroughContract.View, ScreenView {

    private static final String TAG = "ThroughSideActivity";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.through_begin_btn)
    TextView tv_begin;
    @BindView(R.id.through_begin_btn_no)
    TextView tv_begin_no;
    @BindView(R.id.lin1)
    LinearLayout li_lin1;
    @BindView(R.id.re1)
    RelativeLayout re_re1;
    @BindView(R.id.re2)
    RelativeLayout re_re2;
    @BindView(R.id.check_scan)
    ImageView iv_check;
    @BindView(R.id.check_amount)
    TextView tv_Amount;
    @BindView(R.id.check_plateNo)
    TextView tv_PlateNo;
    @BindView(R.id.order_dettail_origin)
    TextView tv_Origin;
    @BindView(R.id.order_dettail_site)
    TextView tv_Site;
    @BindView(R.id.check_havetickets)
    TextView tv_tickets;
    @BindView(R.id.check_seat)
    TextView tv_Seat;
    @BindView(R.id.img1)
    ImageView iv_img1;
    @BindView(R.id.text1)
    TextView tv_text1;
    @BindView(R.id.text6)
    TextView tv_count;
    @BindView(R.id.check_navigation)
    TextView tv_navigation; //导航
    @BindView(R.id.Slide_text)
    TextView tv_slide;

    /**
     * The adapter's data starts as the empty listBeans and is swapped for the group's order list
     * in loadOrderDetail.
     */
    BaseQuickAdapter adapter;
    List<OrderBean> listBeans = new ArrayList<>();
    OrderBean listBean;
    private String groupNo;
    /**
     * Latest group reply from the presenter; the row click, the slide gesture and the order
     * screens all read it, so each load callback overwrites it before using it.
     */
    ZOrderListBean orderBean;
    ZOrderListBean orderListBean1;

    @BindView(R.id.get_order_ll_slide)
    RelativeLayout re_slide;
    @BindView(R.id.get_order_drag_helper)
    SlideRightViewDragHelper li_slide;

    /**
     * These stay 0.0 and null until the first loadLocation. Only the begin button checks for an
     * address; scan checks and slide requests send whatever values are present.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    String address = null;
    private boolean isOpen = false;

    Animation myAnimation;
    boolean firstIn = true;
    LocationDialog locationDialog;
    /**
     * Apps picked by GetAppInfo from the installed packages; LocationDialog shows them and reports
     * the chosen package name to outMap.
     */
    private List<AppItem> list = new ArrayList<>();

    List<String> strings = new ArrayList<>();

    private Boolean endOrder = false;

    /**
     * 用于获取导航引擎初始化的目录
     */
    private String mSDCardPath = null;

    /**
     * 起始节点
     */
    private BNRoutePlanNode mStartNode = null;

    private static final String APP_FOLDER_NAME = "driverDemo";

    /**
     * dlat and dlon stay 0.0 until loadOrderDetail finds at least one order, and both navigation
     * choices treat dlat 0.0 as an empty group.
     */
    double dlat = 0.0;
    double dlon = 0.0;
    String daddress;      // 目的地

    /**
     * Kept between calls, so startNavi can fall back on the nodes built last time.
     */
    BNRoutePlanNode sNode;
    BNRoutePlanNode eNode;
    /**
     * Key under which the start node is passed to DemoGuideActivity.
     */
    static final String ROUTE_PLAN_NODE = "routePlanNode";

    @OnClick(value = {R.id.back, R.id.check_scan, R.id.check_navigation, R.id.through_begin_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_scan:
                start();
                break;
            case R.id.check_navigation: //导航按钮
                locationDialog.show();
                break;
            case R.id.through_begin_btn:

                // The begin request needs an address from loadLocation; until one arrives it shows
                // a toast saying location is still in progress and sends nothing.
                if (StringUtil.isNullOrEmpty(address)) {
                    T("正在定位，请稍后再试");
                    return;
                }

                showLoadingDialog();
                // The reply arrives in loadData on success or in showErr on failure, and both hide
                // the loading dialog.
                mPresenter.getData(this.token, this.driverid, latitude, longitude, address);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_through_side;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // May be null when the caller sends no group; onResume loads the group only when this is
        // non-empty.
        groupNo = getIntent().getStringExtra("groupNo");
        mPresenter.init();
        // The installed package list goes to GetAppInfo, whose result fills the navigation
        // dialog's app choices.
        List<PackageInfo> packageInfo = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        GetAppInfo getAppInfo = new GetAppInfo(this, packageInfo);
        list.clear();
        list = getAppInfo.getApps();
        locationDialog = new LocationDialog(this, R.style.CustomDialog, list);
        Window dialogWindow = locationDialog.getWindow();
        // The dialog spans the screen width, wraps its height and sits at the bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        initAdapter();
        initIncident();

        // Navigation setup runs off the main thread. The engine is started only if the storage
        // folder is ready, so with no mounted external storage it stays uninitialised and
        // startNavi reports a route failure.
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

    }


    private void initAdapter() {
        for (int i = 0; i < 10; i++) {
            strings.add("1");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThroughSideA(R.layout.item_through_check, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setNotDoAnimationCount(5);
        // A child view click dials the mobile of the passenger on that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = (OrderBean) adapter.getData().get(position);
                PhoneUtils.callPhone(ThroughSideActivity.this, orderBean.getPassenger().getMobile());
            }
        });
        // A row click opens OrderDetailActivity with that row's order number.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listBean = (OrderBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", listBean.getOrderNo());
                // The plate number comes from the group, not from the row; "" for a group without
                // a vehicle.
                bundle.putString("plateNo", orderBean.getVehicle() == null ? "" : orderBean.getVehicle().getPlateNo());
                toActivity(OrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showErr(final String err, int code) {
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
            case 400:
                // A 400 error is read as comma-separated parts. When the first part contains
                // "未完成", the second part picks the case and the third carries an id. For example
                // "…未完成…,PD01,G7" sets groupNo to "G7" and reloads that group's detail.
                if (err.split(",")[0].contains("未完成")) {
                    switch (err.split(",")[1]) {
                        case "PD01":
                            groupNo = err.split(",")[2];
                            mPresenter.getOrderDetail(token, groupNo);
                            break;
                        // PD02 asks for confirmation, then opens CharteredActivity with the id,
                        // the token and the case code as "type".
                        case "PD02":
                            hideLoadingDialog();
                            PopupDialog.create(this, "提示", "还有订单未完成", "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoadingDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", err.split(",")[2]);
                                    bundle.putString("token", token);
                                    bundle.putString("type", err.split(",")[1]);
                                    toAB(CharteredActivity.class, bundle);
                                }
                            }, null, null, true, false, false).show();
                            break;
                        // PD03 is matched but nothing is done.
                        case "PD03":
                            break;
                    }
                } else {
                    hideLoadingDialog();
                    T(err);

                }
                break;
            default:
                // Errors whose text contains "未找到" are not shown.
                if (!err.contains("未找到")) {
                    T(err);
                }
                break;
        }

    }

    @Override
    public void loadData(ZOrderListBean beans) {
        hideLoadingDialog();
        this.orderBean = beans;
        groupNo = orderBean.getGroupNo();
        tv_text1.setText("暂无数据，请检票");
        tv_begin.setVisibility(View.GONE);
        re_slide.setVisibility(View.VISIBLE);
        iv_check.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadLocation(BDLocation bdLocation) {
        // These values are sent with later begin, check, depart and arrive requests, and they
        // become the route start in startNavi.
        address = bdLocation.getAddrStr();
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
    }

    @Override
    public void loadOrderDetail(ZOrderListBean beans) {
        this.orderBean = beans;
        tv_begin.setVisibility(View.GONE);
        mPresenter.getSeats(token, groupNo);
        re_slide.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                startT();
            }
        }).start();
        if (beans == null) {
            showEmpty();
            return;
        }
        // An empty group still offers scanning. If the group is under way, it also offers
        // navigation, and the slide text changes to "all delivered".
        if (beans.getOrderList().size() == 0) {
            tv_text1.setText("暂无数据，请检票");
            iv_check.setVisibility(View.VISIBLE);
            if (beans.getState() == config.ORDERGROUP_STATUS_UNDERWAY) {
                tv_navigation.setVisibility(View.VISIBLE); //导航按钮
                tv_slide.setText("全部已送达");
            }
            return;
        }
        // The seat reply requested above later overwrites this count with the server's
        // checked-seat figure.
        tv_tickets.setText("已检票：" + beans.getOrderList().size());
        Double amount = 0.0;
        for (int i = 0; i < beans.getOrderList().size(); i++) {
            amount += beans.getOrderList().get(i).getAmount();
        }
        // Amounts are summed in cents and shown in yuan. For example 350 + 650 gives 1000, which
        // shows as "10.0".
        tv_Amount.setText("金额：" + amount / 100);
        tv_PlateNo.setText(beans.getVehicle() == null ? "" : beans.getVehicle().getPlateNo());
        // Origin and destination labels come from the first order only.
        tv_Origin.setText(beans.getOrderList().get(0).getPreDepart().getTitle());
        tv_Site.setText(beans.getOrderList().get(0).getPreArrive().getTitle());
        tv_count.setText(beans.getOrderList().size() + "人");
        iv_check.setVisibility(View.VISIBLE);
        li_lin1.setVisibility(View.VISIBLE);
        re_re1.setVisibility(View.VISIBLE);
        re_re2.setVisibility(View.VISIBLE);
        iv_img1.setVisibility(View.GONE);
        tv_text1.setVisibility(View.GONE);
        listBeans = orderBean.getOrderList();
        adapter.setNewData(listBeans);
        if (beans.getState() == config.ORDERGROUP_STATUS_UNDERWAY) {
            tv_navigation.setVisibility(View.VISIBLE);
            tv_slide.setText("全部已送达");
        }

        // Here X is read as latitude and Y as longitude. The first order's arrival point becomes
        // the navigation target.
        dlon = beans.getOrderList().get(0).getPreArrive().getY();
        dlat = beans.getOrderList().get(0).getPreArrive().getX();
        daddress = beans.getOrderList().get(0).getPreArrive().getTitle();

        showSuccess();
    }

    @Override
    public void loadDepartOrder(ZOrderListBean beans) {
        hideLoadingDialog();
        if (beans == null) {
            T("错误");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                startT();
            }
        }).start();
        this.orderBean = beans;
        tv_slide.setText("全部已送达");
        li_lin1.setVisibility(View.VISIBLE);
        re_re1.setVisibility(View.VISIBLE);
        re_re2.setVisibility(View.VISIBLE);
        tv_navigation.setVisibility(View.VISIBLE); //导航按钮
        iv_img1.setVisibility(View.GONE);
        tv_text1.setVisibility(View.GONE);
    }

    @Override
    public void loadArriveOrder(ZOrderListBean beans) {
        hideLoadingDialog();
        if (beans == null) {
            T("错误");
            return;
        }
        this.orderBean = beans;
        Bundle bundle = new Bundle();
        if (orderBean.getOrderList() == null || orderBean.getOrderList().size() <= 0) {
            toAB(OrderEndActivity.class, bundle);
        } else {
            bundle.putSerializable("ordersBean", orderBean.getOrderList().get(0));
            // The total is the sum of the orders' amounts, in cents, divided by 100, as
            // loadOrderDetail shows it. For example, 1200 + 800 gives "20.0".
            Double dYuan = 0.0;
            for (int i = 0; i < beans.getOrderList().size(); i++) {
                dYuan += beans.getOrderList().get(i).getAmount();
            }
            dYuan = dYuan / 100;
            bundle.putString("ordersAmount", dYuan + "");

            String stateLog = orderBean.getStateLog();
            // The state log is a JSON array of objects, each keyed by a state code whose value
            // parses as StateLogBean. Key "1" gives startTime and key "2" gives endTime; other
            // keys are ignored.
            JSONArray objects = JSON.parseArray(stateLog);
            for (int i = 0; i < objects.size(); i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                JSONObject data = (JSONObject) jsonObject.get(jsonObject.keySet().iterator().next());
                StateLogBean details = JSON.parseObject(data.toJSONString(), StateLogBean.class);
                //解析json
                switch (jsonObject.keySet().iterator().next()) {
                    case "1":
                        bundle.putString("startTime", details.getTime());
                        break;
                    case "2":
                        bundle.putString("endTime", details.getTime());
                        break;
                }
            }
            toAB(OrderEndActivity.class, bundle);
        }
        // Clearing groupNo stops onResume from reloading the finished group.
        groupNo = "";
        endOrder = true;

    }


    @Override
    public void showOnline(String msg, int code) {

    }


    @Override
    public void showSeats(SeatsBean bean) {
        hideLoadingDialog();
        if (bean == null)
            return;
        tv_tickets.setText("已检票： " + bean.getCheckedSeats());
        tv_Seat.setText("余座： " + bean.getSurplusSeats());
    }

    /**
     * Opens the scanner. Each scanned result is sent with the current groupNo and location to the
     * presenter's check, whose reply comes back in loadCheckData or CheckErr.
     */
    private void start() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入框内，即可自动扫描")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(getResources().getColor(R.color.bg_header))//设置扫描框颜色
                .setLineColor(getResources().getColor(R.color.bg_header))//设置扫描线颜色
                .setLineSpeed(3 * 1000)//设置扫描线速度
                .setScanType(3)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(13)//设置自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi-bi声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setTitleText("扫描二维码")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置Title背景颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .create();
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                mPresenter.check(token, result, groupNo, latitude, longitude, address);
            }
        });
    }

    @Override
    public void loadCheckData(OrderBean bean) {
        hideLoadingDialog();
        showCheckInfo(bean != null ? "检票成功" : "检票失败", bean != null ? "订单号：" + bean.getOrderNo() + "\n" + "乘客信息：" + bean.getPassenger().getMobile()
                + "\n" + "检票时间：" + bean.getCheckTime() + "\n" + "上车位置：" + bean.getPreDepart().getTitle() : "");
    }

    @Override
    public void CheckErr(String err, int code) {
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
                showCheckInfo("检票失败", err);
                break;
        }
    }

    // 检票结果弹窗
    private void showCheckInfo(String title, String content) {
        PopupDialog.create(this, title, content, "继续检票", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        }, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getOrderDetail(token, groupNo);
            }
        }, true, true, false).show();
    }

    private void initIncident() {
        // Both map choices first close the dialog and refuse when no destination has been loaded.
        locationDialog.setMyOnClickListener(new LocationDialog.ClickListener() {
            @Override
            public void myMap() {
                locationDialog.dismiss();

                if (dlat == 0.0) {
                    T("空订单");
                    return;
                }
                showLoadingDialog();
                startNavi();
            }

            @Override
            public void outMap(String packageName) {

                locationDialog.dismiss();
                if (dlat == 0.0) {
                    T("空订单");
                    return;
                }
                showLoadingDialog();
                // The external app is chosen by package name substring, and a package matching
                // none of the three gets no call. The start coordinates are passed as 0.0 with a
                // null name, and only the destination comes from the group.
                if (packageName.contains("com.tencent.map")) {
                    MapNaviUtils.openTencentNavi(getApplicationContext(), 0.0, 0.0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.autonavi.minimap")) {
                    MapNaviUtils.openGaoDeNavi(getApplicationContext(), 0.0, 0.0, null, dlat, dlon, daddress);
                } else if (packageName.contains("com.baidu.BaiduMap")) {
                    MapNaviUtils.openBaiDuNavi(getApplicationContext(), 0.0, 0.0, null, dlat, dlon, daddress);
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
                showLoadingDialog();
                // The slide gesture acts on the group state. State 0 departs and state 1 arrives.
                // re_slide is also shown after an empty group reply; with no group, or in any
                // other state, no request is sent and the loading dialog goes again.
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

    @Override
    public void showTipsView() {
        PhoneUtils.setLight(this, 1);
    }

    private void initNavi() {
        // Uses the folder prepared by initDirs. TTS is set up only after the engine reports
        // success; the other outcomes are only logged.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                String result;
                // Status 0 is logged as a passed key check, and any other status is logged with
                // its message.
                if (0 == status) {
                    result = "key校验成功!";
                } else {
                    result = "key校验失败, " + msg;
                }
                L.d(TAG, result);
            }

            @Override
            public void initStart() {
                L.d(TAG, "百度导航引擎初始化开始");
            }

            @Override
            public void initSuccess() {
                L.d(TAG, "百度导航引擎初始化成功");
                initTTS();
            }

            @Override
            public void initFailed() {
                L.d(TAG, "百度导航引擎初始化失败");
            }
        });

    }

    /**
     * Returns false when external storage is not mounted or mkdir throws. An existing folder
     * counts as ready.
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

    private void startNavi() {

        // The nodes are rebuilt only once the navi engine is initialised. Otherwise the nodes from
        // the previous call are sent again, and with none yet the route fails at once.
        // BNRoutePlanNode takes longitude before latitude.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            // The start node is the last known location, with the address used as both name and
            // description; the end node is the group's destination.
            sNode = new BNRoutePlanNode(longitude, latitude, address, address, 3);
            eNode = new BNRoutePlanNode(dlon, dlat, daddress, daddress, 3);
        }
        if (sNode == null || eNode == null) {
            T("算路失败");
            hideLoadingDialog();
            return;
        }

        // Kept so the 8000 message can pass the start node to the guide screen.
        mStartNode = sNode;

        //发起算路并监听算路状态
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        list.add(eNode);
        // Start and end are sent in that order, and route messages are handled on the main thread.
        // 1003 hides the loading dialog, and 8000 opens DemoGuideActivity with the start node.
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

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
                    case 8000:
                        T("算路成功准备进入导航");
                        Intent intent = new Intent(ThroughSideActivity.this, DemoGuideActivity.class);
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
     * Returns the external storage root only when its state is mounted, and null otherwise.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 百度导航播报TTSPlayer
     */
    private IBNTTSManager.IBNOuterTTSPlayerCallback mTTSCallback = new IBNTTSManager.IBNOuterTTSPlayerCallback() {
        @Override
        public int getTTSState() {
            return 1;
        }

        @Override
        public int playTTSText(String text, String utteranceId, int queueMode, String tag) {
            L.e("BNSDKDemo", "playTTSText:" + text);
            return 0; // 返回0表示播报成功
        }

        @Override
        public void stopTTS() {
            Log.e("BNSDKDemo", "stopTTS");
        }
    };

    /**
     * Called from initSuccess. It sets up built-in TTS in the same storage folder, and the
     * listener and handler registered here only log.
     */
    private void initTTS() {
        // 使用内置TTS
        BaiduNaviManagerFactory.getTTSManager().initTTS(this, getSdcardDir(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID");

        // 内部TTS播报状态回调接口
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
        // 内部TTS播报状态回传handler
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                L.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the group whenever the screen comes back, for example from the scanner or an
        // order detail. It is skipped when groupNo is empty, as after arrival.
        if (!StringUtil.isNullOrEmpty(groupNo)) {
            mPresenter.getOrderDetail(token, groupNo);
        }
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
}
