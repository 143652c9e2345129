package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.melmelor.loginmodule.been.UserLoginEn;
import net.melmelor.loginmodule.utils.ToolsUtils;
import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.CarInfoBean;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.bean.DriverConfigBean;
import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.service.DemoService;
import net.melmelor.yueche.ui.adapter.MainOrderA;
import net.melmelor.yueche.ui.adapter.MyAdapter;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.MainContract;
import net.melmelor.yueche.ui.presenter.MainPresenter;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.utils.versionchecklib.core.AllenChecker;
import net.melmelor.yueche.utils.versionchecklib.core.VersionParams;
import net.melmelor.yueche.widget.PopupDialog;

/**
 * 司机主页: takes the session from the login hand-over (action melmelor.login), keeps it and the
 * driver config in SharedPreferences (token, driverId, openid, code, PayType), starts the trace,
 * checks for an update, lists the current orders (a tap opens the order's screen by its type),
 * scans and binds a car, and its menu opens the screens nothing else starts.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.main_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_menu_list)
    ListView lv_menu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Menu entries and the screens they open, by position.
     */
    private final List<String> menus = Arrays.asList("即时专车", "直通车", "包车", "历史订单", "我的钱包", "设置", "消息", "画板");
    private final Class<?>[] screens = {InstantSideActivity.class, ThroughSideActivity.class, CharteredSideActivity.class,
            HistoryOrderActivity.class, PurseActivity.class, SettingActivity.class, messageActivity.class,
            WriteDrawActivity.class};

    /**
     * Current orders: states 1 (under way) to 5, oldest first, the first page only.
     */
    private static final String ORDER_STATES = "1,2,3,4,5";
    private static final int PAGE_SIZE = 20;

    MainOrderA adapter;
    List<CharteredListBean> listBeans = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.main_menu, R.id.main_scan})
    void click(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.main_scan:
                scan();
                break;
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The hand-over's token becomes the session's; opened again without it, the kept one is used.
     */
    @Override
    public void initData() {
        UserLoginEn userLoginEn = (UserLoginEn) getIntent().getSerializableExtra("userLoginEn");
        if (userLoginEn != null) {
            token = userLoginEn.getAccess_token();
            SPUtils.setParam(this, "token", token);
        }
        mPresenter.getConfig(token);
        mPresenter.getVersion(token, "lcsj", 2);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        lv_menu.setAdapter(new MyAdapter(this, menus, Collections.nCopies(menus.size(), R.drawable.ic_menu)));
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                toA(screens[position]);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainOrderA(R.layout.item_main_order, listBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openOrder(listBeans.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        getPersimmions();
    }

    /**
     * Back from another screen the list is loaded again; the first time it waits for the config.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isNullOrEmpty(openid)) {
            getOrder();
        }
    }

    @Override
    public void onRetry() {
        getOrder();
    }

    private void getOrder() {
        mPresenter.getOrder(token, null, ORDER_STATES, "", openid, 0, PAGE_SIZE);
    }

    /**
     * A shuttle group opens its run, an instant ride its detail, any other order its chartered
     * detail; each by the group number.
     */
    private void openOrder(CharteredListBean item) {
        Bundle bundle = new Bundle();
        if (config.T_ORDER_TYPE_T_new.equals(item.getType())) {
            bundle.putString("groupNo", item.getGroupNo());
            toActivity(ThroughActivity.class, bundle);
        } else if (item.getMode() == 2) {
            bundle.putString("id", item.getGroupNo());
            toActivity(InstantDetialActivity.class, bundle);
        } else {
            bundle.putString("token", token);
            bundle.putString("id", item.getGroupNo());
            toActivity(COrderDetailActivity.class, bundle);
        }
    }

    private void scan() {
        QrConfig options = new QrConfig.Builder()
                .setTitleText("扫描车辆二维码")
                .setPlaySound(true)
                .setDingPath(R.raw.qrcode)
                .create();
        QrManager.getInstance().init(options).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                showLoadingDialog();
                mPresenter.getCar(token, result);
            }
        });
    }

    /**
     * The session's driver: its ids are kept, its pay types become "PayType" for the pay screen,
     * and the trace is set up with its service id and the driver code as the entity.
     */
    @Override
    public void loadConfig(DriverConfigBean driverConfigBean, String info) {
        driverid = driverConfigBean.getDriverId();
        openid = driverConfigBean.getOpenid();
        driverCode = driverConfigBean.getDriverCode();
        SPUtils.setParam(this, "driverId", driverid);
        SPUtils.setParam(this, "openid", openid);
        SPUtils.setParam(this, "code", driverCode);
        SPUtils.setParam(this, "PayType", info);
        MyApp.getInstance().initTrace(driverConfigBean.getServiceId(), driverCode);
        getOrder();
    }

    @Override
    public void loadOrder(List<CharteredListBean> charteredListBeen) {
        listBeans.clear();
        if (charteredListBeen != null) {
            listBeans.addAll(charteredListBeen);
        }
        adapter.notifyDataSetChanged();
        if (listBeans.isEmpty()) {
            showEmpty();
        } else {
            showSuccess();
        }
    }

    /**
     * The scanned car, offered for binding to this driver.
     */
    @Override
    public void getCar(final CarInfoBean carInfoBean, int error) {
        hideLoadingDialog();
        PopupDialog.create(this, "绑定车辆", "车牌号：" + carInfoBean.getPlateNo() + "\n车型：" + carInfoBean.getLevel(),
                "绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        mPresenter.bindCar(token, carInfoBean.getId(), driverid);
                    }
                }, "取消", null, true, true, false).show();
    }

    @Override
    public void showBindCar(String msg, int code) {
        hideLoadingDialog();
        T("绑定成功");
    }

    @Override
    public void showBindCarErr(String msg, int code) {
        showErr(msg, code);
    }

    /**
     * A newer version than the app's is offered in the update dialog; otherwise nothing shows.
     */
    @Override
    public void loadVersion(VersionBean versionBean) {
        if (versionBean == null || versionBean.getVersionCode() <= ToolsUtils.getVersionCode(this)) {
            return;
        }
        VersionParams.Builder builder = new VersionParams.Builder()
                .setService(DemoService.class);
        stopService(new Intent(this, DemoService.class));
        CustomVersionDialogActivity.customVersionDialogIndex = 2;
        CustomVersionDialogActivity.isCustomDownloading = true;
        builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        builder.setOnlyDownload(true).setDownloadUrl(versionBean.getDownloadUri()).setTitle("检测到新版本")
                .setUpdateMsg(versionBean.getUpdateContent());
        builder.setShowNotification(true);
        AllenChecker.startVersionCheck(this, builder.build());
    }

    /**
     * This screen asks for no position.
     */
    @Override
    public void loadLocation(BDLocation bdLocation) {
    }

    /**
     * This screen does not go online; the instant screen does.
     */
    @Override
    public void showOnline(String msg, int code) {
    }

    /**
     * A 401 ends the session: back to the login screen.
     */
    @Override
    public void showErr(String err, int errCode) {
        hideLoadingDialog();
        if (errCode == 401) {
            if (!isFinishing()) {
                finish();
                toLogin();
            }
        } else {
            T(err);
        }
    }
}
