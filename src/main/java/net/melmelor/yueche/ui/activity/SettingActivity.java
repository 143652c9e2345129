/*
 * Settings screen with three actions: back closes it, about opens AboutActivity, and logout ends
 * the session. bindView starts the presenter, which feeds positions into loadLocation. Those
 * coordinates are kept so logout can report the driver offline at that spot, and onDestroy stops
 * the presenter again. Errors follow the same 401/504/other handling as the other screens.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.service.MessageService;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.SettingContract;
import net.melmelor.yueche.ui.presenter.SettingPresenter;

/**
 * 设置页面: about, and logout. Logout sends the driver offline at the last fix (the presenter
 * reports no success), stops the push and the trace, and returns to login with the session cleared.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    /**
     * Holds the last location update received. Both values stay 0.0 until loadLocation first runs,
     * and that is what setOffline sends if logout comes earlier.
     */
    double latitude, longitude;

    @OnClick({R.id.back, R.id.setting_about, R.id.setting_logout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_about:
                toA(AboutActivity.class);
                break;
            case R.id.setting_logout:
                // The offline request is sent first. Then the MessageService is stopped, stopT is
                // called, and the screen is replaced by login. The request's outcome is not
                // awaited.
                mPresenter.setOffline(token, latitude, longitude);
                stopService(new Intent(this, MessageService.class));
                stopT();
                finish();
                toLogin();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPresenter.init();
    }

    @Override
    public void loadLocation(BDLocation bdLocation) {
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
    }

    @Override
    public void showErr(String err, int code) {
        switch (code) {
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
    protected void onDestroy() {
        // Stops the presenter before the base teardown, pairing with init in bindView.
        mPresenter.stop();
        super.onDestroy();
    }
}
