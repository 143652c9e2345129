/*
 * Base screen for the app's activities. onCreate inflates the subclass layout, binds views,
 * injects and attaches the presenter, loads sounds and login values from preferences, then calls
 * initData and bindView. While resumed, each screen is registered with EventBus and held as the
 * static current activity, so order popups and the double-back exit check apply only to the
 * visible screen. A static list records every live instance so exitApp can finish them all. It
 * also starts and stops location trace collection, sharing one broadcast receiver and the app's
 * registration flag across all screens, and offers helpers for loading dialogs, page-state views,
 * status bar colours, navigation and permissions.
 */
package net.melmelor.yueche.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.noober.background.BackgroundLibrary;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import net.melmelor.loginmodule.view.activity.LoginActivity;
import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.MessageEvent;
import net.melmelor.yueche.service.PlayerService;
import net.melmelor.yueche.service.TrackReceiver;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantSideActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.inter.IBase;
import net.melmelor.yueche.utils.DialogHelper;
import net.melmelor.yueche.utils.Eyes;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.utils.StatusBarUtil;
import net.melmelor.yueche.widget.MultiStateView;
import net.melmelor.yueche.widget.PopupDialog;
import net.melmelor.yueche.widget.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends SupportActivity implements IBase, BaseContract.BaseView, BGASwipeBackHelper.Delegate {

    protected View mRootView;//内容view
    /**
     * Every created instance, added in onCreate and removed in onDestroy, both under a lock on the
     * list itself; exitApp walks it to close the app.
     */
    public static List<Activity> mActivities = new LinkedList<Activity>();
    /*true为透明，不设置状态栏颜色*/
    public Boolean isTransparent = false;
    /**
     * Built in onCreate by DialogHelper; hideLoadingDialog dismisses it again in onPause,
     * onDestroy and the trace stop callback.
     */
    protected Dialog mLoadingDialog = null;//链接网络进度条
    /**
     * Field-injected, so it is null until injection runs; attachView and onDestroy both skip a
     * null presenter.
     */
    @Inject
    @Nullable
    protected
    T mPresenter;//统一处理网络请求的类
    public SoundPool soundPool;
    /**
     * Sound IDs returned by load in initSound; pass them to playSound.
     */
    public int soundIDnew, soundIDcannel, soundIDwait, soundIDdepart, soundIDarrive, soundIDpay, soundIDwarnpay;
    /**
     * Login values read from shared preferences in onCreate, defaulting to an empty string when
     * not stored.
     */
    public String driverid, openid, token, driverCode;

    public int gatherInterval = 5;
    public int packInterval = 5;

    private String permissionInfo;
    private int trackCount = 0;
    protected BGASwipeBackHelper mSwipeBackHelper;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Shared like the app's isRegisterReceiver flag, so the screen that stops tracking unregisters
     * the receiver another screen registered.
     */
    private static TrackReceiver trackReceiver = null;


    /**
     * Request code sent with the batched permission request in getPersimmions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Returned by ButterKnife.bind in createView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Optional: layouts without this view leave it null, and each page-state method checks for
     * null first.
     */
    @Nullable
    @BindView(R.id.SimpleMultiStateView)
    SimpleMultiStateView mSimpleMultiStateView;
    /**
     * 状态栏占位View
     */
    private View statusBarView;
    /**
     * Per instance, so each screen asks for the battery exemption at most once.
     */
    public Boolean isFirst=true;
    /**
     * Time of the last counted back press on the main or login screen; static, so the two-press
     * window is shared across screens.
     */
    private static long  mPreTime;
    /**
     * The screen between its onResume and onPause, or null after a pause; the back-press exit
     * check tests its type.
     */
    private static Activity mCurrentActivity;
    Bundle bundle = null;

    /**
     * Order matters: the swipe helper and background injection are set up before super.onCreate
     * and before any layout is inflated; attachView follows initInjector because mPresenter is
     * injected; initData and bindView run only after the preference values are read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**滑动退出**/
        initSwipeBackFinish();
        /*****/
        BackgroundLibrary.inject(this);

        super.onCreate(savedInstanceState);

        trackCount = 0;
        // A null inflater is accepted because createView uses getLayoutInflater itself.
        mRootView = createView(null, null, savedInstanceState);
        setContentView(mRootView);//自己调用setContentView()
        initInjector(MyApp.getInstance().getApplicationComponent());
        synchronized (mActivities) {
            mActivities.add(this);
        }
        /***声音准备开始*****/
        initSound();
        /****声音结束 ****/
        attachView();//注入
        mLoadingDialog = DialogHelper.getLoadingDialog(this);
        initStateView();

        powerManager = (PowerManager) MyApp.getInstance().getSystemService(Context.POWER_SERVICE);

        token = (String) SPUtils.getParam(this, "token", "");
        driverid = (String) SPUtils.getParam(this, "driverId", "");
        openid = (String) SPUtils.getParam(this, "openid", "");
        driverCode = (String) SPUtils.getParam(this, "code", "");
        initData();
        bindView(mRootView, savedInstanceState);
        //全屏，5.x以上状态栏设置
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (!isTransparent) {
            Eyes.setStatusBarLightMode(this, Color.WHITE);
        }

        if (token == null || driverid == null) {
            token = (String) SPUtils.getParam(this, "token", "");
            driverid = (String) SPUtils.getParam(this, "driverId", "");
            openid = (String) SPUtils.getParam(this, "openid", "");
        }
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 自己填充View
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null container inflate returns the layout root itself, which onCreate sets as
        // content; ButterKnife then binds annotated fields such as the state view against it.
        View view = getLayoutInflater().inflate(getContentLayout(), container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * 注入
     */
    private void attachView() {
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    /**
     * Assigns layouts for the empty, retry, loading and no-network states; tapping reload calls
     * onRetry, which subclasses override.
     */
    private void initStateView() {
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView
                    .setEmptyResource(R.layout.view_empty)
                    .setRetryResource(R.layout.view_retry)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_nonet)
                    .build()
                    .setonReLoadlistener(new MultiStateView.onReLoadlistener() {
                        @Override
                        public void onReload() {
                            onRetry();
                        }
                    });
        }
    }


    /**
     * Opens login as the only screen of a fresh task, clears all stored preferences, writes an
     * empty token and shows a login-expired toast.
     */
    public void toLogin() {
        Intent mIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops every existing screen in the task, so back from login
        // does not return here.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
        SPUtils.clear(getApplicationContext());
        SPUtils.setParam(this, "token", "");
        T("登录失效");
    }

    private void initSwipeBackFinish() {
        // WeChat-style swipe with a shadow whose alpha follows the swipe distance; release past
        // the 0.3 threshold completes the swipe.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(false);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
    }


    /**
     * 是否支持滑动返回，子类可重写
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Off by default; subclasses return true to allow swipe-back.
        return false;
    }

    /**
     * 子类可重写改变状态栏颜色
     */
    protected void setStatusBarColorA(@ColorInt int color) {
        // Alpha 112 on the 0 to 255 scale, about 44 percent opaque.
        setStatusBarColor(color, 112);
    }


    /**
     * 子类可重写改变状态栏颜色
     */
    public void setStatusBarColor(int colorId) {
        // Takes a colour resource ID, not a colour value, and resolves it first.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(colorId));
    }

    public void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        StatusBarUtil.setColorForSwipeBack(this, color, statusBarAlpha);
    }


    /**
     * 加载进度条
     */
    protected void showLoadingDialog() {
        // Not shown once the screen is finishing.
        if (mLoadingDialog != null && !isFinishing())
            mLoadingDialog.show();
    }

    protected void showLoadingDialog(String message) {
        if (mLoadingDialog != null) {
            // The loading dialog layout must contain tv_load_dialog, which receives the message.
            TextView tv = (TextView) mLoadingDialog.findViewById(R.id.tv_load_dialog);
            tv.setText(message);
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    protected void hideLoadingDialog() {
        // Dismisses only a visible dialog, so repeated calls from pause, destroy and trace
        // callbacks have no extra effect.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }



    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity=this;
        // On API 23 and up this asks for exemption from battery optimization on the first resume of
        // each screen that finds it not granted, so a declined request is not asked again at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String packageName = MyApp.getInstance().getPackageName();
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring && isFirst) {
                isFirst = false;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Paired with unregister in onPause, so only the resumed screen receives MessageEvent
        // posts and shows their popups.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so no paused screen remains the current one.
        mCurrentActivity=null;
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife references, then detaches the presenter so it stops calling this
        // view.
        unbinder.unbind();
        if (mPresenter != null)//回收销毁
            mPresenter.detachView();


        synchronized (mActivities) {
            mActivities.remove(this);
        }
        // Releases the loaded sounds with the pool.
        if (soundPool != null) {
            soundPool.release();
        }
        hideLoadingDialog();
    }

    /**
     * Runs on the main thread. Both popups are built for every event, but only one is shown:
     * orderTaking plays the new-order sound and offers to open the order detail for the group
     * number; orderCancel plays the cancel sound and shows the cancellation popup. Any other
     * action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        PopupDialog popupDialog = createNewPop(messageEvent.getTitle(),messageEvent.getGroupNo());
        PopupDialog popDis = createDisPop(messageEvent.getTitle());
        switch (messageEvent.getAction()) {
            case "orderTaking":
                playSound(soundIDnew);
                popupDialog.show();
                break;
            case "orderCancel":
                playSound(soundIDcannel);
                popDis.show();
                break;
        }
    }

    private PopupDialog createNewPop(String str,final String groupNo) {
        return PopupDialog.create(this, "提示", str, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed as id to the detail screen; the bundle is kept in a field and replaced on
                // each tap.
                bundle=new Bundle();
                bundle.putString("id", groupNo);
                toActivity(InstantDetialActivity.class,bundle);
            }
        }, "", null, false, false, false);
    }

    private PopupDialog createDisPop(String str) {

        return PopupDialog.create(this, "提示", str, "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming a cancellation refreshes this screen, closes other screens,
                        // then opens InstantSideActivity with setOnline true and finishes this
                        // one.
                        onRetry();
                        MyApp.finishOtherActivity();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("setOnline", true);
                        toAB(InstantSideActivity.class, bundle);

                    }
                }, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false, false, false);
    }

    @Override
    public void showLoading() {
        if (mSimpleMultiStateView != null)
            mSimpleMultiStateView.showLoadingView();
    }

    @Override
    public void showSuccess() {
        if (mSimpleMultiStateView != null)
            mSimpleMultiStateView.showContent();
    }

    @Override
    public void showFaild() {
        if (mSimpleMultiStateView != null)
            mSimpleMultiStateView.showErrorView();
    }

    @Override
    public void showNoNet() {
        if (mSimpleMultiStateView != null)
            mSimpleMultiStateView.showNoNetView();
    }

    @Override
    public void showEmpty() {
        if (mSimpleMultiStateView != null)
            mSimpleMultiStateView.showEmptyView();
    }

    /**
     * 分层加载失败后，重新加载
     */
    @Override
    public void onRetry() {

    }

    /**
     * toast提示
     */
    protected static void T(String str) {
        // Static and shown through the application context, so it can be called from any screen.
        net.melmelor.yueche.utils.T.showShort(MyApp.getContext(), str);
    }

    /**
     * open A
     */
    public void toA(Class<?> cls) {
        toActivity(cls, null);
    }

    /**
     * open A with params
     */
    public void toActivity(Class<?> cls, Bundle bundle) {
        // Extras are attached only when a bundle is given; toA passes null.
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * open A B
     */
    public void toAB(Class<?> cls) {
        // Starts the target and then finishes this screen, so back does not return here.
        toA(cls);
        finish();
    }

    /**
     * open A B with params
     */
    public void toAB(Class<?> cls, Bundle bundle) {
        toActivity(cls, bundle);
        finish();
    }

    //检查申请权限，有判断sdk版本
    @TargetApi(23)
    public void getPersimmions() {
        // On API 23 and up, gathers ungranted permissions and asks for all of them in one request;
        // nothing is requested when the list stays empty or below API 23. Location and camera are
        // added whenever ungranted, while storage and phone state go through addPermission.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //添加可能会用到的权限
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // An ungranted permission is added to the batch only when no rationale is due; that path
        // returns false.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press, not its release, triggers back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressedSupport();
        }
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        // Only on the main or login screen does back need two presses: the first, or one more than
        // 2000 ms after the last, shows a toast and records the time; a second within 2000 ms
        // finishes every screen. Example: presses at 10,000 and 11,500 ms are 1,500 apart, so the
        // app exits.
        if (mCurrentActivity instanceof MainActivity | mCurrentActivity instanceof LoginActivity) {
            if ((System.currentTimeMillis() - mPreTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mPreTime = System.currentTimeMillis();
                return;
            }
            exitApp();
        }
        super.onBackPressedSupport();
    }

    public static void exitApp() {

        // finish only schedules destruction, so the onDestroy removals from this list happen after
        // the loop.
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            iterator.next().finish();

        }

    }

    /**
     * 开启轨迹
     */
    public void startT() {
        // Does nothing without a trace object. The receiver and PlayerService start now and
        // isPlayer is stored as true, but gathering begins only when the start callback reports
        // status 0.
        if (MyApp.getInstance().mTrace != null) {
            MyApp.getInstance().mTraceClient.startTrace(MyApp.getInstance().mTrace, mTraceListener);
            registerReceiver();
            SPUtils.setParam(this, "isPlayer", true);
            startService(new Intent(this, PlayerService.class));
        }
    }

    public void stopT() {
        // Stops gathering before the trace itself, then unregisters the shared receiver, stores
        // isPlayer false and stops PlayerService.
        if (mTraceListener != null && MyApp.getInstance().mTraceClient != null && MyApp.getInstance().mTrace != null) {
            MyApp.getInstance().mTraceClient.stopGather(mTraceListener);
            MyApp.getInstance().mTraceClient.stopTrace(MyApp.getInstance().mTrace, mTraceListener);
            unregisterPowerReceiver();
            SPUtils.setParam(this, "isPlayer", false);
            stopService(new Intent(this, PlayerService.class));
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The app-wide flag keeps the receiver registered once across all screens; it is
        // registered on the application, so it outlives the screen that registered it until stopT
        // removes it.
        if (!MyApp.getInstance().isRegisterReceiver) {
            if (wakeLock == null) {
                // Partial wake lock, created once per screen; the shared TrackReceiver keeps the
                // first one.
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
            }
            if (trackReceiver == null) {
                trackReceiver = new TrackReceiver(wakeLock);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Besides screen on, off and unlock, the receiver listens for the trace library's GPS
            // status broadcast.
            filter.addAction("com.baidu.trace.action.GPS_STATUS");
            MyApp.getInstance().registerReceiver(trackReceiver, filter);
            MyApp.getInstance().isRegisterReceiver = true;
        }

    }

    /**
     * 取消注册广播
     */
    private void unregisterPowerReceiver() {
        // The flag is cleared even when no receiver exists, so the next startT registers again.
        if (MyApp.getInstance().isRegisterReceiver) {
            if (trackReceiver != null) {
                MyApp.getInstance().unregisterReceiver(trackReceiver);
            }
            MyApp.getInstance().isRegisterReceiver = false;
        }
    }

    /**
     * 轨迹服务回调
     */
    OnTraceListener mTraceListener = new OnTraceListener() {
        public void onBindServiceCallback(int errorNo, String message) {
            L.d("鹰眼服务", String.format("绑定服务, errorNo:%d, messageAdapter:%s ", errorNo, message));
        }

        //开启服务回调
        public void onStartTraceCallback(int status, String message) {
            L.d("鹰眼服务", String.format("开启服务, errorNo:%d, messageAdapter:%s ", status, message));
            SPUtils.setParam(getApplicationContext(), "TraceStatus", status);
            if (status == 0) {
                //开启轨迹成功后，开启采集及上传
                MyApp.getInstance().mTraceClient.startGather(mTraceListener);
            }
        }

        //停止服务回调
        public void onStopTraceCallback(int status, String message) {
            // Dismisses any loading dialog a caller showed before stopping the trace.
            hideLoadingDialog();
            L.d("鹰眼服务", String.format("停止服务, errorNo:%d, messageAdapter:%s ", status, message));
        }

        //开启采集回调
        public void onStartGatherCallback(int status, String message) {
            L.d("鹰眼服务", String.format("开启采集, errorNo:%d, messageAdapter:%s ", status, message));
        }

        //停止采集回调
        public void onStopGatherCallback(int status, String message) {
            L.d("鹰眼服务", String.format("停止采集, errorNo:%d, messageAdapter:%s ", status, message));
        }

        public void onPushCallback(byte messageNo, PushMessage message) {
        }

        public void onInitBOSCallback(int errorNo, String message) {
        }
    };

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Lets presenters tie Rx streams to this screen's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Once a swipe completes, the helper performs the backward transition.
        mSwipeBackHelper.swipeBackward();
    }

    /**
     * 初始化声音，5.0以上使用SoundPool.Builder
     */
    @SuppressLint("NewApi")
    public void initSound() {

        // KITKAT_WATCH is API 20, so the builder is used from API 21; older devices get a pool of
        // 5 streams on the music stream.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            soundPool = new SoundPool.Builder().build();

        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // Each load returns the ID that playSound takes; the final argument 1 is the priority.
        soundIDcannel = soundPool.load(this, R.raw.cannel, 1);
        soundIDnew = soundPool.load(this, R.raw.new_order, 1);
        soundIDwait = soundPool.load(this, R.raw.wait_passenger, 1);
        soundIDdepart = soundPool.load(this, R.raw.depart, 1);
        soundIDarrive = soundPool.load(this, R.raw.arrive, 1);
        soundIDwarnpay = soundPool.load(this, R.raw.warn_pay, 1);
        soundIDpay = soundPool.load(this, R.raw.pay, 1);
    }

    public void playSound(int id) {
        // Plays at 0.6 volume on both channels, priority 1, no loop (0) and normal rate 1.0.
        soundPool.play(id, 0.6f, 0.6f, 1, 0, 1.0f);
    }
}
