/*
 * Driver's online and offline screen for instant orders. On start, the presenter begins locating
 * and the current status is queried; the answer comes back through isOnline. The button then sends
 * setOnline, but only once a fix is known, or setOffline, and the result arrives in showOnline.
 * Going online restyles the button, starts MessageService if it is not running, calls startT and
 * shows the radar, and going offline reverses these steps. When the screen is opened with
 * setOnline true, the first usable location triggers the online request by itself.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.service.MessageService;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.InstantContract;
import net.melmelor.yueche.ui.presenter.InstantPresenter;
import net.melmelor.yueche.utils.NetUtil;
import net.melmelor.yueche.widget.RadarView;

public class InstantSideActivity extends BaseActivity<InstantPresenter> implements InstantContract.View {


    @BindView(R.id.online_btn)
    TextView tv_online;
    @BindView(R.id.lin1)
    LinearLayout lin_1;
    @BindView(R.id.RadarView)
    RadarView RadarView;
    /**
     * Which request the button sends depends on isOnline. The online request needs nonzero
     * coordinates, while the offline request sends whatever is held, which is 0.0 before any fix.
     */
    @OnClick({R.id.back,R.id.online_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.online_btn:
                if(isOnline==false){
                    // 定位成功后才能上线
                    if (latitude != 0.00 && longitude != 0.00) {
                        showLoadingDialog();
                        mPresenter.setOnline(token,latitude,longitude);
                    }else {
                        T("正在定位，请稍后再试");
                    }
                }else {
                    mPresenter.setOffline(token,latitude,longitude);
                    showLoadingDialog();
                }
                break;
        }
    }

    /**
     * Local copy of the online state, set by the isOnline callback and by codes 201 and 202 in
     * showOnline, and read by click.
     */
    private boolean isOnline=false;
    private boolean isSocket = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_instant_side;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder().applicationComponent(component).build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPresenter.init();
        // 判断是否已连接
        mPresenter.isOnline(token);
    }

    @Override
    public void initData() {
        // Extras are null when the screen is opened without a bundle; setOnline then stays false.
        Bundle b = getIntent().getExtras();
        if (b!=null) {
            setOnline = b.getBoolean("setOnline");
        }
    }

    @Override
    public void showErr(String msg, int code) {
        hideLoadingDialog();
        switch (code){
            // Here 401 only closes the screen, with no move to the login page.
            case 401://登陆失效
                finish();
                T("登录失效");
                break;
            case 504://网络连接失败
                T("网络连接失败");
                break;
            default:
                T(msg);
        }
    }

    String address=null;
    double latitude=0.00,longitude=0.00;
    // 判断是否继续接单
    private boolean setOnline=false;
    // 定位成功以后返回定位位置信息
    @Override
    public void loadLocation(BDLocation bdlocation) {
        hideLoadingDialog();
        address=bdlocation.getAddrStr();
        latitude=bdlocation.getLatitude();
        longitude=bdlocation.getLongitude();
        // 如果是继续接单，并且获取定位成功，然后上线
        if (setOnline==true && latitude != 0.00 ){
            showLoadingDialog();
            mPresenter.setOnline(token,latitude,longitude);
            mPresenter.stop();
        }
    }

    @Override
    public void showOnline(String msg,int code) {
        hideLoadingDialog();
        //推送service
        Intent i = new Intent(this, MessageService.class);
        // 通过判断code
        switch (code){
            case 201:
                // 已上线
                isOnline=true;
                tv_online.setTextColor(getResources().getColor(R.color.black));
                tv_online.setBackground(getResources().getDrawable(R.drawable.execute_bg));
                tv_online.setText("等待派单（下线）");
                // The running check compares the full class name as a string, so the name must
                // match MessageService or a second copy would be started.
                if (!NetUtil.isServiceRunning(this, "net.melmelor.yueche.service.MessageService")){

                    startService(i);
                }
                startT();

                //显示雷达
                lin_1.setVisibility(View.GONE);
                RadarView.setVisibility(View.VISIBLE);
                RadarView.start();
                break;
            case 202:
                // 已下线
                isOnline=false;
                tv_online.setTextColor(getResources().getColor(R.color.text_9));
                tv_online.setBackground(getResources().getDrawable(R.drawable.bg_main_btn_n));
                tv_online.setText("上线");
                stopService(i);
                stopT();
                //隐藏雷达
                lin_1.setVisibility(View.VISIBLE);
                RadarView.setVisibility(View.GONE);
                RadarView.stop();
                break;
        }
    }

    /**
     * Called with the status from the presenter. The online branch runs startT on a new thread and
     * sets up the views and service as code 201 does. The offline branch only resets the views and
     * radar.
     */
    @Override
    public void isOnline(Boolean online,Boolean isSocket) {
        this.isSocket=isSocket;
        //推送service
        Intent i = new Intent(this, MessageService.class);

        isOnline = online;
        // 如果已上线
        if (online) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startT();
                }
            }).start();
            tv_online.setTextColor(getResources().getColor(R.color.black));
            tv_online.setBackground(getResources().getDrawable(R
                    .drawable.execute_bg));
            tv_online.setText("等待派单（下线）");
            if (!NetUtil.isServiceRunning(this,
                    "net.melmelor.yueche.service.MessageService")) {
                //启动service
                startService(i);
            }
            //显示雷达
            lin_1.setVisibility(View.GONE);
            RadarView.setVisibility(View.VISIBLE);
            RadarView.start();
        }else {
            tv_online.setTextColor(getResources().getColor(R.color.text_9));
            tv_online.setBackground(getResources().getDrawable(R
                    .drawable.bg_main_btn_n));
            tv_online.setText("上线");
            //隐藏雷达
            lin_1.setVisibility(View.VISIBLE);
            RadarView.setVisibility(View.GONE);
            RadarView.stop();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Stops the presenter and removes any loading dialog still showing when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
        hideLoadingDialog();
    }
}
