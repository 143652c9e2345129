/*
 * Sets up process-wide libraries at start-up and holds shared state for the app. Loading the class
 * runs the static block, which registers default header and footer factories for
 * SmartRefreshLayout. attachBaseContext then installs MultiDex, and onCreate stores the singleton
 * and builds the Dagger component, the database, the screen size, the map SDK and the QR scanner.
 * Other code reaches these through getInstance, getApplicationComponent and the static width and
 * height, which stay null or 0 until onCreate runs. initTrace creates the trace service and its
 * client only on its first successful call.
 */
package net.melmelor.yueche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackManager;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import net.melmelor.yueche.bean.DriverConfigBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerApplicationComponent;
import net.melmelor.yueche.module.ApplicationModule;
import net.melmelor.yueche.ui.base.BaseApp;
import net.melmelor.yueche.utils.ContextUtils;
import net.melmelor.yueche.utils.DynamicTimeFormat;

import org.litepal.LitePal;

public class MyApp extends BaseApp {
    private static MyApp sMyApp;
    public static int width=0;
    public static int height=0;

    //是否注册广播
    public boolean isRegisterReceiver = false;

    //鹰眼轨迹Id
    long serviceId = 203651;
    //轨迹实体名称
    String entityName = "myTrace";
    //是否需要对象存储
    boolean isNeedObjectStorage = false;

    //引用对象
    public Trace mTrace = null;
    public LBSTraceClient mTraceClient = null;
    //定位周期(单位:秒)
    int gatherInterval = 2;
    // 打包周期
    int packInterval = 10;

    private ApplicationComponent mApplicationComponent;

    static {
        // The static block runs once when the class loads, before any instance exists, so the
        // refresh defaults are in place before any layout asks for them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The header gets a transparent background with a black accent, and its
                // last-updated label fills the %s of the given pattern with the time.
                layout.setPrimaryColorsId(R.color.transparent, android.R.color.black);
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    String result;
    DriverConfigBean configBean;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so that classes in secondary dex files can load on older
        // Android versions that lack built-in multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sMyApp = this;

        //初始化滑动返回
        BGASwipeBackManager.getInstance().init(this);

        //dagger2
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        //初始化数据库
        LitePal.initialize(this);

        //获取手机宽高
        width= ContextUtils.getScreenWidth(getContext());
        height= ContextUtils.getScreenHeight(getContext());

        //初始化百度地图SDK
        SDKInitializer.initialize(getApplicationContext());

        //注册二维码和扫一扫
        ZXingLibrary.initDisplayOpinion(this);

    }

    public static MyApp getInstance() {
        return sMyApp;
    }


    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    private int traceInitCount = 0;
    /**
     * 初始化轨迹服务
     */
    public void initTrace(String serviceId,String entityName) {
        // The counter makes this one-shot: later calls keep the first Trace and client, even with
        // a different id or entity name. The parameters shadow the serviceId and entityName
        // fields, so those fields are not used here. Long.valueOf throws NumberFormatException for
        // a non-numeric id, which leaves the counter at 0 so a later call can try again. The
        // client gathers a location every 2 seconds and packs every 10.
        if (traceInitCount == 0) {
            // 初始化轨迹服务
            mTrace = new Trace(Long.valueOf(serviceId), entityName, isNeedObjectStorage);
            // 初始化轨迹服务客户端
            mTraceClient = new LBSTraceClient(getApplicationContext());
            //设置定位和打包周期
            mTraceClient.setInterval(gatherInterval, packInterval);
            traceInitCount++;
        }
    }
}
